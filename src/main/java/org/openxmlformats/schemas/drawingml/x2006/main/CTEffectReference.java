/*
 * Gives a typed XmlBeans view of an element whose one declared property is an optional ref
 * attribute, readable either as a plain String or as an XmlToken schema value. The static type
 * field ties the interface to its schema type. The nested Factory hands that field to the thread's
 * context type loader to build empty instances or to parse XML from strings, files, URLs, streams,
 * readers, StAX readers and DOM nodes. Callers obtain instances through Factory, since the
 * interface itself cannot be constructed.
 */
package org.openxmlformats.schemas.drawingml.x2006.main;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XMLStreamValidationException;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

public interface CTEffectReference extends XmlObject
{
    /**
     * Looked up a single time at interface initialization from the same type system as the other
     * types in this package, using this interface's own class loader; each Factory overload passes
     * this value on unchanged.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(CTEffectReference.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").
            resolveHandle("cteffectreferencee56btype");
    
    /**
     * The ref attribute in two forms: getRef and setRef use the plain String value, while xgetRef
     * and xsetRef use the XmlToken schema object, whose token type collapses whitespace as XML
     * Schema defines.
     */
    java.lang.String getRef();
    org.apache.xmlbeans.XmlToken xgetRef();
    /**
     * isSetRef tests whether the attribute is present, and unsetRef removes it so it no longer
     * appears in the XML.
     */
    boolean isSetRef();
    void setRef( java.lang.String string );
    void xsetRef( org.apache.xmlbeans.XmlToken token );
    void unsetRef();

    /**
     * Every method here forwards to the context type loader with this interface's type, so the
     * parsed or created object is cast back to CTEffectReference.
     */
    public static final class Factory
    {
        /**
         * Without options the loader uses its default settings.
         */
        public static CTEffectReference newInstance() {
	  return (CTEffectReference) XmlBeans.getContextTypeLoader().newInstance( CTEffectReference.type, null );
        }
	
        /**
         * Passing options changes how the instance is created but not which schema type it has.
         */
        public static CTEffectReference newInstance( XmlOptions options ) {
	  return (CTEffectReference) XmlBeans.getContextTypeLoader().newInstance( CTEffectReference.type, options );
        }
	
        /**
         * Parses XML text held in the string; a syntax error raises XmlException.
         */
        public static CTEffectReference parse( java.lang.String s) throws XmlException {
	  return (CTEffectReference) XmlBeans.getContextTypeLoader().parse( s, CTEffectReference.type, null );
        }
	
        public static CTEffectReference parse( java.lang.String s, XmlOptions options) throws XmlException {
	  return (CTEffectReference) XmlBeans.getContextTypeLoader().parse( s, CTEffectReference.type, options );
        }
	
        /**
         * Reading from a file can fail before or during parsing, hence the extra IOException.
         */
        public static CTEffectReference parse( java.io.File f) throws XmlException, java.io.IOException {
	  return (CTEffectReference) XmlBeans.getContextTypeLoader().parse( f, CTEffectReference.type, null );
        }
	
        public static CTEffectReference parse( java.io.File f, XmlOptions options) throws XmlException, java.io.IOException {
	  return (CTEffectReference) XmlBeans.getContextTypeLoader().parse( f, CTEffectReference.type, options );
        }
	
        /**
         * Fetches the content at the URL and parses it, so both network or read errors and XML
         * errors can be thrown.
         */
        public static CTEffectReference parse( java.net.URL u) throws XmlException, java.io.IOException {
	  return (CTEffectReference) XmlBeans.getContextTypeLoader().parse( u, CTEffectReference.type, null );
        }
	
        public static CTEffectReference parse( java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {
	  return (CTEffectReference) XmlBeans.getContextTypeLoader().parse( u, CTEffectReference.type, options );
        }
	
        /**
         * Stream and reader input is consumed by the parse.
         */
        public static CTEffectReference parse( java.io.InputStream is) throws XmlException, java.io.IOException {
	  return (CTEffectReference) XmlBeans.getContextTypeLoader().parse( is, CTEffectReference.type, null );
        }
	
        public static CTEffectReference parse( java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {
	  return (CTEffectReference) XmlBeans.getContextTypeLoader().parse( is, CTEffectReference.type, options );
        }
	
        public static CTEffectReference parse( java.io.Reader r) throws XmlException, java.io.IOException {
	  return (CTEffectReference) XmlBeans.getContextTypeLoader().parse( r, CTEffectReference.type, null );
        }
	
        public static CTEffectReference parse( java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {
	  return (CTEffectReference) XmlBeans.getContextTypeLoader().parse( r, CTEffectReference.type, options );
        }
	
        /**
         * A StAX reader supplies events that are already tokenized, so only XmlException is
         * declared.
         */
        public static CTEffectReference parse( javax.xml.stream.XMLStreamReader sr) throws XmlException {
	  return (CTEffectReference) XmlBeans.getContextTypeLoader().parse( sr, CTEffectReference.type, null );
        }
	
        public static CTEffectReference parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
	  return (CTEffectReference) XmlBeans.getContextTypeLoader().parse( sr, CTEffectReference.type, options );
        }
	
        /**
         * Builds the typed view from an existing DOM node rather than from raw text.
         */
        public static CTEffectReference parse( org.w3c.dom.Node node) throws XmlException {
	  return (CTEffectReference) XmlBeans.getContextTypeLoader().parse( node, CTEffectReference.type, null );
        }
	
        public static CTEffectReference parse( org.w3c.dom.Node node, XmlOptions options) throws XmlException {
	  return (CTEffectReference) XmlBeans.getContextTypeLoader().parse( node, CTEffectReference.type, options );
        }
	
        /**
         * Deprecated overloads for the older XmlBeans XMLInputStream, which can also raise
         * XMLStreamException.
         */
        @Deprecated
        public static CTEffectReference parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, XMLStreamException {
	  return (CTEffectReference) XmlBeans.getContextTypeLoader().parse( xis, CTEffectReference.type, null );
        }
	
        @Deprecated
        public static CTEffectReference parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
	  return (CTEffectReference) XmlBeans.getContextTypeLoader().parse( xis, CTEffectReference.type, options );
        }
	
        /**
         * Returns a stream that checks each event against this type as the caller reads it, rather
         * than building an instance.
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, CTEffectReference.type, null );
        }
	
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, CTEffectReference.type, options );
        }
	
        private Factory() { } // No instance of this class allowed
    }
}
