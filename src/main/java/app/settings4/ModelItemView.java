/*
 * Import settings row. It inflates its layout, sends import taps to a lazily built presenter, and
 * gives that presenter a screen object for colours, enabled state and progress text. The presenter
 * receives the screen, the class-wide importer and the theme manager. Attach starts it and detach
 * stops it. Because the importer is static, every row instance, including rebuilt ones, talks to
 * the same ImportController.
 */
package app.settings4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zalnelia.android.apps.music.R;

import app.factory.ServiceLocator;
import app.ui.importer.ImportController;
import app.ui.importer.StorageImportFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Backup import settings row: an import button and the import progress, in the theme's colours.
 * Its presenter is built on first use and listens only while the view is attached.
 */
public final class ModelItemView extends FrameLayout {

    /**
     * The container has no slot for the importer, so the rows share one, and an import keeps its
     * progress when a row is rebuilt.
     */
    private static final Lazy<ImportController> IMPORTER =
            LazyKt.lazy(() -> new StorageImportFactory().createImporter());

    private final CardView cardView;
    private final TextView titleView;
    private final TextView progressView;
    private final TextView importView;
    /**
     * Built on the first getPresenter call. The constructor only registers a listener, so creation
     * waits for a tap or an attach.
     */
    private final Lazy presenter = LazyKt.lazy(() -> createPresenter());

    public ModelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A null context fails here with a Kotlin null-check exception.
        Intrinsics.checkNotNullParameter(context, "context");
        final View contentView = View.inflate(context, R.layout.settings_import_row_view, this);
        cardView = contentView.findViewById(R.id.settings_import_row_view_card);
        titleView = contentView.findViewById(R.id.settings_import_row_view_title);
        progressView = contentView.findViewById(R.id.settings_import_row_view_progress);
        importView = contentView.findViewById(R.id.settings_import_row_view_import);
        importView.setOnClickListener(v -> getPresenter().onImportRequested());
    }

    /**
     * Bit 0x2 of mask means attrs was omitted and bit 0x4 that defStyleAttr was, so they take
     * null and 0.
     */
    public ModelItemView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Example: mask 0x6 yields (context, null, 0). Mask 0x2 drops attrs but keeps
        // defStyleAttr.
        this(context, (mask & 0x2) != 0 ? null : attrs, (mask & 0x4) != 0 ? 0 : defStyleAttr);
    }

    public ModelItemView(Context context) {
        this(context, null, 0);
    }

    public ModelItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private SettingsPresenter getPresenter() {
        return (SettingsPresenter) presenter.getValue();
    }

    private SettingsView createScreen() {
        return new SettingsView() {
            @Override
            public void setAccentColor(int color) {
                importView.setTextColor(color);
            }

            @Override
            public void setBackgroundColor(int color) {
                cardView.setCardBackgroundColor(color);
            }

            @Override
            public void setTextColor(int color) {
                titleView.setTextColor(color);
                progressView.setTextColor(color);
            }

            @Override
            public void setImportEnabled(boolean enabled) {
                importView.setEnabled(enabled);
                // A disabled button is also faded to 40% opacity; enabling it restores full
                // opacity.
                importView.setAlpha(enabled ? 1f : 0.4f);
            }

            @Override
            public void setProgressText(String text) {
                progressView.setText(text);
            }
        };
    }

    private SettingsPresenter createPresenter() {
        // IMPORTER.getValue creates the shared importer the first time any row asks for it.
        return new ThemeStoragePresenter(
                createScreen(),
                IMPORTER.getValue(),
                ServiceLocator.accessor.getThemeManager()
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
        // Stops before super detaches the view. A later attach restarts the same presenter.
        getPresenter().onStop();
        super.onDetachedFromWindow();
    }
}
