/*
 * Declares a typed XML view whose single value is a section mark kind from STSectionMark, and that
 * value may be absent. The value can be read and written either as the plain STSectionMark.Enum
 * constant or, through the x-prefixed methods, as the schema-typed STSectionMark object. The
 * static type field ties the interface to its compiled schema type. The nested Factory passes that
 * field to the XmlBeans context type loader to create empty instances or to parse XML into this
 * type.
 */
package org.openxmlformats.schemas.wordprocessingml.x2006.main;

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

public interface CTSectType extends XmlObject {
  /**
   * Looked up once, at interface initialisation, from the compiled type system reached through
   * this interface's class loader; the Factory calls below depend on it to select what to build.
   */
  public static final SchemaType type = (org.apache.xmlbeans.SchemaType) 
      XmlBeans.typeSystemForClassLoader(CTSectType.class.getClassLoader(), 
          "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899")
          .resolveHandle("ctsecttype7cebtype");
  
  /**
   * Returns the value as an enum constant, which suits comparisons and switches; use isSetVal to
   * tell whether a value is present.
   */
  STSectionMark.Enum getVal();
  
  /**
   * Returns the value as an XmlBeans object of type STSectionMark rather than a plain constant,
   * which keeps its schema typing available to the caller.
   */
  STSectionMark xgetVal();
  
  boolean isSetVal();
  
  /**
   * setVal takes an enum constant and xsetVal takes an STSectionMark object; either one stores a
   * new value.
   */
  void setVal(STSectionMark.Enum val);
  
  void xsetVal(STSectionMark val);
  
  /**
   * Removes the value, after which isSetVal reports false.
   */
  void unsetVal();
  
  /**
   * Each method makes one call to the XmlBeans context type loader with CTSectType.type and casts
   * the result back to this interface. The explicit (XmlOptions) null casts only fix the static
   * type of the null argument. They mean the same as passing plain null, so the loader's default
   * options apply.
   */
  public static final class Factory {
    public static CTSectType newInstance() {
      return (CTSectType) XmlBeans.getContextTypeLoader().newInstance(
          CTSectType.type, (XmlOptions) null);
    }
    
    public static CTSectType newInstance(XmlOptions options) {
      return (CTSectType) XmlBeans.getContextTypeLoader().newInstance(
          CTSectType.type, options);
    }
    
    public static CTSectType parse(String xmlAsString) throws XmlException {
      return (CTSectType) XmlBeans.getContextTypeLoader().parse(
          xmlAsString, CTSectType.type, (XmlOptions) null);
    }
    
    public static CTSectType parse(String xmlAsString, XmlOptions options) throws XmlException {
      return (CTSectType) XmlBeans.getContextTypeLoader().parse(
          xmlAsString, CTSectType.type, options);
    }
    
    public static CTSectType parse(File file) throws XmlException, IOException {
      return (CTSectType) XmlBeans.getContextTypeLoader().parse(
          file, CTSectType.type, (XmlOptions) null);
    }
    
    /**
     * File, URL, stream and reader sources may fail with IOException while reading, besides
     * XmlException for XML that cannot be parsed.
     */
    public static CTSectType parse(File file, XmlOptions options)
        throws XmlException, IOException {
      return (CTSectType) XmlBeans.getContextTypeLoader().parse(
          file, CTSectType.type, options);
    }
    
    public static CTSectType parse(URL u) throws XmlException, IOException {
      return (CTSectType) XmlBeans.getContextTypeLoader().parse(
          u, CTSectType.type, (XmlOptions) null);
    }
    
    public static CTSectType parse(URL u, XmlOptions options)
        throws XmlException, IOException {
      return (CTSectType) XmlBeans.getContextTypeLoader().parse(u, CTSectType.type, options);
    }
    
    public static CTSectType parse(InputStream is) throws XmlException, IOException {
      return (CTSectType) XmlBeans.getContextTypeLoader().parse(
          is, CTSectType.type, (XmlOptions) null);
    }
    
    public static CTSectType parse(InputStream is, XmlOptions options) throws XmlException, IOException {
      return (CTSectType) XmlBeans.getContextTypeLoader().parse(
          is, CTSectType.type, options);
    }
    
    public static CTSectType parse(Reader r) throws XmlException, IOException {
      return (CTSectType) XmlBeans.getContextTypeLoader().parse(
          r, CTSectType.type, (XmlOptions) null);
    }
    
    public static CTSectType parse(Reader r, XmlOptions options) throws XmlException, IOException {
      return (CTSectType) XmlBeans.getContextTypeLoader().parse(r, CTSectType.type, options);
    }
    
    /**
     * StAX and DOM sources need no raw I/O here, so only XmlException is declared.
     */
    public static CTSectType parse(XMLStreamReader sr) throws XmlException {
      return (CTSectType) XmlBeans.getContextTypeLoader().parse(
          sr, CTSectType.type, (XmlOptions) null);
    }
    
    public static CTSectType parse(XMLStreamReader sr, XmlOptions options)
        throws XmlException {
      return (CTSectType) XmlBeans.getContextTypeLoader().parse(
          sr, CTSectType.type, options);
    }
    
    public static CTSectType parse(Node node) throws XmlException {
      return (CTSectType) XmlBeans.getContextTypeLoader().parse(
          node, CTSectType.type, (XmlOptions) null);
    }
    
    public static CTSectType parse(Node node, XmlOptions options) throws XmlException {
      return (CTSectType) XmlBeans.getContextTypeLoader().parse(
          node, CTSectType.type, options);
    }
    
    /**
     * These deprecated overloads use the older XMLInputStream API and may throw its
     * XMLStreamException.
     */
    @Deprecated
    public static CTSectType parse(XMLInputStream xis) throws XmlException, XMLStreamException {
      return (CTSectType) XmlBeans.getContextTypeLoader().parse(
          xis, CTSectType.type, (XmlOptions) null);
    }
    
    @Deprecated
    public static CTSectType parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
      return (CTSectType) XmlBeans.getContextTypeLoader().parse(
          xis, CTSectType.type, options);
    }
    
    /**
     * Wraps the stream so its events are checked against this schema type as they are read,
     * instead of producing an object.
     */
    @Deprecated
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, CTSectType.type, (XmlOptions) null);
    }
    
    @Deprecated
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
        throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, CTSectType.type, options);
    }
    
    /**
     * The private constructor keeps this holder of static methods from being instantiated.
     */
    private Factory() {}
  }
}
