/*
 * Holds typed references to the eight views of the download fragment layout: an app bar, a title,
 * sort and search image buttons, a tab layout, a view pager, a FrameLayout and a plain View. It
 * declares no bindable variables, so it only locates views. The shorter bind and inflate overloads
 * fill in DataBindingUtil's default component and delegate. The longest forms call
 * ViewDataBinding.bind or inflateInternal with R.layout.fragment_download and cast the result to
 * this abstract type, so the concrete subclass comes from the data binding runtime.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.videodownloaderfortiktok.snaptik.R;

public abstract class FragmentDownloadBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final FrameLayout present;

    @NonNull
    public final AppCompatImageView searchBtn;

    @NonNull
    public final AppCompatImageView sortBtn;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final View triggerAdIcon;

    @NonNull
    public final ViewPager viewPager;

    public FragmentDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appbar, FrameLayout present, AppCompatImageView searchBtn,
            AppCompatImageView sortBtn, TabLayout tabLayout, AppCompatTextView title,
            View triggerAdIcon, ViewPager viewPager) {
        // The subclass passes 0 here, so no observable fields are tracked for this layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.present = present;
        this.searchBtn = searchBtn;
        this.sortBtn = sortBtn;
        this.tabLayout = tabLayout;
        this.title = title;
        this.triggerAdIcon = triggerAdIcon;
        this.viewPager = viewPager;
    }

    public static FragmentDownloadBinding bind(@NonNull View view) {
        // Uses the default component, which stays null unless the app set one through
        // DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDownloadBinding bind(@NonNull View view, @Nullable Object component) {
        // R.layout.fragment_download tells the runtime which layout the view came from, and the
        // result is cast to this class.
        return (FragmentDownloadBinding)bind(component, view, R.layout.fragment_download);
    }

    @NonNull
    public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout params for the inflated tree; attachToRoot decides whether the tree
        // is also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentDownloadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_download, root, attachToRoot,
                component);
    }

    @Deprecated
    @NonNull
    public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null root and false, nothing is attached, and the caller must place getRoot() in
        // a container.
        return (FragmentDownloadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_download, null, false,
                component);
    }
}
