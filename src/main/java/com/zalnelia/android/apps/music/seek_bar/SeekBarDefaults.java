/*
 * Declares an empty final class with no members in the seek bar package.
 */
package com.zalnelia.android.apps.music.seek_bar;

public final class SeekBarDefaults {
}
