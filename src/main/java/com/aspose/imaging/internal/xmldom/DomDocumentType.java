package com.aspose.imaging.internal.xmldom;

/**
 * The document type of a <see cref="DomDocument"/> with its public and system identifiers.
 * 
 */
public interface DomDocumentType extends DomNode {
    /**
     * Returns the name of the doctype.
     */
    String getName();

    DomNamedNodeMap getEntities();

    DomNamedNodeMap getNotations();

    /**
     * Returns the public and system identifiers of the document type.
     */
    String getPublicId();

    String getSystemId();

    String getInternalSubset();
}
