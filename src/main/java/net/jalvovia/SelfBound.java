/*
 * Marker interface whose type parameter is bounded by the interface itself.
 */
package net.jalvovia;

public interface SelfBound<T extends SelfBound> {
}
