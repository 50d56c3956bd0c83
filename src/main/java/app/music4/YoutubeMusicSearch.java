/*
 * Runs a music search against the YouTube API client held by the video mapper and converts each
 * hit into search content. search returns an empty list when the product manager is disabled or
 * the API returns null. Otherwise it maps the caller's filters onto the API's enums and converts
 * each item, dropping items that yield null. Each video hit is mapped to Music, and its metadata
 * is saved to the cache as a side effect, so searching also fills that cache.
 */
package app.music4;

import app.metadata.VideoMapper;
import app.search.SearchDate;
import app.search.SearchProvider;
import app.search.SearchSort;
import app.search.SearchType;
import app.youtube.SearchChannel;
import app.youtube.SearchItem;
import app.youtube.SearchPlaylist;
import app.youtube.SearchResult;
import app.youtube.YoutubeBlackApiService;
import app.youtube.YoutubeBlackApiVideo;
import kotlin.NoWhenBranchMatchedException;
import music.Music;
import music.metadata.MusicVideoMetadata;
import music.metadata.MusicVideoMetadataCache;
import product.YoutubeProductManager;

import java.util.ArrayList;
import java.util.List;

public final class YoutubeMusicSearch implements SearchProvider {
    private final MusicVideoMetadataCache musicVideoRepository;
    private final VideoMapper youtubeBlackApi;

    private final YoutubeProductManager productManager;

    public YoutubeMusicSearch(MusicVideoMetadataCache musicVideoMetadataRepository,
                              VideoMapper youtubeBlackApiAdapter, YoutubeProductManager youtubeProductManager) {
        this.musicVideoRepository = musicVideoMetadataRepository;
        this.youtubeBlackApi = youtubeBlackApiAdapter;
        this.productManager = youtubeProductManager;
    }

    /**
     * Checks for a video first, then a playlist, then a channel. An item of none of these kinds,
     * or one whose as-method returns null, maps to null, and search then skips it.
     */
    private final SearchProvider.SearchContent toSearchResult(SearchItem searchItem) {
        if (searchItem.isVideo()) {
            YoutubeBlackApiVideo youtubeBlackApiVideo = searchItem.asVideo();
            if (youtubeBlackApiVideo == null) {
                return null;
            }
            Music music = youtubeBlackApi.mapVideo(youtubeBlackApiVideo);
            // Each video result is written to the metadata cache before it is returned, whatever
            // the caller later does with the list.
            this.musicVideoRepository.save(MusicVideoMetadata.factory.from(music, youtubeBlackApiVideo));
            return new SearchProvider.MusicSearchContent(music);
        } else if (searchItem.isPlaylist()) {
            SearchPlaylist searchPlaylist = searchItem.asPlaylist();
            if (searchPlaylist == null) {
                return null;
            }
            return SearchProvider.SearchPlaylistContent.Companion.fromApi(searchPlaylist);
        } else if (!searchItem.isChannel()) {
            return null;
        } else {
            SearchChannel searchChannel = searchItem.asChannel();
            if (searchChannel == null) {
                return null;
            }
            return SearchProvider.SearchChannelContent.Companion.fromApi(searchChannel);
        }
    }

    /**
     * One-to-one mapping. A SearchProviderDuration constant with no case here throws
     * NoWhenBranchMatchedException.
     */
    private final YoutubeBlackApiService.Duration toApiDuration(SearchProvider.SearchProviderDuration searchProviderDuration) {
        YoutubeBlackApiService.Duration apiDuration;
        switch (searchProviderDuration) {
            case Default:
                apiDuration = YoutubeBlackApiService.Duration.Default;
                break;
            case Short:
                apiDuration = YoutubeBlackApiService.Duration.Short;
                break;
            case Long:
                apiDuration = YoutubeBlackApiService.Duration.Long;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return apiDuration;
    }

    /**
     * The date, type and sort filters are converted by name with Enum.valueOf. So a SearchDate,
     * SearchType or SearchSort constant with no same-named API constant throws
     * IllegalArgumentException. Duration instead goes through toApiDuration.
     */
    @Override
    public List<SearchProvider.SearchContent> search(String str, SearchProvider.SearchProviderDuration searchProviderDuration,
                                                     SearchDate date, SearchType type, SearchSort sort) {
        List<SearchProvider.SearchContent> arrayList = new ArrayList<>();
        // When the product is disabled, no request is made at all.
        if (!productManager.isEnabled()) {
            return arrayList;
        }
        // The filters' constants carry the same names as the API's.
        SearchResult search = this.youtubeBlackApi.getYoutubeBlackApi().search(str, -1, toApiDuration(searchProviderDuration),
                YoutubeBlackApiService.UploadDate.valueOf(date.name()), YoutubeBlackApiService.SearchType.valueOf(type.name()),
                YoutubeBlackApiService.Order.valueOf(sort.name()));
        // A null response gives an empty list, not null, so the return value is never null.
        if (search == null) {
            return arrayList;
        }
        // Results keep the API's order. Items that convert to null are dropped, so they leave no
        // gaps.
        for (SearchItem toSearchResult : search.getSearchContents()) {
            SearchProvider.SearchContent toSearchResult2 = toSearchResult(toSearchResult);
            if (toSearchResult2 != null) {
                arrayList.add(toSearchResult2);
            }
        }
        return arrayList;
    }
}
