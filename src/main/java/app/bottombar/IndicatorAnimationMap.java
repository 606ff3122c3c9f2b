package app.bottombar;

import nl.joery.animatedbottombar.AnimatedBottomBar;

// Ordinal lookup tables for switches over AnimatedBottomBar.BadgeAnimation
@SuppressWarnings("unused")
public final class IndicatorAnimationMap {
    /**
     * Indexed by ordinal and sized from values(), so a BadgeAnimation constant not listed here reads 0, which
     * matches no case; the listed ones get distinct nonzero labels 1 to 3.
     */
    public static final int[] $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$BadgeAnimation = new int[AnimatedBottomBar.BadgeAnimation.values().length];
    public static final int[] $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$BadgeAnimation$;

    static {
        AnimatedBottomBar.BadgeAnimation none = AnimatedBottomBar.BadgeAnimation.NONE;
        $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$BadgeAnimation[none.ordinal()] = 1;
        AnimatedBottomBar.BadgeAnimation scale = AnimatedBottomBar.BadgeAnimation.SCALE;
        $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$BadgeAnimation[scale.ordinal()] = 2;
        AnimatedBottomBar.BadgeAnimation fade = AnimatedBottomBar.BadgeAnimation.FADE;
        $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$BadgeAnimation[fade.ordinal()] = 3;
        // Holds the same contents as the first table, so a switch reading either one resolves
        // SCALE to 2.
        $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$BadgeAnimation$ = new int[AnimatedBottomBar.BadgeAnimation.values().length];
        $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$BadgeAnimation$[none.ordinal()] = 1;
        $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$BadgeAnimation$[scale.ordinal()] = 2;
        $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$BadgeAnimation$[fade.ordinal()] = 3;
    }
}
