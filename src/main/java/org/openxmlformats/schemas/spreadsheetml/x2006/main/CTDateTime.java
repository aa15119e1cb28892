/*
 * Declares an XmlBeans interface for a spreadsheetml element type that holds one date-time value,
 * a repeatable list of X children, and four optional attributes. Each attribute has two accessor
 * forms: a plain form that works with Java values and an x-prefixed form that works with the
 * XmlBeans schema-typed value. Optional attributes also have isSet/unset methods for presence. The
 * nested Factory builds or parses instances, and every Factory method is tied to the `type` handle
 * declared here.
 */
package org.openxmlformats.schemas.spreadsheetml.x2006.main;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.util.Calendar;
import java.util.List;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XMLStreamValidationException;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlUnsignedInt;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface CTDateTime extends XmlObject {
   /**
    * Resolved once, when the interface is initialised, from the type system loaded for this
    * interface's own class loader. Every Factory call passes this handle so that new or parsed
    * content is typed as this element type.
    */
   SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(
         CTDateTime.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("ctdatetime86a4type");

   /**
    * The list form and the indexed methods below all address the same X children by zero-based
    * position.
    */
   List<CTX> getXList();

   @Deprecated
   CTX[] getXArray();

   CTX getXArray(int index);

   int sizeOfXArray();

   void setXArray(CTX[] xArray);

   void setXArray(int index, CTX x);

   /**
    * insertNewX places a fresh child at the given position ahead of the existing children, while
    * addNewX appends one at the end; both return the new child so callers can fill it in.
    */
   CTX insertNewX(int index);

   CTX addNewX();

   void removeX(int index);

   /**
    * V has no isSet/unset pair, unlike the attributes below, so this interface offers no way to
    * mark it absent. getV gives a Calendar, and xgetV gives the XmlDateTime form for schema-level
    * handling.
    */
   Calendar getV();

   XmlDateTime xgetV();

   void setV(Calendar v);

   void xsetV(XmlDateTime v);

   boolean getU();

   XmlBoolean xgetU();

   /**
    * Callers use isSetU to tell an absent attribute from one set explicitly; unsetU removes it
    * again. The F, C and Cp attributes follow the same pattern.
    */
   boolean isSetU();

   void setU(boolean u);

   void xsetU(XmlBoolean u);

   void unsetU();

   boolean getF();

   XmlBoolean xgetF();

   boolean isSetF();

   void setF(boolean f);

   void xsetF(XmlBoolean f);

   void unsetF();

   String getC();

   /**
    * The typed form of C is STXstring rather than a plain XmlString, so xsetC takes that type.
    */
   STXstring xgetC();

   boolean isSetC();

   void setC(String c);

   void xsetC(STXstring c);

   void unsetC();

   /**
    * Returned as long because XmlUnsignedInt allows values up to 4294967295, which does not fit in
    * a Java int.
    */
   long getCp();

   XmlUnsignedInt xgetCp();

   boolean isSetCp();

   void setCp(long cp);

   void xsetCp(XmlUnsignedInt cp);

   void unsetCp();

   public static final class Factory {
      /**
       * A null options argument makes the loader use its defaults; each single-argument overload
       * below does the same.
       */
      public static CTDateTime newInstance() {
         return (CTDateTime)XmlBeans.getContextTypeLoader().newInstance(CTDateTime.type, (XmlOptions)null);
      }

      public static CTDateTime newInstance(XmlOptions options) {
         return (CTDateTime)XmlBeans.getContextTypeLoader().newInstance(CTDateTime.type, options);
      }

      /**
       * Each parse overload hands the source to the context type loader together with `type` and
       * casts the result. Failures to parse surface as XmlException, and File, URL, InputStream
       * and Reader sources can also raise IOException.
       */
      public static CTDateTime parse(String xmlAsString) throws XmlException {
         return (CTDateTime)XmlBeans.getContextTypeLoader().parse(xmlAsString, CTDateTime.type, (XmlOptions)null);
      }

      public static CTDateTime parse(String xmlAsString, XmlOptions options) throws XmlException {
         return (CTDateTime)XmlBeans.getContextTypeLoader().parse(xmlAsString, CTDateTime.type, options);
      }

      public static CTDateTime parse(File file) throws XmlException, IOException {
         return (CTDateTime)XmlBeans.getContextTypeLoader().parse(file, CTDateTime.type, (XmlOptions)null);
      }

      public static CTDateTime parse(File file, XmlOptions options) throws XmlException, IOException {
         return (CTDateTime)XmlBeans.getContextTypeLoader().parse(file, CTDateTime.type, options);
      }

      public static CTDateTime parse(URL u) throws XmlException, IOException {
         return (CTDateTime)XmlBeans.getContextTypeLoader().parse(u, CTDateTime.type, (XmlOptions)null);
      }

      public static CTDateTime parse(URL u, XmlOptions options) throws XmlException, IOException {
         return (CTDateTime)XmlBeans.getContextTypeLoader().parse(u, CTDateTime.type, options);
      }

      public static CTDateTime parse(InputStream is) throws XmlException, IOException {
         return (CTDateTime)XmlBeans.getContextTypeLoader().parse(is, CTDateTime.type, (XmlOptions)null);
      }

      public static CTDateTime parse(InputStream is, XmlOptions options) throws XmlException, IOException {
         return (CTDateTime)XmlBeans.getContextTypeLoader().parse(is, CTDateTime.type, options);
      }

      public static CTDateTime parse(Reader r) throws XmlException, IOException {
         return (CTDateTime)XmlBeans.getContextTypeLoader().parse(r, CTDateTime.type, (XmlOptions)null);
      }

      public static CTDateTime parse(Reader r, XmlOptions options) throws XmlException, IOException {
         return (CTDateTime)XmlBeans.getContextTypeLoader().parse(r, CTDateTime.type, options);
      }

      public static CTDateTime parse(XMLStreamReader sr) throws XmlException {
         return (CTDateTime)XmlBeans.getContextTypeLoader().parse(sr, CTDateTime.type, (XmlOptions)null);
      }

      public static CTDateTime parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
         return (CTDateTime)XmlBeans.getContextTypeLoader().parse(sr, CTDateTime.type, options);
      }

      public static CTDateTime parse(Node node) throws XmlException {
         return (CTDateTime)XmlBeans.getContextTypeLoader().parse(node, CTDateTime.type, (XmlOptions)null);
      }

      public static CTDateTime parse(Node node, XmlOptions options) throws XmlException {
         return (CTDateTime)XmlBeans.getContextTypeLoader().parse(node, CTDateTime.type, options);
      }

      /**
       * These overloads take the older XMLInputStream API, are deprecated, and can also raise
       * XMLStreamException.
       */
      @Deprecated
      public static CTDateTime parse(XMLInputStream xis) throws XmlException, XMLStreamException {
         return (CTDateTime)XmlBeans.getContextTypeLoader().parse(xis, CTDateTime.type, (XmlOptions)null);
      }

      @Deprecated
      public static CTDateTime parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
         return (CTDateTime)XmlBeans.getContextTypeLoader().parse(xis, CTDateTime.type, options);
      }

      @Deprecated
      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, CTDateTime.type, (XmlOptions)null);
      }

      @Deprecated
      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, CTDateTime.type, options);
      }

      /**
       * The private constructor keeps Factory a holder of static methods only.
       */
      private Factory() {
      }
   }
}
