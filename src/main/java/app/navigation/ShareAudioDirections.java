/*
 * Describes a global navigation action to the share audio destination, carrying an audio id and an
 * autoplay flag. Navigation reads the action id and the Bundle from getArguments, whose keys
 * "audioId" and "autoPlay" must match what the receiving screen reads. equals and hashCode both
 * use exactly these two fields.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.videodownloaderfortiktok.snaptik.R;

import kotlin.jvm.internal.Intrinsics;

public final class ShareAudioDirections implements NavDirections {
    public final boolean autoPlay;

    public final int actionId = R.id.action_global_shareAudioFragment;

    public final String audioId;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ShareAudioDirections)) return false;

        ShareAudioDirections that = (ShareAudioDirections) other;
        if (!Intrinsics.areEqual(this.audioId, that.audioId)) return false;
        if (this.autoPlay != that.autoPlay) return false;

        return true;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        result.putString("audioId", this.audioId);
        result.putBoolean("autoPlay", this.autoPlay);

        return result;
    }

    @Override
    public int hashCode() {
        // Combines the id hash and the flag as 31*hash plus 1 or 0. For audioId "a", whose hash is
        // 97, that gives 3008 with autoPlay true and 3007 with false.
        int result = this.audioId.hashCode();
        int autoPlayBit = this.autoPlay ? 1 : 0;
        int autoPlayCheck = autoPlayBit;
        int autoPlayHash = autoPlayBit;

        if (autoPlayCheck != 0) {
            autoPlayHash = 1;
        }

        return 31 * result + autoPlayHash;
    }

    public ShareAudioDirections(String audioId, boolean autoPlay) {
        // A null id is rejected here, so hashCode never meets null.
        Intrinsics.checkNotNullParameter(audioId, "audioId");
        this.audioId = audioId;
        this.autoPlay = autoPlay;
    }

    @Override
    public String toString() {
        return "ActionGlobalShareAudioFragment(audioId=" + this.audioId + ", autoPlay=" + this.autoPlay + ")";
    }
}
