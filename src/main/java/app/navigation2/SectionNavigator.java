package app.navigation2;

/**
 * Holds the current main section and tells listeners when a selection is made.
 */
public interface SectionNavigator {

    interface SectionListener {
        // Called when the current section is selected again.
        void onSameSectionSelected();

        void onSectionChanged();

        /**
         * Default bodies of the listener methods, for implementations that keep them.
         */
        final class DefaultImpls {
            private DefaultImpls() {
            }

            // By default a repeated selection changes nothing.
            public static void onSameSectionSelected(SectionListener sectionListener) {
            }
        }
    }

    void addListener(SectionListener sectionListener);

    /**
     * Selecting the current section again fires onSameSectionSelected instead of onSectionChanged.
     */
    void setSection(MainActivitySection mainActivitySection);

    MainActivitySection getSection();

    void removeListener(SectionListener sectionListener);
}
