/*
 * Passes each observed value to VideoPlayerActivity as a List for kind 0, or to
 * VideoPlayerFragment as a String for any other kind.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.example.tiktok.activities.VideoPlayerActivity;
import com.example.tiktok.screen.player.VideoPlayerFragment;

import java.util.List;

// Shared observer; kind selects which handler receives the value.
public final class PlayerStateObserver implements Observer {
    public final int kind;
    public final Object target;

    public PlayerStateObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Kind is fixed per instance, so one observer serves one target and one value type; a
        // mismatch throws ClassCastException here.
        switch (this.kind) {
            case 0:
                VideoPlayerActivity.subscribeObserverLambda6((VideoPlayerActivity) this.target, (List) obj);
                return;
            default:
                VideoPlayerFragment.onViewCreatedLambda6((VideoPlayerFragment) this.target, (String) obj);
                return;
        }
    }
}
