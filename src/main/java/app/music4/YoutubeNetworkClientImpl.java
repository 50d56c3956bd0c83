/*
 * Adapts the app's HttpClient to the YouTube client's network interface. It sends a request to the
 * given URL with the given headers and returns the response body. It returns null when execute
 * throws RequestException or returns no response.
 */
package app.music4;

import app.http.EmptyRequest;
import app.http.HttpClient;
import app.http.HttpResponse;
import app.http.RequestException;
import app.youtube.YoutubeBlackApiNetwork;

import java.util.Map;

public final class YoutubeNetworkClientImpl implements YoutubeBlackApiNetwork {
    private final HttpClient networkManager;

    public YoutubeNetworkClientImpl(HttpClient networkManager) {
        this.networkManager = networkManager;
    }

    @Override
    public String request(String url, Map<String, String> headers) {
        EmptyRequest httpRequest = new EmptyRequest(null, url, headers,1,null);
        String body = null;
        HttpResponse response;
        try {
             response = networkManager.execute(httpRequest);
        } catch (RequestException e) {
            // A failed request yields no body.
            response = null;
        }
        return response != null ? response.getBody() : body;
    }
}
