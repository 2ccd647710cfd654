/*
 * Room database holding DownloadInfo rows in one table at version 1 without schema export; create
 * builds it over a file named tiktok_download.
 */
package com.example.tiktok.downloader.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.download.db.DownloadDao
import model.DownloadInfo

@Database(entities = [DownloadInfo::class], version = 1, exportSchema = false)
abstract class TikDownDatabase : RoomDatabase() {

    abstract fun getDralaBexDao(): DownloadDao

    companion object {
        /**
         * Each call builds a new instance over the same file.
         */
        @JvmStatic
        fun create(context: Context): TikDownDatabase =
            Room.databaseBuilder(context, TikDownDatabase::class.java, "tiktok_download").build()
    }
}
