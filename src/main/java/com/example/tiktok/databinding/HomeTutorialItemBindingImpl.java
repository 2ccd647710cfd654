/*
 * Concrete binding for home_tutorial_item that has no binding expressions. The constructor maps
 * every child view by id into fixed slots, passes them to the superclass and tags the root.
 * executeBindings has nothing to apply beyond clearing the dirty flag. setVariable accepts any id,
 * and the only state is the dirty flag, which each method reads or writes inside
 * synchronized(this).
 */
package com.example.tiktok.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videodownloaderfortiktok.snaptik.R;

public class HomeTutorialItemBindingImpl extends HomeTutorialItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each of the twelve child views is mapped by id to slots 1 to 12. Slot 0 is the root, so
        // mapBindings needs 13 slots.
        sViewsWithIds.put(R.id.view_top_gradient, 1);
        sViewsWithIds.put(R.id.parent_ct, 2);
        sViewsWithIds.put(R.id.header_tutorial_tv, 3);
        sViewsWithIds.put(R.id.expand_iv, 4);
        sViewsWithIds.put(R.id.expand_ct, 5);
        sViewsWithIds.put(R.id.number_1_tv, 6);
        sViewsWithIds.put(R.id.number_2_tv, 7);
        sViewsWithIds.put(R.id.number_3_tv, 8);
        sViewsWithIds.put(R.id.number_4_tv, 9);
        sViewsWithIds.put(R.id.number_done_tv, 10);
        sViewsWithIds.put(R.id.open_tiktok, 11);
        sViewsWithIds.put(R.id.view_bottom_gradient, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HomeTutorialItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 covers slots 0 to 12, including the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private HomeTutorialItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order. For example, slot 5
        // goes first into expandCt and slot 1 last into viewTopGradient.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once the root has been located.
        this.mboundView0.setTag(null);
        // Tags the root with this binding so the binding can later be retrieved from the view.
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, even though nothing needs applying.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever used here, replacing the all-ones initial value.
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
        // Returns true for any id and ignores the value. No variable field exists to store it.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered, matching the 0 passed as the
        // local field count.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag, so hasPendingBindings reports false after this call.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
