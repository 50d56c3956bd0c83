/*
 * Lists the countries with their own trend list, plus GLOBAL for every other region.
 * Companion.fromCode maps two-letter country codes to these values.
 */
package music.trend;

public enum MusicTrendCountry {
    BRAZIL,
    FRANCE,
    INDONESIA,
    US,
    VIETNAM,
    GLOBAL;

    public static final Companion Companion = new Companion();

    public final static class Companion {

        private Companion() {
            super();
        }

        /**
         * Matching is exact and case-sensitive, so "br" or any unlisted code gives GLOBAL. A null
         * code throws NullPointerException from the string switch.
         */
        public MusicTrendCountry fromCode(final String countryIso31661Alpha2) {
            switch (countryIso31661Alpha2) {
                case "BR":
                    return BRAZIL;
                case "FR":
                    return FRANCE;
                case "ID":
                    return INDONESIA;
                case "US":
                    return US;
                case "VN":
                    return VIETNAM;
                default:
                    return GLOBAL;
            }
        }
    }
}
