// Stand-in for NewPipe Extractor's Response (org.schabi.newpipe.extractor.downloader.Response), part of a small
// stand-in for NewPipe Extractor, which no registry here serves: what a Downloader answers.
package org.schabi.newpipe.extractor.downloader;

import java.util.List;
import java.util.Map;

public class Response {

    private final int responseCode;
    private final String responseBody;

    /**
     * Unlike the real Response, which keeps them with a getter for each, this stub drops the
     * message, headers and latest URL.
     */
    public Response(int responseCode, String responseMessage, Map<String, List<String>> responseHeaders,
            String responseBody, String latestUrl) {
        this.responseCode = responseCode;
        this.responseBody = responseBody == null ? "" : responseBody;
    }

    public int responseCode() {
        return responseCode;
    }

    public String responseBody() {
        return responseBody;
    }
}
