/*
 * Declares how a widget manages its children: add one, remove all, and update them against a
 * constraint container.
 */
package app.constraint.widgets;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;

/**
 * A widget that holds other widgets.
 */
public interface WidgetContainer {
    void addChild(ConstraintWidget widget);

    void clear();

    void update(ConstraintWidgetContainer container);
}
