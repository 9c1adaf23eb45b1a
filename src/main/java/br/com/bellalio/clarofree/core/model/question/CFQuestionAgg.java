/*
 * A list of CFQuestion whose final Object-typed overrides check instanceof and then call typed
 * overloads, so arguments of any other type are rejected before the list is searched. The typed
 * versions reach ArrayList through super. In the same way, size() goes through getSize(), and
 * remove(int) goes through removeAt(int).
 */
package br.com.bellalio.clarofree.core.model.question;

import java.util.ArrayList;

public final class CFQuestionAgg extends ArrayList<CFQuestion> {
    public boolean contains(CFQuestion obj) {
        return super.contains(obj);
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(CFQuestion obj) {
        return super.indexOf(obj);
    }

    public int lastIndexOf(CFQuestion obj) {
        return super.lastIndexOf(obj);
    }

    @Override
    public final CFQuestion remove(int index) {
        return removeAt(index);
    }

    public boolean remove(CFQuestion obj) {
        return super.remove(obj);
    }

    public CFQuestion removeAt(int index) {
        return super.remove(index);
    }

    @Override
    public final boolean contains(Object obj) {
        // A null argument fails instanceof, so contains((Object) null) returns false even when the
        // list holds a null element. The same applies below: indexOf and lastIndexOf give -1, and
        // remove gives false.
        return obj instanceof CFQuestion ? contains((CFQuestion) obj) : false;
    }

    @Override
    public final int indexOf(Object obj) {
        return obj instanceof CFQuestion ? indexOf((CFQuestion) obj) : -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        return obj instanceof CFQuestion ? lastIndexOf((CFQuestion) obj) : -1;
    }

    @Override
    public final boolean remove(Object obj) {
        return obj instanceof CFQuestion ? remove((CFQuestion) obj) : false;
    }

    @Override
    public final int size() {
        return getSize();
    }
}
