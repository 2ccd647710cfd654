package ads.video;

/**
 * What happens to a shown video ad, as its show activity reports it.
 */
public interface AdEventListener {
    default void onShowed() {
    }

    default void onShowError() {
    }

    default void onCompleted() {
    }

    default void onClick() {
    }

    default void onClosed() {
    }
}
