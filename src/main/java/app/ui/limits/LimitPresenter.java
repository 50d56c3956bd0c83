/*
 * Shows the current download and playlist limits on a limit screen, once, when the presenter is
 * attached; nothing here listens for later changes. Both counts are turned into text by the same
 * rule: a negative count shows the localized unlimited string, and any other count shows its
 * decimal digits.
 */
package app.ui.limits;

import com.zalnelia.android.apps.music.R;

import counter.Counter;

import app.counter.BadgeCounter;

import kotlin.jvm.internal.Intrinsics;

import strings.StringManager;

public final class LimitPresenter implements UserAction {

    private final LimitScreen screen;
    private final BadgeCounter downloadLimitManager;
    private final Counter playlistLimitManager;
    private final StringManager stringManager;

    public LimitPresenter(LimitScreen screen, BadgeCounter downloadLimitManager, Counter playlistLimitManager, StringManager stringManager) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(downloadLimitManager, "downloadLimitManager");
        Intrinsics.checkNotNullParameter(playlistLimitManager, "playlistLimitManager");
        Intrinsics.checkNotNullParameter(stringManager, "stringManager");
        this.screen = screen;
        this.downloadLimitManager = downloadLimitManager;
        this.playlistLimitManager = playlistLimitManager;
        this.stringManager = stringManager;
    }

    private String downloadLimitText() {
        long limit = downloadLimitManager.getCount();

        // For example, a count of -1 shows the unlimited string, 0 shows "0", and 25 shows "25".
        return limit < 0L ? stringManager.getString(R.string.on_boarding_page_2_view_unlimited) : String.valueOf(limit);
    }

    private String playlistLimitText() {
        long limit = playlistLimitManager.getCount();

        return limit < 0L ? stringManager.getString(R.string.on_boarding_page_2_view_unlimited) : String.valueOf(limit);
    }

    private void updateLimits() {
        screen.setDownloadLimit(downloadLimitText());
        screen.setPlaylistLimit(playlistLimitText());
    }

    @Override
    public void onAttached() {
        updateLimits();
    }
}
