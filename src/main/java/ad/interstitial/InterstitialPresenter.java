/*
 * Runs the full-screen interstitial on behalf of a host activity. onCreate reads the content and
 * duration that InterstitialManager.showAd put in the intent, fills and animates the views, and
 * starts a countdown that reveals the close button. Lifecycle moments are broadcast through
 * EventHub as opened, clicked, left-application and closed events, and the manager's listener
 * turns them into callback calls. The clicked and finished flags are set by AdClickListener and
 * CloseCountdownTimer.
 */
package ad.interstitial;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.library.adfamily.loader.AdFamilyContent;

import java.util.Locale;

import base.BaseActivity;
import app.util3.CubicBezierInterpolator;
import app.util3.EventHub;
import app.util3.ImageLoader;

public final class InterstitialPresenter extends BaseActivity {
    public AdFamilyContent content;

    public int durationSeconds;
    public CloseCountdownTimer timer;

    /**
     * AdClickListener sets this flag, and a true value makes the next onResume finish the screen.
     */
    public boolean clicked;
    public boolean finished = false;

    public InterstitialPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public final void onCreate() {
        ((Activity) activity).overridePendingTransition(0, 0);
        ((Activity) activity).requestWindowFeature(Window.FEATURE_NO_TITLE);
        ((Activity) activity).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView("ad_family_interstitial_activity");

        final Bundle args = ((Activity) activity).getIntent().getBundleExtra("bundle");
        content = args.getParcelable("extra_interstitial_content");
        // The duration falls back to 5 seconds when the extra is absent, which matches the
        // manager's default.
        durationSeconds = args.getInt("extra_duration", 5);

        if (content != null) {
            // Opened is broadcast only when there is content; otherwise the screen finishes
            // immediately, which still broadcasts closed.
            EventHub.getInstance().notifyListeners("com.android.library.adfamily.INTERSTITIAL_AD_OPENED");
            clicked = false;

            ImageView icon = (ImageView) findViewById("ad_family_interstitial_icon");
            TextView headline = (TextView) findViewById("ad_family_interstitial_headline");
            TextView body = (TextView) findViewById("ad_family_interstitial_body");
            ImageView mainImage = (ImageView) findViewById("ad_family_interstitial_main_image_view");
            View rateAndDownloadLayout = findViewById("ad_family_interstitial_rate_and_download_layout");
            TextView rateText = (TextView) findViewById("ad_family_interstitial_rate");
            TextView rateCountText = (TextView) findViewById("ad_family_interstitial_rate_count");
            TextView downloadCountText = (TextView) findViewById("ad_family_interstitial_download_count");
            Button callToAction = (Button) findViewById("ad_family_interstitial_call_to_action");
            View closeButton = findViewById("ad_family_close_button");
            TextView closeCountText = (TextView) findViewById("ad_family_close_count_text");

            content.loadIcon(icon);
            if (!TextUtils.isEmpty(content.imageUrl)) {
                ImageLoader.getInstance().display(mainImage, content.imageUrl);
            }

            // Locale.ENGLISH keeps a dot as the decimal separator, so a rating of 4 shows as 4.0
            // on every device.
            rateText.setText(String.format(Locale.ENGLISH, "%.1f", content.rating));
            rateCountText.setText(String.valueOf(content.ratingCount));
            downloadCountText.setText(String.format(Locale.ENGLISH, "%d +", content.downloadCount));

            headline.setText(content.headline);
            body.setText(content.body);
            callToAction.setText(content.callToAction);

            callToAction.setOnClickListener(new AdClickListener(this));
            closeButton.setOnClickListener(new CloseClickListener(this));

            // Each view's animation starts 60 ms after the one before it (1500 × 0.04). The six
            // views get offsets of 0, 60, 120, 180, 240 and 300 ms.
            final float durationMultiplier = 0.04f;
            int delay = 0;
            final View[] views = new View[]{mainImage, icon, headline, rateAndDownloadLayout, body, callToAction};
            for (View view : views) {
                view.setVisibility(View.VISIBLE);
                AnimationSet as = new AnimationSet((Activity) activity, null);
                // Each view slides up from one parent height below its place while fading in, both
                // over 1500 ms.
                Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0);
                translateAnimation.setDuration(1500);
                Animation alphaAnimation = new AlphaAnimation(0, 1);
                alphaAnimation.setDuration(1500);
                as.addAnimation(translateAnimation);
                as.addAnimation(alphaAnimation);
                as.setInterpolator(new CubicBezierInterpolator());
                as.setFillAfter(true);
                as.setStartOffset(delay);
                delay += 1500 * durationMultiplier;
                view.startAnimation(as);
            }

            // The close button stays hidden until CloseCountdownTimer.onFinish shows it; with the
            // default 5 seconds the timer runs for 5000 ms.
            closeButton.setVisibility(View.GONE);
            closeCountText.setVisibility(View.VISIBLE);
            timer = new CloseCountdownTimer(this, durationSeconds * 1000, closeCountText, closeButton);
            timer.start();

        } else {
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        // Cancelling stops onFinish from changing views after the screen is gone.
        if (timer != null)
            timer.cancel();
    }

    @Override
    public final void onResume() {
        // Returning after a call-to-action tap closes the interstitial instead of showing it
        // again.
        if (clicked) {
            finish();
        }
    }

    @Override
    public final void onPause() {
        // This broadcast fires on every pause, not only after a click.
        EventHub.getInstance().notifyListeners("com.android.library.adfamily.INTERSTITIAL_AD_LEFT_APPLICATION");
    }

    @Override
    public final void finish() {
        // Closed is broadcast after finishing so that the manager's listener removes itself and
        // calls onAdClosed.
        super.finish();
        EventHub.getInstance().notifyListeners("com.android.library.adfamily.INTERSTITIAL_AD_CLOSED");
    }

    @Override
    public final boolean onBackPressed() {
        // Back broadcasts closed only after the countdown has ended, and it does not call finish
        // here.
        if (finished) {
            EventHub.getInstance().notifyListeners("com.android.library.adfamily.INTERSTITIAL_AD_CLOSED");
            return true;
        } else
            return false;
    }
}
