/*
 * Typed XmlBeans view of an XML element that carries one value of the STMailMergeDest enumeration,
 * bound to a compiled schema type looked up when the interface is first initialised. Callers read
 * or write that value either as a plain enum constant or as a schema-typed object, and get
 * instances through the nested Factory. Every Factory method forwards to the context type loader
 * with the shared type handle. The overloads without options pass null, so the loader's default
 * options apply.
 */
package org.openxmlformats.schemas.wordprocessingml.x2006.main;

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
 * The get/set pair works with STMailMergeDest.Enum constants, while the xget/xset pair exchanges
 * the schema-typed STMailMergeDest object for the same value.
 */
public interface CTMailMergeDest extends XmlObject {
    /**
     * Resolved once, through the class loader that loaded this interface, and handed to every
     * Factory call so the loader creates or parses against this exact schema type.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(CTMailMergeDest.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("ctmailmergedestb8aftype");

    /**
     * Returns the value as an enum constant, the simplest form for comparisons and switches.
     */
    STMailMergeDest.Enum getVal();

    /**
     * Returns the value as a schema-typed XmlObject rather than a bare constant.
     */
    STMailMergeDest xgetVal();

    /**
     * Stores the given enum constant as the element's value.
     */
    void setVal(STMailMergeDest.Enum enumVal);

    /**
     * Replaces the value with the contents of an already-typed STMailMergeDest object.
     */
    void xsetVal(STMailMergeDest stMailMergeDest);

    /**
     * Static entry points only, since the private constructor blocks instantiation; each result is
     * cast from the loader's generic XmlObject to this interface.
     */
    public static final class Factory {
        /**
         * Builds a new, empty instance of the type rather than reading any existing XML.
         */
        public static CTMailMergeDest newInstance() {
            return (CTMailMergeDest) XmlBeans.getContextTypeLoader().newInstance(CTMailMergeDest.type, (XmlOptions) null);
        }

        public static CTMailMergeDest newInstance(XmlOptions options) {
            return (CTMailMergeDest) XmlBeans.getContextTypeLoader().newInstance(CTMailMergeDest.type, options);
        }

        /**
         * Parses XML text; a failure to parse the text surfaces as XmlException.
         */
        public static CTMailMergeDest parse(String xmlAsString) throws XmlException {
            return (CTMailMergeDest) XmlBeans.getContextTypeLoader().parse(xmlAsString, CTMailMergeDest.type, (XmlOptions) null);
        }

        public static CTMailMergeDest parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (CTMailMergeDest) XmlBeans.getContextTypeLoader().parse(xmlAsString, CTMailMergeDest.type, options);
        }

        /**
         * The File, URL, InputStream and Reader overloads also declare IOException, because
         * fetching the source itself can fail before any XML is parsed.
         */
        public static CTMailMergeDest parse(File file) throws XmlException, IOException {
            return (CTMailMergeDest) XmlBeans.getContextTypeLoader().parse(file, CTMailMergeDest.type, (XmlOptions) null);
        }

        public static CTMailMergeDest parse(File file, XmlOptions options) throws XmlException, IOException {
            return (CTMailMergeDest) XmlBeans.getContextTypeLoader().parse(file, CTMailMergeDest.type, options);
        }

        public static CTMailMergeDest parse(URL u) throws XmlException, IOException {
            return (CTMailMergeDest) XmlBeans.getContextTypeLoader().parse(u, CTMailMergeDest.type, (XmlOptions) null);
        }

        public static CTMailMergeDest parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (CTMailMergeDest) XmlBeans.getContextTypeLoader().parse(u, CTMailMergeDest.type, options);
        }

        public static CTMailMergeDest parse(InputStream is) throws XmlException, IOException {
            return (CTMailMergeDest) XmlBeans.getContextTypeLoader().parse(is, CTMailMergeDest.type, (XmlOptions) null);
        }

        public static CTMailMergeDest parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (CTMailMergeDest) XmlBeans.getContextTypeLoader().parse(is, CTMailMergeDest.type, options);
        }

        public static CTMailMergeDest parse(Reader r) throws XmlException, IOException {
            return (CTMailMergeDest) XmlBeans.getContextTypeLoader().parse(r, CTMailMergeDest.type, (XmlOptions) null);
        }

        public static CTMailMergeDest parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (CTMailMergeDest) XmlBeans.getContextTypeLoader().parse(r, CTMailMergeDest.type, options);
        }

        /**
         * Like the stream and reader overloads, this one declares XmlException to the caller.
         */
        public static CTMailMergeDest parse(XMLStreamReader sr) throws XmlException {
            // Reads from a javax.xml.stream reader that the caller supplies and positions.
            return (CTMailMergeDest) XmlBeans.getContextTypeLoader().parse(sr, CTMailMergeDest.type, (XmlOptions) null);
        }

        public static CTMailMergeDest parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (CTMailMergeDest) XmlBeans.getContextTypeLoader().parse(sr, CTMailMergeDest.type, options);
        }

        /**
         * Converts an existing DOM node rather than raw text.
         */
        public static CTMailMergeDest parse(Node node) throws XmlException {
            return (CTMailMergeDest) XmlBeans.getContextTypeLoader().parse(node, CTMailMergeDest.type, (XmlOptions) null);
        }

        public static CTMailMergeDest parse(Node node, XmlOptions options) throws XmlException {
            return (CTMailMergeDest) XmlBeans.getContextTypeLoader().parse(node, CTMailMergeDest.type, options);
        }

        /**
         * The XMLInputStream overloads are deprecated and additionally declare XMLStreamException
         * from that older streaming API.
         */
        @Deprecated
        public static CTMailMergeDest parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (CTMailMergeDest) XmlBeans.getContextTypeLoader().parse(xis, CTMailMergeDest.type, (XmlOptions) null);
        }

        @Deprecated
        public static CTMailMergeDest parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (CTMailMergeDest) XmlBeans.getContextTypeLoader().parse(xis, CTMailMergeDest.type, options);
        }

        /**
         * Returns a stream instead of an object: the loader wraps the given stream together with
         * this type.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, CTMailMergeDest.type, (XmlOptions) null);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, CTMailMergeDest.type, options);
        }

        /**
         * Private so Factory stays a holder of static methods.
         */
        private Factory() {
        }
    }
}
