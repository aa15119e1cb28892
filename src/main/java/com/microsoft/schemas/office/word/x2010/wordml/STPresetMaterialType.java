/*
 * Defines an XML token type whose value must be one of sixteen fixed strings, each paired with a
 * number from 1 to 16. The outer interface holds the resolved schema type, one shared constant
 * object per value and one int code per value. The nested Enum class owns the lookup table that
 * maps strings and numbers to those constant objects. Factory methods create or parse instances by
 * handing the schema type to the XmlBeans context type loader. enumValue and set read or write an
 * instance's value as one of the constants.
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
import org.apache.xmlbeans.XmlToken;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public abstract interface STPresetMaterialType
  extends XmlToken
{
  /**
   * Resolved once, when the interface initializes, by loading the named type system through this
   * interface's own class loader and looking the type up by its handle. Every Factory method
   * passes this object along, so each result is typed as this material type.
   */
  public static final SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(STPresetMaterialType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("stpresetmaterialtypece98type");
  /**
   * Each constant is fetched from Enum.table rather than built here, so it is the same object that
   * enumValue() later returns and can be compared with ==. Reading any of these fields makes Enum
   * initialize, which fills the table before forString runs.
   */
  public static final Enum LEGACY_MATTE = Enum.forString("legacyMatte");
  public static final Enum LEGACY_PLASTIC = Enum.forString("legacyPlastic");
  public static final Enum LEGACY_METAL = Enum.forString("legacyMetal");
  public static final Enum LEGACY_WIREFRAME = Enum.forString("legacyWireframe");
  public static final Enum MATTE = Enum.forString("matte");
  public static final Enum PLASTIC = Enum.forString("plastic");
  public static final Enum METAL = Enum.forString("metal");
  public static final Enum WARM_MATTE = Enum.forString("warmMatte");
  public static final Enum TRANSLUCENT_POWDER = Enum.forString("translucentPowder");
  public static final Enum POWDER = Enum.forString("powder");
  public static final Enum DK_EDGE = Enum.forString("dkEdge");
  public static final Enum SOFT_EDGE = Enum.forString("softEdge");
  public static final Enum CLEAR = Enum.forString("clear");
  public static final Enum FLAT = Enum.forString("flat");
  public static final Enum SOFTMETAL = Enum.forString("softmetal");
  public static final Enum NONE = Enum.forString("none");
  /**
   * These codes repeat the numbers given to the table entries: INT_METAL is 7 and the table holds
   * new Enum("metal", 7). Switch statements on intValue() rely on that match, so changing one side
   * without the other breaks them.
   */
  public static final int INT_LEGACY_MATTE = 1;
  public static final int INT_LEGACY_PLASTIC = 2;
  public static final int INT_LEGACY_METAL = 3;
  public static final int INT_LEGACY_WIREFRAME = 4;
  public static final int INT_MATTE = 5;
  public static final int INT_PLASTIC = 6;
  public static final int INT_METAL = 7;
  public static final int INT_WARM_MATTE = 8;
  public static final int INT_TRANSLUCENT_POWDER = 9;
  public static final int INT_POWDER = 10;
  public static final int INT_DK_EDGE = 11;
  public static final int INT_SOFT_EDGE = 12;
  public static final int INT_CLEAR = 13;
  public static final int INT_FLAT = 14;
  public static final int INT_SOFTMETAL = 15;
  public static final int INT_NONE = 16;
  
  /**
   * Returns the instance's current text as the matching shared constant; an instance holding
   * "softEdge" yields SOFT_EDGE, whose intValue() is 12.
   */
  public abstract StringEnumAbstractBase enumValue();
  
  /**
   * Stores the string of the given constant as the instance's value, so passing one of this type's
   * constants writes one of the sixteen allowed strings.
   */
  public abstract void set(StringEnumAbstractBase value);
  
  /**
   * Holds static methods only; each passes STPresetMaterialType.type to XmlBeans and casts the
   * returned object to this interface.
   */
  public static final class Factory
  {
    /**
     * Converts an arbitrary object into a value of this schema type by calling the type itself
     * rather than the context loader.
     */
    public static STPresetMaterialType newValue(Object obj)
    {
      return (STPresetMaterialType)STPresetMaterialType.type.newValue(obj);
    }
    
    /**
     * Creates an empty instance; the null argument means no options, while the overload below
     * forwards the caller's options.
     */
    public static STPresetMaterialType newInstance()
    {
      return (STPresetMaterialType)XmlBeans.getContextTypeLoader().newInstance(STPresetMaterialType.type, null);
    }
    
    public static STPresetMaterialType newInstance(XmlOptions options)
    {
      return (STPresetMaterialType)XmlBeans.getContextTypeLoader().newInstance(STPresetMaterialType.type, options);
    }
    
    /**
     * Each parse overload reads a whole document from its source and binds it to this type. The
     * one-argument forms pass null options and the two-argument forms forward the caller's options
     * unchanged. Unparsable content raises XmlException, and file, URL, stream and reader sources
     * may also raise IOException.
     */
    public static STPresetMaterialType parse(String xmlAsString) throws XmlException
    {
      return (STPresetMaterialType)XmlBeans.getContextTypeLoader().parse(xmlAsString, STPresetMaterialType.type, null);
    }
    
    public static STPresetMaterialType parse(String xmlAsString, XmlOptions options) throws XmlException
    {
      return (STPresetMaterialType)XmlBeans.getContextTypeLoader().parse(xmlAsString, STPresetMaterialType.type, options);
    }
    
    public static STPresetMaterialType parse(File file)
      throws XmlException, IOException
    {
      return (STPresetMaterialType)XmlBeans.getContextTypeLoader().parse(file, STPresetMaterialType.type, null);
    }
    
    public static STPresetMaterialType parse(File file, XmlOptions options)
      throws XmlException, IOException
    {
      return (STPresetMaterialType)XmlBeans.getContextTypeLoader().parse(file, STPresetMaterialType.type, options);
    }
    
    public static STPresetMaterialType parse(URL u)
      throws XmlException, IOException
    {
      return (STPresetMaterialType)XmlBeans.getContextTypeLoader().parse(u, STPresetMaterialType.type, null);
    }
    
    public static STPresetMaterialType parse(URL u, XmlOptions options)
      throws XmlException, IOException
    {
      return (STPresetMaterialType)XmlBeans.getContextTypeLoader().parse(u, STPresetMaterialType.type, options);
    }
    
    public static STPresetMaterialType parse(InputStream is) throws XmlException, IOException
    {
      return (STPresetMaterialType)XmlBeans.getContextTypeLoader().parse(is, STPresetMaterialType.type, null);
    }
    
    public static STPresetMaterialType parse(InputStream is, XmlOptions options) throws XmlException, IOException
    {
      return (STPresetMaterialType)XmlBeans.getContextTypeLoader().parse(is, STPresetMaterialType.type, options);
    }
    
    public static STPresetMaterialType parse(Reader r) throws XmlException, IOException
    {
      return (STPresetMaterialType)XmlBeans.getContextTypeLoader().parse(r, STPresetMaterialType.type, null);
    }
    
    public static STPresetMaterialType parse(Reader r, XmlOptions options) throws XmlException, IOException
    {
      return (STPresetMaterialType)XmlBeans.getContextTypeLoader().parse(r, STPresetMaterialType.type, options);
    }
    
    public static STPresetMaterialType parse(XMLStreamReader sr)
      throws XmlException
    {
      return (STPresetMaterialType)XmlBeans.getContextTypeLoader().parse(sr, STPresetMaterialType.type, null);
    }
    
    public static STPresetMaterialType parse(XMLStreamReader sr, XmlOptions options)
      throws XmlException
    {
      return (STPresetMaterialType)XmlBeans.getContextTypeLoader().parse(sr, STPresetMaterialType.type, options);
    }
    
    public static STPresetMaterialType parse(Node node) throws XmlException
    {
      return (STPresetMaterialType)XmlBeans.getContextTypeLoader().parse(node, STPresetMaterialType.type, null);
    }
    
    public static STPresetMaterialType parse(Node node, XmlOptions options) throws XmlException
    {
      return (STPresetMaterialType)XmlBeans.getContextTypeLoader().parse(node, STPresetMaterialType.type, options);
    }
    
    /**
     * Binds in the same way as the other parse forms, but reads from the older XMLInputStream and
     * adds XMLStreamException for stream failures.
     */
    @Deprecated
    public static STPresetMaterialType parse(XMLInputStream xis)
      throws XmlException, XMLStreamException
    {
      return (STPresetMaterialType)XmlBeans.getContextTypeLoader().parse(xis, STPresetMaterialType.type, null);
    }
    
    @Deprecated
    public static STPresetMaterialType parse(XMLInputStream xis, XmlOptions options)
      throws XmlException, XMLStreamException
    {
      return (STPresetMaterialType)XmlBeans.getContextTypeLoader().parse(xis, STPresetMaterialType.type, options);
    }
    
    /**
     * Wraps the given stream so that events read through it are checked against this type.
     */
    @Deprecated
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
      throws XmlException, XMLStreamException
    {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, STPresetMaterialType.type, null);
    }
    
    @Deprecated
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
      throws XmlException, XMLStreamException
    {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, STPresetMaterialType.type, options);
    }
    
    private Factory() {}
  }
  
  /**
   * Holds the sixteen canonical value objects. The constructor is private, so no others can exist
   * and identity comparison between values holds.
   */
  public static final class Enum
    extends StringEnumAbstractBase
  {
    /**
     * Package-private copies of the outer int codes, kept equal to them and to the table numbers.
     */
    static final int INT_LEGACY_MATTE = 1;
    static final int INT_LEGACY_PLASTIC = 2;
    static final int INT_LEGACY_METAL = 3;
    static final int INT_LEGACY_WIREFRAME = 4;
    static final int INT_MATTE = 5;
    static final int INT_PLASTIC = 6;
    static final int INT_METAL = 7;
    static final int INT_WARM_MATTE = 8;
    static final int INT_TRANSLUCENT_POWDER = 9;
    static final int INT_POWDER = 10;
    static final int INT_DK_EDGE = 11;
    static final int INT_SOFT_EDGE = 12;
    static final int INT_CLEAR = 13;
    static final int INT_FLAT = 14;
    static final int INT_SOFTMETAL = 15;
    static final int INT_NONE = 16;
    /**
     * Maps each string to its code and back, and both forString and forInt look values up here. A
     * string or number absent from this array has no constant.
     */
    public static final StringEnumAbstractBase.Table table = new StringEnumAbstractBase.Table(new Enum[] { new Enum("legacyMatte", 1), new Enum("legacyPlastic", 2), new Enum("legacyMetal", 3), new Enum("legacyWireframe", 4), new Enum("matte", 5), new Enum("plastic", 6), new Enum("metal", 7), new Enum("warmMatte", 8), new Enum("translucentPowder", 9), new Enum("powder", 10), new Enum("dkEdge", 11), new Enum("softEdge", 12), new Enum("clear", 13), new Enum("flat", 14), new Enum("softmetal", 15), new Enum("none", 16) });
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
     * Java serialization calls this after reading an Enum back. It swaps the new copy for the
     * table entry with the same number, so a deserialized "metal" with intValue() 7 becomes the
     * METAL object again and == still holds.
     */
    private Object readResolve()
    {
      return forInt(intValue());
    }
  }
}
