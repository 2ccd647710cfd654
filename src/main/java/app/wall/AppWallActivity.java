/*
 * Shows the app wall screen: it installs the wall layout, wires the back button and reads a bundle
 * extra carrying the content list, an optional action bar color and a title. With contents present
 * it hands them to an AppWallAdapter on the list view; without them it calls finishWall.
 */
package app.wall;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.android.library.adfamily.loader.AdFamilyContent;

import java.util.ArrayList;

import app.ui.BaseActivity;

public final class AppWallActivity extends BaseActivity {
    public ListView listView = null;
    public View actionBar = null;
    public TextView titleView = null;

    public AppWallActivity(Activity activity) {
        super(activity);
    }

    @Override
    public final void onCreate() {
        ((Activity)context).overridePendingTransition(0,0);
        ((Activity)context).requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window features have to be requested before any content view is installed, so the
        // no-title request comes ahead of setLayout.
        setLayout("ad_family_app_wall_layout");
        listView = (ListView) findViewByName("ad_family_app_wall_list_content");
        actionBar = (View) findViewByName("ad_family_app_wall_action_bar");
        titleView = (TextView) findViewByName("ad_family_app_wall_action_bar_title");
        View backButton = (View) findViewByName("ad_family_app_wall_action_bar_back_button");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWall();
            }
        });

        // Stays null when the bundle or its list is missing, which leads to finishWall below.
        ArrayList<AdFamilyContent> contents = null;
        Bundle bundle = ((Activity)context).getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            contents = bundle.getParcelableArrayList("extra_app_wall");
            // -1 means no color was given; opaque white is also -1 as an int, so white cannot be
            // requested.
            int action_bar_color = bundle.getInt("action_bar_color", -1);

            if (action_bar_color != -1) {
                actionBar.setBackgroundColor(action_bar_color);
                float hsv[] = new float[3];
                Color.colorToHSV(action_bar_color, hsv);
                // Lowers the HSV value by 0.2, clamped at zero, for a darker status bar: value 0.9
                // becomes 0.7, value 0.15 becomes 0.0.
                hsv[2] = hsv[2] > 0.2f ? hsv[2] - 0.2f : 0.0f;
                int dar_action_bar_color = Color.HSVToColor(hsv);

                // Status bar coloring exists only from API 21 and needs the window to draw system
                // bar backgrounds.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = ((Activity)context).getWindow();

                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                    // finally change the color
                    window.setStatusBarColor(dar_action_bar_color);
                }
            }

            String title = bundle.getString("action_bar_title");
            // A null or empty title keeps whatever text the layout defines.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
        }

        if (contents != null) {
            AppWallAdapter adapter = new AppWallAdapter((Activity)context, contents);
            listView.setAdapter(adapter);
        } else {
            finishWall();
        }
    }
}
