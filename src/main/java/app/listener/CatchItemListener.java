/*
 * Callbacks a list item raises: opening a cover image from its string, sharing a DownloadInfo or
 * playing its audio or video, and starting a download from HomeDataInfo.
 */
package app.listener;

import model.DownloadInfo;

import app.download.model.HomeDataInfo;

public interface CatchItemListener {

    void onOpenCoverImage(String cover);

    void onShareDataClicked(DownloadInfo model);

    void onPlayAudioClicked(DownloadInfo model);

    void onPlayVideoClicked(DownloadInfo model);

    void onDownloadClicked(HomeDataInfo data);

}
