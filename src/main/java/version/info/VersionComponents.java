/*
 * Helpers that contribute LibraryVersion entries to the Firebase component set that
 * UserAgentPublisher collects. An entry is either a fixed name and version, or a version computed
 * from the Android Context when the component is created.
 */
package version.info;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.platforminfo.LibraryVersion;

public class VersionComponents {

    public static Component<?> createValueComponent(String name, String version) {
        return Component.intoSet(LibraryVersion.create(name, version), LibraryVersion.class);
    }

    public static Component<?> createContextComponent(
            String name, ContextValueProvider<Context> provider) {
        // Declaring Context as required makes the container pass it to the factory. The provider
        // runs when the component is created, not when it is registered.
        return Component.intoSetBuilder(LibraryVersion.class)
                .add(Dependency.required(Context.class))
                .factory(c -> VersionComponents.resolveContextComponent(name, provider, c))
                .build();
    }

    private static LibraryVersion resolveContextComponent(
            String name, ContextValueProvider<Context> provider, ComponentContainer container) {
        final String resolvedVersion = provider.provide(container.get(Context.class));
        return LibraryVersion.create(name, resolvedVersion);
    }

    public interface ContextValueProvider<T> {
        String provide(T input);
    }
}
