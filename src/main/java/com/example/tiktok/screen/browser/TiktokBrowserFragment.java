/*
 * Hosts an embedded web view that browses a web site and sends any link the view reports to a
 * popup destination in the navigation graph. The Factory picks the start URL (the discover page or
 * the site root) and stores it under the "url" argument. onViewCreated reads that argument back,
 * and initView loads the URL, registers this fragment as the view's listener and shows a tinted
 * progress overlay. The view's callbacks then hide the overlay when loading finishes, or show an
 * error layout whose retry button reloads the page. The binding exists only between onCreateView
 * and onDestroyView, and getBinding fails outside that window.
 */
package com.example.tiktok.screen.browser;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentKt;

import com.example.tiktok.databinding.FragmentBrowserBinding;
import com.example.tiktok.screen.BaseFragment;
import com.example.tiktok.ui.browser.TikTokWebView;
import com.videodownloaderfortiktok.snaptik.R;

import app.navigation.PopupCatcherDirections;
import navigation.AppNavigator;

public final class TiktokBrowserFragment extends BaseFragment implements TikTokWebView.WebViewListener {
    /**
     * Exposed as a static instance so callers write Companion.createBrowser(...) to get a fragment
     * that already carries its URL argument.
     */
    public static final Factory Companion = new Factory();
    /**
     * Set in onCreateView and cleared in onDestroyView; null means the fragment currently has no
     * view.
     */
    private FragmentBrowserBinding _binding;

    public static final class Factory {
        /**
         * true selects the discover page and false the site root. initView compares the URL
         * against the exact root string to choose the overlay colour, so these strings must stay
         * in step with that check.
         */
        public final Fragment createBrowser(boolean z) {
            String sb = z ? "https://www.tiktok.com/discover" : "https://www.tiktok.com";
            TiktokBrowserFragment tiktokBrowserFragment = new TiktokBrowserFragment();
            tiktokBrowserFragment.setArguments(BundleKt.bundleOf(new Pair<>("url", sb)));
            return tiktokBrowserFragment;
        }
    }

        /**
         * Called when the web view reports a link; the URL becomes the argument of the popup
         * direction and is navigated to through AppNavigator.
         */
        @Override // com.example.tiktok.ui.browser.TikTokWebView.WebViewListener
        public void onLinkDetected(String str) {
            Intrinsics.checkNotNullParameter(str, "url");
            AppNavigator.navigate(FragmentKt.findNavController(this), new PopupCatcherDirections(str));
        }

        /**
         * Throws when called before onCreateView or after onDestroyView, because the field is null
         * then.
         */
        private final FragmentBrowserBinding getBinding() {
            FragmentBrowserBinding binding = this._binding;
            Intrinsics.checkNotNull(binding);
            return binding;
        }

        /**
         * Returns the progress overlay after making it visible; onViewCreated ignores the return
         * value.
         */
        private final RelativeLayout initView(String str) {
            final FragmentBrowserBinding binding = getBinding();
            binding.webView.loadUrl(str);
            binding.webView.setListener(this);
            binding.layoutError.tryAgainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Intrinsics.checkNotNullParameter(binding, "$this_with");
                    Intrinsics.checkNotNullParameter(TiktokBrowserFragment.this, "this$0");
                    // Retry reloads the current page, hides the error layout and shows the
                    // progress overlay again until onWebViewLoadFinish hides it.
                    binding.webView.reload();
                    TiktokBrowserFragment.this.showHideLayoutError(false);
                    TiktokBrowserFragment.this.showHideGroupProgress(true);
                }
            });
            RelativeLayout relativeLayout = binding.groupProgress;
            int i = R.color.loading_background_discovery;
            // Only the exact root string selects the trending colour. Any other URL, including the
            // discover page or the root with a trailing slash, keeps the discovery colour.
            if (Intrinsics.areEqual(str, "https://www.tiktok.com")) {
                i = R.color.loading_background_trending;
            }
            relativeLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), i));
            RelativeLayout relativeLayout2 = binding.groupProgress;
            relativeLayout2.setVisibility(0);
            return relativeLayout2;
        }

        private final void showHideGroupProgress(boolean z) {
            getBinding().groupProgress.setVisibility(z ? 0 : 8);
        }

        private final void showHideLayoutError(boolean z) {
            getBinding().layoutError.getRoot().setVisibility(z ? 0 : 8);
        }

        @Override // com.example.tiktok.screen.BaseFragment
        public void onBackPressed() {
            // Does nothing while the fragment is not visible, so a hidden instance does not act on
            // the press.
            if (this.isVisible()) {
                // Back steps through the web history first; the press goes to the activity only
                // when no history is left.
                if (getBinding().webView.canGoBack()) {
                    getBinding().webView.goBack();
                    return;
                }
                // Back handling is switched off, as in onPause, before the press is handed to the
                // activity.
                setEnableBackPressed(false);
                ComponentActivity activity = getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        }

        @Override // androidx.fragment.app.Fragment
        public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
            this._binding = FragmentBrowserBinding.inflate(layoutInflater, viewGroup, false);
            ConstraintLayout root = getBinding().getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            return root;
        }

        @Override // com.example.tiktok.screen.BaseFragment, androidx.fragment.app.Fragment
        public void onDestroyView() {
            super.onDestroyView();
            // The listener is cleared before the view is destroyed, so the destroyed view holds no
            // reference to this fragment. The binding is nulled last because getBinding is still
            // needed above it.
            TikTokWebView tikTokWebView = getBinding().webView;
            tikTokWebView.setListener(null);
            tikTokWebView.destroy();
            this._binding = null;
        }

        @Override // androidx.fragment.app.Fragment
        public void onPause() {
            super.onPause();
            // Pauses the web view together with the fragment. Back handling is enabled only
            // between onResume and onPause.
            getBinding().webView.onPause();
            setEnableBackPressed(false);
        }

        @Override // androidx.fragment.app.Fragment
        public void onResume() {
            super.onResume();
            getBinding().webView.onResume();
            setEnableBackPressed(true);
        }

        @Override // androidx.fragment.app.Fragment
        public void onViewCreated(View view, Bundle bundle) {
            Intrinsics.checkNotNullParameter(view, "view");
            super.onViewCreated(view, bundle);
            Bundle arguments = getArguments();
            String str = null;
            if (arguments != null) {
                // Both missing arguments and a missing key fall back to the site root below.
                str = arguments.getString("url");
            }
            if (str == null) {
                str = "https://www.tiktok.com";
            }
            initView(str);
        }

        @Override // com.example.tiktok.ui.browser.TikTokWebView.WebViewListener
        public void onWebViewError() {
            showHideLayoutError(true);
        }

        @Override // com.example.tiktok.ui.browser.TikTokWebView.WebViewListener
        public void onWebViewLoadFinish() {
            // A load can finish while the fragment is added but not resumed, for example after
            // onPause; the view is then paused here, matching the state onPause left it in. Both
            // steps need the fragment attached, and when it is detached the callback does nothing.
            if (!isResumed() && isAdded()) {
                getBinding().webView.onPause();
            }
            if (isAdded()) {
                showHideGroupProgress(false);
            }
        }
}
