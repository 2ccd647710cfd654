/*
 * Shows one image, whose path comes from the fragment arguments under key_path_image, in the
 * layout's image view through ImageSource.uri. The view binding is created in onCreateView and
 * read through getBinding. The image is loaded in onViewCreated, once the binding exists.
 */
package com.example.tiktok.screen.preview.detail;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.example.tiktok.databinding.FragmentImageDetailBinding;

public final class ImageDetailFragment extends Fragment {
    public static final Companion Companion = new Companion();
    private FragmentImageDetailBinding _binding;

    /**
     * Throws if called while _binding is null, that is before onCreateView has inflated the
     * layout.
     */
    private final FragmentImageDetailBinding getBinding() {
        FragmentImageDetailBinding binding = this._binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    private final void initView() {
        // getImagePath never returns null, so the uri call always receives a string.
        this.getBinding().image.setImage(ImageSource.uri(Companion.getImagePath(this)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this._binding = FragmentImageDetailBinding.inflate(inflater, container, false);
        ConstraintLayout root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return (View)root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.initView();
    }

    public static final class Companion {
        /**
         * Returns the argument under key_path_image, or an empty string when the fragment has no
         * arguments or no such entry. ImagePagerAdapter also uses this to match existing pages
         * against its lists.
         */
        public final String getImagePath(ImageDetailFragment fragment) {
            Intrinsics.checkNotNullParameter(fragment, "<this>");
            Bundle arguments = fragment.getArguments();
            String path;
            if (arguments != null) {
                path = arguments.getString("key_path_image");
            } else {
                path = null;
            }
            return path == null ? "" : path;
        }
    }
}
