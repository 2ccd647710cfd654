// Stand-in for the house ad library (com.android.library.adfamily): the activity that hosts the house interstitial presenter.
package com.android.library.adfamily;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ad.interstitial.InterstitialPresenter;

public class AdFamilyActivity extends Activity {
    private InterstitialPresenter presenter;

    public static void start(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new InterstitialPresenter(this);
        presenter.onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (presenter.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
