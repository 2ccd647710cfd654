/*
 * View binding for the main fragment layout: a LinearLayout root with five text views and a
 * ViewPager. bind looks up the six views in a fixed order and throws a NullPointerException naming
 * the first id it cannot find. inflate loads the layout detached, adds it to the parent if asked,
 * and hands the root to bind.
 */
package com.example.tiktok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.videodownloaderfortiktok.snaptik.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView discover;

  @NonNull
  public final AppCompatTextView download;

  @NonNull
  public final AppCompatTextView home;

  @NonNull
  public final AppCompatTextView search;

  @NonNull
  public final AppCompatTextView trending;

  @NonNull
  public final ViewPager viewPager;

  private FragmentMainBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView discover, @NonNull AppCompatTextView download,
      @NonNull AppCompatTextView home, @NonNull AppCompatTextView search,
      @NonNull AppCompatTextView trending, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.discover = discover;
    this.download = download;
    this.home = home;
    this.search = search;
    this.trending = trending;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached, and the root's layout_ attributes are not applied as layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because the addView below does the attach. A null parent
    // with attachToParent true therefore throws a NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the throw after the block names the view that failed. For
    // example, if home is absent, discover and download are found first, and the message names
    // home.
    int id;
    missingId: {
      id = R.id.discover;
      AppCompatTextView discover = ViewBindings.findChildViewById(rootView, id);
      if (discover == null) {
        break missingId;
      }

      id = R.id.download;
      AppCompatTextView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.home;
      AppCompatTextView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatTextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.trending;
      AppCompatTextView trending = ViewBindings.findChildViewById(rootView, id);
      if (trending == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The generic result is cast to ViewPager at this assignment, so a view of another type
      // under this id throws ClassCastException instead of breaking out.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentMainBinding((LinearLayout) rootView, discover, download, home, search,
          trending, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
