package banner;

/**
 * Size and place of the floating banner: its width in dp and the screen edge it sits on.
 */
public final class BannerConfig {
    public final float width;
    public final Edge edge;

    public BannerConfig(float width, Edge edge) {
        this.width = width;
        this.edge = edge;
    }

    /** The screen edge; offset is the distance in dp along that edge. */
    public enum Edge {
        LEFT, TOP, RIGHT, BOTTOM;

        public float offset = 120.0F;
    }
}
