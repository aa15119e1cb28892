package com.aspose.imaging.internal.xmldom;

/**
 * A text node.
 * 
 */
public interface DomText extends DomCharacterData {
}
