// Stand-in for ExoPlayer 2's default extractors factory (com.google.android.exoplayer2.extractor.DefaultExtractorsFactory), part of a small stand-in for ExoPlayer (not served by any
// registry here): no media engine, only the members the project uses.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
    /**
     * Creates no extractors; ExoPlayer's builds container parsers.
     */
    public DefaultExtractorsFactory() {
    }
}
