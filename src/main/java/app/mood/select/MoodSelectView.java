/*
 * Inflates the card layout, keeps its icon and title, and hands a MoodScreen over them to a
 * MoodPresenterImpl built lazily from ServiceLocator.accessor. setMainActivityMood feeds the mood
 * to the presenter, which sets icon, title and theme color through the screen, and a tap calls
 * onSave. onStart and onStop follow attach and detach.
 */
package app.mood.select;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnelia.android.apps.music.R;

import app.factory.ServiceLocator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import mood.MoodItem;

import ui.util.RecyclerViewUtils;

/**
 * Card of one mood: its icon and title, tinted from the theme. Tapping it opens the mood's
 * playlist. A presenter listens to the theme while the view is attached to a window.
 */
public final class MoodSelectView extends FrameLayout {

    private final View rootView;
    private final ImageView icon;
    private final TextView title;
    private final Lazy<MoodPresenter> presenterLazy;

    public MoodSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.rootView = RecyclerViewUtils.INSTANCE.inflateView(this, R.layout.main_activity_mood_card_view);
        this.icon = findView(R.id.main_activity_mood_card_view_icon);
        this.title = findView(R.id.main_activity_mood_card_view_title);
        // Built on first use, once the view is complete.
        this.presenterLazy = LazyKt.lazy(() -> MoodSelectView.this.createPresenter());
        // The first tap builds the presenter if no other call has.
        this.rootView.setOnClickListener(view -> getPresenter().onSave());
    }

    public MoodSelectView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask means attrs is null; bit 4 means defStyleAttr is 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Shows the given mood; a tap then opens it.
     */
    public void setMainActivityMood(@NonNull MoodItem mood) {
        // Works before attach too: the lazy builds the presenter on this call if needed.
        getPresenter().setMood(mood);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T findView(@IdRes int id) {
        // Unchecked cast: a mismatched view type fails with a ClassCastException where the result
        // is assigned.
        return (T) this.rootView.findViewById(id);
    }

    private MoodScreen createScreen() {
        return new MoodScreen() {
            @Override
            public void setThemeColor(int color) {
                // Only the title takes the theme color; the icon keeps its own colors.
                title.setTextColor(color);
            }

            @Override
            public void setMoodIcon(int iconRes) {
                icon.setImageResource(iconRes);
            }

            @Override
            public void setMoodTitle(@Nullable String moodTitle) {
                // A null title shows empty text.
                title.setText(moodTitle);
            }
        };
    }

    private MoodPresenter createPresenter() {
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        // ServiceLocator.accessor must be set by now, as its getters are read here.
        return new MoodPresenterImpl(
                createScreen(),
                accessor.getAnalyticsEventManager(),
                accessor.getPlaylistsView(),
                accessor.getThemeManager()
        );
    }

    private MoodPresenter getPresenter() {
        return presenterLazy.getValue();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onStart follows super here and onStop comes before super below, so the presenter's
        // started span lies inside the attached span.
        getPresenter().onStart();
    }

    @Override
    protected void onDetachedFromWindow() {
        getPresenter().onStop();
        super.onDetachedFromWindow();
    }
}
