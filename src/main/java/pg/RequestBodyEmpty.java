/*
 * Request without a body: just method, URL and headers. A default-argument constructor fills in
 * GET and an empty header map when the caller leaves them out.
 */
package pg;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import kotlin.text.StringsKt;

import kotlin.collections.MapsKt;

public final class RequestBodyEmpty extends HttpRequest
{
  public RequestBodyEmpty(HttpMethod paramHttpMethod, String paramString, Map<String, String> paramMap)
  {
    super(paramHttpMethod, paramString, paramMap);
    Intrinsics.checkNotNullParameter(paramHttpMethod, "method");
    Intrinsics.checkNotNullParameter(paramString, "url");
    Intrinsics.checkNotNullParameter(paramMap, "headers");
  }

  /**
   * Mask bit 1 substitutes GET and bit 4 an empty map, while the URL (bit 2) has no default; e.g.
   * mask 5 with a URL yields a GET with no headers.
   */
  public RequestBodyEmpty(HttpMethod paramHttpMethod, String paramString, Map paramMap, int paramInt, DefaultConstructorMarker paramDefaultConstructorMarker)
  {
    this((paramInt & 1) != 0 ? HttpMethod.GET : paramHttpMethod, paramString, (paramInt & 4) != 0 ? MapsKt.emptyMap() : paramMap);
  }

  public String toString()
  {
    HttpMethod localHttpMethod = getMethod();
    String str = getUrl();
    Map localMap = getHeaders();
    return StringsKt.trimIndent("\n            RequestBodyEmpty(\n            method: " + localHttpMethod + ",\n            url: " + str + ",\n            headers: " + localMap + "\n            )\n        ");
  }
}
