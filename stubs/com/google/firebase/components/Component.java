// Stand-in for Firebase's component description (com.google.firebase.components.Component): a name,
// the dependencies it declares and the factory that builds its instance.
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Component<T> {

    private final String name;
    private final List<Dependency> dependencies;
    private final ComponentFactory<T> factory;

    private Component(String name, List<Dependency> dependencies, ComponentFactory<T> factory) {
        this.name = name;
        this.dependencies = Collections.unmodifiableList(dependencies);
        this.factory = factory;
    }

    public String getName() {
        return name;
    }

    public ComponentFactory<T> getFactory() {
        return factory;
    }

    public Component<T> withFactory(ComponentFactory<T> factory) {
        return new Component<>(name, dependencies, factory);
    }

    public static <T> Builder<T> builder(Class<T> anInterface) {
        // The interface is not recorded here, unlike the real builder, which keeps it as a
        // provided interface.
        return new Builder<>();
    }

    public static <T> Builder<T> intoSetBuilder(Class<T> anInterface) {
        // This is the same as builder here, while the real one marks the component as a set
        // contribution.
        return new Builder<>();
    }

    public static <T> Component<T> intoSet(T value, Class<T> anInterface) {
        return Component.<T>intoSetBuilder(anInterface).factory(c -> value).build();
    }

    @SafeVarargs
    public static <T> Component<T> of(T instance, Class<T> anInterface, Class<? super T>... additionalInterfaces) {
        return Component.<T>builder(anInterface).factory(c -> instance).build();
    }

    public static final class Builder<T> {

        private final List<Dependency> dependencies = new ArrayList<>();
        private ComponentFactory<T> factory;

        private Builder() {
        }

        public Builder<T> add(Dependency dependency) {
            dependencies.add(dependency);
            return this;
        }

        public Builder<T> factory(ComponentFactory<T> value) {
            factory = value;
            return this;
        }

        public Component<T> build() {
            if (factory == null) {
                throw new IllegalStateException("Missing required property: factory.");
            }
            return new Component<>(null, new ArrayList<>(dependencies), factory);
        }
    }
}
