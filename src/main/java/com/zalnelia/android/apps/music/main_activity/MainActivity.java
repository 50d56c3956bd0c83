/*
 * Hosts the main playlist screen. Views are bound lazily, and a MainPresenter is built on first
 * use; it drives the UI through the anonymous PlaylistScreen, while clicks, scrolls and keyboard
 * changes go back to it as PlaylistScreenListener calls. Settings navigation travels as an intent
 * extra: onStart sets it for the application-preferences action, and onPostResume acts on it and
 * then clears it. The keyboard height measured by the global layout listener is shared state that
 * isSelectionMode reads. The list's scroll position is saved to and restored from the instance
 * state bundle and reapplied in onResume.
 */
package com.zalnelia.android.apps.music.main_activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalnelia.android.apps.music.R;
import com.zalnelia.android.apps.music.search_filter_view.SearchFilterView;

import app.ui.view.ActivityViews;
import app.factory.ServiceLocator;
import config.RemoteConfigHolder;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.main2.MainPresenter;
import app.main2.PlaylistListAdapter;
import app.main2.PlaylistScreen;
import app.main2.PlaylistScreenListener;
import app.playlist.PlaylistView;
import zenvador.ViewCallbacks;
import zenvador.ViewFactory;
import ui.util.RecyclerViewUtils;
import ui.util.ViewUtils;

import java.util.List;

public final class MainActivity extends AppCompatActivity {

    public MainActivity() {
        super();
    }

    public static final Companion Companion = new Companion(null);
    /**
     * Intent extra key for a pending jump to settings; true means settings are still to be opened,
     * false means they were already handled.
     */
    private static final String EXTRA_SHOULD_NAVIGATE_TO_SETTINGS = "MainActivity.Extra.EXTRA_SHOULD_NAVIGATE_TO_SETTINGS";
    private final Lazy messageContainer;
    private final Lazy messageOk;
    private final Lazy messageText;


    private final Lazy listAdapter;
    private final Lazy fabDownload;
    private final Lazy fabPlay;
    private final Lazy fullscreenLoader;
    private final Lazy shadowTop;
    private final Lazy rootView;
    private final Lazy shadowBottom;
    private final Lazy playerQueue;
    private final Lazy suggestionPlayer;
    private final Lazy presenter;
    private final Lazy recyclerView;
    private final Lazy searchFilter;
    /**
     * Measures the keyboard height on each layout pass; onCreate adds it to the root view's tree
     * observer and onDestroy removes it.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    /**
     * Last measured keyboard height in pixels, 0 or less when closed; the layout listener writes
     * it and isSelectionMode reads it.
     */
    private int keyboardHeight;
    /**
     * Layout manager state saved in onSaveInstanceState or read in onRestoreInstanceState, then
     * applied to the list in onResume; null when none exists.
     */
    private Parcelable recyclerViewState;
    private final Lazy viewCallbacks;
    {
        // The instance initializer runs at construction, before onCreate has set the content view,
        // so each view is held as a Lazy and read later through its getter.
        rootView = ActivityViews.INSTANCE.findView(this, R.id.main_activity_root);
        messageContainer = ActivityViews.INSTANCE.findView(this, R.id.main_activity_message_container);
        messageText = ActivityViews.INSTANCE.findView(this, R.id.main_activity_message_text);
        messageOk = ActivityViews.INSTANCE.findView(this, R.id.main_activity_message_ok);
        fullscreenLoader = ActivityViews.INSTANCE.findView(this, R.id.main_activity_fullscreen_loader);
        recyclerView = ActivityViews.INSTANCE.findView(this, R.id.main_activity_recycler_view);
        playerQueue = ActivityViews.INSTANCE.findView(this, R.id.main_activity_player_queue);
        suggestionPlayer = ActivityViews.INSTANCE.findView(this, R.id.main_activity_suggestion_player);
        fabPlay = ActivityViews.INSTANCE.findView(this, R.id.main_activity_fab_play);
        fabDownload = ActivityViews.INSTANCE.findView(this, R.id.main_activity_fab_download);
        searchFilter = ActivityViews.INSTANCE.findView(this, R.id.main_activity_search_filter);
        shadowBottom = ActivityViews.INSTANCE.findView(this, R.id.main_activity_shadow_bottom);
        shadowTop = ActivityViews.INSTANCE.findView(this, R.id.main_activity_shadow_top);
        // The adapter and the view callbacks are deferred too; their factories run on the first
        // getValue.
        listAdapter = LazyKt.lazy(AdapterFactory.INSTANCE);
        viewCallbacks = LazyKt.lazy(new ViewCallbacksProvider());
        // The listener reads presenter and keyboardHeight only when a layout pass runs, which is
        // after construction has finished.
        globalLayoutListener = createGlobalLayoutListener();
        // The presenter is created on the first getPresenter call, which pulls its dependencies
        // from ServiceLocator; in onCreate it is first needed by setEditMode, after
        // setContentView.
        presenter = LazyKt.lazy(new PresenterProvider());
    }

    private RecyclerView getRecyclerView() {
        return (RecyclerView) recyclerView.getValue();
    }

    private View getRootView() {
        return (View) rootView.getValue();
    }

    private SearchFilterView getSearchFilter() {
        return (SearchFilterView) searchFilter.getValue();
    }

    private View getShadowBottom() {
        return (View) shadowBottom.getValue();
    }

    private View getShadowTop() {
        return (View) shadowTop.getValue();
    }

    private PlaylistScreenListener getPresenter() {
        return (PlaylistScreenListener) presenter.getValue();
    }

    /**
     * Opens settings through the presenter, then writes the extra back as false and re-sets the
     * intent, so later onPostResume calls see false and do not open settings again.
     */
    private void handleSettingsIntent(Intent intent) {
        getPresenter().onSettingsClicked();
        intent.putExtra(EXTRA_SHOULD_NAVIGATE_TO_SETTINGS, false);
        setIntent(intent);
    }

    /**
     * Returns the extra's boolean value, or false when the key is absent.
     */
    private boolean hasSettingsExtra(Intent intent) {
        return intent.hasExtra(EXTRA_SHOULD_NAVIGATE_TO_SETTINGS) ? intent.getBooleanExtra(EXTRA_SHOULD_NAVIGATE_TO_SETTINGS, false) : false;
    }

    /**
     * Estimates the keyboard as the part of the root height not covered by the status bar, the
     * navigation bar and the visible window frame, and reports open and close transitions to the
     * presenter.
     */
    private ViewTreeObserver.OnGlobalLayoutListener createGlobalLayoutListener() {
        return () -> {
            // System dimensions are looked up by name; getIdentifier returns 0 when a name is
            // missing, and that bar then counts as 0 pixels.
            int navigationBarIdentifier = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            int navigationBarHeight = navigationBarIdentifier > 0 ? getResources().getDimensionPixelSize(navigationBarIdentifier) : 0;
            int statusBarIdentifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = statusBarIdentifier > 0 ? getResources().getDimensionPixelSize(statusBarIdentifier) : 0;
            Rect rect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // Example: root height 2000, status bar 60, navigation bar 120; with no keyboard the
            // visible frame is 1820 and the result is 0, and with a keyboard that shrinks it to
            // 1020 the result is 800.
            int newKeyboardHeight = getRootView().getRootView().getHeight() - (statusBarHeight + navigationBarHeight + rect.height());

            // Did the keyboard close
            boolean isKeyboardClose = newKeyboardHeight <= 0 && keyboardHeight > 0;
            boolean wasKeyboardOpen = keyboardHeight > 0;
            boolean isKeyboardOpen = newKeyboardHeight > 0;
            // Stored only after the old value has been read into wasKeyboardOpen and
            // isKeyboardClose; storing it earlier would hide every transition.
            keyboardHeight = newKeyboardHeight;

            // Calls onPause once on each transition, whether opening or closing; layout passes
            // that keep the same state call nothing.
            if (wasKeyboardOpen != isKeyboardOpen) {
                getPresenter().onPause();
            }
            // On closing, onRefresh follows the onPause call above.
            if (isKeyboardClose) {
                getPresenter().onRefresh();
            }
        };
    }

    private RecyclerView.OnScrollListener createScrollListener() {
        return new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any vertical movement calls onStart; horizontal-only callbacks and those sent
                // after a layout arrive with dy 0 and skip it.
                if (dy != 0) {
                    getPresenter().onStart();
                }
                // canScrollVertically(1) is false when the list is at its bottom or its content
                // does not fill the view, so this runs on every callback while that holds,
                // including the dy 0 ones RecyclerView sends after layout.
                if (!recyclerView.canScrollVertically(1)) {
                    getPresenter().onBackPressedInternal();
                }
            }
        };
    }

    /**
     * Builds the view interface the presenter uses to drive this activity; each method reads views
     * through the lazy getters, after setContentView has run.
     */
    private PlaylistScreen createScreen() {
        return new PlaylistScreen() {
            @Override
            public Activity getActivity() {
                return MainActivity.this;
            }

            @Override
            public void setProgressVisible(boolean visible) {
                // When visible, passes the list and 50 to RecyclerViewUtils; otherwise jumps back
                // to the first item.
                if (visible) {
                    RecyclerViewUtils.INSTANCE.scrollToPositionWithFade(getRecyclerView(), 50);
                } else {
                    getRecyclerView().scrollToPosition(0);
                }
            }

            @Override
            public List<String> getSelectedUuids() {
                // Taken from the adapter's current playlist uuids.
                return getListAdapter().getPlaylistUuids();
            }

            @Override
            public void setSelectionMode(boolean selectionMode) {
                // Maps selection mode onto the activity's show-when-locked flag.
                MainActivity.this.setShowWhenLocked(selectionMode);
            }

            @Override
            public void quitApp() {
                finish();
            }

            @Override
            public void showItems(List<?> list) {
                // Mask 2: the second argument takes its default value
                getListAdapter().updateList(list, 0);
            }

            @Override
            public boolean isSelectionMode() {
                // Derived from the keyboard height measured by the layout listener, so it is true
                // only while that height is positive.
                return keyboardHeight > 0;
            }

            @Override
            public void hideKeyboard() {
                // Toggles the search filter: a visible filter is set not visible, and a filter in
                // any other state is set visible.
                boolean isVisible = getSearchFilter().getVisibility() == View.VISIBLE;
                getSearchFilter().setVisibility(ViewUtils.INSTANCE.toVisibility(!isVisible));
            }

            @Override
            public void dismissDialog() {
                // A filter that is already GONE is left untouched.
                boolean isGone = getSearchFilter().getVisibility() == View.GONE;
                if (isGone) {
                    return;
                }
                getSearchFilter().setVisibility(View.GONE);
            }

            @Override
            public void setShadowTheme(boolean isDarkTheme) {
                // Dark and light themes each pick a matching pair of top and bottom shadow
                // drawables.
                @DrawableRes int shadowTopId = isDarkTheme ? R.drawable.main_activity_shadow_top_dark : R.drawable.main_activity_shadow_top_light;
                getShadowTop().setBackgroundResource(shadowTopId);
                @DrawableRes int shadowBottomId = isDarkTheme ? R.drawable.main_activity_shadow_bottom_dark : R.drawable.main_activity_shadow_bottom_light;
                getShadowBottom().setBackgroundResource(shadowBottomId);
            }

            @Override
            public void setPlayerQueueVisible(boolean visible) {
                ViewGroup.LayoutParams layoutParams = getPlayerQueue().getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        0
                    );
                }
                ((LinearLayout.LayoutParams) layoutParams).weight = visible ? 10 : 0;
                getPlayerQueue().setVisibility(ViewUtils.INSTANCE.toVisibility(visible));
            }

            @Override
            public void scrollToPosition(int position) {
                // The position is forwarded as the value for setTitleRes on the view callbacks.
                getViewCallbacks().setTitleRes(position);
            }

            @Override
            public void setTint(int colorRes, boolean isDarkTheme) {
                // Tint here and color below are both delegated to the view callbacks with the same
                // theme flag.
                getViewCallbacks().updateTint(colorRes, isDarkTheme);
            }

            @Override
            public void setMessageVisible(boolean visible) {
                getMessageContainer().setVisibility(ViewUtils.INSTANCE.toVisibility(visible));
            }

            @Override
            public void setColor(int colorRes, boolean isDarkTheme) {
                getViewCallbacks().updateColor(colorRes, isDarkTheme);
            }

            @Override
            public void showMessage(String text) {
                // Sets the text first, then moves focus to the message.
                getMessageText().setText(text);
                getMessageText().requestFocus();
            }

            @Override
            public void setDownloadFabVisible(boolean visible) {
                if (visible) {
                    // FloatingActionButton show and hide animate the change instead of switching
                    // visibility at once.
                    getFabDownload().show();
                } else {
                    getFabDownload().hide();
                }
            }

            @Override
            public void setPlayFabVisible(boolean visible) {
                if (visible) {
                    getFabPlay().show();
                } else {
                    getFabPlay().hide();
                }
            }

            @Override
            public void setSuggestionPlayerVisible(boolean visible) {
                getSuggestionPlayer().setVisibility(ViewUtils.INSTANCE.toVisibility(visible));
            }

            @Override
            public void setLoaderVisible(boolean visible) {
                getFullscreenLoader().setVisibility(ViewUtils.INSTANCE.toVisibility(visible));
            }
        };
    }

    /**
     * Creates MainPresenter with the screen above and services from ServiceLocator.accessor; only
     * the signature checker is made fresh here, from a new RemoteConfigHolder. Arguments are
     * positional.
     */
    private PlaylistScreenListener createPresenter() {
        return new MainPresenter(
            createScreen(),
            ServiceLocator.accessor.getAnalyticsEventManager(),
            ServiceLocator.accessor.getBottomBarVisibility(),
            ServiceLocator.accessor.getPlayerProvider(),
            ServiceLocator.accessor.getDownloadManager(),
            ServiceLocator.accessor.getFavoriteManager(),
            ServiceLocator.accessor.getHistoryManager(),
            ServiceLocator.accessor.getMainListProvider(),
            ServiceLocator.accessor.getPlaylistsView(),
            ServiceLocator.accessor.getSectionNavigator(),
            ServiceLocator.accessor.getShowWhenLockedManager(),
            ServiceLocator.accessor.getMoodViewManager(),
            ServiceLocator.accessor.getOnBoardingManager(),
            ServiceLocator.accessor.getPlaylistViewManager(),
            ServiceLocator.accessor.getFullVersionManager(),
            ServiceLocator.accessor.getRatingManager(),
            ServiceLocator.accessor.getAppConfig(),
            ServiceLocator.accessor.getSearchController(),
            new RemoteConfigHolder().createSignatureChecker(),
            ServiceLocator.accessor.getSessionManager(),
            ServiceLocator.accessor.getSplashPolicy(),
            ServiceLocator.accessor.getStyleViewManager(),
            ServiceLocator.accessor.getThemeManager(),
            ServiceLocator.accessor.getToaster(),
            ServiceLocator.accessor.getPlayerState(),
            ServiceLocator.accessor.getYoutubeUrlManager()
        );
    }

    private View getPlayerQueue() {
        return (View) playerQueue.getValue();
    }

    private ViewCallbacks getViewCallbacks() {
        return (ViewCallbacks) viewCallbacks.getValue();
    }

    private PlaylistListAdapter getListAdapter() {
        return (PlaylistListAdapter) listAdapter.getValue();
    }

    private FloatingActionButton getFabDownload() {
        return (FloatingActionButton) fabDownload.getValue();
    }

    private FloatingActionButton getFabPlay() {
        return (FloatingActionButton) fabPlay.getValue();
    }

    private View getFullscreenLoader() {
        return (View) fullscreenLoader.getValue();
    }

    private View getMessageContainer() {
        return (View) messageContainer.getValue();
    }

    private TextView getMessageOk() {
        return (TextView) messageOk.getValue();
    }

    private TextView getMessageText() {
        return (TextView) messageText.getValue();
    }

    private View getSuggestionPlayer() {
        return (View) suggestionPlayer.getValue();
    }

    @Override
    public void onBackPressed() {
        // While the presenter is in edit mode, back is consumed and the activity stays.
        if (getPresenter().isEditMode()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before the lazy views and view callbacks are first read below.
        setContentView(R.layout.main_activity);
        // Mask 1: the boolean argument takes its default value
        ViewCallbacks.ViewCallbacksDefaults.onCreate$default(getViewCallbacks(), false, 1, null);

        // The list gets its layout manager before its adapter; onResume later restores saved state
        // into this same manager.
        getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        getRecyclerView().setAdapter(getListAdapter());
        getRecyclerView().addOnScrollListener(
            createScrollListener()
        );

        // Each button forwards its click to one presenter method and does nothing else.
        getFabPlay().setOnClickListener(view -> {
            getPresenter().onShareClicked();
        });

        getFabDownload().setOnClickListener(view -> {
            getPresenter().onPlayClicked();
        });

        getMessageOk().setOnClickListener(view -> {
            getPresenter().onResume();
        });

        // Quitting the search filter hides it.
        final SearchFilterView.QuitListener quitListener = new SearchFilterView.QuitListener() {
            @Override
            public void onQuit(boolean refresh) {
                getSearchFilter().setVisibility(View.GONE);
            }
        };
        getSearchFilter().setQuitListener(quitListener);

        // Edit mode starts on only for a fresh launch with no saved state; onResume turns it off
        // again.
        getPresenter().setEditMode(savedInstanceState == null);

        // Taps on a playlist row reach the presenter with that playlist's uuid.
        final PlaylistView.PlaylistClickListener playlistClickListener = new PlaylistView.PlaylistClickListener() {
            @Override
            public void onPlaylistClick(String playlistUuid) {
                getPresenter().onItemClick(playlistUuid);
            }
        };
        getListAdapter().setListener(playlistClickListener);

        // Registered last, once views and presenter exist; onDestroy removes it.
        getRootView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so the tree observer keeps no listener into this
        // activity; the presenter's onAttach runs next.
        getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        getPresenter().onAttach();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null intent keeps the current one.
        if (intent == null) return;
        setIntent(intent); // -- Next time getIntent() is called, it will give the intent
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs after onStart and onResume, so an extra that onStart set for the preferences action
        // is seen here on the same launch.
        if (hasSettingsExtra(getIntent())) {
            handleSettingsIntent(getIntent());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The framework calls this only when saved state exists, between onStart and onResume, so
        // the value is ready when onResume applies it.
        recyclerViewState = savedInstanceState.getParcelable("recyclerView");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from another screen (the on-boarding), the views follow what changed meanwhile.
        getPresenter().setEditMode(false);
        // The field keeps its value after use, so every later resume reapplies the same state.
        if (recyclerViewState != null) {
            RecyclerView.LayoutManager recyclerViewLayoutManager = getRecyclerView().getLayoutManager();
            if (recyclerViewLayoutManager != null) {
                recyclerViewLayoutManager.onRestoreInstanceState(recyclerViewState);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        RecyclerView.LayoutManager recyclerViewLayoutManager = getRecyclerView().getLayoutManager();
        // The saved state also stays in the field, so the next onResume reapplies it.
        recyclerViewState = recyclerViewLayoutManager != null ? recyclerViewLayoutManager.onSaveInstanceState() : null;
        // The key "recyclerView" must match the one read in onRestoreInstanceState.
        outState.putParcelable("recyclerView", recyclerViewState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // For the application-preferences action the extra is set to true only if it is absent, so
        // once handleSettingsIntent has written false, a later start does not set it again.
        if (Intrinsics.areEqual(getIntent().getAction(), "android.intent.action.APPLICATION_PREFERENCES")
                && !getIntent().hasExtra(EXTRA_SHOULD_NAVIGATE_TO_SETTINGS)) {
            getIntent().putExtra(EXTRA_SHOULD_NAVIGATE_TO_SETTINGS, true);
        }
    }

    public static final class Companion {
        private Companion() {
            super();
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Starting from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so those callers
         * also get CLEAR_TOP through setFlags, which replaces existing flags; REORDER_TO_FRONT is
         * then added for every caller.
         */
        public final void start(Context context) {
            Intent intent = new Intent(context, MainActivity.class);
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
        }
    }

    private final class ViewCallbacksProvider extends Lambda<ViewCallbacks> implements Function0<ViewCallbacks> {
        ViewCallbacksProvider() {
            super(0);
        }

        @Override
        public ViewCallbacks invoke() {
            // Built by ViewFactory for this activity on the first getViewCallbacks call.
            return new ViewFactory().createView(MainActivity.this);
        }
    }

    private final class PresenterProvider extends Lambda<PlaylistScreenListener> implements Function0<PlaylistScreenListener> {
        PresenterProvider() {
            super(0);
        }

        @Override
        public PlaylistScreenListener invoke() {
            // Deferred so createPresenter runs on the first getPresenter call, not at
            // construction.
            return MainActivity.this.createPresenter();
        }
    }
}
