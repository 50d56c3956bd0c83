/*
 * Holds three playback settings (repeat-one, shuffle and volume) in SharedPreferences and reads
 * them lazily on the first getter or setter call. Each setter loads first and returns early when
 * the value is unchanged. Otherwise it saves all three keys and notifies that setting's own
 * listener list. Each add method ignores a listener that is already registered.
 */
package app.audio3;

import android.content.SharedPreferences;

import app.audio.api.PlaybackParameters;

import java.util.ArrayList;
import java.util.Iterator;

public final class PersistedPlaybackSettings implements PlaybackParameters {

	public static final Companion companion = new Companion();
	private final ArrayList<RepeatOneListener> repeatListeners;
	private boolean loaded;
	private boolean repeatOne;
	private final SharedPreferences preferences;
	private boolean shuffle;
	private final ArrayList<ShuffleListener> shuffleListeners;
	/**
	 * 1.0f until a stored value is loaded; repeatOne and shuffle start as false.
	 */
	private float volumePercent;
	private final ArrayList<VolumeListener> volumeListeners;

	public PersistedPlaybackSettings(SharedPreferences sharedPreferences) {
		this.preferences = sharedPreferences;
		this.repeatListeners = new ArrayList<>();
		this.shuffleListeners = new ArrayList<>();
		this.volumeListeners = new ArrayList<>();
		this.volumePercent = 1.0f;
	}

	/**
	 * Runs once per instance; when a key is missing the constructor default in the field is kept.
	 */
	private final void loadState() {
		if (loaded) {
			return;
		}
		repeatOne = preferences.getBoolean("repeat_one", repeatOne);
		shuffle = preferences.getBoolean("shuffle", shuffle);
		volumePercent = preferences.getFloat("volume_percent", volumePercent);
		loaded = true;
	}

	/**
	 * All three keys are rewritten together on every change; apply() writes them asynchronously.
	 */
	private final void saveState() {
		preferences.edit().putBoolean("repeat_one", repeatOne)
				.putBoolean("shuffle", shuffle)
				.putFloat("volume_percent", volumePercent).apply();
	}

	@Override
	public void addVolumeListener(VolumeListener volumeListener) {
		if (volumeListeners.contains(volumeListener)) {
			return;
		}
		volumeListeners.add(volumeListener);
	}

	@Override
	public void addRepeatOneListener(RepeatOneListener repeatOneListener) {
		if (repeatListeners.contains(repeatOneListener)) {
			return;
		}
		repeatListeners.add(repeatOneListener);
	}

	@Override
	public void removeShuffleListener(ShuffleListener shuffleListener) {
		shuffleListeners.remove(shuffleListener);
	}

	@Override
	public void setShuffle(boolean shuffle) {
		loadState();
		// An unchanged value causes no save and no events, so listeners hear only real changes.
		if (this.shuffle == shuffle) {
			return;
		}
		this.shuffle = shuffle;
		saveState();
		Iterator<ShuffleListener> it = shuffleListeners.iterator();
		while (it.hasNext()) {
			((ShuffleListener) it.next()).onShuffleChanged();
		}
	}

	@Override
	public boolean isShuffle() {
		loadState();
		return shuffle;
	}

	@Override
	public boolean isRepeatOne() {
		loadState();
		return repeatOne;
	}

	@Override
	public void addShuffleListener(ShuffleListener shuffleListener) {
		if (shuffleListeners.contains(shuffleListener)) {
			return;
		}
		shuffleListeners.add(shuffleListener);
	}

	@Override
	public void setVolume(float volume) {
		loadState();
		// Exact float comparison: setting 0.5f when 0.5f is stored skips the save and the
		// notifications.
		if (volumePercent == volume) {
			return;
		}
		volumePercent = volume;
		saveState();
		Iterator<VolumeListener> it = volumeListeners.iterator();
		while (it.hasNext()) {
			((VolumeListener) it.next()).onVolumeChanged();
		}
	}

	@Override
	public void removeRepeatOneListener(RepeatOneListener repeatOneListener) {
		repeatListeners.remove(repeatOneListener);
	}

	@Override
	public float getVolume() {
		loadState();
		return volumePercent;
	}

	@Override
	public void removeVolumeListener(VolumeListener volumeListener) {
		volumeListeners.remove(volumeListener);
	}

	@Override
	public void setRepeatOne(boolean repeatOne) {
		loadState();
		// Same early return as the other setters, so a repeated value triggers no write.
		if (this.repeatOne == repeatOne) {
			return;
		}
		this.repeatOne = repeatOne;
		saveState();
		Iterator<RepeatOneListener> it = repeatListeners.iterator();
		while (it.hasNext()) {
			((RepeatOneListener) it.next()).onRepeatOneChanged();
		}
	}

	public static final class Companion {

		private Companion() {
		}
	}
}
