package com.aspose.imaging.internal.xmldom.tree;

/**
 * A reference to a node with its name parts and namespace bindings.
 */
public interface DomNodeRef {
    String getPrefix();

    String getNamespaceUri();

    String getLocalName();

    /**
     * Gives the node's position as a long.
     */
    long getIndex();

    DomNamespaceBinding getBinding(long index);

    /**
     * This overload takes a string key, unlike the long-index overload above it.
     */
    DomNamespaceBinding getBinding(String index);
}
