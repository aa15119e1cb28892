/*
 * Declares an attribute node's name and settable value, its owner element, schema type info, and
 * specified and ID flags.
 */
package com.aspose.imaging.internal.xmldom;

/**
 * An attribute node.
 * 
 */
public interface DomAttr extends DomNode {
    String getName();

    boolean isSpecified();

    String getValue();

    void setValue(String value);

    DomElement2 getOwnerElement();

    DomDtdInfo getSchemaTypeInfo();

    boolean isId();
}
