/*
 * Declares the XmlBeans binding for a schema type that holds one optional restart value of type
 * unsigned int, with typed and untyped accessors plus presence checks. The nested Factory builds
 * and parses instances. Every Factory method hands its input to the context type loader along with
 * the shared type handle, then casts the result to this interface. Callers should test
 * isSetRestart before reading the value, and can use unsetRestart to clear it.
 */
package org.openxmlformats.schemas.presentationml.x2006.main;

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
import org.apache.xmlbeans.XmlUnsignedInt;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface CTShowInfoKiosk extends XmlObject {
  /**
   * Resolved once when the interface is initialized, using the type system found through this
   * interface's own class loader. Every Factory method passes this handle, so the loader builds or
   * parses documents as this schema type.
   */
  SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(CTShowInfoKiosk.class.getClassLoader(),
          "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899")
      .resolveHandle("ctshowinfokiosk99f1type");

  /**
   * Returns a long because an unsigned 32-bit value can go past the int range. For example,
   * 4294967295 fits in a long but would overflow an int.
   */
  long getRestart();

  /**
   * Returns the schema-typed wrapper rather than a primitive, so the value keeps its XML type
   * information.
   */
  XmlUnsignedInt xgetRestart();

  /**
   * Lets callers tell an absent value apart from a present one before calling getRestart.
   */
  boolean isSetRestart();

  /**
   * Takes a long so that the whole unsigned range can be passed in.
   */
  void setRestart(long restart);

  /**
   * Typed counterpart of setRestart, accepting a value that is already wrapped as an unsigned int.
   */
  void xsetRestart(XmlUnsignedInt restart);

  void unsetRestart();

  /**
   * Static entry points for creating and parsing instances. Each overload differs only in the
   * input source and in whether options are passed.
   */
  final class Factory {
    public static CTShowInfoKiosk newInstance() {
      // Passing null for options makes the loader use its defaults.
      return (CTShowInfoKiosk) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(CTShowInfoKiosk.type, null );
    }

    public static CTShowInfoKiosk newInstance( XmlOptions options) {
      return (CTShowInfoKiosk) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( CTShowInfoKiosk.type, options );
    }

    /** @param xmlAsString the string value to parse */
    public static CTShowInfoKiosk parse( String xmlAsString ) throws XmlException {
      // Parses the whole string as this type and throws XmlException when the text cannot be
      // parsed.
      return (CTShowInfoKiosk) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, CTShowInfoKiosk.type, null );
    }

    public static CTShowInfoKiosk parse( String xmlAsString,  XmlOptions options) throws XmlException {
      return (CTShowInfoKiosk) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, CTShowInfoKiosk.type, options );
    }

    /**
     * The file, URL, stream and reader overloads can also throw IOException when reading the
     * source fails.
     */
    public static CTShowInfoKiosk parse( File file ) throws XmlException, IOException {
      return (CTShowInfoKiosk) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, CTShowInfoKiosk.type, null );
    }

    public static CTShowInfoKiosk parse(File file,  XmlOptions options)
            throws XmlException, IOException {
      return (CTShowInfoKiosk) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, CTShowInfoKiosk.type, options );
    }

    public static CTShowInfoKiosk parse(URL u) throws XmlException, IOException {
      return (CTShowInfoKiosk) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, CTShowInfoKiosk.type, null );
    }

    public static CTShowInfoKiosk parse(URL u,  XmlOptions options)
            throws XmlException, IOException {
      return (CTShowInfoKiosk) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, CTShowInfoKiosk.type, options );
    }

    public static CTShowInfoKiosk parse(InputStream is) throws XmlException, IOException {
      return (CTShowInfoKiosk) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, CTShowInfoKiosk.type, null );
    }

    public static CTShowInfoKiosk parse(InputStream is,  XmlOptions options) throws XmlException, IOException {
      return (CTShowInfoKiosk) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, CTShowInfoKiosk.type, options );
    }

    public static CTShowInfoKiosk parse(Reader r) throws XmlException, IOException {
      return (CTShowInfoKiosk) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, CTShowInfoKiosk.type, null );
    }

    public static CTShowInfoKiosk parse(Reader r,  XmlOptions options) throws XmlException, IOException {
      return (CTShowInfoKiosk) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, CTShowInfoKiosk.type, options );
    }

    /**
     * Reads from a StAX reader, so it throws only XmlException and not IOException.
     */
    public static CTShowInfoKiosk parse( XMLStreamReader sr ) throws XmlException {
      return (CTShowInfoKiosk) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, CTShowInfoKiosk.type, null );
    }

    public static CTShowInfoKiosk parse( XMLStreamReader sr,  XmlOptions options)
            throws XmlException {
        return (CTShowInfoKiosk) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, CTShowInfoKiosk.type, options );
    }

    /**
     * Builds the instance from an existing DOM node instead of from raw text.
     */
    public static CTShowInfoKiosk parse( Node node ) throws XmlException {
      return (CTShowInfoKiosk) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, CTShowInfoKiosk.type, null );
    }

    public static CTShowInfoKiosk parse( Node node,  XmlOptions options) throws XmlException {
      return (CTShowInfoKiosk) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, CTShowInfoKiosk.type, options );
    }

    /**
     * Deprecated overloads that read from the XmlBeans XMLInputStream API and can also throw its
     * XMLStreamException.
     */
    @Deprecated
    public static CTShowInfoKiosk parse( XMLInputStream xis ) throws XmlException, XMLStreamException {
        return (CTShowInfoKiosk) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, CTShowInfoKiosk.type, null );
    }

    @Deprecated
    public static CTShowInfoKiosk parse( XMLInputStream xis,  XmlOptions options )
            throws XmlException, XMLStreamException {
      return (CTShowInfoKiosk) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, CTShowInfoKiosk.type, options );
    }

    /**
     * Wraps the given stream so that its events are checked against this schema type as they are
     * read.
     */
    @Deprecated
    public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis ) throws XmlException, XMLStreamException {
      return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, CTShowInfoKiosk.type, null );
    }

    @Deprecated
    public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis,  XmlOptions options )
            throws XmlException, XMLStreamException {
      return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, CTShowInfoKiosk.type, options);
    }

    /**
     * The private constructor keeps Factory as a holder for static methods only.
     */
    private Factory() { } // No instance of this class allowed
  }
}
