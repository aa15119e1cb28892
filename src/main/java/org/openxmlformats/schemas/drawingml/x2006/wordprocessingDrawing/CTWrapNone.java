/*
 * Provides the XMLBeans binding interface for one schema type, plus a nested factory for creating
 * and parsing instances of it. The static type field is resolved once, when the interface is
 * initialized, and every factory method hands it to the thread's context type loader. That is how
 * each new or parsed object is bound to this schema type. Each factory method has two forms: one
 * passes null options, so the loader's defaults apply, and the other forwards the caller's
 * XmlOptions. Apart from the validating-stream methods, each result is cast back to this
 * interface.
 */
package org.openxmlformats.schemas.drawingml.x2006.wordprocessingDrawing;

public interface CTWrapNone extends org.apache.xmlbeans.XmlObject {
    /**
     * The type system is found through this interface's own class loader, not the context loader,
     * so it comes from wherever this interface was loaded. Every Factory method below depends on
     * this value.
     */
    org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(
            CTWrapNone.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle(
            "ctwrapnonec43dtype");

    /**
     * Holds only static entry points, each a thin delegation to XmlBeans.getContextTypeLoader().
     * Objects are therefore created by the type loader for the calling thread's context class
     * loader.
     */
    public static final class Factory {
        /**
         * Builds an empty instance of this type, with no XML to read. Passing null options makes
         * the loader use its defaults.
         */
        public static CTWrapNone newInstance() {
            return (CTWrapNone) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                .newInstance(type, null);
        }

        public static CTWrapNone newInstance(org.apache.xmlbeans.XmlOptions options) {
            return (CTWrapNone) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                .newInstance(type, options);
        }

        /**
         * The cast assumes the loader returned an object bound to this type. If it returned
         * anything else, the cast would fail with a ClassCastException rather than an
         * XmlException.
         */
        public static CTWrapNone parse(String xmlAsString) throws org.apache.xmlbeans.XmlException {
            return (CTWrapNone) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                .parse(xmlAsString, type, null);
        }

        /**
         * Same as the single-argument form, but the caller's options reach the loader, for example
         * to change how the input is read.
         */
        public static CTWrapNone parse(String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (CTWrapNone) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                .parse(xmlAsString, type, options);
        }

        /**
         * File, URL, InputStream and Reader sources also declare IOException, because reading the
         * bytes or characters can fail before any XML is seen.
         */
        public static CTWrapNone parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (CTWrapNone) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                .parse(file, type, null);
        }

        public static CTWrapNone parse(java.io.File file, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (CTWrapNone) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                .parse(file, type, options);
        }

        public static CTWrapNone parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (CTWrapNone) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                .parse(u, type, null);
        }

        public static CTWrapNone parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (CTWrapNone) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                .parse(u, type, options);
        }

        /**
         * The loader reads the stream but this method does not close it, so the caller keeps
         * ownership of it.
         */
        public static CTWrapNone parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (CTWrapNone) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                .parse(is, type, null);
        }

        public static CTWrapNone parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (CTWrapNone) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                .parse(is, type, options);
        }

        public static CTWrapNone parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (CTWrapNone) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                .parse(r, type, null);
        }

        public static CTWrapNone parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (CTWrapNone) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                .parse(r, type, options);
        }

        /**
         * Every parse overload declares XmlException.
         */
        public static CTWrapNone parse(javax.xml.stream.XMLStreamReader sr)
            throws org.apache.xmlbeans.XmlException {
            return (CTWrapNone) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                .parse(sr, type, null);
        }

        public static CTWrapNone parse(javax.xml.stream.XMLStreamReader sr,
            org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (CTWrapNone) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                .parse(sr, type, options);
        }

        /**
         * Reads from an existing DOM node instead of raw text. Because no bytes are read, no
         * IOException is declared.
         */
        public static CTWrapNone parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
            return (CTWrapNone) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                .parse(node, type, null);
        }

        public static CTWrapNone parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (CTWrapNone) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                .parse(node, type, options);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static CTWrapNone parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Uses the older XMLBeans stream type, which adds XMLStreamException to the declared
            // failures.
            return (CTWrapNone) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                .parse(xis, type, null);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static CTWrapNone parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis,
            org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (CTWrapNone) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                .parse(xis, type, options);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
            org.apache.xmlbeans.xml.stream.XMLInputStream xis)
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Returns a wrapping stream rather than a bound object, so no cast is needed here.
            // Events read from it are checked against this type as they pass.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                .newValidatingXMLInputStream(xis, type, null);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
            org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // The options form lets the caller configure the validating stream. The null-options
            // overload above uses the loader's defaults.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                .newValidatingXMLInputStream(xis, type, options);
        }

        private Factory() {
        } // No instance of this class allowed
    }
}
