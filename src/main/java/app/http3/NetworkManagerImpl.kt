/*
 * Sends a pg HttpRequest synchronously through a Ktor client and turns the outcome into a pg
 * Response. execute blocks the caller through CoroutineDelegate, and executeSuspend does the work.
 * executeSuspend builds a fresh client for each call, maps the method, and copies the headers and
 * the URL. It then attaches a body chosen by the request's subtype, sends the request and closes
 * the client. An exception while sending becomes status 489 with the exception attached.
 */
package app.http3

import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormPart
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.Url
import io.ktor.util.toMap
import io.ktor.utils.io.core.buildPacket
import io.ktor.utils.io.core.writeFully
import pg.HttpClient
import pg.HttpMethod
import pg.HttpRequest
import pg.Logger
import pg.RequestBodyByteArray
import pg.RequestBodyEmptyResponseFile
import pg.RequestBodyJson
import pg.RequestUploadFile
import pg.Response
import io.ktor.http.HttpMethod as KtorHttpMethod

internal class NetworkManagerImpl(
    private val logger: Logger,
    private val timeoutMillis: Long?,
) : HttpClient {

    /**
     * runBlockingDelegate returns Unit, so the lambda stores the response in res, which is read
     * once the blocking call has returned.
     */
    override fun execute(request: HttpRequest): Response {
        var res: Response? = null
        CoroutineDelegate.runBlockingDelegate {
            res = executeSuspend(request)
        }
        return res ?: Response(490, emptyMap(), null, null)
    }

    suspend fun executeSuspend(request: HttpRequest): Response {
        // A new client is made for every request and is closed in the finally block below, so no
        // client state carries over between calls.
        val http = HttpClientFactory(logger, timeoutMillis).createClient()
        val builder = HttpRequestBuilder()

        //BODY METHOD
        builder.method = when (request.method) {
            HttpMethod.GET -> {
                KtorHttpMethod.Get
            }
            HttpMethod.POST -> {
                KtorHttpMethod.Post
            }
            HttpMethod.HEAD -> {
                KtorHttpMethod.Head
            }
            HttpMethod.DELETE -> {
                KtorHttpMethod.Delete
            }
            HttpMethod.PUT -> {
                KtorHttpMethod.Put
            }
            HttpMethod.PATCH -> {
                KtorHttpMethod.Patch
            }
            HttpMethod.OPTION -> {
                KtorHttpMethod.Options
            }
        }

        //HEADERS
        request.headers.forEach { (name, value) ->
            builder.headers.append(name, value)
        }
        // The URL is parsed outside the try below, so anything thrown while parsing reaches the
        // caller instead of becoming a 489 response.
        builder.url(Url(request.url))

        // BODY
        when (request) {
            is RequestUploadFile -> {
                builder.setBody(
                    MultiPartFormDataContent(
                        formData {
                            // Each file becomes one part. Its headers carry the file length, the
                            // file name and every request header, and the size passed to
                            // appendInput matches the Content-Length value.
                            request.keyToFile.forEach { (name, file) ->
                                appendInput(
                                    name,
                                    Headers.build {
                                        append(HttpHeaders.ContentLength, file.length.toString())
                                        append(HttpHeaders.ContentDisposition, "filename=\"${file.name}\"")
                                        request.headers.forEach { (key, value) ->
                                            append(key, value)
                                        }
                                    },
                                    file.length
                                ) {
                                    // The whole file is read into memory when Ktor asks for this
                                    // part's input, then wrapped in a packet.
                                    val buildPacket = buildPacket {
                                        writeFully(file.readBytes())
                                    }
                                    buildPacket
                                }
                            }
                            request.keyToText.forEach { (name, text) ->
                                append(FormPart(name, text))
                            }
                        }
                    )
                )
            }

            is RequestBodyJson -> {
                // JSON and byte-array bodies go to setBody as given; a request of any other
                // subtype is sent with no body.
                builder.setBody(request.body)
            }
            is RequestBodyByteArray -> {
                builder.setBody(request.body)
            }
        }

        // request
        val httpResponseOrNull = try {
            // HttpStatement.execute sends the request and fetches the response. Any exception
            // returns 489 carrying that exception, and finally closes the client on both paths.
            HttpStatement(builder, http).execute()
        } catch (e: Exception) {
            return Response(489, emptyMap(), null, e)
        } finally {
            http.close()
        }

        if (request is RequestBodyEmptyResponseFile) {
            val responseFile = request.responseFile

            throw NullPointerException()
        } else {
            // A ResponseException while reading the body leaves the body null, but the status and
            // headers are still returned.
            val body: String? = try {
                httpResponseOrNull.bodyAsText()
            } catch (e: ResponseException) {
                null
            }
            return Response(httpResponseOrNull.status.value, httpResponseOrNull.headers.toMap(), body, null)
        }
    }
}
