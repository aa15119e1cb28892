/*
 * Walks a flat list of EmfEntry nodes and, when a node is a CommentRecord with a non-null entry
 * list, returns that list's entries one by one in place of the group before moving on. Three
 * fields share the position: nodeIndex into the outer list, childIndex into the current child
 * list, and childNodes, which is null while the outer list is read directly. readChild looks at
 * the entry returned just before to decide whether to skip an empty group, jump to the last outer
 * node after a GroupEndNode, or go on to the next group. handleException recovers by dropping the
 * current child list and stepping past its outer node.
 */
package com.aspose.slides.internal.nodes;

import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.metafile.comment.CommentRecord;
import com.aspose.slides.internal.metafile3.EmfEntry;
import com.aspose.slides.internal.errors.EmfParseException;
import com.aspose.slides.internal.records6.GroupEndNode;
import com.aspose.slides.internal.records6.GroupStartNode;
import com.aspose.slides.internal.records6.StyleRecord;

import java.util.List;
import java.util.NoSuchElementException;

public class FlattenIterator implements ExceptionIterator {
    private List<EmfEntry> nodes;
    /**
     * Entries of the group being walked, or null while outer nodes are read directly.
     */
    private List<StyleRecord> childNodes;
    /**
     * Stays on the group node while that group's children are returned, and moves past it only
     * when the group is left.
     */
    private int nodeIndex = 0;
    private int childIndex = 0;

    public FlattenIterator(NodeList2 nodes) {
        this.nodes = nodes.nodes;
    }

    @Override
    public boolean hasNext() {
        // Only the outer position is checked; inside a group nodeIndex still points at the group,
        // so hasNext stays true until the group is left.
        return hasMoreNodes();
    }


    private boolean hasMoreNodes() {
        return nodeIndex < nodes.size();
    }

    private boolean hasMoreChildren() {
        return childIndex < childNodes.size();
    }

    @Override
    public void handleException(Exception e) throws EmfParseException {
        // Errors are absorbed rather than rethrown: the current outer node and any group state are
        // dropped, and iteration continues with the next outer node.
        skipNode();
    }


    public EmfEntry nextNode() {
        if (!hasNext())
            throw new NoSuchElementException();
        if (childNodes == null)
            return readNode();
        return readChild();
    }

    private EmfEntry readNode() {
        EmfEntry node = nodes.get(nodeIndex);
        if (node instanceof CommentRecord) {
            CommentRecord group = (CommentRecord) node;

            // A group with non-null entries is entered and its first child returned instead of the
            // group; a group with null entries is returned like any other node.
            if (group.getEntries() != null) {
                enterChildGroup(group);
                return readChild();
            }
        }

        // Only plain nodes advance the outer index here; entered groups advance it later, when
        // they are left.
        nodeIndex++;
        return node;
    }

    private EmfEntry readChild() {
        EmfEntry node;

        // These checks look back at the child returned by the previous call, so they apply only
        // from the second child onward.
        if (childIndex > 0) {
            EmfEntry lastNode = childNodes.get(childIndex - 1);
            if (lastNode instanceof GroupStartNode && !hasMoreChildren()) {
                // no children in the group - skip it
                skipNode();
                return nextNode();
            }

            if (lastNode instanceof GroupEndNode) {
                // it was the last child in the group
                moveToLastNode();
                return nextNode();
            }

            // it is last child - set pointer to next node
            if (!hasMoreChildren()) {
                // Moves nodeIndex to the next group that has entries, or to the last outer node,
                // so readNode reads whatever now sits at nodeIndex.
                findNextChildGroup();
                return readNode();
            }
        }

        node = childNodes.get(childIndex);

        childIndex++;
        return node;
    }

    private void enterChildGroup(CommentRecord node) {
        childIndex = 0;
        childNodes = node.getEntries();
    }

    private void resetChildren() {
        childIndex = 0;
        childNodes = null;
    }

    private void skipNode() {
        resetChildren();
        nodeIndex++;
    }

    /**
     * Starts one past the current node and stops on the first CommentRecord whose entries are
     * non-null; if none remains it falls back to the last outer node and returns null.
     */
    private CommentRecord findNextChildGroup() {
        CommentRecord group;

        resetChildren();
        nodeIndex++;

        while (nodeIndex < nodes.size()) {
            EmfEntry node = nodes.get(nodeIndex);
            if (node instanceof CommentRecord) {
                group = (CommentRecord) node;
                if (group.getEntries() != null)
                    return group;
            }

            nodeIndex++;
        }

        moveToLastNode();
        return null;
    }

    private void moveToLastNode() {
        resetChildren();
        // For an empty outer list this gives -1, so hasNext then returns false.
        nodeIndex = nodes.size() - 1;
    }

    @Override
    public void remove() {
        throw new NotSupportedException("'remove' is not supported");

    }

    @Override
    public Object next() {
        return nextNode();
    }
}
