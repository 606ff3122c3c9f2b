/*
 * Holds fixed tables of int IDs, grouped into named int arrays, each followed by int constants
 * that give a position within that array, so callers read a value as Array[Array_n] rather than by
 * a literal index. Nothing is computed here: every member is a public static final field, set once
 * when the class is loaded. The index constants are compile-time constants, so the compiler copies
 * their values into the code that uses them, and changing one means recompiling that code. An
 * index constant is valid only for the array whose name it carries, because the same ID often sits
 * at different positions in different arrays.
 */
package app.ui.resources;

/**
 * 资源ID类
 * 每个属性数组后面是该数组中的下标常量
 */
public final class ResourceIds {

    /**
     * 样式属性组
     */
    public static final int[] ToolbarAttrs = {
        16842964, 16843919, 16844096, 2130969031, 2130969056, 
        2130969316, 2130969317, 2130969599
    };
    /**
     * ToolbarAttrs holds eight IDs, so its constants run from 0 to 7 and each falls inside the
     * array. ToolbarAttrs[ToolbarAttrs_3] reads 2130969031, and ToolbarAttrs[ToolbarAttrs_7] reads
     * the last entry, 2130969599. Inserting or removing an entry shifts every position after it,
     * so the constants behind that point must be renumbered with it.
     */
    public static final int ToolbarAttrs_0 = 0;
    public static final int ToolbarAttrs_1 = 1;
    public static final int ToolbarAttrs_2 = 2;
    public static final int ToolbarAttrs_3 = 3;
    public static final int ToolbarAttrs_4 = 4;
    public static final int ToolbarAttrs_5 = 5;
    public static final int ToolbarAttrs_6 = 6;
    public static final int ToolbarAttrs_7 = 7;

    /**
     * ButtonAttrs has three entries, one constant for each; an index above ButtonAttrs_2 would
     * throw ArrayIndexOutOfBoundsException.
     */
    public static final int[] ButtonAttrs = {
        2130969311, 2130969312, 2130969313
    };
    public static final int ButtonAttrs_0 = 0;
    public static final int ButtonAttrs_1 = 1;
    public static final int ButtonAttrs_2 = 2;

    /**
     * DialogAttrs holds twelve IDs, matched by constants 0 to 11. Its second entry, 2130969031, is
     * the ID that ToolbarAttrs keeps at position 3, so DialogAttrs_1 and ToolbarAttrs_3 reach the
     * same value through different indices, and neither constant can stand in for the other.
     */
    public static final int[] DialogAttrs = {
        2130968685, 2130969031, 2130969073, 2130969074, 2130969075, 
        2130969076, 2130969077, 2130969152, 2130969441, 2130969461, 
        2130969463, 2130969464
    };
    public static final int DialogAttrs_0 = 0;
    public static final int DialogAttrs_1 = 1;
    public static final int DialogAttrs_2 = 2;
    public static final int DialogAttrs_3 = 3;
    public static final int DialogAttrs_4 = 4;
    public static final int DialogAttrs_5 = 5;
    public static final int DialogAttrs_6 = 6;
    public static final int DialogAttrs_7 = 7;
    public static final int DialogAttrs_8 = 8;
    public static final int DialogAttrs_9 = 9;
    public static final int DialogAttrs_10 = 10;
    public static final int DialogAttrs_11 = 11;

    /**
     * ListAttrs holds 22 IDs at positions 0 to 21, but constants are declared only for 0 to 20, so
     * the last entry, 2130969548, is read by the literal index 21. Positions 13 to 19 hold the
     * same seven IDs, in the same order, as TabAttrs.
     */
    public static final int[] ListAttrs = {
        16843039, 16843040, 16843840, 2130968685, 2130968699, 
        2130968700, 2130968701, 2130968702, 2130968703, 2130968705, 
        2130968706, 2130968707, 2130969137, 2130969342, 2130969343, 
        2130969344, 2130969461, 2130969463, 2130969464, 2130969467, 
        2130969545, 2130969548
    };
    public static final int ListAttrs_0 = 0;
    public static final int ListAttrs_1 = 1;
    public static final int ListAttrs_2 = 2;
    public static final int ListAttrs_3 = 3;
    public static final int ListAttrs_4 = 4;
    public static final int ListAttrs_5 = 5;
    public static final int ListAttrs_6 = 6;
    public static final int ListAttrs_7 = 7;
    public static final int ListAttrs_8 = 8;
    public static final int ListAttrs_9 = 9;
    public static final int ListAttrs_10 = 10;
    public static final int ListAttrs_11 = 11;
    public static final int ListAttrs_12 = 12;
    public static final int ListAttrs_13 = 13;
    public static final int ListAttrs_14 = 14;
    public static final int ListAttrs_15 = 15;
    public static final int ListAttrs_16 = 16;
    public static final int ListAttrs_17 = 17;
    public static final int ListAttrs_18 = 18;
    public static final int ListAttrs_19 = 19;
    public static final int ListAttrs_20 = 20;

    /**
     * MenuAttrs holds 13 IDs, yet only position 3 has a constant. MenuAttrs[MenuAttrs_3] reads
     * 2130968745, and the other twelve entries can be reached only by literal index.
     */
    public static final int[] MenuAttrs = {
        16843071, 16843072, 2130968744, 2130968745, 2130968746, 
        2130968748, 2130968749, 2130968750, 2130968936, 2130968937, 
        2130968939, 2130968940, 2130968942
    };
    public static final int MenuAttrs_3 = 3;

    /**
     * ThemeAttrs holds 42 IDs at positions 0 to 41. Counting through the initializer rows, the
     * first row gives positions 0 to 5 and each of the next seven rows adds five, so the lone
     * entry on the last row, 2130969716, is position 41. Constants exist for 0 to 37 and for 39 to
     * 41; position 38, which holds 2130969548, has none.
     */
    public static final int[] ThemeAttrs = {
        16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 
        16843237, 2130968818, 2130968819, 2130968823, 2130968824, 
        2130968826, 2130968827, 2130968828, 2130968830, 2130968831, 
        2130968832, 2130968833, 2130968834, 2130968835, 2130968836, 
        2130968841, 2130968842, 2130968843, 2130968845, 2130968860, 
        2130968861, 2130968862, 2130968863, 2130968864, 2130968865, 
        2130968866, 2130969045, 2130969150, 2130969163, 2130969167, 
        2130969526, 2130969545, 2130969548, 2130969558, 2130969701, 
        2130969716
    };
    public static final int ThemeAttrs_0 = 0;
    public static final int ThemeAttrs_1 = 1;
    public static final int ThemeAttrs_2 = 2;
    public static final int ThemeAttrs_3 = 3;
    public static final int ThemeAttrs_4 = 4;
    public static final int ThemeAttrs_5 = 5;
    public static final int ThemeAttrs_6 = 6;
    public static final int ThemeAttrs_7 = 7;
    public static final int ThemeAttrs_8 = 8;
    public static final int ThemeAttrs_9 = 9;
    public static final int ThemeAttrs_10 = 10;
    public static final int ThemeAttrs_11 = 11;
    public static final int ThemeAttrs_12 = 12;
    public static final int ThemeAttrs_13 = 13;
    public static final int ThemeAttrs_14 = 14;
    public static final int ThemeAttrs_15 = 15;
    public static final int ThemeAttrs_16 = 16;
    public static final int ThemeAttrs_17 = 17;
    public static final int ThemeAttrs_18 = 18;
    public static final int ThemeAttrs_19 = 19;
    public static final int ThemeAttrs_20 = 20;
    public static final int ThemeAttrs_21 = 21;
    public static final int ThemeAttrs_22 = 22;
    public static final int ThemeAttrs_23 = 23;
    public static final int ThemeAttrs_24 = 24;
    public static final int ThemeAttrs_25 = 25;
    public static final int ThemeAttrs_26 = 26;
    public static final int ThemeAttrs_27 = 27;
    public static final int ThemeAttrs_28 = 28;
    public static final int ThemeAttrs_29 = 29;
    public static final int ThemeAttrs_30 = 30;
    public static final int ThemeAttrs_31 = 31;
    public static final int ThemeAttrs_32 = 32;
    public static final int ThemeAttrs_33 = 33;
    public static final int ThemeAttrs_34 = 34;
    public static final int ThemeAttrs_35 = 35;
    public static final int ThemeAttrs_36 = 36;
    public static final int ThemeAttrs_37 = 37;
    /**
     * ThemeAttrs_39 is not an offset from ThemeAttrs_37; every constant is an absolute position
     * counted from 0.
     */
    public static final int ThemeAttrs_39 = 39;
    public static final int ThemeAttrs_40 = 40;
    public static final int ThemeAttrs_41 = 41;

    /**
     * SwitchAttrs holds seven IDs, with constants 0 to 6. Its entries at positions 4 and 6,
     * 2130969542 and 2130969567, also appear in PanelAttrs at positions 1 and 2, another case
     * where equal IDs carry different indices.
     */
    public static final int[] SwitchAttrs = {
        2130968817, 2130968837, 2130968838, 2130968839, 2130969542, 
        2130969566, 2130969567
    };
    public static final int SwitchAttrs_0 = 0;
    public static final int SwitchAttrs_1 = 1;
    public static final int SwitchAttrs_2 = 2;
    public static final int SwitchAttrs_3 = 3;
    public static final int SwitchAttrs_4 = 4;
    public static final int SwitchAttrs_5 = 5;
    public static final int SwitchAttrs_6 = 6;

    /**
     * TextAttrs holds two IDs, so only TextAttrs_0 and TextAttrs_1 are in range.
     */
    public static final int[] TextAttrs = {
        2130968856, 2130968859
    };
    public static final int TextAttrs_0 = 0;
    public static final int TextAttrs_1 = 1;

    /**
     * The entry at position 1 of ImageAttrs, 2130969373, is also the only entry of StatusAttrs,
     * where it is read with StatusAttrs_0 instead.
     */
    public static final int[] ImageAttrs = {
        2130968857, 2130969373, 2130969543
    };
    public static final int ImageAttrs_0 = 0;
    public static final int ImageAttrs_1 = 1;
    public static final int ImageAttrs_2 = 2;

    /**
     * ProgressAttrs and SliderAttrs both begin with 2130968697, so ProgressAttrs_0 and
     * SliderAttrs_0 read the same ID.
     */
    public static final int[] ProgressAttrs = {
        2130968697, 2130968698
    };
    public static final int ProgressAttrs_0 = 0;
    public static final int ProgressAttrs_1 = 1;

    /**
     * SliderAttrs has a single entry, so 0 is its only valid index and any other index throws.
     */
    public static final int[] SliderAttrs = {
        2130968697
    };
    public static final int SliderAttrs_0 = 0;

    /**
     * CardAttrs holds two IDs, matched by constants 0 and 1.
     */
    public static final int[] CardAttrs = {
        2130969213, 2130969320
    };
    public static final int CardAttrs_0 = 0;
    public static final int CardAttrs_1 = 1;

    /**
     * FrameAttrs holds three IDs, matched by constants 0 to 2.
     */
    public static final int[] FrameAttrs = {
        16843017, 16843264, 2130969134
    };
    public static final int FrameAttrs_0 = 0;
    public static final int FrameAttrs_1 = 1;
    public static final int FrameAttrs_2 = 2;

    /**
     * TabAttrs holds seven IDs but has constants only for positions 3, 4 and 5, which read
     * 2130969461, 2130969463 and 2130969464. In ListAttrs those same IDs sit at positions 16, 17
     * and 18, so TabAttrs_3 equals 3 while the matching ListAttrs constant is ListAttrs_16.
     */
    public static final int[] TabAttrs = {
        2130969342, 2130969343, 2130969344, 2130969461, 2130969463, 
        2130969464, 2130969467
    };
    public static final int TabAttrs_3 = 3;
    public static final int TabAttrs_4 = 4;
    public static final int TabAttrs_5 = 5;

    /**
     * ChipAttrs holds three IDs, matched by constants 0 to 2.
     */
    public static final int[] ChipAttrs = {
        16843296, 2130969563, 2130969564
    };
    public static final int ChipAttrs_0 = 0;
    public static final int ChipAttrs_1 = 1;
    public static final int ChipAttrs_2 = 2;

    /**
     * ViewAttrs holds 21 IDs at positions 0 to 20, with constants for 0 to 16, 19 and 20.
     * Positions 17 and 18, which hold 2130969545 and 2130969548, have none. ViewAttrs[ViewAttrs_9]
     * reads 2130969031, the ID found at position 3 of ToolbarAttrs.
     */
    public static final int[] ViewAttrs = {
        16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 
        2130968685, 2130968686, 2130968952, 2130969031, 2130969162, 
        2130969164, 2130969165, 2130969166, 2130969168, 2130969169, 
        2130969526, 2130969545, 2130969548, 2130969601, 2130969602
    };
    public static final int ViewAttrs_0 = 0;
    public static final int ViewAttrs_1 = 1;
    public static final int ViewAttrs_2 = 2;
    public static final int ViewAttrs_3 = 3;
    public static final int ViewAttrs_4 = 4;
    public static final int ViewAttrs_5 = 5;
    public static final int ViewAttrs_6 = 6;
    public static final int ViewAttrs_7 = 7;
    public static final int ViewAttrs_8 = 8;
    public static final int ViewAttrs_9 = 9;
    public static final int ViewAttrs_10 = 10;
    public static final int ViewAttrs_11 = 11;
    public static final int ViewAttrs_12 = 12;
    public static final int ViewAttrs_13 = 13;
    public static final int ViewAttrs_14 = 14;
    public static final int ViewAttrs_15 = 15;
    public static final int ViewAttrs_16 = 16;
    /**
     * ViewAttrs_19 keeps the value 19 even though it comes right after ViewAttrs_16, because each
     * constant names an absolute position.
     */
    public static final int ViewAttrs_19 = 19;
    public static final int ViewAttrs_20 = 20;

    /**
     * PanelAttrs holds three IDs, matched by constants 0 to 2.
     */
    public static final int[] PanelAttrs = {
        2130968816, 2130969542, 2130969567
    };
    public static final int PanelAttrs_0 = 0;
    public static final int PanelAttrs_1 = 1;
    public static final int PanelAttrs_2 = 2;

    /**
     * SpinnerAttrs holds ten IDs at positions 0 to 9. Constants cover 1 to 4 and 6 to 9, so
     * position 0 (16843277) and position 5 (2130969447) have none, and SpinnerAttrs_1, the first
     * constant declared, selects the second entry.
     */
    public static final int[] SpinnerAttrs = {
        16843277, 2130968980, 2130968981, 2130968982, 2130968983, 
        2130969447, 2130969512, 2130969817, 2130969818, 2130969819
    };
    public static final int SpinnerAttrs_1 = 1;
    public static final int SpinnerAttrs_2 = 2;
    public static final int SpinnerAttrs_3 = 3;
    public static final int SpinnerAttrs_4 = 4;
    public static final int SpinnerAttrs_6 = 6;
    public static final int SpinnerAttrs_7 = 7;
    public static final int SpinnerAttrs_8 = 8;
    public static final int SpinnerAttrs_9 = 9;

    /**
     * GroupAttrs holds ten IDs, with constants 0 to 9. Its first four IDs, 16843191 to 16843194,
     * are the four that ViewAttrs keeps at positions 1 to 4, so here each of them sits one
     * position lower.
     */
    public static final int[] GroupAttrs = {
        16843191, 16843192, 16843193, 16843194, 2130969194, 2130969206, 
        2130969207, 2130969214, 2130969215, 2130969219
    };
    public static final int GroupAttrs_0 = 0;
    public static final int GroupAttrs_1 = 1;
    public static final int GroupAttrs_2 = 2;
    public static final int GroupAttrs_3 = 3;
    public static final int GroupAttrs_4 = 4;
    public static final int GroupAttrs_5 = 5;
    public static final int GroupAttrs_6 = 6;
    public static final int GroupAttrs_7 = 7;
    public static final int GroupAttrs_8 = 8;
    public static final int GroupAttrs_9 = 9;

    /**
     * LayoutAttrs holds 13 IDs at positions 0 to 12. Constants cover 0 to 7, 11 and 12, so
     * positions 8, 9 and 10, which hold 2130969545, 2130969548 and 2130969595, are read by literal
     * index only.
     */
    public static final int[] LayoutAttrs = {
        16843237, 2130968747, 2130968818, 2130968820, 2130968821, 2130968822, 
        2130968823, 2130969526, 2130969545, 2130969548, 2130969595, 2130969601, 
        2130969602
    };
    public static final int LayoutAttrs_0 = 0;
    public static final int LayoutAttrs_1 = 1;
    public static final int LayoutAttrs_2 = 2;
    public static final int LayoutAttrs_3 = 3;
    public static final int LayoutAttrs_4 = 4;
    public static final int LayoutAttrs_5 = 5;
    public static final int LayoutAttrs_6 = 6;
    public static final int LayoutAttrs_7 = 7;
    public static final int LayoutAttrs_11 = 11;
    public static final int LayoutAttrs_12 = 12;

    /**
     * BadgeAttrs and IconAttrs share their first and last IDs, but BadgeAttrs has an extra middle
     * entry, so 2130969789 is read with BadgeAttrs_2, which is 2, in one and with IconAttrs_1,
     * which is 1, in the other.
     */
    public static final int[] BadgeAttrs = {
        2130968742, 2130968810, 2130969789
    };
    public static final int BadgeAttrs_0 = 0;
    public static final int BadgeAttrs_1 = 1;
    public static final int BadgeAttrs_2 = 2;

    public static final int[] IconAttrs = {
        2130968742, 2130969789
    };
    public static final int IconAttrs_0 = 0;
    public static final int IconAttrs_1 = 1;

    /**
     * DividerAttrs holds the pair 2130969545 and 2130969548, which also ends ListAttrs at
     * positions 20 and 21; here the pair sits at positions 0 and 1.
     */
    public static final int[] DividerAttrs = {
        2130969545, 2130969548
    };
    public static final int DividerAttrs_0 = 0;
    public static final int DividerAttrs_1 = 1;

    /**
     * SearchAttrs and PreferenceAttrs differ only at position 0 and agree at positions 1 and 2, so
     * their constants for 1 and 2 read the same IDs while their constants for 0 do not.
     */
    public static final int[] SearchAttrs = {
        16843958, 16844159, 2130969319
    };
    public static final int SearchAttrs_0 = 0;
    public static final int SearchAttrs_1 = 1;
    public static final int SearchAttrs_2 = 2;

    public static final int[] PreferenceAttrs = {
        16842804, 16844159, 2130969319
    };
    public static final int PreferenceAttrs_0 = 0;
    public static final int PreferenceAttrs_1 = 1;
    public static final int PreferenceAttrs_2 = 2;

    /**
     * RatingAttrs holds five IDs, with constants 0 to 4. Its entry at position 2, 2130969441, is
     * also position 8 of DialogAttrs.
     */
    public static final int[] RatingAttrs = {
        2130969338, 2130969340, 2130969441, 2130969610, 2130969742
    };
    public static final int RatingAttrs_0 = 0;
    public static final int RatingAttrs_1 = 1;
    public static final int RatingAttrs_2 = 2;
    public static final int RatingAttrs_3 = 3;
    public static final int RatingAttrs_4 = 4;

    /**
     * CompoundAttrs holds 35 IDs at positions 0 to 34, with constants for 0 to 27 and 30 to 34.
     * Positions 28 and 29, which hold 2130969545 and 2130969548, have none. For example,
     * CompoundAttrs[CompoundAttrs_8] reads 2130969031.
     */
    public static final int[] CompoundAttrs = {
        16842931, 16842964, 16842973, 16843039, 2130968714, 2130969001, 
        2130969002, 2130969022, 2130969031, 2130969143, 2130969193, 2130969195, 
        2130969197, 2130969198, 2130969199, 2130969200, 2130969205, 2130969206, 
        2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 
        2130969216, 2130969219, 2130969220, 2130969393, 2130969545, 2130969548, 
        2130969604, 2130969605, 2130969606, 2130969607, 2130969763
    };
    public static final int CompoundAttrs_0 = 0;
    public static final int CompoundAttrs_1 = 1;
    public static final int CompoundAttrs_2 = 2;
    public static final int CompoundAttrs_3 = 3;
    public static final int CompoundAttrs_4 = 4;
    public static final int CompoundAttrs_5 = 5;
    public static final int CompoundAttrs_6 = 6;
    public static final int CompoundAttrs_7 = 7;
    public static final int CompoundAttrs_8 = 8;
    public static final int CompoundAttrs_9 = 9;
    public static final int CompoundAttrs_10 = 10;
    public static final int CompoundAttrs_11 = 11;
    public static final int CompoundAttrs_12 = 12;
    public static final int CompoundAttrs_13 = 13;
    public static final int CompoundAttrs_14 = 14;
    public static final int CompoundAttrs_15 = 15;
    public static final int CompoundAttrs_16 = 16;
    public static final int CompoundAttrs_17 = 17;
    public static final int CompoundAttrs_18 = 18;
    public static final int CompoundAttrs_19 = 19;
    public static final int CompoundAttrs_20 = 20;
    public static final int CompoundAttrs_21 = 21;
    public static final int CompoundAttrs_22 = 22;
    public static final int CompoundAttrs_23 = 23;
    public static final int CompoundAttrs_24 = 24;
    public static final int CompoundAttrs_25 = 25;
    public static final int CompoundAttrs_26 = 26;
    public static final int CompoundAttrs_27 = 27;
    public static final int CompoundAttrs_30 = 30;
    public static final int CompoundAttrs_31 = 31;
    public static final int CompoundAttrs_32 = 32;
    public static final int CompoundAttrs_33 = 33;
    public static final int CompoundAttrs_34 = 34;

    /**
     * StatusAttrs, HeaderAttrs and FooterAttrs each hold one ID, so 0 is the only valid index for
     * each of them.
     */
    public static final int[] StatusAttrs = {
        2130969373
    };
    public static final int StatusAttrs_0 = 0;

    public static final int[] HeaderAttrs = {
        2130969188
    };
    public static final int HeaderAttrs_0 = 0;

    public static final int[] FooterAttrs = {
        2130968704
    };
    public static final int FooterAttrs_0 = 0;

    /**
     * ScrollAttrs holds ten IDs, matched by constants 0 to 9, so every entry can be reached by
     * name.
     */
    public static final int[] ScrollAttrs = {
        2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 
        2130968953, 2130968954, 2130968955, 2130968956, 2130968957
    };
    public static final int ScrollAttrs_0 = 0;
    public static final int ScrollAttrs_1 = 1;
    public static final int ScrollAttrs_2 = 2;
    public static final int ScrollAttrs_3 = 3;
    public static final int ScrollAttrs_4 = 4;
    public static final int ScrollAttrs_5 = 5;
    public static final int ScrollAttrs_6 = 6;
    public static final int ScrollAttrs_7 = 7;
    public static final int ScrollAttrs_8 = 8;
    public static final int ScrollAttrs_9 = 9;

    /**
     * SheetAttrs holds eight IDs, with constants 0 to 7. SheetAttrs_6 reads 2130969031, which
     * makes this the fifth array here holding that ID, each at its own position: 3, 1, 9, 8 and 6.
     */
    public static final int[] SheetAttrs = {
        16843039, 2130968641, 2130968660, 2130968682, 2130968685, 2130968686, 
        2130969031, 2130969383
    };
    public static final int SheetAttrs_0 = 0;
    public static final int SheetAttrs_1 = 1;
    public static final int SheetAttrs_2 = 2;
    public static final int SheetAttrs_3 = 3;
    public static final int SheetAttrs_4 = 4;
    public static final int SheetAttrs_5 = 5;
    public static final int SheetAttrs_6 = 6;
    public static final int SheetAttrs_7 = 7;

    /**
     * StateAttrs holds 16 IDs at positions 0 to 15. Constants cover 0 to 10, 12 and 14, so
     * positions 11 (16844165), 13 (2130969131) and 15 (2130969711) are read by literal index only.
     */
    public static final int[] StateAttrs = {
        16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 
        16843106, 16843107, 16843108, 16843692, 16844165, 2130969122, 2130969131, 
        2130969656, 2130969711
    };
    public static final int StateAttrs_0 = 0;
    public static final int StateAttrs_1 = 1;
    public static final int StateAttrs_2 = 2;
    public static final int StateAttrs_3 = 3;
    public static final int StateAttrs_4 = 4;
    public static final int StateAttrs_5 = 5;
    public static final int StateAttrs_6 = 6;
    public static final int StateAttrs_7 = 7;
    public static final int StateAttrs_8 = 8;
    public static final int StateAttrs_9 = 9;
    public static final int StateAttrs_10 = 10;
    public static final int StateAttrs_12 = 12;
    public static final int StateAttrs_14 = 14;

    /**
     * ExtraAttrs holds one ID, so 0 is its only valid index.
     */
    public static final int[] ExtraAttrs = {
        2130969706
    };
    public static final int ExtraAttrs_0 = 0;

    /**
     * ColorAttrs is the largest table, with 67 IDs at positions 0 to 66: the first initializer row
     * holds seven and each of the ten rows after it holds six, and 7 + 10 × 6 = 67. Constants
     * cover 0 to 56 and 59 to 66; positions 57 and 58, which hold 2130969545 and 2130969548, have
     * none.
     */
    public static final int[] ColorAttrs = {
        16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 
        2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 
        2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968958, 
        2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130969037, 
        2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969047, 
        2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 
        2130969057, 2130969145, 2130969146, 2130969147, 2130969148, 2130969153, 
        2130969154, 2130969155, 2130969156, 2130969472, 2130969473, 2130969474, 
        2130969475, 2130969476, 2130969485, 2130969486, 2130969487, 2130969498, 
        2130969499, 2130969500, 2130969545, 2130969548, 2130969587, 2130969588, 
        2130969589, 2130969590, 2130969591, 2130969614, 2130969615, 2130969616
    };
    public static final int ColorAttrs_0 = 0;
    public static final int ColorAttrs_1 = 1;
    public static final int ColorAttrs_2 = 2;
    public static final int ColorAttrs_3 = 3;
    public static final int ColorAttrs_4 = 4;
    public static final int ColorAttrs_5 = 5;
    public static final int ColorAttrs_6 = 6;
    public static final int ColorAttrs_7 = 7;
    public static final int ColorAttrs_8 = 8;
    public static final int ColorAttrs_9 = 9;
    public static final int ColorAttrs_10 = 10;
    public static final int ColorAttrs_11 = 11;
    public static final int ColorAttrs_12 = 12;
    public static final int ColorAttrs_13 = 13;
    public static final int ColorAttrs_14 = 14;
    public static final int ColorAttrs_15 = 15;
    public static final int ColorAttrs_16 = 16;
    public static final int ColorAttrs_17 = 17;
    public static final int ColorAttrs_18 = 18;
    public static final int ColorAttrs_19 = 19;
    public static final int ColorAttrs_20 = 20;
    public static final int ColorAttrs_21 = 21;
    public static final int ColorAttrs_22 = 22;
    public static final int ColorAttrs_23 = 23;
    public static final int ColorAttrs_24 = 24;
    public static final int ColorAttrs_25 = 25;
    public static final int ColorAttrs_26 = 26;
    public static final int ColorAttrs_27 = 27;
    public static final int ColorAttrs_28 = 28;
    public static final int ColorAttrs_29 = 29;
    public static final int ColorAttrs_30 = 30;
    public static final int ColorAttrs_31 = 31;
    public static final int ColorAttrs_32 = 32;
    public static final int ColorAttrs_33 = 33;
    public static final int ColorAttrs_34 = 34;
    public static final int ColorAttrs_35 = 35;
    public static final int ColorAttrs_36 = 36;
    public static final int ColorAttrs_37 = 37;
    public static final int ColorAttrs_38 = 38;
    public static final int ColorAttrs_39 = 39;
    public static final int ColorAttrs_40 = 40;
    public static final int ColorAttrs_41 = 41;
    public static final int ColorAttrs_42 = 42;
    public static final int ColorAttrs_43 = 43;
    public static final int ColorAttrs_44 = 44;
    public static final int ColorAttrs_45 = 45;
    public static final int ColorAttrs_46 = 46;
    public static final int ColorAttrs_47 = 47;
    public static final int ColorAttrs_48 = 48;
    public static final int ColorAttrs_49 = 49;
    public static final int ColorAttrs_50 = 50;
    public static final int ColorAttrs_51 = 51;
    public static final int ColorAttrs_52 = 52;
    public static final int ColorAttrs_53 = 53;
    public static final int ColorAttrs_54 = 54;
    public static final int ColorAttrs_55 = 55;
    public static final int ColorAttrs_56 = 56;
    /**
     * ColorAttrs_59 comes right after ColorAttrs_56 but keeps the value 59, because the constants
     * are absolute positions and not a running count.
     */
    public static final int ColorAttrs_59 = 59;
    public static final int ColorAttrs_60 = 60;
    public static final int ColorAttrs_61 = 61;
    public static final int ColorAttrs_62 = 62;
    public static final int ColorAttrs_63 = 63;
    public static final int ColorAttrs_64 = 64;
    public static final int ColorAttrs_65 = 65;
    public static final int ColorAttrs_66 = 66;

    /**
     * TintAttrs holds three IDs, with constants 0 to 2. Its first ID, 16842804, is also position 0
     * of ThemeAttrs and of PreferenceAttrs, where it is read with ThemeAttrs_0 and
     * PreferenceAttrs_0.
     */
    public static final int[] TintAttrs = {
        16842804, 2130969043, 2130969044
    };
    public static final int TintAttrs_0 = 0;
    public static final int TintAttrs_1 = 1;
    public static final int TintAttrs_2 = 2;
}
