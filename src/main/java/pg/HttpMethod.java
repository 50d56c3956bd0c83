/*
 * The seven HTTP verbs an HttpRequest can carry.
 */
package pg;

public enum HttpMethod {
   GET,
   POST,
   HEAD,
   DELETE,
   PUT,
   PATCH,
   OPTION
}
