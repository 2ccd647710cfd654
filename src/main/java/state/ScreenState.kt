/*
 * Three states a screen can show: empty, loading or values.
 */
package state

enum class ScreenState {
    EMPTY,
    LOADING,
    VALUES,
}
