/*
 * Builds HTTP clients that share the logger and optional timeout given here; each createClient
 * call returns a new HttpRequestService.
 */
package pg;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.http3.HttpRequestService;

public final class ClientFactory
{
  private final Logger logger;
  private final Long timeoutMillis;

  public ClientFactory(Logger paramLogger, Long paramLong)
  {
    Intrinsics.checkNotNullParameter(paramLogger, "logger");
    logger = paramLogger;
    timeoutMillis = paramLong;
  }

  /**
   * Default-argument form: mask bit 1 substitutes the disabled logger and bit 2 a null timeout, so
   * mask 3 ignores both passed values.
   */
  public ClientFactory(Logger paramLogger, Long paramLong, int paramInt, DefaultConstructorMarker paramDefaultConstructorMarker)
  {
    this((paramInt & 1) != 0 ? Logger.companion.getDisabled() : paramLogger, (paramInt & 2) != 0 ? null : paramLong);
  }

  public final HttpClient createClient()
  {
    return new HttpRequestService(logger, timeoutMillis);
  }
}
