/*
 * Builds a VideoItemMapper by taking the error callback, metadata cache and URL manager from the
 * shared ServiceLocator accessor. It also wires a new service from a fresh network client and data
 * source. Each createVideoMapper call therefore builds its own service chain, while the other
 * three parts come from the locator. The network client gets its HTTP client from the locator as
 * well.
 */
package app.metadata;

import android.content.Context;

import app.factory.ServiceLocator;
import app.youtube.YoutubeBlackApiFactory;
import app.youtube.YoutubeBlackApiNetwork;
import app.youtube.YoutubeBlackApiService;
import app.youtube.YoutubeDataSource;

import error.callback.ErrorCallback;

import music.metadata.MusicVideoMetadataCache;

import app.music4.YoutubeDataSourceImpl;
import app.music4.YoutubeNetworkClientImpl;

import app.youtube5.YoutubeUrlManager;

public final class VideoMapperFactory {
  public VideoMapper createVideoMapper() {
    ServiceLocator.Accessor serviceLocator = ServiceLocator.accessor;
    ErrorCallback firebaseAnalyticsCrashManager = serviceLocator.getErrorCallback();
    MusicVideoMetadataCache musicVideoMetadataRepository = serviceLocator.getMusicVideoMetadataCache();
    YoutubeBlackApiService youtubeBlackApi = createYoutubeBlackApi();
    YoutubeUrlManager youtubeUrlManager = serviceLocator.getYoutubeUrlManager();

    return new VideoItemMapper(firebaseAnalyticsCrashManager, musicVideoMetadataRepository, youtubeBlackApi, youtubeUrlManager);
  }

  private YoutubeBlackApiService createYoutubeBlackApi() {
    YoutubeBlackApiNetwork youtubeNetworkClient = createYoutubeNetworkClient();
    YoutubeDataSource metadataDataSource = createMetadataDataSource();
    YoutubeBlackApiFactory youtubeBlackApiFactory = new YoutubeBlackApiFactory(youtubeNetworkClient, metadataDataSource);

    return youtubeBlackApiFactory.createService();
  }

  /**
   * A new data source is created for each mapper; nothing here shares it between mappers.
   */
  private YoutubeDataSource createMetadataDataSource() {
    return new YoutubeDataSourceImpl();
  }

  private YoutubeBlackApiNetwork createYoutubeNetworkClient() {
    ServiceLocator.Accessor serviceLocator = ServiceLocator.accessor;

    Context context = serviceLocator.getContext();
    return new YoutubeNetworkClientImpl(serviceLocator.getHttpClient());
  }
}
