/*
 * Row item holding a URL list and the row's position in it. The factory copies the caller's list,
 * and createAll builds one model per URL, all sharing a single copy. getUrls returns a fresh copy
 * on each call, so callers cannot change the list a model holds.
 */
package app.music2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

public final class MusicRowViewModel {

    /**
     * Single shared factory; outside this class it can only be built through the marker
     * constructor.
     */
    public static final MusicRowViewModelFactory FACTORY =
            new MusicRowViewModelFactory(null);

    private final List<String> urls;
    private final int position;

    private MusicRowViewModel(
            List<String> urls,
            int position
    ) {
        this.urls = urls;
        this.position = position;
    }

    public MusicRowViewModel(
            List<String> urls,
            int position,
            DefaultConstructorMarker marker
    ) {
        this(urls, position);
    }

    public int getPosition() {
        return position;
    }

    public List<String> getUrls() {
        return new ArrayList<>(urls);
    }

    public static final class MusicRowViewModelFactory {
        private MusicRowViewModelFactory() {
        }

        public MusicRowViewModelFactory(DefaultConstructorMarker marker) {
            this();
        }

        public MusicRowViewModel create(
                List<String> urls,
                int position
        ) {
            final List<String> _urls = new ArrayList<>(urls);
            return new MusicRowViewModel(
                    _urls,
                    position,
                    null
            );
        }

        /**
         * For three URLs this yields models at positions 0, 1 and 2 over the same copied list. An
         * empty list yields no models.
         */
        public List<MusicRowViewModel> createAll(List<String> urls) {
            final List<String> _urls = new ArrayList<>(urls);
            final List<MusicRowViewModel> musicRowViewModels = new ArrayList<>();
            for (int i = 0, size = urls.size(); i < size; i++) {
                final MusicRowViewModel musicRowViewModel = new MusicRowViewModel(
                        _urls,
                        i,
                        null
                );
                musicRowViewModels.add(musicRowViewModel);
            }
            return musicRowViewModels;
        }
    }
}
