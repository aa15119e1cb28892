package com.aspose.imaging.internal.xmldom;

import com.aspose.imaging.internal.events2.EventTarget;

/**
 * The DOMNode.
 *
 * The primary datatype of the DOM.
 */
public interface DomNode extends EventTarget
{
    /**
     * Name without prefix; DomNodeMap matches names against this.
     */
    String getLocalName();

	Object getFeature(String feature, String version);

	Object setUserData(String key, Object data, DomNodeChangeListener handler);

	Object getUserData(String key);

    /**
     * Kind of node, as a byte code.
     */
    byte getNodeType();

    String getNamespaceUri();

    /**
     * DomNodeMap compares this against the namespace URI in its namespace lookups.
     */
    String getBaseUri();

    DomNode getParentNode();

    DomNodeList getChildNodes();

    DomNode getFirstChild();

    DomNode getLastChild();

    DomNode getPreviousSibling();

    DomNode getNextSibling();

    /**
     * Returns the DomNamedNodeMap2 type rather than DomNamedNodeMap.
     */
    DomNamedNodeMap2 getAttributes();

    DomDocument getOwnerDocument();

    /**
     * Returns the node that was removed, following the DOM convention.
     */
    DomNode replaceChild(DomNode newChild, DomNode oldChild);

    /**
     * Returns the inserted node, following the DOM convention.
     */
    DomNode insertBefore(DomNode newChild, DomNode refChild);

    DomNode removeChild(DomNode node);

    DomNode appendChild(DomNode newChild);

    void normalize();

    boolean isSupported(String feature, String version);

	// Creates a copy of the node, including its subtree if deep is true.
	DomNode cloneNode(boolean deep);

	boolean hasChildNodes();

	boolean hasAttributes();

	// Gets the node value.
	String getNodeValue();

	// Gets the text comprising this tree.
	String getTextContent();

	// Sets the node value.
	void setNodeValue(String value);

	// Sets the text comprising this tree.
	void setTextContent(String value);

	// Gets the prefix.
	String getPrefix();

	// Sets the prefix of the tree.
	void setPrefix(String value);

	// Gets the owner document URI.
	String getOwnerDocumentUri();

	/// Compares the position of two nodes.
	/// <param name="other">The other node.</param>
	/// <returns>A mask value for the position.</returns>
	short compareDocumentPosition(DomNode other);

	/// Checks if two nodes are the same.
	/// <param name="other">The other to compare.</param>
	/// <returns>True if both are the same node.</returns>
	boolean isSameNode(DomNode other);

	/// Checks if two nodes are equal.
	/// <param name="other">The other to compare.</param>
	/// <returns>True if both are equal.</returns>
	boolean isEqualNode(DomNode other);

	/// Looks up the prefix by the URI in namespace context.
	/// <param name="uri">The namespace.</param>
	/// <returns>The prefix or null.</returns>
	String lookupPrefix(String uri);

	/// Looks up the namespace by the prefix in namespace context.
	/// <param name="prefix">The prefix or null.</param>
	/// <returns>The namespace.</returns>
	String lookupNamespaceUri(String prefix);

	/// Checks if the given namespace URI is used by default.
	/// <param name="namespaceUri">The namespace URI to check.</param>
	/// <returns>True if the default namespace equals the namespace URI.</returns>
	boolean isDefaultNamespace(String namespaceUri);
}
