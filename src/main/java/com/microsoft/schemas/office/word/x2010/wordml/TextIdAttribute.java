/*
 * Describes an XML object that carries one optional textId attribute and offers two views of it: a
 * byte array and the typed STLongHexNumber value. Callers test whether it is present with
 * isSetTextId, read or write it through either view, and remove it with unsetTextId. The nested
 * Factory creates or parses instances by passing the resolved schema type to the XmlBeans context
 * type loader. Unlike the enumeration types, this Factory has no newValue method.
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
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STLongHexNumber;
import org.w3c.dom.Node;

public abstract interface TextIdAttribute
  extends XmlObject
{
  /**
   * Resolved when the interface initializes, from the same named type system and through this
   * interface's class loader. All Factory calls bind to this type.
   */
  public static final SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(TextIdAttribute.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("textidb1baattrtypetype");
  
  /**
   * Returns the attribute's value as a byte array; call isSetTextId first to tell an absent
   * attribute from a present one.
   */
  public abstract byte[] getTextId();
  
  /**
   * Returns the attribute as its typed XML value rather than as a byte array.
   */
  public abstract STLongHexNumber xgetTextId();
  
  /**
   * True only when the attribute is present on this object.
   */
  public abstract boolean isSetTextId();
  
  /**
   * Sets the attribute from raw bytes; the x-prefixed setter below takes an already typed value
   * instead.
   */
  public abstract void setTextId(byte[] textId);
  
  public abstract void xsetTextId(STLongHexNumber textId);
  
  /**
   * Removes the attribute, after which isSetTextId reports false.
   */
  public abstract void unsetTextId();
  
  /**
   * Holds static creation and parsing methods; each passes TextIdAttribute.type to XmlBeans and
   * casts the result.
   */
  public static final class Factory
  {
    /**
     * Creates an empty instance with no options; the next overload forwards the caller's options.
     */
    public static TextIdAttribute newInstance()
    {
      return (TextIdAttribute)XmlBeans.getContextTypeLoader().newInstance(TextIdAttribute.type, null);
    }
    
    public static TextIdAttribute newInstance(XmlOptions options)
    {
      return (TextIdAttribute)XmlBeans.getContextTypeLoader().newInstance(TextIdAttribute.type, options);
    }
    
    /**
     * Each parse overload reads the whole source and binds it to this type. Null options mean
     * defaults, and unparsable content raises XmlException. File, URL, stream and reader sources
     * may also raise IOException.
     */
    public static TextIdAttribute parse(String xmlAsString) throws XmlException
    {
      return (TextIdAttribute)XmlBeans.getContextTypeLoader().parse(xmlAsString, TextIdAttribute.type, null);
    }
    
    public static TextIdAttribute parse(String xmlAsString, XmlOptions options) throws XmlException
    {
      return (TextIdAttribute)XmlBeans.getContextTypeLoader().parse(xmlAsString, TextIdAttribute.type, options);
    }
    
    public static TextIdAttribute parse(File file)
      throws XmlException, IOException
    {
      return (TextIdAttribute)XmlBeans.getContextTypeLoader().parse(file, TextIdAttribute.type, null);
    }
    
    public static TextIdAttribute parse(File file, XmlOptions options)
      throws XmlException, IOException
    {
      return (TextIdAttribute)XmlBeans.getContextTypeLoader().parse(file, TextIdAttribute.type, options);
    }
    
    public static TextIdAttribute parse(URL u)
      throws XmlException, IOException
    {
      return (TextIdAttribute)XmlBeans.getContextTypeLoader().parse(u, TextIdAttribute.type, null);
    }
    
    public static TextIdAttribute parse(URL u, XmlOptions options)
      throws XmlException, IOException
    {
      return (TextIdAttribute)XmlBeans.getContextTypeLoader().parse(u, TextIdAttribute.type, options);
    }
    
    public static TextIdAttribute parse(InputStream is) throws XmlException, IOException
    {
      return (TextIdAttribute)XmlBeans.getContextTypeLoader().parse(is, TextIdAttribute.type, null);
    }
    
    public static TextIdAttribute parse(InputStream is, XmlOptions options) throws XmlException, IOException
    {
      return (TextIdAttribute)XmlBeans.getContextTypeLoader().parse(is, TextIdAttribute.type, options);
    }
    
    public static TextIdAttribute parse(Reader r) throws XmlException, IOException
    {
      return (TextIdAttribute)XmlBeans.getContextTypeLoader().parse(r, TextIdAttribute.type, null);
    }
    
    public static TextIdAttribute parse(Reader r, XmlOptions options) throws XmlException, IOException
    {
      return (TextIdAttribute)XmlBeans.getContextTypeLoader().parse(r, TextIdAttribute.type, options);
    }
    
    public static TextIdAttribute parse(XMLStreamReader sr)
      throws XmlException
    {
      return (TextIdAttribute)XmlBeans.getContextTypeLoader().parse(sr, TextIdAttribute.type, null);
    }
    
    public static TextIdAttribute parse(XMLStreamReader sr, XmlOptions options)
      throws XmlException
    {
      return (TextIdAttribute)XmlBeans.getContextTypeLoader().parse(sr, TextIdAttribute.type, options);
    }
    
    public static TextIdAttribute parse(Node node) throws XmlException
    {
      return (TextIdAttribute)XmlBeans.getContextTypeLoader().parse(node, TextIdAttribute.type, null);
    }
    
    public static TextIdAttribute parse(Node node, XmlOptions options) throws XmlException
    {
      return (TextIdAttribute)XmlBeans.getContextTypeLoader().parse(node, TextIdAttribute.type, options);
    }
    
    /**
     * The deprecated XMLInputStream forms bind in the same way and add XMLStreamException for
     * stream errors.
     */
    @Deprecated
    public static TextIdAttribute parse(XMLInputStream xis)
      throws XmlException, XMLStreamException
    {
      return (TextIdAttribute)XmlBeans.getContextTypeLoader().parse(xis, TextIdAttribute.type, null);
    }
    
    @Deprecated
    public static TextIdAttribute parse(XMLInputStream xis, XmlOptions options)
      throws XmlException, XMLStreamException
    {
      return (TextIdAttribute)XmlBeans.getContextTypeLoader().parse(xis, TextIdAttribute.type, options);
    }
    
    /**
     * Wraps a stream so that events read from it are validated against this type.
     */
    @Deprecated
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
      throws XmlException, XMLStreamException
    {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, TextIdAttribute.type, null);
    }
    
    @Deprecated
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
      throws XmlException, XMLStreamException
    {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, TextIdAttribute.type, options);
    }
    
    /**
     * Private, so Factory is never instantiated and serves only as a holder for its static
     * methods.
     */
    private Factory() {}
  }
}
