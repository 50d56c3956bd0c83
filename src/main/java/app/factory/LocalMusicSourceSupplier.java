/*
 * Supplies a LocalMusicSource as a no-argument function, creating LocalMusicSourceFactory afresh
 * and returning its create result on every invoke.
 */
package app.factory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import music.local.LocalMusicSource;
import music.local.LocalMusicSourceFactory;

final class LocalMusicSourceSupplier extends Lambda<LocalMusicSource> implements Function0<LocalMusicSource>
{
    public static final LocalMusicSourceSupplier INSTANCE = new LocalMusicSourceSupplier();

    LocalMusicSourceSupplier()
    {
        // Arity 0; invoke takes no arguments.
        super(0);
    }

    @Override
    public final LocalMusicSource invoke()
    {
        return new LocalMusicSourceFactory().create();
    }
}
