/*
 * Builds and shows the second style of mid-video popup for a reward video. It dismisses any popup
 * the activity already holds, inflates the layout, routes clicks on the whole view and the
 * download button to the activity, gives the close icon its own listener, and fills icon, title
 * and button text from the o_2 ad object. activity.a must then store a new popup in j0, which is
 * shown at the bottom of the z view.
 */
package app.rewardvideo;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util2.CommonUtils;

import com.fenreria.sdk.core.widget.RoundImageView;
import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;
import com.videodownloaderfortiktok.snaptik.R;

import app.offline.ImageRequest;
import app.offline.RewardVideoClickEvent;

import java.lang.ref.WeakReference;

public final class MidPopup2Shower implements Runnable {

    public final com.fenreria.sdk.rewardedvideo.a_2 listener;

    public MidPopup2Shower(com.fenreria.sdk.rewardedvideo.a_2 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        SspRewardVideoShowActivity activity = this.listener.a;
        // d0 must hold an o_2 for this style; any other type makes the cast throw
        // ClassCastException.
        com.fenreria.sdk.o_2 adObject = (com.fenreria.sdk.o_2)activity.d0;
        PopupWindow popupWindow = activity.j0;
        // Clears the previous popup first so only one stays on screen and j0 can be reassigned
        // below.
        if (popupWindow != null) {
            popupWindow.dismiss();
            activity.j0 = null;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.fenreria_rewardvideo_mid_pop2, null);
        view.setOnClickListener(activity);
        RoundImageView iconView = (RoundImageView)view.findViewById(R.id.app_icon);
        TextView titleView = (TextView)view.findViewById(R.id.title_tv);
        TextView buttonView = (TextView)view.findViewById(R.id.down_btn);
        // The tag lets the activity's shared click handler tell the download button apart from a
        // tap on the whole view.
        buttonView.setTag(RewardVideoClickEvent.BannerType.FBBANNERBUTTON);
        buttonView.setOnClickListener(activity);
        // The close icon bypasses the activity's handler and passes the ad's title and button text
        // to the activity's static c method.
        view.findViewById(R.id.type11_mid_close_icon).setOnClickListener(new VideoAdClickListener(activity, adObject));
        // Converts 8 dp to pixels, unit 1 being TypedValue.COMPLEX_UNIT_DIP; at a density of 2.0
        // the radius is 16.
        iconView.setRadius((int)TypedValue.applyDimension(1, 8.0f, activity.getResources().getDisplayMetrics()));
        if (adObject.j() != null) {
            Context context = activity.getApplicationContext();
            String url = adObject.j().a();
            CommonUtils weakReference = new CommonUtils();

            ImageRequest loader2 = new ImageRequest<>(context, url, 0, 0, weakReference);
            // The image view is held weakly, so a pending load does not keep the popup's views
            // alive.
            loader2.imageView = new WeakReference<>(iconView);
            loader2.callback = new WeakReference<>(null);
            loader2.load();
        }
        if (adObject.u() != null) {
            titleView.setText(adObject.u().a());
        } else {
            // Without a title the view is removed from the layout rather than left empty.
            titleView.setVisibility(View.GONE);
        }

        // Without button text the layout's default label stays.
        if (adObject.p() != null) {
            buttonView.setText(adObject.p().a());
        }
        // j0 was cleared above and is used on the next line, so a must put a new popup for this
        // view into j0.
        activity.a(view, 32, -2);
        // 80 is Gravity.BOTTOM, with no x or y offset.
        activity.j0.showAtLocation(activity.z, 80, 0, 0);
        activity.l0 = true;
    }
}
