/*
 * Contract for anything able to hand out an HttpClient when asked.
 */
package pg;

public interface HttpClientProvider {

    HttpClient createClient();

}
