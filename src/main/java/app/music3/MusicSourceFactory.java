/*
 * On each call, builds the asset-backed music source from the ServiceLocator's asset reader and
 * music repository.
 */
package app.music3;

import app.factory.ServiceLocator;

public final class MusicSourceFactory {

    public MusicSource create() {
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        return new AssetMusicSource(accessor.getAssetReader(), accessor.getMusicRepository());
    }
}
