package app.offline;

public final class WidRecord {
    public int priority = 0;
    public int status;
    @yd.b_2("wid")
    private String wid;

    public WidRecord() {
    }

    public WidRecord(int status, int priority, int reserved) {
        this.status = 0;
    }
}
