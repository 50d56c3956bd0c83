// Stand-in for NewPipe Extractor's Downloader (org.schabi.newpipe.extractor.downloader.Downloader), part of a
// small stand-in for NewPipe Extractor, which no registry here serves. As in the real library, the app
// supplies the implementation (execute) through NewPipe.init, and every page is fetched through it.
package org.schabi.newpipe.extractor.downloader;

import org.schabi.newpipe.extractor.exceptions.ReCaptchaException;
import org.schabi.newpipe.extractor.localization.Localization;

import java.io.IOException;

public abstract class Downloader {

    public Response get(String url, Localization localization) throws IOException, ReCaptchaException {
        return execute(new Request("GET", url, null, null, localization, true));
    }

    public abstract Response execute(Request request) throws IOException, ReCaptchaException;
}
