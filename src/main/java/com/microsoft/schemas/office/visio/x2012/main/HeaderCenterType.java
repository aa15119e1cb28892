/*
 * Binds a Java interface to one schema string type and supplies static helpers that create or
 * parse instances of it. Because the interface extends XmlString, each instance holds a single
 * string value rather than child elements. The `type` constant is resolved once, when the
 * interface is first used, and is shared by every helper. Each Factory method hands that constant
 * to the XmlBeans context type loader, which builds or parses the instance, and then casts the
 * result back to this interface. Overloads differ only in the input source and in whether an
 * XmlOptions is supplied; the versions without options pass null, meaning defaults.
 */
package com.microsoft.schemas.office.visio.x2012.main;

import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XMLStreamValidationException;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * Adds no members of its own, so callers read and write the value through the string accessors
 * inherited from XmlString.
 */
public interface HeaderCenterType extends XmlString {
    /**
     * Interface fields are implicitly public static final, so this lookup runs once during
     * interface initialization. The type system is found through this interface's own class
     * loader, so the named system must be reachable from that loader. The handle string is used
     * exactly as written.
     */
    final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
            HeaderCenterType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899")
            .resolveHandle("headercentertype3977type");

    /**
     * Groups the creation and parsing entry points, since an interface cannot be instantiated
     * directly. Every method resolves its loader through XmlBeans.getContextTypeLoader at call
     * time, not through the class loader used for `type`.
     */
    public static final class Factory {
        /**
         * Returns a new, empty instance of the schema type with default options. The cast cannot
         * fail as long as the loader honours the requested type.
         */
        public static com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType newInstance() {
            return (com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType) XmlBeans.getContextTypeLoader()
                    .newInstance(com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType.type, null);
        }

        /**
         * Same as the no-argument version, but forwards the caller's options; passing null here
         * behaves like the other overload.
         */
        public static com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType newInstance(XmlOptions options) {
            return (com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType) XmlBeans.getContextTypeLoader()
                    .newInstance(com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType.type, options);
        }

        /** @param xmlAsString the string value to parse */
        public static com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType parse(java.lang.String xmlAsString) throws XmlException {
            // The argument is treated as a whole XML document, not as the bare string value. Input
            // that cannot be parsed as this type ends in XmlException.
            return (com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType) XmlBeans.getContextTypeLoader()
                    .parse(xmlAsString, com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType.type, null);
        }

        /** @param xmlAsString the string value to parse */
        public static com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
            // Same as the string overload above, with caller-supplied options forwarded to the
            // loader.
            return (com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType) XmlBeans.getContextTypeLoader()
                    .parse(xmlAsString, com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType.type, options);
        }

        /** @param file the file from which to load an xml document */
        public static com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType parse(java.io.File file) throws XmlException, IOException {
            // Reads the document from the file. Read failures surface as IOException, separately
            // from XmlException for content that cannot be parsed.
            return (com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType) XmlBeans.getContextTypeLoader()
                    .parse(file, com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType.type, null);
        }

        /** @param file the file from which to load an xml document */
        public static com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType parse(java.io.File file, XmlOptions options)
                throws XmlException, IOException {
            // Same as the File overload, with options passed through to the loader.
            return (com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType) XmlBeans.getContextTypeLoader()
                    .parse(file, com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType.type, options);
        }

        /** @param u the URL from which to load an xml document */
        public static com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType parse(java.net.URL u) throws XmlException, IOException {
            // Fetches the document from the URL, so network or access failures appear as
            // IOException.
            return (com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType) XmlBeans.getContextTypeLoader()
                    .parse(u, com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType.type, null);
        }

        /** @param u the URL from which to load an xml document */
        public static com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType parse(java.net.URL u, XmlOptions options)
                throws XmlException, IOException {
            // Same as the URL overload, with caller-supplied options forwarded.
            return (com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType) XmlBeans.getContextTypeLoader()
                    .parse(u, com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType.type, options);
        }

        /** @param is the InputStream from which to load an xml document */
        public static com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType parse(java.io.InputStream is) throws XmlException, IOException {
            // Parses raw bytes, so the character encoding comes from the XML content itself rather
            // than from the caller.
            return (com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType) XmlBeans.getContextTypeLoader()
                    .parse(is, com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType.type, null);
        }

        /** @param is the InputStream from which to load an xml document */
        public static com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType parse(java.io.InputStream is, XmlOptions options) throws XmlException, IOException {
            // Same as the InputStream overload, with options forwarded to the loader.
            return (com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType) XmlBeans.getContextTypeLoader()
                    .parse(is, com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType.type, options);
        }

        /** @param r the Reader from which to load an xml document */
        public static com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType parse(java.io.Reader r) throws XmlException, IOException {
            // Reads characters that are already decoded, so any encoding named in the XML
            // declaration has no effect on how text is read.
            return (com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType) XmlBeans.getContextTypeLoader()
                    .parse(r, com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType.type, null);
        }

        /** @param r the Reader from which to load an xml document */
        public static com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType parse(java.io.Reader r, XmlOptions options) throws XmlException, IOException {
            // Same as the Reader overload, with options passed through to the loader.
            return (com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType) XmlBeans.getContextTypeLoader()
                    .parse(r, com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType.type, options);
        }

        /** @param sr the XMLStreamReader from which to load an xml document */
        public static com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType parse(javax.xml.stream.XMLStreamReader sr)
                throws XmlException {
            // Builds the instance from a StAX reader. Only XmlException is declared, so read
            // problems do not surface as IOException here.
            return (com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType) XmlBeans.getContextTypeLoader()
                    .parse(sr, com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType.type, null);
        }

        /**
         * Same as the StAX overload, with options forwarded to the loader.
         */
        public static com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options)
                throws XmlException {
            return (com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType) XmlBeans.getContextTypeLoader()
                    .parse(sr, com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType.type, options);
        }

        /**
         * Builds the instance from an existing DOM node. Like the StAX overloads, it declares no
         * IOException.
         */
        public static com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType parse(org.w3c.dom.Node node) throws XmlException {
            return (com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType) XmlBeans.getContextTypeLoader()
                    .parse(node, com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType.type, null);
        }

        /**
         * Same as the DOM overload, with caller-supplied options passed through.
         */
        public static com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
            return (com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType) XmlBeans.getContextTypeLoader()
                    .parse(node, com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType.type, options);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws XmlException, XMLStreamException {
            // Parses from the legacy XmlBeans event stream. Stream-level errors come back as
            // XMLStreamException, separately from parse errors.
            return (com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType) XmlBeans.getContextTypeLoader()
                    .parse(xis, com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType.type, null);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options)
                throws XmlException, XMLStreamException {
            // Same as the legacy-stream overload, with options forwarded to the loader.
            return (com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType) XmlBeans.getContextTypeLoader()
                    .parse(xis, com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType.type, options);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws XmlException, XMLStreamException {
            // Returns a wrapping stream instead of an instance. Events read through the wrapper
            // are checked against this type, so problems surface while the stream is read.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType.type, null);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options)
                throws XmlException, XMLStreamException {
            // Same wrapping as the previous method, with options forwarded to the loader.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.microsoft.schemas.office.visio.x2012.main.HeaderCenterType.type, options);
        }

        /**
         * The private constructor keeps Factory from being instantiated, so it is reached only
         * through its static methods.
         */
        private Factory() {
        }
    }
}
