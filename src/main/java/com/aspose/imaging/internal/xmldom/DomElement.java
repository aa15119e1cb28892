package com.aspose.imaging.internal.xmldom;

/**
 * The DOMElement.
 *
 * Node that represents an element in the DOM-Tree.
 */
public interface DomElement extends DomNode
{
}
