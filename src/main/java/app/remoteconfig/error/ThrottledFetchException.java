package app.remoteconfig.error;

/**
 * Exception class for errors returned when a config fetch is throttled.
 *
 */
public class ThrottledFetchException extends RemoteConfigException {

  /**
   * Delay in milliseconds before a retry is allowed; set once, never changed.
   */
  private final long retryAfterMillis;

  public ThrottledFetchException(final long retryAfterMillis) {
    // Uses a fixed default message.
    this("Fetch was throttled.", retryAfterMillis);
  }

  public ThrottledFetchException(final String message, final long retryAfterMillis) {
    super(message);
    this.retryAfterMillis = retryAfterMillis;
  }
}
