/*
 * Fetches one icon ad for an InteractiveAdView, loads its icon image, and reports each stage to
 * the view's listener. load sends a query with app and device parameters, and its callback either
 * maps a failure to an AdError2 or reports the load and starts the icon request in setAdData;
 * IconLoadListener finishes the show. fetchRequest and iconRequest hold in-flight work, so load
 * can refuse overlapping fetches and destroy can cancel both.
 */
package app.interactive;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.lang.ref.WeakReference;

import fenreria.sdk.SdkManager;
import fenreria.sdk.SdkConfig;
import fenreria.sdk.SdkConfig2;

import app.model.AdData;

import app.offline.AdRequestLoader;
import app.offline.Callback2;
import app.offline.DisposableHolder;
import app.offline.DisposableHolder2;
import app.offline.ImageRequest;
import app.offline.JsonParser;
import app.offline.StatsParams;

import util.DirectorySizeCalc;

import app.offline.DrawableLoader;

public final class IconAdPresenter implements AdPresenter {

    public final InteractiveAdView view;

    /**
     * Must be a MoreClickHandlerAdapter: every notification casts it, so another implementation
     * throws ClassCastException.
     */
    public MoreClickHandler listener;

    public DisposableHolder2 iconRequest;
    public DisposableHolder fetchRequest;

    public AdData adData;
    /**
     * Close-button choice from the last load, read when the icon arrives.
     */
    public boolean closeVisible;

    public final IconLoadListener iconLoadListener = new IconLoadListener(this);

    public IconAdPresenter(InteractiveAdView view) {
        this.view = view;
        // Tapping close hides the whole view, not just the icon, then reports onAdClosed.
        view.getCloseView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setVisibility(View.GONE);
                if (listener != null) {
                    ((MoreClickHandlerAdapter) listener).onAdClosed();
                }
            }
        });
    }

    @Override
    public void load(Context context, boolean showCloseButton, String unitId) {
        // Non-null only while a fetch is in flight, since both callbacks clear it; a second load
        // during a fetch is logged and dropped.
        if (fetchRequest != null) {
            Log.e("FenreRia-Interactive", "is fetching. please try again later.");
            return;
        }

        Callback2 callback = new Callback2<AdData>() {
            @Override
            public void onStatus(int code, String error, String ext) {
                Log.e("FenreRia-Interactive", "fetch data failed, please check the network");
                fetchRequest = null;
                if (listener != null) {
                    // transfer error code origins from AdLoader2
                    AdError2 adError;
                    // For example, code -1000 gives 5003 "Request Error: -1000", code 404 keeps
                    // 404 with the server message, and 0 or any other negative code gives 5005.
                    if (code == -1000) {
                        adError = new AdError2(5003, "Request Error: " + code);
                    } else if (code > 0) {
                        adError = new AdError2(code, error);
                    } else {
                        adError = new AdError2(5005, "Request Error: " + code);
                    }
                    ((MoreClickHandlerAdapter) listener).onAdLoadFailed(adError);
                }
            }

            @Override
            public void onResult(AdData data) {
                fetchRequest = null;
                // A result arriving after the view left its window is discarded with no callback.
                if (view.detached) {
                    return;
                }

                // onAdLoaded fires before the icon url is checked, so an empty url still counts as
                // loaded but never shows.
                if (listener != null) {
                    ((MoreClickHandlerAdapter) listener).onAdLoaded();
                }

                setAdData(showCloseButton, data);
            }
        };

        SdkConfig config = SdkManager.SdkHolder.instance.config;
        String appKey = config.appKey;
        String appSecret = config.appSecret;
        // Missing credentials are only logged; the request is still sent.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            Log.e("FenreRia", "error: appKey or appSecret is empty");
        }

        StatsParams params = new StatsParams("https://api.fenreria.global/api/ig/sdk/query");
        params.put("appKey", appKey);
        params.put("nonce", DirectorySizeCalc.nonce());
        params.put("timestamp", System.currentTimeMillis());
        SdkConfig2 sdkConfig2 = SdkConfig2.SdkConfigHolder.instance;
        params.put("deviceId", sdkConfig2.advertiserId);
        params.put("network", DirectorySizeCalc.networkType(context));
        params.put("sdkVersion", "2.1");
        params.put("advertiserId", sdkConfig2.advertiserId);
        // widgetId is sent only when the unit id parses as an int: "12" sends 12, while "abc" is
        // silently left out.
        if (!TextUtils.isEmpty(unitId)) {
            try {
                params.put("widgetId", Integer.parseInt(unitId));
            } catch (Exception e) {
            }
        }

        fetchRequest = AdRequestLoader.loadWithUrl(params.url, params.toStringMap(), appSecret, new JsonParser<>(AdData.class), callback);
    }

    @Override
    public void setListener(MoreClickHandler listener) {
        this.listener = listener;
    }

    /**
     * No-op: this presenter ignores visibility changes.
     */
    @Override
    public void setVisibility(int visibility) {
    }

    @Override
    public void destroy() {
        // Cancels both requests and clears the icon and ad data; the listener is kept, so a later
        // load still reports to it.
        if (fetchRequest != null) {
            fetchRequest.dispose2();
            fetchRequest = null;
        }
        if (iconRequest != null) {
            iconRequest.disposeResource();
            iconRequest = null;
        }
        view.getIconView().setImageDrawable(null);
        adData = null;
    }

    private void setAdData(boolean showCloseButton, AdData data) {
        if (TextUtils.isEmpty(data.getIconUrl())) {
            Log.e("FenreRia-Interactive", "icon url is empty");
            return;
        }
        adData = data;
        this.closeVisible = showCloseButton;
        // Any earlier icon request is disposed before the new one starts, so only one is tracked.
        if (iconRequest != null) {
            iconRequest.disposeResource();
            iconRequest = null;
        }

        ImageRequest request = new ImageRequest<>(view.getContext(), data.getIconUrl(), 0, 0, new DrawableLoader());
        // Image view and callback are held through WeakReference, so the request alone does not
        // keep them from being collected.
        request.imageView = new WeakReference<>(view.getIconView());
        request.callback = new WeakReference<>(iconLoadListener);
        iconRequest = request.load();
    }
}
