// Stand-in for ExoPlayer 2's subtitle cue type (com.google.android.exoplayer2.text.Cue), part of a small stand-in for ExoPlayer (not served by any
// registry here): no media engine, only the members the project uses.
package com.google.android.exoplayer2.text;

public final class Cue {

    public final float size;

    private Cue(float size) {
        this.size = size;
    }

    /**
     * Copies only size; ExoPlayer's builder carries text, position and every other field.
     */
    public Builder buildUpon() {
        return new Builder(this);
    }

    public static final class Builder {

        private final float size;

        private Builder(Cue cue) {
            size = cue.size;
        }

        // Nothing reads a cue's line here: the stand-in renders no subtitles.
        public Builder setLine(float line, int lineType) {
            return this;
        }

        public Cue build() {
            return new Cue(size);
        }
    }
}
