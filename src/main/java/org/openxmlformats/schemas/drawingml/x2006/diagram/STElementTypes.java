/*
 * Declares a typed XmlBeans view of an XML simple type whose value is a list, with getters and
 * setters for that list in plain and XmlBeans-typed forms. The static type descriptor is resolved
 * once from the schema type system on this interface's class loader. Every Factory method hands
 * that descriptor to the context type loader, so created or parsed values come back as this type.
 * Each option-less overload passes null, meaning default options. The deprecated members are older
 * aliases kept beside the current ones.
 */
package org.openxmlformats.schemas.drawingml.x2006.diagram;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.util.List;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XMLStreamValidationException;
import org.apache.xmlbeans.XmlAnySimpleType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface STElementTypes extends XmlAnySimpleType {
   /**
    * Resolved when the interface initialises, through the class loader that loaded this interface,
    * so the compiled type system must be visible to that same loader. Every Factory method depends
    * on this field.
    */
   SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(STElementTypes.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("stelementtypes62e4type");

   /**
    * Returns the list items as plain Java values.
    */
   List getListValue();

   /**
    * Following the XmlBeans get/xget naming, this returns the same items as XmlBeans simple-type
    * values rather than plain Java objects.
    */
   List xgetListValue();

   void setListValue(List list);

   /**
    * Older names for getListValue, xgetListValue and setListValue, kept only for compatibility.
    */
   @Deprecated
   List listValue();

   @Deprecated
   List xlistValue();

   @Deprecated
   void set(List list);

   public static final class Factory {
      /**
       * Converts an arbitrary object through the type's own newValue and casts the result to this
       * interface; for a list type the argument would normally be a List of items.
       */
      public static STElementTypes newValue(Object obj) {
         return (STElementTypes)STElementTypes.type.newValue(obj);
      }

      public static STElementTypes newInstance() {
         // A null XmlOptions makes the loader use its default settings.
         return (STElementTypes)XmlBeans.getContextTypeLoader().newInstance(STElementTypes.type, (XmlOptions)null);
      }

      public static STElementTypes newInstance(XmlOptions options) {
         return (STElementTypes)XmlBeans.getContextTypeLoader().newInstance(STElementTypes.type, options);
      }

      /**
       * Each parse overload reads the whole input as a document of this type and throws
       * XmlException when the XML cannot be parsed; the File, URL, InputStream and Reader forms
       * can also throw IOException from reading.
       */
      public static STElementTypes parse(String xmlAsString) throws XmlException {
         return (STElementTypes)XmlBeans.getContextTypeLoader().parse(xmlAsString, STElementTypes.type, (XmlOptions)null);
      }

      public static STElementTypes parse(String xmlAsString, XmlOptions options) throws XmlException {
         return (STElementTypes)XmlBeans.getContextTypeLoader().parse(xmlAsString, STElementTypes.type, options);
      }

      public static STElementTypes parse(File file) throws XmlException, IOException {
         return (STElementTypes)XmlBeans.getContextTypeLoader().parse(file, STElementTypes.type, (XmlOptions)null);
      }

      public static STElementTypes parse(File file, XmlOptions options) throws XmlException, IOException {
         return (STElementTypes)XmlBeans.getContextTypeLoader().parse(file, STElementTypes.type, options);
      }

      public static STElementTypes parse(URL u) throws XmlException, IOException {
         return (STElementTypes)XmlBeans.getContextTypeLoader().parse(u, STElementTypes.type, (XmlOptions)null);
      }

      public static STElementTypes parse(URL u, XmlOptions options) throws XmlException, IOException {
         return (STElementTypes)XmlBeans.getContextTypeLoader().parse(u, STElementTypes.type, options);
      }

      public static STElementTypes parse(InputStream is) throws XmlException, IOException {
         return (STElementTypes)XmlBeans.getContextTypeLoader().parse(is, STElementTypes.type, (XmlOptions)null);
      }

      public static STElementTypes parse(InputStream is, XmlOptions options) throws XmlException, IOException {
         return (STElementTypes)XmlBeans.getContextTypeLoader().parse(is, STElementTypes.type, options);
      }

      public static STElementTypes parse(Reader r) throws XmlException, IOException {
         return (STElementTypes)XmlBeans.getContextTypeLoader().parse(r, STElementTypes.type, (XmlOptions)null);
      }

      public static STElementTypes parse(Reader r, XmlOptions options) throws XmlException, IOException {
         return (STElementTypes)XmlBeans.getContextTypeLoader().parse(r, STElementTypes.type, options);
      }

      public static STElementTypes parse(XMLStreamReader sr) throws XmlException {
         return (STElementTypes)XmlBeans.getContextTypeLoader().parse(sr, STElementTypes.type, (XmlOptions)null);
      }

      public static STElementTypes parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
         return (STElementTypes)XmlBeans.getContextTypeLoader().parse(sr, STElementTypes.type, options);
      }

      public static STElementTypes parse(Node node) throws XmlException {
         return (STElementTypes)XmlBeans.getContextTypeLoader().parse(node, STElementTypes.type, (XmlOptions)null);
      }

      public static STElementTypes parse(Node node, XmlOptions options) throws XmlException {
         return (STElementTypes)XmlBeans.getContextTypeLoader().parse(node, STElementTypes.type, options);
      }

      /**
       * Parse overloads for the deprecated XMLInputStream API, which can also throw its
       * XMLStreamException.
       */
      @Deprecated
      public static STElementTypes parse(XMLInputStream xis) throws XmlException, XMLStreamException {
         return (STElementTypes)XmlBeans.getContextTypeLoader().parse(xis, STElementTypes.type, (XmlOptions)null);
      }

      @Deprecated
      public static STElementTypes parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
         return (STElementTypes)XmlBeans.getContextTypeLoader().parse(xis, STElementTypes.type, options);
      }

      @Deprecated
      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
         // Wraps the given stream so that events read through it are validated against this type.
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, STElementTypes.type, (XmlOptions)null);
      }

      @Deprecated
      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, STElementTypes.type, options);
      }

      /**
       * Private so Factory is never instantiated and serves only as a holder for static methods.
       */
      private Factory() {
      }
   }
}
