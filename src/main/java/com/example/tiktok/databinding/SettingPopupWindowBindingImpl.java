/*
 * Concrete binding for the settings popup. A static table maps each child's view id to a slot
 * number. mapBindings uses that table while walking the root to fill a 16-entry array, with slot 0
 * for the root CardView and slots 1 to 15 for the children. The private constructor then passes
 * those slots to the base class in its parameter order. With no variables or observed fields, a
 * rebind only clears the dirty flag: invalidateAll sets it and requests a rebind, executeBindings
 * resets it, and hasPendingBindings reports whether it is still set.
 */
package com.example.tiktok.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SettingPopupWindowBindingImpl extends SettingPopupWindowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers must agree with the indices read in the private constructor. For
        // example, rate_btn is slot 1, and the constructor passes bindings[1] as rateBtn.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.rate_btn, 1);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.auto_download_btn, 2);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.dark_mode_btn, 3);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.disclaimer_btn, 4);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.privacy_btn, 5);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.fanpage_btn, 6);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.update_btn, 7);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.line_rate_us, 8);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.line_auto_download, 9);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.line_dark_mode, 10);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.line_disclaimer, 11);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.line_update_app, 12);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.line_fanpage, 13);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.auto_download_switch, 14);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.dark_mode_switch, 15);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView rootCardView;

    public SettingPopupWindowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size: one slot for the root plus the fifteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SettingPopupWindowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields. The casts reorder slots into the base class's parameter
        // order: bindings[2] (auto_download_btn) comes first as autoDownloadBtn, while bindings[1]
        // (rate_btn) comes second to last as rateBtn.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Slot 0 holds the root itself, which must be a CardView or this cast throws.
        this.rootCardView = (androidx.cardview.widget.CardView) bindings[0];
        // The root's tag is cleared, then setRootTag attaches this binding to the root view.
        this.rootCardView.setTag(null);
        setRootTag(root);
        // Leaves the binding marked dirty with a rebind scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only a single bit is used, because there is nothing to track one by one.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones starting value, counts as pending.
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
        // Nothing is observed, so a field change notification never causes a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so executing only clears the flags.
        // hasPendingBindings then returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
