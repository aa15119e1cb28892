package com.aspose.imaging.internal.xml;

import com.aspose.imaging.internal.events2.Event2;

/**
 * To support the DOM "tree walking" model.
 */
public interface XmlElement extends Event2
{
    // <summary>
    // The level of this node inside the tree.
    // </summary>
    int getDepth();

    // <summary>
    // The i-th child of the parent.
    // </summary>
    int getChildIndex();

    // <summary>
    // Gets the owner document.
    // </summary>
    XmlDocument2 getOwnerDocument();
}
