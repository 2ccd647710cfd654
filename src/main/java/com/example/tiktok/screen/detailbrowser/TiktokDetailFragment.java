/*
 * Shows a single page in a detail web view, with a back button, a retry button on the error layout
 * and a download button. The URL comes from the "url" argument and is read once through a lazy
 * delegate, which yields an empty string when the key is missing. All three buttons go through
 * onClick, which matches on the view id; download opens a PopupCatcherFragment dialog that carries
 * the same link. The detail view's listener callbacks drive the progress overlay (shown on start,
 * hidden on finish) and the error layout.
 */
package com.example.tiktok.screen.detailbrowser;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;

import com.example.tiktok.databinding.FragmentSearchDetailBinding;
import com.example.tiktok.screen.BaseFragment;
import com.example.tiktok.screen.popup.PopupCatcherFragment;
import com.example.tiktok.ui.browser.detail.TikTokDetailWebView;

import java.util.Objects;

import app.ui.ClickBinder;

public final class TiktokDetailFragment extends BaseFragment implements TikTokDetailWebView.DetailListener, View.OnClickListener {
    public static final Companion Companion = new Companion();
    private FragmentSearchDetailBinding _binding;
    /**
     * Resolved on the first getLink call and cached after that. It uses requireArguments, so it
     * throws if the fragment was created without an arguments bundle.
     */
    private final Lazy linkDelegate;

    public static final class Companion {}

    /**
     * Builds the dialog directly and puts the link under the same "url" key this fragment reads.
     * The dialog is shown on the parent fragment manager, with the class name as its tag.
     */
    private final void download() {
        PopupCatcherFragment.Companion companion = PopupCatcherFragment.Companion;
        String link = getLink();
        Intrinsics.checkNotNullExpressionValue(link, "link");
        Objects.requireNonNull(companion);
        PopupCatcherFragment fragment = new PopupCatcherFragment();
        fragment.setArguments(BundleKt.bundleOf(new Pair<>("url", link)));
        fragment.show(getParentFragmentManager(), PopupCatcherFragment.class.getName());
    }

    public TiktokDetailFragment() {
        final class UrlArgumentProvider extends Lambda implements Function0 {
            public UrlArgumentProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                String string = TiktokDetailFragment.this.requireArguments().getString("url");
                // A missing key yields "", and that empty string is what initView then loads.
                return string == null ? "" : string;
            }
        }
        this.linkDelegate = LazyKt.lazy(new UrlArgumentProvider());
    }

    private final FragmentSearchDetailBinding getBinding() {
        FragmentSearchDetailBinding fragmentSearchDetailBinding = this._binding;
        Intrinsics.checkNotNull(fragmentSearchDetailBinding);
        return fragmentSearchDetailBinding;
    }

    private final String getLink() {
        return (String) this.linkDelegate.getValue();
    }

    private final void initView(String str) {
        FragmentSearchDetailBinding fragmentSearchDetailBinding = getBinding();
        // A single handler, onClick, serves the retry, back and download views.
        ClickBinder.bind(this, fragmentSearchDetailBinding.layoutError.tryAgainButton, fragmentSearchDetailBinding.back, fragmentSearchDetailBinding.downloadBtn);
        fragmentSearchDetailBinding.webView.loadUrl(str);
        fragmentSearchDetailBinding.webView.setDetailListener(this);
    }

    private final void showHideGroupProgress(boolean z) {
        getBinding().groupProgress.setVisibility(z ? 0 : 8);
    }

    private final void showHideLayoutError(boolean z) {
        getBinding().layoutError.getRoot().setVisibility(z ? 0 : 8);
    }

    /**
     * Hides the error layout but does not show the progress overlay; the overlay comes back only
     * when the view calls onWebViewStart.
     */
    private final void tryAgain() {
        getBinding().webView.reload();
        showHideLayoutError(false);
    }

    @Override // com.example.tiktok.screen.BaseFragment
    public void onBackPressed() {
        // Pops the parent back stack when it has entries; otherwise the press goes to the
        // activity.
        if (getParentFragmentManager().getBackStackEntryCount() > 0) {
            getParentFragmentManager().popBackStack();
        } else {
            requireActivity().onBackPressed();
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // A null view maps to null, matches no id and is ignored.
        Integer valueOf = view == null ? null : Integer.valueOf(view.getId());
        int id = getBinding().layoutError.tryAgainButton.getId();
        if (valueOf == null || valueOf.intValue() != id) {
            int id2 = getBinding().back.getId();
            if (valueOf == null || valueOf.intValue() != id2) {
                int id3 = getBinding().downloadBtn.getId();
                if (valueOf != null && valueOf.intValue() == id3) {
                    download();
                    return;
                }
                return;
            }
            onBackPressed();
            return;
        }
        tryAgain();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this._binding = FragmentSearchDetailBinding.inflate(layoutInflater, viewGroup, false);
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override // com.example.tiktok.screen.BaseFragment, androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // The web view is reached through the binding, so it is destroyed before the binding is
        // dropped.
        getBinding().webView.destroy();
        this._binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        String link = getLink();
        Intrinsics.checkNotNullExpressionValue(link, "link");
        initView(link);
    }

    @Override // com.example.tiktok.ui.browser.detail.TikTokDetailWebView.DetailListener
    public void onWebViewError() {
        showHideLayoutError(true);
    }

    @Override // com.example.tiktok.ui.browser.detail.TikTokDetailWebView.DetailListener
    public void onWebViewLoadFinish() {
        // Hides the overlay only while the fragment is attached; a detached fragment ignores the
        // callback.
        if (isAdded()) {
            showHideGroupProgress(false);
        }
    }

    @Override // com.example.tiktok.ui.browser.detail.TikTokDetailWebView.DetailListener
    public void onWebViewStart() {
        showHideGroupProgress(true);
    }
}
