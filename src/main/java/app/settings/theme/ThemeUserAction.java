/*
 * Events the theme selection row sends to its presenter. Attach and detach bound its listener
 * lifetime, and there is one method per theme option. Paid options also take the Activity used for
 * purchase.
 */
package app.settings.theme;

import android.app.Activity;

public interface ThemeUserAction {
    void onAttached();
    void onDetached();
    void onSystemSelected();
    void onLightSelected();
    void onLightRedSelected(Activity activity);
    void onDarkSelected();
    void onDarkNeonSelected(Activity activity);
    void onDarkRedSelected(Activity activity);
    void onTrulyDarkSelected(Activity activity);
}
