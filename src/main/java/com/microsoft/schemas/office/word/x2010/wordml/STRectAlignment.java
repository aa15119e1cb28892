/*
 * Defines a string-valued XML simple type limited to ten fixed values, "none" plus nine short
 * codes, each paired with a number from 1 to 10. The interface exposes the resolved schema type,
 * one shared constant per value and one int code per value. The nested Enum class builds the table
 * that turns strings and numbers into those constants. Factory calls hand the schema type to the
 * XmlBeans context type loader to create or parse instances. enumValue and set convert an
 * instance's text to and from the constants.
 */
package com.microsoft.schemas.office.word.x2010.wordml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.StringEnumAbstractBase;
import org.apache.xmlbeans.XMLStreamValidationException;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public abstract interface STRectAlignment
  extends XmlString
{
  /**
   * Loaded when the interface initializes, through its class loader and the named type system,
   * then looked up by handle. This is the type every Factory call binds to.
   */
  public static final SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(STRectAlignment.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("strectalignment2be3type");
  /**
   * These constants come from Enum.table, so NONE through BR are the same objects that enumValue()
   * later returns; a value read as "ctr" gives back CTR.
   */
  public static final Enum NONE = Enum.forString("none");
  public static final Enum TL = Enum.forString("tl");
  public static final Enum T = Enum.forString("t");
  public static final Enum TR = Enum.forString("tr");
  public static final Enum L = Enum.forString("l");
  public static final Enum CTR = Enum.forString("ctr");
  public static final Enum R = Enum.forString("r");
  public static final Enum BL = Enum.forString("bl");
  public static final Enum B = Enum.forString("b");
  public static final Enum BR = Enum.forString("br");
  /**
   * Codes follow the order of the table array, from INT_NONE at 1 to INT_BR at 10, and must stay
   * equal to the numbers passed to the Enum constructor.
   */
  public static final int INT_NONE = 1;
  public static final int INT_TL = 2;
  public static final int INT_T = 3;
  public static final int INT_TR = 4;
  public static final int INT_L = 5;
  public static final int INT_CTR = 6;
  public static final int INT_R = 7;
  public static final int INT_BL = 8;
  public static final int INT_B = 9;
  public static final int INT_BR = 10;
  
  /**
   * Looks up the instance's text in the table; a value holding "bl" returns BL, whose intValue()
   * is 8.
   */
  public abstract StringEnumAbstractBase enumValue();
  
  /**
   * Writes the given constant's string as the instance's text.
   */
  public abstract void set(StringEnumAbstractBase value);
  
  /**
   * Holds static methods only; each delegates to XmlBeans with STRectAlignment.type and casts the
   * result.
   */
  public static final class Factory
  {
    /**
     * Builds a value of this type from the given object by calling newValue on the schema type.
     */
    public static STRectAlignment newValue(Object obj)
    {
      return (STRectAlignment)STRectAlignment.type.newValue(obj);
    }
    
    /**
     * Returns a new empty instance with no options; the overload below forwards the caller's
     * options instead of null.
     */
    public static STRectAlignment newInstance()
    {
      return (STRectAlignment)XmlBeans.getContextTypeLoader().newInstance(STRectAlignment.type, null);
    }
    
    public static STRectAlignment newInstance(XmlOptions options)
    {
      return (STRectAlignment)XmlBeans.getContextTypeLoader().newInstance(STRectAlignment.type, options);
    }
    
    /**
     * The parse overloads differ only in the source they read. Each binds the document to this
     * type and raises XmlException when the content cannot be parsed. File, URL, stream and reader
     * sources may also raise IOException.
     */
    public static STRectAlignment parse(String xmlAsString) throws XmlException
    {
      return (STRectAlignment)XmlBeans.getContextTypeLoader().parse(xmlAsString, STRectAlignment.type, null);
    }
    
    public static STRectAlignment parse(String xmlAsString, XmlOptions options) throws XmlException
    {
      return (STRectAlignment)XmlBeans.getContextTypeLoader().parse(xmlAsString, STRectAlignment.type, options);
    }
    
    public static STRectAlignment parse(File file)
      throws XmlException, IOException
    {
      return (STRectAlignment)XmlBeans.getContextTypeLoader().parse(file, STRectAlignment.type, null);
    }
    
    public static STRectAlignment parse(File file, XmlOptions options)
      throws XmlException, IOException
    {
      return (STRectAlignment)XmlBeans.getContextTypeLoader().parse(file, STRectAlignment.type, options);
    }
    
    public static STRectAlignment parse(URL u)
      throws XmlException, IOException
    {
      return (STRectAlignment)XmlBeans.getContextTypeLoader().parse(u, STRectAlignment.type, null);
    }
    
    public static STRectAlignment parse(URL u, XmlOptions options)
      throws XmlException, IOException
    {
      return (STRectAlignment)XmlBeans.getContextTypeLoader().parse(u, STRectAlignment.type, options);
    }
    
    public static STRectAlignment parse(InputStream is) throws XmlException, IOException
    {
      return (STRectAlignment)XmlBeans.getContextTypeLoader().parse(is, STRectAlignment.type, null);
    }
    
    public static STRectAlignment parse(InputStream is, XmlOptions options) throws XmlException, IOException
    {
      return (STRectAlignment)XmlBeans.getContextTypeLoader().parse(is, STRectAlignment.type, options);
    }
    
    public static STRectAlignment parse(Reader r) throws XmlException, IOException
    {
      return (STRectAlignment)XmlBeans.getContextTypeLoader().parse(r, STRectAlignment.type, null);
    }
    
    public static STRectAlignment parse(Reader r, XmlOptions options) throws XmlException, IOException
    {
      return (STRectAlignment)XmlBeans.getContextTypeLoader().parse(r, STRectAlignment.type, options);
    }
    
    public static STRectAlignment parse(XMLStreamReader sr)
      throws XmlException
    {
      return (STRectAlignment)XmlBeans.getContextTypeLoader().parse(sr, STRectAlignment.type, null);
    }
    
    public static STRectAlignment parse(XMLStreamReader sr, XmlOptions options)
      throws XmlException
    {
      return (STRectAlignment)XmlBeans.getContextTypeLoader().parse(sr, STRectAlignment.type, options);
    }
    
    public static STRectAlignment parse(Node node) throws XmlException
    {
      return (STRectAlignment)XmlBeans.getContextTypeLoader().parse(node, STRectAlignment.type, null);
    }
    
    public static STRectAlignment parse(Node node, XmlOptions options) throws XmlException
    {
      return (STRectAlignment)XmlBeans.getContextTypeLoader().parse(node, STRectAlignment.type, options);
    }
    
    /**
     * The deprecated XMLInputStream forms bind in the same way and add XMLStreamException for
     * stream errors.
     */
    @Deprecated
    public static STRectAlignment parse(XMLInputStream xis)
      throws XmlException, XMLStreamException
    {
      return (STRectAlignment)XmlBeans.getContextTypeLoader().parse(xis, STRectAlignment.type, null);
    }
    
    @Deprecated
    public static STRectAlignment parse(XMLInputStream xis, XmlOptions options)
      throws XmlException, XMLStreamException
    {
      return (STRectAlignment)XmlBeans.getContextTypeLoader().parse(xis, STRectAlignment.type, options);
    }
    
    /**
     * Returns a wrapper stream that validates events against this type as they are read.
     */
    @Deprecated
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
      throws XmlException, XMLStreamException
    {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, STRectAlignment.type, null);
    }
    
    @Deprecated
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
      throws XmlException, XMLStreamException
    {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, STRectAlignment.type, options);
    }
    
    private Factory() {}
  }
  
  /**
   * Only the ten table entries ever exist, because the constructor is private, so values can be
   * compared by identity.
   */
  public static final class Enum
    extends StringEnumAbstractBase
  {
    static final int INT_NONE = 1;
    static final int INT_TL = 2;
    static final int INT_T = 3;
    static final int INT_TR = 4;
    static final int INT_L = 5;
    static final int INT_CTR = 6;
    static final int INT_R = 7;
    static final int INT_BL = 8;
    static final int INT_B = 9;
    static final int INT_BR = 10;
    /**
     * Entry order matches the codes: forString("tr") finds the entry numbered 4, and forInt(4)
     * returns that same object.
     */
    public static final StringEnumAbstractBase.Table table = new StringEnumAbstractBase.Table(new Enum[] { new Enum("none", 1), new Enum("tl", 2), new Enum("t", 3), new Enum("tr", 4), new Enum("l", 5), new Enum("ctr", 6), new Enum("r", 7), new Enum("bl", 8), new Enum("b", 9), new Enum("br", 10) });
    private static final long serialVersionUID = 1L;
    
    public static Enum forString(String s)
    {
      return (Enum)table.forString(s);
    }
    
    public static Enum forInt(int i)
    {
      return (Enum)table.forInt(i);
    }
    
    private Enum(String s, int i)
    {
      super(s, i);
    }
    
    /**
     * Java serialization calls this after reading an Enum. Returning forInt(intValue()) replaces
     * the fresh copy with the table's shared object, so == comparisons stay valid after a round
     * trip.
     */
    private Object readResolve()
    {
      return forInt(intValue());
    }
  }
}
