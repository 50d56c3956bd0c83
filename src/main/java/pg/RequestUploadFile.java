/*
 * Request carrying two keyed maps, one from key to UploadFile and one from key to a text value,
 * alongside the inherited method, URL and headers.
 */
package pg;

import java.util.Map;

import kotlin.text.StringsKt;

public final class RequestUploadFile extends HttpRequest
{
  /**
   * Printed through UploadFile.toString, which shows each file's name, length and reader but never
   * reads its bytes.
   */
  private Map<String, UploadFile> keyToFile;
  private Map<String, String> keyToText;

  public final Map<String, UploadFile> getKeyToFile()
  {
    return keyToFile;
  }

  public final Map<String, String> getKeyToText()
  {
    return keyToText;
  }

  public String toString()
  {
    HttpMethod localHttpMethod = getMethod();
    String str = getUrl();
    Map localMap1 = getHeaders();
    Map localMap2 = keyToFile;
    Map localMap3 = keyToText;
    return StringsKt.trimIndent("\n            RequestUploadFile(\n            method: " + localHttpMethod + ",\n            url: " + str + ",\n            headers: " + localMap1 + ",\n            keyToFile: " + localMap2 + ",\n            keyToText: " + localMap3 + "\n            )\n        ");
  }

  protected RequestUploadFile()
  {
    super(null, null, null);
  }
}
