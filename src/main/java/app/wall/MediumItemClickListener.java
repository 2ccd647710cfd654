/*
 * Click handler for a medium item's call-to-action view: on click it takes the adapter's context
 * from the holder and passes it to the content's a method.
 */
package app.wall;

import android.view.View;

import com.android.library.adfamily.loader.AdFamilyContent;

public final class MediumItemClickListener implements View.OnClickListener {
    public final AppWallAdapter.MediumViewHolder holder;
    public final AdFamilyContent content;

    public MediumItemClickListener(AppWallAdapter.MediumViewHolder holder, AdFamilyContent content) {
        this.holder = holder;
        this.content = content;
    }

    @Override
    public final void onClick(View v) {
        content.a(holder.adapterContext());
    }
}
