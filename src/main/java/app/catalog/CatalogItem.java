/*
 * Holds one immutable catalog entry: an id, a title and a thumbnail string, each required to be
 * non-null.
 */
package app.catalog;

import kotlin.jvm.internal.Intrinsics;

public final class CatalogItem
{
    private final String id;
    private final String thumbnail;
    private final String title;

    public final String getId()
    {
        return this.id;
    }

    public final String getThumbnail()
    {
        return this.thumbnail;
    }

    public final String getTitle()
    {
        return this.title;
    }

    /**
     * The parameters come in the order id, title, thumbnail. The Kotlin null checks throw, naming
     * the parameter, before any field is set.
     */
    public CatalogItem(final String id, final String title, final String thumbnail)
    {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(thumbnail, "thumbnail");

        this.id = id;
        this.title = title;
        this.thumbnail = thumbnail;
    }
}
