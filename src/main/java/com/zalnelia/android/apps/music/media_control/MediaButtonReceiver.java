/*
 * Turns media-button broadcasts into commands on the player fetched from the service locator.
 * onReceive drops any intent whose action is not the media-button action, then hands the intent
 * and the player to one shared KeyEventHandler. The handler reads the key event, ignores anything
 * but key-down, and checks a static timestamp of the last press to spot a double press. For the
 * play/pause-style keys, it pauses when playing; otherwise a double press skips to the next track
 * and a single press resumes.
 */
package com.zalnelia.android.apps.music.media_control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import app.audio3.Player;
import app.factory.ServiceLocator;

public final class MediaButtonReceiver extends BroadcastReceiver {
  /**
   * Time of the previous key-down in milliseconds, static so it outlives any single receiver
   * instance; it starts at 0, so the first press gives a huge gap and never counts as a double
   * press.
   */
  private static long lastKeyTime;
  public static final KeyEventHandler keyEventHandler = new KeyEventHandler();

  @Override
  public void onReceive(Context context, Intent intent) {
    if (!Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) return;
    Player player = ServiceLocator.accessor.getPlayerProvider()
            .getPlayer();
    keyEventHandler.handleMediaButtonEvent(intent, player);
  }

  public static final class KeyEventHandler {
    private KeyEventHandler() {}

    public final void handleMediaButtonEvent(Intent mediaButtonEvent, Player player) {
      KeyEvent keyEvent = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
      // Only key-down is acted on, so a press-and-release pair sends one command rather than two.
      if (keyEvent == null || keyEvent.getAction() != KeyEvent.ACTION_DOWN) return;
      long now = System.currentTimeMillis();
      // Presses at 1000 ms and 1300 ms give 300, which is under 500, so the second counts as a
      // double press.
      long timeDif = now - lastKeyTime;
      // A second press within 500 ms counts as a double press and skips to the next track
      boolean doubleKey = timeDif < 500L;
      // This is stored before the switch, so every key-down (stop, next and unhandled codes
      // included) restarts the double-press window.
      lastKeyTime = now;
      switch (keyEvent.getKeyCode()) {
        case KeyEvent.KEYCODE_HEADSETHOOK:
          // A double press only skips when the player is not playing at the second press, since
          // the playing check comes first.
          if (player.isPlaying()) {
            player.pause();
          } else if (doubleKey) {
            player.getQueue()
                    .next();
          } else {
            player.resume();
          }
          break;
        case KeyEvent.KEYCODE_MEDIA_PLAY:
          if (player.isPlaying()) {
            player.pause();
            break;
          }
          if (doubleKey) {
            player.getQueue()
                    .next();
            break;
          }
          player.resume();
          break;
        case KeyEvent.KEYCODE_MEDIA_PAUSE:
          if (player.isPlaying()) {
            player.pause();
            break;
          }
          if (doubleKey) {
            player.getQueue()
                    .next();
            break;
          }
          player.resume();
          break;
        case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
          if (player.isPlaying()) {
            player.pause();
          } else if (doubleKey) {
            player.getQueue()
                    .next();
          } else {
            player.resume();
          }
          break;
        case KeyEvent.KEYCODE_MEDIA_STOP:
          player.stop();
          break;
        case KeyEvent.KEYCODE_MEDIA_NEXT:
          player.getQueue()
                  .next();
          break;
        case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
          player.getQueue()
                  .previous();
          break;
        default:
          break;
      }
    }
  }
}
