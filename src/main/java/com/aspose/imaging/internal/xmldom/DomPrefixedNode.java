package com.aspose.imaging.internal.xmldom;

/**
 * The DOMPrefixedNode.
 *
 * Object with a name. The name itself is split into a namespace prefix,
 * and a local part, both immutable.
 */
public interface DomPrefixedNode extends DomNode
{
	///<returns>The local part of the node.</returns>
    String getLocalPart();

	///<returns>The full name incorporating the namespace prefix.</returns>
    String getQualifiedName();
}
