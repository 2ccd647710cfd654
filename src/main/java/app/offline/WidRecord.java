/*
 * A wid record with a priority that defaults to 0, a status, and a wid serialized under "wid".
 */
package app.offline;

import com.google.gson.annotations.SerializedName;

public final class WidRecord {
    public int priority = 0;
    public int status;
    @SerializedName("wid")
    private String wid;

    public WidRecord() {
    }

    /**
     * The third argument is accepted but not stored.
     */
    public WidRecord(int status, int priority, int reserved) {
        this.status = status;
        this.priority = priority;
    }
}
