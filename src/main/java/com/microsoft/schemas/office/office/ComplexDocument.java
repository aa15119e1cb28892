/*
 * Binds a document whose root is a single "complex" element to a typed XMLBeans interface, with
 * accessors to read, replace or freshly create that element. The static type field is resolved
 * once, when the interface is initialized. Every Factory method hands that same type to the
 * context type loader, so each created or parsed object is built as this document kind. Factory
 * methods come in pairs: the short form passes null options so the loader's defaults apply, and
 * the long form forwards the caller's options unchanged. Each result is cast from the loader's
 * generic return to this interface.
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
 * An XML document type.
 */
public interface ComplexDocument extends XmlObject {
    /**
     * Looked up once, at interface initialization, in the type system found through this
     * interface's class loader, by the handle name given; every factory method below reads this
     * one value, so all of them create or parse against the same schema type.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
            ComplexDocument.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899")
            .resolveHandle("complex44d5doctype");

    /**
     * Gets the "complex" element
     */
    CTComplex getComplex();

    /**
     * Sets the "complex" element
     */
    void setComplex(CTComplex complex);

    /**
     * Appends and returns a new empty "complex" element
     */
    CTComplex addNewComplex();

    /**
     * A factory class with static methods for creating instances of this type.
     */

    final class Factory {
        public static com.microsoft.schemas.office.office.ComplexDocument newInstance() {
            // Goes through the thread's context type loader, not the class loader used to resolve
            // type; the fresh document has no "complex" element until setComplex or addNewComplex
            // adds one.
            return (com.microsoft.schemas.office.office.ComplexDocument) XmlBeans.getContextTypeLoader().newInstance(
                    type, null);
        }

        /**
         * Same as the no-argument form, but the caller's options reach the loader, which applies
         * them while building the empty document.
         */
        public static com.microsoft.schemas.office.office.ComplexDocument newInstance(XmlOptions options) {
            return (com.microsoft.schemas.office.office.ComplexDocument) XmlBeans.getContextTypeLoader().newInstance(
                    type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static com.microsoft.schemas.office.office.ComplexDocument parse(String xmlAsString)
                throws XmlException {
            // The whole XML text is parsed at once; passing type tells the loader which document
            // kind to build, which the cast to this interface relies on.
            return (com.microsoft.schemas.office.office.ComplexDocument) XmlBeans.getContextTypeLoader().parse(
                    xmlAsString, type, null);
        }

        /**
         * Options go to the parser unchanged; null here behaves like the one-argument form.
         */
        public static com.microsoft.schemas.office.office.ComplexDocument parse(String xmlAsString, XmlOptions options)
                throws XmlException {
            return (com.microsoft.schemas.office.office.ComplexDocument) XmlBeans.getContextTypeLoader().parse(
                    xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static com.microsoft.schemas.office.office.ComplexDocument parse(File file)
                throws XmlException, IOException {
            // Reads the document from the file, so both IOException for read failures and
            // XmlException for bad XML can arise.
            return (com.microsoft.schemas.office.office.ComplexDocument) XmlBeans.getContextTypeLoader().parse(file,
                    type, null);
        }

        public static com.microsoft.schemas.office.office.ComplexDocument parse(File file, XmlOptions options)
                throws XmlException, IOException {
            return (com.microsoft.schemas.office.office.ComplexDocument) XmlBeans.getContextTypeLoader().parse(file,
                    type, options);
        }

        /**
         * @param u the URL from which to load an xml document
         */
        public static com.microsoft.schemas.office.office.ComplexDocument parse(URL u)
                throws XmlException, IOException {
            // The document is fetched from the URL before parsing, so network or access errors
            // come back as IOException.
            return (com.microsoft.schemas.office.office.ComplexDocument) XmlBeans.getContextTypeLoader().parse(u, type,
                    null);
        }

        public static com.microsoft.schemas.office.office.ComplexDocument parse(URL u, XmlOptions options)
                throws XmlException, IOException {
            return (com.microsoft.schemas.office.office.ComplexDocument) XmlBeans.getContextTypeLoader().parse(u, type,
                    options);
        }

        /**
         * @param is the InputStream from which to load an xml document
         */
        public static com.microsoft.schemas.office.office.ComplexDocument parse(InputStream is)
                throws XmlException, IOException {
            // The stream is read by the loader; this method neither closes nor wraps it, so the
            // caller keeps ownership.
            return (com.microsoft.schemas.office.office.ComplexDocument) XmlBeans.getContextTypeLoader().parse(is,
                    type, null);
        }

        public static com.microsoft.schemas.office.office.ComplexDocument parse(InputStream is, XmlOptions options)
                throws XmlException, IOException {
            return (com.microsoft.schemas.office.office.ComplexDocument) XmlBeans.getContextTypeLoader().parse(is,
                    type, options);
        }

        /**
         * @param r the Reader from which to load an xml document
         */
        public static com.microsoft.schemas.office.office.ComplexDocument parse(Reader r)
                throws XmlException, IOException {
            // Character input skips byte decoding, so any encoding declared in the XML prolog does
            // not govern how the text is read.
            return (com.microsoft.schemas.office.office.ComplexDocument) XmlBeans.getContextTypeLoader().parse(r, type,
                    null);
        }

        public static com.microsoft.schemas.office.office.ComplexDocument parse(Reader r, XmlOptions options)
                throws XmlException, IOException {
            return (com.microsoft.schemas.office.office.ComplexDocument) XmlBeans.getContextTypeLoader().parse(r, type,
                    options);
        }

        /**
         * @param sr the XMLStreamReader from which to load an xml document
         */
        public static com.microsoft.schemas.office.office.ComplexDocument parse(XMLStreamReader sr)
                throws XmlException {
            // Builds the document from the reader's events at its current position.
            return (com.microsoft.schemas.office.office.ComplexDocument) XmlBeans.getContextTypeLoader().parse(sr,
                    type, null);
        }

        public static com.microsoft.schemas.office.office.ComplexDocument parse(XMLStreamReader sr, XmlOptions options)
                throws XmlException {
            return (com.microsoft.schemas.office.office.ComplexDocument) XmlBeans.getContextTypeLoader().parse(sr,
                    type, options);
        }

        /**
         * @param node the Node from which to load an xml document
         */
        public static com.microsoft.schemas.office.office.ComplexDocument parse(Node node)
                throws XmlException {
            // Copies from a DOM node into a new XMLBeans document of this type.
            return (com.microsoft.schemas.office.office.ComplexDocument) XmlBeans.getContextTypeLoader().parse(node,
                    type, null);
        }

        public static com.microsoft.schemas.office.office.ComplexDocument parse(Node node, XmlOptions options)
                throws XmlException {
            return (com.microsoft.schemas.office.office.ComplexDocument) XmlBeans.getContextTypeLoader().parse(node,
                    type, options);
        }

        /**
         * @deprecated {@link XMLInputStream}
         */
        @Deprecated
        public static com.microsoft.schemas.office.office.ComplexDocument parse(XMLInputStream xis)
                throws XmlException, XMLStreamException {
            // Kept only for the older XMLInputStream API; it behaves like the other parse forms
            // with null options.
            return (com.microsoft.schemas.office.office.ComplexDocument) XmlBeans.getContextTypeLoader().parse(xis,
                    type, null);
        }

        /**
         * @deprecated {@link XMLInputStream}
         */
        @Deprecated
        public static com.microsoft.schemas.office.office.ComplexDocument parse(XMLInputStream xis, XmlOptions options)
                throws XmlException, XMLStreamException {
            // Older-API counterpart of the options-taking parse forms.
            return (com.microsoft.schemas.office.office.ComplexDocument) XmlBeans.getContextTypeLoader().parse(xis,
                    type, options);
        }

        /**
         * @deprecated {@link XMLInputStream}
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
                throws XmlException, XMLStreamException {
            // Returns a stream that validates events from xis against type as they are read,
            // rather than parsing them into a document.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
        }

        /**
         * @deprecated {@link XMLInputStream}
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
                throws XmlException, XMLStreamException {
            // Same validating wrapper, with options passed to the loader.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
        }

        /**
         * A private constructor means Factory is reached only through its static methods.
         */
        private Factory() {
        } // No instance of this class allowed
    }
}
