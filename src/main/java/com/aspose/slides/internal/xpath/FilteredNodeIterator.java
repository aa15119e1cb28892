/*
 * Steps along the sibling chain that starts at a root node, forward or backward. A node is
 * accepted when it has the given type and the optional filter returns 1. moveNext and movePrevious
 * share one current position, so the two can be mixed. reset and dispose both end the iterator,
 * after which any move throws XPathException.
 */
package com.aspose.slides.internal.xpath;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.xml.NodeWrapper;
import com.aspose.slides.internal.xml.XPathException;
import com.aspose.slides.internal.navigation.NodeIterator;
import com.aspose.slides.internal.navigation.NodeMatcher;
import com.aspose.slides.ms.System.IDisposable;

public class FilteredNodeIterator
    implements NodeIterator, IDisposable
{

    public FilteredNodeIterator(NodeWrapper root, int nodeType, NodeMatcher filter, boolean includeSelf)
    {
        if (root == null)
            throw new ArgumentNullException("root");
        this.root = root;
        this.nodeType = nodeType;
        this.filter = filter;
        this.includeSelf = includeSelf;
    }

    /**
     * Never descends into children. When no further sibling matches, it returns null and leaves
     * current unchanged, so a repeat call scans the same remaining siblings again.
     */
    public final NodeWrapper moveNext()
    {
        ensureNotDisposed();
        // The first call starts from the root itself, or from its next sibling when the root is
        // excluded; later calls continue from the sibling after the current node.
        NodeWrapper nw = current == null ? (includeSelf ? root : root.nextSibling()) : current.nextSibling();
        do
        {
            if (nw == null)
                break;
            if (NodeTypes.isOfType(nw, nodeType))
            {
                if (filter == null)
                {
                    current = nw;
                    break;
                }
                if (filter.evaluate(nw) == 1)
                {
                    current = nw;
                    break;
                }
            }
            nw = nw.nextSibling();
        } while (true);
        return nw;
    }

    /**
     * Mirrors moveNext using previousSibling. For example, after moveNext lands on node B, this
     * looks first at B's previous sibling.
     */
    public final NodeWrapper movePrevious()
    {
        ensureNotDisposed();
        // Before any move this also starts at the root, or at its previous sibling when the root is
        // excluded.
        NodeWrapper nw = current == null ? (includeSelf ? root : root.previousSibling()) : current.previousSibling();
        do
        {
            if (nw == null)
                break;
            if (NodeTypes.isOfType(nw, nodeType))
            {
                if (filter == null)
                {
                    current = nw;
                    break;
                }
                if (filter.evaluate(nw) == 1)
                {
                    current = nw;
                    break;
                }
            }
            nw = nw.previousSibling();
        } while (true);
        return nw;
    }

    /**
     * Besides clearing the position, this sets the disposed flag, so the iterator cannot be reused
     * after reset.
     */
    public final void reset()
    {
        disposed = true;
        current = null;
    }

    private void ensureNotDisposed()
    {
        if (disposed)
            throw new XPathException((byte)11);
        else
            return;
    }

    public final void dispose()
    {
        reset();
    }

    private NodeWrapper root;
    private int nodeType;
    private NodeMatcher filter;
    private boolean includeSelf;
    private NodeWrapper current;
    private boolean disposed;
}
