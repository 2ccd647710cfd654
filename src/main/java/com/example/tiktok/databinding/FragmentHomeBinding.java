/*
 * Holds typed references to the six views of the home fragment layout: an app-name text, an image
 * button, a RecyclerView, two FrameLayouts and a plain View. No bindable variable is declared, so
 * this type only exposes views. The short bind and inflate overloads supply DataBindingUtil's
 * default component and delegate. The long forms call ViewDataBinding.bind or inflateInternal with
 * R.layout.fragment_home and cast the result to this abstract type.
 */
package com.example.tiktok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.videodownloaderfortiktok.snaptik.R;

public abstract class FragmentHomeBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView appName;

    @NonNull
    public final FrameLayout lineHorizontal;

    @NonNull
    public final RecyclerView listRv;

    @NonNull
    public final AppCompatImageView more;

    @NonNull
    public final FrameLayout present;

    @NonNull
    public final View triggerAdIcon;

    public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView appName, FrameLayout lineHorizontal, RecyclerView listRv,
            AppCompatImageView more, FrameLayout present, View triggerAdIcon) {
        // _localFieldCount is how many observable fields the runtime tracks; the subclass passes
        // 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.appName = appName;
        this.lineHorizontal = lineHorizontal;
        this.listRv = listRv;
        this.more = more;
        this.present = present;
        this.triggerAdIcon = triggerAdIcon;
    }

    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the runtime match the view tree to its binding; the result is then
        // cast to this class.
        return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root gives the inflated tree its layout params, and attachToRoot decides whether the
        // tree is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot,
                component);
    }

    @Deprecated
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes no parent and no attach, so the returned root is detached and must be added by
        // the caller.
        return (FragmentHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, null, false,
                component);
    }
}
