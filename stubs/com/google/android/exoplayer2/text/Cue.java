// Stand-in for ExoPlayer 2's subtitle cue type (com.google.android.exoplayer2.text.Cue), part of a small stand-in for ExoPlayer (not served by any
// registry here): no media engine, only the members the project uses.
package com.google.android.exoplayer2.text;

public final class Cue {

    public final float line;
    public final int lineType;
    public final float size;

    private Cue(float line, int lineType, float size) {
        this.line = line;
        this.lineType = lineType;
        this.size = size;
    }

    public Builder buildUpon() {
        return new Builder(this);
    }

    public static final class Builder {

        private float line;
        private int lineType;
        private final float size;

        private Builder(Cue cue) {
            line = cue.line;
            lineType = cue.lineType;
            size = cue.size;
        }

        public Builder setLine(float line, int lineType) {
            this.line = line;
            this.lineType = lineType;
            return this;
        }

        public Cue build() {
            return new Cue(line, lineType, size);
        }
    }
}
