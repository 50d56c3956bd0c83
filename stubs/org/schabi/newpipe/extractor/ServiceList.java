// Stand-in for NewPipe Extractor's ServiceList (org.schabi.newpipe.extractor.ServiceList), part of a small
// stand-in for NewPipe Extractor, which no registry here serves; only the YouTube service.
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.services.youtube.YoutubeService;

public final class ServiceList {

    public static final YoutubeService YouTube = new YoutubeService();

    private ServiceList() {
    }
}
