package app.player;

/** Estados da UI do player: carregando, carregado e erro. */
public enum PlayerState {
    /**
     * setState passes each value to per-view status lists in PlayerController.
     */
    LOADING, LOADED, ERROR;

    PlayerState() {
    }
}
