/*
 * Declares a string-valued XML schema type whose allowed values are "on" and "off", built on the
 * XmlBeans runtime. The schema type handle is looked up once from a compiled type system through
 * this interface's class loader. Every Factory method passes that handle to the context type
 * loader, so created or parsed objects come back typed as this interface. Enum holds the two
 * canonical constants in one lookup table, and the interface-level ON and OFF fields are fetched
 * from that table, so Enum is initialised whenever these constants are first read.
 */
package org.openxmlformats.schemas.officeDocument.x2006.math;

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

public interface STOnOff extends XmlString {
   /**
    * Shared by Factory and any caller that needs the schema type; passing this interface's class
    * loader makes the lookup use whatever loader this interface came from.
    */
   SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(STOnOff.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("stonofff89ctype");
   /**
    * Fetched from Enum.table, so these are the very instances that Enum.forString and Enum.forInt
    * return and can be compared with ==.
    */
   Enum ON = STOnOff.Enum.forString("on");
   Enum OFF = STOnOff.Enum.forString("off");
   /**
    * These codes must equal the integers given to the Enum constructor in table ("on" is 1, "off"
    * is 2); code that switches on enumValue().intValue() depends on them matching.
    */
   int INT_ON = 1;
   int INT_OFF = 2;

   /**
    * Returns the current value as an enum constant instead of text; set takes such a constant to
    * change the value.
    */
   StringEnumAbstractBase enumValue();

   void set(StringEnumAbstractBase value);

   /**
    * Each method passes the shared type handle plus either the caller's options or null to the
    * loader, then casts the result to this interface; each one-argument overload is the
    * null-options form of its two-argument partner.
    */
   public static final class Factory {
      /**
       * Builds a value from a Java object through the schema type itself, without parsing XML.
       */
      public static STOnOff newValue(Object obj) {
         return (STOnOff)STOnOff.type.newValue(obj);
      }

      public static STOnOff newInstance() {
         return (STOnOff)XmlBeans.getContextTypeLoader().newInstance(STOnOff.type, null);
      }

      public static STOnOff newInstance(XmlOptions options) {
         return (STOnOff)XmlBeans.getContextTypeLoader().newInstance(STOnOff.type, options);
      }

      public static STOnOff parse(String xmlAsString) throws XmlException {
         return (STOnOff)XmlBeans.getContextTypeLoader().parse(xmlAsString, STOnOff.type, null);
      }

      public static STOnOff parse(String xmlAsString, XmlOptions options) throws XmlException {
         return (STOnOff)XmlBeans.getContextTypeLoader().parse(xmlAsString, STOnOff.type, options);
      }

      public static STOnOff parse(File file) throws XmlException, IOException {
         return (STOnOff)XmlBeans.getContextTypeLoader().parse(file, STOnOff.type, null);
      }

      public static STOnOff parse(File file, XmlOptions options) throws XmlException, IOException {
         return (STOnOff)XmlBeans.getContextTypeLoader().parse(file, STOnOff.type, options);
      }

      public static STOnOff parse(URL u) throws XmlException, IOException {
         return (STOnOff)XmlBeans.getContextTypeLoader().parse(u, STOnOff.type, null);
      }

      public static STOnOff parse(URL u, XmlOptions options) throws XmlException, IOException {
         return (STOnOff)XmlBeans.getContextTypeLoader().parse(u, STOnOff.type, options);
      }

      public static STOnOff parse(InputStream is) throws XmlException, IOException {
         return (STOnOff)XmlBeans.getContextTypeLoader().parse(is, STOnOff.type, null);
      }

      public static STOnOff parse(InputStream is, XmlOptions options) throws XmlException, IOException {
         return (STOnOff)XmlBeans.getContextTypeLoader().parse(is, STOnOff.type, options);
      }

      public static STOnOff parse(Reader r) throws XmlException, IOException {
         return (STOnOff)XmlBeans.getContextTypeLoader().parse(r, STOnOff.type, null);
      }

      public static STOnOff parse(Reader r, XmlOptions options) throws XmlException, IOException {
         return (STOnOff)XmlBeans.getContextTypeLoader().parse(r, STOnOff.type, options);
      }

      public static STOnOff parse(XMLStreamReader sr) throws XmlException {
         return (STOnOff)XmlBeans.getContextTypeLoader().parse(sr, STOnOff.type, null);
      }

      public static STOnOff parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
         return (STOnOff)XmlBeans.getContextTypeLoader().parse(sr, STOnOff.type, options);
      }

      public static STOnOff parse(Node node) throws XmlException {
         return (STOnOff)XmlBeans.getContextTypeLoader().parse(node, STOnOff.type, null);
      }

      public static STOnOff parse(Node node, XmlOptions options) throws XmlException {
         return (STOnOff)XmlBeans.getContextTypeLoader().parse(node, STOnOff.type, options);
      }

      /**
       * Deprecated overloads taking the older XmlBeans XMLInputStream; the XMLStreamReader
       * overloads above take the standard streaming type instead.
       */
      @Deprecated
      public static STOnOff parse(XMLInputStream xis) throws XmlException, XMLStreamException {
         return (STOnOff)XmlBeans.getContextTypeLoader().parse(xis, STOnOff.type, null);
      }

      @Deprecated
      public static STOnOff parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
         return (STOnOff)XmlBeans.getContextTypeLoader().parse(xis, STOnOff.type, options);
      }

      /**
       * Returns a wrapped stream whose events are checked against this type as they are read,
       * rather than a parsed object.
       */
      @Deprecated
      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, STOnOff.type, null);
      }

      @Deprecated
      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, STOnOff.type, options);
      }

      /**
       * Private so that Factory is used only through its static methods.
       */
      private Factory() {
      }
   }

   public static final class Enum extends StringEnumAbstractBase {
      static final int INT_ON = 1;
      static final int INT_OFF = 2;
      /**
       * Each entry pairs a string with its integer code, and forString and forInt both search this
       * one table, so a new value needs an entry here plus matching INT_ constants.
       */
      public static final Table table = new Table(new Enum[]{new Enum("on", 1), new Enum("off", 2)});
      private static final long serialVersionUID = 1L;

      public static Enum forString(String s) {
         return (Enum)table.forString(s);
      }

      public static Enum forInt(int i) {
         return (Enum)table.forInt(i);
      }

      private Enum(String s, int i) {
         super(s, i);
      }

      /**
       * Deserialization would otherwise produce a fresh Enum object; mapping it back through its
       * integer code returns the table's instance, so == comparisons still hold. Example: a
       * serialized OFF carries intValue 2, and forInt(2) gives back the table's "off" entry.
       */
      private Object readResolve() {
         return forInt(this.intValue());
      }
   }
}
