/*
 * Defines an XMLBeans-bound view of an XML document whose root is one diagram element in the
 * office namespace, with accessors to read, replace or append that CTDiagram child. The static
 * type field binds the interface to its schema type once, when the interface is first initialized.
 * Every Factory method hands that type to the context type loader, so objects it creates or parses
 * come back typed as this interface. The overloads differ only in the input source and in whether
 * XmlOptions are supplied.
 */
package com.microsoft.schemas.office.office;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XMLStreamValidationException;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * A document containing one diagram(@urn:schemas-microsoft-com:office:office) element.
 *
 * This is a complex type.
 */
public interface DiagramDocument extends XmlObject {
    /**
     * Looks up the compiled type system through this interface's own class loader and resolves the
     * handle for the document type; every Factory call depends on this value, so a failed lookup
     * surfaces when the interface is first initialized rather than at each parse.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(DiagramDocument.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899")
            .resolveHandle("diagram31f8doctype");

    /**
     * Gets the "diagram" element
     */
    CTDiagram getDiagram();

    /**
     * Sets the "diagram" element
     */
    void setDiagram(CTDiagram diagram);

    /**
     * Appends and returns a new empty "diagram" element
     */
    CTDiagram addNewDiagram();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    final class Factory {
        /**
         * Creates an empty document of this type with default options; the diagram element still
         * has to be added, for example with addNewDiagram.
         */
        public static DiagramDocument newInstance() {
            return (DiagramDocument) XmlBeans.getContextTypeLoader().newInstance(DiagramDocument.type, null);
        }

        /**
         * Same as the no-argument form, except the caller's options are applied to the new
         * instance.
         */
        public static DiagramDocument newInstance(XmlOptions options) {
            return (DiagramDocument) XmlBeans.getContextTypeLoader().newInstance(DiagramDocument.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static DiagramDocument parse(String xmlAsString) throws XmlException {
            // Parses the text against DiagramDocument.type with null options, so library defaults
            // apply; malformed XML is reported as an XmlException.
            return (DiagramDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, DiagramDocument.type, null);
        }

        /**
         * Options supplied here control parsing, for example whether validation or other load
         * behaviour applies, and are passed through to the loader unchanged.
         */
        public static DiagramDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (DiagramDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, DiagramDocument.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static DiagramDocument parse(File file) throws XmlException, IOException {
            // Reads and parses the whole file, so file access errors appear as IOException while
            // XML problems appear as XmlException.
            return (DiagramDocument) XmlBeans.getContextTypeLoader().parse(file, DiagramDocument.type, null);
        }

        public static DiagramDocument parse(File file, XmlOptions options) throws XmlException, IOException {
            return (DiagramDocument) XmlBeans.getContextTypeLoader().parse(file, DiagramDocument.type, options);
        }

        /**
         * Opens the URL and parses what it returns, with the same split between IOException for
         * I/O and XmlException for content.
         */
        public static DiagramDocument parse(URL u) throws XmlException, IOException {
            return (DiagramDocument) XmlBeans.getContextTypeLoader().parse(u, DiagramDocument.type, null);
        }

        public static DiagramDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (DiagramDocument) XmlBeans.getContextTypeLoader().parse(u, DiagramDocument.type, options);
        }

        /**
         * Parses bytes from the stream, leaving character decoding to the XML parser; the caller
         * still owns the stream.
         */
        public static DiagramDocument parse(InputStream is) throws XmlException, IOException {
            return (DiagramDocument) XmlBeans.getContextTypeLoader().parse(is, DiagramDocument.type, null);
        }

        public static DiagramDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (DiagramDocument) XmlBeans.getContextTypeLoader().parse(is, DiagramDocument.type, options);
        }

        /**
         * Takes characters that are already decoded, so no byte-level encoding detection is
         * involved.
         */
        public static DiagramDocument parse(Reader r) throws XmlException, IOException {
            return (DiagramDocument) XmlBeans.getContextTypeLoader().parse(r, DiagramDocument.type, null);
        }

        public static DiagramDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (DiagramDocument) XmlBeans.getContextTypeLoader().parse(r, DiagramDocument.type, options);
        }

        /**
         * Builds the document from a StAX reader's events; only XmlException is declared because
         * the caller supplies the reader.
         */
        public static DiagramDocument parse(XMLStreamReader sr) throws XmlException {
            return (DiagramDocument) XmlBeans.getContextTypeLoader().parse(sr, DiagramDocument.type, null);
        }

        public static DiagramDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (DiagramDocument) XmlBeans.getContextTypeLoader().parse(sr, DiagramDocument.type, options);
        }

        /**
         * Converts an existing DOM node into this type instead of reading text.
         */
        public static DiagramDocument parse(Node node) throws XmlException {
            return (DiagramDocument) XmlBeans.getContextTypeLoader().parse(node, DiagramDocument.type, null);
        }

        public static DiagramDocument parse(Node node, XmlOptions options) throws XmlException {
            return (DiagramDocument) XmlBeans.getContextTypeLoader().parse(node, DiagramDocument.type, options);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated
         */
        @Deprecated
        public static DiagramDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Kept only for the XMLInputStream API; new code should use the XMLStreamReader
            // overloads above.
            return (DiagramDocument) XmlBeans.getContextTypeLoader().parse(xis, DiagramDocument.type, null);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated
         */
        @Deprecated
        public static DiagramDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (DiagramDocument) XmlBeans.getContextTypeLoader().parse(xis, DiagramDocument.type, options);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Wraps the given stream rather than building a document, so its events are checked
            // against this document type as they are read.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, DiagramDocument.type, null);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, DiagramDocument.type, options);
        }

        /**
         * A private constructor keeps Factory a holder of static methods only.
         */
        private Factory() {
        } // No instance of this class allowed
    }
}
