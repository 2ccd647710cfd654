/*
 * Abstract data-binding class for the settings popup layout, exposing fifteen child views as final
 * fields: seven text views, two switches and six plain views. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.setting_popup_window. Both bind overloads reach
 * ViewDataBinding.bind with that same layout id. The shorter overloads only add DataBindingUtil's
 * default component. A subclass must pass the child views to the constructor in exactly its
 * parameter order.
 */
package com.example.tiktok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videodownloaderfortiktok.snaptik.R;

public abstract class SettingPopupWindowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView autoDownloadBtn;

  @NonNull
  public final SwitchCompat autoDownloadSwitch;

  @NonNull
  public final AppCompatTextView darkModeBtn;

  @NonNull
  public final SwitchCompat darkModeSwitch;

  @NonNull
  public final AppCompatTextView disclaimerBtn;

  @NonNull
  public final AppCompatTextView fanpageBtn;

  @NonNull
  public final View lineAutoDownload;

  @NonNull
  public final View lineDarkMode;

  @NonNull
  public final View lineDisclaimer;

  @NonNull
  public final View lineFanpage;

  @NonNull
  public final View lineRateUs;

  @NonNull
  public final View lineUpdateApp;

  @NonNull
  public final AppCompatTextView privacyBtn;

  @NonNull
  public final AppCompatTextView rateBtn;

  @NonNull
  public final AppCompatTextView updateBtn;

  /**
   * The children are ordered by field name, not by where they sit in the layout. _localFieldCount
   * is passed unchanged to ViewDataBinding.
   */
  public SettingPopupWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView autoDownloadBtn, SwitchCompat autoDownloadSwitch,
      AppCompatTextView darkModeBtn, SwitchCompat darkModeSwitch, AppCompatTextView disclaimerBtn,
      AppCompatTextView fanpageBtn, View lineAutoDownload, View lineDarkMode, View lineDisclaimer,
      View lineFanpage, View lineRateUs, View lineUpdateApp, AppCompatTextView privacyBtn,
      AppCompatTextView rateBtn, AppCompatTextView updateBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoDownloadBtn = autoDownloadBtn;
    this.autoDownloadSwitch = autoDownloadSwitch;
    this.darkModeBtn = darkModeBtn;
    this.darkModeSwitch = darkModeSwitch;
    this.disclaimerBtn = disclaimerBtn;
    this.fanpageBtn = fanpageBtn;
    this.lineAutoDownload = lineAutoDownload;
    this.lineDarkMode = lineDarkMode;
    this.lineDisclaimer = lineDisclaimer;
    this.lineFanpage = lineFanpage;
    this.lineRateUs = lineRateUs;
    this.lineUpdateApp = lineUpdateApp;
    this.privacyBtn = privacyBtn;
    this.rateBtn = rateBtn;
    this.updateBtn = updateBtn;
  }

  @NonNull
  public static SettingPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, so the layout is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attach choice and only fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which binding is produced; root and attachToRoot decide where the
    // inflated view is placed.
    return ViewDataBinding.<SettingPopupWindowBinding>inflateInternal(inflater, R.layout.setting_popup_window, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SettingPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no root and no attaching.
    return ViewDataBinding.<SettingPopupWindowBinding>inflateInternal(inflater, R.layout.setting_popup_window, null, false, component);
  }

  public static SettingPopupWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingPopupWindowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from setting_popup_window, since ViewDataBinding.bind
    // is asked for that layout id.
    return (SettingPopupWindowBinding)bind(component, view, R.layout.setting_popup_window);
  }
}
