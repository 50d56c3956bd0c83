package ph;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.downloader.Request;
import org.schabi.newpipe.extractor.downloader.Response;
import org.schabi.newpipe.extractor.exceptions.ReCaptchaException;

/**
 * Builds the Downloader NewPipe fetches every page through, backed by OkHttp.
 */
public final class ExtractorFactory extends Downloader {

    public static final Companion companion = new Companion(null);

    private static final String USER_AGENT =
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:128.0) Gecko/20100101 Firefox/128.0";

    private final OkHttpClient client;

    private ExtractorFactory(final OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Response execute(final Request request) throws IOException, ReCaptchaException {
        final byte[] data = request.dataToSend();
        final RequestBody body = data == null ? null : RequestBody.create(data, (MediaType) null);
        final okhttp3.Request.Builder builder = new okhttp3.Request.Builder()
                .method(request.httpMethod(), body)
                .url(request.url())
                .addHeader("User-Agent", USER_AGENT);
        for (Map.Entry<String, List<String>> header : request.headers().entrySet()) {
            builder.removeHeader(header.getKey());
            for (String value : header.getValue()) {
                builder.addHeader(header.getKey(), value);
            }
        }
        try (okhttp3.Response response = client.newCall(builder.build()).execute()) {
            // YouTube answers 429 when it wants a captcha solved; NewPipe reports that as its own
            // exception.
            if (response.code() == 429) {
                throw new ReCaptchaException("reCaptcha Challenge requested", request.url());
            }
            final ResponseBody responseBody = response.body();
            final String bodyText = responseBody == null ? null : responseBody.string();
            return new Response(response.code(), response.message(), response.headers().toMultimap(),
                    bodyText, response.request().url().toString());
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
