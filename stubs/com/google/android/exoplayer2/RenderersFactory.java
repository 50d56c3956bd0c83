// Stand-in for ExoPlayer 2's renderers factory interface (com.google.android.exoplayer2.RenderersFactory), part of a small stand-in for ExoPlayer (not served by any
// registry here): no media engine, only the members the project uses.
package com.google.android.exoplayer2;

/**
 * Empty; ExoPlayer's declares createRenderers.
 */
public interface RenderersFactory {
}
