/*
 * Base class whose anonymous subclasses record one generic type argument when they are
 * constructed; getType reads it back.
 */
package app.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures the generic type argument of an anonymous subclass, which Java keeps at runtime in the
 * subclass's generic supertype. A raw subclass captures Object.
 */
public abstract class TypeReference<T> {

    private final Type type;

    protected TypeReference() {
        final Type superclass = getClass().getGenericSuperclass();
        // For new TypeReference<List<String>>() {} the generic superclass is
        // TypeReference<List<String>>, so argument 0 is List<String>. Only the first argument is
        // kept.
        if (superclass instanceof ParameterizedType) {
            type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        } else {
            type = Object.class;
        }
    }

    public final Type getType() {
        return type;
    }
}
