/*
 * Supplies the three tabs of the download screen. For each position it creates a fresh video,
 * image or audio fragment and labels it from the string resource at the same index of tabTitles.
 */
package com.example.tiktok.screen.download;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.example.tiktok.screen.download.audio.AudioFragment;
import com.example.tiktok.screen.download.image.ImageFragment;
import com.example.tiktok.screen.download.video.VideoFragment;
import com.videodownloaderfortiktok.snaptik.R;

public final class DownloadPagerAdapter extends FragmentStatePagerAdapter {

    private final Fragment fragment;
    /**
     * String resource ids indexed by tab position. getPageTitle reads this array without a bounds
     * check, so it must keep one entry for each position that getCount reports.
     */
    private final Integer[] tabTitles;

    public DownloadPagerAdapter(Fragment fragment) {
        // Uses the host fragment's child manager, so each tab's parent fragment is that host.
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT means only the visible tab reaches onResume.
        super(fragment.getChildFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
        this.tabTitles = new Integer[]{R.string.videos, R.string.images, R.string.musics};
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions must stay in step with getCount: 0 is videos, 1 is images and 2 is audio. Any other index
        // throws.
        if (position == 0) {
            return new VideoFragment();
        } else if (position == 1) {
            return new ImageFragment();
        } else if (position == 2) {
            return new AudioFragment();
        }
        throw new IllegalArgumentException("Not support tab");
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String string = fragment.getString((int) tabTitles[position]);
        Intrinsics.checkNotNullExpressionValue(string, "fragment.getString(tabTitles[position])");
        return string;
    }

}
