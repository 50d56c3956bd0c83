/*
 * Supplies a new ExoPlayer AudioAttributes.Builder each time it is invoked, as a shared
 * no-argument function for a Kotlin lazy value.
 */
package audio.player;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.google.android.exoplayer2.audio.AudioAttributes;

final class LazyPlayerParams extends Lambda<AudioAttributes.Builder> implements Function0<AudioAttributes.Builder> {

    public static final LazyPlayerParams INSTANCE = new LazyPlayerParams();

    LazyPlayerParams() {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
    }

    public final AudioAttributes.Builder invoke() {
        return new AudioAttributes.Builder();
    }

}
