/*
 * Binds the home fragment layout, which has no variables. Its only binding step applies system
 * window insets as padding to the root ConstraintLayout. Six child views are mapped by id through
 * sViewsWithIds and passed to the base constructor by slot. A single dirty bit, 0x1, set by
 * invalidateAll and cleared under synchronized(this) in executeBindings, gates the insets call.
 * mOldBooleanTrue is false for the first call and true after it.
 */
package com.example.tiktok.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.videodownloaderfortiktok.snaptik.R;

import app.ui.common.ViewBindingAdapters;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the bindings array that the private constructor reads back.
        // For example, list_rv maps to 5 and is cast from bindings[5] to the RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_name, 1);
        sViewsWithIds.put(R.id.present, 2);
        sViewsWithIds.put(R.id.trigger_ad_icon, 3);
        sViewsWithIds.put(R.id.more, 4);
        sViewsWithIds.put(R.id.list_rv, 5);
        sViewsWithIds.put(R.id.line_horizontal, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Becomes true at the end of the first executeBindings and never returns to false.
     */
    private boolean mOldBooleanTrue;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots cover the root at index 0 plus the six mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
               // 0x1 is the only flag here, so invalidating marks the whole binding dirty.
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
        // The local field count is 0, so no observed field exists and none can trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means an invalidateAll arriving during the
            // insets call sets the bit again and gets another pass.
            mDirtyFlags = 0;
        }
        // the previous value is false only on the first binding
        if ((dirtyFlags & 0x1L) != 0) {
            // Only the second argument changes between calls; the three trailing booleans are
            // fixed literals.
            ViewBindingAdapters.bindPaddingSystemWindowInsets(this.mboundView0, mOldBooleanTrue, false, true, false);
        }
        if ((dirtyFlags & 0x1L) != 0) {
                    // Assigned after the adapter call, so that call still receives false the first
                    // time through.
                    mOldBooleanTrue = true;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
