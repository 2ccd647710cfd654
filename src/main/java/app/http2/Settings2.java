/*
 * Stores up to ten HTTP/2 settings as an int array, plus a bitmask recording which indices are
 * set. merge copies only the set entries from another instance.
 */
package app.http2;

import kotlin.jvm.internal.Intrinsics;

public final class Settings2 {
    public int presentMask;
    public final int[] values = new int[10];

    public final void merge(Settings2 other) {
        Intrinsics.checkNotNullParameter(other, "other");
        int index = 0;
        while (index < 10) {
            // Bit i of presentMask marks values[i] as set. For example, a mask of 0b1001 copies
            // indices 0 and 3.
            boolean isSet = (other.presentMask & (1 << index)) != 0;
            if (isSet) {
                set(index, other.values[index]);
            }
            index++;
        }
    }

    public final int getInitialWindowSize() {
        // Bit 7 (mask 128) holds the initial window size; when it is unset, the HTTP/2 default of
        // 65535 is returned.
        boolean isSet = (presentMask & 128) != 0;
        return isSet ? values[7] : 65535;
    }

    public final Settings2 set(int index, int value) {
        // Indices outside 0..9 are ignored, leaving both the mask and the values unchanged.
        if (index >= 0 && index < values.length) {
            presentMask |= (1 << index);
            values[index] = value;
        }
        return this;
    }
}
