// Stand-in for NewPipe Extractor's VideoStream (org.schabi.newpipe.extractor.stream.VideoStream), part of a
// small stand-in for NewPipe Extractor, which no registry here serves: only the stream's URL.
package org.schabi.newpipe.extractor.stream;

public class VideoStream {

    private final String content;

    VideoStream(String content) {
        this.content = content;
    }

    /** The stream's URL. */
    public String getContent() {
        return content;
    }
}
