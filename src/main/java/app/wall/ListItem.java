/*
 * One row of the app wall list: a type code the adapter maps to a holder, plus either one content
 * or, for grid rows, a list filled through addContent, which single-content rows leave empty.
 */
package app.wall;

import com.android.library.adfamily.loader.AdFamilyContent;

import java.util.ArrayList;

public final class ListItem {
    public AdFamilyContent content;
    public ArrayList<AdFamilyContent> contents = new ArrayList<>();
    public int type = 0;

    public ListItem(int type) {
        this.type = type;
    }
    public ListItem(int type, AdFamilyContent content) {
        this.content = content;
        this.type = type;
    }

    public final void addContent(AdFamilyContent content) {
        this.contents.add(content);
    }
}
