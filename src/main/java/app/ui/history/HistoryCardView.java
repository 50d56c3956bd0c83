/*
 * Inflates the history card layout and hands a HistoryPresenter a HistoryScreen that drives the
 * icon tint, the header, the subtitle and four title slots. The slots are shown either as a list
 * or as an empty message. A tap on the card and a tap on the clear button are forwarded through
 * the lazily built presenter. Window attach and detach become onStart and onStop outside edit
 * mode. Slot positions run from 0 to 3, matching the four ids in the layout.
 */
package app.ui.history;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.zalnelia.android.apps.music.R;

import app.factory.ServiceLocator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import ui.util.RecyclerViewUtils;

/**
 * History card: how many musics were played and the titles of the latest ones. Tapping it opens
 * the history section. A presenter drives it while the view is attached to a window.
 */
public final class HistoryCardView extends FrameLayout {

    private final View rootView;
    private final ImageView icon;
    private final TextView subtitle;
    private final TextView header;
    private final View items;
    private final TextView empty;
    /**
     * Fixed slots for the latest titles, indexed 0 to 3; a position of 4 or more throws
     * ArrayIndexOutOfBoundsException in the screen setters.
     */
    private final TextView[] itemTitles;
    /**
     * The presenter is typed by the VideoItem interface of this package and is created at most
     * once per view.
     */
    private final Lazy<VideoItem> presenterLazy;

    public HistoryCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.rootView = RecyclerViewUtils.INSTANCE.inflateView(this, R.layout.main_activity_history_card_view);
        this.icon = findView(R.id.main_activity_history_card_view_icon);
        this.subtitle = findView(R.id.main_activity_history_card_view_subtitle);
        this.header = findView(R.id.main_activity_history_card_view_header);
        this.items = findView(R.id.main_activity_history_card_view_items);
        this.empty = findView(R.id.main_activity_history_card_view_empty);
        this.itemTitles = new TextView[]{
                findView(R.id.main_activity_history_card_view_item_0),
                findView(R.id.main_activity_history_card_view_item_1),
                findView(R.id.main_activity_history_card_view_item_2),
                findView(R.id.main_activity_history_card_view_item_3)
        };
        // Built on first attach, once the view is complete.
        this.presenterLazy = LazyKt.lazy(() -> HistoryCardView.this.createPresenter());
        // A tap anywhere on the inflated root counts as a history tap, unless a child such as the
        // clear button takes the touch first.
        this.rootView.setOnClickListener(view -> getPresenter().onHistoryClick());
        // The clear button is looked up only here to attach its listener; it is not kept as a
        // field.
        findView(R.id.main_activity_history_card_view_clear).setOnClickListener(view -> getPresenter().onClearHistory());
    }

    public HistoryCardView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask means attrs is null; bit 4 means defStyleAttr is 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T findView(@IdRes int id) {
        return (T) this.rootView.findViewById(id);
    }

    private HistoryScreen createScreen() {
        return new HistoryScreen() {
            @Override
            public void setIconRes(int iconRes) {
                // The int is used directly as a colour for the tint list and is not resolved as a
                // resource id.
                icon.setImageTintList(ColorStateList.valueOf(iconRes));
            }

            @Override
            public void setItemVisible(int position, boolean visible) {
                // Hides a slot with GONE, so the slots below it move up instead of leaving a gap.
                itemTitles[position].setVisibility(visible ? View.VISIBLE : View.GONE);
            }

            @Override
            public void setItemTitle(int position, String title) {
                itemTitles[position].setText(title);
            }

            @Override
            public void setSubtitle(String s) {
                subtitle.setText(s);
            }

            @Override
            public void setHeader(String headerText) {
                header.setText(headerText);
            }

            @Override
            public void setColor(int color) {
                // Only the header takes this colour; the subtitle and the slot titles keep the
                // colours from the layout.
                header.setTextColor(color);
            }

            @Override
            public void showThumbnails() {
                // Always shows exactly one of the item list and the empty message, never both and
                // never neither.
                items.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
            }

            @Override
            public void showEmpty() {
                items.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
            }

            @Override
            public int getItemCount() {
                // Always 4, the array length, so the presenter can cap how many titles it fills.
                return itemTitles.length;
            }
        };
    }

    private VideoItem createPresenter() {
        ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        // Each first use builds a new HistoryPresenter from seven ServiceLocator dependencies,
        // with the screen first.
        return new HistoryPresenter(
                createScreen(),
                accessor.getAnalyticsEventManager(),
                accessor.getHistoryManager(),
                accessor.getSectionNavigator(),
                accessor.getMusicRepository(),
                accessor.getThemeManager(),
                accessor.getThumbnailManager()
        );
    }

    private VideoItem getPresenter() {
        return this.presenterLazy.getValue();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skipped in the layout preview, which keeps the presenter and its ServiceLocator
        // dependencies unbuilt there.
        if (!isInEditMode()) {
            getPresenter().onStart();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!isInEditMode()) {
            // The same presenter stays cached, so a later attach calls onStart on it again.
            getPresenter().onStop();
        }
    }
}
