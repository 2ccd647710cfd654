/*
 * Builds a HomeVideoViewGroupLayoutBinding by scanning an inflated home_video_view_group_layout
 * tree once. The static table gives each of 25 view ids a slot from 1 to 25, mapBindings fills a
 * 26-entry array with the root in slot 0, and the private constructor casts each slot to the type
 * of its superclass parameter. The only binding state is the mDirtyFlags word. invalidateAll sets
 * it and requests a pass, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero, all under the instance lock.
 */
package com.example.tiktok.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HomeVideoViewGroupLayoutBindingImpl extends HomeVideoViewGroupLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id's slot must match the index read in the private constructor; for example ad_view
        // is slot 4 and is passed first, as adView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.download_btn, 1);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.download_icon_img, 2);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.download_txt, 3);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.ad_view, 4);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.downloading_layout, 5);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.downloading_title, 6);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.state_icon, 7);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.title, 8);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.downloading_status, 9);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.state_txt, 10);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.status, 11);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.percent, 12);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.progress, 13);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.pause_resume, 14);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.pause_resume_txt, 15);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.cancel, 16);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.cancel_txt, 17);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.play, 18);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.play_txt, 19);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.share, 20);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.share_txt, 21);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.delete, 22);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.delete_txt, 23);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.top_line, 24);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.bottom_line, 25);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HomeVideoViewGroupLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 covers slot 0 for the root plus slots 1 through 25 from the table; this layout has no
        // included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private HomeVideoViewGroupLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: slot 4 is adView, slot 25 is
        // bottomLine, slot 16 is cancel. Casting the wrong slot would throw ClassCastException or
        // store the wrong view. The 0 means no observable fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.view.View) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.view.View) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.view.View) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (com.example.tiktok.ui.DownloadProgressView) bindings[13]
            , (android.view.View) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.view.View) bindings[24]
            );
        // Slot 0 is the root ConstraintLayout, which the superclass has no field for.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root layout's plain tag once the mapping step has used the tags to locate
        // views.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later lookup by that view finds it.
        setRootTag(root);
        // Last step, after all views are stored: marks the binding dirty and requests the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the flag to 1 under the same lock that executeBindings uses to clear it, so a set
        // and a clear cannot interleave.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; the base class decides when the pass runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True for any nonzero value, including the all-ones starting value, until executeBindings
        // has run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept: any id and value is ignored and the method returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields are registered, so this returns false and leaves the dirty flag
        // unchanged.
        return false;
    }

    @Override
    public void executeBindings() {
        // The pass sets no view property; it only resets the flag to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
