/*
 * Shows the main screen's search bar and section tabs, and forwards user input to a MainPresenter:
 * clicks, the keyboard's search action, focus changes and every text edit. The presenter answers
 * through the MainScreen built in createScreen. It reads the field's text and focus, and sets
 * colours, control visibility and tab state. Focus of the text field is the search state: gaining
 * it shows the home panel, and clearSearchResults takes it away. The presenter is created on first
 * use and is started and stopped with the window attachment.
 */
package com.zalnelia.android.apps.music.main_activity_search_bar;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnelia.android.apps.music.R;

import app.factory.ServiceLocator;
import app.library.LibrarySection;
import app.main.screen.MainPresenter;
import app.main.screen.MainPresenterImpl;
import app.main.screen.MainScreen;
import kotlin.Lazy;
import kotlin.LazyKt;
import ui.util.ViewUtils;

/**
 * Search bar of the main screen: the search field with its search, clear and loading controls,
 * the music, download and favorite tabs, and under them the suggestions and the home panel
 * (trends and past searches), shown while the field holds the focus. Its presenter is built from
 * the service container on first attach, started on attach and stopped on detach.
 */
public final class MainActivitySearchBarView extends FrameLayout {

    private final EditText textView;
    private final ImageView searchView;
    private final View actionsView;
    private final View submitView;
    private final View clearView;
    private final View loadingView;
    private final View barView;
    private final View tabsView;
    private final View homeView;
    private final TextView musicView;
    private final TextView downloadView;
    private final TextView favoriteView;
    /**
     * Lazy, so the listeners, attach and the screen all see one presenter. It is built on the
     * first call, which may be a user event before attach.
     */
    private final Lazy presenter = LazyKt.lazy(() -> createPresenter());

    public MainActivitySearchBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.main_activity_search_bar_view, this);
        textView = findViewById(R.id.main_activity_search_bar_view_text);
        searchView = findViewById(R.id.main_activity_search_bar_view_search);
        actionsView = findViewById(R.id.main_activity_search_bar_view_actions);
        submitView = findViewById(R.id.main_activity_search_bar_view_submit);
        clearView = findViewById(R.id.main_activity_search_bar_view_clear);
        loadingView = findViewById(R.id.main_activity_search_bar_view_loading);
        barView = findViewById(R.id.main_activity_search_bar_view_bar);
        tabsView = findViewById(R.id.main_activity_search_bar_view_tabs);
        homeView = findViewById(R.id.main_activity_search_bar_view_home);
        musicView = findViewById(R.id.main_activity_search_bar_view_music);
        downloadView = findViewById(R.id.main_activity_search_bar_view_download);
        favoriteView = findViewById(R.id.main_activity_search_bar_view_favorite);

        // Each control click goes straight to the presenter. The tabs' selected look changes only
        // through selectSection, not here.
        searchView.setOnClickListener(v -> getPresenter().onSearchOpened());
        submitView.setOnClickListener(v -> getPresenter().onSearchSubmitted());
        clearView.setOnClickListener(v -> getPresenter().onSearchClosed());
        // Each tab passes its own LibrarySection.
        musicView.setOnClickListener(v -> getPresenter().onBottomBarSectionSelected(LibrarySection.MUSIC));
        downloadView.setOnClickListener(v -> getPresenter().onBottomBarSectionSelected(LibrarySection.DOWNLOAD));
        favoriteView.setOnClickListener(v -> getPresenter().onBottomBarSectionSelected(LibrarySection.FAVORITE));
        // Only the keyboard's search key submits. Any other editor action returns false, so the
        // field handles it as it normally would.
        textView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            getPresenter().onSearchSubmitted();
            return true;
        });
        textView.setOnFocusChangeListener((v, hasFocus) -> {
            // The home panel shows while the field is in use; the presenter follows the same flag.
            homeView.setVisibility(ViewUtils.INSTANCE.toVisibility(hasFocus));
            getPresenter().onSearchStateChanged();
        });
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including setText from setSearchText, and the presenter
                // then reads the new text through getSearchText.
                getPresenter().onSearchTextChanged();
            }
        });
    }

    private MainPresenter getPresenter() {
        return (MainPresenter) presenter.getValue();
    }

    /**
     * Maps a section to its tab. Any section other than DOWNLOAD or FAVORITE, MUSIC included, gets
     * the music tab.
     */
    private TextView getTab(LibrarySection section) {
        switch (section) {
            case DOWNLOAD:
                return downloadView;
            case FAVORITE:
                return favoriteView;
            default:
                return musicView;
        }
    }

    private MainScreen createScreen() {
        return new MainScreen() {
            @Override
            public String getSearchText() {
                // Read from the field on every call. Nothing is cached.
                return textView.getText().toString();
            }

            @Override
            public void setSearchText(String text) {
                // Leaves the text alone when it is already there, so the watcher does not run twice.
                if (!text.equals(getSearchText())) {
                    textView.setText(text);
                    // The cursor moves to the end so typing continues after the set text. For
                    // "abc" the selection is 3.
                    textView.setSelection(text.length());
                }
            }

            @Override
            public boolean isSearchActive() {
                // Focus decides whether a search is active, so clearing the focus ends it.
                return textView.hasFocus();
            }

            @Override
            public void hideKeyboard() {
                // Hides the keyboard through the field's window token, which exists only while the
                // bar is attached.
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(textView.getWindowToken(), 0);
            }

            // The presenter lays the screen out with the next five calls (home panel, results, main
            // content, empty states); other views of the main screen show those, so the bar stays as it is.
            @Override
            public void showHome() {
            }

            @Override
            public void showSearchResults() {
            }

            @Override
            public void showMainContent() {
            }

            @Override
            public void showSearchEmptyState() {
            }

            @Override
            public void showEmptyView() {
            }

            @Override
            public void showBottomBar() {
                // Only ever made visible. Nothing in this view hides the tabs again.
                tabsView.setVisibility(VISIBLE);
            }

            @Override
            public void showSearchBar() {
                // Only ever made visible. Nothing in this view hides the bar again.
                barView.setVisibility(VISIBLE);
            }

            @Override
            public void selectSection(LibrarySection section) {
                // Each tab's selected flag comes from the section. MUSIC, DOWNLOAD or FAVORITE
                // selects exactly one tab, and any other section selects none.
                musicView.setSelected(section == LibrarySection.MUSIC);
                downloadView.setSelected(section == LibrarySection.DOWNLOAD);
                favoriteView.setSelected(section == LibrarySection.FAVORITE);
            }

            @Override
            public void setSectionBadge(LibrarySection section, int primaryColor, int accentColor, boolean visible) {
                // The badge is shown through the tab's text colour: the accent colour when
                // visible, the primary colour otherwise. For example, DOWNLOAD with visible true
                // colours the download tab with accentColor.
                getTab(section).setTextColor(visible ? accentColor : primaryColor);
            }

            @Override
            public void openSection(LibrarySection section) {
                // Opening a section takes the same presenter path as a tab click.
                getPresenter().onBottomBarSectionSelected(section);
            }

            @Override
            public void setBackgroundColor(int color) {
                // Qualified so it calls the FrameLayout method rather than this interface method
                // of the same name.
                MainActivitySearchBarView.this.setBackgroundColor(color);
            }

            @Override
            public void setPrimaryColor(int color) {
                textView.setTextColor(color);
                // The search icon takes the primary colour, which setSearchBadge may then replace
                // with the accent colour.
                searchView.setColorFilter(color);
            }

            @Override
            public void setAccentColor(int color) {
                // The accent colour is used only for the hint.
                textView.setHintTextColor(color);
            }

            @Override
            public void setLoadingVisible(boolean visible) {
                loadingView.setVisibility(ViewUtils.INSTANCE.toVisibility(visible));
            }

            @Override
            public void setClearButtonVisible(boolean visible) {
                // Visibility of the clear control, which closes the search when tapped.
                clearView.setVisibility(ViewUtils.INSTANCE.toVisibility(visible));
            }

            @Override
            public void setSearchResultsVisible(boolean visible) {
                // The search-results flag drives the visibility of the submit control.
                submitView.setVisibility(ViewUtils.INSTANCE.toVisibility(visible));
            }

            @Override
            public void setSearchBadge(int accentColor, boolean visible) {
                // With visible false the icon keeps its current tint. Only setPrimaryColor gives
                // it the primary colour again.
                if (visible) {
                    searchView.setColorFilter(accentColor);
                }
            }

            @Override
            public void setFabVisible(boolean visible) {
                // The fab flag drives the visibility of the whole actions group.
                actionsView.setVisibility(ViewUtils.INSTANCE.toVisibility(visible));
            }

            @Override
            public void setSectionEnabled(LibrarySection section, boolean enabled) {
                // A disabled tab does not deliver clicks, so the presenter gets no selection from
                // it.
                getTab(section).setEnabled(enabled);
            }

            @Override
            public void clearSearchResults() {
                // Leaves the field, which closes the suggestions and the home panel.
                textView.clearFocus();
            }
        };
    }

    private MainPresenter createPresenter() {
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        // Only reached through the lazy field, so there is one presenter, and one screen, per
        // view.
        return new MainPresenterImpl(
                createScreen(),
                accessor.getAnalyticsEventManager(),
                accessor.getDownloadManager(),
                accessor.getFavoriteManager(),
                accessor.getPlaylistsView(),
                accessor.getLibrarySearchController(),
                accessor.getSectionNavigator(),
                accessor.getOnBoardingManager(),
                accessor.getAppConfig(),
                accessor.getSearchController(),
                accessor.getSplashPolicy(),
                accessor.getSuggestionSource(),
                accessor.getThemeManager(),
                accessor.getPlayerState()
        );
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On first attach this may be what creates the presenter.
        getPresenter().onStart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // onStop runs before super, so the presenter stops while the views are still attached.
        getPresenter().onStop();
        super.onDetachedFromWindow();
    }
}
