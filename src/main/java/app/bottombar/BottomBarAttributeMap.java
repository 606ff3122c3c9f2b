package app.bottombar;

import nl.joery.animatedbottombar.AnimatedBottomBar;

// Ordinal lookup tables for switches over nl.joery.animatedbottombar.BottomBarStyle.StyleUpdateType and AnimatedBottomBar.TabType
@SuppressWarnings("unused")
public final class BottomBarAttributeMap {
    /**
     * Keyed by StyleUpdateType ordinals, with labels 1 to 7 in the listed order; a StyleUpdateType constant not listed
     * reads 0 and matches no case.
     */
    public static final int[] $SwitchMap$nl$joery$animatedbottombar$a_2 = new int[nl.joery.animatedbottombar.BottomBarStyle.StyleUpdateType.values().length];
    public static final int[] $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$j_2;
    public static final int[] $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$j_2$;

    static {
        $SwitchMap$nl$joery$animatedbottombar$a_2[nl.joery.animatedbottombar.BottomBarStyle.StyleUpdateType.TAB_TYPE.ordinal()] = 1;
        $SwitchMap$nl$joery$animatedbottombar$a_2[nl.joery.animatedbottombar.BottomBarStyle.StyleUpdateType.ANIMATIONS.ordinal()] = 2;
        $SwitchMap$nl$joery$animatedbottombar$a_2[nl.joery.animatedbottombar.BottomBarStyle.StyleUpdateType.COLORS.ordinal()] = 3;
        $SwitchMap$nl$joery$animatedbottombar$a_2[nl.joery.animatedbottombar.BottomBarStyle.StyleUpdateType.RIPPLE.ordinal()] = 4;
        $SwitchMap$nl$joery$animatedbottombar$a_2[nl.joery.animatedbottombar.BottomBarStyle.StyleUpdateType.TEXT.ordinal()] = 5;
        $SwitchMap$nl$joery$animatedbottombar$a_2[nl.joery.animatedbottombar.BottomBarStyle.StyleUpdateType.ICON.ordinal()] = 6;
        $SwitchMap$nl$joery$animatedbottombar$a_2[nl.joery.animatedbottombar.BottomBarStyle.StyleUpdateType.BADGE.ordinal()] = 7;
        // TabType.TEXT maps to 1 here while StyleUpdateType.TEXT maps to 5, because each table is indexed only by
        // its own enum's ordinals.
        $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$j_2 = new int[AnimatedBottomBar.TabType.values().length];
        AnimatedBottomBar.TabType text = AnimatedBottomBar.TabType.TEXT;
        $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$j_2[text.ordinal()] = 1;
        AnimatedBottomBar.TabType icon = AnimatedBottomBar.TabType.ICON;
        $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$j_2[icon.ordinal()] = 2;
        // Holds the same contents as the table above, so either can serve a switch over TabType.
        $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$j_2$ = new int[AnimatedBottomBar.TabType.values().length];
        $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$j_2$[text.ordinal()] = 1;
        $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$j_2$[icon.ordinal()] = 2;
    }
}
