package com.aspose.imaging.internal.xmldom;

/**
 * DomNamedNodeMap2 is an extension to the DomNamedNodeMap where it handle attributes.
 * 
 */
public interface DomNamedNodeMap2 extends DomNamedNodeMap {
    /**
     * Retrieve a node specified by name.
     * @param name The name of a node to retrieve.
     * @return The node with the specified name.
     */
    DomAttr getNamedItem(String name);

    /**
     * Add a node using its name.
     * @param arg A node to store in a named node map.
     * @return The previously stored node, if any.
     */
    DomAttr setNamedItem(DomAttr arg);

    /**
     * Remove a node specified by name.
     * @param name The name of a node to remove.
     * @return The node removed from the map.
     */
    DomAttr removeNamedItem(String name);

    /**
     * Remove a node.
     * @param arg The node to remove.
     * @return The node removed from the map.
     */
    DomAttr removeNamedItem(DomAttr arg);

    /**
     * Retrieve a node specified by local name and namespace URI.
     * @param namespaceURI The namespace URI of the node to retrieve.
     * @param localName The local name of the node to retrieve.
     * @return The node with the specified local name and namespace URI.
     */
    DomAttr getNamedItemNS(String namespaceURI, String localName);

    /**
     * Add a node using its namespaceURI and localName.
     * @param arg A node to store in a named node map.
     * @return The previously stored node, if any.
     */
    DomAttr setNamedItemNS(DomAttr arg);

    /**
     * Remove a node specified by local name and namespace URI.
     * @param namespaceURI The namespace URI of the node to remove.
     * @param localName The local name of the node to remove.
     * @return The node removed from the map.
     */
    DomAttr removeNamedItemNS(String namespaceURI, String localName);

    /**
     * Checks if a node with the specified name exists.
     * @param qualifiedName The qualified name of the attribute to check.
     * @return <code>true</code> if the named item exists, otherwise <code>false</code>
     */
    boolean containsNamedItem(String qualifiedName);
}
