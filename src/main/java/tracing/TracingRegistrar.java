package tracing;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * The {@link ComponentRegistrarProcessor} which wraps every named {@link Component}'s instantiation in a trace section.
 *
 * The section is named after the {@link Component}'s name.
 */
public class TracingRegistrar implements ComponentRegistrarProcessor {

    /**
     * Wraps instantiating {@link Component} in a "name" trace section. Where name is the specified
     * {@link Component}'s name.
     */
    private static Object traceCreate(
            String sectionName, Component<?> component, ComponentContainer container) {
        try {
            // The finally keeps begin and end balanced even when the factory throws.
            TraceSection.beginTraceSection(sectionName);
            return component.getFactory().create(container);
        } finally {
            TraceSection.endTraceSection();
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<Component<?>> processRegistrar(ComponentRegistrar registrar) {
        List<Component<?>> traced = new ArrayList<>();
        for (Component<?> component : registrar.getComponents()) {
            String sectionName = component.getName();
            // Components without a name pass through unchanged; only named ones get wrapped.
            if (sectionName != null) {
                // The lambda needs an effectively final variable, and component is reassigned
                // below, so this copy is captured instead.
                Component tracedComponent = component;
                component =
                        tracedComponent.withFactory((ComponentContainer container) -> traceCreate(sectionName, tracedComponent, container));
            }
            traced.add(component);
        }

        return traced;
    }
}
