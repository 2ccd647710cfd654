/*
 * View-binding handle for the fragment_search layout: inflate creates the layout, and bind looks
 * up its six required children by id. The children are kept in public final fields next to the
 * root ConstraintLayout. bind checks each lookup in a fixed order and stops at the first id it
 * cannot find, so a changed layout fails at binding time rather than later at first use. Callers
 * go through inflate or bind, because the constructor is private.
 */
package com.example.tiktok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.videodownloaderfortiktok.snaptik.R;

public final class FragmentSearchBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatTextView back;

    public final AppCompatImageView clearText;

    public final ConstraintLayout ctEmpty;

    public final AppCompatEditText edtTxt;

    public final ProgressBar progress;

    public final RecyclerView rvResult;

    private FragmentSearchBinding(ConstraintLayout rootView, AppCompatTextView back, AppCompatImageView clearText,
            ConstraintLayout ctEmpty, AppCompatEditText edtTxt, ProgressBar progress, RecyclerView rvResult) {
        this.rootView = rootView;
        this.back = back;
        this.clearText = clearText;
        this.ctEmpty = ctEmpty;
        this.edtTxt = edtTxt;
        this.progress = progress;
        this.rvResult = rvResult;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view by hand keeps the parent's layout
        // params while leaving attaching to attachToParent; when attachToParent is true, parent
        // must not be null.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSearchBinding bind(View rootView) {
        int id;
        // Labelled block: each failed lookup breaks out with id still holding the missing id, and
        // only a full set of views reaches the return.
        missingId: {
            id = R.id.back;
            AppCompatTextView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.clear_text;
            AppCompatImageView clearText = ViewBindings.findChildViewById(rootView, id);
            if (clearText == null) {
                break missingId;
            }
            id = R.id.ct_empty;
            ConstraintLayout ctEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ctEmpty == null) {
                break missingId;
            }
            id = R.id.edt_txt;
            AppCompatEditText edtTxt = ViewBindings.findChildViewById(rootView, id);
            if (edtTxt == null) {
                break missingId;
            }
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            id = R.id.rv_result;
            RecyclerView rvResult = ViewBindings.findChildViewById(rootView, id);
            if (rvResult == null) {
                break missingId;
            }
            // The cast requires rootView to be the layout's ConstraintLayout root, which is what
            // inflate passes.
            return new FragmentSearchBinding((ConstraintLayout) rootView, back, clearText, ctEmpty, edtTxt, progress, rvResult);
        }
        // The message names the first missing id; for example, if ct_empty is absent after back
        // and clear_text were found, the exception names ct_empty.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
