/*
 * Click handler for a big item's call-to-action button: on click it takes the adapter's context
 * from the holder and passes it to the content's a method.
 */
package app.wall;

import android.view.View;

import com.android.library.adfamily.loader.AdFamilyContent;

public final class BigItemClickListener implements View.OnClickListener {
    public final AppWallAdapter.BigViewHolder holder;
    public final AdFamilyContent content;

    public BigItemClickListener(AppWallAdapter.BigViewHolder holder, AdFamilyContent content) {
        this.holder = holder;
        this.content = content;
    }

    @Override
    public final void onClick(View v) {
        content.a(holder.adapterContext());
    }
}
