/*
 * Holds the value travelling through ResponsePipeline together with the TypeInfo it is expected to
 * become. Instances are immutable value objects: equality and hashing combine both fields, and
 * toString prints both.
 */
package app.network.response;

import io.ktor.util.reflect.TypeInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Objects;

public final class HttpResponseContainer {

    @NotNull
    private final TypeInfo expectedType;

    @NotNull
    private final Object response;

    public HttpResponseContainer(
        @NotNull final TypeInfo expectedType,
        @NotNull final Object response
    ) {
        this.expectedType = expectedType;
        this.response = response;
    }

    @NotNull
    public final TypeInfo getExpectedType() {
        return expectedType;
    }

    @NotNull
    public final Object getResponse() {
        return response;
    }

    /**
     * Returns response, the same value as getResponse; expectedType has no component accessor
     * here.
     */
    @NotNull
    public final Object component1() {
        return response;
    }

    @Override
    public boolean equals(@Nullable final Object o) {
        if (this == o) return true;
        // Also returns false for null, since instanceof fails on null.
        if (!(o instanceof HttpResponseContainer)) return false;

        final HttpResponseContainer that = (HttpResponseContainer) o;

        if(!Objects.equals(expectedType, that.expectedType)) return false;
        return Objects.equals(response, that.response);
    }

    @Override
    public int hashCode() {
        int result = expectedType.hashCode();
        // Combines as 31 * expectedType hash + response hash; both fields are non-null, so no null
        // guard is needed.
        result = 31 * result + response.hashCode();
        return result;
    }

    @NotNull
    @Override
    public String toString() {
        return "HttpResponseContainer(expectedType=" + expectedType + ", response=" + response + ")";
    }
}
