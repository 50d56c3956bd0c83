package youtube;

import fj.j_2;
import fj.q_2;

/**
 * Country and language pair passed to the extractor; equality and hashing use both fields.
 */
public final class YoutubeExtractorPipeLocation {

    public static final Companion Companion = new Companion(null);

    private final String country;

    private final String language;

    public YoutubeExtractorPipeLocation(String country, String language) {
        q_2.e(country, "country");
        q_2.e(language, "language");
        this.country = country;
        this.language = language;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getLanguage() {
        return this.language;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof YoutubeExtractorPipeLocation)) {
            return false;
        }
        YoutubeExtractorPipeLocation other = (YoutubeExtractorPipeLocation) o;
        if (!q_2.a(this.country, other.country)) {
            return false;
        }
        return q_2.a(this.language, other.language);
    }

    public int hashCode() {
        return (this.country.hashCode() * 31) + this.language.hashCode();
    }

    public String toString() {
        return "YoutubeExtractorPipeLocation(country=" + this.country + ", language=" + this.language + ')';
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(j_2 marker) {
            this();
        }

        public final YoutubeExtractorPipeLocation getDefault() {
            // A new instance is built per call; equals, not identity, is needed to compare it with
            // another default.
            return new YoutubeExtractorPipeLocation("GB", "en");
        }
    }
}
