/*
 * Gives a typed XmlBeans view of one schema complex type and a static Factory to create or parse
 * instances of it. The interface binds a shared SchemaType constant when it is first loaded. Each
 * Factory method passes that constant and the caller's options to the context type loader, then
 * casts the result back to this interface. Overloads without options pass null, so the loader's
 * default settings apply. The deprecated members serve callers still on the older XMLInputStream
 * API.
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

public interface CTGvmlUseShapeRectangle extends XmlObject {
    /**
     * The type system is looked up through this interface's own class loader and the type is found
     * by handle; every Factory method depends on this constant, and the cast in each one relies on
     * the loader building an instance of this type.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(CTGvmlUseShapeRectangle.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("ctgvmluseshaperectangle3fb8type");

    /**
     * Holds only static methods; the private constructor at the end keeps it from being
     * instantiated.
     */
    public static final class Factory {
        public static CTGvmlUseShapeRectangle newInstance() {
            // Builds an empty instance of the type, with no XML read, ready to be filled through
            // the XmlObject API.
            return (CTGvmlUseShapeRectangle) XmlBeans.getContextTypeLoader().newInstance(CTGvmlUseShapeRectangle.type, null);
        }

        /**
         * Same as the no-argument form, but the caller's options reach the loader, for example to
         * set how the new document is handled.
         */
        public static CTGvmlUseShapeRectangle newInstance(XmlOptions xmlOptions) {
            return (CTGvmlUseShapeRectangle) XmlBeans.getContextTypeLoader().newInstance(CTGvmlUseShapeRectangle.type, xmlOptions);
        }

        /**
         * The string is the XML text itself, not a path; input that cannot be read as this type
         * raises XmlException.
         */
        public static CTGvmlUseShapeRectangle parse(String str) throws XmlException {
            return (CTGvmlUseShapeRectangle) XmlBeans.getContextTypeLoader().parse(str, CTGvmlUseShapeRectangle.type, (XmlOptions) null);
        }

        public static CTGvmlUseShapeRectangle parse(String str, XmlOptions xmlOptions) throws XmlException {
            return (CTGvmlUseShapeRectangle) XmlBeans.getContextTypeLoader().parse(str, CTGvmlUseShapeRectangle.type, xmlOptions);
        }

        /**
         * Reads the document from disk; besides XmlException for bad content, I/O failures while
         * opening or reading the file surface as IOException.
         */
        public static CTGvmlUseShapeRectangle parse(File file) throws XmlException, IOException {
            return (CTGvmlUseShapeRectangle) XmlBeans.getContextTypeLoader().parse(file, CTGvmlUseShapeRectangle.type, (XmlOptions) null);
        }

        public static CTGvmlUseShapeRectangle parse(File file, XmlOptions xmlOptions) throws XmlException, IOException {
            return (CTGvmlUseShapeRectangle) XmlBeans.getContextTypeLoader().parse(file, CTGvmlUseShapeRectangle.type, xmlOptions);
        }

        /**
         * Fetches and parses the resource at the URL, so network or access failures come back as
         * IOException.
         */
        public static CTGvmlUseShapeRectangle parse(URL url) throws XmlException, IOException {
            return (CTGvmlUseShapeRectangle) XmlBeans.getContextTypeLoader().parse(url, CTGvmlUseShapeRectangle.type, (XmlOptions) null);
        }

        public static CTGvmlUseShapeRectangle parse(URL url, XmlOptions xmlOptions) throws XmlException, IOException {
            return (CTGvmlUseShapeRectangle) XmlBeans.getContextTypeLoader().parse(url, CTGvmlUseShapeRectangle.type, xmlOptions);
        }

        /**
         * The caller owns the stream; it is passed straight to the loader, which reads the
         * document from it.
         */
        public static CTGvmlUseShapeRectangle parse(InputStream inputStream) throws XmlException, IOException {
            return (CTGvmlUseShapeRectangle) XmlBeans.getContextTypeLoader().parse(inputStream, CTGvmlUseShapeRectangle.type, (XmlOptions) null);
        }

        public static CTGvmlUseShapeRectangle parse(InputStream inputStream, XmlOptions xmlOptions) throws XmlException, IOException {
            return (CTGvmlUseShapeRectangle) XmlBeans.getContextTypeLoader().parse(inputStream, CTGvmlUseShapeRectangle.type, xmlOptions);
        }

        /**
         * Character-based counterpart of the InputStream form, for callers that already decoded
         * the bytes.
         */
        public static CTGvmlUseShapeRectangle parse(Reader reader) throws XmlException, IOException {
            return (CTGvmlUseShapeRectangle) XmlBeans.getContextTypeLoader().parse(reader, CTGvmlUseShapeRectangle.type, (XmlOptions) null);
        }

        public static CTGvmlUseShapeRectangle parse(Reader reader, XmlOptions xmlOptions) throws XmlException, IOException {
            return (CTGvmlUseShapeRectangle) XmlBeans.getContextTypeLoader().parse(reader, CTGvmlUseShapeRectangle.type, xmlOptions);
        }

        /**
         * Takes XML from a StAX reader the caller has already opened; only XmlException is
         * declared, as no file or URL is opened here.
         */
        public static CTGvmlUseShapeRectangle parse(XMLStreamReader xmlStreamReader) throws XmlException {
            return (CTGvmlUseShapeRectangle) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, CTGvmlUseShapeRectangle.type, (XmlOptions) null);
        }

        public static CTGvmlUseShapeRectangle parse(XMLStreamReader xmlStreamReader, XmlOptions xmlOptions) throws XmlException {
            return (CTGvmlUseShapeRectangle) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, CTGvmlUseShapeRectangle.type, xmlOptions);
        }

        /**
         * Builds the typed object from an existing DOM node rather than from raw text.
         */
        public static CTGvmlUseShapeRectangle parse(Node node) throws XmlException {
            return (CTGvmlUseShapeRectangle) XmlBeans.getContextTypeLoader().parse(node, CTGvmlUseShapeRectangle.type, (XmlOptions) null);
        }

        public static CTGvmlUseShapeRectangle parse(Node node, XmlOptions xmlOptions) throws XmlException {
            return (CTGvmlUseShapeRectangle) XmlBeans.getContextTypeLoader().parse(node, CTGvmlUseShapeRectangle.type, xmlOptions);
        }

        /**
         * Same parse as the other overloads, but over the deprecated XMLInputStream, so stream
         * failures also appear as XMLStreamException.
         */
        @Deprecated
        public static CTGvmlUseShapeRectangle parse(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return (CTGvmlUseShapeRectangle) XmlBeans.getContextTypeLoader().parse(xmlInputStream, CTGvmlUseShapeRectangle.type, (XmlOptions) null);
        }

        @Deprecated
        public static CTGvmlUseShapeRectangle parse(XMLInputStream xmlInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (CTGvmlUseShapeRectangle) XmlBeans.getContextTypeLoader().parse(xmlInputStream, CTGvmlUseShapeRectangle.type, xmlOptions);
        }

        /**
         * Builds no object; returns a stream that checks events against this type as they are
         * read, reporting problems as XMLStreamValidationException.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream) throws XmlException, XMLStreamValidationException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, CTGvmlUseShapeRectangle.type, (XmlOptions) null);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamValidationException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, CTGvmlUseShapeRectangle.type, xmlOptions);
        }

        /**
         * Private so the Factory is used only through its static methods.
         */
        private Factory() {
        }
    }
}
