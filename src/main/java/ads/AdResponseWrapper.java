/*
 * Exposes a native ad through the NativeAdStub API by delegating to two objects. A
 * NativeAdController handles lifecycle, callbacks, saved state bundles and clicks, and a
 * NativeAdAssets supplies content such as headline, images, star rating and string fields. Calls
 * that reach the controller's handler, view host or video holder lock the controller first. Reads
 * of some asset fields lock the assets object. The ad unit id is kept here and may be null.
 */
package ads;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzcq;
import com.google.android.gms.ads.internal.client.zzcu;
import com.google.android.gms.ads.internal.client.zzde;
import com.google.android.gms.ads.internal.client.zzdh;
import com.google.android.gms.ads.internal.client.zzdk;

import java.util.Collections;
import java.util.List;

import wrapper.ObjectBox;
import wrapper.Wrapped;

public final class AdResponseWrapper extends NativeAdStub {
    public final NativeAdController adCore;
    public final NativeAdAssets adInfo;

    @Nullable
    public final String adUnitId;

    public AdResponseWrapper(@Nullable String adUnitId, NativeAdController adCore, NativeAdAssets adInfo) {
        this.adUnitId = adUnitId;
        this.adCore = adCore;
        this.adInfo = adInfo;
    }

    @Override
    public final void setVideoController(zzde videoController) {
        NativeAdController controller = this.adCore;
        synchronized (controller) {
            // The video controller is stored under the controller's monitor, the same lock the
            // handler calls in this class take.
            controller.videoControllerHolder.reference.set(videoController);
        }
    }

    @Override
    public final AdResponseInfo getResponseInfo() {
        return this.adCore.responseInfoSource.get();
    }

    @Override
    public final void setFullScreenCallback(zzcq callback) {
        NativeAdController controller = this.adCore;
        synchronized (controller) {
            controller.nativeHandler.setFullScreenCallback(callback);
        }
    }

    @Override
    public final List getImages() {
        return this.adInfo.getImages();
    }

    @Override
    public final boolean hasPendingRequest() {
        NativeAdController controller = this.adCore;
        boolean pending;
        // The handler is queried while the controller is locked, and the result is returned after
        // the lock is released.
        synchronized (controller) {
            pending = controller.nativeHandler.hasPendingRequest();
        }
        return pending;
    }

    @Override
    public final void resume() {
        NativeAdController controller = this.adCore;
        synchronized (controller) {
            controller.nativeHandler.resume();
        }
    }

    @Override
    public final boolean hasAdContent() {
        // Content counts as present only when the entry list is non-empty and an entry config
        // exists; getVisibleImages depends on this check.
        return (!this.adInfo.getEntries().isEmpty()) && this.adInfo.getEntryConfig() != null;
    }

    @Override
    public final void setAdListener(NativeListener listener) {
        NativeAdController controller = this.adCore;
        synchronized (controller) {
            controller.nativeHandler.setAdListener(listener);
        }
    }

    @Override
    public final void setAdCallback(@Nullable zzcu adCallback) {
        NativeAdController controller = this.adCore;
        synchronized (controller) {
            controller.nativeHandler.setAdCallback(adCallback);
        }
    }

    @Override
    public final void saveState(Bundle bundle) {
        this.adCore.saveState(bundle);
    }

    @Override
    public final void restoreState(Bundle bundle) {
        this.adCore.restoreState(bundle);
    }

    @Override
    public final boolean handleBundle(Bundle bundle) {
        return this.adCore.handleBundle(bundle);
    }

    @Override
    public final void recordCustomClick() {
        NativeAdController controller = this.adCore;
        synchronized (controller) {
            ViewHost viewHost = controller.viewHost;
            // Without an associated view host no click task is scheduled; a message is logged and
            // the call returns.
            if (viewHost == null) {
                AdLog.logMessage("Ad should be associated with an ad view before calling recordCustomClickGesture()");
                return;
            }

            // Whether the host is a template view is captured now, under the lock, and passed to
            // the click task. That task then runs later on the controller's executor with the
            // value 1 as given.
            boolean isTemplateView = viewHost instanceof TemplateViewHost;
            controller.executor.execute(new ClickRunnable(controller, isTemplateView, 1));
        }
    }

    @Override
    public final void pause() {
        NativeAdController controller = this.adCore;
        synchronized (controller) {
            controller.nativeHandler.pause();
        }
    }

    @Override
    public final double getStarRating() {
        NativeAdAssets assets = this.adInfo;
        // The star rating is read while holding the assets lock, like the linked ad and the
        // advertiser, price and store strings below.
        synchronized (assets) {
            return assets.starRating;
        }
    }

    @Override
    public final Bundle getExtras() {
        return this.adInfo.getExtras();
    }

    @Override
    @Nullable
    public final zzdh getVideoInfo() {
        ConfigFlag flag = Flags.videoInfoEnabled;
        // The flag is read through zzay.zzc() and unboxed; when it is false, null is returned even
        // if the controller holds video info.
        boolean bool = (Boolean) zzay.zzc().get(flag);
        return !bool ? null : this.adCore.videoInfo;
    }

    @Override
    public final zzdk getDisplayData() {
        return this.adInfo.getDisplayData();
    }

    @Override
    public final AdTypeInfo getAdTypeInfo() {
        return this.adInfo.getAdTypeInfo();
    }

    @Override
    public final LinkedAd getLinkedAd() {
        NativeAdAssets assets = this.adInfo;
        synchronized (assets) {
            return assets.linkedAd;
        }
    }

    @Override
    public final Wrapped getViewWrapper() {
        return this.adInfo.getViewWrapper();
    }

    @Override
    public final Wrapped getWrappedAd() {
        // Each call wraps the controller itself, not the assets, in a new ObjectBox.
        return new ObjectBox<>(this.adCore);
    }

    @Override
    public final String getAdvertiser() {
        NativeAdAssets assets = this.adInfo;
        synchronized (assets) {
            // Advertiser, price and store come from the assets by string key.
            return assets.getString("advertiser");
        }
    }

    @Override
    public final String getHeadline() {
        return this.adInfo.getHeadline();
    }

    @Override
    public final String getBody() {
        return this.adInfo.getBody();
    }

    @Override
    public final String getCallToAction() {
        return this.adInfo.getCallToAction();
    }

    @Override
    public final String getAdUnitId() {
        return this.adUnitId;
    }

    @Override
    public final String getPrice() {
        NativeAdAssets assets = this.adInfo;
        synchronized (assets) {
            return assets.getString("price");
        }
    }

    @Override
    public final String getStore() {
        NativeAdAssets assets = this.adInfo;
        synchronized (assets) {
            return assets.getString("store");
        }
    }

    @Override
    public final List getVisibleImages() {
        // Entries are returned only when hasAdContent holds; otherwise an empty immutable list is
        // returned, so entries without a config are never exposed.
        return this.hasAdContent() ? this.adInfo.getEntries() : Collections.emptyList();
    }

    @Override
    public final void start() {
        this.adCore.start();
    }
}
