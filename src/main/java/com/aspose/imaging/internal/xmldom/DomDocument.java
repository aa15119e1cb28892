/*
 * Declares the root of a DOM tree. It exposes the doctype, the implementation and the document
 * element, and it creates elements, attributes, text, comments, CDATA sections, processing
 * instructions and doctypes. It finds elements by tag name, by namespace or by ID. It brings nodes
 * in from elsewhere by import or adoption, and it renames nodes. Document metadata sits beside a
 * configuration object and a ready state: XML version, encoding, standalone flag, URI, charset and
 * title. Its parent interfaces add event target lookup and node iterator creation.
 */
package com.aspose.imaging.internal.xmldom;

import com.aspose.imaging.internal.events2.EventTargetLookup;
import com.aspose.imaging.internal.traversal.NodeIteratorFactory;

/**
 *  The <see cref="DomDocument"/> interface represents the DOM tree as a
 * whole. It is the root of the DOM tree and represents an XML document
 */
public interface DomDocument extends DomNode, EventTargetLookup, NodeIteratorFactory {
    DomDocumentType getDoctype();

    DomImplementation getImplementation();

    DomElement2 getDocumentElement();

    DomElement2 createElement(String tagName);

    DomCdataSection createCdataSection();

    DomAttributeNode createAttribute(String name);

    DomText createTextNode(String text);

    DomComment createComment(String value);

    DomWritablePrefixedNode createProcessingInstruction(String target, String data);

    DomAttr createAttributeNode(String name);

    DomElement createElementNode(String name);

    DomDocumentType createDocumentType(String qualifiedName, String publicId, String systemId,
                                            String internalSubset);

    DomNodeList getElementsByTagName(String tagname);

    /**
     * The deep flag decides whether the node's descendants are imported along with it, while
     * adoptNode takes only the source node.
     */
    DomNode importNode(DomNode node, boolean deep);

    DomElement2 createElementNS(String namespaceURI, String qualifiedName);

    DomAttr createAttributeNS(String namespaceURI, String qualifiedName);

    DomNodeList getElementsByTagNameNS(String namespaceURI, String localName);

    DomElement2 getElementById(String elementId);

    String getXmlEncoding();

    String getXmlVersion();

    boolean isXmlStandalone();
    void setXmlStandalone(boolean value);

    String getDocumentUri();
    void setDocumentUri(String value);

    boolean isStrictErrorChecking();
    void setStrictErrorChecking(boolean value);

    String getInputEncoding();
    void setInputEncoding(String value);

    DomNode adoptNode(DomNode source);

    /**
     * Parameters are read and set by name through the returned DomConfigurable.
     */
    DomConfigurable getDomConfig();

    void normalizeDocument();

    DomNode renameNode(DomNode n, String namespaceURI, String qualifiedName);

    byte getReadyState();

    String getDocumentCharset();
    void setDocumentCharset(String value);

    String getDocumentTitle();
    void setDocumentTitle(String value);

    void open();

    void close();

    /**
     * Both write and writeln take any number of strings as varargs.
     */
    void write(String... content);

    void writeln(String... content);
}
