package com.aspose.imaging.internal.xml;

import com.aspose.imaging.internal.xmldom.DomConfigurable;
import com.aspose.imaging.internal.xmldom.DomNode;

/**
 * Represents attributes of nodes. 
 * 
 * @see XmlProvider#getAttributes()
 */
public interface XmlAttributes
{
    /**
     * Namespaces in effect for these attributes.
     */
    DomConfigurable getNamespaces();

	/**
	 * Contains the document or element name.
	 */
    String getName();
	
    void setName(String name);
    
    /**
     * Contains the state of the underlying nodes
     */
    XmlTypedNode getNodeType();
    
    void setNodeType(XmlTypedNode nodeFilter);

    /**
     * Tells whether the node matches the given stream source.
     */
    boolean matchesSource(DomNode node, XmlStreamSource stream);

    /**
     * Tells whether the candidate node matches the given name.
     */
    boolean matchesName(DomNode candidate, String name);

    String getValueOf(DomNode candidate);
}
