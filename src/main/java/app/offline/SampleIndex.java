package app.offline;

import ads.ci_2;
import ads.n41;

/**
 * Indexes the sample timestamps and flags of a sequence of samples.
 */
public final class SampleIndex {

    /**
     * Timestamps in microseconds.
     */
    public long[] timesUs;
    /**
     * Flags for the samples.
     */
    public int[] flags;
    /**
     * Offsets for the samples.
     */
    public final long[] offsets;
    /**
     * Sizes for the samples.
     */
    public final int[] sizes;
    /**
     * Number of samples indexed.
     */
    public int length;
    /**
     * The maximum size of a sample, as passed to the constructor.
     */
    public int readIndex;

    /**
     * Create a sample index with all values pre-populated.
     *
     * @param offsets       Offsets for the samples.
     * @param sizes         Sized for the samples.
     * @param maximumSize   The maximum size of a sample in the sequence.
     * @param timestampsUs  Timestamps in microseconds.
     * @param sampleFlags   Flags for the samples.
     */
    public SampleIndex(long[] offsets, int[] sizes, int maximumSize, long[] timestampsUs,
                       int[] sampleFlags) {
        // All four arrays must have the same length, one entry per sample; length is taken from
        // offsets.
        n41.p(sizes.length == timestampsUs.length);
        n41.p(offsets.length == timestampsUs.length);
        n41.p(sampleFlags.length == timestampsUs.length);
        this.offsets = offsets;
        this.sizes = sizes;
        // readIndex holds maximumSize.
        this.readIndex = maximumSize;
        this.timesUs = timestampsUs;
        this.flags = sampleFlags;
        this.length = offsets.length;
    }

    public int findPreviousKeyframe(long timeUs) {
        // Walks backward from the index ci_2.b returns for timeUs to the nearest sample with flag
        // bit 1 set. Returns -1 if none is found.
        int index = ci_2.b(timesUs, timeUs, false);
        while (index >= 0) {
            if ((flags[index] & 1) != 0) {
                return index;
            }
            index--;
        }
        return -1;
    }

    public int findNextKeyframe(long timeUs) {
        // Walks forward from the index ci_2.a returns, up to the end of timesUs. Returns -1 if no
        // flagged sample follows.
        int index = ci_2.a(timesUs, timeUs, true, false);
        while (index < timesUs.length) {
            if ((flags[index] & 1) != 0) {
                return index;
            }
            index++;
        }
        return -1;
    }
}
