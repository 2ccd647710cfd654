/*
 * Supplies Room's SharedSQLiteStatement with a delete-by-id query, so one compiled statement is
 * reused across deleteById calls and its single placeholder is bound on each call.
 */
package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DownloadDeleteStatement extends SharedSQLiteStatement {
    public DownloadDeleteStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        return "DELETE FROM tiktok_download WHERE id = ?";
    }
}
