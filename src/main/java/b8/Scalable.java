package b8;

/**
 * A view whose content can be scaled; ViewTreeHelper collects these and sets one scale on all.
 */
public interface Scalable {
    void setScale(float scale);
}
