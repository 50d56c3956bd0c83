/*
 * Four fixed int constants kept under DRAWABLE_ names so callers refer to them by name.
 */
package app.resources.ids;

public final class DrawableIds {
    public static final int DRAWABLE_1 = 2130837532;

    public static final int DRAWABLE_2 = 2130837533;

    public static final int DRAWABLE_3 = 2130837534;

    public static final int DRAWABLE_4 = 2130837535;
}
