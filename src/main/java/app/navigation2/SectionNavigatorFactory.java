/*
 * Returns a new, independent navigator on every call, each starting on HOME.
 */
package app.navigation2;

public final class SectionNavigatorFactory {

    public final SectionNavigator createNavigator() {
        return new SectionNavigatorImpl();
    }
}
