package com.aspose.imaging.internal.xml;

/**
 * Factory for creating document objects.
 * 
 */
public interface XmlDocumentFactory
{
    // <summary>
    // Creates a document object.
    // </summary>
    // <param name="namespace">The namespace of the document.</param>
    // <param name="prefix">The prefix of the document.</param>
    // <param name="name">The name of the document.</param>
    // <param name="value">The value of the document.</param>
    // <param name="baseUri">The base URI of the document.</param>
    // <returns>The created document object.</returns>
    XmlDocument2 createDocument(String namespace, String prefix, String name, String value, String baseUri);
}
