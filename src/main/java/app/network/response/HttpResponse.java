/*
 * Declares the accessors a received response offers: body channel, request and response times,
 * owning call, status and protocol version, plus headers from HttpMessage and a coroutine context
 * from CoroutineScope.
 */
package app.network.response;

import androidx.annotation.NonNull;

import kotlinx.coroutines.CoroutineScope;
import io.ktor.client.call.HttpClientCall;
import io.ktor.util.date.GMTDate;
import io.ktor.http.HttpMessage;
import io.ktor.http.HttpProtocolVersion;
import io.ktor.http.HttpStatusCode;
import io.ktor.utils.io.ByteReadChannel;
import org.jetbrains.annotations.NotNull;

public abstract class HttpResponse implements HttpMessage, CoroutineScope {

    @NotNull()
    public abstract ByteReadChannel getBody();

    @NotNull()
    public abstract GMTDate getRequestTime();

    @NotNull()
    public abstract GMTDate getResponseTime();

    @NotNull()
    public abstract HttpClientCall getCall();

    @NotNull()
    public abstract HttpStatusCode getStatus();

    @NotNull()
    public abstract HttpProtocolVersion getVersion();

    @NonNull
    @Override
    public String toString() {
        // Builds text of the form HttpResponse[<request URL>, <status>] using only the abstract
        // getters.
        return "HttpResponse[" + this.getCall().getRequest().getUrl() + ", " + this.getStatus() + "]";
    }
}
