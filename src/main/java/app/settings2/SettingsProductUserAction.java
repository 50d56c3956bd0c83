package app.settings2;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * The Product row user action translates UI callbacks into business actions.
 */
public interface SettingsProductUserAction {

    void onStart();

    void onStop();

    void openPurchase(@NonNull final Activity activity);
}
