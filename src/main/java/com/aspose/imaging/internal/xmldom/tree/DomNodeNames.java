/*
 * Declares a node's name parts, its namespace and base URIs, and a namespace-awareness flag.
 */
package com.aspose.imaging.internal.xmldom.tree;

public interface DomNodeNames {
    String getNodeName();

    String getLocalName();

    String getNamespaceUri();

    String getPrefix();

    String getBaseUri();

    boolean isNamespaceAware();

    String getQualifiedName();
}
