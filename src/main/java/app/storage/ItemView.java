/*
 * Storage row view. It inflates its layout and gives a presenter a StorageScreen that writes into
 * the title, the size text and the card. The presenter is built lazily with the download manager,
 * file size formatter and theme manager from ServiceLocator. It is started on attach and stopped
 * on detach. Every int method of the screen sets a colour, whatever its name.
 */
package app.storage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zalnelia.android.apps.music.R;

import app.factory.ServiceLocator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Storage settings row: shows the total size of the downloads in the theme's colours. Its presenter
 * is built on first use and listens only while the view is attached to a window.
 */
public final class ItemView extends FrameLayout {

    private final View contentView;
    private final CardView cardView;
    private final TextView titleView;
    private final TextView sizeView;
    private final Lazy presenter = LazyKt.lazy(() -> createPresenter());

    public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        contentView = View.inflate(context, R.layout.settings_storage_row_view, this);
        cardView = contentView.findViewById(R.id.settings_storage_row_view_card);
        titleView = contentView.findViewById(R.id.settings_storage_row_view_title);
        sizeView = contentView.findViewById(R.id.settings_storage_row_view_size);
    }

    /**
     * Bit 0x2 of mask means attrs was omitted and bit 0x4 that defStyleAttr was, so they take
     * null and 0.
     */
    public ItemView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Example: mask 0x4 with attrs a yields (context, a, 0).
        this(context, (mask & 0x2) != 0 ? null : attrs, (mask & 0x4) != 0 ? 0 : defStyleAttr);
    }

    public ItemView(Context context) {
        this(context, null, 0);
    }

    public ItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private Presenter getPresenter() {
        return (Presenter) presenter.getValue();
    }

    private StorageScreen createScreen() {
        return new StorageScreen() {
            @Override
            public void showSize(String str) {
                // Only the size text is set from a string; the title's text is never set here.
                sizeView.setText(str);
            }

            @Override
            public void showCount(int i) {
                // The int becomes the title's text colour, not a number shown to the user.
                titleView.setTextColor(i);
            }

            @Override
            public void showUsage(int i) {
                // The int becomes the size text's colour.
                sizeView.setTextColor(i);
            }

            @Override
            public void showLimit(int i) {
                // The int becomes the card's background colour.
                cardView.setCardBackgroundColor(i);
            }
        };
    }

    private Presenter createPresenter() {
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        // Each row builds its own presenter, and nothing starts until attach.
        return new StoragePresenter(
                createScreen(),
                accessor.getDownloadManager(),
                accessor.getFileSizeFormatter(),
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
        // Stops before super detaches the view. Reattaching restarts the same presenter.
        getPresenter().onStop();
        super.onDetachedFromWindow();
    }
}
