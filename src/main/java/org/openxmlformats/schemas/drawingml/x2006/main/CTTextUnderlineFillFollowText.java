/*
 * Gives the CT_TextUnderlineFillFollowText schema type a Java handle and a set of static entry
 * points that create or read instances of it. The type field is resolved once, when the interface
 * is first initialized, from the schema type system reached through this interface's own class
 * loader. Every Factory method then passes that same handle, with its source and optional
 * XmlOptions, to the type loader of the calling thread's context class loader and casts the result
 * back to this interface. Factory has no fields, so no state is shared between calls. The
 * interface declares no element or attribute accessors of its own, so an instance is read and
 * changed only through the inherited XmlObject methods.
 */
package org.openxmlformats.schemas.drawingml.x2006.main;

/**
 * XML Type:  CT_TextUnderlineFillFollowText
 */
public interface CTTextUnderlineFillFollowText extends org.apache.xmlbeans.XmlObject
{
    /**
     * Runs during interface initialization, so any exception from this lookup surfaces the first
     * time the interface is touched, not at a later Factory call. Both string arguments name
     * entries in the compiled type system, so changing either one changes the type that every
     * method below builds or parses against.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(CTTextUnderlineFillFollowText.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("cttextunderlinefillfollowtext8011type");

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory
    {
        /**
         * Builds a new empty instance with default options; it behaves as the options overload
         * does when given null.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText newInstance() {
          // The cast holds because the loader is asked for exactly this interface's type; handing
          // it a different SchemaType would make this line throw ClassCastException.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText.type, null );
        }

        /**
         * Same as the no-argument form, but the caller's XmlOptions reach the loader; null here
         * means defaults.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText newInstance(org.apache.xmlbeans.XmlOptions options) {
          // Only the options argument differs from the call above; the type handle is the same
          // static field.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The string is parsed as XML markup itself, not read as a file name or URL; text that
          // cannot be parsed raises XmlException.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText.type, null );
        }

        /**
         * Options overload of the string parse; load options in the XmlOptions object apply to
         * this one call only.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // The cast is unchecked at compile time, so it depends on the loader returning an object
          // of the type passed in.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reading the file can fail apart from any XML problem, which is why IOException is
          // declared next to XmlException.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText.type, null );
        }

        /**
         * File form with caller-supplied XmlOptions; null gives the same result as the overload
         * above.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same type handle as every other method here, so file input ends up as the same Java
          // type as string input.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText.type, options );
        }

        /** @param u the url from which to load an xml document */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader opens the URL and reads its content, so a network or resource error arrives
          // as IOException.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText.type, null );
        }

        /**
         * URL form with XmlOptions passed through unchanged.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Delegates entirely to the loader; nothing here checks the URL before it is opened.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText.type, options );
        }

        /** @param is the inputstream from which to load an xml document */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Takes raw bytes, so turning them into characters is left to the XML parser, unlike the
          // Reader form.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText.type, null );
        }

        /**
         * InputStream form with options; the stream is handed over as it is, at its current
         * position.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Identical to the call above apart from the options argument.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText.type, options );
        }

        /** @param r the reader from which to load an xml document */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Takes characters that are already decoded, so any encoding declared inside the XML
          // does not change how the text is read.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText.type, null );
        }

        /**
         * Reader form with options; I/O failures from the reader are passed on as IOException.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same loader and type handle as the other parse methods.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText.type, options );
        }

        /** @param sr an xmlstream reader from which to load the xml document */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Like the other parse forms, the XMLStreamReader ones declare XmlException.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText.type, null );
        }

        /**
         * StAX form with options; unlike the stream and reader forms it declares no IOException.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Passes the caller's StAX reader straight to the loader with the caller's options.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText.type, options );
        }

        /** @param node the DOM node from which to load an xml document */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the object from an existing DOM tree, so no text is tokenized; only
          // XmlException is declared.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText.type, null );
        }

        /**
         * DOM form with options passed through to the loader.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Same delegation as the DOM overload above, differing only in the options argument.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText.type, options );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Uses the older XmlBeans XMLInputStream API; besides XmlException it declares that
          // API's own XMLStreamException, so callers must handle both.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText.type, null );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Options overload of the deprecated stream parse; it carries the same two checked
          // exceptions.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText.type, options );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream that checks its content against this type while it is read.
          // Validation failures are declared as XMLStreamException.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText.type, null );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Options form of the validating wrapper; it returns the wrapping stream, not a parsed
          // object of this type.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillFollowText.type, options );
        }

        /**
         * With the class final and this constructor private, Factory is reached only through its
         * static methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
