/*
 * Adapts an ITreeWalker to IGenericEnumerator so that a walker can be consumed with the
 * hasNext/next pattern. Each hasNext call moves the walker forward and next reads the walker's
 * current node, so hasNext must come before each next. Removal is not supported, and dispose
 * releases the walker and drops the reference to it.
 */
package com.aspose.slides.internal.dom2;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.dom.INode;
import com.aspose.slides.internal.traversal.ITreeWalker;

public class TreeWalkerIterator implements IGenericEnumerator {
    private ITreeWalker walker;


    public TreeWalkerIterator(ITreeWalker walker) {
        if (walker == null) {
            throw new ArgumentNullException("treeWalker");
        }
        this.walker = walker;
    }

    @Override
    public final void dispose() {
        walker.dispose();
        walker = null;
    }

    private INode current;

    // Advances the walker; the reached node is read back through next().
    @Override
    public final boolean hasNext() {
        current = walker.nextNode();
        return current != null;
    }

    @Override
    public final void reset() {
        // Moves the walker back to its root, so iteration restarts from there.
        walker.setCurrentNode(walker.getRoot());
    }


    public final INode getCurrentNode() {
        return walker.getCurrentNode();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return getCurrentNode();
    }
}
