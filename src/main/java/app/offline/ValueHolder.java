package app.offline;

public final class ValueHolder {
    public final String describe() {
        return describe();
    }
}
