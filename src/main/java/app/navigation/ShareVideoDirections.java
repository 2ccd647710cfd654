/*
 * Describes a global navigation action to the share video destination carrying one video id, which
 * getArguments puts in the Bundle under "videoId". Equality and the hash depend on videoId alone,
 * since the action id is a fixed constant.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.videodownloaderfortiktok.snaptik.R;

import kotlin.jvm.internal.Intrinsics;

public final class ShareVideoDirections implements NavDirections {
    public final int actionId = R.id.action_global_shareVideoFragment;

    public final String videoId;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ShareVideoDirections)) return false;

        ShareVideoDirections that = (ShareVideoDirections) other;
        if (!Intrinsics.areEqual(this.videoId, that.videoId)) return false;

        return true;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        result.putString("videoId", this.videoId);

        return result;
    }

    @Override
    public int hashCode() {
        return this.videoId.hashCode();
    }

    public ShareVideoDirections(String videoId) {
        // Rejecting null here lets hashCode call videoId.hashCode() without a check. equals would
        // cope with null anyway through Intrinsics.areEqual.
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        this.videoId = videoId;
    }

    @Override
    public String toString() {
        return "ActionGlobalShareVideoFragment(videoId=" + videoId + ")";
    }
}
