// Stand-in for ExoPlayer 2's extractors factory interface (com.google.android.exoplayer2.extractor.ExtractorsFactory), part of a small stand-in for ExoPlayer (not served by any
// registry here): no media engine, only the members the project uses.
package com.google.android.exoplayer2.extractor;

/**
 * Empty; ExoPlayer's declares createExtractors.
 */
public interface ExtractorsFactory {
}
