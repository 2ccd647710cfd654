/*
 * Holds state shared by the download tabs: a one-shot flag saying whether the current tab's list
 * is empty, and the sort order. The sort order is seeded from the stored setting and written back
 * whenever it changes.
 */
package com.example.tiktok.screen.download;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.valnetra.MiscUtils;
import app.review.DownloadSettings;
import app.review.PreferenceStore;
import app.sort.SortOrder;

import com.example.tiktok.utils.lifecycle.SingLiveEvent;

public class DownloadViewModel extends ViewModel {
    private final SingLiveEvent<Boolean> _emptyList = new SingLiveEvent();
    private final SingLiveEvent<Boolean> emptyList = this._emptyList;
    private final MutableLiveData<SortOrder> _sortType =
            new MutableLiveData(MiscUtils.toSortField(DownloadSettings.getSortBy()));
    private final LiveData<SortOrder> sortType = _sortType;

    public final SingLiveEvent<Boolean> getEmptyList() {
        return this.emptyList;
    }

    public final LiveData<SortOrder> getSortType() {
        return this.sortType;
    }

    public final void setSortType(SortOrder type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // Compares against the stored setting rather than the current LiveData value, so choosing
        // the order already saved leaves both untouched.
        if (type != MiscUtils.toSortField(DownloadSettings.getSortBy())) {
            this._sortType.setValue(type);
            // The stored form is the lowercase enum name. For example, SortOrder.TIME becomes
            // "time", the same string SortDialog compares with when it marks the checked button.
            String sortingString = type.name().toLowerCase(java.util.Locale.ROOT);
            Intrinsics.checkNotNullParameter(sortingString, "value");
            SharedPreferences sharedPreferences = PreferenceStore.sharedPreferences;
            if (sharedPreferences != null) {
                sharedPreferences.edit().putString("SORT_BY", sortingString).apply();
            } else {
                // Reached when PreferenceStore.sharedPreferences was never assigned; by then the
                // LiveData has already changed, but nothing is saved.
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
        }
    }

    public final void setStatusListInsideTab(boolean isEmpty) {
        this._emptyList.setValue(isEmpty);
    }
}
