/*
 * Remote Config error that keeps a status code alongside the message and optional cause.
 */
package app.remoteconfig.error;

/**
 * Exception class for errors that carry a status code.
 *
 */
public class HttpStatusException extends RemoteConfigException {

  /**
   * Stored exactly as given, with no range check.
   */
  private final int statusCode;

  public HttpStatusException(final int statusCode, final String message) {
    super(message);
    this.statusCode = statusCode;
  }

  public HttpStatusException(final int statusCode, final String message, final Throwable cause) {
    super(message, cause);
    this.statusCode = statusCode;
  }

  public int getStatusCode() {
    return statusCode;
  }
}
