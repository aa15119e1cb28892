/*
 * Models an XML element whose single "val" attribute holds a percentage, exposed both as a plain
 * int and as an STPercentage schema value. The SchemaType constant binds the interface to its
 * schema description, and every Factory method passes that constant to the context type loader so
 * that new or parsed objects are built as this type. Callers get instances only through Factory,
 * either empty through newInstance or from strings, files, URLs, streams, readers, StAX readers or
 * DOM nodes through parse. They then read or change the attribute through the getters and setters.
 */
package com.microsoft.schemas.office.word.x2010.wordml;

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
import org.openxmlformats.schemas.drawingml.x2006.main.STPercentage;
import org.w3c.dom.Node;

/**
 * Implementations come from the XmlBeans runtime. getVal and setVal work on the int, while xgetVal
 * and xsetVal read and write the attribute as an STPercentage, which keeps its schema typing
 * rather than a bare number.
 */
public interface CTPercentage extends XmlObject
{
    /**
     * Resolved once, when the interface is initialised. The named type system is loaded through
     * this interface's own class loader, and the handle picks this element type out of it. Every
     * Factory method depends on this field, so a failure here leaves the whole interface unusable.
     */
    public final static SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader (
            CTPercentage.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").
            resolveHandle("ctpercentage0ecetype");
    
    /**
     * Gets the "val" attribute
     */
    int getVal();
    
    /**
     * Gets (as xml) the "val" attribute
     */
    STPercentage xgetVal();
    
    /**
     * Sets the "val" attribute
     */
    void setVal(int val);
    
    /**
     * Sets (as xml) the "val" attribute
     */
    void xsetVal(STPercentage val);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty instance with default options, using the type loader tied to the
         * current thread's context; the cast matches because the loader is asked for exactly this
         * type.
         */
        public static com.microsoft.schemas.office.word.x2010.wordml.CTPercentage newInstance() {
          return (com.microsoft.schemas.office.word.x2010.wordml.CTPercentage) XmlBeans.getContextTypeLoader().newInstance( type, null );
        }
        
        /**
         * Same as the no-argument form, but forwards options that can change how the new object is
         * set up; passing null gives the default behaviour.
         */
        public static com.microsoft.schemas.office.word.x2010.wordml.CTPercentage newInstance( XmlOptions options ) {
          return (com.microsoft.schemas.office.word.x2010.wordml.CTPercentage) XmlBeans.getContextTypeLoader().newInstance( type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.microsoft.schemas.office.word.x2010.wordml.CTPercentage parse( java.lang.String xmlAsString ) throws XmlException {
            // Parses the string as XML markup itself, not as a file name or path; malformed XML is
            // reported as XmlException.
            return (com.microsoft.schemas.office.word.x2010.wordml.CTPercentage) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
        }
        
        /**
         * Each two-argument parse overload is the one-argument form with options passed instead of
         * null, so the pairs share one path through the loader.
         */
        public static com.microsoft.schemas.office.word.x2010.wordml.CTPercentage parse( java.lang.String xmlAsString, XmlOptions options ) throws XmlException {
            return (com.microsoft.schemas.office.word.x2010.wordml.CTPercentage) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.microsoft.schemas.office.word.x2010.wordml.CTPercentage parse( File file ) throws XmlException, IOException {
            // Reads and parses the file's content. I/O failures come out as IOException, kept
            // apart from XML errors, which come out as XmlException.
            return (com.microsoft.schemas.office.word.x2010.wordml.CTPercentage) XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        public static com.microsoft.schemas.office.word.x2010.wordml.CTPercentage parse( File file, XmlOptions options ) throws XmlException, IOException {
            return (com.microsoft.schemas.office.word.x2010.wordml.CTPercentage) XmlBeans.getContextTypeLoader().parse( file, type, options );
        }
        
        /**
         * Loads the document from the URL; the loader opens the connection, so network or access
         * errors arrive as IOException.
         */
        public static com.microsoft.schemas.office.word.x2010.wordml.CTPercentage parse( URL u ) throws XmlException, IOException {
            return (com.microsoft.schemas.office.word.x2010.wordml.CTPercentage) XmlBeans.getContextTypeLoader().parse( u, type, null );
        }
        
        public static com.microsoft.schemas.office.word.x2010.wordml.CTPercentage parse( URL u, XmlOptions options ) throws XmlException, IOException {
            return (com.microsoft.schemas.office.word.x2010.wordml.CTPercentage) XmlBeans.getContextTypeLoader().parse( u, type, options );
        }
        
        /**
         * Takes raw bytes, so the XML parser rather than the caller decides how the content is
         * decoded into characters.
         */
        public static com.microsoft.schemas.office.word.x2010.wordml.CTPercentage parse( InputStream is ) throws XmlException, IOException {
            return (com.microsoft.schemas.office.word.x2010.wordml.CTPercentage) XmlBeans.getContextTypeLoader().parse( is, type, null );
        }
        
        public static com.microsoft.schemas.office.word.x2010.wordml.CTPercentage parse( InputStream is, XmlOptions options ) throws XmlException, IOException {
            return (com.microsoft.schemas.office.word.x2010.wordml.CTPercentage) XmlBeans.getContextTypeLoader().parse( is, type, options );
        }
        
        /**
         * A Reader supplies characters that are already decoded, so the bytes-to-text step happens
         * before this call.
         */
        public static com.microsoft.schemas.office.word.x2010.wordml.CTPercentage parse( Reader r ) throws XmlException, IOException {
            return (com.microsoft.schemas.office.word.x2010.wordml.CTPercentage) XmlBeans.getContextTypeLoader().parse( r, type, null );
        }
        
        public static com.microsoft.schemas.office.word.x2010.wordml.CTPercentage parse( Reader r, XmlOptions options ) throws XmlException, IOException {
            return (com.microsoft.schemas.office.word.x2010.wordml.CTPercentage) XmlBeans.getContextTypeLoader().parse( r, type, options );
        }
        
        /**
         * Parses from a StAX reader; only XmlException is declared, so read problems are reported
         * through it.
         */
        public static com.microsoft.schemas.office.word.x2010.wordml.CTPercentage parse( XMLStreamReader sr ) throws XmlException {
            return (com.microsoft.schemas.office.word.x2010.wordml.CTPercentage) XmlBeans.getContextTypeLoader().parse( sr, type, null );
        }
        
        public static com.microsoft.schemas.office.word.x2010.wordml.CTPercentage parse( XMLStreamReader sr, XmlOptions options ) throws XmlException {
            return (com.microsoft.schemas.office.word.x2010.wordml.CTPercentage) XmlBeans.getContextTypeLoader().parse( sr, type, options );
        }
        
        /**
         * Builds the object from an existing DOM node instead of serialised text, which is why no
         * IOException is declared.
         */
        public static com.microsoft.schemas.office.word.x2010.wordml.CTPercentage parse( Node node ) throws XmlException {
            return (com.microsoft.schemas.office.word.x2010.wordml.CTPercentage) XmlBeans.getContextTypeLoader().parse( node, type, null );
        }
        
        public static com.microsoft.schemas.office.word.x2010.wordml.CTPercentage parse( Node node, XmlOptions options ) throws XmlException {
            return (com.microsoft.schemas.office.word.x2010.wordml.CTPercentage) XmlBeans.getContextTypeLoader().parse( node, type, options );
        }
        
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static com.microsoft.schemas.office.word.x2010.wordml.CTPercentage parse( XMLInputStream xis ) throws XmlException, XMLStreamException {
            // Deprecated together with the XMLInputStream type it accepts; the XMLStreamReader
            // overloads cover the same input path.
            return (com.microsoft.schemas.office.word.x2010.wordml.CTPercentage) XmlBeans.getContextTypeLoader().parse( xis, type, null );
        }
        
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static com.microsoft.schemas.office.word.x2010.wordml.CTPercentage parse( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException {
            return (com.microsoft.schemas.office.word.x2010.wordml.CTPercentage) XmlBeans.getContextTypeLoader().parse( xis, type, options );
        }
        
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis ) throws XmlException, XMLStreamException {
            // Wraps the given stream so that the events passing through are checked against this
            // type; callers read from the returned stream in place of the original.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
        }
        
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );
        }
        
        /**
         * The private constructor blocks instantiation, since Factory offers only static methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
