/*
 * Holds the views of one inflated native ad layout so a loaded ad can fill them. The Builder looks
 * each view up by id under the root view. A field stays null when the layout lacks the matching
 * id, since findViewById returns null then, so renderers should expect missing parts.
 */
package app.ads.nativead;

import android.view.View;
import android.widget.TextView;

import com.android.matrixad.ui.nativead.MatrixMediaView;
import com.android.matrixad.ui.nativead.MatrixSponsoredView;
import com.videodownloaderfortiktok.snaptik.R;

public final class NativeAdViewHolder {
    public final View rootView;
    /**
     * The icon uses the same media view type as the main media container.
     */
    public MatrixMediaView iconView;
    public MatrixMediaView mediaView;
    public TextView headlineView;
    public TextView bodyView;
    public TextView callToActionView;
    public MatrixSponsoredView sponsoredView;

    public NativeAdViewHolder(View rootView) {
        this.rootView = rootView;
    }

    /** Fills a holder from the ad_matrix_native_* views of an inflated ad layout. */
    public static final class Builder {
        public final View view;

        public Builder(View view) {
            this.view = view;
        }

        /**
         * Each call makes a fresh holder and repeats all six lookups. Nothing is cached between
         * builds.
         */
        public NativeAdViewHolder build() {
            NativeAdViewHolder holder = new NativeAdViewHolder(view);
            holder.iconView = view.findViewById(R.id.ad_matrix_native_icon);
            holder.headlineView = view.findViewById(R.id.ad_matrix_native_headline);
            holder.bodyView = view.findViewById(R.id.ad_matrix_native_body);
            holder.callToActionView = view.findViewById(R.id.ad_matrix_native_call_to_action);
            holder.mediaView = view.findViewById(R.id.ad_matrix_native_media_container);
            holder.sponsoredView = view.findViewById(R.id.ad_matrix_native_sponsored_layout);
            return holder;
        }
    }
}
