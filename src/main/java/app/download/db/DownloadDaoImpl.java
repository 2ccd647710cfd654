/*
 * Implements the download DAO with explicit SQL and cursor mapping over a Room database for the
 * tiktok_download table. Reads build RoomSQLiteQuery objects and copy each cursor row, column by
 * column, into a DownloadInfo. Writes go through an insertion adapter and a shared delete
 * statement, both created once in the constructor against the same database. getAll passes its
 * query to CoroutinesRoom.createFlow, so the list is read again whenever tiktok_download changes.
 * findById, insert and deleteById each run once through CoroutinesRoom.execute and resume the
 * given continuation with their result.
 */
package app.download.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import model.DownloadInfo;

public final class DownloadDaoImpl implements DownloadDao {
    public final RoomDatabase database;
    /**
     * Holds one reusable compiled DELETE statement; deleteById must release every statement it
     * acquires back to this object.
     */
    public final DownloadDeleteStatement deleteAdapter;
    /**
     * Compiles the INSERT OR REPLACE statement once and binds a DownloadInfo into it for each
     * insert.
     */
    public final DownloadInsertionAdapter insertionAdapter;

    /**
     * Both adapters are built on the same database passed in here, so the reads and writes of this
     * DAO share one database and its transactions.
     */
    public DownloadDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new DownloadInsertionAdapter(database);
        this.deleteAdapter = new DownloadDeleteStatement(database);
    }

    @Override // app.download.db.DownloadDao
    public final Flow<List<DownloadInfo>> getAll() {
        // The query has no bind arguments and is reused by every run of the callable below, which
        // is why call does not release it.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tiktok_download", 0);
        // createFlow watches the tiktok_download table and runs the callable again after each
        // write to it, emitting a fresh list each time; false means the read is not wrapped in a
        // transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"tiktok_download"}, new Callable<List<DownloadInfo>>() {
            @Override // java.util.concurrent.Callable
            public List<DownloadInfo> call() {
                Cursor cursor = DBUtil.query(DownloadDaoImpl.this.database, query, false, null);
                try {
                    // Column positions are looked up by name on each run, so the mapping does not
                    // depend on the table's column order; a missing column makes the lookup throw.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int downloadIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadId");
                    int userNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userName");
                    int avatarUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatarUrl");
                    int captionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "caption");
                    int thumbnailUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailUrl");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                    int isAudioIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAudio");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
                    int hasLogoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasLogo");
                    // The list is presized to the row count; an empty table yields an empty list,
                    // never null.
                    ArrayList<DownloadInfo> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Text columns are checked for SQL NULL and kept as null, while the
                        // numeric columns below are read without a null check.
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        int downloadId = cursor.getInt(downloadIdIndex);
                        String userName = cursor.isNull(userNameIndex) ? null : cursor.getString(userNameIndex);
                        String avatarUrl = cursor.isNull(avatarUrlIndex) ? null : cursor.getString(avatarUrlIndex);
                        String caption = cursor.isNull(captionIndex) ? null : cursor.getString(captionIndex);
                        String thumbnailUrl = cursor.isNull(thumbnailUrlIndex) ? null : cursor.getString(thumbnailUrlIndex);
                        long duration = cursor.getLong(durationIndex);
                        String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                        String path = cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex);
                        // Booleans are stored as integers and any nonzero value reads as true, so
                        // 1 gives true and 0 gives false.
                        boolean isAudio = cursor.getInt(isAudioIndex) != 0;
                        long startTime = cursor.getLong(startTimeIndex);
                        boolean hasLogo = cursor.getInt(hasLogoIndex) != 0;
                        // The arguments follow the DownloadInfo constructor's order, in which
                        // hasLogo comes before startTime, unlike the table's column order.
                        list.add(new DownloadInfo(id, downloadId, userName, avatarUrl, caption, thumbnailUrl, duration, url, path, isAudio, hasLogo, startTime));
                    }
                    return list;
                } finally {
                    // The cursor is closed after every run, including when mapping throws, while
                    // the query itself is kept for the next run.
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The shared query goes back to Room's pool only when the garbage collector
                // finalizes this callable, since the flow may run it again at any time before
                // that.
                query.release();
            }
        });
    }

    @Override // app.download.db.DownloadDao
    public final Object findById(String id, Continuation<? super DownloadInfo> continuation) {
        // One placeholder holds the id; this query object serves a single run and is released in
        // the finally block.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tiktok_download WHERE id=?", 1);
        // A null id binds SQL NULL, and because id=NULL is never true in SQL, the lookup then
        // finds no row.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        CancellationSignal signal = DBUtil.createCancellationSignal();
        // CoroutinesRoom.execute runs the callable without a transaction and resumes the
        // continuation with its result, which is either the DownloadInfo or null.
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<DownloadInfo>() {
            @Override // java.util.concurrent.Callable
            public DownloadInfo call() {
                Cursor cursor = DBUtil.query(DownloadDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int downloadIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadId");
                    int userNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userName");
                    int avatarUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatarUrl");
                    int captionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "caption");
                    int thumbnailUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailUrl");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                    int isAudioIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAudio");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
                    int hasLogoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasLogo");
                    // Only the first matching row is mapped; when nothing matches, for example an
                    // id that was never inserted or was already deleted, the result is null.
                    if (cursor.moveToFirst()) {
                        String rowId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        int downloadId = cursor.getInt(downloadIdIndex);
                        String userName = cursor.isNull(userNameIndex) ? null : cursor.getString(userNameIndex);
                        String avatarUrl = cursor.isNull(avatarUrlIndex) ? null : cursor.getString(avatarUrlIndex);
                        String caption = cursor.isNull(captionIndex) ? null : cursor.getString(captionIndex);
                        String thumbnailUrl = cursor.isNull(thumbnailUrlIndex) ? null : cursor.getString(thumbnailUrlIndex);
                        long duration = cursor.getLong(durationIndex);
                        String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                        String path = cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex);
                        boolean isAudio = cursor.getInt(isAudioIndex) != 0;
                        long startTime = cursor.getLong(startTimeIndex);
                        boolean hasLogo = cursor.getInt(hasLogoIndex) != 0;
                        return new DownloadInfo(rowId, downloadId, userName, avatarUrl, caption, thumbnailUrl, duration, url, path, isAudio, hasLogo, startTime);
                    }
                    return null;
                } finally {
                    cursor.close();
                    // Unlike in getAll, the query is released right after its single use, whether
                    // or not a row was found.
                    query.release();
                }
            }
        }, continuation);
    }

    @Override // app.download.db.DownloadDao
    public final Object insert(final DownloadInfo downloadInfo, Continuation<? super Unit> continuation) {
        // The true flag tells CoroutinesRoom that the callable performs a transaction.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                // setTransactionSuccessful must run before endTransaction; if the insert throws,
                // it is skipped and endTransaction rolls the write back.
                DownloadDaoImpl.this.database.beginTransaction();
                try {
                    // Binds every column and runs INSERT OR REPLACE, so a row that conflicts on a
                    // key is replaced instead of making the insert fail.
                    DownloadDaoImpl.this.insertionAdapter.insert(downloadInfo);
                    DownloadDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DownloadDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // app.download.db.DownloadDao
    public final Object deleteById(final String id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                // Acquires the shared compiled DELETE, which must be handed back through release
                // in the finally block so later calls can reuse it.
                SupportSQLiteStatement statement = DownloadDaoImpl.this.deleteAdapter.acquire();
                String value = id;
                // A null id binds NULL, which matches no row, so the delete then removes nothing.
                if (value == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value);
                }
                DownloadDaoImpl.this.database.beginTransaction();
                try {
                    // Deleting an id that has no row is not an error; the statement simply affects
                    // zero rows.
                    statement.executeUpdateDelete();
                    DownloadDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DownloadDaoImpl.this.database.endTransaction();
                    // The statement is released after endTransaction, so it is returned even when
                    // the delete throws.
                    DownloadDaoImpl.this.deleteAdapter.release(statement);
                }
            }
        }, continuation);
    }
}
