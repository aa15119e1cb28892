/*
 * Gives a typed XmlBeans view of an element that holds an optional effect list child and an
 * optional effect container child, each reached through the same get, test, set, create and remove
 * accessors. The static type field binds the interface to its compiled schema type. Every Factory
 * method passes that field to the thread's context type loader, either to create an empty instance
 * or to parse XML from one of several sources into this type. Callers obtain instances through
 * Factory, since an interface has no constructor of its own.
 */
package org.openxmlformats.schemas.drawingml.x2006.main;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XMLStreamValidationException;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * Instances are XmlObjects, so the usual XmlBeans operations such as saving, validating and cursor
 * access apply alongside the accessors declared here.
 */
public interface CTEffectProperties extends XmlObject
{
    /**
     * Resolved once, when the interface is initialized, by loading the schema type system through
     * the class loader that loaded this interface and then looking up the named handle; every
     * Factory result depends on this lookup.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(
            CTEffectProperties.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").
            resolveHandle("cteffectpropertiese23ftype");
    
    /**
     * Effect list child: isSetEffectLst reports whether the child is present, addNewEffectLst
     * attaches a new empty child and returns it for filling in, setEffectLst sets it from the
     * given list, and unsetEffectLst removes it.
     */
    CTEffectList getEffectLst();
    boolean isSetEffectLst();
    void setEffectLst( CTEffectList list );
    CTEffectList addNewEffectLst();
    void unsetEffectLst();
    
    /**
     * The effect container child follows the same five-accessor pattern as the list above, with
     * its own presence test in isSetEffectDag.
     */
    CTEffectContainer getEffectDag();
    boolean isSetEffectDag();
    void setEffectDag( CTEffectContainer container );
    CTEffectContainer addNewEffectDag();
    void unsetEffectDag();

    /**
     * Each method casts the loader's result to this interface, relying on the loader honouring the
     * type argument it was given.
     */
    public static final class Factory
    {
	/**
	 * Null options make the loader fall back to its defaults.
	 */
	public static CTEffectProperties newInstance() {
	  return (CTEffectProperties) XmlBeans.getContextTypeLoader().newInstance( CTEffectProperties.type, null );
        }
	
        /**
         * Options let the caller tune creation, for example the document type or load settings,
         * without changing the target type.
         */
        public static CTEffectProperties newInstance( XmlOptions options ) {
	  return (CTEffectProperties) XmlBeans.getContextTypeLoader().newInstance( CTEffectProperties.type, options );
        }
	
        /**
         * The string must hold the XML text itself, not a file name; malformed input surfaces as
         * XmlException.
         */
        public static CTEffectProperties parse( java.lang.String s) throws XmlException {
	  return (CTEffectProperties) XmlBeans.getContextTypeLoader().parse( s, CTEffectProperties.type, null );
        }
	
        public static CTEffectProperties parse( java.lang.String s, XmlOptions options) throws XmlException {
	  return (CTEffectProperties) XmlBeans.getContextTypeLoader().parse( s, CTEffectProperties.type, options );
        }
	
        /**
         * File, URL, InputStream and Reader sources can also fail while reading, which is why they
         * add IOException.
         */
        public static CTEffectProperties parse( java.io.File f) throws XmlException, java.io.IOException {
	  return (CTEffectProperties) XmlBeans.getContextTypeLoader().parse( f, CTEffectProperties.type, null );
        }
	
        public static CTEffectProperties parse( java.io.File f, XmlOptions options) throws XmlException, java.io.IOException {
	  return (CTEffectProperties) XmlBeans.getContextTypeLoader().parse( f, CTEffectProperties.type, options );
        }
	
        public static CTEffectProperties parse( java.net.URL u) throws XmlException, java.io.IOException {
	  return (CTEffectProperties) XmlBeans.getContextTypeLoader().parse( u, CTEffectProperties.type, null );
        }
	
        public static CTEffectProperties parse( java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {
	  return (CTEffectProperties) XmlBeans.getContextTypeLoader().parse( u, CTEffectProperties.type, options );
        }
	
        public static CTEffectProperties parse( java.io.InputStream is) throws XmlException, java.io.IOException {
	  return (CTEffectProperties) XmlBeans.getContextTypeLoader().parse( is, CTEffectProperties.type, null );
        }
	
        public static CTEffectProperties parse( java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {
	  return (CTEffectProperties) XmlBeans.getContextTypeLoader().parse( is, CTEffectProperties.type, options );
        }
	
        public static CTEffectProperties parse( java.io.Reader r) throws XmlException, java.io.IOException {
	  return (CTEffectProperties) XmlBeans.getContextTypeLoader().parse( r, CTEffectProperties.type, null );
        }
	
        public static CTEffectProperties parse( java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {
	  return (CTEffectProperties) XmlBeans.getContextTypeLoader().parse( r, CTEffectProperties.type, options );
        }
	
        /**
         * The StAX reader and DOM node overloads take input that is already being read as XML, so
         * they declare no IOException.
         */
        public static CTEffectProperties parse( javax.xml.stream.XMLStreamReader sr) throws XmlException {
	  return (CTEffectProperties) XmlBeans.getContextTypeLoader().parse( sr, CTEffectProperties.type, null );
        }
	
        public static CTEffectProperties parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
	  return (CTEffectProperties) XmlBeans.getContextTypeLoader().parse( sr, CTEffectProperties.type, options );
        }
	
        public static CTEffectProperties parse( org.w3c.dom.Node node) throws XmlException {
	  return (CTEffectProperties) XmlBeans.getContextTypeLoader().parse( node, CTEffectProperties.type, null );
        }
	
        public static CTEffectProperties parse( org.w3c.dom.Node node, XmlOptions options) throws XmlException {
	  return (CTEffectProperties) XmlBeans.getContextTypeLoader().parse( node, CTEffectProperties.type, options );
        }
	
        /**
         * These overloads accept the older XmlBeans XMLInputStream interface, are marked
         * deprecated, and add XMLStreamException to the possible failures.
         */
        @Deprecated
        public static CTEffectProperties parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, XMLStreamException {
	  return (CTEffectProperties) XmlBeans.getContextTypeLoader().parse( xis, CTEffectProperties.type, null );
        }
	
        @Deprecated
        public static CTEffectProperties parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
	  return (CTEffectProperties) XmlBeans.getContextTypeLoader().parse( xis, CTEffectProperties.type, options );
        }
	
        /**
         * Wraps the given stream so that events read through it are checked against this type,
         * instead of being parsed into an instance.
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, CTEffectProperties.type, null );
        }
	
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, CTEffectProperties.type, options );
        }
	
        private Factory() { } // No instance of this class allowed
    }
}
