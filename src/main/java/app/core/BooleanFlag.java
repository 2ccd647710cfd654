/*
 * Immutable value holding one boolean, compared by that boolean, with a shared instance holding
 * false.
 */
package app.core;

import androidx.annotation.Nullable;

public final class BooleanFlag {
  public static final BooleanFlag DISABLED = new BooleanFlag(false);

  public final boolean enabled;

  public BooleanFlag(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public final boolean equals(@Nullable Object otherObject) {
    if (this == otherObject) {
      return true;
    } else if (otherObject == null || getClass() != otherObject.getClass()) {
      return false;
    } else {
      BooleanFlag other = (BooleanFlag) otherObject;
      return enabled == other.enabled;
    }
  }

  @Override
  public final int hashCode() {
    // True maps to 0 and false to 1, so equal flags always share a hash code, as equals requires.
    return enabled ? 0 : 1;
  }
}
