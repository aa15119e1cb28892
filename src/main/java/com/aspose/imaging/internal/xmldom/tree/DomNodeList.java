package com.aspose.imaging.internal.xmldom.tree;

/**
 * The custom DOM node list that allows to setup 'live' property.
 */
public interface DomNodeList {
    /**
     * Controls whether the list follows later changes to the tree.
     */
    void setLive(boolean isLive);

    long getLength();

    DomNodeRef item(long index);

    DomNodeRef getNamedNode(String name);
}
