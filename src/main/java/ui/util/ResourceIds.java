/*
 * Groups integer attribute-id arrays and three index constants (0, 1 and 2). All of them are
 * assigned once in the static block. ITEM_ATTRS repeats the first id of BASE_ATTRS.
 */
package ui.util;

/**
 * Styleable attribute id arrays and attribute indices.
 */
public final class ResourceIds {

    /**
     * Holds 0, 1 and 2, meant as positions into the arrays below.
     */
    public static final int FIRST_INDEX;
    public static final int SECOND_INDEX;
    public static final int THIRD_INDEX;

    public static final int[] BASE_ATTRS;

    public static final int[] STYLE_ATTRS;
    public static final int[] THEME_ATTRS;
    public static final int[] TEXT_ATTRS;
    public static final int[] ITEM_ATTRS;
    public static final int[] ICON_ATTRS;
    public static final int[] LAYOUT_ATTRS;

    static {

        // The values are set in the static block rather than at the declarations, so the
        // assignment order here is the only place they are defined.
        FIRST_INDEX  = 0;
        SECOND_INDEX = 1;
        THIRD_INDEX  = 2;

        BASE_ATTRS = new int[]{16843173, 16843551, 16844359, 2130968622, 2130969148};

        STYLE_ATTRS = new int[]{2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053};

        THEME_ATTRS = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969045, 2130969054, 2130969055,
                2130969056, 2130969723};

        TEXT_ATTRS = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
                16844049, 16844050, 16844051};

        ITEM_ATTRS = new int[]{16843173, 16844052};

        ICON_ATTRS = new int[]{2130969431, 2130969432, 2130969433};

        LAYOUT_ATTRS = new int[]{16842948, 16842987, 16842993, 2130969009, 2130969010, 2130969011, 2130969012,
                2130969013, 2130969157, 2130969445, 2130969505, 2130969516};

    }

}
