/*
 * Forwards Observer changes to one of two fragments, chosen by mode. Mode 0 casts the value to a
 * List for HomeFragment, and any other mode casts it to Boolean for ShareAudioFragment. If the
 * fragment or the value does not match the mode, the casts throw ClassCastException.
 */
package app.ui.observer;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.example.tiktok.screen.home.HomeFragment;
import com.example.tiktok.screen.share.audio.ShareAudioFragment;

import java.util.List;

public final class FragmentObserver implements Observer<Object> {
	public final Fragment fragment;
	public final int mode;

	public FragmentObserver(Fragment fragment, int mode) {
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public void onChanged(Object o) {
		switch (mode) {
			case 0: {
				HomeFragment.onHomeItemsReceived((HomeFragment) fragment, (List) o);
				break;
			}
			default: {
				ShareAudioFragment.onPlayingChanged((ShareAudioFragment) fragment, (Boolean) o);
				break;
			}
		}
	}
}
