/*
 * Supplies a SearchPlaylistRepository as a no-argument function, making a new
 * SearchPlaylistRepositoryProvider and returning createRepository on each invoke.
 */
package app.factory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import playlistsearch.SearchPlaylistRepository;
import playlistsearch.SearchPlaylistRepositoryProvider;

final class SearchPlaylistRepositorySupplier extends Lambda<SearchPlaylistRepository> implements Function0<SearchPlaylistRepository>
{
    public static final SearchPlaylistRepositorySupplier INSTANCE = new SearchPlaylistRepositorySupplier();

    SearchPlaylistRepositorySupplier()
    {
        super(0);
    }

    @Override
    public final SearchPlaylistRepository invoke()
    {
        // The supplier holds no repository, so any sharing comes from the provider.
        return new SearchPlaylistRepositoryProvider().createRepository();
    }
}
