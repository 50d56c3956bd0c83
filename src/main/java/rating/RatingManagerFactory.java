/*
 * Assembles a PreferencesRatingManager from the locator's context and app config, a private
 * preferences file for its stored state, and a review manager built over that same context.
 */
package rating;

import android.content.Context;

import app.factory.ServiceLocator;
import app.review.ReviewManagerFactory;

import org.jetbrains.annotations.NotNull;

/**
 * Builds the rating manager over the "RatingManager" preferences file.
 */
public final class RatingManagerFactory {

    @NotNull
    public final RatingManager create() {
        Context context = ServiceLocator.accessor.getContext();
        // Each call builds a new manager over the same file.
        return new PreferencesRatingManager(
                context,
                context.getSharedPreferences("RatingManager", Context.MODE_PRIVATE),
                ServiceLocator.accessor.getAppConfig(),
                new ReviewManagerFactory(() -> context).createReviewManager()
        );
    }
}
