/*
 * Renders an AdFamilyContent into the caller's NativeAdViewHolder and returns the holder's own
 * root view, with no wrapper layout. Optional holder views are filled only when present. A single
 * click listener on the root and the call-to-action opens the content.
 */
package ads.nativead;

import android.view.View;
import android.view.ViewGroup;

import com.android.library.adfamily.loader.AdFamilyContent;

import app.ads.nativead.NativeAdViewHolder;
import app.ads.nativead.UnifiedNativeAd;

public final class AdFamilyNativeRenderer implements UnifiedNativeAd {

    public final AdFamilyContent content;

    public AdFamilyNativeRenderer(AdFamilyContent content) {
        this.content = content;
    }

    @Override
    public View render(NativeAdViewHolder holder) {
        // Detach first so the caller can add the returned root to another container; Android
        // throws if a child that still has a parent is added.
        if (holder.rootView.getParent() instanceof ViewGroup)
            ((ViewGroup) holder.rootView.getParent()).removeView(holder.rootView);

        if (holder.sponsoredView != null) {
            holder.sponsoredView.attributionView.setVisibility(View.VISIBLE);
            holder.sponsoredView.sponsoredLabel.setVisibility(View.GONE);
            holder.sponsoredView.adChoicesContainer.removeAllViews();
        }

        if (holder.iconView != null) {
            holder.iconView.setMediaUrl(content.iconUrl);
        }

        if (holder.mediaView != null) {
            holder.mediaView.setMediaUrl(content.mediaUrl);
        }

        if (holder.headlineView != null) {
            holder.headlineView.setText(content.title);
        }

        if (holder.bodyView != null) {
            holder.bodyView.setText(content.body);
        }

        // Shared by the root and the call-to-action, so a tap on either calls content.open with
        // the root view's context.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content.open(holder.rootView.getContext());
            }
        };

        if (holder.callToActionView != null) {
            holder.callToActionView.setText(content.callToAction);
            holder.callToActionView.setOnClickListener(listener);
        }

        holder.rootView.setOnClickListener(listener);

        return holder.rootView;
    }
}
