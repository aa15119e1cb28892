/*
 * Declares an XML value type that extends STLongHexNumber, binds it to one schema type at class
 * initialisation, and supplies a static Factory to create and parse instances. Every Factory
 * method hands the shared type handle to the XmlBeans context type loader (or to the type itself)
 * and casts the result back to this interface. Overloads differ only in the input source and in
 * whether XmlOptions are supplied; each no-options form passes null instead.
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
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STLongHexNumber;
import org.w3c.dom.Node;

/**
 * Adds no members of its own beyond the type handle, so instances carry the value model inherited
 * from STLongHexNumber and are identified by the schema type below.
 */
public interface CTLongHexNumber extends STLongHexNumber
{
  /**
   * Resolved once, when the interface is initialised, by loading the named type system through
   * this interface's own class loader and then resolving the handle within it; every Factory
   * method reads this field, so they all target the same schema type.
   */
  SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(CTLongHexNumber.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("ctlonghexnumber68aatype");
  
   /**
    * Static holder for the creation and parsing entry points; its private constructor means the
    * methods are reached only through the class name.
    */
   final static class Factory
   {
      /**
       * Converts an arbitrary object into a value of this schema type via SchemaType.newValue; the
       * cast relies on the returned object implementing this interface.
       */
      public static com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber newValue(Object obj) {
        return (com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber) type.newValue( obj ); }
      
      /**
       * Returns a new, empty instance bound to the schema type, with no options, matching the null
       * passed as the options argument.
       */
      public static com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber newInstance() {
        return (com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber) XmlBeans.getContextTypeLoader().newInstance( type, null );
      }
      
      /**
       * Same as the no-argument form, but the caller's options are passed through unchanged to the
       * loader.
       */
      public static com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber newInstance(XmlOptions options) {
        return (com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber) XmlBeans.getContextTypeLoader().newInstance( type, options );
      }
      
      /**
       * Treats the string as XML text and parses it as this type; a parse failure surfaces as
       * XmlException.
       */
      public static com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber parse( String xmlAsString )
        throws XmlException
      {
         return (com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber) XmlBeans.getContextTypeLoader().parse( xmlAsString,
                type, null );
      }
      
      public static com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber parse( String xmlAsString, XmlOptions options )
        throws XmlException
      {
         return (com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber) XmlBeans.getContextTypeLoader().parse( xmlAsString,
                 type, options );
      }

      
      /**
       * Reads and parses the file's contents; besides XmlException on bad content, failure to read
       * the file surfaces as IOException.
       */
      public static com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber parse( File file )
        throws XmlException, IOException
      {
         return (com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber) XmlBeans.getContextTypeLoader().parse( file,
                 type, null );
      }
      
      public static com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber parse( File file, XmlOptions options )
        throws XmlException, IOException
      {
         return (com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber) XmlBeans.getContextTypeLoader().parse( file,
                 type, options );
      }
      
      /**
       * Fetches the document from the URL before parsing, so network or access errors surface as
       * IOException.
       */
      public static com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber parse( URL u )
        throws XmlException, IOException
      {
         return (com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber) XmlBeans.getContextTypeLoader().parse( u,
                 type, null );
      }
      
      public static com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber parse( URL u, XmlOptions options )
        throws XmlException, IOException
      {
         return (com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber) XmlBeans.getContextTypeLoader().parse( u,
                 type, options );
      }
      
      /**
       * Parses bytes read from the stream, which the caller supplies already opened.
       */
      public static com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber parse( InputStream is )
        throws XmlException, IOException
      {
         return (com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber) XmlBeans.getContextTypeLoader().parse( is,
                 type, null );
      }
      
      public static com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber parse( InputStream is, XmlOptions options )
        throws XmlException, IOException
      {
         return (com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber) XmlBeans.getContextTypeLoader().parse( is,
                 type, options );
      }
      
      /**
       * Parses characters from the reader, so character decoding is the caller's responsibility
       * rather than the parser's.
       */
      public static com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber parse( Reader r )
        throws XmlException, IOException
      {
         return (com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber) XmlBeans.getContextTypeLoader().parse( r,
                 type, null );
      }
      
      public static com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber parse( Reader r, XmlOptions options )
        throws XmlException, IOException
      {
         return (com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber) XmlBeans.getContextTypeLoader().parse( r,
                 type, options );
      }
      
      /**
       * Parses from a StAX reader; only XmlException is declared, as reading goes through the
       * reader rather than through a stream the loader opens.
       */
      public static com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber parse( XMLStreamReader sr )
        throws XmlException
      {
         return (com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber) XmlBeans.getContextTypeLoader().parse( sr,
                 type, null );
      }
      
      public static com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber parse( XMLStreamReader sr, XmlOptions options )
        throws XmlException
      {
         return (com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber) XmlBeans.getContextTypeLoader().parse( sr,
                 type, options );
      }
      
      /**
       * Builds an instance from an existing DOM node instead of parsing text.
       */
      public static com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber parse( Node node )
        throws XmlException
      {
         return (com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber) XmlBeans.getContextTypeLoader().parse( node,
                 type, null );
      }
      
      public static com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber parse( Node node, XmlOptions options )
        throws XmlException
      {
         return (com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber) XmlBeans.getContextTypeLoader().parse( node,
                 type, options );
      }
      
      
      /**
       * Parses from the deprecated XmlBeans XMLInputStream API; stream-level errors surface as
       * XMLStreamException.
       */
      @Deprecated
      public static com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber parse( XMLInputStream xis )
          throws XmlException, XMLStreamException
      {
         return (com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber)
             XmlBeans.getContextTypeLoader().parse( xis, type, null );
       }



      /**
       * Options variant of the deprecated stream parse, passing the caller's options through.
       */
      @Deprecated
      public static com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber parse( XMLInputStream xis, XmlOptions options )
          throws XmlException, XMLStreamException
      {
        return (com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber)
            XmlBeans.getContextTypeLoader().parse( xis, type, options );
      }
      
      /**
       * Wraps the given stream in one that checks its events against this schema type as they are
       * read, rather than building an instance.
       */
      @Deprecated
      public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis )
          throws XmlException, XMLStreamException
      {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
      }

      
      /**
       * Same validating wrapper, with the caller's options forwarded to the loader.
       */
      @Deprecated
      public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions xmlWsdlOptions )
          throws XmlException, XMLStreamException
      {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, xmlWsdlOptions );
      }
      
      /**
       * Private constructor so Factory cannot be instantiated.
       */
      private Factory() { } // No instance
   }
   
}
