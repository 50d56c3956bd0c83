/*
 * Inflates the export settings row, wires its switch and two buttons to the presenter, and lets
 * the presenter drive the widgets through an anonymous ExportScreen. User input flows from the
 * view to ExportPresenterContract, and state flows back through the ExportScreen setters. The
 * presenter is built from ServiceLocator on first access, which is the first attach or the first
 * click. It is started in onAttachedToWindow and stopped in onDetachedFromWindow.
 */
package app.export;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.zalnelia.android.apps.music.R;

import app.factory.ServiceLocator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Export settings row: a switch that prepares or deletes the export of the downloads, its progress,
 * and buttons to prepare it again or copy it to the Movies folder. Its presenter is built on first
 * use and listens only while the view is attached to a window.
 */
public final class ExportItemView extends FrameLayout {

    private final View contentView;
    private final CardView cardView;
    private final SwitchCompat exportSwitch;
    private final ProgressBar progressView;
    private final TextView musicProgressView;
    private final TextView folderPathView;
    private final Button resetButton;
    private final Button saveButton;
    private final TextView videoProgressView;
    /**
     * Kotlin lazy: createPresenter runs once, on the first getValue, so no ServiceLocator
     * dependency is touched while the view is only being inflated.
     */
    private final Lazy presenter = LazyKt.lazy(() -> createPresenter());
    /**
     * Kept as a field so that setSwitchChecked can remove and restore this same instance. A
     * checked switch asks the presenter to start the export, an unchecked one to stop it.
     */
    private final CompoundButton.OnCheckedChangeListener switchListener = (button, isChecked) -> {
        if (isChecked) {
            getPresenter().onStartExportRequested();
        } else {
            getPresenter().onStopExportRequested();
        }
    };

    public ExportItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Because this view is passed as root, the layout is attached under this FrameLayout and
        // inflate returns that root, so contentView is this view.
        contentView = View.inflate(context, R.layout.settings_export_row_view, this);
        cardView = contentView.findViewById(R.id.settings_export_row_view_card);
        exportSwitch = contentView.findViewById(R.id.settings_export_row_view_switch);
        progressView = contentView.findViewById(R.id.settings_export_row_view_progress);
        musicProgressView = contentView.findViewById(R.id.settings_export_row_view_music_progress);
        folderPathView = contentView.findViewById(R.id.settings_export_row_view_folder_path);
        resetButton = contentView.findViewById(R.id.settings_export_row_view_reset);
        saveButton = contentView.findViewById(R.id.settings_export_row_view_save);
        videoProgressView = contentView.findViewById(R.id.settings_export_row_view_video_progress);
        // The listeners are set only after every widget field is assigned, because the handlers
        // reach those fields and the lazy presenter.
        exportSwitch.setOnCheckedChangeListener(switchListener);
        resetButton.setOnClickListener(v -> getPresenter().onResetExportRequested());
        saveButton.setOnClickListener(v -> getPresenter().onSaveToMoviesRequested());
    }

    /**
     * Bit 0x2 of mask means attrs was omitted and bit 0x4 that defStyleAttr was, so they take
     * null and 0.
     */
    public ExportItemView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // For example, mask 0x6 gives (context, null, 0), the same as the one-argument
        // constructor; bits other than 0x2 and 0x4 are ignored.
        this(context, (mask & 0x2) != 0 ? null : attrs, (mask & 0x4) != 0 ? 0 : defStyleAttr);
    }

    public ExportItemView(Context context) {
        this(context, null, 0);
    }

    public ExportItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The first call from anywhere triggers createPresenter; later calls return the same instance.
     */
    private ExportPresenterContract getPresenter() {
        return (ExportPresenterContract) presenter.getValue();
    }

    /**
     * Each setter writes straight to widgets found in the constructor; the presenter holds the
     * logic and this screen only displays it.
     */
    private ExportScreen createScreen() {
        return new ExportScreen() {
            @Override
            public void setAccentColor(int accentColor) {
                // Both action buttons share the accent colour.
                resetButton.setTextColor(accentColor);
                saveButton.setTextColor(accentColor);
            }

            @Override
            public void setBackgroundColor(int backgroundColor) {
                cardView.setCardBackgroundColor(backgroundColor);
            }

            @Override
            public void setTextColor(int textColor) {
                exportSwitch.setTextColor(textColor);
                musicProgressView.setTextColor(textColor);
                folderPathView.setTextColor(textColor);
                videoProgressView.setTextColor(textColor);
            }

            @Override
            public void setExporting(boolean isExporting) {
                // GONE rather than INVISIBLE, so the bar takes no space when no export is running.
                progressView.setVisibility(isExporting ? View.VISIBLE : View.GONE);
            }

            @Override
            public void setSwitchChecked(boolean isChecked) {
                // The listener is detached so that showing the state does not count as a user action.
                exportSwitch.setOnCheckedChangeListener(null);
                exportSwitch.setChecked(isChecked);
                exportSwitch.setOnCheckedChangeListener(switchListener);
            }

            @Override
            public void setVideoEnabled(boolean isEnabled) {
                // Video enablement controls the save-to-Movies button, music enablement controls
                // the music progress label, and playlist enablement controls the reset button.
                saveButton.setEnabled(isEnabled);
            }

            @Override
            public void setMusicEnabled(boolean isEnabled) {
                musicProgressView.setEnabled(isEnabled);
            }

            @Override
            public void setPlaylistEnabled(boolean isEnabled) {
                resetButton.setEnabled(isEnabled);
            }

            @Override
            public void setVideoProgressLabel(String progressText) {
                videoProgressView.setText(progressText);
            }

            @Override
            public void setMusicProgressLabel(String progressText) {
                musicProgressView.setText(progressText);
            }

            @Override
            public void setFolderPath(String folderPath) {
                folderPathView.setText(folderPath);
            }
        };
    }

    private ExportPresenterContract createPresenter() {
        // Every dependency is read from the global accessor when the presenter is created, so
        // ServiceLocator must be ready before the first attach or click.
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        return new ExportPresenter(
                createScreen(),
                accessor.getPermissionManager(),
                accessor.getStorageExport(),
                accessor.getThemeManager(),
                accessor.getClock(),
                accessor.getToaster()
        );
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // super runs first, so the presenter starts only once the view is attached.
        getPresenter().onStart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The mirror of attach: the presenter stops before super, so it stops updating the widgets
        // before detaching finishes.
        getPresenter().onStop();
        super.onDetachedFromWindow();
    }
}
