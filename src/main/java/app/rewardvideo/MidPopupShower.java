/*
 * Builds and shows the first style of mid-video popup for a reward video from the m_2 ad object in
 * the activity's d0. It dismisses any popup held in j0 and inflates a layout whose whole view,
 * button container and download button all report clicks to the activity, each with its own tag.
 * It loads the icon and fills title, description and button text, hiding the title or description
 * when absent, then relies on activity.a to place a new popup in j0 before showing it at the
 * bottom of the z view.
 */
package app.rewardvideo;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util2.CommonUtils;

import com.fenreria.sdk.core.widget.RoundImageView;
import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;
import com.videodownloaderfortiktok.snaptik.R;

import app.offline.ImageRequest;
import app.offline.RewardVideoClickEvent;

import java.lang.ref.WeakReference;

// 中部浮层样式 1
public final class MidPopupShower implements Runnable {

    public final com.fenreria.sdk.rewardedvideo.a_2 listener;

    public MidPopupShower(com.fenreria.sdk.rewardedvideo.a_2 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {

        SspRewardVideoShowActivity activity = this.listener.a;
        // Unlike style 2, this style needs d0 to be an m_2; another type makes the cast throw.
        com.fenreria.sdk.m_2 adObject = (com.fenreria.sdk.m_2)activity.d0;
        // The old popup is dismissed and cleared before the new one is built, so two popups never
        // overlap.
        if (activity.j0 != null) {
            activity.j0.dismiss();
            activity.j0 = null;
        }

        View view = LayoutInflater.from(activity).inflate(R.layout.fenreria_rewardvideo_mid_pop, null);
        // The whole popup is clickable and tagged, so a tap anywhere outside the tagged buttons
        // still reaches the activity as a banner click.
        view.setTag(RewardVideoClickEvent.BannerType.FBBANNER);
        view.setOnClickListener(activity);
        // The container gets the pop2 background drawable in code, so a background set in the
        // layout file is replaced.
        LinearLayout popContainer = (LinearLayout)view.findViewById(R.id.pop_c);
        popContainer.setBackgroundResource(R.drawable.fenreria_bg_rewardvideo_pop2);
        LinearLayout linearLayout = (LinearLayout)view.findViewById(R.id.down_btn_lin_start);
        // The container around the download button carries its own tag, separate from the button
        // itself, so the activity can tell the two apart.
        linearLayout.setTag(RewardVideoClickEvent.BannerType.BBANNERBUTTON);
        linearLayout.setOnClickListener(activity);
        RoundImageView avatarView = (RoundImageView)view.findViewById(R.id.app_icon);
        TextView titleView = (TextView)view.findViewById(R.id.title_tv);
        TextView descView = (TextView)view.findViewById(R.id.desc_tv);
        TextView buttonView = (TextView)view.findViewById(R.id.down_btn);
        buttonView.setTag(RewardVideoClickEvent.BannerType.FBBANNERBUTTON);
        buttonView.setOnClickListener(activity);
        // 8 dp in pixels for the icon corners; for example at density 3.0 this gives 24.
        avatarView.setRadius((int)TypedValue.applyDimension(1, 8.0f, activity.getResources().getDisplayMetrics()));
        if (adObject.j() != null) {
            Context context = activity.getApplicationContext();
            String url = adObject.j().a();
            CommonUtils weakReference = new CommonUtils();
            ImageRequest loader2 = new ImageRequest<>(context, url, 0, 0, weakReference);
            // The avatar view is held by a weak reference, so the image load does not keep the
            // popup's views alive.
            loader2.imageView = new WeakReference<>(avatarView);
            loader2.callback = new WeakReference<>(null);
            loader2.load();
        }
        if (adObject.u() != null) {
            titleView.setText(adObject.u().a());
        } else {
            // Missing title or description hides its view with GONE, so the remaining rows close
            // the gap.
            titleView.setVisibility(View.GONE);
        }
        if (adObject.q() != null) {
            descView.setText(adObject.q().a());
        } else {
            descView.setVisibility(View.GONE);
        }
        // Without button text the layout's default label stays.
        if (adObject.p() != null) {
            buttonView.setText(adObject.p().a());
        }
        // j0 is null at this point, so a must create the popup for this view and store it in j0
        // before the next line uses it.
        activity.a(view, 32, -2);
        // 80 is Gravity.BOTTOM, so the popup sits at the bottom edge of the z view with no offset.
        activity.j0.showAtLocation(activity.z, 80, 0, 0);
        activity.l0 = true;
    }
}
