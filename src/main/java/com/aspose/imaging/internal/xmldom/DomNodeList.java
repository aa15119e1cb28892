package com.aspose.imaging.internal.xmldom;

import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;

/**
 * The DOMNodeList.
 *
 * Represents a collection of nodes.
 */
public interface DomNodeList extends IGenericEnumerable<DomNode>
{
	/**
	 * Zero-based position in the list.
	 */
	DomNode itemAt(int index);

	int getLength();
}
