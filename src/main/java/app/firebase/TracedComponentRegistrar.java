/*
 * Rewrites a registrar's component list so that each named component's factory runs inside a trace
 * section labelled with that name. Unnamed components pass through unchanged, and the output keeps
 * the registrar's order, one entry per input component.
 */
package app.firebase;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.tracing.FirebaseTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * Will trace the instantiation of each named component.
 */
public class TracedComponentRegistrar implements ComponentRegistrarProcessor {

    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar registrar) {
        List<Component<?>> tracedComponents = new ArrayList<>();

        for (Component<?> component : registrar.getComponents()) {
            final String componentName = component.getName();
            if (componentName != null) {
                // Holding the component as a raw Component lets withFactory take a factory that
                // returns Object; the lambda captures the unwrapped component, so its own factory
                // still does the creation.
                final Component original = component;
                final Component<?> tracedComponent = original.withFactory(container -> runTraced(componentName, original, container));
                tracedComponents.add(tracedComponent);
            } else {
                tracedComponents.add(component);
            }
        }

        return tracedComponents;
    }

    private static Object runTraced(String componentName, Component c, ComponentContainer container) {
        Object instance;
        try {
            // popTrace sits in finally so the trace stack stays balanced even when the factory
            // throws.
            FirebaseTrace.pushTrace(componentName);
            instance = c.getFactory().create(container);
        } finally {
            FirebaseTrace.popTrace();
        }
        return instance;
    }

}
