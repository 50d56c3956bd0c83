/*
 * Declares the provider contract and the kinds of content a provider returns: music, channels and
 * playlists, each wrapping one domain object. Companion helpers split a mixed content list by
 * kind, and the controller uses them to send each kind to its repository. Channel and playlist
 * contents also have fromApi converters from API models.
 */
package app.search;

import app.youtube.SearchChannel;

import music.Music;

import playlistsearch.SearchPlaylist;

import app.catalog.CatalogItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A source of search content for a query and its filters.
 */
public interface SearchProvider {

    /**
     * Each call may return any mix of content kinds; the controller concatenates the calls across
     * providers.
     */
    List<SearchContent> search(String query,
                               SearchProviderDuration duration,
                               SearchDate date,
                               SearchType type,
                               SearchSort sort);

    interface SearchContent {
        /**
         * Lets callers reach the filter helpers as SearchContent.instance.
         */
        Companion instance = Companion.instance;

        final class Companion {
            static final Companion instance = new Companion();

            private Companion() {
            }

            /**
             * Keeps input order and skips other kinds; an empty list gives an empty list. Example:
             * [music A, channel C, music B] gives [A, B].
             */
            public final List<Music> filterMusic(List<? extends SearchContent> contents) {
                ArrayList<Music> musicContents = new ArrayList<>();
                for (SearchContent content : contents) {
                    if (content instanceof MusicSearchContent) {
                        musicContents.add(((MusicSearchContent) content).getMusic());
                    }
                }
                return musicContents;
            }

            /**
             * Same filtering for channel contents, returning the CatalogItem each one wraps.
             */
            public final List<CatalogItem> filterChannels(List<? extends SearchContent> contents) {
                ArrayList<CatalogItem> searchChannels = new ArrayList<>();
                for (SearchContent content : contents) {
                    if (content instanceof SearchChannelContent) {
                        searchChannels.add(((SearchChannelContent) content).getSearchChannel());
                    }
                }
                return searchChannels;
            }

            /**
             * Same filtering for playlist contents, returning the SearchPlaylist each one wraps.
             */
            public final List<SearchPlaylist> filterPlaylists(List<? extends SearchContent> contents) {
                ArrayList<SearchPlaylist> playlists = new ArrayList<>();
                for (SearchContent content : contents) {
                    if (content instanceof SearchPlaylistContent) {
                        playlists.add(((SearchPlaylistContent) content).getSearchPlaylist());
                    }
                }
                return playlists;
            }
        }
    }

    /**
     * Provider-side copy of SearchDuration, filled in by SearchDuration.toProviderDuration.
     */
    enum SearchProviderDuration  {
        Default, Short, Long
    }

    /**
     * Wraps a single Music; createFromProviders turns it into a url item.
     */
    final class MusicSearchContent implements SearchContent {
        private final Music music;

        public MusicSearchContent(final Music music) {
            this.music = music;
        }

        public final Music getMusic() {
            return music;
        }
    }

    final class SearchChannelContent implements SearchContent {
        public static final Companion Companion = new Companion();
        private final CatalogItem searchChannel;

        public SearchChannelContent(final CatalogItem searchChannel) {
            this.searchChannel = searchChannel;
        }

        public final CatalogItem getSearchChannel() {
            return this.searchChannel;
        }

        public static final class Companion {
            /**
             * Copies the API channel's id, title and thumbnail into a new CatalogItem.
             */
            public final SearchChannelContent fromApi(final SearchChannel youtubeBlackApiChannel) {
                return new SearchChannelContent(new CatalogItem(youtubeBlackApiChannel.getChannelId(), youtubeBlackApiChannel.getTitle(), youtubeBlackApiChannel.getThumbnail()));
            }

            private Companion() {
            }
        }
    }

    final class SearchPlaylistContent implements SearchContent {
        public static final Companion Companion = new Companion();
        private final SearchPlaylist searchPlaylist;

        public SearchPlaylistContent(final SearchPlaylist searchPlaylist) {
            this.searchPlaylist = searchPlaylist;
        }

        public final SearchPlaylist getSearchPlaylist() {
            return this.searchPlaylist;
        }

        public static final class Companion {
            public final SearchPlaylistContent fromApi(final app.youtube.SearchPlaylist youtubeBlackApiSearchPlaylist) {
                // Conversion of the API playlist is left to SearchPlaylist.FACTORY.
                return new SearchPlaylistContent(SearchPlaylist.FACTORY.fromApiModel(youtubeBlackApiSearchPlaylist));
            }

            private Companion() {
            }
        }
    }
}
