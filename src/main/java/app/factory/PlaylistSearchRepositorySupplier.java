/*
 * Produces a PlaylistSearchRepository as a no-argument function, constructing
 * PlaylistSearchFactory and calling createRepository every time invoke runs.
 */
package app.factory;

import app.search2.PlaylistSearchFactory;
import app.search2.PlaylistSearchRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PlaylistSearchRepositorySupplier extends Lambda<PlaylistSearchRepository> implements Function0<PlaylistSearchRepository>
{
    public static final PlaylistSearchRepositorySupplier INSTANCE = new PlaylistSearchRepositorySupplier();

    PlaylistSearchRepositorySupplier()
    {
        // Arity 0 keeps the Lambda base in line with Function0.
        super(0);
    }

    @Override
    public final PlaylistSearchRepository invoke()
    {
        return new PlaylistSearchFactory().createRepository();
    }
}
