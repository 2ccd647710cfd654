/*
 * Passes each observed value to SearchBrowserActivity as a Boolean for kind 0, or to MainFragment
 * as a TabNavigationEvent for any other kind.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.example.tiktok.activities.SearchBrowserActivity;
import com.example.tiktok.screen.main.MainFragment;

// Shared observer; kind selects which handler receives the value.
public final class NavigationStateObserver implements Observer {
    public final int kind;
    public final Object target;

    public NavigationStateObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                SearchBrowserActivity.subscribeObserversLambda9((SearchBrowserActivity) this.target, (Boolean) obj);
                return;
            default:
                // Both GotoAudioTab and GotoVideoTab pass this cast, since both extend
                // TabNavigationEvent.
                MainFragment.setupObserversLambda8((MainFragment) this.target, (TabNavigationEvent) obj);
                return;
        }
    }
}
