/*
 * An immutable holder: both fields are set from the one constructor argument, so they are always
 * equal.
 */
package app.model;

/**
 * One status (image or video) in a list: its file path or content-URI text. The value is read under
 * two names, {@code path} and {@code uri}.
 */
public class VideoItem {

    public final String path;
    public final String uri;

    public VideoItem(String path) {
        this.path = path;
        this.uri = path;
    }
}
