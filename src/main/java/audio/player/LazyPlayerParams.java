package audio.player;

import kotlin.jvm.internal.Lambda;

import q2.e_2;

/**
 * Supplies the default audio attribute builder on first access of the lazy value.
 */
final class LazyPlayerParams extends Lambda<e_2.e_3> implements ej.a_2<e_2.e_3> {

    public static final LazyPlayerParams INSTANCE = new LazyPlayerParams();

    LazyPlayerParams() {
        // Zero is the arity of the wrapped no-argument function.
        super(0);
    }

    public final e_2.e_3 d() {
        return new e_2.e_3();
    }

}
