/*
 * Remote Config error for a failed config request, with or without the underlying cause.
 */
package app.remoteconfig.error;

public class ConfigRequestException extends RemoteConfigException {

  public ConfigRequestException(String message) {
    super(message);
  }

  public ConfigRequestException(String message, Throwable cause) {
    super(message, cause);
  }
}
