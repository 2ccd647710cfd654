/*
 * A mutable record of one video's details: id, caption, author name, image URLs, duration and two
 * URLs. The one-argument constructor sets only the id, leaving the strings null and duration 0 for
 * later assignment.
 */
package app.config3;

public final class VideoInfo {
    public String id;
    public String caption;
    public String userName;
    public String avatarUrl;
    public String thumbnailUrl;
    public long duration;
    public String url;
    public String videoUrl;

    public VideoInfo(String id) {
        this.id = id;
    }

    public VideoInfo(String id, String caption, String userName, String avatarUrl, String thumbnailUrl,
                     long duration, String url, String videoUrl) {
        this.id = id;
        this.caption = caption;
        this.userName = userName;
        this.avatarUrl = avatarUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.duration = duration;
        this.url = url;
        this.videoUrl = videoUrl;
    }
}
