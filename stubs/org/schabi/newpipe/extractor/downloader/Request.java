// Stand-in for NewPipe Extractor's Request (org.schabi.newpipe.extractor.downloader.Request), part of a small
// stand-in for NewPipe Extractor, which no registry here serves: what a Downloader is asked to fetch.
package org.schabi.newpipe.extractor.downloader;

import org.schabi.newpipe.extractor.localization.Localization;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Request {

    private final String httpMethod;
    private final String url;
    private final Map<String, List<String>> headers;
    private final byte[] dataToSend;

    public Request(String httpMethod, String url, Map<String, List<String>> headers, byte[] dataToSend,
            Localization localization, boolean automaticLocalizationHeader) {
        this.httpMethod = httpMethod;
        this.url = url;
        this.dataToSend = dataToSend;
        Map<String, List<String>> allHeaders = new LinkedHashMap<>();
        if (headers != null) {
            allHeaders.putAll(headers);
        }
        if (automaticLocalizationHeader && localization != null) {
            List<String> languages = new ArrayList<>();
            // This always uses the two-part form, while the real class sends only the language
            // code when the localization has no country.
            languages.add(localization.getLocalizationCode() + ", " + localization.getLanguageCode() + ";q=0.9");
            allHeaders.put("Accept-Language", languages);
        }
        this.headers = Collections.unmodifiableMap(allHeaders);
    }

    public String httpMethod() {
        return httpMethod;
    }

    public String url() {
        return url;
    }

    public Map<String, List<String>> headers() {
        return headers;
    }

    public byte[] dataToSend() {
        return dataToSend;
    }
}
