/*
 * Contract for sending an HttpRequest and returning its HttpResponse, or throwing
 * RequestException.
 */
package app.http;

public interface HttpClient {
    HttpResponse execute(HttpRequest httpRequest) throws RequestException;
}
