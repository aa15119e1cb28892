/*
 * Represents a schema token limited to "span", "cycle" or "repeat", as an XmlBeans value type. A
 * static handle, resolved from the schema type system visible to this interface's class loader,
 * ties each value to its schema type. The Factory methods pass that handle to XmlBeans to create
 * new values or parse them from strings, files, URLs, streams, readers or DOM nodes. The nested
 * Enum holds the single table of canonical instances. The constants SPAN, CYCLE and REPEAT come
 * from that table, and INT_SPAN through INT_REPEAT repeat the codes 1 to 3 those entries were
 * built with.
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

public interface STClrAppMethod extends XmlToken {
   /**
    * Looked up once when the interface initializes, and used afterwards by every Factory method to
    * state which schema type to create or parse.
    */
   SchemaType type = (SchemaType)XmlBeans
      .typeSystemForClassLoader(STClrAppMethod.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899")
      .resolveHandle("stclrappmethodc208type");
   /**
    * Accessing these constants first initializes Enum and builds its table. The objects returned
    * are the table's own entries, so comparing them with == against enumValue() results is
    * reliable.
    */
   Enum SPAN = Enum.forString("span");
   Enum CYCLE = Enum.forString("cycle");
   Enum REPEAT = Enum.forString("repeat");
   /**
    * These mirror the codes in the table, so a switch over enumValue().intValue() can use them;
    * "repeat" was built with 3, for instance, matching INT_REPEAT.
    */
   int INT_SPAN = 1;
   int INT_CYCLE = 2;
   int INT_REPEAT = 3;

   /**
    * Returns the held value as an enumeration instance; its intValue() is one of the INT_ codes
    * declared here.
    */
   StringEnumAbstractBase enumValue();

   /**
    * Overwrites the held value; by its signature it accepts any StringEnumAbstractBase instance.
    */
   void set(StringEnumAbstractBase value);

   public static final class Factory {
      /**
       * Builds the value through the schema type directly instead of through the context type
       * loader used by the methods that follow.
       */
      public static STClrAppMethod newValue(Object obj) {
         return (STClrAppMethod)STClrAppMethod.type.newValue(obj);
      }

      /**
       * Delegates to the type loader of the current thread's context class loader; a null options
       * argument means no special options.
       */
      public static STClrAppMethod newInstance() {
         return (STClrAppMethod)XmlBeans.getContextTypeLoader().newInstance(STClrAppMethod.type, null);
      }

      public static STClrAppMethod newInstance(XmlOptions options) {
         return (STClrAppMethod)XmlBeans.getContextTypeLoader().newInstance(STClrAppMethod.type, options);
      }

      /**
       * Each parse overload hands its input source, this schema type and the options (or null) to
       * the same loader and casts the result to this interface.
       */
      public static STClrAppMethod parse(String xmlAsString) throws XmlException {
         return (STClrAppMethod)XmlBeans.getContextTypeLoader().parse(xmlAsString, STClrAppMethod.type, null);
      }

      public static STClrAppMethod parse(String xmlAsString, XmlOptions options) throws XmlException {
         return (STClrAppMethod)XmlBeans.getContextTypeLoader().parse(xmlAsString, STClrAppMethod.type, options);
      }

      public static STClrAppMethod parse(File file) throws XmlException, IOException {
         return (STClrAppMethod)XmlBeans.getContextTypeLoader().parse(file, STClrAppMethod.type, null);
      }

      public static STClrAppMethod parse(File file, XmlOptions options) throws XmlException, IOException {
         return (STClrAppMethod)XmlBeans.getContextTypeLoader().parse(file, STClrAppMethod.type, options);
      }

      public static STClrAppMethod parse(URL u) throws XmlException, IOException {
         return (STClrAppMethod)XmlBeans.getContextTypeLoader().parse(u, STClrAppMethod.type, null);
      }

      public static STClrAppMethod parse(URL u, XmlOptions options) throws XmlException, IOException {
         return (STClrAppMethod)XmlBeans.getContextTypeLoader().parse(u, STClrAppMethod.type, options);
      }

      public static STClrAppMethod parse(InputStream is) throws XmlException, IOException {
         return (STClrAppMethod)XmlBeans.getContextTypeLoader().parse(is, STClrAppMethod.type, null);
      }

      public static STClrAppMethod parse(InputStream is, XmlOptions options) throws XmlException, IOException {
         return (STClrAppMethod)XmlBeans.getContextTypeLoader().parse(is, STClrAppMethod.type, options);
      }

      public static STClrAppMethod parse(Reader r) throws XmlException, IOException {
         return (STClrAppMethod)XmlBeans.getContextTypeLoader().parse(r, STClrAppMethod.type, null);
      }

      public static STClrAppMethod parse(Reader r, XmlOptions options) throws XmlException, IOException {
         return (STClrAppMethod)XmlBeans.getContextTypeLoader().parse(r, STClrAppMethod.type, options);
      }

      public static STClrAppMethod parse(XMLStreamReader sr) throws XmlException {
         return (STClrAppMethod)XmlBeans.getContextTypeLoader().parse(sr, STClrAppMethod.type, null);
      }

      public static STClrAppMethod parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
         return (STClrAppMethod)XmlBeans.getContextTypeLoader().parse(sr, STClrAppMethod.type, options);
      }

      public static STClrAppMethod parse(Node node) throws XmlException {
         return (STClrAppMethod)XmlBeans.getContextTypeLoader().parse(node, STClrAppMethod.type, null);
      }

      public static STClrAppMethod parse(Node node, XmlOptions options) throws XmlException {
         return (STClrAppMethod)XmlBeans.getContextTypeLoader().parse(node, STClrAppMethod.type, options);
      }

      /**
       * The overloads taking XMLInputStream are marked deprecated and otherwise mirror the
       * delegation used above.
       */
      @Deprecated
      public static STClrAppMethod parse(XMLInputStream xis) throws XmlException, XMLStreamException {
         return (STClrAppMethod)XmlBeans.getContextTypeLoader().parse(xis, STClrAppMethod.type, null);
      }

      @Deprecated
      public static STClrAppMethod parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
         return (STClrAppMethod)XmlBeans.getContextTypeLoader().parse(xis, STClrAppMethod.type, options);
      }

      @Deprecated
      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XMLStreamValidationException, XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, STClrAppMethod.type, null);
      }

      @Deprecated
      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XMLStreamValidationException, XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, STClrAppMethod.type, options);
      }

      /**
       * Private, so Factory cannot be instantiated and is used only through its static methods.
       */
      private Factory() {
      }
   }

   public static final class Enum extends StringEnumAbstractBase {
      static final int INT_SPAN = 1;
      static final int INT_CYCLE = 2;
      static final int INT_REPEAT = 3;
      /**
       * Created once during Enum initialization. Any change to the strings or to the codes 1, 2
       * and 3 here must be matched in the INT_ constants of both this class and the enclosing
       * interface.
       */
      public static final Table table = new Table(new Enum[]{new Enum("span", 1), new Enum("cycle", 2), new Enum("repeat", 3)});
      private static final long serialVersionUID = 1L;

      /**
       * Finds the canonical entry for a string; for example, "cycle" gives the instance whose
       * intValue() is 2, equal to INT_CYCLE.
       */
      public static Enum forString(String s) {
         return (Enum)table.forString(s);
      }

      /**
       * Finds the canonical entry by its code, so forInt(3) returns the same object as REPEAT.
       */
      public static Enum forInt(int i) {
         return (Enum)table.forInt(i);
      }

      /**
       * Private, so no instances exist beyond the three placed in the table.
       */
      private Enum(String s, int i) {
         super(s, i);
      }

      /**
       * Called by Java serialization to swap a deserialized copy for the table entry with the same
       * code. For example, a copy of CYCLE carries code 2, forInt(2) returns CYCLE, and identity
       * comparisons still hold after a round trip.
       */
      private Object readResolve() {
         return forInt(this.intValue());
      }
   }
}
