/*
 * Extracts streams by YouTube id; ExtractorBase.checkId rejects only a null id.
 */
package youtube;

import kotlin.jvm.internal.Intrinsics;

public interface YoutubeExtractor {

    abstract class ExtractorBase {

        public void checkId(String youtubeId) {
            Intrinsics.checkNotNullParameter(youtubeId, "youtubeId");
        }
    }

    YoutubeExtraction extract(String youtubeId);
}
