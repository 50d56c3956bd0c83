/*
 * Wraps an anonymous TypeReference instance in a Firebase Component declared under the
 * TypeReference class.
 */
package app.reflect;

import com.google.firebase.components.Component;

public class TypeTokenFactory {

    public static Component<?> createToken() {
        return Component.of(
                new TypeReference() {
                }, TypeReference.class
        );
    }
}
