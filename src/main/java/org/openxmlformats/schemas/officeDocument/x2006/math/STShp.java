/*
 * Declares a string-valued XML schema type limited to the values "centered" and "match", using the
 * XmlBeans runtime. Its schema type handle is resolved once through this interface's class loader
 * and is shared by every Factory method, which hands it to the context type loader so results come
 * back typed as this interface. Enum keeps the two canonical constants in a single table; CENTERED
 * and MATCH are read out of that table by string, and readResolve maps deserialized copies back to
 * the same entries.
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

public interface STShp extends XmlString {
   /**
    * Resolved when the interface is initialised, using this interface's class loader to find the
    * compiled type system; Factory and newValue all depend on it.
    */
   SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(STShp.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("stshpa551type");
   /**
    * Taken from Enum.table by string, so each is identical to what Enum.forString("centered") or
    * Enum.forString("match") returns.
    */
   Enum CENTERED = STShp.Enum.forString("centered");
   Enum MATCH = STShp.Enum.forString("match");
   /**
    * Must agree with the codes in Enum.table ("centered" is 1, "match" is 2) because callers
    * compare enumValue().intValue() against them.
    */
   int INT_CENTERED = 1;
   int INT_MATCH = 2;

   /**
    * Gives the value as an enum constant; set replaces the value with a given constant.
    */
   StringEnumAbstractBase enumValue();

   void set(StringEnumAbstractBase value);

   /**
    * All methods delegate to the context type loader with the shared type handle, using null when
    * no options are passed, and cast the returned object to this interface.
    */
   public static final class Factory {
      /**
       * Creates a value from a Java object through the schema type rather than from XML input.
       */
      public static STShp newValue(Object obj) {
         return (STShp)STShp.type.newValue(obj);
      }

      public static STShp newInstance() {
         return (STShp)XmlBeans.getContextTypeLoader().newInstance(STShp.type, null);
      }

      public static STShp newInstance(XmlOptions options) {
         return (STShp)XmlBeans.getContextTypeLoader().newInstance(STShp.type, options);
      }

      public static STShp parse(String xmlAsString) throws XmlException {
         return (STShp)XmlBeans.getContextTypeLoader().parse(xmlAsString, STShp.type, null);
      }

      public static STShp parse(String xmlAsString, XmlOptions options) throws XmlException {
         return (STShp)XmlBeans.getContextTypeLoader().parse(xmlAsString, STShp.type, options);
      }

      public static STShp parse(File file) throws XmlException, IOException {
         return (STShp)XmlBeans.getContextTypeLoader().parse(file, STShp.type, null);
      }

      public static STShp parse(File file, XmlOptions options) throws XmlException, IOException {
         return (STShp)XmlBeans.getContextTypeLoader().parse(file, STShp.type, options);
      }

      public static STShp parse(URL u) throws XmlException, IOException {
         return (STShp)XmlBeans.getContextTypeLoader().parse(u, STShp.type, null);
      }

      public static STShp parse(URL u, XmlOptions options) throws XmlException, IOException {
         return (STShp)XmlBeans.getContextTypeLoader().parse(u, STShp.type, options);
      }

      public static STShp parse(InputStream is) throws XmlException, IOException {
         return (STShp)XmlBeans.getContextTypeLoader().parse(is, STShp.type, null);
      }

      public static STShp parse(InputStream is, XmlOptions options) throws XmlException, IOException {
         return (STShp)XmlBeans.getContextTypeLoader().parse(is, STShp.type, options);
      }

      public static STShp parse(Reader r) throws XmlException, IOException {
         return (STShp)XmlBeans.getContextTypeLoader().parse(r, STShp.type, null);
      }

      public static STShp parse(Reader r, XmlOptions options) throws XmlException, IOException {
         return (STShp)XmlBeans.getContextTypeLoader().parse(r, STShp.type, options);
      }

      public static STShp parse(XMLStreamReader sr) throws XmlException {
         return (STShp)XmlBeans.getContextTypeLoader().parse(sr, STShp.type, null);
      }

      public static STShp parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
         return (STShp)XmlBeans.getContextTypeLoader().parse(sr, STShp.type, options);
      }

      public static STShp parse(Node node) throws XmlException {
         return (STShp)XmlBeans.getContextTypeLoader().parse(node, STShp.type, null);
      }

      public static STShp parse(Node node, XmlOptions options) throws XmlException {
         return (STShp)XmlBeans.getContextTypeLoader().parse(node, STShp.type, options);
      }

      /**
       * Deprecated overloads for the older XMLInputStream API; the XMLStreamReader forms above do
       * the same job with the standard type.
       */
      @Deprecated
      public static STShp parse(XMLInputStream xis) throws XmlException, XMLStreamException {
         return (STShp)XmlBeans.getContextTypeLoader().parse(xis, STShp.type, null);
      }

      @Deprecated
      public static STShp parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
         return (STShp)XmlBeans.getContextTypeLoader().parse(xis, STShp.type, options);
      }

      /**
       * Returns a stream that checks events against this type while it is read, not a parsed
       * value.
       */
      @Deprecated
      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, STShp.type, null);
      }

      @Deprecated
      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, STShp.type, options);
      }

      /**
       * Private, so the class serves only as a holder of static methods.
       */
      private Factory() {
      }
   }

   public static final class Enum extends StringEnumAbstractBase {
      static final int INT_CENTERED = 1;
      static final int INT_MATCH = 2;
      /**
       * Single source for both lookups: forString searches by text and forInt by code, so any
       * added value needs an entry here and matching INT_ constants.
       */
      public static final Table table = new Table(new Enum[]{new Enum("centered", 1), new Enum("match", 2)});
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
       * Replaces a deserialized Enum with the table instance sharing its integer code, keeping ==
       * valid. Example: a serialized MATCH has intValue 2, and forInt(2) returns the table's
       * "match" entry.
       */
      private Object readResolve() {
         return forInt(this.intValue());
      }
   }
}
