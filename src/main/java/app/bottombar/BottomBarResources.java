/*
 * Exposes two int constants, menuId and tabId, set once at class load.
 */
package app.bottombar;

@SuppressWarnings("unused")
public final class BottomBarResources {
    public static final int menuId;

    public static final int tabId;

    static {
        menuId = 2131558469;
        tabId = 2131558560;
    }
}
