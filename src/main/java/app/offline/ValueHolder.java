package app.offline;

public final class ValueHolder {
    /**
     * The holder carries no value of its own, so it is described by its identity.
     */
    public final String describe() {
        return toString();
    }
}
