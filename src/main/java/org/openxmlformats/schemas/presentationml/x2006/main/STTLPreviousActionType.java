/*
 * Defines an XML token type whose value is restricted to the two strings "none" and "skipTimed",
 * bound through Apache XmlBeans. The interface holds one shared SchemaType handle, a constant Enum
 * object and an int code for each allowed value. Factory sends every creation, parse and
 * validating-stream request to the context type loader along with that handle, then casts the
 * result to this interface. Enum keeps a table that maps each string to its int code and back.
 * Deserialization is routed through that table, so each value has a single shared instance.
 */
package org.openxmlformats.schemas.presentationml.x2006.main;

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

public interface STTLPreviousActionType extends XmlToken {
  /**
   * The handle is resolved once, when the interface is first loaded, from the type system found
   * through this interface's own class loader. Every Factory method passes it along, so parsed or
   * created values are typed and checked as this schema type.
   */
  SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(STTLPreviousActionType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899")
      .resolveHandle("sttlpreviousactiontype3456type");
  
  /**
   * Reading either constant first initializes Enum, and the lookup returns the object stored in
   * Enum.table. That means NONE and SKIP_TIMED are the same instances that forString and forInt
   * hand out.
   */
  Enum NONE = Enum.forString("none");
  Enum SKIP_TIMED = Enum.forString("skipTimed");
  
  /**
   * These copy Enum's package-private codes so callers can switch on enumValue().intValue().
   * "none" maps to 1 and "skipTimed" maps to 2.
   */
  int INT_NONE = Enum.INT_NONE;
  int INT_SKIP_TIMED = Enum.INT_SKIP_TIMED;
  
  /**
   * Returns the Enum constant that matches the token's current text, for example SKIP_TIMED when
   * the text is "skipTimed".
   */
  StringEnumAbstractBase enumValue();
  
  void set(StringEnumAbstractBase value);
  
  public static final class Factory {
    /**
     * Converts an arbitrary object into a value of this schema type through the type itself rather
     * than through the context loader.
     */
    public static STTLPreviousActionType newValue(Object obj) {
      return (STTLPreviousActionType) STTLPreviousActionType.type.newValue(obj);
    }
    
    /**
     * Creates an empty instance with no options, which is equivalent to passing null to the
     * overload below.
     */
    public static STTLPreviousActionType newInstance() {
      return (STTLPreviousActionType) XmlBeans.getContextTypeLoader().newInstance(STTLPreviousActionType.type, null);
    }
    
    public static STTLPreviousActionType newInstance(XmlOptions options) {
      return (STTLPreviousActionType) XmlBeans.getContextTypeLoader().newInstance(STTLPreviousActionType.type, options);
    }
    
    /**
     * Each parse overload reads its source as this schema type and throws XmlException when the
     * XML cannot be parsed into it. Each form without options passes null where its sibling passes
     * the caller's XmlOptions.
     */
    public static STTLPreviousActionType parse(String inputString) throws XmlException {
      return (STTLPreviousActionType) XmlBeans.getContextTypeLoader().parse(inputString, STTLPreviousActionType.type, null);
    }
    
    public static STTLPreviousActionType parse(String inputString, XmlOptions options) throws XmlException {
      return (STTLPreviousActionType) XmlBeans.getContextTypeLoader().parse(inputString, STTLPreviousActionType.type, options);
    }
    
    /**
     * File and URL sources can also fail with IOException while the content is being read.
     */
    public static STTLPreviousActionType parse(File file) throws XmlException, IOException {
      return (STTLPreviousActionType) XmlBeans.getContextTypeLoader().parse(file, STTLPreviousActionType.type, null);
    }
    
    public static STTLPreviousActionType parse(File file, XmlOptions options) throws XmlException, IOException {
      return (STTLPreviousActionType) XmlBeans.getContextTypeLoader().parse(file, STTLPreviousActionType.type, options);
    }
    
    public static STTLPreviousActionType parse(URL url) throws XmlException, IOException {
      return (STTLPreviousActionType) XmlBeans.getContextTypeLoader().parse(url, STTLPreviousActionType.type, null);
    }
    
    public static STTLPreviousActionType parse(URL url, XmlOptions options) throws XmlException, IOException {
      return (STTLPreviousActionType) XmlBeans.getContextTypeLoader().parse(url, STTLPreviousActionType.type, options);
    }
    
    public static STTLPreviousActionType parse(InputStream inputStream) throws XmlException, IOException {
      return (STTLPreviousActionType) XmlBeans.getContextTypeLoader().parse(inputStream, STTLPreviousActionType.type, null);
    }
    
    public static STTLPreviousActionType parse(InputStream inputStream, XmlOptions options) throws XmlException, IOException {
      return (STTLPreviousActionType) XmlBeans.getContextTypeLoader().parse(inputStream, STTLPreviousActionType.type, options);
    }
    
    public static STTLPreviousActionType parse(Reader reader) throws XmlException, IOException {
      return (STTLPreviousActionType) XmlBeans.getContextTypeLoader().parse(reader, STTLPreviousActionType.type, null);
    }
    
    public static STTLPreviousActionType parse(Reader reader, XmlOptions options) throws XmlException, IOException {
      return (STTLPreviousActionType) XmlBeans.getContextTypeLoader().parse(reader, STTLPreviousActionType.type, options);
    }
    
    public static STTLPreviousActionType parse(XMLStreamReader xmlStreamReader) throws XmlException {
      return (STTLPreviousActionType) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, STTLPreviousActionType.type, null);
    }
    
    public static STTLPreviousActionType parse(XMLStreamReader xmlStreamReader, XmlOptions options) throws XmlException {
      return (STTLPreviousActionType) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, STTLPreviousActionType.type, options);
    }
    
    public static STTLPreviousActionType parse(Node node) throws XmlException {
      return (STTLPreviousActionType) XmlBeans.getContextTypeLoader().parse(node, STTLPreviousActionType.type, null);
    }
    
    public static STTLPreviousActionType parse(Node node, XmlOptions options) throws XmlException {
      return (STTLPreviousActionType) XmlBeans.getContextTypeLoader().parse(node, STTLPreviousActionType.type, options);
    }
    
    /** @deprecated */
    @Deprecated
    public static STTLPreviousActionType parse(XMLInputStream xis) throws XmlException, XMLStreamException {
      // This overload reads from XmlBeans' own XMLInputStream instead of a StAX XMLStreamReader,
      // and can also throw that package's XMLStreamException.
      return (STTLPreviousActionType) XmlBeans.getContextTypeLoader().parse(xis, STTLPreviousActionType.type, null);
    }
    
    /** @deprecated */
    @Deprecated
    public static STTLPreviousActionType parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
      return (STTLPreviousActionType) XmlBeans.getContextTypeLoader().parse(xis, STTLPreviousActionType.type, options);
    }
    
    /** @deprecated */
    @Deprecated
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
      // Wraps the given stream so that the events read through the wrapper are validated against
      // this type.
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, STTLPreviousActionType.type, null);
    }
    
    /** @deprecated */
    @Deprecated
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, STTLPreviousActionType.type, options);
    }
    
    /**
     * The private constructor leaves the static methods as the only way in.
     */
    private Factory() {
    }
  }
  
  public static final class Enum extends StringEnumAbstractBase {
    static final int INT_NONE = 1;
    
    static final int INT_SKIP_TIMED = 2;
    
    /**
     * The table holds exactly two instances, and the private constructor keeps any others from
     * being made. forString("none") and forInt(1) both resolve to the same object.
     */
    public static final StringEnumAbstractBase.Table table = new StringEnumAbstractBase.Table(new Enum[] { new Enum("none", 1), new Enum("skipTimed", 2) });
    
    /**
     * Fixing the serial version lets serialized values written by this class be read back by it.
     */
    private static final long serialVersionUID = 1L;
    
    public static Enum forString(String s) {
      return (Enum) table.forString(s);
    }
    
    public static Enum forInt(int i) {
      return (Enum) table.forInt(i);
    }
    
    private Enum(String s, int i) {
      super(s, i);
    }
    
    /**
     * Deserialization would otherwise produce a fresh copy. Looking the code up again returns the
     * table's shared instance, so identity comparisons such as value == NONE still hold.
     */
    private Object readResolve() {
      return forInt(intValue());
    }
  }
}
