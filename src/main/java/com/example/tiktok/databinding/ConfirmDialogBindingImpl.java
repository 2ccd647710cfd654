/*
 * Supplies the concrete binding for confirm_dialog. It maps the inflated views into numbered
 * slots, passes them to ConfirmDialogBinding, and keeps a dirty-flag word that the base class
 * checks to schedule and run bindings. This class binds no variables or observed fields, so
 * executeBindings only clears the flags.
 */
package com.example.tiktok.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.videodownloaderfortiktok.snaptik.R;

public class ConfirmDialogBindingImpl extends ConfirmDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The numbers are slot indexes in the array that mapBindings returns, and slot 0 holds the
        // root CardView. For example, the view with id ok lands in bindings[3], which the
        // constructor passes as the ok argument.
        sViewsWithIds.put(R.id.title_txt, 1);
        sViewsWithIds.put(R.id.view_line_horizontal, 2);
        sViewsWithIds.put(R.id.ok, 3);
        sViewsWithIds.put(R.id.view_line_vertical, 4);
        sViewsWithIds.put(R.id.cancel, 5);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ConfirmDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the root plus the five views listed in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ConfirmDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are declared, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll marks the binding dirty and requests a rebind, so hasPendingBindings
        // returns true until executeBindings clears the flags.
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
            // Any variable id is accepted and true is returned, but nothing is stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Field initializers run after super(...) returns and before the constructor body. This
     * all-ones start value is therefore replaced by 0x1 when invalidateAll runs during
     * construction.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
