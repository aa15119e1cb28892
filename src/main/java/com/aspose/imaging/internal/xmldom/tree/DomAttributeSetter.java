/*
 * Declares four attribute setters, two by plain name and two by namespace URI. The namespaced
 * whole-attribute form takes a qualified name, and the namespaced value-only form takes a local
 * name.
 */
package com.aspose.imaging.internal.xmldom.tree;

/**
 * The attribute setter interface
 * 
 */
public interface DomAttributeSetter {
    void setNamespacedAttribute(String namespaceUri, String qualifiedName, String value);

    void setNamespacedAttributeValue(String namespaceUri, String localName, String value);

    void setAttribute(String name, String value);

    void setAttributeValue(String name, String value);
}
