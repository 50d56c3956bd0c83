// Stand-in for ExoPlayer 2's device info type (com.google.android.exoplayer2.DeviceInfo), part of a small stand-in for ExoPlayer (not served by any
// registry here): no media engine, only the members the project uses.
package com.google.android.exoplayer2;

public final class DeviceInfo {
    private DeviceInfo() {
    }
}
