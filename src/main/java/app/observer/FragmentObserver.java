/*
 * Observer that sends each value to one of two fragment handlers chosen by a type code fixed at
 * construction. Code 0 calls MainFragment.onShareUrlChanged with the value as a String; any other
 * code calls ShareVideoFragment.bindLoading with it as a Boolean.
 */
package app.observer;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.example.tiktok.screen.main.MainFragment;
import com.example.tiktok.screen.share.video.ShareVideoFragment;

public final class FragmentObserver implements Observer {
    public final int type;

    public final Fragment target;

    public FragmentObserver(Fragment fragment, int type) {
        this.type = type;
        this.target = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                MainFragment.onShareUrlChanged((MainFragment) target, (String) obj);
                break;

            // Every type other than 0 lands here. The casts throw ClassCastException if the target
            // or the value does not fit this branch.
            default:
                ShareVideoFragment.bindLoading((ShareVideoFragment) target, (Boolean) obj);
                break;
        }
    }
}
