/*
 * Load outcomes carried by StateListItem and StateMediaItem rows.
 */
package app.download.model;

/**
 * @noinspection unused
 */
public enum LoadStatus {
    LOADING, NOT_SUPPORT, ERROR_INTERNET, ERROR_NO_DATA
}
