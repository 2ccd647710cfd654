/*
 * Concrete Room database behind TikDownDatabase. The open helper's delegate creates the
 * tiktok_download table and Room's master table on a new file, and drops the table when Room
 * discards the schema. When the file opens, the delegate hands the connection to Room and starts
 * the invalidation tracker, which watches tiktok_download so queries on it can be refreshed after
 * writes. clearAllTables empties that table in one transaction. getDralaBexDao lazily builds a
 * single DownloadDaoImpl shared by all callers.
 */
package com.example.tiktok.downloader.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.download.db.DownloadDao;
import app.download.db.DownloadDaoImpl;

public final class TikDownDatabase_Impl extends TikDownDatabase {
    /**
     * Written into Room's master table on creation and passed as both identity values, so Room can
     * compare it with the value stored in an existing file.
     */
    private static final String IDENTITY_HASH = "6f1c2a7e0d6b4e2f9a3c5b8d1e4f7a20";
    private volatile DownloadDao _downloadDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) is the schema version, matching version = 1 on TikDownDatabase.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Boolean fields such as isAudio and hasLogo are stored as INTEGER, and id is the
                // primary key, so each id appears at most once.
                db.execSQL("CREATE TABLE IF NOT EXISTS `tiktok_download` (`id` TEXT NOT NULL, `downloadId` INTEGER NOT NULL, `userName` TEXT NOT NULL, `avatarUrl` TEXT NOT NULL, `caption` TEXT NOT NULL, `thumbnailUrl` TEXT NOT NULL, `duration` INTEGER NOT NULL, `url` TEXT NOT NULL, `path` TEXT NOT NULL, `isAudio` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `hasLogo` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `tiktok_download`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the open connection in RoomDatabase's field before the invalidation
                // tracker is set up on it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Validation always reports success, so existing columns are not compared with the
                // entity.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(callback)
                .build();
        // The configured factory opens the named file with this callback, which is where the
        // delegate's create and open steps run.
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "tiktok_download");
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // endTransaction in finally closes the transaction even if the delete throws, and the
            // delete is kept only when setTransactionSuccessful was reached.
            beginTransaction();
            db.execSQL("DELETE FROM `tiktok_download`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public DownloadDao getDralaBexDao() {
        // Double-checked lazy init: the volatile field lets the fast path skip the lock, and the
        // second check under the lock keeps two threads from creating two DAOs.
        if (_downloadDao != null) {
            return _downloadDao;
        }
        synchronized (this) {
            if (_downloadDao == null) {
                _downloadDao = new DownloadDaoImpl(this);
            }
            return _downloadDao;
        }
    }
}
