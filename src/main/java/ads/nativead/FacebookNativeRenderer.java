package ads.nativead;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import logging.LogHelper;

import nativeui.NativeAdViewHolder;
import nativeui.UnifiedNativeAd;

import provider.Provider;

import service.ContextService;

import tasks.OnSuccessListener;

import util.FileStore;

/**
 * Serves four roles through one target field. Each method casts target to its own type, so calling
 * a method in the wrong role throws ClassCastException.
 */
public final class FacebookNativeRenderer implements UnifiedNativeAd, OnSuccessListener, Provider {
    // Holds a NativeAd, LogHelper, FileStore or Provider depending on which role is used
    public Object target;

    public FacebookNativeRenderer(Object o) {
        target = o;
    }

    public FacebookNativeRenderer(LogHelper logHelper) {
        target = logHelper;
    }

    @Override
    public final Object get() {
        // target must be a Provider whose get returns a Context.
        Context context = (Context) ((Provider) target).get();
        return new ContextService(context);
    }

    @Override
    public View render(NativeAdViewHolder holder) {
        Context context = holder.rootView.getContext();

        if (holder.rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) holder.rootView.getParent()).removeView(holder.rootView);
        }

        NativeAdLayout nativeAdView = new NativeAdLayout(context);
        nativeAdView.addView(holder.rootView);

        // Only the text views present in the holder are made clickable.
        List<View> clickableViews = new ArrayList<>();

        if (holder.sponsoredView != null) {
            // Needs the NativeAdLayout created above, so it cannot run before the wrapper exists.
            AdOptionsView optionsView = new AdOptionsView(context, (NativeAd) target, nativeAdView);
            holder.sponsoredView.setAdChoicesView(optionsView);
            holder.sponsoredView.setSponsoredLabel(((NativeAd) target).getSponsoredTranslation());
        }

        // The headline slot shows the advertiser name, not an ad headline.
        if (holder.headlineView != null) {
            ((TextView) holder.headlineView).setText(((NativeAd) target).getAdvertiserName());
            clickableViews.add(holder.headlineView);
        }

        if (holder.bodyView != null) {
            ((TextView) holder.bodyView).setText(((NativeAd) target).getAdBodyText());
            clickableViews.add(holder.bodyView);
        }

        if (holder.callToActionView != null) {
            // INVISIBLE keeps the button's layout space when the ad has no call to action.
            holder.callToActionView.setVisibility(((NativeAd) target).hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            ((TextView) holder.callToActionView).setText(((NativeAd) target).getAdCallToAction());
            clickableViews.add(holder.callToActionView);
        }

        // Stays null when the holder has no icon slot and is passed to registerViewForInteraction
        // as is; the same holds for mv.
        MediaView adLive = null;
        if (holder.iconView != null) {
            adLive = new MediaView(context);
            holder.iconView.setMediaView(adLive);
        }

        MediaView mv = null;
        if (holder.mediaView != null) {
            mv = new MediaView(context);
            holder.mediaView.setMediaView(mv);
        }

        ((NativeAd) target).registerViewForInteraction(nativeAdView, mv, adLive, clickableViews);

        return nativeAdView;
    }

    /**
     * target must be a LogHelper; level 3 is Log.DEBUG.
     */
    public final boolean isLoggingEnabled() {
        return ((LogHelper) target).isEnabled()
                && Log.isLoggable(
                ((LogHelper) target).getConfig().getTag(),
                3);
    }

    /**
     * target must be a FileStore, and p1 is the list of file names to keep.
     */
    @Override
    public void onSuccess(Object p1) {
        FileStore store = (FileStore) target;
        List<String> names = (List<String>) p1;
        int version = store.versionSource.getVersion();

        ArrayList<File> files = (ArrayList<File>) store.listFiles();
        int size = files.size();

        // Delete files that are not listed and belong to another version
        for (int i = 0; i < size; i++) {
            File file = files.get(i);
            // A file is kept if its name is listed or its version equals the current one; for
            // example, an unlisted file of the current version survives.
            if (!names.contains(file.getName())
                    && FileStore.readVersion(file) != version) {
                FileStore.delete(file);
            }
        }
    }
}
