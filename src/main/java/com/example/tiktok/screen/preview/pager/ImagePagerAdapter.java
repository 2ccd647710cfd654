/*
 * Pages image paths as ImageDetailFragment instances, each built with its path in its arguments.
 * updateData copies the previous list into oldData before replacing data. getItemPosition compares
 * the two lists, so a page whose path sat at the same index in both is kept and every other page
 * is recreated.
 */
package com.example.tiktok.screen.preview.pager;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.example.tiktok.screen.preview.detail.ImageDetailFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ImagePagerAdapter extends FragmentStatePagerAdapter {
    private List<String> data = (List)(new ArrayList());
    /**
     * Snapshot of data taken at the last updateData call; only getItemPosition reads it.
     */
    private final List<String> oldData = (List)(new ArrayList());

    @Override
    public int getCount() {
        return this.data.size();
    }

    public ImagePagerAdapter(FragmentManager fm) {
        super(fm, 1);
        Intrinsics.checkNotNullParameter(fm, "fm");
    }

    @Override
    public Fragment getItem(int position) {
        String currentPath = this.data.get(position);
        Fragment fragment = new ImageDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_path_image", currentPath);
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void updateData(List<String> listData) {
        Intrinsics.checkNotNullParameter(listData, "listData");
        this.oldData.clear();
        // The copy must happen before data is cleared, because getItemPosition, called while
        // notifyDataSetChanged runs, needs the old order.
        this.oldData.addAll(this.data);
        this.data.clear();
        this.data.addAll(listData);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item instanceof ImageDetailFragment) {
            String currentPath = ImageDetailFragment.Companion.getImagePath((ImageDetailFragment)item);
            if (currentPath.length() != 0) {
                // Finds the first index of the fragment's path in oldData, or -1 if it is absent.
                // E.g. old [a,b] and new [a,c]: page a gets index 0 and new[0] is a, so it is
                // kept. Page b gets index 1 but new[1] is c, so it is recreated.
                int index = 0;
                Iterator<String> iterator = this.oldData.iterator();

                while(true) {
                    if (!iterator.hasNext()) {
                        index = -1;
                        break;
                    }

                    String path = iterator.next();
                    if (Intrinsics.areEqual(path, currentPath)) {
                        break;
                    }

                    ++index;
                }

                // -1 keeps the page (POSITION_UNCHANGED), -2 recreates it (POSITION_NONE)
                if (index != -1 && Intrinsics.areEqual(CollectionsKt.getOrNull(this.oldData, index), CollectionsKt.getOrNull(this.data, index))) {
                    return -1;
                }

                return -2;
            }
        }

        // Objects that are not ImageDetailFragment, and fragments with an empty path, are
        // recreated.
        return -2;
    }
}
