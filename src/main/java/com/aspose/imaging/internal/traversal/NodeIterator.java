package com.aspose.imaging.internal.traversal;

import com.aspose.imaging.internal.xmldom.DomNode;
import com.aspose.imaging.system.IDisposable;

/**
 * Provides access to the states of the creation of an iterator.
 *
 */
public interface NodeIterator extends NodeTraversal, IDisposable
{
    // <summary>
    // The root node of the node iterator.
    // </summary>
    @Override
    DomNode getRoot();

    // <summary>
    // The node at the reference position of the node iterator.
    // </summary>
    DomNode getReferenceNode();

    // <summary>
    // The set of node types which can be additionally filtered.
    // </summary>
    @Override
    long getWhatToShow();

    // <summary>
    // Specifies the set of filters to be applied after whatToShow().
    // </summary>
    @Override
    NodeFilter getFilter();

    // <summary>
    // States whether the pointer is located before the reference node.
    // </summary>
    boolean isPointerBeforeReference();

    // <summary>
    // Return the next node in the set represented by the iterator.
    // </summary>
    DomNode nextNode();

    // <summary>
    // Return the previous node in the set represented by the iterator.
    // </summary>
    DomNode previousNode();

    // <summary>
    // Detaches the iterator.
    // </summary>
    void detach();
}
