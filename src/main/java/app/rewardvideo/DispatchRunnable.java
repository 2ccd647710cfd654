/*
 * Runs one of several unrelated actions chosen by an integer code, so a single Runnable class can
 * be posted for each of them. The code and its target are fixed at construction, and the target
 * must be of the type that code expects or the cast in run throws ClassCastException. The actions
 * include showing views, starting an animation, submitting or processing background tasks,
 * Firebase messaging housekeeping and an ad adapter call.
 */
package app.rewardvideo;

import android.util.Log;
import android.view.View;

import com.example.tiktok.ui.browser.DownloadImageView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mopub.mobileads.AdAdapter;

import java.util.Objects;

import app.ads.TaggedCallback;
import banner.BannerContainer;
import messaging.IntentServiceConnection;
import tasks.TaskHost;
import worker.TaskRunner;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;

    /**
     * The constructor takes the target first and the code second, and nothing checks that they
     * match until run.
     */
    public DispatchRunnable(Object object, int n) {
        this.type = n;
        this.target = object;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                com.fenreria.sdk.rewardedvideo.a_2 listener = (com.fenreria.sdk.rewardedvideo.a_2)this.target;
                listener.a.G.setVisibility(View.VISIBLE);
                return;
            }
            case 1: {
                BannerContainer container = (BannerContainer)this.target;
                // Index walk over the children; it stops once the index reaches the child count,
                // so an empty layout does nothing.
                int normalWidth = 0;
                while(true) {
                    if(normalWidth < container.layout.getChildCount()) {
                        // 0 is View.VISIBLE, so every child of the banner layout is made visible.
                        container.layout.getChildAt(normalWidth).setVisibility(0);

                        ++normalWidth;
                    } else {
                        return;
                    }
                }
            }
            case 2: {
                DownloadImageView.runStartAnimation((DownloadImageView)this.target);
                return;
            }
            case 3: {
                TaskHost host = (TaskHost)this.target;
                // Hands a new TaggedCallback with tag 1 to the host's executor instead of running
                // it on this thread.
                host.executor.submit(new TaggedCallback(host, 1));
                return;
            }
            case 4: {
                TaskRunner runner = (TaskRunner)this.target;
                Object lock = TaskRunner.LOCK;
                runner.process(false);
                return;
            }
            case 5: {
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging)this.target;
                // g() is called only when b() on the g field returns true; otherwise the case does
                // nothing.
                if (firebaseMessaging.g.b()) {
                    firebaseMessaging.g();
                }
                return;
            }
            case 6: {
                IntentServiceConnection.IntentRequest request = (IntentServiceConnection.IntentRequest)this.target;
                Objects.requireNonNull(request);
                // Logs a warning that names the intent action, then finishes the request.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + request.intent.getAction() + " App may get closed.");
                request.finish();
                return;
            }
            // Any code other than 0 to 6, negatives included, lands here and needs an AdAdapter
            // target.
            default: {
                AdAdapter adAdapter = (AdAdapter)this.target;
                adAdapter.d();
                return;
            }
        }
    }
}
