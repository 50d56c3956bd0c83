// Stand-in for NewPipe Extractor's ReCaptchaException (org.schabi.newpipe.extractor.exceptions.ReCaptchaException),
// part of a small stand-in for NewPipe Extractor, which no registry here serves: the site answered with a
// challenge (HTTP 429) instead of the page.
package org.schabi.newpipe.extractor.exceptions;

public class ReCaptchaException extends ExtractionException {

    /**
     * This stub stores the URL but has no getUrl, which the real class has.
     */
    private final String url;

    public ReCaptchaException(String message, String url) {
        super(message);
        this.url = url;
    }
}
