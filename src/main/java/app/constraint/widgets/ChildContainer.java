/*
 * Keeps a widget's child list and mirrors changes to each child's parent link: addChild reparents,
 * removeChild detaches and resets the widget, and resetSolverVariables and updateChildren recurse
 * down the tree. An existing parent is assumed to be a ChildContainer, since addChild casts it to
 * that type.
 */
package app.constraint.widgets;

import androidx.constraintlayout.core.Cache;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

public class ChildContainer extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    public void addChild(ConstraintWidget child) {
        children.add(child);
        // A current parent that is not a ChildContainer makes this cast throw ClassCastException.
        if (child.getParent() != null)
            ((ChildContainer)child.getParent()).removeChild(child);
        child.setParent(this);
    }

    public ArrayList<ConstraintWidget> getChildren() {
        // Returns the live list, so edits by callers change this container's children directly.
        return children;
    }

    public void updateChildren() {
        if (children == null)
            return;
        int size = children.size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget child = children.get(i);
            if (child instanceof ChildContainer)
                ((ChildContainer)child).updateChildren();
        }
    }

    @Override
    public void reset() {
        children.clear();
        super.reset();
    }

    public void removeChild(ConstraintWidget widget) {
        children.remove(widget);
        widget.reset();
    }

    public void clearChildren() {
        children.clear();
    }

    @Override
    public void resetSolverVariables(Cache cache) {
        super.resetSolverVariables(cache);
        int size = children.size();
        for (int i = 0; i < size; i++) {
            children.get(i).resetSolverVariables(cache);
        }
    }
}
