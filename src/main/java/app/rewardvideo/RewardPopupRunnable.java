/*
 * Builds and shows a bottom popup over the activity in holder.a, filled from its d0 ad object. Any
 * earlier j0 is dismissed first. Clicks go to the activity, or to a PopupAdClickListener on the
 * close icon. The icon loads asynchronously, and each text is set or hidden depending on which ad
 * parts exist.
 */
package app.rewardvideo;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.util2.CommonUtils;

import app.offline.ImageRequest;
import app.offline.RewardVideoClickEvent;

import com.fenreria.sdk.core.widget.RoundImageView;
import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;
import com.fenreria.sdk.rewardedvideo.a_2;
import com.videodownloaderfortiktok.snaptik.R;

import java.lang.ref.WeakReference;

public final class RewardPopupRunnable implements Runnable {
    public final a_2 holder;

    public RewardPopupRunnable(a_2 holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        SspRewardVideoShowActivity activity = this.holder.a;
        com.fenreria.sdk.p_2 adObject = (com.fenreria.sdk.p_2) activity.d0;
        if (activity.j0 != null) {
            activity.j0.dismiss();
            activity.j0 = null;
        }

        View view = LayoutInflater.from(activity).inflate(R.layout.fenreria_rewardvideo_mid_pop3, null);
        view.setOnClickListener(activity);
        RoundImageView appIcon = view.findViewById(R.id.app_icon);
        TextView title = view.findViewById(R.id.title_tv);
        TextView desc = view.findViewById(R.id.dec_tv);
        TextView downBtn = view.findViewById(R.id.down_btn);
        // The root view and this button both report clicks to the activity, and only the button
        // carries this tag, so the two can be told apart.
        downBtn.setTag(RewardVideoClickEvent.BannerType.FBBANNERBUTTON);
        downBtn.setOnClickListener(activity);
        view.findViewById(R.id.type12_mid_close_icon).setOnClickListener(new PopupAdClickListener(activity, adObject));
        // Unit 1 is dip, so the icon corners get an 8 dp radius, for example 24 px at a density of
        // 3.0.
        appIcon.setRadius((int) TypedValue.applyDimension(1, 8.0f, activity.getResources().getDisplayMetrics()));
        if (adObject.j() != null) {
            Context applicationContext = activity.getApplicationContext();
            String iconUrl = adObject.j().a();
            ImageRequest request = new ImageRequest<>(applicationContext, iconUrl, 0, 0, new CommonUtils());
            // Held weakly so the pending image load does not keep the icon view alive.
            request.targetRef = new WeakReference<>(appIcon);
            request.callbackRef = new WeakReference<>(null);
            request.load();
        }

        if (adObject.u() != null) {
            title.setText(adObject.u().a());
        } else {
            // 8 is View.GONE, so a missing title takes no space, and the description below is
            // handled the same way.
            title.setVisibility(8);
        }

        if (adObject.q() != null) {
            desc.setText(adObject.q().a());
        } else {
            desc.setVisibility(8);
        }

        // Without p(), the button keeps the text from its layout.
        if (adObject.p() != null) {
            downBtn.setText(adObject.p().a());
        }

        activity.a(view, 0, -2);
        // Gravity 80 is BOTTOM, so the popup sits at the bottom edge of z with no offset.
        activity.j0.showAtLocation(activity.z, 80, 0, 0);
        activity.l0 = true;
    }
}
