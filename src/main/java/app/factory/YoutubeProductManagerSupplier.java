/*
 * Supplies a YoutubeProductManager, typed from the product package, via create on a
 * YoutubeProductManagerFactory from app.youtubeproduct built anew per invoke.
 */
package app.factory;

import product.YoutubeProductManager;
import app.youtubeproduct.YoutubeProductManagerFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class YoutubeProductManagerSupplier extends Lambda<YoutubeProductManager> implements Function0<YoutubeProductManager>
{
    public static final YoutubeProductManagerSupplier INSTANCE = new YoutubeProductManagerSupplier();

    YoutubeProductManagerSupplier()
    {
        // Zero arity, matching Function0.
        super(0);
    }

    @Override
    public final YoutubeProductManager invoke()
    {
        return new YoutubeProductManagerFactory().create();
    }
}
