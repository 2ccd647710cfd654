/*
 * Declares the Room data-access operations on the tiktok_download table. getAll returns a Flow of
 * every row. The lookup, insert and delete by id take a Continuation, which is how Kotlin suspend
 * functions look from Java.
 */
package app.download.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import model.DownloadInfo;

@Dao
public interface DownloadDao {
    @Query("SELECT * FROM tiktok_download")
    Flow<List<DownloadInfo>> getAll();

    @Query("SELECT * FROM tiktok_download WHERE id=:id")
    Object findById(String id, Continuation<? super DownloadInfo> continuation);

    /**
     * Conflict strategy 1 is Room's REPLACE, which matches the INSERT OR REPLACE query built in
     * the insertion adapter.
     */
    @Insert(onConflict = 1)
    Object insert(DownloadInfo downloadInfo, Continuation<? super Unit> continuation);

    @Query("DELETE FROM tiktok_download WHERE id = :id")
    Object deleteById(String id, Continuation<? super Unit> continuation);
}
