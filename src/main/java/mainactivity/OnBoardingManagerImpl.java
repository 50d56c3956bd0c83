/*
 * Manages onboarding on top of a stored completion record, and on first run seeds the music
 * repository with a fixed starter playlist before opening the onboarding screen.
 * prepareStarterContent is the entry point: remote config can switch onboarding off, which records
 * it as finished, and a completed record skips seeding. begin and finish only forward to the
 * repository. The playlist is rebuilt from a hardcoded table on each seeding, turning each id into
 * a music URL and then a thumbnail URL.
 */
package mainactivity;

import app.config.AppConfig;
import app.music.thumbnail.ThumbnailManager;
import app.navigation.NavigationActions;
import app.youtube5.YoutubeUrlManager;
import music.Music;
import music.database.MusicRepository;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class OnBoardingManagerImpl implements OnBoardingManager {

    private final MusicRepository musicRepository;
    private final OnBoardingRepository onBoardingRepository;
    private final AppConfig remoteConfigManager;
    private final NavigationActions screenManager;
    private final ThumbnailManager thumbnailManager;
    private final YoutubeUrlManager youtubeUrlManager;

    /**
     * Holds all collaborators unchanged; no work happens until a method is called.
     */
    public OnBoardingManagerImpl(
            MusicRepository musicRepository,
            OnBoardingRepository onBoardingRepository,
            AppConfig remoteConfigManager,
            NavigationActions screenManager,
            ThumbnailManager thumbnailManager,
            YoutubeUrlManager youtubeUrlManager
    ) {
        this.musicRepository = musicRepository;
        this.onBoardingRepository = onBoardingRepository;
        this.remoteConfigManager = remoteConfigManager;
        this.screenManager = screenManager;
        this.thumbnailManager = thumbnailManager;
        this.youtubeUrlManager = youtubeUrlManager;
    }

    /**
     * Builds a fresh list on each call from sixteen fixed entries and converts each one to a Music
     * in table order.
     */
    private List<Music> createStarterPlaylist() {
        // listOf over an array gives a read-only list, which is only iterated here.
        final List<StarterSong> starterSongs = CollectionsKt.listOf(
                new StarterSong[]{
                        new StarterSong(
                                "WPINGXBbWTg",
                                "Shameless",
                                "Camila Cabello",
                                3,
                                39
                        ),
                        new StarterSong(
                                "00cy26MtfRs",
                                "Motivation",
                                "Normani",
                                3,
                                13
                        ),
                        new StarterSong(
                                "_3E7AnwYFNE",
                                "Dance Monkey",
                                "TONES AND I",
                                3,
                                29
                        ),
                        new StarterSong(
                                "AyCrypt1pdI",
                                "Someone You Loved",
                                "Lewis Capaldi",
                                3,
                                2
                        ),
                        new StarterSong(
                                "cxjvTXo9WWM",
                                "Unstoppable",
                                "Sia",
                                3,
                                40
                        ),
                        new StarterSong(
                                "FgKfi0G4OFI",
                                "Look Up Child",
                                "Lauren Daigle",
                                3,
                                3
                        ),
                        new StarterSong(
                                "LqUICdN_J4s",
                                "Narcotic",
                                "YouNotUs",
                                3,
                                12
                        ),
                        new StarterSong(
                                "Dkk9gvTmCXY",
                                "You Need To Calm Down",
                                "Taylor Swift",
                                3,
                                30
                        ),
                        new StarterSong(
                                "6RP6EtjLX64",
                                "Lost Without You",
                                "Freya Ridings",
                                3,
                                45
                        ),
                        new StarterSong(
                                "y83x7MgzWOA",
                                "I Don't Care",
                                "Ed Sheeran & Justin Bieber",
                                3,
                                42
                        ),
                        new StarterSong(
                                "g_49NQI3XTQ",
                                "You Say",
                                "Lauren Daigle",
                                4,
                                34
                        ),
                        new StarterSong(
                                "YPo5NoiS4Qw",
                                "Into you",
                                "Ariana Grande",
                                4,
                                7
                        ),
                        new StarterSong(
                                "LjtvF_UuRIU",
                                "Dancin",
                                "Aaron Smith (AUS) - Topic",
                                3,
                                18
                        ),
                        new StarterSong(
                                "F4rmQDlbv_8",
                                "Don't Call Me Up",
                                "Mabel",
                                2,
                                58
                        ),
                        new StarterSong(
                                "4h26oYuE2h0",
                                "Trampoline",
                                "SHAED",
                                3,
                                5
                        ),
                        new StarterSong(
                                "VKC_hzJ3jzg",
                                "Se\u00f1orita",
                                "Shawn Mendes",
                                3,
                                10
                        ),
                }
        );

        final List<Music> musicList = new ArrayList<>();
        for (StarterSong starterSong : starterSongs) {
            // The URL is computed first because both the Music entry and its thumbnail lookup
            // derive from it.
            String url = youtubeUrlManager.toMusicUrl(starterSong.getYoutubeId());
            // Duration is 1000 times the total seconds, computed in long so it cannot overflow
            // int: minutes 3 and seconds 39 give 1000 × (180 + 39) = 219000, and 2 and 58 give
            // 178000.
            musicList.add(
                    new Music(
                            url,
                            starterSong.getTitle(),
                            thumbnailManager.resolveUrl(url),
                            starterSong.getArtist(),
                            1000 * ((starterSong.getMinutes() * 60) + starterSong.getSeconds())
                    )
            );
        }
        // A new mutable list that the caller owns.
        return musicList;
    }

    @Override
    public boolean isCompleted() {
        // Read from the repository on every call; nothing is cached in this class.
        return onBoardingRepository.isCompleted();
    }


    @Override
    public void begin() {
        // Only records the start; no content or navigation change.
        onBoardingRepository.markStarted();
    }

    @Override
    public void finish() {
        // Only records the finish; the onboarding screen is not closed from here.
        onBoardingRepository.markFinished();
    }

    @Override
    public boolean prepareStarterContent() {
        // Config is checked before the stored record. When onboarding is off, it is recorded as
        // finished, and false is returned with no songs inserted and no screen opened.
        if(!remoteConfigManager.isOnBoardingAvailable()) {
            onBoardingRepository.markFinished();
            return false;
        }

        // A completed record returns false without touching music or navigation.
        if(onBoardingRepository.isCompleted()) return false;

        // Songs are inserted before the onboarding screen opens. Every call that gets this far
        // inserts the full list again, and whether repeats are kept depends on insertAll.
        musicRepository.insertAll(createStarterPlaylist());
        screenManager.openOnBoarding();

        // True means the starter songs were inserted and the onboarding screen was opened.
        return true;
    }

    /**
     * Immutable row of the starter table: id, title, artist, and a duration split into minutes and
     * seconds.
     */
    private static final class StarterSong {

        private final String youtubeId;
        private final String title;
        private final String artist;
        private final long minutes;
        /**
         * Remainder seconds below a minute in every table row; they are added to minutes × 60.
         */
        private final long seconds;


        StarterSong(String youtubeId, String title, String artist, long minutes, long seconds) {
            this.youtubeId = youtubeId;
            this.title = title;
            this.artist = artist;
            this.minutes = minutes;
            this.seconds = seconds;
        }

        public String getArtist() {
            return artist;
        }

        public long getMinutes() {
            return minutes;
        }

        public long getSeconds() {
            return seconds;
        }

        public String getTitle() {
            return title;
        }

        public String getYoutubeId() {
            return youtubeId;
        }
    }
}
