/*
 * Declares an XMLBeans value type that extends XmlDouble, so its instances hold a double with
 * their own schema identity. A static type handle is resolved once, and every Factory method
 * passes that handle to the context type loader, so each created or parsed object carries this
 * schema type before being cast back to the interface. The overloads differ only in the input
 * source and in whether caller XmlOptions are forwarded; those without options pass null. The
 * deprecated XMLInputStream variants remain only for the older streaming API.
 */
package com.microsoft.schemas.office.visio.x2012.main;

/**
 * An XML SnapAngleType.
 */
public interface SnapAngleType extends org.apache.xmlbeans.XmlDouble {
    /**
     * The handle is looked up in the type system loaded through this interface's own class loader
     * and resolved by name. It is assigned once when the interface is initialized, so every
     * Factory call and every instance shares this same SchemaType object.
     */
    org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(SnapAngleType.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("snapangletype6ea2type");

    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    final class Factory {
        /**
         * Builds a new empty instance of this schema type. Passing null options leaves the
         * loader's default behaviour in place.
         */
        public static SnapAngleType newInstance() {
          return (SnapAngleType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( SnapAngleType.type, null );
        }
        
        /**
         * Same as the no-argument form, except that the caller's options go to the loader
         * unchanged, so settings made there apply to the new instance.
         */
        public static SnapAngleType newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (SnapAngleType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( SnapAngleType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static SnapAngleType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The string is read as XML markup, not as a bare number, and malformed input is
          // reported as the declared XmlException.
          return (SnapAngleType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, SnapAngleType.type, null );
        }
        
        public static SnapAngleType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (SnapAngleType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, SnapAngleType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static SnapAngleType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Read failures on the file raise IOException, while content that does not parse as XML
          // raises XmlException, so callers must handle both.
          return (SnapAngleType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, SnapAngleType.type, null );
        }
        
        public static SnapAngleType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (SnapAngleType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, SnapAngleType.type, options );
        }
        
        /**
         * The loader opens and reads the URL itself, so network or access failures arrive as
         * IOException.
         */
        public static SnapAngleType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (SnapAngleType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, SnapAngleType.type, null );
        }
        
        public static SnapAngleType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (SnapAngleType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, SnapAngleType.type, options );
        }
        
        /**
         * Bytes are decoded by the XML parser, so the character encoding comes from the document's
         * own declaration.
         */
        public static SnapAngleType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (SnapAngleType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, SnapAngleType.type, null );
        }
        
        public static SnapAngleType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (SnapAngleType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, SnapAngleType.type, options );
        }
        
        /**
         * A Reader supplies characters that are already decoded, so any encoding named in the XML
         * declaration plays no part in reading them.
         */
        public static SnapAngleType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (SnapAngleType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, SnapAngleType.type, null );
        }
        
        public static SnapAngleType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (SnapAngleType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, SnapAngleType.type, options );
        }
        
        /**
         * No IOException is declared here because the StAX reader performs the input itself, and
         * parsing works through the events it supplies.
         */
        public static SnapAngleType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (SnapAngleType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, SnapAngleType.type, null );
        }
        
        public static SnapAngleType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (SnapAngleType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, SnapAngleType.type, options );
        }
        
        /**
         * Takes the content from an existing DOM tree rather than from raw text, so no IOException
         * can arise.
         */
        public static SnapAngleType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (SnapAngleType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, SnapAngleType.type, null );
        }
        
        public static SnapAngleType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (SnapAngleType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, SnapAngleType.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static SnapAngleType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Kept for callers of the legacy XMLInputStream API. Stream errors from that API surface
          // as its own XMLStreamException.
          return (SnapAngleType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, SnapAngleType.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static SnapAngleType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (SnapAngleType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, SnapAngleType.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream built over xis that checks events against this schema type as they
          // pass through, rather than building an object.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, SnapAngleType.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, SnapAngleType.type, options );
        }
        
        /**
         * The private constructor keeps Factory a holder of static methods only.
         */
        private Factory() { } // No instance of this class allowed
    }
}
