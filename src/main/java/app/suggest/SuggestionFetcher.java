/*
 * Fetches search-completion suggestions over HTTP and keeps one result per query in an in-memory
 * cache. updateCache publishes a loading result, then hands the network fetch to addOn.post. The
 * fetched result comes back through publish, which stores it and notifies listeners. The cache,
 * listener list and lastQuery are shared by these paths, and publish reroutes through the
 * scheduler before it touches the cache or listeners.
 */
package app.suggest;

import android.net.Uri;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import app.devmode.DeveloperModeProvider;
import app.factory.ServiceLocator;
import app.http.EmptyRequest;
import app.http.HttpClient;
import app.http.HttpResponse;
import app.http.RequestException;

import thread.handler.Scheduler;

import suggestion.SuggestionResult;
import suggestion.SuggestionSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

public final class SuggestionFetcher implements SuggestionSource {

    public static final SuggestionParser companion = new SuggestionParser();

    /**
     * The request's callback name is fnc, so the response arrives wrapped as fnc && fnc(...), and
     * group 1 captures the JSON inside. The match must cover the whole body, and . does not cross
     * line breaks.
     */
    private static final java.util.regex.Pattern callbackPattern
            = Pattern.compile("fnc && fnc\\((.*)\\)");


    public static final class SuggestionParser {
        private SuggestionParser() {
        }

        /**
         * A null body, or one that does not fully match the wrapper, yields an empty list rather
         * than an error. Example: fnc && fnc(["cat",[["cats",0],["cat videos",0]]]) gives ["cats",
         * "cat videos"].
         */
        private List<String> extractList(String str) {
            ArrayList<String> list = new ArrayList<>();
            if (str == null) {
                return list;
            }

            Matcher regex = getCallbackPattern().matcher(str);
            if (!regex.matches()) {
                return list;
            }

            String contentJson = regex.group(1);
            Intrinsics.checkNotNull(contentJson);
            list.addAll(parseSuggestions(contentJson));
            return list;
        }

        /**
         * Reads element 1 of the top-level array and takes the first string of each entry in it.
         * An array with fewer than two elements gives an empty list. Malformed JSON escapes as a
         * JSONException rather than as an error result.
         */
        public List<String> parseSuggestions(String response) {
            try {
                Intrinsics.checkNotNullParameter(response, "json");
                List<String> suggestions = new ArrayList<>();
                JSONArray json = new JSONArray(response);
                if (json.length() < 2) {
                    return suggestions;
                }
                JSONArray queryArray = json.getJSONArray(1);
                int count = queryArray.length();
                for (int i = 0; i < count; i++) {
                    suggestions.add(queryArray.getJSONArray(i).getString(0));
                }
                return suggestions;
            } catch (JSONException exception) {
                throw sneakyThrow(exception);
            }
        }

        // Relança exceções verificadas sem declará-las
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public interface SuggestionFetcherCallback {
        void post(Runnable r);
    }
    private final HttpClient networkManager;
    private final SuggestionFetcherCallback addOn;
    private final Scheduler threadMainPost;
    private final HashMap<String, SuggestionResult> suggestionCache;
    private final ArrayList<SuggestionSource.SuggestionListener> listeners;
    /**
     * Starts empty, so a first updateCache with an empty query returns false and does nothing.
     */
    private String lastQuery;

    public SuggestionFetcher(
            
            HttpClient networkManager,
            Scheduler threadMainPost,
            SuggestionFetcherCallback addOn
    ) {
        Intrinsics.checkNotNullParameter(networkManager, "networkManager");
        Intrinsics.checkNotNullParameter(threadMainPost, "threadMainPost");
        Intrinsics.checkNotNullParameter(addOn, "addOn");

        this.networkManager = networkManager;
        this.threadMainPost = threadMainPost;
        this.addOn = addOn;
        this.suggestionCache = new HashMap<>();
        this.listeners = new ArrayList<>();
        this.lastQuery = "";
    }

    public static Pattern getCallbackPattern() {
        return callbackPattern;
    }

    /**
     * Uri.encode percent-encodes the query. The host part comes from getWebBaseUrl, which is given
     * the public suggest host.
     */
    private String buildUrl(String query) {
        return new DeveloperModeProvider(ServiceLocator.accessor).getWebBaseUrl("https://suggestqueries.google.com")
                + "/complete/search" +
                "?client=youtube&ds=yt" +
                "&callback=fnc" +
                "&q=" + Uri.encode(query);
    }

    private static void runQuery(SuggestionFetcher this$0, String $query) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($query, "$query");
        this$0.publish(this$0.fetchSuggestions($query));
    }

    /**
     * Guarda o suggestionResult no cache e avisa todos que estão "escutando".
     * Se o publish não estiver no thread principal, ele é reenviado para ser executado lá.
     */
    private void publish(SuggestionResult suggestionResult) {
        // publishResult only calls publish again, so the reposted call repeats this check before
        // it touches the cache.
        if (!threadMainPost.isActive()) {
            threadMainPost.post(() -> publishResult(this, suggestionResult));
            return;
        }

        suggestionCache.put(suggestionResult.getQuery(), suggestionResult);
        SuggestionResult.Status status = suggestionResult.getStatus();
        for (SuggestionSource.SuggestionListener listener : listeners) {
            // Listeners are told that a loading result is loaded, the same as a success. Every
            // other status counts as a failure.
            if (status == SuggestionResult.Status.LOADED_SUCCEEDED || status == SuggestionResult.Status.LOADING)
                listener.onSuggestionsLoaded(suggestionResult.getQuery());
            else
                listener.onSuggestionsFailed(suggestionResult.getQuery());
        }
    }

    private static void publishResult(SuggestionFetcher this$0, SuggestionResult arg) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(arg, "$suggestionResult");
        this$0.publish(arg);
    }

    @Override
    public boolean updateCache(String query, boolean force) {
        Intrinsics.checkNotNullParameter(query, "query");
        // Repeating the last query does nothing and returns false, even with force set, so force
        // matters only when the query changes.
        if (Intrinsics.areEqual(lastQuery, query))
            return false;

        this.lastQuery = query;
        // Listeners hear about the new query before any cache check or fetch.
        for (SuggestionSource.SuggestionListener listener : listeners)
            listener.onSuggestionsLoaded(query);

        if (suggestionCache.containsKey(query)) {

            SuggestionResult result = suggestionCache.get(query);
            Intrinsics.checkNotNull(result);

            SuggestionResult.Status status = result.getStatus();
            // A query already being fetched is not fetched twice, and a cached success is reused
            // unless force is set. Failed results and other statuses fall through and are fetched
            // again.
            if (status == SuggestionResult.Status.LOADING) {
                return true;
            }

            if (status == SuggestionResult.Status.LOADED_SUCCEEDED && !force) {
                return true;
            }
        }

        // Once this loading entry is published, a later updateCache for the same query sees
        // LOADING and skips a second fetch.
        this.publish(SuggestionResult.FACTORY.createLoading(query));
        // The blocking network call runs wherever addOn posts it, and its result comes back
        // through publish.
        this.addOn.post(() -> SuggestionFetcher.runQuery(SuggestionFetcher.this, query));
        return true;
    }

    @Override
    public void addListener(SuggestionSource.SuggestionListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Duplicates are ignored, so each listener is notified at most once per event.
        if (this.listeners.contains(listener)) {
            return;
        }
        this.listeners.add(listener);
    }

    @Override
    public String getLastQuery() {
        return this.lastQuery;
    }

    @Override
    public SuggestionResult getResult(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        // An unknown query gets a fresh unloaded result, which is not stored in the cache.
        if (!suggestionCache.containsKey(query)) {
            return SuggestionResult.FACTORY.createUnloaded(query);
        }
        return MapsKt.getValue(suggestionCache, query);
    }

    @Override
    public void removeListener(SuggestionSource.SuggestionListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listeners.remove(listener);
    }

    public SuggestionResult fetchSuggestions(String query) {
        Intrinsics.checkNotNullParameter(query, "query");

        String url = buildUrl(query);

        EmptyRequest request = new EmptyRequest(null, url, null, 5, null);
        HttpResponse response;
        // A request failure becomes an error result instead of propagating, and a null body is
        // handled the same way.
        try {
            response = networkManager.execute(request);
        } catch (RequestException exception) {
            return SuggestionResult.FACTORY.createError(query);
        }

        String content = response.getBody();
        if (content == null) {
            return SuggestionResult.FACTORY.createError(query);
        }

        List<String> suggestions = companion.extractList(content);
        return SuggestionResult.FACTORY.createLoaded(query, suggestions);
    }
}
