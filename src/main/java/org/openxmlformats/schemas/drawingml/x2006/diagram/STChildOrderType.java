/*
 * Represents a schema token that may only hold "b" or "t", as an XmlBeans value type. The static
 * type handle is resolved once from the schema type system that this interface's class loader can
 * see. Every Factory method passes that handle to an XmlBeans loader, so the values it creates or
 * parses carry this schema type. The nested Enum keeps one shared table of canonical instances.
 * The constants B and T are looked up in that table, and the INT_ constants repeat the integer
 * code each entry was built with.
 */
package org.openxmlformats.schemas.drawingml.x2006.diagram;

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

public interface STChildOrderType extends XmlToken {
   /**
    * Resolved once during interface initialization, through the class loader that loaded this
    * interface, and then used by each Factory method below.
    */
   SchemaType type = (SchemaType)XmlBeans
      .typeSystemForClassLoader(STChildOrderType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899")
      .resolveHandle("stchildordertypeb7f5type");
   /**
    * Reading B forces Enum to initialize, so its table exists before this lookup runs. B and T are
    * the objects stored in that table, so == comparisons with results of forString or forInt hold.
    */
   Enum B = Enum.forString("b");
   Enum T = Enum.forString("t");
   /**
    * These equal the codes given to the table entries, so code can switch on
    * enumValue().intValue() with them; for example, the "t" entry was built with 2, which matches
    * INT_T.
    */
   int INT_B = 1;
   int INT_T = 2;

   /**
    * Reads the current value as an enumeration instance whose intValue() matches one of the INT_
    * constants above.
    */
   StringEnumAbstractBase enumValue();

   /**
    * Replaces the stored value; the declared parameter type accepts any StringEnumAbstractBase,
    * not only this type's Enum.
    */
   void set(StringEnumAbstractBase value);

   public static final class Factory {
      /**
       * Unlike the other factory methods, this goes through the schema type itself rather than
       * through the context type loader.
       */
      public static STChildOrderType newValue(Object obj) {
         return (STChildOrderType)STChildOrderType.type.newValue(obj);
      }

      /**
       * Uses the type loader for the current thread's context class loader; the overloads without
       * options pass null for default behaviour.
       */
      public static STChildOrderType newInstance() {
         return (STChildOrderType)XmlBeans.getContextTypeLoader().newInstance(STChildOrderType.type, null);
      }

      public static STChildOrderType newInstance(XmlOptions options) {
         return (STChildOrderType)XmlBeans.getContextTypeLoader().newInstance(STChildOrderType.type, options);
      }

      /**
       * The parse overloads differ only in their input source; each one delegates to the same
       * loader call with this schema type and casts the result to this interface.
       */
      public static STChildOrderType parse(String xmlAsString) throws XmlException {
         return (STChildOrderType)XmlBeans.getContextTypeLoader().parse(xmlAsString, STChildOrderType.type, null);
      }

      public static STChildOrderType parse(String xmlAsString, XmlOptions options) throws XmlException {
         return (STChildOrderType)XmlBeans.getContextTypeLoader().parse(xmlAsString, STChildOrderType.type, options);
      }

      public static STChildOrderType parse(File file) throws XmlException, IOException {
         return (STChildOrderType)XmlBeans.getContextTypeLoader().parse(file, STChildOrderType.type, null);
      }

      public static STChildOrderType parse(File file, XmlOptions options) throws XmlException, IOException {
         return (STChildOrderType)XmlBeans.getContextTypeLoader().parse(file, STChildOrderType.type, options);
      }

      public static STChildOrderType parse(URL u) throws XmlException, IOException {
         return (STChildOrderType)XmlBeans.getContextTypeLoader().parse(u, STChildOrderType.type, null);
      }

      public static STChildOrderType parse(URL u, XmlOptions options) throws XmlException, IOException {
         return (STChildOrderType)XmlBeans.getContextTypeLoader().parse(u, STChildOrderType.type, options);
      }

      public static STChildOrderType parse(InputStream is) throws XmlException, IOException {
         return (STChildOrderType)XmlBeans.getContextTypeLoader().parse(is, STChildOrderType.type, null);
      }

      public static STChildOrderType parse(InputStream is, XmlOptions options) throws XmlException, IOException {
         return (STChildOrderType)XmlBeans.getContextTypeLoader().parse(is, STChildOrderType.type, options);
      }

      public static STChildOrderType parse(Reader r) throws XmlException, IOException {
         return (STChildOrderType)XmlBeans.getContextTypeLoader().parse(r, STChildOrderType.type, null);
      }

      public static STChildOrderType parse(Reader r, XmlOptions options) throws XmlException, IOException {
         return (STChildOrderType)XmlBeans.getContextTypeLoader().parse(r, STChildOrderType.type, options);
      }

      public static STChildOrderType parse(XMLStreamReader sr) throws XmlException {
         return (STChildOrderType)XmlBeans.getContextTypeLoader().parse(sr, STChildOrderType.type, null);
      }

      public static STChildOrderType parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
         return (STChildOrderType)XmlBeans.getContextTypeLoader().parse(sr, STChildOrderType.type, options);
      }

      public static STChildOrderType parse(Node node) throws XmlException {
         return (STChildOrderType)XmlBeans.getContextTypeLoader().parse(node, STChildOrderType.type, null);
      }

      public static STChildOrderType parse(Node node, XmlOptions options) throws XmlException {
         return (STChildOrderType)XmlBeans.getContextTypeLoader().parse(node, STChildOrderType.type, options);
      }

      /**
       * These XMLInputStream overloads are marked deprecated and follow the same delegation
       * pattern on the older stream API.
       */
      @Deprecated
      public static STChildOrderType parse(XMLInputStream xis) throws XmlException, XMLStreamException {
         return (STChildOrderType)XmlBeans.getContextTypeLoader().parse(xis, STChildOrderType.type, null);
      }

      @Deprecated
      public static STChildOrderType parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
         return (STChildOrderType)XmlBeans.getContextTypeLoader().parse(xis, STChildOrderType.type, options);
      }

      @Deprecated
      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, STChildOrderType.type, null);
      }

      @Deprecated
      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, STChildOrderType.type, options);
      }

      /**
       * Private, so Factory serves only as a holder of static methods.
       */
      private Factory() {
      }
   }

   public static final class Enum extends StringEnumAbstractBase {
      static final int INT_B = 1;
      static final int INT_T = 2;
      /**
       * Built once when Enum initializes. The codes 1 and 2 here must stay in step with INT_B and
       * INT_T, both in this class and in the enclosing interface.
       */
      public static final Table table = new Table(new Enum[]{new Enum("b", 1), new Enum("t", 2)});
      private static final long serialVersionUID = 1L;

      /**
       * Returns the canonical entry for the given string; for example, "b" yields the instance
       * whose intValue() is 1.
       */
      public static Enum forString(String s) {
         return (Enum)table.forString(s);
      }

      public static Enum forInt(int i) {
         return (Enum)table.forInt(i);
      }

      /**
       * Private, so the entries in the table are the only instances.
       */
      private Enum(String s, int i) {
         super(s, i);
      }

      /**
       * Serialization hook: a deserialized copy is replaced by the table entry with the same code.
       * For example, a copy of T with intValue() 2 resolves back to T itself, so identity checks
       * keep working.
       */
      private Object readResolve() {
         return forInt(this.intValue());
      }
   }
}
