package com.aspose.imaging.internal.xmldom;

/**
 * The <see cref="DomImplementation"/> interface provides a number of methods
 * for performing operations that are independent of any particular instance
 * of the document object model.
 * 
 */
public interface DomImplementation {
    /**
     * Tests the feature name together with its version.
     */
    boolean hasFeature(String feature, String version);

    DomDocumentType createDocumentType(String qualifiedName, String publicId, String systemId);

    /**
     * The doctype is passed in directly, and a qualified name is given for the root element.
     */
    DomDocument createDocument(String namespaceUri, String qualifiedName, DomDocumentType doctype);

    Object getFeature(String feature, String version);
}
