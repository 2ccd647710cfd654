/*
 * Passes each observed LiveData value, cast to List, to ImagePreviewActivity for kind 0 or to
 * SearchFragment for any other kind.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.example.tiktok.activities.ImagePreviewActivity;
import com.example.tiktok.screen.search.SearchFragment;

import java.util.List;

// Shared observer; kind selects which handler receives the value.
public final class ListChangeObserver implements Observer {
    public final int kind;
    public final Object target;

    public ListChangeObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                // The raw Observer leaves obj untyped, so a non-null value that is not a List
                // throws ClassCastException here.
                ImagePreviewActivity.handleListData((ImagePreviewActivity) this.target, (List) obj);
                return;
            default:
                SearchFragment.onViewCreatedLambda2((SearchFragment) this.target, (List) obj);
                return;
        }
    }
}
