/*
 * Binds one home list row to a download state. The constructor maps the inflated views into a
 * 32-slot array and passes them to the base class. setState or setVariable stores the state and
 * raises a dirty bit, and requestRebind later runs executeBindings. That method snapshots and
 * clears the bits under the object lock, then hands each view to BindingAdapters.setHomeItemState
 * with the current state and a constant shared by its view group. The pause button is the one view
 * styled inline here, switching between pause and resume text, colour and icon.
 */
package com.example.tiktok.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.BindingAdapters;
import app.ui.common.AndroidUtils;
import app.download.model.DownloadState;

import com.videodownloaderfortiktok.snaptik.R;

/**
 * mState is inherited rather than declared here; setState writes it and executeBindings reads it.
 */
public class HomeAudioItemBindingImpl extends HomeAudioItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts, mapBindings resolves every view either by its binding tag or
        // through the id table below.
        sIncludes = null;
        // Maps view ids to slots 23 to 31 of the bindings array. Slot 0 (the root) and slots 1 to
        // 22 come from tagged views, which is why exactly those 23 get setTag(null) in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_gradient, 23);
        sViewsWithIds.put(R.id.parent_layout, 24);
        sViewsWithIds.put(R.id.card_video_cv, 25);
        sViewsWithIds.put(R.id.audio_img, 26);
        sViewsWithIds.put(R.id.play_img, 27);
        // This id comes from the androidx.media R class rather than the app's, so the title view
        // is matched by that library's id.
        sViewsWithIds.put(androidx.media.R.id.title, 28);
        sViewsWithIds.put(R.id.user_name, 29);
        sViewsWithIds.put(R.id.duration_time_txt, 30);
        sViewsWithIds.put(R.id.bottom_gradient, 31);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HomeAudioItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the slot count, one past the highest index (31) in sViewsWithIds, so every mapped
        // view fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast picks a slot by index, and the argument order must follow the base constructor's
     * parameters. Reordering either side binds the wrong view or fails a cast at runtime.
     */
    private HomeAudioItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields; none are observed, matching onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (android.view.View) bindings[31]
            , (androidx.cardview.widget.CardView) bindings[25]
            , (android.view.View) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (android.view.View) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.example.tiktok.ui.DownloadProgressView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.view.View) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (android.view.View) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            );
        // Clears the lookup tag that mapBindings read; views found by id in slots 23 to 31 are not
        // cleared.
        this.deleteBtn.setTag(null);
        this.desButtonDelete.setTag(null);
        this.desButtonPause.setTag(null);
        this.desButtonSet.setTag(null);
        this.desButtonShare.setTag(null);
        this.downloadBtn.setTag(null);
        this.downloadIcon.setTag(null);
        this.downloadedDeleteBtn.setTag(null);
        this.downloadedDesButtonDelete.setTag(null);
        this.downloadingLayout.setTag(null);
        this.downloadingProgress.setTag(null);
        this.failImg.setTag(null);
        this.failTxt.setTag(null);
        this.lineButton.setTag(null);
        this.lineButtonVertical.setTag(null);
        this.lineVerticalLeft.setTag(null);
        this.lineVerticalRight.setTag(null);
        // The root takes slot 0 and is kept only in this class, not in the base.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pauseResumeBtn.setTag(null);
        this.pendingTxt.setTag(null);
        this.progressPercentTxt.setTag(null);
        this.setBtn.setTag(null);
        this.shareBtn.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Schedules a first pass before any setState call. With state still null, the pause button
        // takes its pause styling.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped. This is harmless because
                // the 0x3 mask in executeBindings rebinds everything for either bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 7 is recognised; any other id returns false, telling the caller this layout has
        // no such variable.
        boolean variableSet = true;
        // 7 is the id of the state variable
        if (7 == variableId) {
            setState((DownloadState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable DownloadState State) {
        // The field is written outside the lock; only the dirty bit is synchronized.
        this.mState = State;
        synchronized(this) {
            // ORs in flag 0x1, so an earlier invalidate bit survives until executeBindings
            // consumes both.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 7 before the rebind is scheduled.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock. A setState arriving mid-pass then sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The state is read once after the snapshot, and every view below is bound from this same
        // value.
        DownloadState state = mState;
        // These zero defaults stay only when no flag is set, and then nothing below runs.
        int stateDefaultViewVisible = 0;
        int stateShareAndSetVisible = 0;
        int stateDownloadViewsVisible = 0;
        int stateProgressPercentVisible = 0;
        int statePendingVisible = 0;
        int stateFailViewsVisible = 0;
        int stateLineBtnVisible = 0;

        // Mask 0x3 covers flag 0 (setState) and flag 1 (invalidateAll); either one rebinds every
        // view.
        if ((dirtyFlags & 0x3L) != 0) {
            // Each constant goes to a whole group of views, so changing one value changes them
            // all. For example, stateShareAndSetVisible feeds the set, share, downloaded-delete
            // and vertical-line views.
            stateDefaultViewVisible = 0x111010;
            stateShareAndSetVisible = 0x1000000;
            stateDownloadViewsVisible = 0x1;
            stateProgressPercentVisible = 0x11000;
            statePendingVisible = 0x11010;
            stateFailViewsVisible = 0x100000;
            stateLineBtnVisible = 0x1111010;
        }
        // Same mask as above, so the constants just assigned are always in place when this block
        // runs.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setHomeItemState(this.deleteBtn, state, stateDefaultViewVisible);
            BindingAdapters.setHomeItemState(this.desButtonDelete, state, stateDefaultViewVisible);
            // pause button shows "resume" while the download is paused or failed
            int pauseIconRes;
            // A null state fails both comparisons and gets the pause styling, as does any state
            // other than PAUSED or ERROR.
            if (state != DownloadState.PAUSED && state != DownloadState.ERROR) {
                this.desButtonPause.setText(R.string.pause);
                this.desButtonPause.setTextColor(
                    ContextCompat.getColor(this.desButtonPause.getContext(), R.color.item_catch_pause_color));
                pauseIconRes = R.drawable.home_item_pause_icon;
            }
            else {
                this.desButtonPause.setText(R.string.resume);
                this.desButtonPause.setTextColor(
                    ContextCompat.getColor(this.desButtonPause.getContext(), R.color.item_catch_resume_color));
                pauseIconRes = R.drawable.home_item_resume_icon;
            }
            // Places the chosen icon on the left only; the padding set next keeps the text spaced
            // from it.
            this.desButtonPause.setCompoundDrawablesWithIntrinsicBounds(pauseIconRes, 0, 0, 0);
            Context pauseContext = this.desButtonPause.getContext();
            this.desButtonPause.setCompoundDrawablePadding(AndroidUtils.fourDpInPx(pauseContext));
            // Text and icon are already set when the pause button reaches the shared adapter call.
            BindingAdapters.setHomeItemState(this.desButtonPause, state, stateDefaultViewVisible);
            BindingAdapters.setHomeItemState(this.desButtonSet, state, stateShareAndSetVisible);
            BindingAdapters.setHomeItemState(this.desButtonShare, state, stateShareAndSetVisible);
            BindingAdapters.setHomeItemState(this.downloadBtn, state, stateDownloadViewsVisible);
            BindingAdapters.setHomeItemState(this.downloadIcon, state, stateDownloadViewsVisible);
            BindingAdapters.setHomeItemState(this.downloadedDeleteBtn, state, stateShareAndSetVisible);
            BindingAdapters.setHomeItemState(this.downloadedDesButtonDelete, state, stateShareAndSetVisible);
            BindingAdapters.setHomeItemState(this.downloadingLayout, state, stateDefaultViewVisible);
            BindingAdapters.setHomeItemState(this.downloadingProgress, state, statePendingVisible);
            BindingAdapters.setHomeItemState(this.failImg, state, stateFailViewsVisible);
            BindingAdapters.setHomeItemState(this.failTxt, state, stateFailViewsVisible);
            BindingAdapters.setHomeItemState(this.lineButton, state, stateLineBtnVisible);
            BindingAdapters.setHomeItemState(this.lineButtonVertical, state, stateDefaultViewVisible);
            BindingAdapters.setHomeItemState(this.lineVerticalLeft, state, stateShareAndSetVisible);
            BindingAdapters.setHomeItemState(this.lineVerticalRight, state, stateShareAndSetVisible);
            BindingAdapters.setHomeItemState(this.pauseResumeBtn, state, stateDefaultViewVisible);
            // pendingTxt gets its text from the state first, then the same per-state call as the
            // other views on the next line.
            BindingAdapters.setTextProgressWithState(
                this.pendingTxt,
                state
            );
            BindingAdapters.setHomeItemState(this.pendingTxt, state, statePendingVisible);
            BindingAdapters.setHomeItemState(this.progressPercentTxt, state, stateProgressPercentVisible);
            BindingAdapters.setHomeItemState(this.setBtn, state, stateShareAndSetVisible);
            BindingAdapters.setHomeItemState(this.shareBtn, state, stateShareAndSetVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): null
    flag mapping end*/
}
