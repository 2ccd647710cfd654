package ads;

/**
 * The unit id of an in-house rewarded video and the kind of ad it serves.
 */
public final class AdUnit {
    public final String unitId;
    public final int type;

    public AdUnit(String unitId, int type) {
        this.unitId = unitId;
        this.type = type;
    }
}
