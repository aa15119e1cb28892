/*
 * Holds an XML simple-type value that XMLBeans binds to one schema type, stored and read as a
 * plain Object. The static type field resolves that schema type once, from the type system loaded
 * for this interface's class loader. The nested Factory creates, parses or wraps values by passing
 * that type, with optional XmlOptions, to the context type loader. It then casts the result to
 * this interface. Overloads without options pass null in their place.
 */
package org.openxmlformats.schemas.drawingml.x2006.diagram;

public interface STFunctionValue extends org.apache.xmlbeans.XmlAnySimpleType
{
    /**
     * Resolved during interface initialization. The named type system is loaded through this
     * interface's class loader, and the handle is looked up in it. Every Factory method passes
     * this object as the target schema type, so a failed lookup here affects all of them.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(STFunctionValue.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("stfunctionvalue7652type");
    
    /**
     * Returns the content as an Object because the base type is any simple type, so callers must
     * check the runtime class before casting it.
     */
    Object getObjectValue();
    /**
     * Takes an arbitrary Object. Whether the value is accepted depends on how the bound schema
     * type converts it.
     */
    void setObjectValue(Object objectValue);
    /**
     * Deprecated Object accessor. getObjectValue is the non-deprecated accessor declared beside
     * it.
     */
    @Deprecated
    Object objectValue();
    /**
     * Deprecated Object setter. setObjectValue is the non-deprecated setter declared beside it.
     */
    @Deprecated
    void objectSet(Object o);
    /**
     * Gives the schema type of this particular instance, which XMLBeans may report as a more
     * specific type than the static type field.
     */
    org.apache.xmlbeans.SchemaType instanceType();
    
    /**
     * Static entry points only. Every method targets the type field above.
     */
    public static final class Factory
    {
        /**
         * Unlike the other factory methods, this one asks the schema type itself to build a value
         * from the given Object instead of going through the context type loader.
         */
        public static STFunctionValue newValue(Object o) { return (STFunctionValue) type.newValue( o ); }
        
        /**
         * Passing null options leaves the loader to use its default behaviour.
         */
        public static STFunctionValue newInstance() { return (STFunctionValue) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static STFunctionValue newInstance(org.apache.xmlbeans.XmlOptions options) { return (STFunctionValue) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /**
         * Raises XmlException when the string cannot be parsed as XML for this type.
         */
        public static STFunctionValue parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException { return (STFunctionValue) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static STFunctionValue parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException { return (STFunctionValue) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /**
         * The File, URL, InputStream and Reader overloads also declare IOException, because
         * reading the source can fail before any XML is parsed.
         */
        public static STFunctionValue parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException { return (STFunctionValue) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static STFunctionValue parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException { return (STFunctionValue) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static STFunctionValue parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException { return (STFunctionValue) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static STFunctionValue parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException { return (STFunctionValue) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static STFunctionValue parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException { return (STFunctionValue) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static STFunctionValue parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException { return (STFunctionValue) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static STFunctionValue parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException { return (STFunctionValue) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static STFunctionValue parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException { return (STFunctionValue) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        /**
         * Parses from the reader's current event, so the caller positions the reader beforehand.
         */
        public static STFunctionValue parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException { return (STFunctionValue) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static STFunctionValue parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException { return (STFunctionValue) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        /**
         * Builds the value from an existing DOM node instead of from raw text.
         */
        public static STFunctionValue parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException { return (STFunctionValue) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static STFunctionValue parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException { return (STFunctionValue) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /**
         * Both XMLInputStream parse overloads are deprecated and differ only in whether options
         * are passed.
         */
        @Deprecated
        public static STFunctionValue parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException { return (STFunctionValue) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        @Deprecated
        public static STFunctionValue parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException { return (STFunctionValue) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /**
         * Wraps the given stream so that its events are checked against the type field as they are
         * read.
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException { return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException { return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * The private constructor keeps Factory as a holder of static methods only.
         */
        private Factory() { } // No instance of this class allowed
    }
}
