/*
 * Keeps one equalizer state (an enabled flag, per-band levels and a preamp or bass boost level),
 * sends every change to a list of processor equalizers and stores it in SharedPreferences. The
 * state is read lazily: the state getters and setters first call loadState, which reads the
 * preferences once and replays the stored levels to the processors. Setting a band or preamp level
 * turns the controller on if needed, then saves, then pushes the value to each processor. Events
 * raised by any processor reach this controller's own listeners through one forwarding listener
 * attached in the constructor.
 */
package app.audio3;

import android.content.SharedPreferences;

import app.audio.api.Equalizer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class AudioEffectsController implements Equalizer {

	public static final Companion companion = new Companion();
	/**
	 * Band index to level; it holds only bands that were set or loaded, so getBandLevel falls back
	 * to a default for the others.
	 */
	private final HashMap<Integer, Float> bandLevels;
	private float bassBoostLevel;
	private boolean bassBoostEnabled;
	private boolean enabled;
	private final ArrayList<EqualizerListener> listeners;
	private boolean loaded;
	private final List<Equalizer> processors;
	private final SharedPreferences preferences;

	public AudioEffectsController(List<? extends Equalizer> effectProcessors, SharedPreferences sharedPreferences) {
		this.processors = (List<Equalizer>) effectProcessors;
		this.preferences = sharedPreferences;
		this.bandLevels = new HashMap<>();
		this.listeners = new ArrayList<>();

		// One listener forwards change events of every processor to this controller's listeners.
		EqualizerListener forwardingListener = createListener();
		Iterator<? extends Equalizer> it = effectProcessors.iterator();
		while (it.hasNext()) {
			((Equalizer) it.next()).addListener(forwardingListener);
		}
	}

	/**
	 * Static accessor that returns the live listener list itself, not a copy.
	 */
	public static final /* synthetic */ ArrayList getListeners(AudioEffectsController audioEffectsController) {
		return audioEffectsController.listeners;
	}

	/**
	 * The listener list is read when an event fires, so listeners added after construction also
	 * receive forwarded events.
	 */
	private final EqualizerListener createListener() {
		return new EqualizerListener() {

			@Override
			public void onChanged() {
				Iterator<EqualizerListener> it = listeners.iterator();
				while (it.hasNext()) {
					((EqualizerListener) it.next()).onChanged();
				}
			}
		};
	}

	/**
	 * The loaded flag makes this read the preferences at most once per instance. When a key is
	 * absent the current field value is kept as the default, for example enabled stays false on
	 * first use.
	 */
	private final void loadState() {
		if (loaded) {
			return;
		}
		loaded = true;
		enabled = preferences.getBoolean("active", enabled);
		bassBoostEnabled = preferences.getBoolean("bass_boost_active", bassBoostEnabled);
		bassBoostLevel = preferences.getFloat("bass_boost_level", bassBoostLevel);
		// Bass boost is pushed on load when the stored bass_boost_active flag says it was set.
		for (Equalizer equalizer : processors) {
			if (bassBoostEnabled) {
				equalizer.setPreampLevel(bassBoostLevel);
			}
		}
		// Band levels are stored as a JSON object keyed by the band index as text, for example
		// {"0":0.7,"3":0.25}; each entry is cached and also sent to every processor.
		String string = preferences.getString("equalizer_band_index_to_level", null);
		if (string != null) {
			try {
				JSONObject json = new JSONObject(string);
				Iterator<String> keys = json.keys();
				while (keys.hasNext()) {
					String bandIndexString = keys.next();
					// A key that is not an integer throws NumberFormatException, which this method
					// does not catch.
					int parseInt = Integer.parseInt(bandIndexString);
					float level = (float) json.getDouble(bandIndexString);
					bandLevels.put(Integer.valueOf(parseInt), Float.valueOf(level));
					for (Equalizer processor : processors) {
						processor.setBandLevel(parseInt, level);
					}
				}
			} catch (JSONException e) {
				// Malformed JSON reaches the caller as an unchecked exception from whichever
				// public call triggered the load.
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * Every save rewrites all four keys in one editor; apply() writes them asynchronously.
	 */
	private final void saveState() {
		JSONObject json = new JSONObject();
		try {
			for (Map.Entry<Integer, Float> entry : bandLevels.entrySet()) {
				json.put(String.valueOf(entry.getKey().intValue()), entry.getValue());
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		preferences.edit().putBoolean("active", enabled)
				.putBoolean("bass_boost_active", bassBoostEnabled)
				.putFloat("bass_boost_level", bassBoostLevel)
				.putString("equalizer_band_index_to_level", json.toString()).apply();
	}

	/**
	 * Besides returning the stored flag, this sets the flag again on any processor whose own flag
	 * differs, bringing it back in line.
	 */
	@Override
	public boolean isEnabled() {
		loadState();
		boolean enabled = this.enabled;
		for (Equalizer equalizer : processors) {
			if (equalizer.isEnabled() != enabled) {
				equalizer.setEnabled(enabled);
			}
		}
		return enabled;
	}

	@Override
	public void removeListener(EqualizerListener equalizerListener) {
		listeners.remove(equalizerListener);
	}

	@Override
	public void setEnabled(boolean enabled) {
		loadState();
		this.enabled = enabled;
		saveState();
		for (Equalizer equalizer : processors) {
			equalizer.setEnabled(enabled);
		}
	}

	@Override
	public void setBandLevel(int band, float level) {
		loadState();
		// Changing a band turns the equalizer on if it was off; setEnabled saves and pushes the
		// flag to all processors before the band is applied.
		if (!isEnabled()) {
			setEnabled(true);
		}
		bandLevels.put(band, level);
		saveState();
		for (Equalizer equalizer : processors) {
			equalizer.setBandLevel(band, level);
		}
	}

	@Override
	public void addListener(EqualizerListener equalizerListener) {
		if (!listeners.contains(equalizerListener)) {
			listeners.add(equalizerListener);
		}
	}

	@Override
	public float getBandLevel(int band) {
		loadState();
		if (!bandLevels.containsKey(band)) {
			// A band that was never set or loaded reports 0.5f.
			return 0.5f;
		}
		// MapsKt.getValue throws on a missing key; the containsKey check above prevents that here.
		return ((Number) MapsKt.getValue(bandLevels, band)).floatValue();
	}

	@Override
	public void setPreampLevel(float level) {
		loadState();
		if (!isEnabled()) {
			setEnabled(true);
		}
		for (Equalizer equalizer : processors) {
			equalizer.setPreampLevel(level);
		}
		// The level is recorded after it is pushed, and bassBoostEnabled becomes true, so a later
		// loadState replays this level to the processors.
		bassBoostLevel = level;
		bassBoostEnabled = true;
		saveState();
	}

	/**
	 * Public way to force the lazy load, so stored levels reach the processors before any getter
	 * or setter runs.
	 */
	public final void ensureLoaded() {
		loadState();
	}

	public static final class Companion {

		private Companion() {
		}
	}
}
