/*
 * Fetches trend lists from the web and serves them from MusicTrendStorage. refresh starts one
 * background thread per instance. That thread skips the download while stored data is non-empty
 * and under five days old. Otherwise it picks a playlist address for the country, requests it,
 * parses the HTML with MusicTrendParser, saves a non-empty result and then calls every listener's
 * onUpdated. getTrends always reads storage and never hits the network.
 */
package music.trend;

import app.devmode.DeveloperModeProvider;
import app.factory.ServiceLocator;
import base64.Base64Manager;
import kotlin.NoWhenBranchMatchedException;
import app.http.EmptyRequest;
import app.http.HttpClient;
import app.http.HttpRequest;
import app.http.HttpResponse;
import app.http.RequestException;
import app.clock.TimeManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class MusicTrendRepositoryImpl implements MusicTrendRepository {

    public static final Companion Companion = new Companion();

    public MusicTrendRepositoryImpl(
            final MusicTrendStorage musicTrendStorage,
            final Base64Manager base64Manager,
            final HttpClient networkManager,
            final TimeManager timeManager
    ) {
        super();

        this.storage = musicTrendStorage;
        this.base64Manager = base64Manager;
        this.networkManager = networkManager;
        this.timeManager = timeManager;
        this.parser = new MusicTrendParser();
        this.listeners = new ArrayList<>();
    }

    /**
     * Each country maps to a fixed Base64 string that base64Manager decodes into the request
     * address.
     */
    private String getPlaylistUrl(final MusicTrendCountry musicTrendCountry) {
        final String rawUrl;
        switch (musicTrendCountry) {
            case BRAZIL:
                rawUrl = "aHR0cHM6Ly9tdXNpYy5hcHBsZS5jb20vdXMvcGxheWxpc3QvdG9wLTEwMC1icmF6aWwvcGwuMTFhYzdjYzdkMDk3NDFjNTgyMmU4YzY2ZTVjN2VkYmI=";
                break;
            case GLOBAL:
                rawUrl = "aHR0cHM6Ly9tdXNpYy5hcHBsZS5jb20vdXMvcGxheWxpc3QvdG9wLTEwMC1nbG9iYWwvcGwuZDI1ZjVkMTE4MTg5NDkyOGFmNzZjODVjOTY3ZjhmMzE=";
                break;
            case FRANCE:
                rawUrl = "aHR0cHM6Ly9tdXNpYy5hcHBsZS5jb20vdXMvcGxheWxpc3QvdG9wLTEwMC1mcmFuY2UvcGwuNmU4Y2ZkODFkNTEwNDI2NDhmYTM2YzlkZjUyMzZiOGQ=";
                break;
            case INDONESIA:
                rawUrl = "aHR0cHM6Ly9tdXNpYy5hcHBsZS5jb20vdXMvcGxheWxpc3QvdG9wLTEwMC1pbmRvbmVzaWEvcGwuMmI3ZTA4OWRjOWVmNGRkN2ExODQyOWRmOWM2ZTI2YTM=";
                break;
            case US:
                rawUrl = "aHR0cHM6Ly9tdXNpYy5hcHBsZS5jb20vdXMvcGxheWxpc3QvdG9wLTEwMC11c2EvcGwuNjA2YWZjYmI3MDI2NGQyZWIyYjUxZDhkYmNmYTZhMTI=";
                break;
            case VIETNAM:
                rawUrl = "aHR0cHM6Ly9tdXNpYy5hcHBsZS5jb20vdXMvcGxheWxpc3QvdG9wLTEwMC12aWV0bmFtL3BsLjU1MDExMGVjNmZlYjRhZTBhZmYzNjRiY2RlNmQxMzcy";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The base URL setting, when set, replaces the address with its own trends page.
        final String webBaseUrl = new DeveloperModeProvider(ServiceLocator.accessor).getWebBaseUrl(null);
        return webBaseUrl == null ? base64Manager.decode(rawUrl) : webBaseUrl + "/trends/" + musicTrendCountry;
    }

    private void fetchTrends(final MusicTrendCountry musicTrendCountry) {
        // Freshness is checked before any network work, so a recent non-empty store means no
        // request is made.
        final boolean stale = isStale();
        if (!stale) {
            return;
        }
        final String musicTrendUrl = getPlaylistUrl(musicTrendCountry);
        // Mask 5 keeps the defaults of the first and third constructor arguments.
        final HttpRequest httpRequest = new EmptyRequest(null, musicTrendUrl, null, 5, null);

        final HttpResponse httpResponse;
        // A RequestException ends the fetch silently, with no listener call.
        try {
            httpResponse = networkManager.execute(httpRequest);
        } catch (RequestException e) {
            return;
        }
        String body = null;
        // A null response leaves body null, which the parser turns into an empty list.
        if (httpResponse != null) {
            body = httpResponse.getBody();
        }
        final List<MusicTrend> musicTrends;
        try {
            musicTrends = parser.parseHtml(body);
        } catch (RuntimeException e) {
            // A page that cannot be parsed ends quietly, leaving the stored trends untouched.
            return;
        }
        // An empty result does not replace stored data and triggers no listener call.
        if (musicTrends.isEmpty()) {
            return;
        }
        storage.save(musicTrends);
        // onUpdated runs on the worker thread started by refresh, not on the thread that called
        // refresh.
        for (final MusicTrendListener listener : listeners) {
            listener.onUpdated();
        }
    }

    private boolean isStale() {

        final List<MusicTrend> trends = storage.getTrends();
        // Empty storage always counts as stale, whatever its timestamp.
        if (trends.isEmpty()) {
            return true;
        }

        final long lastUpdatedMillis = storage.getLastUpdated();
        // Example: saved six days ago gives a difference of 518,400,000 ms, which is above the
        // 432,000,000 ms limit, so the data is stale. Taking the absolute value means a timestamp
        // more than five days in the future also counts as stale.
        final long diff = Math.abs(lastUpdatedMillis - timeManager.getTimeMillis());
        final long delay = TimeUnit.DAYS.toMillis(5);

        return diff > delay;
    }

    // <editor-fold desc="Business">

    @Override
    public void refresh(final MusicTrendCountry musicTrendCountry) {
        // The flag is set before the thread starts and is never cleared. Only the first refresh on
        // an instance does anything, even for a different country or if that fetch ends early.
        if (fetched) {
            return;
        }
        fetched = true;
        new Thread(() -> fetchTrends(musicTrendCountry)).start();
    }

    @Override
    public List<MusicTrend> getTrends() {
        return new ArrayList<>(storage.getTrends());
    }

    @Override
    public void addListener(final MusicTrendListener listener) {
        // Duplicates are ignored, so each listener is called at most once per update.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    @Override
    public void removeListener(final MusicTrendListener listener) {
        listeners.remove(listener);
    }

    // </editor-fold desc="Business">

    // <editor-fold desc="Variables">

    private boolean fetched;

    private final MusicTrendStorage storage;
    private final Base64Manager base64Manager;
    private final HttpClient networkManager;
    private final TimeManager timeManager;
    private final MusicTrendParser parser;
    private final ArrayList<MusicTrendListener> listeners;

    // </editor-fold desc="Variables">

    // <editor-fold desc="Companion">

    public final static class Companion {

        private Companion() {
            super();
        }
    }

    // </editor-fold desc="Companion">
}
