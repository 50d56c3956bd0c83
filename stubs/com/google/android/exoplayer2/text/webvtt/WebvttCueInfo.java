// Stand-in for ExoPlayer 2's WebVTT cue with its time range (com.google.android.exoplayer2.text.webvtt.WebvttCueInfo), part of a small stand-in for
// ExoPlayer (not served by any registry here): no media engine, only the members the project uses.
package com.google.android.exoplayer2.text.webvtt;

import com.google.android.exoplayer2.text.Cue;

public final class WebvttCueInfo {

    public final Cue cue;
    public final long startTimeUs;
    public final long endTimeUs;

    public WebvttCueInfo(Cue cue, long startTimeUs, long endTimeUs) {
        this.cue = cue;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }
}
