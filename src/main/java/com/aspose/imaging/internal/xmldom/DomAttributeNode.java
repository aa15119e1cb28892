package com.aspose.imaging.internal.xmldom;

/**
 * The DOMAttributeNode.
 *
 * The Attr interface represents an attribute in an DOMElement object.
 */
public interface DomAttributeNode extends DomCharacterData
{
    /**
     * Gets a value indicating whether this attribute is specified.
     */
    // True if specified, otherwise false.
    boolean isSpecified();

	/**
	 * Gets the value.
	 * @return The value.
	 */
    String getValue();

	/**
	 * Sets the value.
	 * @param value The value.
	 * @return The attribute node.
	 */
    DomAttributeNode setValue(String value);

	/**
	 * Sets the index.
	 * @param value The value.
	 * @return The attribute node.
	 */
    DomAttributeNode setIndex(int value);
}
