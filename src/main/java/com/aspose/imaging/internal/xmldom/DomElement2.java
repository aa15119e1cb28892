/*
 * Declares the element side of the tree. Attributes can be reached by plain name or by namespace
 * URI with local name, either as string values or as DomAttr nodes. Elements can also find
 * descendant elements by tag name, mark attributes as IDs, and read or change their name parts.
 * NodeIndexes is mixed in as a parent interface.
 */
package com.aspose.imaging.internal.xmldom;

import com.aspose.imaging.internal.traversal.NodeIndexes;

/**
 * The <see cref="DomElement2"/> interface contains all the interface for element which belong to a <see cref="com.aspose.imaging.internal.xmldom.DomDocument"/>
 * 
 */
public interface DomElement2 extends DomNode, NodeIndexes {
    String getTagName();

    String getAttribute(String name);

    void setAttribute(String name, String value);

    void removeAttribute(String name);

    DomAttr getAttributeNode(String name);

    DomAttr setAttributeNode(DomAttr newAttr);

    DomAttr removeAttributeNode(DomAttr oldAttr);

    DomNodeList getElementsByTagName(String name);

    String getAttributeNS(String namespaceURI, String localName);

    /**
     * Unlike the matching get, remove and has namespaced methods, which take a local name, this
     * setter takes a qualified name.
     */
    void setAttributeNS(String namespaceURI, String qualifiedName, String value);

    void removeAttributeNS(String namespaceURI, String localName);

    DomAttr getAttributeNodeNS(String namespaceURI, String localName);

    DomAttr setAttributeNodeNS(DomAttr newAttr);

    DomNodeList getElementsByTagNameNS(String namespaceURI, String localName);

    boolean hasAttribute(String name);

    boolean hasAttributeNS(String namespaceURI, String localName);

    DomDtdInfo getSchemaTypeInfo();

    void setIdAttribute(String name, boolean isId);

    void setIdAttributeNS(String namespaceURI, String localName, boolean isId);

    void setIdAttributeNode(DomAttr idAttr, boolean isId);

    String getNodeName();

    void setPrefix(String value);

    String getPrefix();

    void setLocalName(String value);
}
