package com.aspose.imaging.internal.xmldom;

/**
 * The DOMWritablePrefixedNode.
 */
public interface DomWritablePrefixedNode extends DomNode
{
	/**
	 * Gets the local part.
	 * @return The local part.
	 */
    String getLocalPart();

	/**
	 * Gets the prefixed qualified name.
	 * @return The qualified name.
	 */
    String getQualifiedName();

	/**
	 * Sets the local part.
	 * @param value The local part.
	 */
    void setLocalPart(String value);
}
