package com.aspose.imaging.internal.xmldom;

import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;

/**
 * The DOMNamedNodeMap.
 *
 * A collection of nodes that can be accessed by name.
 */
public interface DomNamedNodeMap extends IGenericEnumerable<DomNode>
{
	/**
	 * Gets the count.
	 * @return The count.
	 */
	int getCount();

    /**
     * Get node by unnamespaced name.
     */
    // <param name="name">The name to search for.</param>
    DomNode getByName(String name);

    /**
     * Sets the DOMNode.
     */
    // Returns the replaced node.
    // <param name="node">The node.</param>
    // <returns>DOMNode.</returns>
    DomNode setNamedItem(DomNode node);

    /**
     * Removes a node.
     */
    // <param name="name">The name.</param>
    // <returns>Removed node.</returns>
    DomNode removeByName(String name);

    /**
     * The DOMNode at position index in the map, or null.
     * @param index The index.
     * @return The DOMNode.
     */
    DomNode getItem(int index);

    /// <summary>
    /// Get node by namespace URI name.
    /// </summary>
    /// <param name="nsUri">The namespace URI.</param>
    /// <param name="name">The name to search for.</param>
    DomNode getByNameNS(String nsUri, String name);

	/**
	 * Sets the DOMNode.
	 * @param node The DOMNode.
	 * @return The replaced node.
	 */
    DomNode setNamedItemNS(DomNode node);

    /**
     * Removes a DOMNode.
     */
    // <param name="nsUri">The namespace URI.</param>
    // <param name="name">The name.</param>
    DomNode removeByNameNS(String nsUri, String name);
}
