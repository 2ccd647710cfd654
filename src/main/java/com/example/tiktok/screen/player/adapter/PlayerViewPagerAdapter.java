/*
 * Gives ViewPager2 one VideoPlayerFragment page per DownloadInfo, and each page is told only its
 * index. updateItems computes the diff against the current list on a new background thread. It
 * then posts the result to the main thread. There a generation counter drops any result that a
 * later call has superseded, before the list is replaced and the changes dispatched.
 */
package com.example.tiktok.screen.player.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.example.tiktok.screen.player.VideoPlayerFragment;

import model.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

public final class PlayerViewPagerAdapter extends FragmentStateAdapter {
    private final FragmentActivity fa;
    private List<DownloadInfo> items;
    private final Handler handler;
    /**
     * Incremented by every updateItems call, and a posted diff is applied only if its captured
     * value still equals this. E.g. two calls in quick succession capture 1 and 2; call 1's result
     * then sees 2 and is discarded.
     */
    private int mMaxScheduledGeneration;

    @Override
    public int getItemCount() {
        return items.size();
    }

    public PlayerViewPagerAdapter(FragmentActivity fa) {
        super(fa);
        Intrinsics.checkNotNullParameter(fa, "fa");
        this.fa = fa;
        this.items = new ArrayList<>();
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = new VideoPlayerFragment();
        Bundle bundle = new Bundle();
        // Only the page index goes into the arguments; the DownloadInfo itself is not passed to
        // the fragment.
        bundle.putInt("key_index_player", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void updateItems(List<DownloadInfo> newItems) {
        Intrinsics.checkNotNullParameter(newItems, "newItems");
        final int generation = ++mMaxScheduledGeneration;
        final List<DownloadInfo> items = this.items;
        new Thread(() -> {
            Intrinsics.checkNotNullParameter(items, "$oldList");
            Intrinsics.checkNotNullParameter(newItems, "$newItems");
            Intrinsics.checkNotNullParameter(PlayerViewPagerAdapter.this, "this$0");
            final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new PagerDiffUtil(items, newItems));
            Intrinsics.checkNotNullExpressionValue(diffResult, "calculateDiff(callback)");
            handler.post(() -> {
                Intrinsics.checkNotNullParameter(PlayerViewPagerAdapter.this, "this$0");
                Intrinsics.checkNotNullParameter(newItems, "$newItems");
                Intrinsics.checkNotNullParameter(diffResult, "$diffResult");
                // Only the most recently scheduled update is applied
                if (mMaxScheduledGeneration == generation) {
                    applyDiffResult(newItems, diffResult);
                }
            });
        }).start();
    }

    private final void applyDiffResult(List<DownloadInfo> newItems, DiffUtil.DiffResult diffResult) {
        // Runs on the main thread through the handler. The list is swapped in place before
        // dispatch, so getItemCount already reports the new size when the adapter callbacks
        // arrive.
        items.clear();
        items.addAll(newItems);
        diffResult.dispatchUpdatesTo(this);
    }
}
