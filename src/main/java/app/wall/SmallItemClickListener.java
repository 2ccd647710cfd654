/*
 * Click handler for a small grid cell's button: on click it takes the adapter's context from the
 * holder and passes it to the content's a method.
 */
package app.wall;

import android.view.View;

import com.android.library.adfamily.loader.AdFamilyContent;

public final class SmallItemClickListener implements View.OnClickListener {
    public final AppWallAdapter.SmallViewHolder holder;
    public final AdFamilyContent content;

    public SmallItemClickListener(AppWallAdapter.SmallViewHolder holder, AdFamilyContent content) {
        this.holder = holder;
        this.content = content;
    }

    @Override
    public final void onClick(View v) {
        content.a(holder.adapterContext());
    }
}
