/*
 * Adds a downloaded audio or video file to the device media library as a coroutine body, and
 * returns the path callers should use afterwards. invokeSuspend picks the audio or video
 * collection from DownloadInfo.isAudio and fills shared metadata through MediaUtilsKt. It then
 * branches on API level. From API 29 it copies the bytes into a MediaStore row addressed by
 * relative path. Below that it inserts a row whose _data column points at the existing file.
 * create and invoke follow the coroutine lambda protocol, so each run gets a fresh instance
 * carrying the same info and context.
 */
package app.file;

import kotlin.jvm.internal.Intrinsics;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import model.DownloadInfo;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.example.tiktok.downloader.utils.MediaUtilsKt$insert$2", f = "MediaUtils.kt", l = {}, m = "invokeSuspend")
public final class InsertMediaSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DownloadInfo info;
    public final Context context;

    public InsertMediaSuspend(DownloadInfo downloadInfo, Context context, Continuation<? super InsertMediaSuspend> continuation) {
        super(2, (Continuation) continuation);
        this.info = downloadInfo;
        this.context = context;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        String str;
        // Rethrows if the coroutine was resumed with a failure, before any media work starts.
        ResultKt.throwOnFailure(obj);
        DownloadInfo downloadInfo = this.info;
        if (downloadInfo.isAudio) {
            Context context = this.context;
            Intrinsics.checkNotNullParameter(context, "<this>");
            Intrinsics.checkNotNullParameter(downloadInfo, "info");
            ContentValues contentValues = new ContentValues();
            MediaUtilsKt.fillMetadata(contentValues, downloadInfo);
            // On API 29 and above a row with the same display name and folder is looked up first,
            // and its id is reused so saving the same file again overwrites that row instead of
            // adding another.
            if (Build.VERSION.SDK_INT >= 29) {
                Uri contentUri = MediaStore.Audio.Media.getContentUri("external_primary");
                Intrinsics.checkNotNullExpressionValue(contentUri, "getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)");
                // For a path such as /sdcard/Clips/a.mp3 this yields Music/Clips.
                String buildRelativePath = MediaUtilsKt.buildRelativePath(downloadInfo.path, "Music");
                int findMediaId = MediaUtilsKt.findMediaId(context, contentUri, downloadInfo.getFileName(), buildRelativePath);
                // Must run before copyToMediaStore: it sets is_pending to 1, which
                // copyToMediaStore resets after writing.
                MediaUtilsKt.putRelativePathAndDates(contentValues, buildRelativePath);
                str = MediaUtilsKt.copyToMediaStore(context, contentUri, contentValues, findMediaId, downloadInfo.path);
            } else {
                // Older releases index the file where it already lies, so the original path is
                // returned unchanged; the insert result is not checked.
                contentValues.put("_data", downloadInfo.path);
                context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues);
                str = downloadInfo.path;
            }
        } else {
            Context context2 = this.context;
            Intrinsics.checkNotNullParameter(context2, "<this>");
            Intrinsics.checkNotNullParameter(downloadInfo, "info");
            ContentValues contentValues2 = new ContentValues();
            MediaUtilsKt.fillMetadata(contentValues2, downloadInfo);
            if (Build.VERSION.SDK_INT >= 29) {
                Uri contentUri2 = MediaStore.Video.Media.getContentUri("external_primary");
                Intrinsics.checkNotNullExpressionValue(contentUri2, "getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)");
                // Same flow as the audio branch but in the video collection under Movies, so
                // /sdcard/Clips/a.mp4 becomes Movies/Clips.
                String buildRelativePath2 = MediaUtilsKt.buildRelativePath(downloadInfo.path, "Movies");
                int findMediaId2 = MediaUtilsKt.findMediaId(context2, contentUri2, downloadInfo.getFileName(), buildRelativePath2);
                MediaUtilsKt.putRelativePathAndDates(contentValues2, buildRelativePath2);
                str = MediaUtilsKt.copyToMediaStore(context2, contentUri2, contentValues2, findMediaId2, downloadInfo.path);
            } else {
                contentValues2.put("_data", downloadInfo.path);
                context2.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues2);
                str = downloadInfo.path;
            }
        }
        // Either the path read back from MediaStore or, on any fallback, the downloaded path
        // itself.
        return str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Builds a new instance bound to the given continuation; the scope argument is not used.
        return (Continuation<Unit>) (Continuation) new InsertMediaSuspend(this.info, this.context, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InsertMediaSuspend) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
