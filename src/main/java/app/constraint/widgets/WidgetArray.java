/*
 * Holds widgets in a doubling array and feeds them to constraint grouping: addChild appends, clear
 * empties, analyzeChildren seeds a group, and firstValidGroup reads back the first assigned group
 * id. Only the first widgetCount slots are meaningful.
 */
package app.constraint.widgets;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.core.widgets.analyzer.Grouping;
import androidx.constraintlayout.core.widgets.analyzer.WidgetGroup;

import java.util.ArrayList;
import java.util.Arrays;

public class WidgetArray extends ConstraintWidget implements WidgetContainer {
    public ConstraintWidget[] widgets = new ConstraintWidget[4];
    public int widgetCount = 0;

    @Override
    public void addChild(ConstraintWidget widget) {
        if (widget == this || widget == null)
            return;
        // Capacity doubles when full: starting at 4, the fifth add copies into an array of 8.
        int newCount = widgetCount + 1;
        if (newCount > widgets.length)
            widgets = Arrays.copyOf(widgets, widgets.length * 2);
        widgets[widgetCount] = widget;
        widgetCount = newCount;
    }

    @Override
    public void clear() {
        widgetCount = 0;
        Arrays.fill(widgets, null);
    }

    @Override
    public void update(ConstraintWidgetContainer container) {
    }

    public void analyzeChildren(ArrayList<WidgetGroup> groups, int orientation, WidgetGroup group) {
        for (int index = 0; index < widgetCount; index++) {
            group.add(widgets[index]);
        }
        // Second pass: dependents are searched from each widget only after the first pass has
        // added all of them to group.
        for (int index = 0; index < widgetCount; index++) {
            ConstraintWidget widget = widgets[index];
            Grouping.findDependents(widget, orientation, groups, group);
        }
    }

    public int firstValidGroup(int orientation) {
        for (int index = 0; index < widgetCount; index++) {
            ConstraintWidget widget = widgets[index];
            // Orientation 0 reads horizontalGroup and 1 reads verticalGroup; the first widget in
            // insertion order with an id other than -1 wins, and any other orientation returns -1.
            if (orientation == 0 && widget.horizontalGroup != -1)
                return widget.horizontalGroup;
            if (orientation == 1 && widget.verticalGroup != -1)
                return widget.verticalGroup;
        }
        return -1;
    }
}
