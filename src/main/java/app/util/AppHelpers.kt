/*
 * Top-level Android helpers, called from Java through the AppHelpersKt class. They set up a
 * WebView and inject CSS into it, read an asset with the screen width filled in, show the keyboard
 * for an EditText, save a rated flag in preferences, and fade views in or out.
 */
@file:JvmName("AppHelpersKt")

package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText
import app.ui.common.AndroidUtils
import org.json.JSONObject

@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
fun setupWebView(webView: WebView, jsName: String?) {
    webView.settings.javaScriptEnabled = true
    webView.settings.domStorageEnabled = true
    webView.settings.useWideViewPort = true
    webView.settings.loadWithOverviewMode = true
    if (jsName != null) {
        // The WebView object itself is exposed to page scripts under jsName; when jsName is null,
        // no interface is added.
        webView.addJavascriptInterface(webView, jsName)
    }
}

fun injectCss(webView: WebView, css: String) {
    // JSONObject.quote turns the CSS into a quoted, escaped string literal, so quotes or newlines
    // in it cannot break the script; the style goes into head, or into the root element when the
    // page has none.
    webView.evaluateJavascript(
        "(function(){var s=document.createElement('style');s.innerHTML=" + JSONObject.quote(css) +
            ";(document.head||document.documentElement).appendChild(s);})()",
        null
    )
}

fun replaceScreenWidth(view: View, assetName: String): String {
    val metrics = view.resources.displayMetrics
    // This is the width in dp, truncated: 1080 px at density 2.625 gives 411.43, so every
    // SCREEN_WIDTH in the asset becomes 411px.
    val width = (metrics.widthPixels / metrics.density).toInt()
    return AndroidUtils.readAsset(view.context, assetName).replace("SCREEN_WIDTH", "${width}px")
}

fun EditText.focusAndShowKeyboard() {
    // Focus is requested first because the input method is shown for the focused view.
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Marks the app as rated, so the rate row and the rate dialog are not offered again.
 */
fun markRated() {
    // Every step is a safe call, so nothing is written when no AdPrefs instance or preferences
    // exist; apply saves asynchronously.
    app.ads.AdPrefs.getInstance()?.prefs?.edit()?.putInt("rate_in_version", 1)?.apply()
}

/**
 * Fades the view in (made visible at the start) or out (hidden at the end).
 */
fun fadeView(view: View, show: Boolean) {
    // Cancelling first stops any fade still running, and the new fade starts from the current
    // alpha.
    view.animate().cancel()
    if (show) {
        view.animate().alpha(1f).setListener(app.ui.common.ShowOnAnimationStart(view)).start()
    } else {
        view.animate().alpha(0f).setListener(app.ui.common.HideOnAnimationEnd(view)).start()
    }
}
