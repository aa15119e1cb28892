/*
 * Defines an XML string type whose values are limited to prompt, value and cell, and binds it to a
 * schema type resolved when the interface loads. Every Factory method passes that schema type to
 * the context type loader, so the objects it creates or parses are instances of this type. Enum
 * keeps one shared instance for each allowed string in a table. PROMPT, VALUE, CELL and the INT
 * constants point into that table, so callers can compare or switch on them. enumValue and set
 * read and write the value as one of those shared instances.
 */
package org.openxmlformats.schemas.spreadsheetml.x2006.main;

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

public interface STParameterType extends XmlString {
  /**
   * Resolved once, when the interface initializes, by looking up a handle in the type system found
   * through this interface's class loader; every Factory method depends on it, so a failed lookup
   * breaks them all.
   */
  public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
      XmlBeans.typeSystemForClassLoader(STParameterType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("stparametertype5cd2type");

  /**
   * Taken from Enum's table instead of being constructed, so these are the same objects that
   * forString and forInt return and can be compared with ==.
   */
  public static final Enum PROMPT = Enum.forString("prompt");
  public static final Enum VALUE = Enum.forString("value");
  public static final Enum CELL = Enum.forString("cell");

  /**
   * Copies of Enum's package-private codes, exposed so code outside the package can switch on
   * enumValue().intValue(); for example a value of "cell" gives 3, which matches INT_CELL.
   */
  public static final int INT_PROMPT = Enum.INT_PROMPT;
  public static final int INT_VALUE = Enum.INT_VALUE;
  public static final int INT_CELL = Enum.INT_CELL;

  /**
   * Returns the current text as one of the shared Enum instances, while set replaces the value
   * with the given instance.
   */
  StringEnumAbstractBase enumValue();

  void set(StringEnumAbstractBase e);

  /**
   * Holds static entry points only; each overload without options passes null so the loader's
   * defaults apply, and each casts the loader's result to this interface.
   */
  public static final class Factory {
    /**
     * Builds the value from obj through the schema type itself instead of through the loader.
     */
    public static STParameterType newValue(Object obj) {
      return (STParameterType) type.newValue(obj);
    }

    public static STParameterType newInstance() {
      return (STParameterType) XmlBeans.getContextTypeLoader().newInstance(type, null);
    }

    public static STParameterType newInstance(XmlOptions options) {
      return (STParameterType) XmlBeans.getContextTypeLoader().newInstance(type, options);
    }

    /**
     * The parse overloads differ only in their input source; each passes type so the loader builds
     * an instance of this schema type from that source.
     */
    public static STParameterType parse(String xmlAsString) throws XmlException {
      return (STParameterType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
    }

    public static STParameterType parse(String xmlAsString, XmlOptions options) throws XmlException {
      return (STParameterType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
    }

    public static STParameterType parse(File file) throws XmlException, IOException {
      return (STParameterType) XmlBeans.getContextTypeLoader().parse(file, type, null);
    }

    public static STParameterType parse(File file, XmlOptions options) throws XmlException, IOException {
      return (STParameterType) XmlBeans.getContextTypeLoader().parse(file, type, options);
    }

    public static STParameterType parse(URL url) throws XmlException, IOException {
      return (STParameterType) XmlBeans.getContextTypeLoader().parse(url, type, null);
    }

    public static STParameterType parse(URL url, XmlOptions options) throws XmlException, IOException {
      return (STParameterType) XmlBeans.getContextTypeLoader().parse(url, type, options);
    }

    public static STParameterType parse(InputStream inputStream) throws XmlException, IOException {
      return (STParameterType) XmlBeans.getContextTypeLoader().parse(inputStream, type, null);
    }

    public static STParameterType parse(InputStream inputStream, XmlOptions options) throws XmlException, IOException {
      return (STParameterType) XmlBeans.getContextTypeLoader().parse(inputStream, type, options);
    }

    public static STParameterType parse(Reader reader) throws XmlException, IOException {
      return (STParameterType) XmlBeans.getContextTypeLoader().parse(reader, type, null);
    }

    public static STParameterType parse(Reader reader, XmlOptions options) throws XmlException, IOException {
      return (STParameterType) XmlBeans.getContextTypeLoader().parse(reader, type, options);
    }

    public static STParameterType parse(XMLStreamReader xmlStreamReader) throws XmlException {
      return (STParameterType) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, type, null);
    }

    public static STParameterType parse(XMLStreamReader xmlStreamReader, XmlOptions options) throws XmlException {
      return (STParameterType) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, type, options);
    }

    public static STParameterType parse(Node node) throws XmlException {
      return (STParameterType) XmlBeans.getContextTypeLoader().parse(node, type, null);
    }

    public static STParameterType parse(Node node, XmlOptions options) throws XmlException {
      return (STParameterType) XmlBeans.getContextTypeLoader().parse(node, type, options);
    }

    /**
     * These overloads take the older XMLInputStream API; they work like the others but can also
     * throw that API's XMLStreamException.
     */
    @Deprecated
    public static STParameterType parse(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
      return (STParameterType) XmlBeans.getContextTypeLoader().parse(xmlInputStream, type, null);
    }

    @Deprecated
    public static STParameterType parse(XMLInputStream xmlInputStream, XmlOptions options) throws XmlException, XMLStreamException {
      return (STParameterType) XmlBeans.getContextTypeLoader().parse(xmlInputStream, type, options);
    }

    @Deprecated
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, type, null);
    }

    @Deprecated
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream, XmlOptions options) throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, type, options);
    }

    private Factory() { } // No instance of this class allowed
  }

  /**
   * Because the constructor is private, the three entries built in table are the only instances.
   */
  public static final class Enum extends StringEnumAbstractBase {
    static final int INT_PROMPT = 1;
    static final int INT_VALUE = 2;
    static final int INT_CELL = 3;

    /**
     * Maps strings to codes in both directions, and forString and forInt look values up here;
     * codes start at 1, so 1 is prompt, 2 is value and 3 is cell.
     */
    public static final Table table = new Table(new Enum[] {
      new Enum("prompt", INT_PROMPT),
      new Enum("value", INT_VALUE),
      new Enum("cell", INT_CELL),
    });
    private static final long serialVersionUID = 1L;

    public static Enum forString(String s) { return (Enum)table.forString(s); }

    public static Enum forInt(int i) { return (Enum)table.forInt(i); }

    private Enum(String s, int i) { super(s, i); }

    /**
     * Deserialization would otherwise produce a new, separate object; looking it up again by its
     * code returns the table's own instance, so == comparisons still hold after a serialization
     * round trip.
     */
    private Object readResolve() { return forInt(intValue()); }
  }
}
