/*
 * Holds the state of a web search screen: a search URL paired with the raw query, a loading flag,
 * and a back-navigation flag. setLink turns typed text into the URL and raises loading, and
 * loadingWeb and loadWebComplete switch the flag that getLoading's observers see.
 */
package com.example.tiktok.activities;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.net.URLEncoder;
import java.util.Locale;

import kotlin.Pair;

public final class TiktokSearchViewModel extends ViewModel {
    private boolean isGoBack;
    private MutableLiveData<Pair<String, String>> _link = new MutableLiveData<>(new Pair("", ""));
    /**
     * Starts as null, meaning no load has been signalled yet, until setLink or loadingWeb sets it.
     */
    private MutableLiveData<Boolean> _loading = new MutableLiveData<>(null);

    public final boolean isGoBack() {
        return this.isGoBack;
    }

    public final void setCanGoBack(boolean isGoBack) {
        this.isGoBack = isGoBack;
    }

    public final void setLink(String str) {
        Intrinsics.checkNotNullParameter(str, "txtSearch");
        this._loading.setValue(Boolean.TRUE);
        // The one-argument encode uses the platform default charset and turns spaces into '+'.
        String strEncode = URLEncoder.encode(str);
        String country = Locale.getDefault().getCountry();
        Intrinsics.checkNotNullExpressionValue(country, "getDefault().country");
        // Locale.ROOT keeps the lowercasing free of language-specific rules. For example, the
        // query "cat video" with country US gives lang=us&q=cat+video, and an empty country leaves
        // lang empty.
        String lowerCase = country.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        this._link.setValue(new Pair<>("https://www.tiktok.com/search?lang=" + lowerCase + "&q=" + strEncode, str));
    }

    public final MutableLiveData<Pair<String, String>> getLink() {
        return this._link;
    }

    public final MutableLiveData<Boolean> getLoading() {
        return this._loading;
    }

    public final void loadingWeb() {
        this._loading.setValue(Boolean.TRUE);
    }

    public final void loadWebComplete() {
        this._loading.setValue(Boolean.FALSE);
    }
}
