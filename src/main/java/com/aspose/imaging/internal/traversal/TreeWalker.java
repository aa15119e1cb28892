package com.aspose.imaging.internal.traversal;

import com.aspose.imaging.internal.xmldom.DomNode;
import com.aspose.imaging.system.IDisposable;

/**
 * Provides access to the states of a tree walker.
 *
 */
public interface TreeWalker extends NodeTraversal, IDisposable
{
    // <summary>
    // The root node of the TreeWalker, as specified when it was created.
    // </summary>
    @Override
    DomNode getRoot();

    // <summary>
    // The current node of the TreeWalker.
    // </summary>
    DomNode getCurrentNode();

    // <summary>
    // To get the mask a logical OR should be performed on the flags. If all
    // flags should be returned a 4294967295 (2^32 - 1) can be chosen.
    // </summary>
    @Override
    long getWhatToShow();

    // <summary>
    // The filter implementation.
    // </summary>
    @Override
    NodeFilter getFilter();

    // <summary>
    // Traverses to the direct parent node that can be reached in the view.
    // </summary>
    DomNode getParentNode();

    // <summary>
    // Traverses to the first child node that can be reached in the view.
    // </summary>
    DomNode getFirstChild();

    // <summary>
    // Traverses to the last child node that can be reached in the view.
    // </summary>
    DomNode getLastChild();

    // <summary>
    // Traverses to the previous sibling of the current node that can be reached in the view.
    // </summary>
    DomNode getPreviousSibling();

    // <summary>
    // Traverses to the next sibling of the current node that can be reached in the view.
    // </summary>
    DomNode getNextSibling();

    // <summary>
    // Traverses to the node that comes before in the document tree.
    // </summary>
    DomNode previousNode();

    // <summary>
    // Traverses to the node that comes after in the document tree.
    // </summary>
    DomNode nextNode();
    
}
