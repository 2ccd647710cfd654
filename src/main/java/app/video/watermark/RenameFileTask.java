/*
 * Coroutine body that moves a file from one path to another and returns as a Boolean whether the
 * move worked. create builds a fresh copy bound to the given continuation, invoke runs that copy
 * at once, and invokeSuspend does the blocking file work with no suspension points.
 */
package app.video.watermark;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

import java.io.File;

@DebugMetadata(c = "com.example.tiktok.remover.TikLogoRemoverKt$renameFileTo$2", f = "TikLogoRemover.kt", l = {}, m = "invokeSuspend")
public final class RenameFileTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $this_renameFileTo;
    public final String $outputPath;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RenameFileTask(this.$this_renameFileTo, this.$outputPath, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RenameFileTask) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        File file = new File(this.$this_renameFileTo);
        File file2 = new File(this.$outputPath);
        // An existing file at the destination is deleted first; if that delete fails the result is
        // false and the source is untouched.
        if (file2.exists() && !file2.delete()) {
            return Boolean.valueOf(false);
        }
        // A missing source also yields false, checked only after any existing destination has
        // already been deleted.
        if (!file.exists()) {
            return Boolean.valueOf(false);
        }
        // File.renameTo gives the final answer and can return false, for example when the paths
        // lie on different file systems.
        return Boolean.valueOf(file.renameTo(file2));
    }

    public RenameFileTask(String str, String str2, Continuation<? super RenameFileTask> continuation) {
        super(2, (Continuation) continuation);
        this.$this_renameFileTo = str;
        this.$outputPath = str2;
    }
}
