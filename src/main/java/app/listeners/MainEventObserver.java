/*
 * Passes each observed value to MainActivity as a DownloadInfo for kind 0, or to
 * ShareAudioFragment as a Long for any other kind.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.example.tiktok.activities.MainActivity;
import com.example.tiktok.screen.share.audio.ShareAudioFragment;

import model.DownloadInfo;

// Shared observer; kind selects which handler receives the value.
public final class MainEventObserver implements Observer {
    public final int kind;
    public final Object target;

    public MainEventObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                MainActivity.onViewCreatedLambda11((MainActivity) this.target, (DownloadInfo) obj);
                return;
            default:
                // The LiveData feeding this kind must emit Long values or null; anything else
                // throws ClassCastException on this cast.
                ShareAudioFragment.onViewCreatedLambda3((ShareAudioFragment) this.target, (Long) obj);
                return;
        }
    }
}
