/*
 * Opens a plain SQLiteOpenHelper database file whose onCreate creates just a videos table, with
 * its own column names.
 */
package app.download.db;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DownloadDbHelper extends SQLiteOpenHelper {
    public DownloadDbHelper(Context context) {
        // Null selects the default cursor factory, and 1 is the schema version passed to
        // SQLiteOpenHelper.
        super(context, "tik_downloader.db", null, 1);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        db.execSQL("CREATE TABLE videos (_id INTEGER PRIMARY KEY,video_id TEXT,video_url TEXT,nick_name TEXT,user_name TEXT,description TEXT,avatar_url TEXT,duration INTEGER,date INTEGER,path TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading changes nothing, since the method only checks its argument.
        Intrinsics.checkNotNullParameter(db, "db");
    }
}
