// Stand-in for ExoPlayer 2's subtitle interface (com.google.android.exoplayer2.text.Subtitle), part of a small stand-in for ExoPlayer (not served by any
// registry here): no media engine, only the members the project uses.
package com.google.android.exoplayer2.text;

import java.util.List;

public interface Subtitle {

    int getNextEventTimeIndex(long timeUs);

    int getEventTimeCount();

    long getEventTime(int index);

    List<Cue> getCues(long timeUs);
}
