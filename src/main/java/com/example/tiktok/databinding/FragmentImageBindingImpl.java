/*
 * Shows either the list or the empty-state views, depending on isEmpty. The constructor maps the
 * six tagged views, clears their tags and invalidates. setIsEmpty and invalidateAll set bits in
 * mDirtyFlags and request a rebind, and executeBindings then reads and clears the bits and applies
 * the visibility. Bit 0x1 marks a changed isEmpty, and 0x2 a full refresh.
 */
package com.example.tiktok.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.common.ViewBindingAdapters;

public class FragmentImageBindingImpl extends FragmentImageBinding  {

    /**
     * No included layouts or id-only views, so mapBindings fills all six slots from binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at index 0 and the five views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array index and parameter order differ: index 2 is the icon, 5 the card, 1 the list, 4
        // the detail text and 3 the no-video text.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // The binding tags have served mapBindings and are cleared; setRootTag then ties the root
        // to this binding.
        this.iconNoVideo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nativeEmpty.setTag(null);
        this.recyclerView.setTag(null);
        this.txtDetail.setTag(null);
        this.txtNoVideo.setTag(null);
        setRootTag(root);
        // Makes the first pass apply the initial state, where a null isEmpty counts as false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Id 2 is isEmpty; other ids return false so the caller knows the variable was not taken.
        if (2 == variableId) {
            setIsEmpty((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsEmpty(@Nullable Boolean IsEmpty) {
        this.mIsEmpty = IsEmpty;
        synchronized(this) {
            // OR keeps a pending full-refresh bit, so 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared together under the lock, so a set arriving during binding
        // marks bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isEmpty = mIsEmpty;
        boolean androidXDatabindingViewDataBindingSafeUnboxIsEmpty = false;
        boolean androidXDatabindingViewDataBindingSafeUnboxIsEmpty1 = false;

        // Either bit triggers a pass. Example: isEmpty null unboxes to false, so the list gets
        // true and the four empty-state views false; isEmpty true gives the reverse.
        if ((dirtyFlags & 0x3L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isEmpty)
                androidXDatabindingViewDataBindingSafeUnboxIsEmpty = androidx.databinding.ViewDataBinding.safeUnbox(isEmpty);


                // read androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(isEmpty))
                androidXDatabindingViewDataBindingSafeUnboxIsEmpty1 = androidx.databinding.ViewDataBinding.safeUnbox(Boolean.valueOf(!androidXDatabindingViewDataBindingSafeUnboxIsEmpty));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapters.bindVisibleIf(this.iconNoVideo, androidXDatabindingViewDataBindingSafeUnboxIsEmpty);
            ViewBindingAdapters.bindVisibleIf(this.nativeEmpty, androidXDatabindingViewDataBindingSafeUnboxIsEmpty);
            ViewBindingAdapters.bindVisibleIf(this.recyclerView, androidXDatabindingViewDataBindingSafeUnboxIsEmpty1);
            ViewBindingAdapters.bindVisibleIf(this.txtDetail, androidXDatabindingViewDataBindingSafeUnboxIsEmpty);
            ViewBindingAdapters.bindVisibleIf(this.txtNoVideo, androidXDatabindingViewDataBindingSafeUnboxIsEmpty);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isEmpty
        flag 1 (0x2L): null
    flag mapping end*/
}
