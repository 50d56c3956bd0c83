// Stand-in for NewPipe Extractor's entry point (org.schabi.newpipe.extractor.NewPipe), part of a small
// stand-in for NewPipe Extractor, which no registry here serves: it keeps the Downloader and Localization
// given to init.
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.localization.Localization;

public final class NewPipe {

    private static Downloader downloader;
    private static Localization preferredLocalization;

    private NewPipe() {
    }

    public static void init(Downloader d, Localization l) {
        // No content country is set here, while the real init also derives one from the country
        // code of l.
        downloader = d;
        preferredLocalization = l;
    }

    public static Downloader getDownloader() {
        return downloader;
    }

    public static Localization getPreferredLocalization() {
        return preferredLocalization == null ? new Localization("en", "GB") : preferredLocalization;
    }
}
