/*
 * Binds one schema complex type to an XMLBeans interface that declares no accessors beyond those
 * inherited from XmlObject. The static type field resolves the schema type once. The nested
 * Factory hands that type to the context type loader, which either builds an empty instance or
 * parses input from a string, file, URL, stream, reader, DOM node or StAX reader. Each result is
 * cast to this interface. No state is shared beyond the type field, and no call order is required.
 */
package org.openxmlformats.schemas.drawingml.x2006.main;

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
 * This is a complex type.
 */
public interface CTComplementTransform extends XmlObject {
    /**
     * Resolved once when the interface is initialized. It uses this interface's class loader to
     * find the named compiled type system and then looks up the handle inside it. Every Factory
     * method passes this value on, so each instance it creates or parses is typed as this schema
     * type.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(CTComplementTransform.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899")
            .resolveHandle("ctcomplementtransform6e17type");

    /**
     * This factory is used to create new instances of this type.
     * Ex:
     * <pre>
     * // Create a new CTComplementTransform
     * CTComplementTransform base = CTComplementTransform.Factory.newInstance();
     * </pre>
     */
    final class Factory {
        /**
         * Builds an empty instance of the schema type. Passing null options makes the loader use
         * its defaults.
         */
        public static CTComplementTransform newInstance() {
            return (CTComplementTransform) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        /**
         * The same as the no-argument overload except that the caller's options reach the loader.
         * Every overload pair in Factory follows this pattern: the shorter form passes null where
         * the longer form forwards options.
         */
        public static CTComplementTransform newInstance(XmlOptions options) {
            return (CTComplementTransform) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * Parses the whole string as a document of this type. Malformed XML surfaces as
         * XmlException, and the returned object is cast to this interface.
         */
        public static CTComplementTransform parse(String xmlAsString) throws XmlException {
            return (CTComplementTransform) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        public static CTComplementTransform parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (CTComplementTransform) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * Reads the XML from the file, which is why IOException is declared alongside
         * XmlException.
         */
        public static CTComplementTransform parse(File file) throws XmlException, IOException {
            return (CTComplementTransform) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static CTComplementTransform parse(File file, XmlOptions options) throws XmlException, IOException {
            return (CTComplementTransform) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        /**
         * Fetches the document from the URL before parsing, so both I/O and XML errors can escape.
         */
        public static CTComplementTransform parse(URL url) throws XmlException, IOException {
            return (CTComplementTransform) XmlBeans.getContextTypeLoader().parse(url, type, null);
        }

        public static CTComplementTransform parse(URL url, XmlOptions options) throws XmlException, IOException {
            return (CTComplementTransform) XmlBeans.getContextTypeLoader().parse(url, type, options);
        }

        /**
         * Declares IOException because reading the stream can fail; the caller keeps
         * ownership of the stream.
         */
        public static CTComplementTransform parse(InputStream inputStream) throws XmlException, IOException {
            return (CTComplementTransform) XmlBeans.getContextTypeLoader().parse(inputStream, type, null);
        }

        /**
         * Like the single-argument stream overload, but options can tune how the bytes are read
         * and parsed.
         */
        public static CTComplementTransform parse(InputStream inputStream, XmlOptions options) throws XmlException, IOException {
            return (CTComplementTransform) XmlBeans.getContextTypeLoader().parse(inputStream, type, options);
        }

        /**
         * Takes already-decoded characters rather than bytes, so read errors appear as
         * IOException.
         */
        public static CTComplementTransform parse(Reader reader) throws XmlException, IOException {
            return (CTComplementTransform) XmlBeans.getContextTypeLoader().parse(reader, type, null);
        }

        public static CTComplementTransform parse(Reader reader, XmlOptions options) throws XmlException, IOException {
            return (CTComplementTransform) XmlBeans.getContextTypeLoader().parse(reader, type, options);
        }

        /**
         * Parses from a StAX reader that the caller positions and supplies. Unlike the file and
         * stream overloads, this signature declares only XmlException.
         */
        public static CTComplementTransform parse(XMLStreamReader xmlStreamReader) throws XmlException {
            return (CTComplementTransform) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, type, null);
        }

        public static CTComplementTransform parse(XMLStreamReader xmlStreamReader, XmlOptions options) throws XmlException {
            return (CTComplementTransform) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, type, options);
        }

        /**
         * Builds the instance from an existing DOM node instead of raw text.
         */
        public static CTComplementTransform parse(Node node) throws XmlException {
            return (CTComplementTransform) XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static CTComplementTransform parse(Node node, XmlOptions options) throws XmlException {
            return (CTComplementTransform) XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /** @deprecated
         * @param xmlInputStream xmlInputStream
         * @return CTComplementTransform instance
         */
        @Deprecated
        public static CTComplementTransform parse(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            // Kept for callers of the older XMLBeans streaming API. It may also throw that API's
            // XMLStreamException.
            return (CTComplementTransform) XmlBeans.getContextTypeLoader().parse(xmlInputStream, type, null);
        }

        /** @deprecated
         * @param xmlInputStream xmlInputStream
         * @param options options
         * @return CTComplementTransform instance
         */
        @Deprecated
        public static CTComplementTransform parse(XMLInputStream xmlInputStream, XmlOptions options) throws XmlException, XMLStreamException {
            return (CTComplementTransform) XmlBeans.getContextTypeLoader().parse(xmlInputStream, type, options);
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream) throws XMLStreamValidationException, XmlException, XMLStreamException {
            // Returns a stream over the supplied one, built by the loader against this schema
            // type. It is declared to throw XMLStreamValidationException.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, type, null);
        }

        /** @deprecated
         * @param xmlInputStream xmlInputStream
         * @param options options
         * @return new XMLInputStream instance
         * @throws XMLStreamValidationException validation error
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream, XmlOptions options) throws XMLStreamValidationException, XmlException, XMLStreamException {
            // The options-taking form of the deprecated validating wrapper, forwarding options to
            // the loader.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, type, options);
        }

        private Factory() { } // No instance of this class allowed
    }
}
