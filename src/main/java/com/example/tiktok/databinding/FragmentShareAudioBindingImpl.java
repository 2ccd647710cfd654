/*
 * Binds the audio share layout. It locates the views, records which variables changed in a bit
 * mask, and pushes DownloadInfo fields and the play flag into the widgets. setAudio and setIsPlay
 * store the value, set their dirty bit under the object lock and request a rebind. executeBindings
 * later takes and clears the mask in one locked step and updates only the views whose inputs are
 * marked. Construction ends with invalidateAll, so the first pass fills every bound view even
 * before any variable is set.
 */
package com.example.tiktok.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.example.tiktok.ui.audio.CircleProgressView;
import com.videodownloaderfortiktok.snaptik.R;

import model.DownloadInfo;

import app.ui.binding.BindingAdapters;

import app.ui.common.ViewBindingAdapters;

public class FragmentShareAudioBindingImpl extends FragmentShareAudioBinding  {

    /**
     * There are no included sub-layouts, so mapBindings resolves every slot from this layout
     * alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.parent_layout, 6);
        sViewsWithIds.put(R.id.card_audio_img, 7);
        sViewsWithIds.put(R.id.audio_bg, 8);
        sViewsWithIds.put(R.id.progress, 9);
        sViewsWithIds.put(R.id.card_type_txt, 10);
        sViewsWithIds.put(R.id.native_layout_stack, 11);
        sViewsWithIds.put(R.id.native_container, 12);
        sViewsWithIds.put(R.id.line_content, 13);
        sViewsWithIds.put(R.id.set_btn, 14);
        sViewsWithIds.put(R.id.line_between_item_set_to_copy, 15);
        sViewsWithIds.put(R.id.copy_btn, 16);
        sViewsWithIds.put(R.id.line_between_item_copy_to_share, 17);
        sViewsWithIds.put(R.id.share_btn, 18);
        sViewsWithIds.put(R.id.line_between_share_to_delete, 19);
        sViewsWithIds.put(R.id.delete_btn, 20);
        sViewsWithIds.put(R.id.progress_bar, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentShareAudioBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        // 22 is the size of the bindings array, one entry for each slot from 0 to 21 used by the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private FragmentShareAudioBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Each cast must match the widget type at that slot. Arguments follow the base
        // constructor's order, not slot order; for example, slot 8 feeds audioBg first.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[8]
                , (AppCompatImageView) bindings[2]
                , (CardView) bindings[7]
                , (AppCompatTextView) bindings[10]
                , (AppCompatImageView) bindings[3]
                , (AppCompatTextView) bindings[16]
                , (AppCompatTextView) bindings[20]
                , (AppCompatTextView) bindings[5]
                , (View) bindings[17]
                , (View) bindings[15]
                , (View) bindings[19]
                , (View) bindings[13]
                , (FrameLayout) bindings[12]
                , (ConstraintLayout) bindings[11]
                , (ConstraintLayout) bindings[6]
                , (CircleProgressView) bindings[9]
                , (ProgressBar) bindings[21]
                , (AppCompatTextView) bindings[14]
                , (AppCompatTextView) bindings[18]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[4]
        );
        // These tags served only to locate the views during mapBindings, and they are cleared once
        // the references are held.
        this.audioIv.setTag(null);
        this.controllerIv.setTag(null);
        this.durationTxt.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.userName.setTag(null);
        // Marks the root with this binding, so DataBindingUtil.getBinding on the same view can
        // return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. Because executeBindings tests 0x5 and 0x6, this
                // bit alone triggers both the audio fields and the play icon.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, whether from a setter or from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 5 and 1 are the only variables this layout accepts. Any other id returns false, so
        // the caller knows nothing was applied, and a value of the wrong type throws
        // ClassCastException.
        if (5 == variableId) {
            setIsPlay((Boolean) variable);
        }
        else if (1 == variableId) {
            setAudio((DownloadInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAudio(@Nullable DownloadInfo Audio) {
        // notifyPropertyChanged informs listeners registered on this binding; the widgets
        // themselves wait for executeBindings.
        this.mAudio = Audio;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setIsPlay(@Nullable Boolean IsPlay) {
        this.mIsPlay = IsPlay;
        synchronized(this) {
            // Bit 0x1 is shared by no other variable, so toggling play never forces the audio
            // fields to be rewritten.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, nothing is observed, so a field change never marks anything
        // dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a setter that races this pass sets its
        // bit afresh and schedules another pass, and the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, after a completed pass, setIsPlay(true) leaves the mask at 0x1. Then 0x1 &
        // 0x5 is nonzero and 0x1 & 0x6 is zero, so only the controller icon changes.
        java.lang.Boolean isPlay = mIsPlay;
        String audioThumb = null;
        long audioDuration = 0;
        java.lang.String audioSingerName = null;
        java.lang.String audioTitle = null;
        boolean isPlayBoolean = false;
        DownloadInfo audio = mAudio;

        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox turns a null flag into false, which selects the play icon.
            isPlayBoolean = ViewDataBinding.safeUnbox(isPlay);
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null item, the values keep their defaults: null URL, duration 0, null
                // title and null name.
                if (audio != null) {
                    // read audio.caption
                    audioTitle = audio.caption;
                    // read audio.thumbnailUrl
                    audioThumb = audio.thumbnailUrl;
                    // read audio.userName
                    audioSingerName = audio.userName;
                    // read audio.duration
                    audioDuration = audio.duration;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapters.loadImageUrl(this.audioIv, audioThumb);
            BindingAdapters.setDuration(this.durationTxt, audioDuration);
            TextViewBindingAdapter.setText(this.title, audioTitle);
            // A null name skips the write, so userName keeps its previous text; a name abc is
            // shown as "@ abc".
            if (audioSingerName != null) {
                this.userName.setText("@ " + audioSingerName);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.controllerIv.setImageResource(isPlayBoolean ? R.drawable.share_audio_pause_icon : R.drawable.share_audio_play_icon);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isPlay
        flag 1 (0x2L): audio
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
