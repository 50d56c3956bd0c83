package app.reflect;

import k6.d_2;

public class TypeTokenFactory {

    public static d_2<?> createToken() {
        // The anonymous subclass keeps its generic supertype at runtime, which a plain instance
        // would not.
        return d_2.j(
                new TypeReference() {
                }, TypeReference.class
        );
    }
}
