/*
 * Shows the tutorial row. Clicking anywhere on the row expands or collapses a section, and a
 * button opens another app or its store listing. build reads a saved boolean from PreferenceStore
 * and creates the ExpandToggle. onClick writes that boolean back and flips the toggle, so build
 * must run before the first click on the row. Both methods need PreferenceStore.sharedPreferences
 * to be set, or they throw.
 */
package com.example.tiktok.screen.home.adapter.holder;

import kotlin.jvm.internal.Intrinsics;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.review.PreferenceStore;
import app.ui.expand.ExpandToggle;

import com.example.tiktok.databinding.HomeTutorialItemBinding;
import com.videodownloaderfortiktok.snaptik.R;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TutorialViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public static final TutorialCompanion Companion = new TutorialCompanion();
    private final HomeTutorialItemBinding binding;
    /**
     * Created only in build; a root click that comes before build reaches the
     * uninitialized-property throw in onClick.
     */
    private ExpandToggle tutorialView;

    public TutorialViewHolder(HomeTutorialItemBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
        // The whole row is the expand target; onClick ignores any view other than the root.
        binding.getRoot().setOnClickListener(this);
        binding.openTiktok.setOnClickListener(view -> {
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "it.context");
            // Candidate packages, tried in list order.
            List<String> packageNames = CollectionsKt.listOf("com.zhiliaoapp.musically", "com.ss.android.ugc.trill");
            boolean launchApp = false;
            // Launches the first installed TikTok variant; falls back to the store listing when none started
            Iterator<String> it = packageNames.iterator();
            while (it.hasNext()) {
                String next = it.next();
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(next);
                if (intent != null) {
                    // A launch intent can exist and still fail to start; the exception is
                    // swallowed so the loop moves on to the next package.
                    try {
                        context.startActivity(intent);
                        launchApp = true;
                        break;
                    } catch (ActivityNotFoundException e) {
                    }
                }
            }
            if (!launchApp) {
                // Tries the store app's market: URI first; if nothing handles it, the same listing
                // is opened as an https page by whatever handles web links.
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.ss.android.ugc.trill")));
                } catch (ActivityNotFoundException e2) {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.ss.android.ugc.trill")));
                }
            }
        });
    }

    /**
     * The flag defaults to true when nothing was saved. Traced: a stored true gives the narrow
     * icon, one toggle() call and a flag of false; a stored false gives the expand icon, a
     * container height of 0 with a relayout, and a flag of true.
     */
    public final void build() {
        SharedPreferences sharedPreferences = PreferenceStore.sharedPreferences;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        boolean expanded = sharedPreferences.getBoolean("TUTORIAL_EXPAND", true);
        ConstraintLayout constraintLayout = this.binding.expandCt;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.expandCt");
        ExpandToggle expandToggle = new ExpandToggle(constraintLayout, this.binding.expandIv, expanded);
        this.tutorialView = expandToggle;
        ConstraintLayout constraintLayout2 = this.binding.expandCt;
        Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.expandCt");
        if (expandToggle.getExpanded()) {
            expandToggle.getIcon().setImageDrawable(ContextCompat.getDrawable(expandToggle.getIcon().getContext(), R.drawable.home_narrow_icon));
            expandToggle.toggle();
            expandToggle.setExpanded(false);
            return;
        }
        expandToggle.getIcon().setImageDrawable(ContextCompat.getDrawable(expandToggle.getIcon().getContext(), R.drawable.home_expand_icon));
        // Collapses the container directly by zero height instead of going through toggle().
        constraintLayout2.getLayoutParams().height = 0;
        constraintLayout2.requestLayout();
        expandToggle.setExpanded(true);
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        if (Intrinsics.areEqual(v, this.binding.getRoot())) {
            ExpandToggle expandToggle = this.tutorialView;
            if (expandToggle != null) {
                boolean expanded = expandToggle.getExpanded();
                SharedPreferences sharedPreferences = PreferenceStore.sharedPreferences;
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                sharedPreferences.edit().putBoolean("TUTORIAL_EXPAND", expanded).apply();
                boolean z = expandToggle.getExpanded();
                expandToggle.toggle();
                expandToggle.setExpanded(!z);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("tutorialView");
            throw null;
        }
    }

    public static final class TutorialCompanion {}
}
