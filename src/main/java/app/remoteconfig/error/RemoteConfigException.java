package app.remoteconfig.error;

import com.google.firebase.FirebaseException;

/**
 * Base exception class for Remote Config errors.
 *
 */
public class RemoteConfigException extends FirebaseException {

  /**
   * Root of the Remote Config error hierarchy, so callers can catch all of these errors with one
   * type.
   */
  public RemoteConfigException(String message) {
    super(message);
  }

  public RemoteConfigException(String message, Throwable cause) {
    super(message, cause);
  }
}
