/*
 * Supplies a YoutubePlayerFactory by constructing one directly on every invoke, with no
 * intermediate factory.
 */
package app.factory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import music.player.youtube.YoutubePlayerFactory;

final class YoutubePlayerFactorySupplier extends Lambda<YoutubePlayerFactory> implements Function0<YoutubePlayerFactory>
{
    public static final YoutubePlayerFactorySupplier INSTANCE = new YoutubePlayerFactorySupplier();

    YoutubePlayerFactorySupplier()
    {
        super(0);
    }

    @Override
    public final YoutubePlayerFactory invoke()
    {
        // Each call yields a distinct object; none is cached.
        return new YoutubePlayerFactory();
    }
}
