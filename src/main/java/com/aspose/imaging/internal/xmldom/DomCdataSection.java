package com.aspose.imaging.internal.xmldom;

/**
 * Represents a Cdata section.
 * 
 */
public interface DomCdataSection extends DomNode {
}
