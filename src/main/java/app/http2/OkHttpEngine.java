/*
 * Turns an app.http request into an OkHttp call. createClient derives a client carrying the
 * request's timeouts, createRequest copies the URL, headers and method, and createBody chooses a
 * body from the request's concrete type. execute runs the call on the current thread. A successful
 * ResponseStreamRequest has its body streamed into the caller's output stream by copyBody; every
 * other response is read whole as text. A fresh client is built for every call, and any
 * IOException or RuntimeException, including one thrown by a listener, leaves as a
 * RequestException.
 */
package app.http2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import app.http.ByteArrayRequest;
import app.http.HttpClient;
import app.http.HttpMethod;
import app.http.HttpRequest;
import app.http.HttpResponse;
import app.http.JsonFileRequest;
import app.http.JsonStreamRequest;
import app.http.MultipartRequest;
import app.http.RequestException;
import app.http.ResponseStreamRequest;
import app.http.StringRequest;
import app.http.Timeouts;

/**
 * Runs app.http requests on OkHttp. Responses of stream requests are copied into the request's
 * output stream; the others come back with their body as text. Any I/O failure is thrown as a
 * RequestException.
 */
public final class OkHttpEngine implements HttpClient {
    /**
     * Upload progress is passed on at most this often, apart from the final report.
     */
    private static final long UPLOAD_PROGRESS_INTERVAL_MS = 100L;
    /**
     * The default media type for string and JSON bodies when the request headers name none.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final ClientBuilderFactory builderFactory;

    public OkHttpEngine(ClientBuilderFactory builderFactory) {
        Intrinsics.checkNotNullParameter(builderFactory, "builderFactory");
        this.builderFactory = builderFactory;
    }

    @Override
    public HttpResponse execute(HttpRequest request) throws RequestException {
        Intrinsics.checkNotNullParameter(request, "request");
        // Try-with-resources closes the Response after whichever branch returns, once the body has
        // been consumed.
        try (Response response = createClient(request.getTimeout()).newCall(createRequest(request)).execute()) {
            // Only 2xx responses are streamed; the returned HttpResponse then has no body text,
            // because the bytes went to the output stream.
            if (request instanceof ResponseStreamRequest && response.isSuccessful()) {
                copyBody(response, (ResponseStreamRequest) request);
                return new HttpResponse(response.code(), response.headers().toMultimap(), null);
            }
            if (request instanceof ResponseStreamRequest) {
                // Nothing is written for an error status; the transfer is reported as failed.
                ResponseStreamRequest.TransferListener listener = ((ResponseStreamRequest) request).getListener();
                if (listener != null) {
                    // Reported with progress 0 and total -1, whereas copyBody passes the bytes it
                    // counted and the content length.
                    listener.onError(0L, -1L, new IOException("HTTP " + response.code()));
                }
            }
            // Reached for every non-stream request and for failed stream requests; the whole body
            // is loaded into memory as a string.
            ResponseBody body = response.body();
            return new HttpResponse(response.code(), response.headers().toMultimap(), body != null ? body.string() : null);
        } catch (IOException | RuntimeException e) {
            // String.valueOf turns a null message into the text "null", and the caught exception
            // is kept as the cause.
            throw new RequestException(String.valueOf(e.getMessage()), e, request);
        }
    }

    /**
     * A request without its own timeouts uses the client settings unchanged.
     */
    private OkHttpClient createClient(Timeouts timeouts) {
        // Each call builds its own client from a fresh factory builder, so timeouts set here apply
        // only to this client.
        OkHttpClient.Builder builder = this.builderFactory.createBuilder();
        if (timeouts != null) {
            // All four timeouts are replaced together; no single field falls back to the factory's
            // setting.
            builder.connectTimeout(timeouts.getConnectTimeoutMs(), TimeUnit.MILLISECONDS)
                    .callTimeout(timeouts.getCallTimeoutMs(), TimeUnit.MILLISECONDS)
                    .readTimeout(timeouts.getReadTimeoutMs(), TimeUnit.MILLISECONDS)
                    .writeTimeout(timeouts.getWriteTimeoutMs(), TimeUnit.MILLISECONDS);
        }
        return builder.build();
    }

    private Request createRequest(HttpRequest request) {
        Request.Builder builder = new Request.Builder().url(request.getUrl());
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        builder.method(methodName(request.getMethod()), createBody(request));
        return builder.build();
    }

    private static String methodName(HttpMethod method) {
        // The enum spells the verb OPTION, while HTTP uses OPTIONS; every other constant's name is
        // used as it is, e.g. POST gives "POST".
        return method == HttpMethod.OPTION ? "OPTIONS" : method.name();
    }

    /**
     * Null for a request without a body; POST, PUT and PATCH get an empty body, since OkHttp
     * requires one for them.
     */
    private RequestBody createBody(HttpRequest request) {
        // An explicit Content-Type header takes priority over the defaults. Byte-array and empty
        // bodies have no default, so their type may be null.
        MediaType headerType = headerContentType(request);
        // The checks run in this order, so a request that matches several types gets the body of
        // the first match.
        if (request instanceof StringRequest) {
            return RequestBody.create(((StringRequest) request).getBody(), headerType != null ? headerType : JSON);
        }
        if (request instanceof JsonFileRequest) {
            return RequestBody.create(((JsonFileRequest) request).getBody(), headerType != null ? headerType : JSON);
        }
        if (request instanceof JsonStreamRequest) {
            return RequestBody.create(((JsonStreamRequest) request).getBody(), headerType != null ? headerType : JSON);
        }
        if (request instanceof ByteArrayRequest) {
            return RequestBody.create(((ByteArrayRequest) request).getBody(), headerType);
        }
        if (request instanceof MultipartRequest) {
            return createMultipartBody((MultipartRequest) request);
        }
        HttpMethod method = request.getMethod();
        if (method == HttpMethod.POST || method == HttpMethod.PUT || method == HttpMethod.PATCH) {
            // A zero-length body that carries the header's type, or no type at all.
            return RequestBody.create(new byte[0], headerType);
        }
        return null;
    }

    private static MediaType headerContentType(HttpRequest request) {
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            if ("Content-Type".equalsIgnoreCase(header.getKey())) {
                // The name is matched ignoring case, and the first match wins; OkHttp's
                // MediaType.parse returns null for a value it cannot parse.
                return MediaType.parse(header.getValue());
            }
        }
        return null;
    }

    private RequestBody createMultipartBody(MultipartRequest request) {
        // FORM makes the body multipart/form-data, and the parts keep their list order.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (MultipartRequest.MultipartPart part : request.getParts()) {
            MediaType type = part.getContentType() != null ? MediaType.parse(part.getContentType()) : null;
            RequestBody partBody;
            if (part instanceof MultipartRequest.FilePart) {
                partBody = RequestBody.create(((MultipartRequest.FilePart) part).getFile(), type);
            } else {
                // Any part that is not a FilePart is cast to StreamPart; its stream is read only
                // when the body is written.
                partBody = new InputStreamBody(((MultipartRequest.StreamPart) part).getInputStream(), type);
            }
            // In OkHttp a null file name adds the part as a plain form field, with no filename
            // attribute.
            builder.addFormDataPart(part.getName(), part.getFileName(), partBody);
        }
        RequestBody body = builder.build();
        MultipartRequest.MultipartProgressListener listener = request.getListener();
        // The body is wrapped for upload progress only when a listener is given; otherwise the
        // plain multipart body is sent.
        if (listener == null) {
            return body;
        }
        return new ProgressRequestBody(body, MultipartRequest.FACTORY.wrap(listener, UPLOAD_PROGRESS_INTERVAL_MS));
    }

    /**
     * Copies the body in chunks of the request's buffer size, reporting progress after each chunk;
     * a cancel stops the copy with an error. The output stream is closed afterwards.
     */
    private static void copyBody(Response response, ResponseStreamRequest request) throws IOException {
        ResponseStreamRequest.TransferListener listener = request.getListener();
        ResponseBody body = response.body();
        // OkHttp's contentLength is -1 when the length is unknown, and that value is passed on to
        // the listener as the total.
        long total = body != null ? body.contentLength() : 0L;
        long progress = 0L;
        // At least one byte, because a zero-length buffer would make every read return 0 and the
        // loop would never end.
        byte[] buffer = new byte[(int) Math.max(1L, request.getBufferSize())];
        try (OutputStream output = request.getOutputStream()) {
            if (body != null) {
                InputStream input = body.byteStream();
                int read;
                while ((read = input.read(buffer)) != -1) {
                    // Checked after each read and before the write, so a cancel drops the chunk
                    // that was just read.
                    if (listener != null && listener.isCancelled()) {
                        throw new IOException("Download cancelled");
                    }
                    output.write(buffer, 0, read);
                    // Example: a 20000-byte body with an 8192-byte buffer reports progress 8192,
                    // 16384 and then 20000 when each read fills the buffer.
                    progress += read;
                    if (listener != null) {
                        listener.onProgress(progress, total);
                    }
                }
            }
            output.flush();
        } catch (IOException | RuntimeException e) {
            // The listener hears of the failure, with the bytes written so far, before the
            // exception is rethrown for execute to wrap.
            if (listener != null) {
                listener.onError(progress, total, e);
            }
            throw e;
        }
        // Runs only once the output stream has been flushed and closed without error, because a
        // failure on close is also caught above.
        if (listener != null) {
            listener.onComplete();
        }
    }

    /**
     * Body read once from a stream of unknown length.
     */
    private static final class InputStreamBody extends RequestBody {
        private final InputStream inputStream;
        private final MediaType contentType;

        InputStreamBody(InputStream inputStream, MediaType contentType) {
            this.inputStream = inputStream;
            this.contentType = contentType;
        }

        @Override
        public MediaType contentType() {
            return this.contentType;
        }

        @Override
        public long contentLength() {
            // -1 marks the length as unknown, so the length of the whole multipart body is unknown
            // as well.
            return -1L;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Closing the source also closes the caller's input stream, so the body can be written
            // only once.
            try (Source source = Okio.source(this.inputStream)) {
                sink.writeAll(source);
            }
        }
    }
}
