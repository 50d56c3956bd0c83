package youtube;

import fj.q_2;

public interface YoutubeExtractor {

    /**
     * checkId only rejects null; it does not check the id's form.
     */
    abstract class ExtractorBase {

        public void checkId(String youtubeId) {
            q_2.e(youtubeId, "youtubeId");
        }
    }

    YoutubeExtraction extract(String youtubeId);
}
