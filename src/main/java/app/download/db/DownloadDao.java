package app.download.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import lh.f_2;

import ng.k_2;

import rg.d_2;

import model.DownloadInfo;

@Dao
public interface DownloadDao {
    /**
     * Reruns whenever the download table changes.
     */
    @Query("SELECT * FROM tiktok_download")
    f_2<List<DownloadInfo>> getAll();

    @Query("SELECT * FROM tiktok_download WHERE id=:id")
    Object findById(String id, d_2<? super DownloadInfo> continuation);

    /**
     * Strategy 1 replaces any row with a conflicting key rather than failing.
     */
    @Insert(onConflict = 1)
    Object insert(DownloadInfo downloadInfo, d_2<? super k_2> continuation);

    @Query("DELETE FROM tiktok_download WHERE id = :id")
    Object deleteById(String id, d_2<? super k_2> continuation);
}
