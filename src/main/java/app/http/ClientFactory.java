/*
 * Contract for producing an HttpClient through build.
 */
package app.http;

public interface ClientFactory {
    HttpClient build();
}
