/*
 * Holds the providers and the storage file needed to assemble a trend repository. create wires a
 * file-backed storage, a Base64 decoder, an HTTP client and a clock into a
 * MusicTrendRepositoryImpl.
 */
package music.trend;

import base64.Base64Provider;
import app.http.ClientFactory;
import app.clock.TimeProvider;

import java.io.File;

public final class MusicTrendRepositoryFactory {

    private final Base64Provider base64Provider;
    private final File storageFile;
    private final ClientFactory networkProvider;
    private final TimeProvider timeProvider;

    public MusicTrendRepositoryFactory(
            final Base64Provider base64Provider,
            final File storageFile,
            final ClientFactory networkProvider,
            final TimeProvider timeProvider
    ) {
        super();
        this.base64Provider = base64Provider;
        this.storageFile = storageFile;
        this.networkProvider = networkProvider;
        this.timeProvider = timeProvider;
    }

    private MusicTrendStorage createStorage() {
        return new FileMusicTrendStorage(
                storageFile,
                timeProvider.getClock()
        );
    }

    /**
     * Each call builds a new FileMusicTrendStorage and a new HttpClient from
     * networkProvider.build(). The storage and the repository each ask timeProvider for a clock
     * separately.
     */
    public MusicTrendRepository create() {

        final MusicTrendStorage musicTrendStorage = createStorage();

        return new MusicTrendRepositoryImpl(
                musicTrendStorage,
                base64Provider.getBase64Manager(),
                networkProvider.build(),
                timeProvider.getClock()
        );
    }
}
