/*
 * Gives the CT_TextUnderlineLineFollowText schema type a Java handle and static methods that
 * create or read instances of it. The type field is looked up once, at interface initialization,
 * in the schema type system found through this interface's class loader. Each Factory method
 * forwards its input and optional XmlOptions to the type loader of the current thread's context
 * class loader, naming that same type, and casts what comes back to this interface. Factory has no
 * fields, so calls share no state and may be made in any order. No accessors are declared here, so
 * instances are handled through the inherited XmlObject methods.
 */
package org.openxmlformats.schemas.drawingml.x2006.main;

/**
 * XML Type:  CT_TextUnderlineLineFollowText
 */
public interface CTTextUnderlineLineFollowText extends org.apache.xmlbeans.XmlObject
{
    /**
     * Initialized with the interface, so a failure in this lookup appears on the first use of the
     * interface. Every Factory method reads this field, so it fixes the schema type they all
     * create or parse against; altering either string argument changes that type for all of them.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(CTTextUnderlineLineFollowText.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("cttextunderlinelinefollowtext3282type");

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory
    {
        /**
         * Returns a new empty instance using default options, as the options overload does when
         * given null.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText newInstance() {
          // The cast is sound only because the requested SchemaType is this interface's own;
          // naming another type here would throw ClassCastException.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText.type, null );
        }

        /**
         * Variant that hands the caller's XmlOptions to the loader; a null argument gives default
         * behaviour.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText newInstance(org.apache.xmlbeans.XmlOptions options) {
          // Differs from the call above only in passing options instead of null.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The argument is the XML text itself, not a path or URL; text the parser rejects raises
          // XmlException.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText.type, null );
        }

        /**
         * String parse with options; the options apply to this single load.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // The result is cast without a compile-time check, relying on the loader to honour the
          // type passed in.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File input can fail for reasons unrelated to XML content, hence IOException beside
          // XmlException.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText.type, null );
        }

        /**
         * File parse with caller options; null matches the overload above.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Uses the same static type handle as the other methods, so every input kind yields the
          // same Java type.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText.type, options );
        }

        /** @param u the url from which to load an xml document */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader opens and reads the URL itself; I/O problems while fetching come back as
          // IOException.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText.type, null );
        }

        /**
         * URL parse with XmlOptions passed on unchanged.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // No check is made on the URL here before the loader uses it.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText.type, options );
        }

        /** @param is the inputstream from which to load an xml document */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte input: character decoding is left to the XML parser, in contrast to the Reader
          // form.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText.type, null );
        }

        /**
         * InputStream parse with options; the stream is passed on from wherever the caller left
         * it.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same delegation as the byte-stream overload above, plus the options argument.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText.type, options );
        }

        /** @param r the reader from which to load an xml document */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Character input that is already decoded, so an encoding named in the XML does not
          // affect reading.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText.type, null );
        }

        /**
         * Reader parse with options; read errors propagate as IOException.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Shares the loader and type handle with the other parse forms.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText.type, options );
        }

        /** @param sr an xmlstream reader from which to load the xml document */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Like the other non-deprecated parse forms, the XMLStreamReader ones declare
          // XmlException.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText.type, null );
        }

        /**
         * StAX parse with options; no IOException is declared for this form.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // The caller's StAX reader goes to the loader as it is, together with the options.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText.type, options );
        }

        /** @param node the DOM node from which to load an xml document */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Reads from an existing DOM tree, so there is no text parsing step and only
          // XmlException is declared.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText.type, null );
        }

        /**
         * DOM parse with options passed to the loader.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Differs from the DOM overload above only in the options argument.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText.type, options );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Works with the older XmlBeans XMLInputStream API and so declares that API's
          // XMLStreamException along with XmlException.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText.type, null );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Options overload of the deprecated stream parse, with the same two checked exceptions.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText.type, options );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream that checks its content against this type while it is read. Failures
          // are declared as XMLStreamException.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText.type, null );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Options form of the validating wrapper; the caller gets back a stream to read from,
          // not an instance of this type.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineLineFollowText.type, options );
        }

        /**
         * A private constructor in a final class means Factory serves only as a holder for static
         * methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
