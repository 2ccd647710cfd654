package app.offline;

/** How the trigger ad is presented. */
public enum ViewTypes {
    SHOW_NATIVE,
    SHOW_SPLASH,
    SHOW_APP_OPEN
}
