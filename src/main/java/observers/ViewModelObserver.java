/*
 * Dispatches LiveData changes by the kind fixed at construction. Kind 0 passes a Boolean to a
 * VideoFragment handler and requires the held object to be a VideoFragment; any other kind passes
 * a List to a ShareVideoViewModel handler. A mismatched object or value type fails with
 * ClassCastException.
 */
package observers;

import androidx.lifecycle.Observer;

import com.example.tiktok.screen.download.video.VideoFragment;
import com.example.tiktok.screen.share.video.ShareVideoViewModel;

import java.util.List;

public final class ViewModelObserver implements Observer {

    public final int kind;
    public final Object view_model;

    public ViewModelObserver(Object view_model,int kind) {
        this.kind = kind;
        this.view_model = view_model;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                VideoFragment.dispatchEmptyChanged((VideoFragment) this.view_model, (Boolean) obj);
                break;
            default:
                ShareVideoViewModel.onVideoListChanged((ShareVideoViewModel) this.view_model, (List) obj);
                break;
        }
    }
}
