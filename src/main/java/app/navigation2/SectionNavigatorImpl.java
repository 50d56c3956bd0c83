/*
 * Holds the current main-screen section, starting at HOME, and notifies registered listeners each
 * time a section is set. Setting a new section fires onSectionChanged; setting the current one
 * fires onSameSectionSelected.
 */
package app.navigation2;

import java.util.ArrayList;

public final class SectionNavigatorImpl implements SectionNavigator {

    /**
     * addListener keeps this list free of duplicates, and listeners are called in the order they
     * were added.
     */
    private final ArrayList<SectionListener> listeners = new ArrayList<>();
    private MainActivitySection section;

    SectionNavigatorImpl() {
        this.section = MainActivitySection.HOME;
    }

    @Override
    public void addListener(SectionListener sectionListener) {
        if (listeners.contains(sectionListener)) {
            return;
        }
        listeners.add(sectionListener);
    }

    @Override
    public void setSection(MainActivitySection mainActivitySection) {
        // Reselecting the current section leaves the field as it is and only notifies listeners.
        // For example, setting HOME while on HOME fires onSameSectionSelected.
        if (section == mainActivitySection) {
            for (SectionListener sectionListener : listeners) {
                sectionListener.onSameSectionSelected();
            }
            return;
        }
        // The field is updated before listeners are notified, so a listener that calls getSection
        // sees the new value.
        section = mainActivitySection;
        for (SectionListener sectionListener : listeners) {
            sectionListener.onSectionChanged();
        }
    }

    @Override
    public MainActivitySection getSection() {
        return section;
    }

    @Override
    public void removeListener(SectionListener sectionListener) {
        listeners.remove(sectionListener);
    }

}
