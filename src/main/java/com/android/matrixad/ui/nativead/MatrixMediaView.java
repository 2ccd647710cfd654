/*
 * Shows a single media child that fills this frame, taken from an image URL, a drawable or a ready
 * view. A URL is served from DrawableLoadTask's shared cache when present. Otherwise a background
 * download delivers the drawable to setMediaDrawable on the main thread.
 */
package com.android.matrixad.ui.nativead;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MatrixMediaView extends FrameLayout {


    public MatrixMediaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaUrl(String url) {
        if (url == null) return;
        DrawableLoadTask.LoadCallback loadCallback = new DrawableLoadTask.LoadCallback() {
            @Override
            public void onBitmapLoaded(Drawable loaded) {
                setMediaDrawable(loaded);
            }
        };
        // A cache hit is displayed synchronously and no task is started.
        Drawable drawable = (Drawable) DrawableLoadTask.drawableCache.get(url);
        if (drawable != null) {
            setMediaDrawable(drawable);
            return;
        }
        (new DrawableLoadTask(url, loadCallback)).execute((Object[])new Void[0]);
    }

    public void setMediaDrawable(Drawable drawable) {
        // Null, as a failed download delivers, leaves the current child in place.
        if (drawable == null) return;
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageDrawable(drawable);
        setMediaView(imageView);
    }

    public void setMediaView(View view) {
        if (view == null) return;
        // A view that still has a parent would make addView throw, so it is detached first; the -1
        // sizes below are MATCH_PARENT.
        if (view.getParent() instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup)view.getParent();
            viewGroup.removeView(view);
        }
        removeAllViews();
        addView(view, new ViewGroup.LayoutParams(-1, -1));
    }
}
