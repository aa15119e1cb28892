/*
 * Gives XMLBeans a typed Java view of one schema-defined XML type, and the means to create and
 * parse instances of it. The interface adds no accessors to XmlObject. All behaviour comes from
 * the static schema type handle and the nested factory. Every factory method passes that handle to
 * the context type loader, which builds or parses the document and returns an XmlObject. That
 * result is then cast to this interface.
 */
package com.microsoft.schemas.office.powerpoint;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XMLStreamValidationException;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * Callers get instances only through the nested Factory, because an interface cannot be
 * instantiated directly. Generic XmlObject operations such as validation, cursors and copying are
 * inherited.
 */
public interface CTEmpty extends XmlObject
{
    /**
     * Resolved once, when the interface is initialised, by looking up a named handle in a compiled
     * schema type system loaded through this interface's own class loader. If that type system is
     * absent from the class path, initialisation fails and no factory method can run. Every
     * factory method depends on this value.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(CTEmpty.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("ctemptydaf5type");
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Uses the thread's context type loader rather than a fixed one, so the result follows the
         * calling thread's class loader. Passing null for options means the loader's defaults
         * apply.
         */
        public static com.microsoft.schemas.office.powerpoint.CTEmpty newInstance() {
          return (com.microsoft.schemas.office.powerpoint.CTEmpty) XmlBeans.getContextTypeLoader().newInstance( type, null );
        }
        
        /**
         * Same as the no-argument form, but the given options control how the empty instance is
         * created.
         */
        public static com.microsoft.schemas.office.powerpoint.CTEmpty newInstance(XmlOptions options) {
          return (com.microsoft.schemas.office.powerpoint.CTEmpty) XmlBeans.getContextTypeLoader().newInstance( type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.microsoft.schemas.office.powerpoint.CTEmpty parse(java.lang.String xmlAsString) throws XmlException {
            // Parses the text against this schema type, so the returned object is typed even when
            // the root element name is not known in advance. Malformed XML is reported as
            // XmlException.
            return (com.microsoft.schemas.office.powerpoint.CTEmpty) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.microsoft.schemas.office.powerpoint.CTEmpty parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
            // Options here can alter parsing, for example entity handling or a document element to
            // substitute.
            return (com.microsoft.schemas.office.powerpoint.CTEmpty) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.microsoft.schemas.office.powerpoint.CTEmpty parse(File file) throws XmlException, IOException {
            // Reads the whole file through the loader. I/O failures surface as IOException and
            // malformed content as XmlException.
            return (com.microsoft.schemas.office.powerpoint.CTEmpty) XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.microsoft.schemas.office.powerpoint.CTEmpty parse(File file, XmlOptions options) throws XmlException, IOException {
            return (com.microsoft.schemas.office.powerpoint.CTEmpty) XmlBeans.getContextTypeLoader().parse( file, type, options );
        }
        
        /**
         * The URL is opened and read by the loader, so network or protocol errors also arrive as
         * IOException.
         */
        public static com.microsoft.schemas.office.powerpoint.CTEmpty parse(URL u) throws XmlException, IOException {
            return (com.microsoft.schemas.office.powerpoint.CTEmpty) XmlBeans.getContextTypeLoader().parse( u, type, null );
        }
        
        public static com.microsoft.schemas.office.powerpoint.CTEmpty parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (com.microsoft.schemas.office.powerpoint.CTEmpty) XmlBeans.getContextTypeLoader().parse( u, type, options );
        }
        
        /**
         * The loader works out the character encoding from the stream's bytes. Closing the stream
         * is left to the caller.
         */
        public static com.microsoft.schemas.office.powerpoint.CTEmpty parse(InputStream is) throws XmlException, IOException {
            return (com.microsoft.schemas.office.powerpoint.CTEmpty) XmlBeans.getContextTypeLoader().parse( is, type, null );
        }
        
        public static com.microsoft.schemas.office.powerpoint.CTEmpty parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (com.microsoft.schemas.office.powerpoint.CTEmpty) XmlBeans.getContextTypeLoader().parse( is, type, options );
        }
        
        /**
         * Characters come already decoded, so any encoding declared in the XML text plays no part
         * in reading them.
         */
        public static com.microsoft.schemas.office.powerpoint.CTEmpty parse(Reader r) throws XmlException, IOException {
            return (com.microsoft.schemas.office.powerpoint.CTEmpty) XmlBeans.getContextTypeLoader().parse( r, type, null );
        }
        
        public static com.microsoft.schemas.office.powerpoint.CTEmpty parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (com.microsoft.schemas.office.powerpoint.CTEmpty) XmlBeans.getContextTypeLoader().parse( r, type, options );
        }
        
        /**
         * Parses from the reader's current position using the StAX API, with no extra I/O layer.
         * Errors are reported only as XmlException.
         */
        public static com.microsoft.schemas.office.powerpoint.CTEmpty parse(XMLStreamReader sr) throws XmlException {
            return (com.microsoft.schemas.office.powerpoint.CTEmpty) XmlBeans.getContextTypeLoader().parse( sr, type, null );
        }
        
        public static com.microsoft.schemas.office.powerpoint.CTEmpty parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (com.microsoft.schemas.office.powerpoint.CTEmpty) XmlBeans.getContextTypeLoader().parse( sr, type, options );
        }
        
        /**
         * Builds an XMLBeans copy from an existing DOM node. Later changes to the returned object
         * do not write back to the node through this call.
         */
        public static com.microsoft.schemas.office.powerpoint.CTEmpty parse(Node node) throws XmlException {
            return (com.microsoft.schemas.office.powerpoint.CTEmpty) XmlBeans.getContextTypeLoader().parse( node, type, null );
        }
        
        public static com.microsoft.schemas.office.powerpoint.CTEmpty parse(Node node, XmlOptions options) throws XmlException {
            return (com.microsoft.schemas.office.powerpoint.CTEmpty) XmlBeans.getContextTypeLoader().parse( node, type, options );
        }
        
        /** @deprecated {@link XMLInputStream} */
        @Deprecated 
        public static com.microsoft.schemas.office.powerpoint.CTEmpty parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Kept for the older XMLBeans streaming API. It parses the same way as the other
          // overloads, but can also raise that API's XMLStreamException.
          return (com.microsoft.schemas.office.powerpoint.CTEmpty) XmlBeans.getContextTypeLoader().parse( xis, type, null );
        }
        
        /** @deprecated {@link XMLInputStream} */
        @Deprecated 
        public static com.microsoft.schemas.office.powerpoint.CTEmpty parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (com.microsoft.schemas.office.powerpoint.CTEmpty) XmlBeans.getContextTypeLoader().parse( xis, type, options );
        }
        
        /** @deprecated {@link XMLInputStream} */
        @Deprecated 
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Returns no instance. It wraps the given stream so that events passing through are
          // checked against this schema type.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
        }
        
        /** @deprecated {@link XMLInputStream} */
        @Deprecated 
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );
        }
        
        /**
         * The private constructor means Factory serves only as a holder for static methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
