/*
 * Builds the YouTube service. Each createService call makes a new YoutubeApiClient from the stored
 * network, a web base URL obtained from a DeveloperModeProvider for the data source's API key, and
 * the data source's secondary key.
 */
package app.youtube;

import app.devmode.DeveloperModeProvider;
import app.factory.ServiceLocator;
import app.youtube2.YoutubeApiClient;

import kotlin.jvm.internal.Intrinsics;

public final class YoutubeBlackApiFactory {

    private final YoutubeDataSource constants;
    private final YoutubeBlackApiNetwork network;

    public YoutubeBlackApiFactory(YoutubeBlackApiNetwork network, YoutubeDataSource constants) {
        Intrinsics.checkNotNullParameter(network, "youtubeBlackApiNetwork");
        Intrinsics.checkNotNullParameter(constants, "youtubeBlackApiConstants");
        this.network = network;
        this.constants = constants;
    }

    public final YoutubeBlackApiService createService() {
        // Nothing is cached, so repeated calls give separate clients.
        return new YoutubeApiClient(this.network,
                new DeveloperModeProvider(ServiceLocator.accessor).getWebBaseUrl(this.constants.getApiKey()),
                this.constants.getSecondaryKey());
    }
}
