/*
 * Models an XML element that holds one val value from the STXAlign enumeration, together with a
 * nested factory that creates or parses such elements. Each factory method hands the shared type
 * handle to the context type loader, which builds, parses or validates against that schema type,
 * and then casts the result to this interface. The handle is resolved once and read by every
 * factory call, so that resolution must succeed before any instance can be made.
 */
package org.openxmlformats.schemas.officeDocument.x2006.math;

import org.apache.xmlbeans.XmlBeans;

public interface CTXAlign extends org.apache.xmlbeans.XmlObject {
    /**
     * The handle is computed when the interface is first initialized. The type system is looked up
     * through this interface's own class loader, so it is found next to the interface rather than
     * through the caller's loader.
     */
    org.apache.xmlbeans.SchemaType type =
            (org.apache.xmlbeans.SchemaType)
                    XmlBeans.typeSystemForClassLoader(
                                    CTXAlign.class.getClassLoader(),
                                    "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899")
                            .resolveHandle("ctxalignd265type");

    /**
     * Returns the value as a Java enum constant, which suits switch statements and comparisons.
     */
    STXAlign.Enum getVal();

    /**
     * Returns the same value as a schema-typed XmlObject, so it can be validated or copied while
     * keeping its XML type.
     */
    STXAlign xgetVal();

    /**
     * Stores the value from a plain enum constant.
     */
    void setVal(STXAlign.Enum val);

    /**
     * Stores the value from a schema-typed object, the counterpart of xgetVal.
     */
    void xsetVal(STXAlign val);

    /**
     * Holds only static creation and parsing helpers, since its constructor is private.
     */
    final class Factory {
        public static CTXAlign newInstance() {
            // A null options argument makes the loader use its default settings; the two-argument
            // form below passes the caller's options instead.
            return (CTXAlign) XmlBeans.getContextTypeLoader().newInstance(CTXAlign.type, null);
        }

        public static CTXAlign newInstance(org.apache.xmlbeans.XmlOptions options) {
            return (CTXAlign) XmlBeans.getContextTypeLoader().newInstance(CTXAlign.type, options);
        }

        /**
         * Parse failures from malformed input or a mismatched root type surface from the loader;
         * this overload declares XmlException.
         */
        public static CTXAlign parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            return (CTXAlign)
                    XmlBeans.getContextTypeLoader().parse(xmlAsString, CTXAlign.type, null);
        }

        /**
         * Works like the one-argument form, but the caller's options control parsing.
         */
        public static CTXAlign parse(
                java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (CTXAlign)
                    XmlBeans.getContextTypeLoader().parse(xmlAsString, CTXAlign.type, options);
        }

        /**
         * The File, URL, InputStream and Reader overloads also declare IOException, because
         * reading the source can fail before any XML is seen.
         */
        public static CTXAlign parse(java.io.File file)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (CTXAlign) XmlBeans.getContextTypeLoader().parse(file, CTXAlign.type, null);
        }

        public static CTXAlign parse(java.io.File file, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (CTXAlign) XmlBeans.getContextTypeLoader().parse(file, CTXAlign.type, options);
        }

        public static CTXAlign parse(java.net.URL u)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (CTXAlign) XmlBeans.getContextTypeLoader().parse(u, CTXAlign.type, null);
        }

        public static CTXAlign parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (CTXAlign) XmlBeans.getContextTypeLoader().parse(u, CTXAlign.type, options);
        }

        public static CTXAlign parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (CTXAlign) XmlBeans.getContextTypeLoader().parse(is, CTXAlign.type, null);
        }

        public static CTXAlign parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (CTXAlign) XmlBeans.getContextTypeLoader().parse(is, CTXAlign.type, options);
        }

        public static CTXAlign parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (CTXAlign) XmlBeans.getContextTypeLoader().parse(r, CTXAlign.type, null);
        }

        public static CTXAlign parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (CTXAlign) XmlBeans.getContextTypeLoader().parse(r, CTXAlign.type, options);
        }

        /**
         * The XMLStreamReader overloads read from a cursor that is already open, so they declare
         * only XmlException.
         */
        public static CTXAlign parse(javax.xml.stream.XMLStreamReader sr)
                throws org.apache.xmlbeans.XmlException {
            return (CTXAlign) XmlBeans.getContextTypeLoader().parse(sr, CTXAlign.type, null);
        }

        public static CTXAlign parse(
                javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (CTXAlign) XmlBeans.getContextTypeLoader().parse(sr, CTXAlign.type, options);
        }

        /**
         * Builds the object from an existing DOM node rather than from raw text.
         */
        public static CTXAlign parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
            return (CTXAlign) XmlBeans.getContextTypeLoader().parse(node, CTXAlign.type, null);
        }

        public static CTXAlign parse(
                org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (CTXAlign) XmlBeans.getContextTypeLoader().parse(node, CTXAlign.type, options);
        }

        /**
         * Reads from the older XMLBeans stream API, which can fail with that API's own
         * XMLStreamException.
         */
        @Deprecated
        public static CTXAlign parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (CTXAlign) XmlBeans.getContextTypeLoader().parse(xis, CTXAlign.type, null);
        }

        @Deprecated
        public static CTXAlign parse(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (CTXAlign) XmlBeans.getContextTypeLoader().parse(xis, CTXAlign.type, options);
        }

        /**
         * Returns a stream, not an object, that checks the events read through it against this
         * schema type.
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, CTXAlign.type, null);
        }

        /**
         * Like the form above, but the caller's options control validation.
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, CTXAlign.type, options);
        }

        /**
         * Keeps Factory from being instantiated.
         */
        private Factory() {}
    }
}
