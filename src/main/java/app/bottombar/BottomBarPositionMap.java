/*
 * Fills three lookup tables that turn an IndicatorLocation into a switch label, with TOP giving 1
 * and BOTTOM giving 2. Each is an int array sized from values() and read at index ordinal(), so a
 * switch can branch on table[location.ordinal()]. All three are filled in the static block at
 * class load, before any code can read them.
 */
package app.bottombar;

import nl.joery.animatedbottombar.AnimatedBottomBar;

// Ordinal lookup tables for switches over AnimatedBottomBar.IndicatorLocation
@SuppressWarnings("unused")
public final class BottomBarPositionMap {
    /**
     * Filled at class load from ordinal(), so reordering the IndicatorLocation constants keeps the mapping
     * right; any constant not listed reads 0 and matches no case.
     */
    public static final int[] $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$IndicatorLocation = new int[AnimatedBottomBar.IndicatorLocation.values().length];
    public static final int[] $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$IndicatorLocation$;
    public static final int[] $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$IndicatorLocation$$;

    static {
        // Each constant is read once into a local and reused for all three tables.
        AnimatedBottomBar.IndicatorLocation top = AnimatedBottomBar.IndicatorLocation.TOP;
        $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$IndicatorLocation[top.ordinal()] = 1;
        AnimatedBottomBar.IndicatorLocation bottom = AnimatedBottomBar.IndicatorLocation.BOTTOM;
        $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$IndicatorLocation[bottom.ordinal()] = 2;
        // Each table is its own array, so changing one never alters the others.
        $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$IndicatorLocation$ = new int[AnimatedBottomBar.IndicatorLocation.values().length];
        $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$IndicatorLocation$[top.ordinal()] = 1;
        $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$IndicatorLocation$[bottom.ordinal()] = 2;
        $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$IndicatorLocation$$ = new int[AnimatedBottomBar.IndicatorLocation.values().length];
        $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$IndicatorLocation$$[top.ordinal()] = 1;
        $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$IndicatorLocation$$[bottom.ordinal()] = 2;
    }
}
