package app.factory;

import app.search2.PlaylistSearchFactory;
import app.search2.PlaylistSearchRepository;

import ej.a_2;
import fj.s_2;

final class PlaylistSearchRepositorySupplier extends s_2<PlaylistSearchRepository> implements a_2<PlaylistSearchRepository>
{
    public static final PlaylistSearchRepositorySupplier INSTANCE = new PlaylistSearchRepositorySupplier();

    PlaylistSearchRepositorySupplier()
    {
        super(0);
    }

    /**
     * Each call builds a new PlaylistSearchFactory; whether repositories are shared depends on
     * createRepository.
     */
    @Override
    public final PlaylistSearchRepository d()
    {
        return new PlaylistSearchFactory().createRepository();
    }
}
