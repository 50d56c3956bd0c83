/*
 * Supplies a fresh AudioAttributes.Builder on API 21 and up, and null below, as a Kotlin function
 * object.
 */
package app.player;

import android.media.AudioAttributes;
import android.os.Build;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AudioAttributesBuilderProvider extends Lambda<AudioAttributes.Builder> implements Function0<AudioAttributes.Builder>
{
    /**
     * A single shared instance, passed to LazyKt.lazy so that at most one builder is made per lazy
     * holder.
     */
    public static final AudioAttributesBuilderProvider INSTANCE = new AudioAttributesBuilderProvider();

    AudioAttributesBuilderProvider()
    {
        // The 0 passed to the base class matches invoke(), which takes no arguments.
        super(0);
    }

    @Override
    public final AudioAttributes.Builder invoke()
    {
        return Build.VERSION.SDK_INT >= 21 ? new AudioAttributes.Builder() : null;
    }
}
