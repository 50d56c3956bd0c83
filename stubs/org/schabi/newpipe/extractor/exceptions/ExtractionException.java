// Stand-in for NewPipe Extractor's ExtractionException (org.schabi.newpipe.extractor.exceptions.ExtractionException),
// part of a small stand-in for NewPipe Extractor, which no registry here serves.
package org.schabi.newpipe.extractor.exceptions;

public class ExtractionException extends Exception {

    /**
     * Only the message constructor is here; the real class also takes a cause.
     */
    public ExtractionException(String message) {
        super(message);
    }
}
