package org.openxmlformats.schemas.schemaLibrary.x2006.main;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.util.List;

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
 * An XML complex type.
 * Namespace: http://schemas.openxmlformats.org/schemaLibrary/2006/main
 * Java type: org.openxmlformats.schemas.schemaLibrary.x2006.main.CTSchemaLibrary
 */
public interface CTSchemaLibrary extends XmlObject {
    /**
     * Resolved once, when the interface is first initialized, through the class loader that loaded
     * this interface, so the type system is looked up next to the generated classes even when a
     * different context loader is current. If the named type system or handle can't be found
     * there, initialization of this interface fails and so does every use of it.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(CTSchemaLibrary.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("ctschemalibrary4028type");
    
    /**
     * Gets a List of "schema" elements
     */
    List<CTSchema> getSchemaList();
    
    /**
     * Gets array of all "schema" elements
     * @deprecated
     */
    @Deprecated
    CTSchema[] getSchemaArray();
    
    /**
     * Gets ith "schema" element
     */
    CTSchema getSchemaArray(int i);
    
    /**
     * Returns number of "schema" element
     */
    int sizeOfSchemaArray();
    
    /**
     * Sets array of all "schema" element
     */
    void setSchemaArray(CTSchema[] schemaArray);
    
    /**
     * Sets ith "schema" element
     */
    void setSchemaArray(int i, CTSchema schema);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "schema" element
     */
    CTSchema insertNewSchema(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "schema" element
     */
    CTSchema addNewSchema();
    
    /**
     * Removes the ith "schema" element
     */
    void removeSchema(int i);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    final class Factory {
        public static CTSchemaLibrary newInstance() {
          // Every factory method casts the result to this interface, so the type loader must
          // produce an object of this schema type; a mismatch shows up as a ClassCastException
          // here instead of a null return.
          return (CTSchemaLibrary) XmlBeans.getContextTypeLoader().newInstance( CTSchemaLibrary.type, null );
        }
        
        /**
         * Passing null options, as the overload above does, means the library defaults are used;
         * the two overloads differ only in that argument.
         */
        public static CTSchemaLibrary newInstance(XmlOptions options) {
          return (CTSchemaLibrary) XmlBeans.getContextTypeLoader().newInstance( CTSchemaLibrary.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static CTSchemaLibrary parse(java.lang.String xmlAsString) throws XmlException {
          // Parsing is checked against this type, so a document whose root does not fit it raises
          // an XmlException from the loader, not a partly filled object.
          return (CTSchemaLibrary) XmlBeans.getContextTypeLoader().parse( xmlAsString, CTSchemaLibrary.type, null );
        }
        
        public static CTSchemaLibrary parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (CTSchemaLibrary) XmlBeans.getContextTypeLoader().parse( xmlAsString, CTSchemaLibrary.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static CTSchemaLibrary parse(File file) throws XmlException, IOException {
          // The file is opened and read by the type loader; an I/O failure surfaces as
          // IOException, while malformed XML surfaces as XmlException.
          return (CTSchemaLibrary) XmlBeans.getContextTypeLoader().parse( file, CTSchemaLibrary.type, null );
        }
        
        public static CTSchemaLibrary parse(File file, XmlOptions options) throws XmlException, IOException {
          return (CTSchemaLibrary) XmlBeans.getContextTypeLoader().parse( file, CTSchemaLibrary.type, options );
        }
        
        public static CTSchemaLibrary parse(URL u) throws XmlException, IOException {
          return (CTSchemaLibrary) XmlBeans.getContextTypeLoader().parse( u, CTSchemaLibrary.type, null );
        }
        
        public static CTSchemaLibrary parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (CTSchemaLibrary) XmlBeans.getContextTypeLoader().parse( u, CTSchemaLibrary.type, options );
        }
        
        /**
         * Stream and reader overloads declare XmlException and IOException here; the caller keeps
         * ownership of the stream and must close it.
         */
        public static CTSchemaLibrary parse(InputStream is) throws XmlException, IOException {
          return (CTSchemaLibrary) XmlBeans.getContextTypeLoader().parse( is, CTSchemaLibrary.type, null );
        }
        
        public static CTSchemaLibrary parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (CTSchemaLibrary) XmlBeans.getContextTypeLoader().parse( is, CTSchemaLibrary.type, options );
        }
        
        public static CTSchemaLibrary parse(Reader r) throws XmlException, IOException {
          return (CTSchemaLibrary) XmlBeans.getContextTypeLoader().parse( r, CTSchemaLibrary.type, null );
        }
        
        public static CTSchemaLibrary parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (CTSchemaLibrary) XmlBeans.getContextTypeLoader().parse( r, CTSchemaLibrary.type, options );
        }
        
        /**
         * The reader is consumed from its current position, so the caller must place it on the
         * element that should become the root.
         */
        public static CTSchemaLibrary parse(XMLStreamReader sr) throws XmlException {
          return (CTSchemaLibrary) XmlBeans.getContextTypeLoader().parse( sr, CTSchemaLibrary.type, null );
        }
        
        public static CTSchemaLibrary parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (CTSchemaLibrary) XmlBeans.getContextTypeLoader().parse( sr, CTSchemaLibrary.type, options );
        }
        
        /**
         * The DOM node is read as the source document; changes made afterward to the returned
         * object do not write back through this call.
         */
        public static CTSchemaLibrary parse(Node node) throws XmlException {
          return (CTSchemaLibrary) XmlBeans.getContextTypeLoader().parse( node, CTSchemaLibrary.type, null );
        }
        
        public static CTSchemaLibrary parse(Node node, XmlOptions options) throws XmlException {
          return (CTSchemaLibrary) XmlBeans.getContextTypeLoader().parse( node, CTSchemaLibrary.type, options );
        }
        
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static CTSchemaLibrary parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (CTSchemaLibrary) XmlBeans.getContextTypeLoader().parse( xis, CTSchemaLibrary.type, null );
        }
        
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static CTSchemaLibrary parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (CTSchemaLibrary) XmlBeans.getContextTypeLoader().parse( xis, CTSchemaLibrary.type, options );
        }
        
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Wraps the given stream so events are checked against this type as they are read;
          // validation errors are reported as the stream is consumed, not when this returns.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, CTSchemaLibrary.type, null );
        }
        
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, CTSchemaLibrary.type, options );
        }
        
        /**
         * Holds only static methods; the private constructor keeps instances from being made.
         */
        private Factory() { } // No instance of this class allowed
    }
}
