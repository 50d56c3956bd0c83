/*
 * Builds a new favorite visibility flag tied to section navigation. Each create call registers its
 * own listener with the shared SectionNavigator, and whenever the selected section changes to
 * anything but FAVORITE, the flag is hidden. Nothing here shows it again: entering FAVORITE leaves
 * the flag as it is.
 */
package favorite;

import app.factory.ServiceLocator;
import app.navigation2.MainActivitySection;
import app.navigation2.SectionNavigator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteVisibilityProvider {
    /**
     * Stateless helper instance, shared so the listener can test sections without building one.
     */
    public static final FavoriteVisibilityProvider.FavoriteSection companion = new FavoriteVisibilityProvider.FavoriteSection(null);

    public final FavoriteVisibility create() {
        FavoriteVisibilityImpl visibility = new FavoriteVisibilityImpl();
        SectionNavigator navigator = ServiceLocator.accessor.getSectionNavigator();
        navigator.addListener(new SectionNavigator.SectionListener() {
            public void onSameSectionSelected() {
                // Same-section taps change nothing here.
            }

            public void onSectionChanged() {
                // Reads the section after the change, from the same navigator the listener is
                // registered with.
                MainActivitySection section = navigator.getSection();
                if (!companion.isFavoriteSection(section)) {
                    visibility.hide();
                }

            }
        });
        return visibility;
    }

    public static final class FavoriteSection {
        private FavoriteSection() {
        }

        public FavoriteSection(DefaultConstructorMarker marker) {
            this();
        }

        public final boolean isFavoriteSection(MainActivitySection mainActivitySection) {
            Intrinsics.checkNotNullParameter(mainActivitySection, "mainActivitySection");
            return mainActivitySection == MainActivitySection.FAVORITE;
        }
    }
}
