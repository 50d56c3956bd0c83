/*
 * Request carrying a string body, which toString prints verbatim next to the method, URL and
 * headers.
 */
package pg;

import java.util.Map;

import kotlin.text.StringsKt;

public final class RequestBodyJson extends HttpRequest
{
  private String body;

  public final String getBody()
  {
    return body;
  }

  public String toString()
  {
    HttpMethod localHttpMethod = getMethod();
    String str = getUrl();
    Map localMap = getHeaders();
    Object localObject = body;
    return StringsKt.trimIndent("\n            RequestBodyJson(\n            method: " + localHttpMethod + ",\n            url: " + str + ",\n            headers: " + localMap + ",\n            body: " + localObject + "\n            )\n        ");
  }

  protected RequestBodyJson()
  {
    super(null, null, null);
  }
}
