/*
 * View binding for the search-browser screen: inflate loads the layout, and bind looks up seven
 * required views, wrapping the included empty and error sub-layouts in their own bindings. The
 * lookups run in a fixed order inside a labelled block. The first missing id breaks out, and its
 * resource name goes into a NullPointerException, so a binding is either complete or not created
 * at all. The root must be a ConstraintLayout, because bind casts it.
 */
package com.example.tiktok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tiktok.ui.browser.search.TikTokDesktopWebView;
import com.videodownloaderfortiktok.snaptik.R;

public final class ActivityTiktokSearchBrowserBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatTextView back;

    public final AppCompatTextView clearText;

    public final AppCompatEditText edtTxt;

    public final RelativeLayout groupProgress;

    public final BrowserLayoutEmptyBinding layoutEmpty;

    public final BrowserLayoutNoInternetBinding layoutError;

    public final TikTokDesktopWebView webView;

    private ActivityTiktokSearchBrowserBinding(ConstraintLayout rootView, AppCompatTextView back,
            AppCompatTextView clearText, AppCompatEditText edtTxt, RelativeLayout groupProgress,
            BrowserLayoutEmptyBinding layoutEmpty, BrowserLayoutNoInternetBinding layoutError,
            TikTokDesktopWebView webView) {
        this.rootView = rootView;
        this.back = back;
        this.clearText = clearText;
        this.edtTxt = edtTxt;
        this.groupProgress = groupProgress;
        this.layoutEmpty = layoutEmpty;
        this.layoutError = layoutError;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityTiktokSearchBrowserBinding inflate(LayoutInflater inflater) {
        // With a null parent nothing is attached, and the root's layout_ attributes are not
        // applied as layout params.
        return inflate(inflater, null, false);
    }

    public static ActivityTiktokSearchBrowserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the view by hand, so the parent still
        // supplies layout params. Passing attachToParent true with a null parent fails at addView
        // with a NullPointerException.
        View root = inflater.inflate(R.layout.activity_tiktok_search_browser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityTiktokSearchBrowserBinding bind(View rootView) {
        // Holds the id of the lookup in progress, so after a break it names exactly the view that
        // was missing. For example, if back and clear_text resolve but edt_txt does not, the
        // message names edt_txt.
        int id;
        missingId: {
            id = R.id.back;
            AppCompatTextView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.clear_text;
            AppCompatTextView clearText = ViewBindings.findChildViewById(rootView, id);
            if (clearText == null) {
                break missingId;
            }
            id = R.id.edt_txt;
            AppCompatEditText edtTxt = ViewBindings.findChildViewById(rootView, id);
            if (edtTxt == null) {
                break missingId;
            }
            id = R.id.group_progress;
            RelativeLayout groupProgress = ViewBindings.findChildViewById(rootView, id);
            if (groupProgress == null) {
                break missingId;
            }
            id = R.id.layout_empty;
            // Looked up as a plain View because BrowserLayoutEmptyBinding.bind takes the included
            // root and does the FrameLayout cast itself.
            View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }
            id = R.id.layout_error;
            View layoutError = ViewBindings.findChildViewById(rootView, id);
            if (layoutError == null) {
                break missingId;
            }
            id = R.id.web_view;
            TikTokDesktopWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // Reached only when all seven lookups returned non-null. The nested bind for
            // layout_error can still throw if its try-again button is absent.
            return new ActivityTiktokSearchBrowserBinding((ConstraintLayout) rootView, back, clearText, edtTxt, groupProgress,
                    BrowserLayoutEmptyBinding.bind(layoutEmpty), BrowserLayoutNoInternetBinding.bind(layoutError), webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
