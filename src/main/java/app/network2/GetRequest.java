/*
 * Performs a blocking HTTPS GET. Query parameters are joined onto the URL, caller-added headers
 * are applied, and the response body is read as UTF-8 text into an HttpResponse along with the
 * status code and header fields. Headers must be added through the chained addHeader before
 * execute, which reuses the same settings on every call.
 */
package app.network2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import app.http.HttpResponse;

import com.google.firebase.crashlytics.internal.Logger;

public class GetRequest {

  // Fields.
  private final String url;
  /**
   * Keys and values go into the URL as given, so they must already be URL-encoded. A null value is
   * sent as an empty string.
   */
  private final Map<String, String> params;
  private final Map<String, String> headers;

  public GetRequest(String url, Map<String, String> params) {
    this.url = url;
    this.params = params;
    headers = new HashMap<>();
  }

  private String buildQuery(Map<String, String> params) {
    final StringBuilder result = new StringBuilder();

    boolean first = true;

    Map.Entry<String, String> firstParams;

    for (Iterator<Map.Entry<String, String>> it = params.entrySet().iterator(); it.hasNext(); ) {
      firstParams = it.next();
      // Example: entries q=x and n=null, in that iteration order, give "q=x&n=". An empty map
      // gives an empty string.
      if (first) {
        result.append(firstParams.getKey());
        result.append("=");
        result.append((firstParams.getValue() == null) ? "" : firstParams.getValue());
      } else {
        result.append("&");
        result.append(firstParams.getKey());
        result.append("=");
        result.append(firstParams.getValue() == null ? "" : firstParams.getValue());
      }
      first = false;
    }

    return result.toString();
  }

  private String appendQuery(String url, Map<String, String> params) {
    final String query = buildQuery(params);
    if (query.isEmpty()) {
      return url;
    }
    // Example: "p?a=1" with query "q=x" becomes "p?a=1&q=x". A URL already ending in "&" gets no
    // extra separator, and one without "?" becomes "p?q=x".
    if (url.contains("?")) {
      if (!url.endsWith("&")) {
        return url + "&" + query;
      } else {
        return url + query;
      }
    } else {
      return url + "?" + query;
    }
  }

  private String readStream(InputStream stream) throws IOException {
    final Reader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
    final char[] buffer = new char[8192];
    int len;
    final StringBuilder s = new StringBuilder();
    while ((len = reader.read(buffer)) != -1) {
      s.append(buffer, 0, len);
    }
    return s.toString();
  }

  public HttpResponse execute() throws IOException {
    InputStream stream = null;
    HttpsURLConnection conn = null;
    String result = null;
    try {
      final String requestUrl = appendQuery(url, params);
      Logger.getLogger().i("GET Request URL: " + requestUrl);
      final URL url = new URL(requestUrl);
      // Because of this cast only https URLs work, and a connection for another scheme fails with
      // ClassCastException.
      conn = (HttpsURLConnection) url.openConnection();
      conn.setReadTimeout(10000 /* milliseconds */);
      conn.setConnectTimeout(10000 /* milliseconds */);
      conn.setRequestMethod("GET");

      for (Map.Entry<String, String> entry : headers.entrySet()) {
        conn.addRequestProperty(entry.getKey(), entry.getValue());
      }

      // Starts the query
      conn.connect();
      final int code = conn.getResponseCode();

      // For error status codes, HttpsURLConnection throws IOException here, so execute propagates
      // it instead of returning a response.
      stream = conn.getInputStream();

      // Convert the InputStream into a string
      if (stream != null) {
        result = readStream(stream);
      }

      return new HttpResponse(code, conn.getHeaderFields(), result);

    } finally {
      // The stream is closed and the connection dropped on both the success and exception paths.
      // The body has already been copied into a String.
      if (stream != null) {
        stream.close();
      }
      if (conn != null) {
        conn.disconnect();
      }
    }

  }

  public GetRequest addHeader(String key, String value) {
    headers.put(key, value);
    return this;
  }

}
