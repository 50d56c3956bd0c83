/*
 * Three fixed int constants referenced by their ID_ names.
 */
package app.resources.ids;

public final class ResourceIds {
    public static final int ID_1 = 2131427330;

    public static final int ID_2 = 2131427362;

    public static final int ID_3 = 2131427374;
}
