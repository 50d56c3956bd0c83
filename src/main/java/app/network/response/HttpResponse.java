package app.network.response;

import androidx.annotation.NonNull;

import async.CoroutineScope;
import client.HttpClientCall;
import date.GMTDate;
import http.HttpMessage;
import http.HttpProtocolVersion;
import http.HttpStatusCode;
import io.ktor.utils.io.h_2;
import org.jetbrains.annotations.NotNull;

/**
 * Base response type; subclasses supply every value except headers, which come from HttpMessage.
 */
public abstract class HttpResponse implements HttpMessage, CoroutineScope {

    @NotNull()
    public abstract h_2 getBody();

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
        // Gives text like "HttpResponse[<request url>, <status>]".
        return "HttpResponse[" + HttpResponses.getRequest(this).getUrl() + ", " + this.getStatus() + "]";
    }
}
