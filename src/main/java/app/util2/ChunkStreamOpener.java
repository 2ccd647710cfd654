/*
 * Opens one numbered chunk of a slice in a session as an InputStream. It asks the ChunkService
 * from the provider for a task handle, resolves that handle through f_2.b, and wraps the
 * ParcelFileDescriptor it gets back. A missing descriptor, an ExecutionException and an
 * InterruptedException are each rethrown as a ChunkException that carries the session id.
 */
package app.util2;

import android.os.ParcelFileDescriptor;

import gb.y_2;

import java.io.InputStream;
import java.util.concurrent.ExecutionException;

import kb.f_2;
import kb.p_2;

public final class ChunkStreamOpener {

  public final y_2<ChunkService> chunkServiceProvider;

  public ChunkStreamOpener(y_2<ChunkService> chunkServiceProvider) {
    this.chunkServiceProvider = chunkServiceProvider;
  }

  public final InputStream openChunkStream(int sessionId, String pack, String sliceId, int chunk) {
    p_2 chunkFileTaskHandle =
        this.chunkServiceProvider.a().openChunk(sessionId, pack, sliceId, chunk);

    try {
      ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) f_2.b(chunkFileTaskHandle);
      // The descriptor and its underlying FileDescriptor are checked before wrapping, so a stream
      // is never built over an empty result.
      if (parcelFileDescriptor == null || parcelFileDescriptor.getFileDescriptor() == null) {
        throw new ChunkException(
            String.format(
                "Corrupted ParcelFileDescriptor, session %s packName %s sliceId %s, chunkNumber %s",
                sessionId, pack, sliceId, chunk), sessionId);
      }
      // Closing the returned stream also closes the descriptor, so the caller owns it from here
      // on.
      return new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor);
    } catch (ExecutionException e) {
      throw new ChunkException(
          String.format(
              "Error opening chunk file, session %s packName %s sliceId %s, chunkNumber %s",
              sessionId, pack, sliceId, chunk), e, sessionId);
    } catch (InterruptedException e) {
      throw new ChunkException("Extractor was interrupted while waiting for chunk file.", e, sessionId);
    }
  }
}
