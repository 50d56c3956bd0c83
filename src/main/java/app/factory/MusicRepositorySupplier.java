package app.factory;

import ej.a_2;
import fj.s_2;

import music.database.MusicRepository;
import music.database.MusicRepositoryFactory;

final class MusicRepositorySupplier extends s_2<MusicRepository> implements a_2<MusicRepository>
{
    public static final MusicRepositorySupplier INSTANCE = new MusicRepositorySupplier();

    MusicRepositorySupplier()
    {
        super(0);
    }

    /**
     * Each call makes a new MusicRepositoryFactory; whether repositories are shared depends on
     * createRepository.
     */
    @Override
    public final MusicRepository d()
    {
        return new MusicRepositoryFactory().createRepository();
    }
}
