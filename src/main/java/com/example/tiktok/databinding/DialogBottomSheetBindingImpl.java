/*
 * Provides the concrete binding for dialog_bottom_sheet. It fills six view slots, passes them to
 * DialogBottomSheetBinding, and on each binding pass applies a system-window-insets padding
 * adapter to cancelLayout. A dirty-flag word, set by invalidateAll and cleared in executeBindings,
 * decides whether the pass does any work. No variables or observed fields are bound.
 */
package com.example.tiktok.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.videodownloaderfortiktok.snaptik.R;

import app.ui.common.ViewBindingAdapters;

public class DialogBottomSheetBindingImpl extends DialogBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the views with ids are listed here. Slots 0 and 1, the container and the cancel
        // layout, are not in this table and are filled from the views' binding tags instead.
        sViewsWithIds.put(R.id.coordinator, 2);
        sViewsWithIds.put(R.id.touch_outside, 3);
        sViewsWithIds.put(R.id.design_bottom_sheet, 4);
        sViewsWithIds.put(R.id.cancel_button, 5);
    }
    // Previous value handed to the insets adapter; false until the first binding pass.
    private boolean mOldBooleanTrue;

    public DialogBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the superclass constructor. For example, bindings[1] becomes
        // cancelLayout and bindings[0], the root, becomes container.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.view.View) bindings[3]
            );
        // Clearing the tags on the two tag-mapped views leaves their view tags free once mapping
        // is done.
        this.cancelLayout.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and reset under the lock, so a concurrent invalidateAll either lands
        // before this copy or leaves the flag set for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x1 is used, so any invalidation reruns the adapter. On the first pass
        // mOldBooleanTrue is false and is passed as the old value. Later passes after
        // invalidateAll pass true.
        if ((dirtyFlags & 0x1L) != 0) {
                ViewBindingAdapters.bindPaddingSystemWindowInsets(this.cancelLayout, false, mOldBooleanTrue, false, true);
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Recording the value just applied lets the next pass hand the adapter its previous
            // value.
            mOldBooleanTrue = true;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
