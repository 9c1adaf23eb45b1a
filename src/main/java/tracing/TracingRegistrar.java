package tracing;

import com.google.firebase.components.ComponentRegistrar;

import e9.c;
import e9.e;
import e9.j_2;

import java.util.ArrayList;
import java.util.List;

/**
 * The {@link j_2} which wraps every named {@link c}'s instantiation in a trace section.
 *
 * The section is named after the {@link c}'s name.
 */
public class TracingRegistrar implements j_2 {

    /**
     * Wraps instantiating {@link c} in a "name" trace section. Where name is the specified
     * {@link c}'s name.
     */
    private static Object traceCreate(
            String sectionName, c<?> component, e container) {
        try {
            // The finally keeps begin and end balanced even when the factory throws.
            TraceSection.beginTraceSection(sectionName);
            return component.h().a(container);
        } finally {
            TraceSection.endTraceSection();
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<c<?>> a(ComponentRegistrar registrar) {
        List<c<?>> traced = new ArrayList<>();
        for (c<?> component : registrar.getComponents()) {
            String sectionName = component.i();
            // Components without a name pass through unchanged; only named ones get wrapped.
            if (sectionName != null) {
                // The lambda needs an effectively final variable, and component is reassigned
                // below, so this copy is captured instead.
                c tracedComponent = component;
                component =
                        tracedComponent.t((e container) -> traceCreate(sectionName, tracedComponent, container));
            }
            traced.add(component);
        }

        return traced;
    }
}
