/*
 * Search suggestion row. Its presenter sends query text, a cursor index and colours through a
 * screen object. The view stores these in fields and rebuilds a two-colour SpannableString after
 * every change. The presenter is created lazily with the screen and ServiceLocator dependencies,
 * started on attach and stopped on detach. setSuggestion passes the suggestion to the presenter
 * through onSuggestionClicked.
 */
package app.search.suggestion;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnelia.android.apps.music.R;

import app.factory.ServiceLocator;

import kotlin.Lazy;
import kotlin.LazyKt;

import search.suggest.SearchSuggestion;

/**
 * Row for one search suggestion: the typed part in the primary colour and the completion in the
 * accent colour. A tap searches the suggestion; the arrow opens the search with it.
 */
public final class SuggestionItemView extends FrameLayout {

    @NonNull
    private final TextView textView;
    @NonNull
    private final ImageView openView;
    @NonNull
    private final Lazy presenter = LazyKt.lazy(() -> createPresenter());

    /**
     * Both colours start as the TextView's inflated text colour, so the text looks uniform until
     * the presenter sends colours.
     */
    private int primaryColor;
    private int accentColor;
    @Nullable
    private String query;
    /**
     * Count of leading characters drawn in the primary colour. render clamps it to the query
     * length, so any int is accepted.
     */
    private int indexCursor;

    public SuggestionItemView(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final View contentView = View.inflate(context, R.layout.search_suggestion_row_view, this);
        textView = contentView.findViewById(R.id.search_suggestion_row_view_text);
        openView = contentView.findViewById(R.id.search_suggestion_row_view_open);
        primaryColor = textView.getCurrentTextColor();
        accentColor = primaryColor;
        textView.setOnClickListener(v -> getPresenter().onSubmit());
        openView.setOnClickListener(v -> getPresenter().onSuggestionOpened());
    }

    public SuggestionItemView(@NonNull final Context context) {
        this(context, null, 0);
    }

    public SuggestionItemView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setSuggestion(@NonNull final SearchSuggestion suggestion) {
        getPresenter().onSuggestionClicked(suggestion);
    }

    private SuggestionPresenter getPresenter() {
        return (SuggestionPresenter) presenter.getValue();
    }

    /**
     * Characters before indexCursor take the primary colour, the rest the accent colour.
     */
    private void render() {
        // There is nothing to draw until setQuery has supplied text. Colour changes made before
        // that are only stored.
        if (query == null) {
            return;
        }
        // Example: query "rock" with indexCursor 2 draws "ro" in primary and "ck" in accent. An
        // indexCursor of -3 clamps to 0; 10 clamps to 4.
        final int cursor = Math.max(0, Math.min(indexCursor, query.length()));
        final SpannableString text = new SpannableString(query);
        text.setSpan(new ForegroundColorSpan(primaryColor), 0, cursor, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(accentColor), cursor, query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
    }

    @NonNull
    private SuggestionView createScreen() {
        return new SuggestionView() {
            @Override
            public void setPrimaryColor(final int color) {
                // The primary colour also tints the open arrow, and the text is then redrawn with
                // it.
                primaryColor = color;
                openView.setColorFilter(color);
                render();
            }

            @Override
            public void setAccentColor(final int color) {
                accentColor = color;
                render();
            }

            @Override
            public void setQuery(final String newQuery, final int newIndexCursor) {
                // Query and cursor are stored together before a single render, so the spans never
                // combine a new query with an old cursor.
                query = newQuery;
                indexCursor = newIndexCursor;
                render();
            }
        };
    }

    @NonNull
    private SuggestionPresenter createPresenter() {
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        // Each row builds its own presenter from the static ServiceLocator.accessor.
        return new SuggestionPresenterImpl(
                createScreen(),
                accessor.getPlaylistsView(),
                accessor.getSearchController(),
                accessor.getThemeManager()
        );
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // super runs first, so the presenter starts on an attached view.
        getPresenter().onStart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The presenter stops before super detaches the view; reattaching starts the same
        // presenter again.
        getPresenter().onStop();
        super.onDetachedFromWindow();
    }
}
