/*
 * The HTTP verbs a request can use; GET is the default in the request constructors.
 */
package app.http;

public enum HttpMethod {
    GET,
    POST,
    HEAD,
    DELETE,
    PUT,
    PATCH,
    OPTION
}
