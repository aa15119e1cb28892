package com.aspose.imaging.internal.traversal;

import com.aspose.imaging.internal.xmldom.DomNode;
import com.aspose.imaging.system.IDisposable;

/**
 * The states that are required to support tree navigation.
 * 
 */
public interface NodeTraversal extends IDisposable
{
    // <summary>
    // The root node.
    // </summary>
    DomNode getRoot();

    // <summary>
    // Selector that allows to view only certain types of nodes. To get the
    // mask a logical OR should be performed on the flags. If all flags
    // should be returned a 4294967295 (2^32-1) can be chosen.
    // </summary>
    long getWhatToShow();

    // <summary>
    // The filter implementation.
    // </summary>
    NodeFilter getFilter();
}
