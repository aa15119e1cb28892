package com.aspose.imaging.internal.xml;

import com.aspose.imaging.internal.xmldom.DomElement2;
import com.aspose.imaging.internal.xmldom.DomNode;

/**
 * Counts matches for elements or nodes and keeps a running total; the total is a long so it can
 * exceed the int range of a single count.
 */
public interface NodeCounter
{
	/**
     * Counts the matches for the given element.
     * 
     * @param element An element.
     * @return the count for the element.
     */
    int countMatches(DomElement2 element);

	/**
     * Counts the matches for the given node.
     * 
     * @param node A node.
     * 
     * @return the count for the node.
     */
	int countNodes(DomNode node);
    
	/**
     * Gets the total count of matched nodes.
     * 
     * @return the total count of matched nodes.
     */
	long getTotalCount();
}
