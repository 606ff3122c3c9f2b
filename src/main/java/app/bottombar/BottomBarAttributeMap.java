package app.bottombar;

import nl.joery.animatedbottombar.AnimatedBottomBar;

// Ordinal lookup tables for switches over nl.joery.animatedbottombar.a_2 and AnimatedBottomBar.j_2
@SuppressWarnings("unused")
public final class BottomBarAttributeMap {
    /**
     * Keyed by a_2 ordinals, with labels 1 to 7 in the listed order; an a_2 constant not listed
     * reads 0 and matches no case.
     */
    public static final int[] $SwitchMap$nl$joery$animatedbottombar$a_2 = new int[nl.joery.animatedbottombar.a_2.values().length];
    public static final int[] $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$j_2;
    public static final int[] $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$j_2$;

    static {
        $SwitchMap$nl$joery$animatedbottombar$a_2[nl.joery.animatedbottombar.a_2.TAB_TYPE.ordinal()] = 1;
        $SwitchMap$nl$joery$animatedbottombar$a_2[nl.joery.animatedbottombar.a_2.ANIMATIONS.ordinal()] = 2;
        $SwitchMap$nl$joery$animatedbottombar$a_2[nl.joery.animatedbottombar.a_2.COLORS.ordinal()] = 3;
        $SwitchMap$nl$joery$animatedbottombar$a_2[nl.joery.animatedbottombar.a_2.RIPPLE.ordinal()] = 4;
        $SwitchMap$nl$joery$animatedbottombar$a_2[nl.joery.animatedbottombar.a_2.TEXT.ordinal()] = 5;
        $SwitchMap$nl$joery$animatedbottombar$a_2[nl.joery.animatedbottombar.a_2.ICON.ordinal()] = 6;
        $SwitchMap$nl$joery$animatedbottombar$a_2[nl.joery.animatedbottombar.a_2.BADGE.ordinal()] = 7;
        // j_2.TEXT maps to 1 here while a_2.TEXT maps to 5, because each table is indexed only by
        // its own enum's ordinals.
        $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$j_2 = new int[AnimatedBottomBar.j_2.values().length];
        AnimatedBottomBar.j_2 text = AnimatedBottomBar.j_2.TEXT;
        $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$j_2[text.ordinal()] = 1;
        AnimatedBottomBar.j_2 icon = AnimatedBottomBar.j_2.ICON;
        $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$j_2[icon.ordinal()] = 2;
        // Holds the same contents as the table above, so either can serve a switch over j_2.
        $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$j_2$ = new int[AnimatedBottomBar.j_2.values().length];
        $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$j_2$[text.ordinal()] = 1;
        $SwitchMap$nl$joery$animatedbottombar$AnimatedBottomBar$j_2$[icon.ordinal()] = 2;
    }
}
