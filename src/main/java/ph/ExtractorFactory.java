/*
 * Adapts NewPipe's Downloader to OkHttp. execute copies the request's URL, method, body and each
 * header value into an OkHttp call, runs it synchronously, and packs the code, message, headers,
 * body text and final URL into NewPipe's Response. Instances come only from Companion.create, and
 * the one client serves every call.
 */
package ph;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.downloader.Request;
import org.schabi.newpipe.extractor.downloader.Response;

/**
 * Builds the Downloader NewPipe fetches every page through, backed by OkHttp.
 */
public final class ExtractorFactory extends Downloader {

    public static final Companion companion = new Companion(null);

    private final OkHttpClient client;

    private ExtractorFactory(final OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Response execute(final Request request) throws IOException {
        final byte[] data = request.dataToSend();
        final okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.url())
                .method(request.httpMethod(), data != null ? RequestBody.create(data) : null);
        for (Map.Entry<String, List<String>> header : request.headers().entrySet()) {
            for (String value : header.getValue()) {
                // addHeader keeps every value of a repeated header instead of replacing earlier
                // ones.
                builder.addHeader(header.getKey(), value);
            }
        }
        // try-with-resources closes the response once the body has been read as a string.
        try (okhttp3.Response response = client.newCall(builder.build()).execute()) {
            // response.request() is the request OkHttp ended on, so after redirects this is the
            // final URL.
            return new Response(response.code(), response.message(), response.headers().toMultimap(),
                    response.body().string(), response.request().url().toString());
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public /* synthetic */ Companion(final DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A null client gives a downloader with its own default OkHttp client.
         */
        public final ExtractorFactory create(final OkHttpClient client) {
            return new ExtractorFactory(client != null ? client : new OkHttpClient());
        }
    }
}
