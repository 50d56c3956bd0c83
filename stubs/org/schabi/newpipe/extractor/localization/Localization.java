// Stand-in for NewPipe Extractor's Localization (org.schabi.newpipe.extractor.localization.Localization), part
// of a small stand-in for NewPipe Extractor, which no registry here serves: a language code and an optional
// country code, in that order, as in the real constructor.
package org.schabi.newpipe.extractor.localization;

public class Localization {

    private final String languageCode;
    /**
     * The real class also exposes this through getCountryCode, which the stub lacks.
     */
    private final String countryCode;

    public Localization(String languageCode, String countryCode) {
        this.languageCode = languageCode;
        this.countryCode = countryCode;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    /** "en-GB" style code, or the language alone when there is no country. */
    public String getLocalizationCode() {
        return languageCode + (countryCode == null || countryCode.isEmpty() ? "" : "-" + countryCode);
    }
}
