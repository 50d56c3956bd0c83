/*
 * A checked exception for a failed HTTP call that keeps the request involved.
 */
package app.http;

import kotlin.jvm.internal.Intrinsics;

public class RequestException extends java.lang.Exception {
    private final HttpRequest request;

    @Override
    public String toString() {
        String name = getClass().getName();
        String localizedMessage = getLocalizedMessage();
        String message = localizedMessage != null ? ": " + localizedMessage : "";
        // Appends the request's own toString. A message of timeout, for example, gives
        // "app.http.RequestException: timeout: RequestBodyEmpty(...)", and the ": message" part is
        // dropped when the localized message is null.
        return name + message + ": " + this.request;
    }

    public RequestException(String message, Throwable cause, HttpRequest request) {
        super(message, cause);
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(request, "request");
        this.request = request;
    }

    public RequestException(String message, Throwable cause, HttpRequest request, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Default-args constructor in which bit 2 sets the cause to null.
        this(message, (mask & 2) != 0 ? null : cause, request);
    }
}
