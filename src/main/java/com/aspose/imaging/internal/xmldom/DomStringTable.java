package com.aspose.imaging.internal.xmldom;

/**
 * The DOMStringTable.
 */
public interface DomStringTable
{

	/**
	 * Gets the string.
	 * @param index The index.
	 * @return The string.
	 */
	String getString(int index);

	/**
	 * Gets the string at index.
	 * @param index The index.
	 * @return The string.
	 */
	String getStringAt(int index);

	/**
	 * Gets the size.
	 * @return The size.
	 */
	int getSize();

	/**
	 * Determines if table contains string.
	 * @param name The string.
	 * @return True if table contains it.
	 */
	boolean contains(String name);

	/**
	 * Determines if table contains the strings.
	 * @param name The string.
	 * @param other The other string.
	 * @return True if table contains them.
	 */
	boolean contains(String name, String other);
}
