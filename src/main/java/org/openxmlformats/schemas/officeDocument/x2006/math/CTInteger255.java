/*
 * Declares an XmlBeans binding for a schema type that holds one value called val, which can be
 * read or written as a plain int or as a typed STInteger255 object. A nested Factory turns
 * strings, files, URLs, streams, readers and DOM nodes into instances. Every factory method hands
 * the shared type handle to the context type loader, so each parse or new instance is bound to
 * this one schema type. Overloads come in pairs: one passes null options, so library defaults
 * apply, and one forwards the caller's XmlOptions.
 */
package org.openxmlformats.schemas.officeDocument.x2006.math;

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

public interface CTInteger255 extends XmlObject {
    /**
     * Resolved once, when the interface is initialised, by loading the named type system through
     * this interface's class loader and looking up the handle; every Factory call below depends on
     * it.
     */
    SchemaType type = (SchemaType) XmlBeans
            .typeSystemForClassLoader(CTInteger255.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899")
            .resolveHandle("ctinteger255c19etype");

    /**
     * Returns val as its schema-typed XmlObject, unlike getVal, which unwraps it to a Java int.
     */
    STInteger255 xgetVal();

    int getVal();

    /**
     * Typed counterpart of setVal: takes the value as an STInteger255 object rather than a raw
     * int.
     */
    void xsetVal(STInteger255 val);

    void setVal(int val);

    /**
     * Static helpers only, since the private constructor blocks instantiation; each one casts the
     * loader's XmlObject result to CTInteger255.
     */
    final class Factory {
        /**
         * The null options cast picks the XmlOptions overload and leaves every setting at its
         * default.
         */
        public static CTInteger255 newInstance() {
            return (CTInteger255) XmlBeans.getContextTypeLoader().newInstance(CTInteger255.type, (XmlOptions) null);
        }

        public static CTInteger255 newInstance(XmlOptions options) {
            return (CTInteger255) XmlBeans.getContextTypeLoader().newInstance(CTInteger255.type, options);
        }

        /**
         * A malformed document, or one that does not match this type, surfaces as XmlException.
         */
        public static CTInteger255 parse(String xmlAsString) throws XmlException {
            return (CTInteger255) XmlBeans.getContextTypeLoader().parse(xmlAsString, CTInteger255.type,
                    (XmlOptions) null);
        }

        public static CTInteger255 parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (CTInteger255) XmlBeans.getContextTypeLoader().parse(xmlAsString, CTInteger255.type, options);
        }

        /**
         * The File, URL, InputStream and Reader sources also declare IOException, because reading
         * the source itself can fail.
         */
        public static CTInteger255 parse(File file) throws XmlException, IOException {
            return (CTInteger255) XmlBeans.getContextTypeLoader().parse(file, CTInteger255.type, (XmlOptions) null);
        }

        public static CTInteger255 parse(File file, XmlOptions options) throws XmlException, IOException {
            return (CTInteger255) XmlBeans.getContextTypeLoader().parse(file, CTInteger255.type, options);
        }

        public static CTInteger255 parse(URL u) throws XmlException, IOException {
            return (CTInteger255) XmlBeans.getContextTypeLoader().parse(u, CTInteger255.type, (XmlOptions) null);
        }

        public static CTInteger255 parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (CTInteger255) XmlBeans.getContextTypeLoader().parse(u, CTInteger255.type, options);
        }

        public static CTInteger255 parse(InputStream is) throws XmlException, IOException {
            return (CTInteger255) XmlBeans.getContextTypeLoader().parse(is, CTInteger255.type, (XmlOptions) null);
        }

        public static CTInteger255 parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (CTInteger255) XmlBeans.getContextTypeLoader().parse(is, CTInteger255.type, options);
        }

        public static CTInteger255 parse(Reader r) throws XmlException, IOException {
            return (CTInteger255) XmlBeans.getContextTypeLoader().parse(r, CTInteger255.type, (XmlOptions) null);
        }

        public static CTInteger255 parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (CTInteger255) XmlBeans.getContextTypeLoader().parse(r, CTInteger255.type, options);
        }

        /**
         * Stream-reader and DOM sources declare only XmlException, since the caller supplies input
         * that is already open or already in memory.
         */
        public static CTInteger255 parse(XMLStreamReader sr) throws XmlException {
            return (CTInteger255) XmlBeans.getContextTypeLoader().parse(sr, CTInteger255.type, (XmlOptions) null);
        }

        public static CTInteger255 parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (CTInteger255) XmlBeans.getContextTypeLoader().parse(sr, CTInteger255.type, options);
        }

        public static CTInteger255 parse(Node node) throws XmlException {
            return (CTInteger255) XmlBeans.getContextTypeLoader().parse(node, CTInteger255.type, (XmlOptions) null);
        }

        public static CTInteger255 parse(Node node, XmlOptions options) throws XmlException {
            return (CTInteger255) XmlBeans.getContextTypeLoader().parse(node, CTInteger255.type, options);
        }

        /**
         * Deprecated legacy stream API; on top of XmlException it can raise that API's own
         * XMLStreamException.
         */
        @Deprecated
        public static CTInteger255 parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (CTInteger255) XmlBeans.getContextTypeLoader().parse(xis, CTInteger255.type, (XmlOptions) null);
        }

        @Deprecated
        public static CTInteger255 parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (CTInteger255) XmlBeans.getContextTypeLoader().parse(xis, CTInteger255.type, options);
        }

        /**
         * Returns no object: it wraps the given stream so that its events are checked against this
         * type as they are read.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, CTInteger255.type, (XmlOptions) null);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, CTInteger255.type, options);
        }

        /**
         * Keeps Factory from being instantiated, so it is used only through its static methods.
         */
        private Factory() {
        }
    }
}
