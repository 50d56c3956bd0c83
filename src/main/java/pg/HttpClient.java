/*
 * Single-method contract that executes one HttpRequest and returns its Response.
 */
package pg;

public interface HttpClient {

    Response execute(HttpRequest httpRequest);

}
