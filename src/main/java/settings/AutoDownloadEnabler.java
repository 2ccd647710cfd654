/*
 * Stateless callback, shared through INSTANCE, that stores AUTO_DOWNLOAD as true and returns Unit.
 * AutoDownloadChangeListener passes it as the granted action of its storage permission request. It
 * throws if PreferenceStore.sharedPreferences has not been set.
 */
package settings;

import android.content.SharedPreferences;

import app.review.PreferenceStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AutoDownloadEnabler extends Lambda implements Function0 {
    public static final AutoDownloadEnabler INSTANCE = new AutoDownloadEnabler();

    public AutoDownloadEnabler() {
        super(0);
    }

    @Override
    public final Object invoke() {
        SharedPreferences sharedPreferences = PreferenceStore.sharedPreferences;
        if (sharedPreferences != null) {
            sharedPreferences.edit().putBoolean("AUTO_DOWNLOAD", true).apply();
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
        throw null;
    }
}
