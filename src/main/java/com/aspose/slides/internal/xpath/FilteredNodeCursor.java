/*
 * Moves a position through the subtree below a root, stopping only on nodes of the given type that
 * the optional filter accepts with 1. The position starts on the root. moveToChild and
 * moveToSibling each look among the children of the current node, while moveNext walks the whole
 * subtree depth-first. A failed move returns null and leaves the position where it was. After
 * dispose, getCurrent, setCurrent and the moves throw XPathException.
 */
package com.aspose.slides.internal.xpath;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.xml.NodeWrapper;
import com.aspose.slides.internal.xml.XPathException;
import com.aspose.slides.internal.navigation.NodeCursor;
import com.aspose.slides.internal.navigation.NodeMatcher;
import com.aspose.slides.ms.System.IDisposable;

public class FilteredNodeCursor
    implements NodeCursor, IDisposable
{
    /**
     * The cursor starts on root without testing it against the type or the filter.
     */
    public FilteredNodeCursor(NodeWrapper root, int nodeType, NodeMatcher filter, boolean includeSelf)
    {
        if (root == null)
            throw new ArgumentNullException("root");
        this.root = root;
        this.nodeType = nodeType;
        this.filter = filter;
        this.includeSelf = includeSelf;
        current = root;
    }

    private boolean matches(NodeWrapper e)
    {
        // The type check runs first and the filter only runs after it passes. Only a filter result
        // of 1 counts, so results such as 2 or 3 reject the node.
        if (!NodeTypes.isOfType(e, nodeType))
            return false;
        if (filter != null)
            return filter.evaluate(e) == 1;
        else
            return true;
    }

    public final NodeWrapper getRoot()
    {
        return root;
    }

    public final NodeWrapper getCurrent()
    {
        ensureNotDisposed();
        return current;
    }

    /**
     * Only a node passing the same type and filter test can become current. Null or a failing node
     * throws XPathException instead.
     */
    public final void setCurrent(NodeWrapper value)
    {
        ensureNotDisposed();
        if (value == null || !matches(value))
            throw new XPathException((byte)9);
        else
            current = value;
    }

    public final NodeWrapper moveToChild()
    {
        ensureNotDisposed();
        NodeWrapper node;
        // Scans the children of current from the first one. When none matches, null is returned
        // and current is unchanged.
        for (node = current.firstChild(); node != null && !matches(node); node = node.nextSibling());
        if (node != null)
            current = node;
        return node;
    }

    public final NodeWrapper moveToSibling()
    {
        ensureNotDisposed();
        NodeWrapper node;
        // Scans the children of current, not its siblings, from the last one backward and moves to
        // the first match found.
        for (node = current.lastChild(); node != null && !matches(node); node = node.previousSibling());
        if (node != null)
            current = node;
        return node;
    }

    // Depth-first walk below the root until a matching node is found.
    public final NodeWrapper moveNext()
    {
        // Each step moves before testing, so the starting node is never returned again. For
        // example, take root R with children A (which has child A1) and B, starting at R. The walk
        // visits A, then A1. A1 has no sibling, so it climbs to A's next sibling, B. B has no
        // sibling and its parent is R, so the walk ends with null.
        ensureNotDisposed();
        NodeWrapper node = current;
        do
        {
            if (node == null)
                break;
            if (node.firstChild() != null)
                node = node.firstChild();
            else
            if (node == root || node.nextSibling() == null)
            {
                // climb up until an ancestor has a following sibling, stopping at the root
                do
                {
                    if (node == null)
                        break;
                    // Ending the climb at root or at a direct child of root keeps the walk inside
                    // root's subtree. A parentless node also ends it.
                    if (node == root || node.parent() == root || node.parent() == null)
                    {
                        node = null;
                        break;
                    }
                    if (node.parent().nextSibling() != null)
                    {
                        node = node.parent().nextSibling();
                        break;
                    }
                    node = node.parent();
                } while (true);
            }
            else
            {
                node = node.nextSibling();
            }
        } while (node == null || !matches(node));
        if (node != null)
            current = node;
        return node;
    }

    private void ensureNotDisposed()
    {
        if (disposed)
            throw new XPathException((byte)11);
        else
            return;
    }

    /**
     * getRoot still answers after dispose, but every other public call throws XPathException.
     */
    public final void dispose()
    {
        disposed = true;
        current = null;
    }

    private NodeWrapper root;
    private int nodeType;
    private NodeMatcher filter;
    private boolean includeSelf;
    private NodeWrapper current;
    private boolean disposed;
}
