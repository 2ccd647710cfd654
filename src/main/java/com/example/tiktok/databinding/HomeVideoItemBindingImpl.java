/*
 * Fills the HomeVideoItemBinding fields by walking an inflated home_video_item tree once and
 * casting each view it finds to its field type. A static SparseIntArray maps each view id to a
 * slot in a 20-entry array. mapBindings fills those slots, with slot 0 for the root layout, and
 * the private constructor passes them to the superclass in field order. No variables or observable
 * fields are bound, so the cycle of invalidateAll, requestRebind and executeBindings only sets and
 * clears one dirty flag.
 */
package com.example.tiktok.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HomeVideoItemBindingImpl extends HomeVideoItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here must match the indexes the private constructor reads; for example
        // bottom_gradient is slot 19 and becomes the bottomGradient argument. Slot 0 is not listed
        // because it is kept for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.top_gradient, 1);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.parent_layout, 2);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.card_video_img, 3);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.video_img, 4);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.play_img, 5);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.duration_bg, 6);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.duration_video_txt, 7);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.title, 8);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.user_name, 9);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.padding_view, 10);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.no_watermark_view_group, 11);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.watermark_view_group, 12);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.cover_download_btn, 13);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.cover_downloaded_icon_img, 14);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.cover_downloaded_txt, 15);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.music_download_btn, 16);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.music_downloaded_icon_img, 17);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.music_downloaded_txt, 18);
        sViewsWithIds.put(com.videodownloaderfortiktok.snaptik.R.id.bottom_gradient, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HomeVideoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is slot 0 plus the nineteen ids above; the array must be large enough to hold index
        // 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private HomeVideoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, which is why slot 19
        // comes first as bottomGradient. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.view.View) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.view.View) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (com.example.tiktok.ui.home.VideoDownloadStatusLayout) bindings[11]
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.example.tiktok.ui.home.VideoDownloadStatusLayout) bindings[12]
            );
        // Slot 0 is the root ConstraintLayout; it has no field in the superclass and is kept only
        // in this private field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag on the root layout once mapBindings has used the tags to find
        // views.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later bind on that view can find it.
        setRootTag(root);
        // Marks the binding dirty and asks for a pass, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings reads and executeBindings clears
        // under the same monitor.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock and asks the base class to schedule a binding pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag counts as pending. The field starts as all ones, so a new binding is
        // already pending before invalidateAll sets it to 1.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored: each id and value is ignored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, a change notification never changes the dirty flag.
        return false;
    }

    @Override
    public void executeBindings() {
        // No view is written; the pass only clears the flag, after which hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
