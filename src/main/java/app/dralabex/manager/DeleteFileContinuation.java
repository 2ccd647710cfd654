/*
 * Coroutine body that deletes the file at a stored path if it exists and completes with Unit.
 * create copies the path into a fresh instance for each run. invoke builds that instance and runs
 * its body straight away, returning Unit without suspending.
 */
package app.dralabex.manager;

import async.Continuation;

import coroutines.ImageViewerHelper;

import functions.Function2;

import java.io.File;

import lang.Unit;

import suspend.DebugMetadata;
import suspend.SuspendLambda;

@DebugMetadata(c = "com.example.tiktok.downloader.TikDownloadManagerImplKt$deleteFile$2", f = "TikDownloadManagerImpl.kt", l = {}, m = "invokeSuspend")
public final class DeleteFileContinuation extends SuspendLambda implements Function2 {
  public final String filePath;

  public DeleteFileContinuation(String filePath, Continuation<? super DeleteFileContinuation> continuation) {
    super(2, (Continuation) continuation);
    this.filePath = filePath;
  }

  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
    return (Continuation) new DeleteFileContinuation(filePath, (Continuation) continuation);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    DeleteFileContinuation task = (DeleteFileContinuation) (Object) create(scope, (Continuation) continuation);
    Unit unit = Unit.INSTANCE;
    task.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    ImageViewerHelper.throwOnFailure(obj);
    File file = new File(filePath);
    // A missing file skips deletion, and the body completes with Unit either way, so callers get
    // no signal about the outcome.
    if (file.exists()) {
      file.delete();
    }
    return Unit.INSTANCE;
  }
}
