/*
 * Maps a DownloadInfo onto a compiled INSERT OR REPLACE for tiktok_download; Room's
 * EntityInsertionAdapter calls bind with each entity before it executes the statement.
 */
package app.download.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import model.DownloadInfo;

public final class DownloadInsertionAdapter extends EntityInsertionAdapter<DownloadInfo> {
    public DownloadInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        // The twelve placeholders are numbered 1 to 12 in this column order, which bind must
        // follow exactly; startTime is slot 11 and hasLogo is slot 12.
        return "INSERT OR REPLACE INTO `tiktok_download` (`id`,`downloadId`,`userName`,`avatarUrl`,`caption`,`thumbnailUrl`,`duration`,`url`,`path`,`isAudio`,`startTime`,`hasLogo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, DownloadInfo downloadInfo) {
        long isAudioValue;
        String id = downloadInfo.id;
        // Each nullable text field binds SQL NULL when it is null and its text otherwise, instead
        // of passing null to bindString.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        // downloadId and duration are primitives and always bind as integers.
        statement.bindLong(2, downloadInfo.downloadId);
        String userName = downloadInfo.userName;
        if (userName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, userName);
        }
        String avatarUrl = downloadInfo.avatarUrl;
        if (avatarUrl == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, avatarUrl);
        }
        String caption = downloadInfo.caption;
        if (caption == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, caption);
        }
        String thumbnailUrl = downloadInfo.thumbnailUrl;
        if (thumbnailUrl == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, thumbnailUrl);
        }
        statement.bindLong(7, downloadInfo.duration);
        String url = downloadInfo.url;
        if (url == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, url);
        }
        String path = downloadInfo.path;
        if (path == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, path);
        }
        // Booleans become 1 or 0, the same encoding that getAll and findById read back with != 0.
        if (downloadInfo.isAudio) {
            isAudioValue = 1;
        } else {
            isAudioValue = 0;
        }
        statement.bindLong(10, isAudioValue);
        // startTime binds to slot 11 and hasLogo to slot 12, matching the column list rather than
        // the argument order used by the DownloadInfo constructor.
        statement.bindLong(11, downloadInfo.startTime);
        statement.bindLong(12, downloadInfo.hasLogo ? 1 : 0);
    }
}
