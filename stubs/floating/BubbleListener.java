// A plain stand-in for a floating-bubble library's listener, for runs here.
package floating;

public interface BubbleListener {
    /** The bubble moved to (x, y); isPinned when it was dropped and pinned to a screen side. */
    void onPositionChanged(boolean isPinned, int pinnedX, int pinnedY);

    /** The bubble was dropped on the remove target and removed. */
    void onBubbleFinished();
}
