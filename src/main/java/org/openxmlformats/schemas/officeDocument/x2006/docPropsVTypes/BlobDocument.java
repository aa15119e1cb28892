/*
 * Defines the XmlBeans binding for an XML document whose single element holds base64-encoded
 * binary content. The schema type handle is resolved once and stored in a constant. Every factory
 * method hands that constant to the context type loader, which builds, parses or validates
 * instances. The accessor pairs then read or write the element's content either as raw bytes or as
 * the schema-typed base64 value.
 */
package org.openxmlformats.schemas.officeDocument.x2006.docPropsVTypes;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XMLStreamValidationException;
import org.apache.xmlbeans.XmlBase64Binary;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface BlobDocument extends XmlObject {
    /**
     * Resolved when the interface is first initialized, by loading the compiled type system
     * through this interface's own class loader and looking up the handle. Each factory call
     * passes this same instance, so all created or parsed objects share one type definition.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(BlobDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("blob31b4doctype");

    /**
     * Static entry points for creating and parsing documents. Each operation comes as a pair: one
     * passes null options to the loader, the other forwards the caller's XmlOptions unchanged.
     */
    public static final class Factory {
        /**
         * Returns a new, empty document of this type. The cast holds because the loader is asked
         * for exactly this type.
         */
        public static BlobDocument newInstance() {
            return (BlobDocument) XmlBeans.getContextTypeLoader().newInstance(BlobDocument.type, null);
        }

        public static BlobDocument newInstance(XmlOptions options) {
            return (BlobDocument) XmlBeans.getContextTypeLoader().newInstance(BlobDocument.type, options);
        }

        /**
         * Parses the whole string into a document of this type. Any parse failure is reported as
         * XmlException.
         */
        public static BlobDocument parse(String xmlAsString) throws XmlException {
            return (BlobDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, BlobDocument.type, null);
        }

        public static BlobDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (BlobDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, BlobDocument.type, options);
        }

        /**
         * The File, URL, InputStream and Reader variants can also throw IOException while reading
         * the source.
         */
        public static BlobDocument parse(File file) throws XmlException, IOException {
            return (BlobDocument) XmlBeans.getContextTypeLoader().parse(file, BlobDocument.type, null);
        }

        public static BlobDocument parse(File file, XmlOptions options) throws XmlException, IOException {
            return (BlobDocument) XmlBeans.getContextTypeLoader().parse(file, BlobDocument.type, options);
        }

        public static BlobDocument parse(URL blob) throws XmlException, IOException {
            return (BlobDocument) XmlBeans.getContextTypeLoader().parse(blob, BlobDocument.type, null);
        }

        public static BlobDocument parse(URL blob, XmlOptions options) throws XmlException, IOException {
            return (BlobDocument) XmlBeans.getContextTypeLoader().parse(blob, BlobDocument.type, options);
        }

        public static BlobDocument parse(InputStream is) throws XmlException, IOException {
            return (BlobDocument) XmlBeans.getContextTypeLoader().parse(is, BlobDocument.type, null);
        }

        public static BlobDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (BlobDocument) XmlBeans.getContextTypeLoader().parse(is, BlobDocument.type, options);
        }

        public static BlobDocument parse(Reader reader) throws XmlException, IOException {
            return (BlobDocument) XmlBeans.getContextTypeLoader().parse(reader, BlobDocument.type, null);
        }

        public static BlobDocument parse(Reader reader, XmlOptions options) throws XmlException, IOException {
            return (BlobDocument) XmlBeans.getContextTypeLoader().parse(reader, BlobDocument.type, options);
        }

        /**
         * Reads from the StAX reader's current position through the context type loader.
         */
        public static BlobDocument parse(XMLStreamReader xis) throws XmlException {
            return (BlobDocument) XmlBeans.getContextTypeLoader().parse(xis, BlobDocument.type, null);
        }

        public static BlobDocument parse(XMLStreamReader xis, XmlOptions options) throws XmlException {
            return (BlobDocument) XmlBeans.getContextTypeLoader().parse(xis, BlobDocument.type, options);
        }

        public static BlobDocument parse(Node node) throws XmlException {
            return (BlobDocument) XmlBeans.getContextTypeLoader().parse(node, BlobDocument.type, null);
        }

        public static BlobDocument parse(Node node, XmlOptions options) throws XmlException {
            return (BlobDocument) XmlBeans.getContextTypeLoader().parse(node, BlobDocument.type, options);
        }

        /**
         * Overloads built on the XMLInputStream API, which is marked deprecated here, so new code
         * should prefer the XMLStreamReader variants.
         */
        @Deprecated
        public static BlobDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (BlobDocument) XmlBeans.getContextTypeLoader().parse(xis, BlobDocument.type, null);
        }

        @Deprecated
        public static BlobDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (BlobDocument) XmlBeans.getContextTypeLoader().parse(xis, BlobDocument.type, options);
        }

        /**
         * Wraps the given stream rather than building an object, so that its events are checked
         * against this type as they are read.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, BlobDocument.type, null);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, BlobDocument.type, options);
        }

        /**
         * Private so that the class serves only as a holder for static methods.
         */
        private Factory() {
        }
    }

    /**
     * Returns the element's content decoded from base64 into bytes.
     */
    byte[] getBlob();

    /**
     * Returns the content as the schema-typed base64 value instead of decoded bytes.
     */
    XmlBase64Binary xgetBlob();

    /**
     * Stores the given bytes, which become base64 text in the XML.
     */
    void setBlob(byte[] blob);

    /**
     * Replaces the content with an already typed base64 value, the counterpart of xgetBlob.
     */
    void xsetBlob(XmlBase64Binary blob);
}
