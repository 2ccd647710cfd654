/*
 * Three sort keys, with ordinals 0, 1 and 2 in declaration order.
 */
package app.sort;

public enum SortOrder {
    TIME,
    TITLE,
    DURATION
}
