/*
 * Maps the four pager positions to new page fragments: home, downloads, and two browser pages that
 * differ only in the flag passed to createBrowser. getItem is called only when a page has to be
 * built, and getCount fixes the range at 0 to 3.
 */
package com.example.tiktok.screen.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.example.tiktok.screen.browser.TiktokBrowserFragment;
import com.example.tiktok.screen.download.DownloadFragment;
import com.example.tiktok.screen.home.HomeFragment;

public final class MainPagerAdapter extends FragmentStatePagerAdapter {
        @Override
        public Fragment getItem(int position) {

            Fragment fragmentCreate;

            // Each call returns a new fragment, so pages rebuilt after their state was dropped
            // start from their saved state, not from an old instance.
            switch (position) {
                case 0:
                    // home fragment
                    fragmentCreate =  new HomeFragment();
                    break;
                case 1:
                    // download fragment
                    fragmentCreate = new DownloadFragment();
                    break;
                case 2:
                    // trending fragment
                    fragmentCreate = TiktokBrowserFragment.Companion.createBrowser(false);
                    break;
                case 3:
                    // discover fragment
                    fragmentCreate = TiktokBrowserFragment.Companion.createBrowser(true);
                    break;
                default:
                    // Unreachable through the pager while getCount is 4; any position above 3
                    // throws here.
                    throw new IllegalArgumentException("Not support tab");
            }

            return fragmentCreate;
        }

        @Override
        public int getCount() {
            return 4;
        }


    public MainPagerAdapter(FragmentManager fragmentManager) {
        // Behaviour 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page reaches
        // the resumed state and the other loaded pages stop at started.
        super(fragmentManager, 1);
    }

}
