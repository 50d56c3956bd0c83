// Stand-in for ExoPlayer 2's player view (com.google.android.exoplayer2.ui.StyledPlayerView), part of a
// small stand-in for ExoPlayer (not served by any
// registry here): no media engine, only the members the project uses.
// It is an empty FrameLayout that holds its player and settings; it shows no video and no controls.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class StyledPlayerView extends FrameLayout {

    private Player player;
    private boolean useController = true;
    private boolean keepContentOnPlayerReset;
    private int resizeMode;

    public StyledPlayerView(Context context) {
        this(context, null);
    }

    public StyledPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StyledPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Player getPlayer() {
        return player;
    }

    /**
     * Only stores the player, whereas ExoPlayer's view attaches its video output and controls to
     * it and checks the main thread.
     */
    public void setPlayer(Player player) {
        this.player = player;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
    }

    public void setKeepContentOnPlayerReset(boolean keepContentOnPlayerReset) {
        this.keepContentOnPlayerReset = keepContentOnPlayerReset;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }
}
