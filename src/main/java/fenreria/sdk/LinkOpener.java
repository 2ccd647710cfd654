package fenreria.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.Toast;

import navigation.AppNavigator;
import app.offline.WebLinkLauncher;
import com.fenreria.sdk.AdObject;
import com.fenreria.sdk.AdvertData;
import com.fenreria.sdk.core.activity.WebViewActivity;

public final class LinkOpener {
    public static void openAdvert(Context context, AdvertData advertData) {
        // advertData is dereferenced before the context check, so it must be non-null even when
        // context is null.
        advertData.toString();
        if (context != null) {
            // An advert without an object or a link opens nothing.
            if (advertData.adObject == null || advertData.adObject.getLink() == null) {
                return;
            }
            AdObject.Link link = advertData.adObject.getLink();
            openByType(context, link.getUrl(), link.getMarketUrl(), link.getOpenType());
        }
    }

    public static boolean openExternalLink(Context context, String link) {
        if (TextUtils.isEmpty(link)) {
            return false;
        }
        if (context == null) {
            return false;
        }
        Intent intent = null;
        if (!TextUtils.isEmpty(link)) {
            // Flag value 1 is Intent.URI_INTENT_SCHEME. Component and selector are cleared and
            // BROWSABLE is added, so the parsed intent is used only if some activity resolves it.
            // A parse error is printed and the method returns false.
            if (link.startsWith("intent://")) {
                try {
                    Intent uri = Intent.parseUri(link, 1);
                    uri.addCategory("android.intent.category.BROWSABLE");
                    uri.setComponent(null);
                    uri.setSelector(null);
                    if (context.getPackageManager().queryIntentActivities(uri, 0).size() > 0) {
                        intent = uri;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Any other non-empty link becomes a plain VIEW intent, and success depends only
                // on AppNavigator.
                intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
            }
        }
        if (intent == null) {
            return false;
        }
        return AppNavigator.startActivity(context, intent);
    }

    public static boolean openByType(Context context, String url, String google, int openType) {
        if (openType == 0) {
            if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                WebLinkLauncher.getInstance(context).open(context, url);
                return true;
            }
            return openExternalLink(context, url);
        }
        if (openType == 2) {
            // Type 2 uses the market URL, not url, and restricts the intent to the Play Store
            // package.
            return openInPackage(context, "com.android.vending", google);
        }
        if (openType == 1) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("link", url);
            intent.putExtra("trusted", false);
            return AppNavigator.startActivity(context, intent);
        }
        // Any open type other than 0, 1 or 2 falls back to an external link.
        return openExternalLink(context, url);
    }

    public static boolean openInPackage(Context context, String packageName, String google) {
        boolean started;
        // A null context or empty market URL returns false without showing the toast.
        if (context != null && !TextUtils.isEmpty(google)) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(google));
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            started = AppNavigator.startActivity(context, intent);
            if (!started) {
                // A duration of 0 is Toast.LENGTH_SHORT; the toast is shown only when nothing
                // could be started.
                Toast.makeText(context, com.videodownloaderfortiktok.snaptik.R.string.fenreria_app_no_install_tips, 0).show();
            }
        } else {
            started = false;
        }
        return started;
    }

    /**
     * Opens the page full screen without a title bar, and the start result is discarded.
     */
    public static void openWebView(Context context, String url, boolean offlineHtml) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("link", url);
        intent.putExtra("trusted", false);
        intent.putExtra("fullscreen", true);
        intent.putExtra("show_titlebar", false);
        intent.putExtra("offline_html", offlineHtml);
        AppNavigator.startActivity(context, intent);
    }
}
