/*
 * Mutable wall state that AdContentsHandler fills with contents, sets loaded on and reports
 * through listener; the action bar color defaults to an opaque value.
 */
package app.wall;

import com.android.library.adfamily.loader.AdFamilyContent;

import app.callback.AdCallback;

import java.util.ArrayList;

public final class WallState {
    public ArrayList<AdFamilyContent> contents = null;
    public String title = null;
    public boolean loaded = false;
    public int actionBarColor = 0xFF218CF0;
    public AdCallback listener = null;
}
