/*
 * Holds typed references to the five views of the audio fragment layout and one bindable Boolean,
 * mIsEmpty, that controls them. Each bind and inflate overload ends in either ViewDataBinding.bind
 * or inflateInternal with R.layout.fragment_audio. When no component is given, DataBindingUtil's
 * default component is passed. The result is cast to this abstract type, so the concrete subclass
 * comes from the data binding runtime. Callers change mIsEmpty through the abstract setIsEmpty,
 * which lets the subclass mark the binding dirty and schedule a rebind.
 */
package com.example.tiktok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.videodownloaderfortiktok.snaptik.R;

public abstract class FragmentAudioBinding extends ViewDataBinding {

    @Bindable
    public Boolean mIsEmpty;

    @NonNull
    public final AppCompatImageView iconNoVideo;

    @NonNull
    public final CardView nativeEmpty;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView txtDetail;

    @NonNull
    public final AppCompatTextView txtNoVideo;

    public FragmentAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView iconNoVideo, CardView nativeEmpty, RecyclerView recyclerView,
            AppCompatTextView txtDetail, AppCompatTextView txtNoVideo) {
        // _localFieldCount is the number of observable fields the runtime tracks for this binding;
        // the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconNoVideo = iconNoVideo;
        this.nativeEmpty = nativeEmpty;
        this.recyclerView = recyclerView;
        this.txtDetail = txtDetail;
        this.txtNoVideo = txtNoVideo;
    }

    public static FragmentAudioBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAudioBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the runtime which layout the view tree came from. The returned
        // binding is then cast to this class.
        return (FragmentAudioBinding)bind(component, view, R.layout.fragment_audio);
    }

    @NonNull
    public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentAudioBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_audio, root, attachToRoot,
                component);
    }

    @Deprecated
    @NonNull
    public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null root and false, the inflated tree is not attached to anything, and the
        // caller must add getRoot() to a container.
        return (FragmentAudioBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_audio, null, false,
                component);
    }

    /**
     * An implementation must store the value, set its dirty bit and request a rebind, or the views
     * will not follow the new value.
     */
    public abstract void setIsEmpty(@Nullable Boolean isEmpty);

    @Nullable
    public Boolean getIsEmpty() {
        // Returns null until setIsEmpty has been called; the binding code treats null as false.
        return mIsEmpty;
    }
}
