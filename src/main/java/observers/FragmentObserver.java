/*
 * Routes LiveData changes to one of two static fragment handlers chosen by the kind given at
 * construction. Kind 0 sends a TabNavigationEvent to a VideoFragment, and any other kind sends a
 * List to a PopupCatcherFragment. The held fragment and the value type must match the kind, or the
 * casts throw ClassCastException.
 */
package observers;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.listeners.TabNavigationEvent;

import com.example.tiktok.screen.download.video.VideoFragment;
import com.example.tiktok.screen.popup.PopupCatcherFragment;

import java.util.List;

public final class FragmentObserver implements Observer {

    public final int kind;
    public final Fragment fragment;

    public FragmentObserver(Fragment fragment,int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                VideoFragment.dispatchNotificationAction((VideoFragment) this.fragment, (TabNavigationEvent) obj);
                break;
            default:
                PopupCatcherFragment.onPopupItemsChanged((PopupCatcherFragment) this.fragment, (List) obj);
                break;
        }
    }
}
