/*
 * Three preference keys hold the state: a rated flag, a dismissed flag and a launch counter that
 * the constructor raises by one. shouldShow starts the rating activity at most once per manager,
 * and only when all of these hold: the source is an app launch, the config allows it, neither flag
 * is set, and the launch count has reached the config's threshold. rate opens the store page
 * directly, while show runs the in-app review and falls back to the store page when it fails. The
 * rated flag is set once a page actually opened or a review finished. Each flag is written once
 * and reported to listeners only on that first write.
 */
package rating;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.zalnelia.android.apps.music.rating_activity.RatingActivity;

import java.util.ArrayList;

import app.config.AppConfig;
import app.review.ActivityHost;
import app.review.ReviewManager;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps the rating state and the number of app launches (processes) in SharedPreferences. The
 * launch count goes up once per process, when this manager is built.
 */
public final class PreferencesRatingManager implements RatingManager {

    private static final String KEY_RATED = "rated";
    private static final String KEY_DISMISSED = "dismissed";
    private static final String KEY_SESSION_COUNT = "session_count";

    private final Context context;
    private final SharedPreferences preferences;
    private final AppConfig appConfig;
    private final ReviewManager reviewManager;
    private final ArrayList<RatingListener> listeners;
    private final long sessionIndex;
    private boolean shownInThisSession;
    /**
     * Where the store page opens when the in-app review cannot run.
     */
    private ActivityProvider reviewActivityProvider;

    public PreferencesRatingManager(@NotNull Context context, @NotNull SharedPreferences preferences, @NotNull AppConfig appConfig, @NotNull ReviewManager reviewManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        Intrinsics.checkNotNullParameter(appConfig, "appConfig");
        this.context = context;
        this.preferences = preferences;
        this.appConfig = appConfig;
        this.reviewManager = reviewManager;
        // The review listener is handed over before any show call, so a later failure can reach
        // the provider that show stores.
        reviewManager.requestReview(createReviewListener());
        this.listeners = new ArrayList<>();
        // A first launch reads the default 0 and stores 1; the next construction reads 1 and
        // stores 2, and so on.
        this.sessionIndex = preferences.getLong(KEY_SESSION_COUNT, 0L) + 1L;
        preferences.edit().putLong(KEY_SESSION_COUNT, this.sessionIndex).apply();
    }

    @Override
    public boolean isRatingPending() {
        return this.preferences.getBoolean(KEY_RATED, false);
    }

    @Override
    public boolean isDismissed() {
        return this.preferences.getBoolean(KEY_DISMISSED, false);
    }

    @Override
    public boolean shouldShow(@NotNull Source source) {
        Intrinsics.checkNotNullParameter(source, "source");
        // Any other source returns false at once, and so does a disabled config flag, without
        // touching any state.
        if (source != Source.APP_LAUNCH || !this.appConfig.isRatingActivityAvailable()) {
            return false;
        }
        if (isRatingPending() || isDismissed() || this.shownInThisSession) {
            return false;
        }
        // For example, with a threshold of 3, launches 1 and 2 return false, and launch 3 is the
        // first that can show.
        if (this.sessionIndex < this.appConfig.getRatingActivityLaunchJvmSessionIndex()) {
            return false;
        }
        // The flag is set before the activity starts, so a second call on this manager returns
        // false even if rating is never completed.
        this.shownInThisSession = true;
        RatingActivity.Companion.start(this.context);
        return true;
    }

    @Override
    public void rate() {
        openStorePage(this.context);
    }

    @Override
    public void rate(@NotNull ActivityProvider activityProvider) {
        Intrinsics.checkNotNullParameter(activityProvider, "activityProvider");
        // When the provider is unavailable, this falls back to the application context, which
        // createViewIntent then marks with FLAG_ACTIVITY_NEW_TASK.
        Activity activity = activityProvider.isAvailable() ? activityProvider.getActivity() : null;
        openStorePage(activity != null ? activity : this.context);
    }

    @Override
    public void show(@NotNull ActivityProvider activityProvider) {
        Intrinsics.checkNotNullParameter(activityProvider, "activityProvider");
        // Kept so that onReviewFailed can later open the store page over the same provider's
        // activity.
        this.reviewActivityProvider = activityProvider;
        this.reviewManager.launchReviewFlow(new ActivityHost() {
            @Override
            public Activity getActivity() {
                // Read at call time, so the review gets whichever activity the provider holds at
                // that moment.
                return activityProvider.getActivity();
            }

            @Override
            public boolean isReady() {
                return activityProvider.isAvailable();
            }
        });
    }

    /**
     * A finished review counts the app as rated; when the review cannot run, the store page opens
     * over the provider's activity (the application context when it is not available).
     */
    private ReviewManager.ReviewListener createReviewListener() {
        return new ReviewManager.ReviewListener() {
            @Override
            public void onReviewFinished() {
                markRated();
            }

            @Override
            public void onReviewFailed(@NotNull ReviewManager.ReviewError reviewError) {
                ActivityProvider provider = reviewActivityProvider;
                Activity activity = provider != null && provider.isAvailable() ? provider.getActivity() : null;
                openStorePage(activity != null ? activity : context);
            }
        };
    }

    /**
     * Opens the Play Store app on this app's page, or the web page when no store app is there, and
     * counts the app as rated.
     */
    private void openStorePage(@NotNull Context from) {
        String packageName = this.context.getPackageName();
        try {
            // The market scheme targets the Play Store app. When no app can handle it,
            // startActivity throws ActivityNotFoundException and the https page is tried instead.
            from.startActivity(createViewIntent(from, "market://details?id=" + packageName));
        } catch (ActivityNotFoundException e) {
            try {
                from.startActivity(createViewIntent(from, "https://play.google.com/store/apps/details?id=" + packageName));
            } catch (ActivityNotFoundException ignored) {
                // When neither page opens, returning here skips markRated, so the app is not
                // counted as rated.
                return;
            }
        }
        markRated();
    }

    private void markRated() {
        // Guarding on the stored flag keeps repeat calls quiet: listeners hear onRatingChanged
        // only on the first write.
        if (!isRatingPending()) {
            this.preferences.edit().putBoolean(KEY_RATED, true).apply();
            for (RatingListener listener : new ArrayList<>(this.listeners)) {
                listener.onRatingChanged();
            }
        }
    }

    private static Intent createViewIntent(Context from, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an activity.
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public void dismiss() {
        // Like markRated, a second dismiss neither writes nor tells listeners.
        if (isDismissed()) {
            return;
        }
        this.preferences.edit().putBoolean(KEY_DISMISSED, true).apply();
        for (RatingListener listener : new ArrayList<>(this.listeners)) {
            listener.onDismiss();
        }
    }

    @Override
    public void addListener(@NotNull RatingListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Duplicates are ignored, so each listener hears an event once.
        if (this.listeners.contains(listener)) {
            return;
        }
        this.listeners.add(listener);
    }

    @Override
    public void removeListener(@NotNull RatingListener listener) {
        this.listeners.remove(listener);
    }
}
