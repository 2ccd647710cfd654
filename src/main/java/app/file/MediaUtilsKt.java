/*
 * Static helpers behind the media-library insert. fillMetadata and putRelativePathAndDates
 * populate ContentValues. buildRelativePath and findMediaId locate an existing row by folder and
 * name. copyToMediaStore writes the file's bytes into that row or a newly inserted one, then
 * clears its pending flag. Failures inside copyToMediaStore fall back to returning the caller's
 * original path instead of throwing.
 */
package app.file;

import kotlin.jvm.internal.Intrinsics;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.annotation.RequiresApi;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import model.DownloadInfo;

public final class MediaUtilsKt {

    /**
     * Returns the _id of the first row matching display name and folder, or -1 when nothing
     * matches or the cursor is null. The name gets .mp4 appended, and the folder gets a trailing
     * separator, so Movies/Clips is queried as Movies/Clips/.
     */
    @RequiresApi(29)
    public static final int findMediaId(Context context, Uri uri, String str, String str2) {
        int i = -1;
        String separator = File.separator;
        Intrinsics.checkNotNullExpressionValue(separator, "separator");
        Intrinsics.checkNotNullParameter(str2, "<this>");
        Cursor query = context.getContentResolver().query(uri, new String[]{"_id"}, "_display_name=? AND relative_path=?", new String[]{str + ".mp4", !str2.endsWith(separator) ? str2 + separator : str2}, null, null);
        if (query != null) {
            if (query.moveToFirst()) {
                i = query.getInt(query.getColumnIndex("_id"));
            }
            query.close();
        }
        return i;
    }

    /**
     * Joins a collection root with the parent folder's name: ("/sdcard/Clips/a.mp4", "Movies")
     * gives "Movies/Clips", while "a.mp4", which has no parent, gives just "Movies".
     */
    @RequiresApi(29)
    public static final String buildRelativePath(String str, String str2) {
        File parentFile = new File(str).getParentFile();
        String name = parentFile != null ? parentFile.getName() : null;
        return name != null ? str2 + "/" + name : str2;
    }

    /**
     * MIME type falls back to video/mp4 when the extension is unknown; duration is multiplied by
     * 1000 (15 becomes 15000) and date_modified is in seconds.
     */
    public static final void fillMetadata(ContentValues contentValues, DownloadInfo downloadInfo) {
        String mimeType = getMimeType(downloadInfo.path);
        if (mimeType == null) {
            mimeType = "video/mp4";
        }
        contentValues.put("title", downloadInfo.caption);
        contentValues.put("_display_name", downloadInfo.getFileName());
        contentValues.put("mime_type", mimeType);
        contentValues.put("duration", Long.valueOf(downloadInfo.duration * 1000));
        contentValues.put("date_modified", Long.valueOf(System.currentTimeMillis() / 1000));
    }

    /**
     * Takes a row id from findMediaId, where -1 means none, and the source file path; returns the
     * row's _data path after a successful copy, else the source path.
     */
    public static final String copyToMediaStore(Context context, Uri uri, ContentValues contentValues, int i, String str) {
        boolean z;
        Uri uri2;
        try {
            if (i != -1) {
                // An existing row is addressed as collection/id and reused; these values are not
                // inserted.
                contentValues.put("_id", Integer.valueOf(i));
                uri2 = Uri.withAppendedPath(uri, java.lang.String.valueOf(i));
            } else {
                uri2 = context.getContentResolver().insert(uri, contentValues);
                if (uri2 == null) {
                    return str;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
        ContentResolver contentResolver = context.getContentResolver();
        Intrinsics.checkNotNullExpressionValue(contentResolver, "contentResolver");
        Intrinsics.checkNotNullExpressionValue(uri2, "savedUri");
        Intrinsics.checkNotNullParameter(str, "path");
        try {
            // Mode "wt" writes and truncates, so an overwritten row keeps no bytes from a longer
            // earlier file.
            ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(uri2, "wt");
            if (openFileDescriptor != null) {
                // try-with-resources closes the descriptor and both streams even if the copy
                // throws; data moves in chunks of up to 8192 bytes until read returns no data.
                try (ParcelFileDescriptor pfd = openFileDescriptor;
                     FileOutputStream fileOutputStream = new FileOutputStream(openFileDescriptor.getFileDescriptor());
                     FileInputStream fileInputStream = new FileInputStream(str)) {
                    byte[] bArr = new byte[8192];
                    while (true) {
                        int read = fileInputStream.read(bArr);
                        if (read <= 0) {
                            break;
                        }
                        fileOutputStream.write(bArr, 0, read);
                    }
                }
                z = true;
            } else {
                z = false;
            }
        } catch (Exception e2) {
            Log.e("error", "error insertVideo " + e2.getMessage());
            z = false;
        }
        // Resets is_pending even after a failed copy, so the row becomes visible either way; an
        // error here is only printed.
        try {
            ContentResolver contentResolver2 = context.getContentResolver();
            ContentValues contentValues2 = new ContentValues();
            contentValues2.put("is_pending", (Integer) 0);
            contentResolver2.update(uri2, contentValues2, (String) null, (String[]) null);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        if (z) {
            try {
                // Reads back the path MediaStore assigned; a missing column, empty cursor or error
                // yields the source path.
                Cursor query = context.getContentResolver().query(uri2, new String[]{"_data"}, (String) null, (String[]) null, (String) null);
                if (query != null) {
                    if (query.moveToNext()) {
                        int columnIndex = query.getColumnIndex("_data");
                        if (columnIndex == -1) {
                            query.close();
                            return str;
                        }
                        String string = query.getString(columnIndex);
                        Intrinsics.checkNotNullExpressionValue(string, "cursor.getString(index)");
                        query.close();
                        return string;
                    }
                    query.close();
                }
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }
        return str;
    }

    /**
     * Maps the extension to a MIME type, e.g. "a.mp4" to "video/mp4", or null when it is unknown.
     */
    public static final String getMimeType(String str) {
        Intrinsics.checkNotNullParameter(str, "path");
        String extension = MimeTypeMap.getFileExtensionFromUrl(str);
        if (extension != null) {
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return null;
    }

    /**
     * Units differ: date_added is in seconds, datetaken in milliseconds. is_pending 1 hides the
     * row from other apps until copyToMediaStore resets it.
     */
    public static final void putRelativePathAndDates(ContentValues contentValues, String str) {
        contentValues.put("relative_path", str);
        contentValues.put("date_added", (System.currentTimeMillis() / 1000));
        contentValues.put("datetaken", System.currentTimeMillis());
        contentValues.put("is_pending", (Integer) 1);
    }
}
