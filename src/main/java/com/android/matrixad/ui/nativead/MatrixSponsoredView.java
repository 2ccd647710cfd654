/*
 * Inflates a sponsored-label layout into this frame and keeps its attribution image, label text
 * and ad-choices container. The attribution image can be replaced from XML through the view's
 * styleable. setSponsoredLabel switches between the image and the text, so after each call exactly
 * one of the two is visible.
 */
package com.android.matrixad.ui.nativead;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videodownloaderfortiktok.snaptik.R;

public class MatrixSponsoredView extends FrameLayout {
    public ImageView attributionView;
    public FrameLayout adChoicesContainer;
    public TextView sponsoredLabel;

    public MatrixSponsoredView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // The layout is attached to this view, so the lookups below search the inflated children.
        View view = inflate(context, R.layout.ad_matrix_native_sponsored_view, this);
        this.attributionView = view.findViewById(R.id.ad_matrix_native_ad_attribution);
        this.sponsoredLabel = view.findViewById(R.id.ad_matrix_native_fan_sponsored_label);
        this.adChoicesContainer = view.findViewById(R.id.ad_matrix_native_fan_ad_choices);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    com.android.library.admatrix.R.styleable.MatrixSponsoredView);
            // Index 0 of the styleable; when no drawable is set there, the layout's own image is
            // kept.
            Drawable drawable = typedArray.getDrawable(0);
            if (drawable != null) this.attributionView.setImageDrawable(drawable);
            // The TypedArray must be recycled once it has been read.
            typedArray.recycle();
        }
    }

    public TextView getSponsoredLabel() {
        return this.sponsoredLabel;
    }

    public void setAdChoicesView(View view) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-2, -2);
        // Clears the container first, so it holds only the latest view, sized to its own content.
        this.adChoicesContainer.removeAllViews();
        this.adChoicesContainer.addView(view, 0, layoutParams);
    }

    public void setSponsoredLabel(String label) {
        // Null or empty text hides the label with GONE, so it takes no space, and shows the
        // attribution image instead.
        if (TextUtils.isEmpty(label)) {
            this.attributionView.setVisibility(View.VISIBLE);
            this.sponsoredLabel.setVisibility(View.GONE);
        } else {
            this.attributionView.setVisibility(View.GONE);
            this.sponsoredLabel.setVisibility(View.VISIBLE);
            this.sponsoredLabel.setText(label);
        }
    }
}
