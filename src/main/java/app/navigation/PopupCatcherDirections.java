/*
 * Describes a global navigation action to the popup catcher destination that carries one url
 * string. The navigation library reads getActionId and getArguments to navigate. Equality and
 * hashing rest on the url alone, because the action id is the same constant in every instance.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.videodownloaderfortiktok.snaptik.R;

import kotlin.jvm.internal.Intrinsics;

public final class PopupCatcherDirections implements NavDirections {
    public final int actionId = R.id.action_global_popupCatcherFragment;

    public final String url;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PopupCatcherDirections)) return false;

        PopupCatcherDirections that = (PopupCatcherDirections) other;
        if (!Intrinsics.areEqual(this.url, that.url)) return false;

        return true;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        result.putString("url", this.url);

        return result;
    }

    /**
     * Matches equals, which compares only url. For url "ab" the hash is 97*31+98 = 3105.
     */
    @Override
    public int hashCode() {
        return this.url.hashCode();
    }

    public PopupCatcherDirections(String url) {
        // A null url throws here, so hashCode and getArguments can rely on a non-null value.
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
    }

    @Override
    public String toString() {
        return "ActionGlobalPopupCatcherFragment(url=" + url + ")";
    }
}
