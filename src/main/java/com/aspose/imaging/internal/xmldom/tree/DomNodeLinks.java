/*
 * Declares access to a node's child list and namespace bindings.
 */
package com.aspose.imaging.internal.xmldom.tree;

public interface DomNodeLinks {
    DomNodeList getChildNodes();

    DomNamespaceBindingList getNamespaceBindings();

    boolean hasChildNodes();
}
