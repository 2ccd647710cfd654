/*
 * Concrete binding for home_state_item that shows views according to the current LoadStatus.
 * setState records the value, sets a dirty bit and requests a rebind. executeBindings later copies
 * and clears the dirty bits under the object lock. It then compares the state with four LoadStatus
 * values and calls ViewBindingAdapters.bindGoneIf for twelve views in four groups. The flag is
 * true for each group whose state does not match. mDirtyFlags is the state shared by the setters,
 * invalidateAll, hasPendingBindings and executeBindings, and each of these methods reads or writes
 * it inside synchronized(this).
 */
package com.example.tiktok.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videodownloaderfortiktok.snaptik.R;

import app.download.model.LoadStatus;

import app.ui.common.ViewBindingAdapters;

public class HomeStateItemBindingImpl extends HomeStateItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of the three views that have no binding expression to slots 13 to 15 of the
        // bindings array. The constructor casts those slots into topGradient, parentCl and
        // bottomGradient.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_gradient, 13);
        sViewsWithIds.put(R.id.parent_cl, 14);
        sViewsWithIds.put(R.id.bottom_gradient, 15);
    }
    /**
     * The layout's root, taken from slot 0. It is kept only so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HomeStateItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 16 slots, one for each index from 0 to 15 used by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private HomeStateItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, consistent with onFieldChange always returning false.
        // The casts follow the superclass parameter order, not slot order, so reordering them
        // would put views in the wrong fields.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.example.tiktok.ui.TiktokLoadingView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.view.View) bindings[13]
            );
        // Clears the tag of each view that has a binding expression once the view has been
        // located.
        this.errorLinkBtn.setTag(null);
        this.errorLinkImg.setTag(null);
        this.errorLinkTxt.setTag(null);
        this.loadingPg.setTag(null);
        this.loadingSubText.setTag(null);
        this.loadingText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.networkBtn.setTag(null);
        this.networkErrorImg.setTag(null);
        this.networkErrorTxt.setTag(null);
        this.nodataBtn.setTag(null);
        this.nodataImg.setTag(null);
        this.nodataTxt.setTag(null);
        // Tags the root with this binding so the binding can later be retrieved from the view.
        setRootTag(root);
        // Forces a first pass while mState is still null. All four comparisons are then true, so
        // every group gets bindGoneIf(view, true).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with bit 0x2, which setState never sets.
                // executeBindings tests the 0x3 mask, so either bit alone triggers the visibility
                // update.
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
        // 7 is the only variable id this binding routes to setState. Any other id returns false,
        // telling the caller the value was not applied.
        if (7 == variableId) {
            // The cast throws ClassCastException for a non-LoadStatus value, while null passes
            // through and hides all four groups on the next pass.
            setState((LoadStatus) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable LoadStatus State) {
        // The field is written before the dirty bit is set, so a pass triggered by that bit reads
        // the new value.
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 7, the same id that setVariable routes here, before the
        // rebind is requested.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setState that arrives during this pass
            // sets fresh bits for the next pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so all four comparisons below use the same value even if setState
        // runs concurrently.
        LoadStatus state = mState;
        boolean stateErrorInternetItemsVisibilityState = false;
        boolean stateErrorNoDataItemsVisibilityState = false;
        boolean stateLoadingItemsVisibilityState = false;
        boolean stateNotSupportedItemsVisibilityState = false;

        // Example: state LOADING makes the loading flag false and the other three true. Only the
        // loading views then receive false from bindGoneIf.
        if ((dirtyFlags & 0x3L) != 0) {
                // Enum values are compared by reference. A null state, or any state other than
                // these four, makes all four flags true.
                stateErrorInternetItemsVisibilityState = (state) != (LoadStatus.ERROR_INTERNET);
                stateErrorNoDataItemsVisibilityState = (state) != (LoadStatus.ERROR_NO_DATA);
                stateLoadingItemsVisibilityState = (state) != (LoadStatus.LOADING);
                stateNotSupportedItemsVisibilityState = (state) != (LoadStatus.NOT_SUPPORT);
        }
        // This is the same mask as above, so views are touched only when the state changed or
        // invalidateAll ran.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.bindGoneIf(this.errorLinkBtn, stateNotSupportedItemsVisibilityState);
            ViewBindingAdapters.bindGoneIf(this.errorLinkImg, stateNotSupportedItemsVisibilityState);
            ViewBindingAdapters.bindGoneIf(this.errorLinkTxt, stateNotSupportedItemsVisibilityState);
            ViewBindingAdapters.bindGoneIf(this.loadingPg, stateLoadingItemsVisibilityState);
            ViewBindingAdapters.bindGoneIf(this.loadingSubText, stateLoadingItemsVisibilityState);
            ViewBindingAdapters.bindGoneIf(this.loadingText, stateLoadingItemsVisibilityState);
            ViewBindingAdapters.bindGoneIf(this.networkBtn, stateErrorInternetItemsVisibilityState);
            ViewBindingAdapters.bindGoneIf(this.networkErrorImg, stateErrorInternetItemsVisibilityState);
            ViewBindingAdapters.bindGoneIf(this.networkErrorTxt, stateErrorInternetItemsVisibilityState);
            ViewBindingAdapters.bindGoneIf(this.nodataBtn, stateErrorNoDataItemsVisibilityState);
            ViewBindingAdapters.bindGoneIf(this.nodataImg, stateErrorNoDataItemsVisibilityState);
            ViewBindingAdapters.bindGoneIf(this.nodataTxt, stateErrorNoDataItemsVisibilityState);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
