package splash;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * Events a splash screen forwards: skip, register, purchase result and purchase.
 */
public interface Presenter {

    void onSkip();

    void register();

    void onPurchaseResult(boolean purchased);

    void purchase(@NonNull Activity activity);
}
