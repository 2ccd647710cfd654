/*
 * Receives loaded ad content, or null when the response was empty, unparseable or an error.
 */
package app.adloader;

import com.android.library.adfamily.loader.AdFamilyContent;

import java.util.ArrayList;

public interface AdLoadCallback {
    void onContentLoaded(ArrayList<AdFamilyContent> adFamilyContent);
}
