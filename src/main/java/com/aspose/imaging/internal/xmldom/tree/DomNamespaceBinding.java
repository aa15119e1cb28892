package com.aspose.imaging.internal.xmldom.tree;

/**
 *  Namespace binding with Prefix, LocalName and NamespaceUri.
 */
public interface DomNamespaceBinding {
    /**
     * Gives the prefix, namespace URI and local name of one binding.
     */
    String getPrefix();

    String getNamespaceUri();

    String getLocalName();

    DomNodeRef getNodeRef();
}
