/*
 * Holds the suspended state of the manager's insertMedia call: the value it resumes with, a label
 * word, and the saved manager, file name and item.
 */
package app.dralabex.manager;

import async.Continuation;

import model.DownloadInfo;

import suspend.ContinuationImpl;
import suspend.DebugMetadata;

@DebugMetadata(c = "com.example.tiktok.downloader.TikDownloadManagerImpl", f = "TikDownloadManagerImpl.kt", l = {266, 268, 270}, m = "insertMedia")
public final class InsertMediaContinuation extends ContinuationImpl {
  public Object result;
  public int labelBits;
  public final TikDownloadManagerImpl manager;
  public TikDownloadManagerImpl impl;
  public String fileName;
  public DownloadInfo item;

  public InsertMediaContinuation(TikDownloadManagerImpl manager, Continuation<? super InsertMediaContinuation> continuation) {
    super((Continuation) continuation);
    this.manager = manager;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Flag the call as resumed
    this.labelBits |= 0x80000000;
    // Re-enters the manager through refreshInfo with the saved item, passing itself so that call
    // can resume from this state.
    return manager.refreshInfo(item, this);
  }
}
