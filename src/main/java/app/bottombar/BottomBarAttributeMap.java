package app.bottombar;

import nl.joery.animatedbottombar.AnimatedBottomBar;

// Ordinal lookup tables for switches over nl.joery.animatedbottombar.BottomBarStyle.StyleUpdateType and AnimatedBottomBar.TabType
@SuppressWarnings("unused")
public final class BottomBarAttributeMap {
    /**
     * Keyed by StyleUpdateType ordinals, with labels 1 to 7 in the listed order; a StyleUpdateType constant not listed
     * reads 0 and matches no case.
     */
    public static final int[] $SwitchMap$nl$joery$animatedbottombar$BottomBarStyle$StyleUpdateType = new int[nl.joery.animatedbottombar.BottomBarStyle.StyleUpdateType.values().length];
    public static final int[] $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$TabType;
    public static final int[] $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$TabType$;

    static {
        $SwitchMap$nl$joery$animatedbottombar$BottomBarStyle$StyleUpdateType[nl.joery.animatedbottombar.BottomBarStyle.StyleUpdateType.TAB_TYPE.ordinal()] = 1;
        $SwitchMap$nl$joery$animatedbottombar$BottomBarStyle$StyleUpdateType[nl.joery.animatedbottombar.BottomBarStyle.StyleUpdateType.ANIMATIONS.ordinal()] = 2;
        $SwitchMap$nl$joery$animatedbottombar$BottomBarStyle$StyleUpdateType[nl.joery.animatedbottombar.BottomBarStyle.StyleUpdateType.COLORS.ordinal()] = 3;
        $SwitchMap$nl$joery$animatedbottombar$BottomBarStyle$StyleUpdateType[nl.joery.animatedbottombar.BottomBarStyle.StyleUpdateType.RIPPLE.ordinal()] = 4;
        $SwitchMap$nl$joery$animatedbottombar$BottomBarStyle$StyleUpdateType[nl.joery.animatedbottombar.BottomBarStyle.StyleUpdateType.TEXT.ordinal()] = 5;
        $SwitchMap$nl$joery$animatedbottombar$BottomBarStyle$StyleUpdateType[nl.joery.animatedbottombar.BottomBarStyle.StyleUpdateType.ICON.ordinal()] = 6;
        $SwitchMap$nl$joery$animatedbottombar$BottomBarStyle$StyleUpdateType[nl.joery.animatedbottombar.BottomBarStyle.StyleUpdateType.BADGE.ordinal()] = 7;
        // TabType.TEXT maps to 1 here while StyleUpdateType.TEXT maps to 5, because each table is indexed only by
        // its own enum's ordinals.
        $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$TabType = new int[AnimatedBottomBar.TabType.values().length];
        AnimatedBottomBar.TabType text = AnimatedBottomBar.TabType.TEXT;
        $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$TabType[text.ordinal()] = 1;
        AnimatedBottomBar.TabType icon = AnimatedBottomBar.TabType.ICON;
        $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$TabType[icon.ordinal()] = 2;
        // Holds the same contents as the table above, so either can serve a switch over TabType.
        $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$TabType$ = new int[AnimatedBottomBar.TabType.values().length];
        $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$TabType$[text.ordinal()] = 1;
        $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$TabType$[icon.ordinal()] = 2;
    }
}
