/*
 * Holds an ordered list of URL strings with a current position, and drives the media source of one
 * AudioPlayer. When the first addItem, next or previous selects an item, the source is stopped and
 * given that item's URI. A currentIndex of -1 means nothing is selected. There are three listener
 * lists: playback listeners hear position changes, queue listeners hear content changes, and start
 * listeners hear only an empty queue receiving its first item through addItem. next and previous
 * wrap around at the ends and follow the repeat-one flag from PlaybackParameters.
 */
package app.audio3;

import app.audio.api.PlaybackParameters;
import app.audio.api.Playlist;
import app.audio.slot.AudioPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class DefaultPlayQueue implements Playlist {

	private final AudioPlayer audioPlayerSlot;
	private final ArrayList<QueueStartListener> queueStartListeners;
	private final ArrayList<PlaybackEventListener> indexListeners;
	private final ArrayList<Playlist.QueueChangeListener> contentListeners;
	/**
	 * -1 when nothing is selected; the first addItem sets it to 0 and clear sets it back to -1.
	 */
	private int currentIndex;
	private final ArrayList<String> queueUrls;
	private final PlaybackParameters parameters;

	public DefaultPlayQueue(AudioPlayer audioPlayerOneSlot, PlaybackParameters parameters) {
		audioPlayerSlot = audioPlayerOneSlot;
		this.parameters = parameters;
		queueUrls = new ArrayList<>();
		indexListeners = new ArrayList<>();
		contentListeners = new ArrayList<>();
		queueStartListeners = new ArrayList<>();
		currentIndex = -1;
	}

	@Override
	public void addItem(String url) {
		// Emptiness is checked before the add, so playback starts only when the queue goes from
		// zero items to one.
		boolean isEmpty = queueUrls.isEmpty();
		queueUrls.add(url);
		if (isEmpty) {
			// The first item of an empty queue starts playing right away.
			currentIndex = 0;
			// Order: stop the source, point it at the new URI, then notify start listeners, then
			// playback listeners.
			audioPlayerSlot.getMediaSource().stop();
			audioPlayerSlot.getMediaSource().setUri(queueUrls.get(currentIndex));
			Iterator<QueueStartListener> it = queueStartListeners.iterator();
			while (it.hasNext()) {
				((QueueStartListener) it.next()).onQueueStarted();
			}
			Iterator<PlaybackEventListener> it2 = indexListeners.iterator();
			while (it2.hasNext()) {
				((PlaybackEventListener) it2.next()).onPlaybackEvent();
			}
		}
		// Queue listeners hear every add, including the first.
		Iterator<Playlist.QueueChangeListener> it3 = contentListeners.iterator();
		while (it3.hasNext()) {
			((Playlist.QueueChangeListener) it3.next()).onQueueChanged();
		}
	}

	@Override
	public int getItemCount() {
		return queueUrls.size();
	}

	@Override
	public int getCurrentIndex() {
		return currentIndex;
	}

	@Override
	public void addPlaybackListener(PlaybackEventListener playbackEventListener) {
		if (indexListeners.contains(playbackEventListener)) {
			return;
		}
		indexListeners.add(playbackEventListener);
	}

	@Override
	public String getCurrentItem() {
		// Returns null rather than throwing when nothing is selected or the index lies past the
		// end, for example after setCurrentIndex is given an out-of-range value.
		if (currentIndex < 0 || queueUrls.size() <= currentIndex) {
			return null;
		}
		return queueUrls.get(currentIndex);
	}

	@Override
	public void trimToCurrent() {
		if (currentIndex < 0) {
			return;
		}
		String urlAtCurrentIndex = queueUrls.get(currentIndex);
		currentIndex = 0;
		queueUrls.clear();
		queueUrls.add(urlAtCurrentIndex);
		Iterator<Playlist.QueueChangeListener> it = contentListeners.iterator();
		while (it.hasNext()) {
			((Playlist.QueueChangeListener) it.next()).onQueueChanged();
		}
	}

	@Override
	public void removeQueueListener(Playlist.QueueChangeListener queueChangeListener) {
		contentListeners.remove(queueChangeListener);
	}

	@Override
	public void addQueueListener(Playlist.QueueChangeListener queueChangeListener) {
		if (contentListeners.contains(queueChangeListener)) {
			return;
		}
		contentListeners.add(queueChangeListener);
	}

	@Override
	public void removePlaybackListener(PlaybackEventListener playbackEventListener) {
		indexListeners.remove(playbackEventListener);
	}

	@Override
	public boolean isEmpty() {
		return queueUrls.isEmpty();
	}

	@Override
	public List<String> getItems() {
		// Returns a copy, so changes to the returned list do not reach the queue.
		return new ArrayList<>(queueUrls);
	}

	/**
	 * Appends without touching currentIndex or the media source, so filling an empty queue this
	 * way starts no playback and leaves the index at -1.
	 */
	public void addUrls(List<String> list) {
		queueUrls.addAll(list);
		Iterator<Playlist.QueueChangeListener> it = contentListeners.iterator();
		while (it.hasNext()) {
			((Playlist.QueueChangeListener) it.next()).onQueueChanged();
		}
	}

	public final void addQueueStartListener(QueueStartListener queueStartListener) {
		if (queueStartListeners.contains(queueStartListener)) {
			return;
		}
		queueStartListeners.add(queueStartListener);
	}

	/**
	 * Stops the source before emptying the list; both listener lists are told, since the position
	 * and the content both change.
	 */
	public void clear() {
		audioPlayerSlot.getMediaSource().stop();
		queueUrls.clear();
		currentIndex = -1;
		Iterator<PlaybackEventListener> it = indexListeners.iterator();
		while (it.hasNext()) {
			((PlaybackEventListener) it.next()).onPlaybackEvent();
		}
		Iterator<Playlist.QueueChangeListener> it2 = contentListeners.iterator();
		while (it2.hasNext()) {
			((Playlist.QueueChangeListener) it2.next()).onQueueChanged();
		}
	}

	/**
	 * Only the index and playback listeners change: the media source is not pointed at the new
	 * item and the index is not bounds-checked.
	 */
	public final void setCurrentIndex(int index) {
		if (currentIndex == index) {
			return;
		}
		currentIndex = index;
		Iterator<PlaybackEventListener> it = indexListeners.iterator();
		while (it.hasNext()) {
			((PlaybackEventListener) it.next()).onPlaybackEvent();
		}
	}

	@Override
	public void next() {
		// With index -1 (nothing selected) or an empty queue, next does nothing.
		if (currentIndex >= 0 && !queueUrls.isEmpty()) {
			// With repeat-one the current item is played again.
			if (!parameters.isRepeatOne()) {
				// Wraps to the start: with 3 items at index 2, i becomes 3, which is not below 3,
				// so the index resets to 0.
				int i = currentIndex + 1;
				currentIndex = i;
				if (i >= queueUrls.size()) {
					currentIndex = 0;
				}
			}
			// Under repeat-one the index stays put, but the source is still stopped and given the
			// same URI again.
			audioPlayerSlot.getMediaSource().stop();
			audioPlayerSlot.getMediaSource().setUri(queueUrls.get(currentIndex));
			Iterator<PlaybackEventListener> it = indexListeners.iterator();
			while (it.hasNext()) {
				((PlaybackEventListener) it.next()).onPlaybackEvent();
			}
		}
	}

	/**
	 * The current item stays selected by looking up its URL after the shuffle; with duplicate URLs
	 * indexOf returns the first match, which may be another slot holding the same URL.
	 */
	public void shuffleQueue() {
		if (currentIndex < 0) {
			// With no selection the list is shuffled and returns at once, without notifying queue
			// listeners.
			Collections.shuffle(queueUrls);
			return;
		}
		String urlAtCurrentIndex = queueUrls.get(currentIndex);
		Collections.shuffle(queueUrls);
		currentIndex = queueUrls.indexOf(urlAtCurrentIndex);
		Iterator<Playlist.QueueChangeListener> it = contentListeners.iterator();
		while (it.hasNext()) {
			((Playlist.QueueChangeListener) it.next()).onQueueChanged();
		}
	}

	@Override
	public void previous() {
		if (currentIndex >= 0 && !queueUrls.isEmpty()) {
			if (!parameters.isRepeatOne()) {
				int i = currentIndex - 1;
				currentIndex = i;
				// Wraps to the end: at index 0 with 4 items, i is -1, so the index becomes 3.
				if (i < 0) {
					currentIndex = queueUrls.size() - 1;
				}
			}
			audioPlayerSlot.getMediaSource().stop();
			audioPlayerSlot.getMediaSource().setUri(queueUrls.get(currentIndex));
			Iterator<PlaybackEventListener> it = indexListeners.iterator();
			while (it.hasNext()) {
				((PlaybackEventListener) it.next()).onPlaybackEvent();
			}
		}
	}

	/**
	 * Raised only by addItem, when the queue goes from empty to one item.
	 */
	public interface QueueStartListener {

		void onQueueStarted();
	}
}
