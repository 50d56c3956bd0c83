/*
 * Supplies a MusicRepository through a zero-argument invoke that makes a new
 * MusicRepositoryFactory and returns the result of createRepository.
 */
package app.factory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import music.database.MusicRepository;
import music.database.MusicRepositoryFactory;

final class MusicRepositorySupplier extends Lambda<MusicRepository> implements Function0<MusicRepository>
{
    public static final MusicRepositorySupplier INSTANCE = new MusicRepositorySupplier();

    MusicRepositorySupplier()
    {
        super(0);
    }

    @Override
    public final MusicRepository invoke()
    {
        // Nothing is cached; each call repeats the factory step.
        return new MusicRepositoryFactory().createRepository();
    }
}
