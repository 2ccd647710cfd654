/*
 * Binds the audio fragment's five views to the single isEmpty variable. When it is true, the
 * empty-state views show and the list is hidden; otherwise the reverse. State is a two-bit dirty
 * mask guarded by synchronized(this): 0x1 marks isEmpty changed and 0x2 marks a full invalidate.
 * setIsEmpty and invalidateAll set bits and request a rebind. executeBindings later copies and
 * clears the mask under the lock, then applies visibility outside it. The constructor calls
 * invalidateAll, so the first pass applies visibility even if isEmpty was never set.
 */
package com.example.tiktok.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.common.ViewBindingAdapters;

public class FragmentAudioBindingImpl extends FragmentAudioBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAudioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree and fills a 6-slot array. Slots 0 to 5 are read by the
        // casts in the private constructor, for example slot 1 for the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAudioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate each view, leaving the views untagged.
        this.iconNoVideo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nativeEmpty.setTag(null);
        this.recyclerView.setTag(null);
        this.txtDetail.setTag(null);
        this.txtNoVideo.setTag(null);
        // Stores this binding on the root view, so a later lookup on the same view finds this
        // object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so a pending 0x1 bit is dropped. 0x2 still passes
                // the 0x3 test in executeBindings, so visibility is reapplied anyway.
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
        // 2 is the same id passed to notifyPropertyChanged below. Any other id returns false,
        // telling the caller that this layout has no such variable.
        if (2 == variableId) {
            // Anything other than a Boolean or null throws ClassCastException here.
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
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear that property 2 changed before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is ever registered and there is nothing to
        // react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setIsEmpty that arrives during the view updates
            // sets a fresh bit and gets its own pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean isEmpty = mIsEmpty;

        boolean isEmpty1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsEmptyInvertedIsEmpty = false;

        if ((dirtyFlags & 0x3L) != 0) {
                    // safeUnbox turns null into false. So isEmpty == null hides the icon, card and
                    // texts, and shows the RecyclerView.
                    isEmpty1 = androidx.databinding.ViewDataBinding.safeUnbox(isEmpty);
                    // The negation is already a primitive boolean, so this safeUnbox only returns
                    // it unchanged.
                    androidxDatabindingViewDataBindingSafeUnboxIsEmptyInvertedIsEmpty = androidx.databinding.ViewDataBinding.safeUnbox(!isEmpty1);
        }
        // the empty state views show when the list is empty, the list otherwise
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.bindVisibleIf(this.iconNoVideo, isEmpty1);
            ViewBindingAdapters.bindVisibleIf(this.nativeEmpty, isEmpty1);
            ViewBindingAdapters.bindVisibleIf(this.recyclerView, androidxDatabindingViewDataBindingSafeUnboxIsEmptyInvertedIsEmpty);
            ViewBindingAdapters.bindVisibleIf(this.txtDetail, isEmpty1);
            ViewBindingAdapters.bindVisibleIf(this.txtNoVideo, isEmpty1);
        }
    }
    /* flag mapping
        flag 0 (0x1L): isEmpty
        flag 1 (0x2L): null
    flag mapping end*/
}
