// Stand-in for NewPipe Extractor's AudioStream (org.schabi.newpipe.extractor.stream.AudioStream), part of a
// small stand-in for NewPipe Extractor, which no registry here serves: only the stream's URL.
package org.schabi.newpipe.extractor.stream;

public class AudioStream {

    private final String content;

    AudioStream(String content) {
        this.content = content;
    }

    /** The stream's URL. */
    public String getContent() {
        return content;
    }
}
