/*
 * Turns an inflated layout root into its data-binding object. A layout resource id is first mapped
 * to a small local number through a sparse lookup; that number picks the binding class, and the
 * root view's tag must equal the expected "layout/<name>_0" string or the call throws. getLayoutId
 * runs the other way, from such a tag back to the resource id, through a map built on first use.
 * Layouts outside the 23 known ones yield null or 0 rather than an error.
 */
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.example.tiktok.databinding.ActivityImagePreviewBindingImpl;
import com.example.tiktok.databinding.ActivityMainBindingImpl;
import com.example.tiktok.databinding.ActivityPlayerBindingImpl;
import com.example.tiktok.databinding.ActivitySplashBindingImpl;
import com.example.tiktok.databinding.ConfirmDialogBindingImpl;
import com.example.tiktok.databinding.DialogBottomSheetBindingImpl;
import com.example.tiktok.databinding.FragmentAudioBindingImpl;
import com.example.tiktok.databinding.FragmentDownloadBindingImpl;
import com.example.tiktok.databinding.FragmentHomeBindingImpl;
import com.example.tiktok.databinding.FragmentImageBindingImpl;
import com.example.tiktok.databinding.FragmentPopupCatcherBindingImpl;
import com.example.tiktok.databinding.FragmentShareAudioBindingImpl;
import com.example.tiktok.databinding.FragmentShareVideoBindingImpl;
import com.example.tiktok.databinding.FragmentVideoBindingImpl;
import com.example.tiktok.databinding.HomeAudioItemBindingImpl;
import com.example.tiktok.databinding.HomeFanpageItemBindingImpl;
import com.example.tiktok.databinding.HomeHeaderItemBindingImpl;
import com.example.tiktok.databinding.HomeStateItemBindingImpl;
import com.example.tiktok.databinding.HomeTutorialItemBindingImpl;
import com.example.tiktok.databinding.HomeVideoItemBindingImpl;
import com.example.tiktok.databinding.HomeVideoViewGroupLayoutBindingImpl;
import com.example.tiktok.databinding.SettingPopupWindowBindingImpl;
import com.example.tiktok.databinding.SortDialogBindingImpl;
import com.videodownloaderfortiktok.snaptik.R;

import java.util.HashMap;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as an unknown layout, so no constant may be 0; as switch labels, all 23
   * must also be distinct.
   */
  private static final int LAYOUT_ACTIVITYIMAGEPREVIEW = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYPLAYER = 3;

  private static final int LAYOUT_ACTIVITYSPLASH = 4;

  private static final int LAYOUT_CONFIRMDIALOG = 5;

  private static final int LAYOUT_DIALOGBOTTOMSHEET = 6;

  private static final int LAYOUT_FRAGMENTAUDIO = 7;

  private static final int LAYOUT_FRAGMENTDOWNLOAD = 8;

  private static final int LAYOUT_FRAGMENTHOME = 9;

  private static final int LAYOUT_FRAGMENTIMAGE = 10;

  private static final int LAYOUT_FRAGMENTPOPUPCATCHER = 11;

  private static final int LAYOUT_FRAGMENTSHAREAUDIO = 12;

  private static final int LAYOUT_FRAGMENTSHAREVIDEO = 13;

  private static final int LAYOUT_FRAGMENTVIDEO = 14;

  private static final int LAYOUT_HOMEAUDIOITEM = 15;

  private static final int LAYOUT_HOMEFANPAGEITEM = 16;

  private static final int LAYOUT_HOMEHEADERITEM = 17;

  private static final int LAYOUT_HOMESTATEITEM = 18;

  private static final int LAYOUT_HOMETUTORIALITEM = 19;

  private static final int LAYOUT_HOMEVIDEOITEM = 20;

  private static final int LAYOUT_HOMEVIDEOVIEWGROUPLAYOUT = 21;

  private static final int LAYOUT_SETTINGPOPUPWINDOW = 22;

  private static final int LAYOUT_SORTDIALOG = 23;

  /**
   * Keys are R.layout resource ids and values are the local numbers above, with room for all 23
   * entries; the static block fills it once when the class loads, and the methods only read it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Adding a layout needs an entry here, a new constant, a case in the switch and a tag in
    // InnerLayoutIdLookup; without the entry here getDataBinder returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_preview, LAYOUT_ACTIVITYIMAGEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_player, LAYOUT_ACTIVITYPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirm_dialog, LAYOUT_CONFIRMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_sheet, LAYOUT_DIALOGBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio, LAYOUT_FRAGMENTAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_download, LAYOUT_FRAGMENTDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image, LAYOUT_FRAGMENTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_popup_catcher, LAYOUT_FRAGMENTPOPUPCATCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_audio, LAYOUT_FRAGMENTSHAREAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_video, LAYOUT_FRAGMENTSHAREVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video, LAYOUT_FRAGMENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_audio_item, LAYOUT_HOMEAUDIOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fanpage_item, LAYOUT_HOMEFANPAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_header_item, LAYOUT_HOMEHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_state_item, LAYOUT_HOMESTATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_tutorial_item, LAYOUT_HOMETUTORIALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_video_item, LAYOUT_HOMEVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_video_view_group_layout, LAYOUT_HOMEVIDEOVIEWGROUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_popup_window, LAYOUT_SETTINGPOPUPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sort_dialog, LAYOUT_SORTDIALOG);
  }

  /**
   * Binds a single root view. Example: R.layout.fragment_home maps to 9, the tag
   * "layout/fragment_home_0" matches, and a FragmentHomeBindingImpl built from component and view
   * is returned; the same id with any other tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that the static block never added comes back as 0 and goes straight to the null return
    // without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag fails here before any case runs; every case compares
      // this tag, so a missing tag could never match.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout name between "layout/" and "_0", and
      // otherwise throws with the layout name and the tag received; no case falls through.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYIMAGEPREVIEW: {
          // equals is called on the literal, so any tag object can be compared; a tag that is not
          // a String never matches, even if it prints the same text.
          if ("layout/activity_image_preview_0".equals(tag)) {
            return new ActivityImagePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYER: {
          if ("layout/activity_player_0".equals(tag)) {
            return new ActivityPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIRMDIALOG: {
          if ("layout/confirm_dialog_0".equals(tag)) {
            return new ConfirmDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for confirm_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOTTOMSHEET: {
          if ("layout/dialog_bottom_sheet_0".equals(tag)) {
            return new DialogBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUDIO: {
          if ("layout/fragment_audio_0".equals(tag)) {
            return new FragmentAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOWNLOAD: {
          if ("layout/fragment_download_0".equals(tag)) {
            return new FragmentDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_download is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGE: {
          if ("layout/fragment_image_0".equals(tag)) {
            return new FragmentImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOPUPCATCHER: {
          if ("layout/fragment_popup_catcher_0".equals(tag)) {
            return new FragmentPopupCatcherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_popup_catcher is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREAUDIO: {
          if ("layout/fragment_share_audio_0".equals(tag)) {
            return new FragmentShareAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREVIDEO: {
          if ("layout/fragment_share_video_0".equals(tag)) {
            return new FragmentShareVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEO: {
          if ("layout/fragment_video_0".equals(tag)) {
            return new FragmentVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEAUDIOITEM: {
          if ("layout/home_audio_item_0".equals(tag)) {
            return new HomeAudioItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_audio_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFANPAGEITEM: {
          if ("layout/home_fanpage_item_0".equals(tag)) {
            return new HomeFanpageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fanpage_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEHEADERITEM: {
          if ("layout/home_header_item_0".equals(tag)) {
            return new HomeHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMESTATEITEM: {
          if ("layout/home_state_item_0".equals(tag)) {
            return new HomeStateItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_state_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMETUTORIALITEM: {
          if ("layout/home_tutorial_item_0".equals(tag)) {
            return new HomeTutorialItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_tutorial_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEVIDEOITEM: {
          if ("layout/home_video_item_0".equals(tag)) {
            return new HomeVideoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_video_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEVIDEOVIEWGROUPLAYOUT: {
          if ("layout/home_video_view_group_layout_0".equals(tag)) {
            return new HomeVideoViewGroupLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_video_view_group_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGPOPUPWINDOW: {
          if ("layout/setting_popup_window_0".equals(tag)) {
            return new SettingPopupWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_popup_window is invalid. Received: " + tag);
        }
        // Last case; the lookup only yields 1 to 23, and any other number would leave the switch
        // and reach the null return.
        case  LAYOUT_SORTDIALOG: {
          if ("layout/sort_dialog_0".equals(tag)) {
            return new SortDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sort_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids the lookup does not know, so callers get null, not an exception.
    return null;
  }

  /**
   * Binds a layout with several root views, reading the tag from the first one. No known layout is
   * handled this way, so after the checks it returns null even for a known id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is always within
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; a known id whose first view has no tag still throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so every known id passes through it to the null return.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the binding lookup: "layout/sort_dialog_0" gives R.layout.sort_dialog, while a null
   * tag, an unknown tag or a tag with a different suffix gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys here is what initializes InnerLayoutIdLookup, so its map is built on
    // the first getLayoutId call and not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the Integer that was found; the null check keeps unknown tags from causing a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps no binding ids to names: every localId gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Keeps the tag map in a holder class so the JVM builds it only on first use, running the static
   * block once.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the root tags checked in getDataBinder and values are R.layout ids; both tables
     * must list the same 23 layouts for the two lookups to agree.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // Each tag here must match the literal in getDataBinder character for character.
      sKeys.put("layout/activity_image_preview_0", R.layout.activity_image_preview);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_player_0", R.layout.activity_player);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/confirm_dialog_0", R.layout.confirm_dialog);
      sKeys.put("layout/dialog_bottom_sheet_0", R.layout.dialog_bottom_sheet);
      sKeys.put("layout/fragment_audio_0", R.layout.fragment_audio);
      sKeys.put("layout/fragment_download_0", R.layout.fragment_download);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_image_0", R.layout.fragment_image);
      sKeys.put("layout/fragment_popup_catcher_0", R.layout.fragment_popup_catcher);
      sKeys.put("layout/fragment_share_audio_0", R.layout.fragment_share_audio);
      sKeys.put("layout/fragment_share_video_0", R.layout.fragment_share_video);
      sKeys.put("layout/fragment_video_0", R.layout.fragment_video);
      sKeys.put("layout/home_audio_item_0", R.layout.home_audio_item);
      sKeys.put("layout/home_fanpage_item_0", R.layout.home_fanpage_item);
      sKeys.put("layout/home_header_item_0", R.layout.home_header_item);
      sKeys.put("layout/home_state_item_0", R.layout.home_state_item);
      sKeys.put("layout/home_tutorial_item_0", R.layout.home_tutorial_item);
      sKeys.put("layout/home_video_item_0", R.layout.home_video_item);
      sKeys.put("layout/home_video_view_group_layout_0", R.layout.home_video_view_group_layout);
      sKeys.put("layout/setting_popup_window_0", R.layout.setting_popup_window);
      sKeys.put("layout/sort_dialog_0", R.layout.sort_dialog);
    }
  }
}
