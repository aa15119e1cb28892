package com.aspose.imaging.internal.xmldom.tree;

/**
 * The Dom node core interface for node management operations.
 */
public interface DomNodeCore extends DomAttributeSetter, DomNodeNames, DomTextContent, DomAttributeHolder, DomNodeLinks {
}
