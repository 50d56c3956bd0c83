/*
 * Drives the rating prompt. While started it listens to the rating manager and the theme manager
 * and rebinds the screen when either one changes. start registers both listeners before binding,
 * and stop removes the same instances. attach hands the host Activity to the rating manager to
 * begin rating, and dismiss forwards to it.
 */
package music.rating;

import kotlin.jvm.internal.Intrinsics;

import theme.Theme;
import theme.ThemeManager;
import rating.RatingManager;

public final class RatingDialogPresenter implements RatingContract {

    private final RatingScreen screen;

    private final RatingManager ratingManager;

    private final ThemeManager themeManager;

    /**
     * Built once so that stop removes the exact instance start added.
     */
    private final RatingManager.RatingListener dialogListener;

    private final ThemeManager.ThemeListener themeListener;

    public RatingDialogPresenter(
            final RatingScreen screen,
            final RatingManager ratingManager,
            final ThemeManager themeManager
    ) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(ratingManager, "ratingManager");
        Intrinsics.checkNotNullParameter(themeManager, "themeManager");

        this.screen = screen;
        this.ratingManager = ratingManager;
        this.themeManager = themeManager;
        dialogListener = createDialogListener();
        themeListener = createThemeListener();
    }

    private RatingManager.RatingListener createDialogListener() {
        return new RatingManager.RatingListener() {
            @Override
            public void onRatingChanged() {
                RatingDialogPresenter.this.onRatingChanged();
            }

            // A dismissal rebinds the same rating state as a rating change, since both flags
            // decide the dismiss control.
            @Override
            public void onDismiss() {
                RatingDialogPresenter.this.onRatingChanged();
            }
        };
    }

    private ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {
            @Override
            public void onThemeChanged() {
                RatingDialogPresenter.this.onThemeChanged();
            }
        };
    }

    private void onThemeChanged() {
        bindTheme();
    }

    private void onRatingChanged() {
        bindRatingState();
    }

    private void bindAll() {
        bindTheme();
        bindRatingState();
    }

    private void bindTheme() {
        final Theme theme = themeManager.getTheme();
        // Theme colors go to the count setters as ints: primary text to the second, background to
        // the first, secondary text to the third.
        screen.setSecondCount(theme.getPrimaryTextColor());
        screen.setFirstCount(theme.getBackgroundColor());
        screen.setThirdCount(theme.getSecondaryTextColor());
    }

    private void bindRatingState() {
        final boolean rated = ratingManager.isRatingPending();
        final boolean dismissed = ratingManager.isDismissed();
        // Visible only when no rating is pending and nothing was dismissed: false and false give
        // true; either flag true hides it.
        final boolean dismissVisible = !(rated || dismissed);
        screen.setDismissVisible(dismissVisible);
    }

    @Override
    public void start() {
        // Listeners are added before bindAll, so a change that arrives during binding still
        // triggers a rebind.
        ratingManager.addListener(dialogListener);
        themeManager.addListener(themeListener);
        bindAll();
    }

    @Override
    public void stop() {
        ratingManager.removeListener(dialogListener);
        themeManager.removeListener(themeListener);
    }

    @Override
    public void attach(ActivityContainer activityContainer) {
        Intrinsics.checkNotNullParameter(activityContainer, "activityContainer");
        // A new provider on each call; it reads the container's Activity when the manager asks for
        // it, not now.
        ratingManager.rate(new RatingActivityProvider(activityContainer));
    }

    @Override
    public void dismiss() {
        ratingManager.dismiss();
    }
}
