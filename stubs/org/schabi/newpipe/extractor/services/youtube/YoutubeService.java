// Stand-in for NewPipe Extractor's YouTube service (org.schabi.newpipe.extractor.services.youtube.YoutubeService),
// part of a small stand-in for NewPipe Extractor, which no registry here serves: it only hands out stream
// extractors for watch URLs (the app's own, or the web stand-in server's).
package org.schabi.newpipe.extractor.services.youtube;

import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.stream.StreamExtractor;

public class YoutubeService {

    public StreamExtractor getStreamExtractor(String url) throws ExtractionException {
        // Any URL is accepted; the real service parses it first and throws on URLs it cannot
        // handle.
        return new StreamExtractor(url);
    }
}
