/*
 * Adds a fixed error for rejected unit ids and a readable toString to the SDK's AdError.
 */
package app.interactive;

import sdk.AdError;

public final class AdError2 extends AdError {
    public static final AdError2 INVALID_UNIT_ID = new AdError2(5011, "Invalid UnitId");

    @Override
    public final String toString() {
        // Yields, for example, "code: 5011, message: Invalid UnitId" for INVALID_UNIT_ID.
        StringBuilder builder = new StringBuilder("code: ");
        builder.append(this.code);
        builder.append(", message: ");
        builder.append(this.message);
        return builder.toString();
    }

    public AdError2(int code, String message) {
        super(code, message);
    }
}
