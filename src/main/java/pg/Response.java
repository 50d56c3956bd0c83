/*
 * Immutable result of an HTTP call: a status code, a header map with several values per name, and
 * an optional body and exception. Equality, hashing and toString cover all four fields, so two
 * responses are equal only when every field matches.
 */
package pg;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

public final class Response
{
  public static final Companion companion;
  private final String body;
  private final int code;
  private final Exception exception;
  private final Map<String, List<String>> headers;

  static
  {
    Companion localCompanion = new Companion();
    companion = localCompanion;
  }

  public Response(int paramInt, Map<String, ? extends List<String>> paramMap, String paramString, Exception paramException)
  {
    Intrinsics.checkNotNullParameter(paramMap, "headers");
    code = paramInt;
    // The unchecked cast only narrows the wildcard type; the same map object is kept.
    headers = (Map<String, List<String>>)(Map)paramMap;
    body = paramString;
    exception = paramException;
  }

  public final String getBody()
  {
    return body;
  }

  public final Exception getException()
  {
    return exception;
  }

  public boolean equals(Object paramObject)
  {
    if (this == paramObject)
      return true;
    if (!(paramObject instanceof Response))
      return false;
    Response localResponse = (Response)paramObject;
    if (code != localResponse.code)
      return false;
    if (!Intrinsics.areEqual(headers, localResponse.headers))
      return false;
    if (!Intrinsics.areEqual(body, localResponse.body))
      return false;
    // Exceptions compare with Throwable's inherited identity equals, so two separate exception
    // objects make responses unequal.
    if (!Intrinsics.areEqual(exception, localResponse.exception))
      return false;
    return true;
  }

  public int hashCode()
  {
    // Folds fields in declaration order with multiplier 31, counting a null body or exception as
    // 0; e.g. code 200 with an empty header map gives i = (200·31 + 0)·31 = 192200.
    int i = (code * 31 + headers.hashCode()) * 31;
    String str = body;
    int j = (i + (str == null ? 0 : str.hashCode())) * 31;
    Exception localException = exception;
    return j + (localException == null ? 0 : localException.hashCode());
  }

  public String toString()
  {
    int i = code;
    Map localMap = headers;
    String str = body;
    Exception localException = exception;
    return "Response(code=" + i + ", headers=" + localMap + ", body=" + str + ", exception=" + localException + ")";
  }

  public static final class Companion
  {
    private Companion()
    {
    }

    public Companion(DefaultConstructorMarker paramDefaultConstructorMarker)
    {
      this();
    }
  }
}
