/*
 * Immutable country and language pair handed to each extractor, compared by value; getDefault
 * supplies country "GB" with language "en".
 */
package youtube;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class YoutubeExtractorPipeLocation {

    public static final Companion Companion = new Companion(null);

    private final String country;

    private final String language;

    /**
     * Both values are stored as given, and any non-null string is accepted, empty included.
     */
    public YoutubeExtractorPipeLocation(String country, String language) {
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(language, "language");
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
        if (!Intrinsics.areEqual(this.country, other.country)) {
            return false;
        }
        // Case matters: "gb" and "GB" differ, since plain string equality is used.
        return Intrinsics.areEqual(this.language, other.language);
    }

    public int hashCode() {
        // Combines as country * 31 + language, wrapping on overflow; string hashes 2 and 5 give
        // 67.
        return (this.country.hashCode() * 31) + this.language.hashCode();
    }

    public String toString() {
        return "YoutubeExtractorPipeLocation(country=" + this.country + ", language=" + this.language + ')';
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final YoutubeExtractorPipeLocation getDefault() {
            // Returns a new instance on each call, so two results are equal by equals but not
            // identical.
            return new YoutubeExtractorPipeLocation("GB", "en");
        }
    }
}
