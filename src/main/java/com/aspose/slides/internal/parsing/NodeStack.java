/*
 * Keeps an ordered list of document nodes used as a stack, with the last element as the top. That
 * top element is also cached in a field so getTop needs no list lookup. Besides push and pop, it
 * allows indexed reads, writes and inserts, removal of any node, and searches by interned name
 * through its own enumerator. Each method that can change the last element also refreshes the
 * cached top.
 */
package com.aspose.slides.internal.parsing;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.collections.ListEnumerator;
import com.aspose.slides.internal.dom2.DocumentNode;
import com.aspose.slides.internal.dom2.InternedName;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class NodeStack implements IGenericEnumerable<DocumentNode>
{
    private List<DocumentNode> stack = new List<DocumentNode>();

    /**
     * Cached copy of the last list element. It is null before the first push and after pop empties
     * the list.
     */
    private DocumentNode top;

    public final void push(DocumentNode item) {
        top = item;
        stack.addItem(item);
    }

    /**
     * Returns the cached top and then drops the last element. On an empty stack it returns null
     * and changes nothing. Example: with [a, b], pop returns b and top becomes a. A second pop
     * returns a and top becomes null.
     */
    public final DocumentNode pop() {
        DocumentNode result = top;
        if (stack.size() > 0) {
            stack.removeAt(stack.size() - 1);
            DocumentNode node;
            if (stack.size() == 0)
                node = null;
            else
                node = stack.get_Item(stack.size() - 1);
            top = node;
        }
        return result;
    }

    public final DocumentNode getTop() {
        return top;
    }

    public final int size() {
        return stack.size();
    }

    public final DocumentNode getAt(int idx) {
        return stack.get_Item(idx);
    }

    /**
     * Replacing the last slot also has to replace the cached top. Otherwise getTop would keep
     * returning the old node.
     */
    public final void setAt(int idx, DocumentNode value) {
        stack.set_Item(idx, value);
        if (idx == stack.size() - 1) {
            top = value;
        }
    }

    public final DocumentNode getFirst() {
        if (stack.size() != 0) {
            return stack.get_Item(0);
        }
        return null;
    }

    public final boolean removeNode(DocumentNode item) {
        if (stack.removeItem(item)) {
            if (stack.size() != 0) {
                DocumentNode node;
                if (stack.size() == 0)
                    node = null;
                else
                    node = stack.get_Item(stack.size() - 1);
                top = node;
            }
            return true;
        }
        return false;
    }

    /**
     * The test goes through each node's name table, not through a direct equality check on the
     * node.
     */
    public final boolean containsMatching(InternedName name) {
        for (DocumentNode item : this) {
            if (item.getNameTable().matches(name))
                return true;
        }
        return false;
    }

    public final int indexOfNode(DocumentNode item) {
        return stack.indexOf(item);
    }

    /**
     * The index is compared after the insert, so top changes only when the new item ends up last,
     * meaning it was appended. Example: with size 3, insertAt(3, x) gives size 4, 3 == 4 - 1, and
     * top becomes x. insertAt(1, x) leaves top as it was.
     */
    public final void insertAt(int idx, DocumentNode item) {
        stack.insertItem(idx, item);
        if (idx == stack.size() - 1) {
            top = item;
        }
    }

    /**
     * Returns null both when the item is absent (index -1) and when it sits at the bottom (index
     * 0), because neither has a predecessor.
     */
    public final DocumentNode getPrevious(DocumentNode item) {
        int idx = indexOfNode(item);
        return idx < 1 ? null : getAt(idx - 1);
    }

    /**
     * Returns the first node in enumeration order whose name table matches, or null if none does.
     * The finally block disposes the enumerator on both the return path and the exception path.
     */
    public final DocumentNode findFirst(InternedName name) {
        Iterator<DocumentNode> iterator = iterator();
        try {
            while (iterator.hasNext()) {
                DocumentNode item = iterator.next();
                if (item.getNameTable().matches(name))
                    return item;
            }
            return null;
        } finally {
            if (TypeChecks.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    @Override
    public final IGenericEnumerator<DocumentNode> iterator() {
        return new ListEnumerator(stack);
    }
}
