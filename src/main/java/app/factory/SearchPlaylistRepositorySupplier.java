package app.factory;

import ej.a_2;
import fj.s_2;

import playlistsearch.SearchPlaylistRepository;
import playlistsearch.SearchPlaylistRepositoryProvider;

final class SearchPlaylistRepositorySupplier extends s_2<SearchPlaylistRepository> implements a_2<SearchPlaylistRepository>
{
    public static final SearchPlaylistRepositorySupplier INSTANCE = new SearchPlaylistRepositorySupplier();

    SearchPlaylistRepositorySupplier()
    {
        super(0);
    }

    /**
     * Each call makes a new SearchPlaylistRepositoryProvider; whether repositories are shared
     * depends on createRepository.
     */
    @Override
    public final SearchPlaylistRepository d()
    {
        return new SearchPlaylistRepositoryProvider().createRepository();
    }
}
