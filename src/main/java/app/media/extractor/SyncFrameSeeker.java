/*
 * Seeks within a stream whose frames start with a 16-bit sync code, giving a frame finder, the
 * stream parameters and a frame-size estimate to the w6.a_2 superclass. The finder's a() scans for
 * one frame header, skips ahead, scans for a second header, and compares both sample numbers with
 * the target. Each scan reuses the shared frameHeader object and leaves the peek position at the
 * matched header.
 */
package app.media.extractor;

import g8.f0_2;
import g8.g_2;
import g8.k0_2;
import g8.w_2;
import g8.y_2;

import h8.x_2;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.util.Objects;

import w6.i_2;
import w6.n_2;
import w6.q_2;

public final class SyncFrameSeeker extends w6.a_2 {

  public static final class SeekFrameFinder implements w6.a_2.f_2 {
    /**
     * Filled by n_2.a on each match and read by scanForFrame, so it holds only the last header
     * found.
     */
    public final n_2.a_2 frameHeader;
    public final int syncCode;
    public final q_2 readParams;

    public SeekFrameFinder(q_2 readParams, int syncCode) {
      this.readParams = readParams;
      this.syncCode = syncCode;
      this.frameHeader = new n_2.a_2();
    }

    @Override
    public final void onSeekFinished() {
      // Nothing to do.
    }

    @Override
    public final w6.a_2.e_2 a(i_2 input, long targetSampleNumber) throws g8.c_2.a_2, f0_2.a_2, g_2.a_2, k0_2.a_2, w_2.b_2, y_2, EOFException, InterruptedIOException {
      long startAt = input.getPosition();
      long firstSampleNumber = scanForFrame(input);
      boolean success = firstSampleNumber <= targetSampleNumber;

      long startAt2 = input.getPeekPosition();
      // startAt2 is the first frame's offset, because a scan that finds a header leaves the peek
      // position on it. Skipping max(6, readParams.c) bytes moves past that header so the next
      // scan finds a later frame.
      input.advancePeekPosition(Math.max(6, readParams.c));
      long secondSampleNumber = scanForFrame(input);
      long secondPeekPosition = input.getPeekPosition();
      // Example: with first sample 1000, second 2000 and target 1500, the target lies between the
      // two frames, so e_2.b gets the first frame's offset.
      if (success && secondSampleNumber > targetSampleNumber) {
        return w6.a_2.e_2.b(startAt2);
      } else if (secondSampleNumber <= targetSampleNumber) {
        return w6.a_2.e_2.c(secondSampleNumber, secondPeekPosition);
      } else {
        return w6.a_2.e_2.a(firstSampleNumber, startAt);
      }
    }

    /**
     * Advances the peek position byte by byte until a frame header with the sync code is found.
     *
     * @param input Input from which to peek data.
     * @return The sample number held by the found frame header, or {@code readParams.j} if the
     *     end of the input is reached first.
     */
    public final long scanForFrame(i_2 input)
        throws g8.c_2.a_2, f0_2.a_2, g_2.a_2, k0_2.a_2, w_2.b_2, y_2,
            EOFException, InterruptedIOException {
      while (input.getPeekPosition() < input.getLength() - 6L) {
        long peekPosition = input.getPeekPosition();
        byte[] syncBytes = new byte[2];
        boolean frameFound = false;
        input.peekFully(syncBytes, 0, 2);
        // Compares the two bytes as a big-endian 16-bit value with each byte masked to avoid sign
        // extension; bytes 0xFF and 0xF8 give 0xFFF8.
        if (((syncBytes[0] & 0xff) << 8 | syncBytes[1] & 0xff) == syncCode) {
          x_2 scratch = new x_2(16);
          System.arraycopy(syncBytes, 0, scratch.a, 0, 2);
          byte[] data = scratch.a;
          int totalBytesPeeked = 0;
          int bytesPeeked;
          // Peeks up to 14 more bytes to fill the 16-byte buffer, stopping when input.b returns
          // -1.
          for (; totalBytesPeeked < 14; totalBytesPeeked += bytesPeeked) {
            bytesPeeked = input.b(data, 2 + totalBytesPeeked, 14 - totalBytesPeeked);
            if (bytesPeeked == -1) {
              break;
            }
          }
          scratch.C(totalBytesPeeked);
          // Rewinds to the candidate's start, so a rejected candidate is retried one byte later
          // and an accepted one leaves the peek position at its header.
          input.resetPeekPosition();
          input.advancePeekPosition((int) (peekPosition - input.getPosition()));
          frameFound = n_2.a(scratch, readParams, syncCode, frameHeader);
        } else {
          input.resetPeekPosition();
          input.advancePeekPosition((int) (peekPosition - input.getPosition()));
        }
        if (frameFound) {
          break;
        }
        input.advancePeekPosition(1);
      }
      if (input.getPeekPosition() >= input.getLength() - 6L) {
        input.advancePeekPosition((int) (input.getLength() - input.getPeekPosition()));
        return readParams.j;
      }
      return frameHeader.a;
    }
  }

  public SyncFrameSeeker(q_2 readParams, int syncCode, long firstFramePosition, long inputLength) {
    super(
        new j3.f_2(Objects.requireNonNull(readParams), 4),
        new SeekFrameFinder(readParams, syncCode),
        readParams.c(),
        readParams.j,
        firstFramePosition,
        inputLength,
        approximateFrameSize(readParams),
        Math.max(6, readParams.c));
  }

  /** Estimates the byte size of a frame from the stream parameters. */
  private static long approximateFrameSize(q_2 readParams) {
    long frameSize;
    // Takes the mean of d and c plus one, summed in long; d 8000 and c 2000 give 5001.
    if (readParams.d > 0) {
      frameSize = ((long) readParams.d + readParams.c) / 2 + 1;
    } else {
      // a counts only when it equals b and is positive, otherwise 4096 is used; a = b = 4096, g 2
      // and h 16 give 4096*2*16/8 + 64 = 16448.
      long max = readParams.a != readParams.b || readParams.a <= 0
          ? 4096L
          : readParams.a;
      frameSize = max * readParams.g * readParams.h / 8 + 64;
    }
    return frameSize;
  }
}
