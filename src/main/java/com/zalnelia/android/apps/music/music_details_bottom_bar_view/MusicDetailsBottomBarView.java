/*
 * Bottom player bar that inflates its layout, finds its child views and sends play, pause, seek,
 * close, next and previous input to one UserAction. That action is created lazily on first use.
 * Outside the layout editor it is a PlayerPresenter built from ServiceLocator services, and it
 * gets a Renderer that writes player state back into these views. In the editor it is an
 * EmptyUserAction. Window attach and detach are passed on to the action, so the presenter's
 * lifetime follows the view's time in a window.
 */
package com.zalnelia.android.apps.music.music_details_bottom_bar_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnelia.android.apps.music.R;
import com.zalnelia.android.apps.music.seek_bar.SeekBar;

import app.factory.ServiceLocator;

import bottombar.Renderer;
import bottombar.UserAction;

import kotlin.Lazy;
import kotlin.LazyKt;

import player.ui.PlayerPresenter;

import ui.util.PointerIconUtils;
import ui.util.ViewUtils;

/**
 * Touch listeners handle play and pause directly, without a performClick override, so the
 * accessibility lint is suppressed.
 */
@SuppressLint("ClickableViewAccessibility")
public final class MusicDetailsBottomBarView extends FrameLayout {

    /**
     * Deferred until the first getValue, which comes after the constructor has assigned every view
     * field the Renderer writes to. It also keeps ServiceLocator untouched while the view is only
     * being constructed. The presenter is built once and shared by all listeners.
     */
    private final Lazy<UserAction> userActionLazy = LazyKt.lazy(
            () -> provideUserAction()
    );

    private final View root;

    private final View container;
    private final ImageView playPauseBackground;
    private final ImageView playPauseBackgroundEdge;
    private final View playView;
    private final ImageView playImage;
    private final View pauseView;
    private final ImageView pauseImage;
    private final View loaderView;

    private final TextView audioLabel;
    private final TextView audioTitle;
    private final TextView currentTime;
    private final TextView duration;

    private final SeekBar seekBar;

    private final ImageView closeButton;
    private final ImageView nextButton;
    private final ImageView previousButton;

    public MusicDetailsBottomBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicDetailsBottomBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Passing this as the parent attaches the inflated layout to this view and returns this
        // view, so findChildView searches the inflated children.
        root = View.inflate(context, R.layout.music_details_bottom_bar_view, this);

        container = findChildView(R.id.music_details_bottom_bar_view_container);

        playPauseBackgroundEdge = findChildView(R.id.music_details_bottom_bar_view_play_pause_background_edge);
        playPauseBackground = findChildView(R.id.music_details_bottom_bar_view_play_pause_background);
        playView = findChildView(R.id.music_details_bottom_bar_view_play);
        playImage = findChildView(R.id.music_details_bottom_bar_view_play_image);
        pauseView = findChildView(R.id.music_details_bottom_bar_view_pause);
        pauseImage = findChildView(R.id.music_details_bottom_bar_view_pause_image);
        loaderView = findChildView(R.id.music_details_bottom_bar_view_loader);

        audioLabel = findChildView(R.id.music_details_bottom_bar_view_audio_label);
        audioTitle = findChildView(R.id.music_details_bottom_bar_view_audio_title);
        currentTime = findChildView(R.id.music_details_bottom_bar_view_current_time);
        duration = findChildView(R.id.music_details_bottom_bar_view_duration);

        seekBar = findChildView(R.id.music_details_bottom_bar_view_seek_bar);

        closeButton = findChildView(R.id.music_details_bottom_bar_view_close);
        nextButton = findChildView(R.id.music_details_bottom_bar_view_next);
        previousButton = findChildView(R.id.music_details_bottom_bar_view_previous);

        // Play and pause take raw touch listeners rather than click listeners, so the press and
        // the release reach the action as separate calls.
        PointerIconUtils.INSTANCE.setHandPointer(playView).setOnTouchListener(this::handlePlayTouch);
        PointerIconUtils.INSTANCE.setHandPointer(pauseView).setOnTouchListener(this::handlePauseTouch);
        seekBar.setListener(createSeekListener());
        PointerIconUtils.INSTANCE.setHandPointer(closeButton).setOnClickListener(this::handleCloseClick);
        PointerIconUtils.INSTANCE.setHandPointer(nextButton).setOnClickListener(view -> getUserAction().onNextClick());
        PointerIconUtils.INSTANCE.setHandPointer(previousButton).setOnClickListener(view -> getUserAction().onPreviousClick());
    }

    /**
     * Only DOWN and UP are forwarded; other actions return false. If onPlayDown returns false,
     * Android sends no more events of that gesture to the view, so onPlayReleased is not called
     * for it.
     */
    private boolean handlePlayTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return getUserAction().onPlayDown();
            case MotionEvent.ACTION_UP:
                // Passes whether the finger was lifted inside the view, which tells a real release
                // apart from one dragged off the button.
                return getUserAction().onPlayReleased(ViewUtils.INSTANCE.isTouchInside(view, event));
            default:
                return false;
        }
    }

    private boolean handlePauseTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return getUserAction().onPauseDown();
            case MotionEvent.ACTION_UP:
                return getUserAction().onPauseReleased(ViewUtils.INSTANCE.isTouchInside(view, event));
            default:
                return false;
        }
    }

    private void handleCloseClick(View view) {
        getUserAction().onCloseClick();
    }

    private UserAction provideUserAction() {
        return createUserAction();
    }

    private UserAction getUserAction() {
        return userActionLazy.getValue();
    }

    /**
     * Unchecked cast to whatever type the caller assigns to. A mismatch fails with
     * ClassCastException at that assignment, and an unknown id yields null.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T findChildView(int id) {
        return (T) root.findViewById(id);
    }

    /**
     * Renderer through which the PlayerPresenter pushes state into these views; setColor tints all
     * secondary elements at once.
     */
    private Renderer createRenderer() {
        // setColor tints the play and pause icons, the label, both times and the three buttons.
        // The title, seek bar colours and play/pause backgrounds have setters of their own.
        return new Renderer() {
            @Override
            public void setColor(int color) {
                playImage.setColorFilter(color);
                pauseImage.setColorFilter(color);
                audioLabel.setTextColor(color);
                currentTime.setTextColor(color);
                duration.setTextColor(color);
                closeButton.setColorFilter(color);
                nextButton.setColorFilter(color);
                previousButton.setColorFilter(color);
            }

            @Override
            public void setAudioTitleColor(int color) {
                audioTitle.setTextColor(color);
            }

            @Override
            public void setPlayVisible(boolean visible) {
                playView.setVisibility(ViewUtils.INSTANCE.toVisibility(visible));
            }

            @Override
            public void setAudioTitle(String title) {
                audioTitle.setText(title);
            }

            @Override
            public void setLoaderVisible(boolean visible) {
                loaderView.setVisibility(ViewUtils.INSTANCE.toVisibility(visible));
            }

            @Override
            public void setBarColor(int color) {
                seekBar.setBarColor(color);
            }

            @Override
            public void setPauseVisible(boolean visible) {
                pauseView.setVisibility(ViewUtils.INSTANCE.toVisibility(visible));
            }

            @Override
            public void setVisible(boolean visible) {
                // Hides or shows the whole bar, not just one child.
                MusicDetailsBottomBarView.this.setVisibility(ViewUtils.INSTANCE.toVisibility(visible));
            }

            @Override
            public void setBarBufferColor(int color) {
                seekBar.setBarBufferColor(color);
            }

            @Override
            public void setBackgroundColor(int color) {
               container.setBackgroundColor(color);
            }

            @Override
            public void setDuration(String label) {
                duration.setText(label);
            }

            @Override
            public void setCurrentTime(String label) {
                currentTime.setText(label);
            }

            @Override
            public void setValue(float value) {
                seekBar.setValue(value);
            }

            @Override
            public void setBufferValue(float value) {
                seekBar.setBufferValue(value);
            }

            @Override
            public void setPlayPauseEdgeTint(int color) {
                playPauseBackgroundEdge.setColorFilter(color);
            }

            @Override
            public void setPlayPauseBackgroundTint(int color) {
                playPauseBackground.setColorFilter(color);
            }
        };
    }

    private SeekBar.SeekBarListener createSeekListener() {
        // Every seek bar value change goes straight to onSeek; the pressed state is ignored.
        return new SeekBar.SeekBarListener() {
            @Override
            public void onValueChanged(SeekBar view, float value) {
                getUserAction().onSeek(value);
            }

            @Override
            public void onPressedChanged(SeekBar view, boolean pressed) {
                // Do Nothing
            }
        };
    }

    private UserAction createUserAction() {
        // In the layout editor ServiceLocator is not used, so a no-op action is returned.
        if (isInEditMode()) {
            return new EmptyUserAction();
        }
        ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        // The presenter receives a Renderer bound to this view. Because creation runs only once
        // through the lazy field, one Renderer and one presenter exist per view.
        return new PlayerPresenter(
                createRenderer(),
                accessor.getPlayerProvider().getPlayer(),
                accessor.getBottomBarVisibility(),
                accessor.getMusicRepository(),
                accessor.getThemeManager(),
                accessor.getScheduler()
        );
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Called after super, so the view is fully attached when the action starts.
        getUserAction().onAttached();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Called before super, so the action stops while the view is still attached.
        getUserAction().onDetached();
        super.onDetachedFromWindow();
    }

}
