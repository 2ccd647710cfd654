/*
 * Binds a share-video screen's views to four nullable inputs: a has-TikTok flag, a loading flag, a
 * watermark flag and a DownloadInfo. Each setter stores its value, sets one bit in mDirtyFlags and
 * schedules a rebind. executeBindings later takes and clears those bits under the object lock and
 * refreshes only the view groups whose inputs changed. While loading, the progress bar is given
 * true and the content and action views false, and the repost pair also needs the TikTok flag. The
 * video fills title, user name, duration and thumbnail, and the watermark flag drives the type
 * label.
 */
package com.example.tiktok.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videodownloaderfortiktok.snaptik.R;

import model.DownloadInfo;

import app.ui.binding.BindingAdapters;

import app.ui.common.ViewBindingAdapters;

public class FragmentShareVideoBindingImpl extends FragmentShareVideoBinding  {

    /**
     * No included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views carry no binding tag and are found by resource id instead. Each id maps to its
     * slot in the bindings array, here slots 19 to 21 of 22.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.play_img, 19);
        sViewsWithIds.put(R.id.duration_bg, 20);
        sViewsWithIds.put(R.id.native_container, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root and fills a 22-slot array with slot 0 holding the root
     * ConstraintLayout. The array is then handed to the private constructor so the super call can
     * cast each slot to its view type.
     */
    public FragmentShareVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentShareVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked. Slot order here must
        // match the parameter order of the FragmentShareVideoBinding constructor, or a cast throws
        // ClassCastException or the wrong view is wired to a field.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.view.View) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.view.View) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[8]
            , (android.widget.FrameLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (android.widget.ProgressBar) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.view.View) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.view.View) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.view.View) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        // Clear the binding tags that mapBindings used to locate each view.
        this.cardTypeTxt.setTag(null);
        this.cardVideoImg.setTag(null);
        this.coppyTextBtn.setTag(null);
        this.coppyTextLine.setTag(null);
        this.deleteBtn.setTag(null);
        this.durationVideoTxt.setTag(null);
        this.lineContent.setTag(null);
        // Slot 0 is the root ConstraintLayout; it has no bound expressions, only its tag cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nativeLayoutStack.setTag(null);
        this.progressBar.setTag(null);
        this.rePostBtn.setTag(null);
        this.rePostLine.setTag(null);
        this.setLiveWallpaperBtn.setTag(null);
        this.setLiveWallpaperLine.setTag(null);
        this.shareBtn.setTag(null);
        this.shareLine.setTag(null);
        this.title.setTag(null);
        this.userName.setTag(null);
        this.videoImg.setTag(null);
        // Stores this binding on the root so a later DataBindingUtil lookup on that view returns
        // it.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing them, leaving only 0x10, the
                // all-inputs bit. Every guard in executeBindings includes 0x10, so each branch
                // runs; for example 0x10 & 0x13 = 0x10, which is non-zero.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any bit set by a setter or invalidateAll has not yet been consumed by
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a value by its numeric id (3, 4, 6 or 8) to the typed setter and returns false for
     * any other id, so the caller knows it was not consumed. A value of the wrong type fails the
     * cast with ClassCastException, while null passes through.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setIsHasTikTok((Boolean) variable);
        }
        else if (4 == variableId) {
            setIsLoading((Boolean) variable);
        }
        else if (6 == variableId) {
            setIsWaterMark((Boolean) variable);
        }
        else if (8 == variableId) {
            setVideo((DownloadInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the value, set its own dirty bit under the lock,
     * notify listeners with the same id used in setVariable, then schedule a rebind. Several calls
     * before the rebind runs merge their bits into one pass.
     */
    @Override
    public void setIsHasTikTok(@Nullable Boolean IsHasTikTok) {
        this.mIsHasTikTok = IsHasTikTok;
        synchronized(this) {
            // Bit 0x1 only overlaps the 0x13 mask, so a change here refreshes just the repost
            // pair.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setIsLoading(@Nullable Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            // Bit 0x2 overlaps both the 0x13 and 0x12 masks, so it refreshes the progress bar, all
            // content views and the repost pair.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setIsWaterMark(@Nullable Boolean IsWaterMark) {
        this.mIsWaterMark = IsWaterMark;
        synchronized(this) {
            // Bit 0x4 overlaps only the 0x14 mask, refreshing the watermark label alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setVideo(@Nullable DownloadInfo Video) {
        this.mVideo = Video;
        synchronized(this) {
            // Bit 0x8 overlaps only the 0x18 mask: title, user name, duration and thumbnail.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so there is no field change to react to.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Applies pending changes by snapshotting the dirty bits, reading the four inputs once, and
     * then computing and applying only the groups whose mask overlaps the snapshot.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the bits under the same lock the setters use means a setter racing
        // with this pass sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isHasTikTok = mIsHasTikTok;
        java.lang.Boolean isLoading = mIsLoading;
        java.lang.Boolean isWaterMark = mIsWaterMark;
        DownloadInfo video = mVideo;
        // Derived values start at false, null or 0. A value is only applied under the same mask
        // that computed it, except the TikTok flag, whose default false is used only when the
        // result is false anyway.
        boolean androidXDatabindingViewDataBindingSafeUnboxIsLoading = false;
        boolean androidXDatabindingViewDataBindingSafeUnboxIsLoading1 = false;
        boolean androidXDatabindingViewDataBindingSafeUnboxIsHasTikTok = false;
        boolean androidXDatabindingViewDataBindingSafeUnboxIsWaterMark = false;
        boolean isLoadingNot = false;
        long durationLong = 0;
        java.lang.String titleStr = null;
        java.lang.String userNameStr = null;
        java.lang.String urlStr = null;
        boolean isLoading1 = false;

        // A null isLoading unboxes to false, so an unset flag counts as not loading.
        if ((dirtyFlags & 0x13L) != 0) {


                // read androidx.databinding.ViewDataBinding.safeUnbox(isLoading)
                androidXDatabindingViewDataBindingSafeUnboxIsLoading = androidx.databinding.ViewDataBinding.safeUnbox(isLoading);
                // read !androidx.databinding.ViewDataBinding.safeUnbox(isLoading)
                isLoadingNot = !androidXDatabindingViewDataBindingSafeUnboxIsLoading;
            if((dirtyFlags & 0x13L) != 0) {
                // Bit 0x40 records that isLoadingNot is true, the only case in which isHasTikTok
                // needs reading.
                if(isLoadingNot) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // Example: isLoading = true gives isLoadingNot = false, so the content views receive
            // false while the progress bar receives true.
            if ((dirtyFlags & 0x12L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isLoadingNot)
                androidXDatabindingViewDataBindingSafeUnboxIsLoading1 = androidx.databinding.ViewDataBinding.safeUnbox(isLoadingNot);
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isWaterMark)
                androidXDatabindingViewDataBindingSafeUnboxIsWaterMark = androidx.databinding.ViewDataBinding.safeUnbox(isWaterMark);
        }
        if ((dirtyFlags & 0x18L) != 0) {



                // With a null video the texts stay null and the duration 0. Those defaults are
                // still pushed to the views below, replacing whatever they showed before.
                if (video != null) {
                    // read video.caption
                    titleStr = video.caption;
                    // read video.thumbnailUrl
                    urlStr = video.thumbnailUrl;
                    // read video.userName
                    userNameStr = video.userName;
                    // read video.duration
                    durationLong = video.duration;
                }
        }
        if ((dirtyFlags & 0x40L) != 0) {

                // Read only when not loading; a null flag leaves the value false.
                if (isHasTikTok != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(isHasTikTok)
                    androidXDatabindingViewDataBindingSafeUnboxIsHasTikTok = androidx.databinding.ViewDataBinding.safeUnbox(isHasTikTok);
                }
        }
        // Example: isLoading null and isHasTikTok true give isLoadingNot true, bit 0x40 set, and
        // isLoading1 true.
        if ((dirtyFlags & 0x13L) != 0) {

            // repost controls show only when not loading and TikTok is installed
            isLoading1 = isLoadingNot ? androidXDatabindingViewDataBindingSafeUnboxIsHasTikTok : false;
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // The watermark flag arrives unboxed, so null is passed as false.
            BindingAdapters.setNoWatermark(this.cardTypeTxt, androidXDatabindingViewDataBindingSafeUnboxIsWaterMark);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Each content view gets the negated loading flag and only the progress bar gets the
            // raw flag, so the two groups always receive opposite values.
            ViewBindingAdapters.bindVisibleIf(this.cardTypeTxt, androidXDatabindingViewDataBindingSafeUnboxIsLoading1);
            ViewBindingAdapters.bindVisibleIf(this.cardVideoImg, androidXDatabindingViewDataBindingSafeUnboxIsLoading1);
            ViewBindingAdapters.bindVisibleIf(this.coppyTextBtn, androidXDatabindingViewDataBindingSafeUnboxIsLoading1);
            ViewBindingAdapters.bindVisibleIf(this.coppyTextLine, androidXDatabindingViewDataBindingSafeUnboxIsLoading1);
            ViewBindingAdapters.bindVisibleIf(this.deleteBtn, androidXDatabindingViewDataBindingSafeUnboxIsLoading1);
            ViewBindingAdapters.bindVisibleIf(this.lineContent, androidXDatabindingViewDataBindingSafeUnboxIsLoading1);
            ViewBindingAdapters.bindVisibleIf(this.nativeLayoutStack, androidXDatabindingViewDataBindingSafeUnboxIsLoading1);
            ViewBindingAdapters.bindVisibleIf(this.progressBar, androidXDatabindingViewDataBindingSafeUnboxIsLoading);
            ViewBindingAdapters.bindVisibleIf(this.setLiveWallpaperBtn, androidXDatabindingViewDataBindingSafeUnboxIsLoading1);
            ViewBindingAdapters.bindVisibleIf(this.setLiveWallpaperLine, androidXDatabindingViewDataBindingSafeUnboxIsLoading1);
            ViewBindingAdapters.bindVisibleIf(this.shareBtn, androidXDatabindingViewDataBindingSafeUnboxIsLoading1);
            ViewBindingAdapters.bindVisibleIf(this.shareLine, androidXDatabindingViewDataBindingSafeUnboxIsLoading1);
            ViewBindingAdapters.bindVisibleIf(this.title, androidXDatabindingViewDataBindingSafeUnboxIsLoading1);
            ViewBindingAdapters.bindVisibleIf(this.userName, androidXDatabindingViewDataBindingSafeUnboxIsLoading1);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The duration is passed as the raw long, and formatting is left to setDuration.
            BindingAdapters.setDuration(this.durationVideoTxt, durationLong);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, userNameStr);
            ViewBindingAdapters.loadImageUrl(this.videoImg, urlStr);
        }
        // Runs on a change to either the loading flag or the TikTok flag, since both feed
        // isLoading1.
        if ((dirtyFlags & 0x13L) != 0) {

            ViewBindingAdapters.bindVisibleIf(this.rePostBtn, isLoading1);
            ViewBindingAdapters.bindVisibleIf(this.rePostLine, isLoading1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isHasTikTok
        flag 1 (0x2L): isLoading
        flag 2 (0x4L): isWaterMark
        flag 3 (0x8L): video
        flag 4 (0x10L): null
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(isLoadingNot) ? null : androidx.databinding.ViewDataBinding.safeUnbox(isLoadingNot)
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(isLoadingNot) ? androidx.databinding.ViewDataBinding.safeUnbox(isHasTikTok) : null
    meaningful subexpressions
        androidx.databinding.ViewDataBinding.safeUnbox(isLoadingNot) ? null : androidx.databinding.ViewDataBinding.safeUnbox(isLoadingNot): {flag 5 (0x20L)}
        androidx.databinding.ViewDataBinding.safeUnbox(isLoadingNot) ? androidx.databinding.ViewDataBinding.safeUnbox(isHasTikTok) : null: {flag 6 (0x40L)}
        null
        !androidx.databinding.ViewDataBinding.safeUnbox(isLoading): {flag 1 (0x2L)}
    flag mapping end*/
}
