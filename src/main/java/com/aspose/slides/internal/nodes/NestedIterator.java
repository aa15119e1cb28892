/*
 * Wraps a single iterator over a NodeGroup's entries, chosen once in the constructor: the group's
 * own nodes list when it has child nodes, otherwise the nested group's iterator if there is one,
 * and else the nodes list again. hasNext, next, nextChild and remove all hand off to that
 * iterator. handleException wraps any error in an EmfParseException and throws it, so parsing
 * stops instead of skipping ahead.
 */
package com.aspose.slides.internal.nodes;

import com.aspose.slides.internal.metafile3.EmfEntry;
import com.aspose.slides.internal.errors.EmfParseException;

import java.util.Iterator;

public class NestedIterator implements ExceptionIterator {
    private Iterator<EmfEntry> currentIterator;

    public NestedIterator(NodeGroup node) {
        if (node.getChildNodes() != null) {
            currentIterator = node.nodes.iterator();
        } else if (node.getNestedGroup() != null) {
            currentIterator = node.getNestedGroup().iterator();
        } else {
            currentIterator = node.nodes.iterator();
        }
    }

    @Override
    public void handleException(Exception e) throws EmfParseException {
        throw new EmfParseException(e);
    }

    @Override
    public boolean hasNext() {
        return currentIterator.hasNext();
    }

    public EmfEntry nextChild() {
        return currentIterator.next();
    }

    @Override
    public void remove() {
        currentIterator.remove();
    }

    @Override
    public Object next() {
        return nextChild();
    }
}
