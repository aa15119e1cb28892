/*
 * Declares the XmlBeans binding for a document whose root is a docId element, with a value
 * readable and writable either as raw bytes or as a CTLongHexNumber xml object. Each Factory
 * method hands the static type field to the XmlBeans context type loader, which creates or parses
 * an instance of that schema type, and casts the result to DocIdDocument. Each overload without
 * options passes null, leaving the loader's default settings in force. Every factory call reads
 * type, so the schema type system must be reachable from this interface's class loader before any
 * of them can succeed.
 */
package com.microsoft.schemas.office.word.x2010.wordml;

import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XMLStreamValidationException;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;

/**
 * An XML document type.
 * Localname: docId
 * Namespace: http://schemas.microsoft.com/office/word/2010/wordml
 * Java type: com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument
 *
 * Automatically generated - do not modify.
 */
public interface DocIdDocument extends XmlObject
{
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty document of this type in which no docId element has been set yet.
         */
        public static com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument newInstance() {
          return (com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument) XmlBeans.getContextTypeLoader().newInstance( com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument.type, null );
        }
        
        /**
         * Same as the no-argument form, but the caller's options reach the loader unchanged
         * instead of null.
         */
        public static com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument newInstance(XmlOptions options) {
          return (com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument) XmlBeans.getContextTypeLoader().newInstance( com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument parse(java.lang.String xmlAsString) throws XmlException {
          // Parses the whole string as XML against this type, and the cast assumes the loader
          // returns an instance of DocIdDocument for the type it was given; malformed XML surfaces
          // as XmlException.
          return (com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument.type, null );
        }
        
        /**
         * Same as the single-string form, with the caller's options passed through to the loader.
         */
        public static com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument parse(java.io.File file) throws XmlException, IOException {
          // The loader opens and reads the file itself, so read failures surface as IOException
          // and XML errors as XmlException.
          return (com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument) XmlBeans.getContextTypeLoader().parse( file, com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument.type, null );
        }
        
        /**
         * Same as the single-file form, with the caller's options passed through.
         */
        public static com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument parse(java.io.File file, XmlOptions options) throws XmlException, IOException {
          return (com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument) XmlBeans.getContextTypeLoader().parse( file, com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument parse(java.net.URL u) throws XmlException, IOException {
          // The loader opens and reads the URL itself, so access or transfer failures surface as
          // IOException, separate from XmlException for bad XML.
          return (com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument) XmlBeans.getContextTypeLoader().parse( u, com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument.type, null );
        }
        
        /**
         * Same as the single-URL form, with the caller's options passed through.
         */
        public static com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument parse(java.net.URL u, XmlOptions options) throws XmlException, IOException {
          return (com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument) XmlBeans.getContextTypeLoader().parse( u, com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument parse(java.io.InputStream is) throws XmlException, IOException {
          // Declares IOException, like the file and URL forms; stream closing is left to
          // the caller.
          return (com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument) XmlBeans.getContextTypeLoader().parse( is, com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument.type, null );
        }
        
        /**
         * Same as the single-stream form, with the caller's options passed through.
         */
        public static com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument parse(java.io.InputStream is, XmlOptions options) throws XmlException, IOException {
          return (com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument) XmlBeans.getContextTypeLoader().parse( is, com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument parse(java.io.Reader r) throws XmlException, IOException {
          // Unlike the InputStream forms, the Reader already supplies characters, so turning bytes
          // into text is the caller's job.
          return (com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument) XmlBeans.getContextTypeLoader().parse( r, com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument.type, null );
        }
        
        /**
         * Same as the single-Reader form, with the caller's options passed through.
         */
        public static com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument parse(java.io.Reader r, XmlOptions options) throws XmlException, IOException {
          return (com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument) XmlBeans.getContextTypeLoader().parse( r, com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument.type, options );
        }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
          // Reads from a StAX reader the caller already positioned; unlike the file, URL, stream
          // and Reader forms, it declares only XmlException.
          return (com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument) XmlBeans.getContextTypeLoader().parse( sr, com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument.type, null );
        }
        
        /**
         * Same as the single-reader form, with the caller's options passed through.
         */
        public static com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument) XmlBeans.getContextTypeLoader().parse( sr, com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument.type, options );
        }
        
        /** @param node the Node from which to load an xml document */
        public static com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument parse(org.w3c.dom.Node node) throws XmlException {
          // Builds the document from an existing in-memory DOM node rather than from text, so no
          // I/O exception is declared.
          return (com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument) XmlBeans.getContextTypeLoader().parse( node, com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument.type, null );
        }
        
        /**
         * Same as the single-node form, with the caller's options passed through.
         */
        public static com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument) XmlBeans.getContextTypeLoader().parse( node, com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument.type, options );
        }
        
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Legacy XMLInputStream form; besides XmlException it can throw that API's own
          // XMLStreamException.
          return (com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument) XmlBeans.getContextTypeLoader().parse( xis, com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument.type, null );
        }
        
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same as the single-stream legacy form, with the caller's options passed through.
          return (com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument) XmlBeans.getContextTypeLoader().parse( xis, com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument.type, options );
        }
        
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapper stream that the loader validates against this type as events are
          // read from it; nothing is parsed into a DocIdDocument here, so the caller must drain
          // the returned stream.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument.type, null );
        }
        
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same as the single-argument validating form, with the caller's options passed through.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument.type, options );
        }
        
        /**
         * The private constructor means the factory's static methods are the only entry points.
         */
        private Factory() { } // No instance of this class allowed
    }

    /**
     * Gets the "docId" element
     */
    byte[] getDocId();

    /**
     * Gets (as xml) the "docId" element
     */
    com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber xgetDocId();

    /**
     * Sets the "docId" element
     */
    void setDocId(byte[] docId);

    /**
     * Sets (as xml) the "docId" element
     */
    void xsetDocId(com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber docId);
    
    /**
     * Loads the type system named here through this interface's class loader and resolves this
     * document's schema type by its handle; if that lookup throws, initializing the interface
     * fails, and every factory method, which reads this field, fails with it.
     */
    static final SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(DocIdDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("docidf193doctype");
}
