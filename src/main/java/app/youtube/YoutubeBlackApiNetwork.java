/*
 * Transport abstraction: request sends a URL with string parameters and returns a String.
 */
package app.youtube;

import java.util.Map;

public interface YoutubeBlackApiNetwork {

    String request(String url, Map<String, String> parameters);

}
