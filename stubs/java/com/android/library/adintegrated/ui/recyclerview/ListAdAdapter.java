// Stand-in for the house ad library (com.android.library.adintegrated): a ListAdapter whose native ad rows come from getRecycleAdConfig(); it requests them through the app's AdController and places none (the stand-in SDKs never fill).
package com.android.library.adintegrated.ui.recyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import app.ads3.AdController;
import nativead.AdRequestConfig;
import nativead.NativeAdBuilder;

public abstract class ListAdAdapter<T, VH extends RecyclerView.ViewHolder> extends ListAdapter<T, RecyclerView.ViewHolder> {
    private AdController adController;
    private RecyclerView recyclerView;

    protected ListAdAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    public AdRequestConfig getRecycleAdConfig() {
        return null;
    }

    public List<NativeAdBuilder> getRecycleAdItem(List<T> items) {
        return Collections.emptyList();
    }

    public abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(VH holder, int position);

    public void onBindItemViewHolder(VH holder, int position, List<Object> payloads) {
        onBindItemViewHolder(holder, position);
    }

    public int getItemViewHolderType(int position) {
        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void loadAds() {
        if (adController != null || recyclerView == null) {
            return;
        }
        AdRequestConfig config = getRecycleAdConfig();
        if (config == null || getRecycleAdItem(getCurrentList()).isEmpty()) {
            return;
        }
        adController = new AdController(recyclerView.getContext());
        adController.adUnits = config.adUnits;
        adController.refreshInterval = config.refreshSeconds;
        adController.loadAds();
    }

    public void destroyAds() {
        if (adController != null) {
            adController.destroyAd();
            adController = null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewHolderType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItemViewHolder((VH) holder, position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        onBindItemViewHolder((VH) holder, position, payloads);
    }
}
