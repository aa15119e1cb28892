/*
 * Defines an XML token type that allows only two values, "node" and "trans", and gives each one
 * both a string form and an int code. The nested Enum holds a table that maps between the two
 * forms. The interface constants NODE and TRANS are looked up from that table when the interface
 * is first initialized. Each Factory method passes the shared schema type handle to the context
 * type loader, so every instance it creates or parses is bound to this restricted type.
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

public interface STStartingElement extends XmlToken {
    /**
     * The schema type is resolved once, from the type system found through this interface's class
     * loader. Every Factory method uses this same handle, so it must resolve before any of them
     * can work.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(STStartingElement.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("ststartingelement9c4ftype");
    /**
     * Looking up by string first makes the nested Enum class initialize and build its table.
     * forString("node") then returns the one shared instance, whose int code is 1.
     */
    Enum NODE = Enum.forString("node");
    Enum TRANS = Enum.forString("trans");
    /**
     * These codes must match the numbers given to the Enum instances in the table, so that
     * INT_TRANS equals TRANS.intValue() (2). Changing one without the other breaks any switch on
     * intValue().
     */
    int INT_NODE = 1;
    int INT_TRANS = 2;

    /**
     * Returns the stored value as the enum base type, which callers can compare against NODE and
     * TRANS or switch on through intValue().
     */
    StringEnumAbstractBase enumValue();

    void set(StringEnumAbstractBase stringEnumAbstractBase);

    /**
     * Overloads without an XmlOptions argument pass null for the options. The others forward the
     * given options unchanged, and each casts the loader's result to this interface.
     */
    public final class Factory {
        /**
         * Converts the object through the schema type itself rather than through the context type
         * loader.
         */
        public static STStartingElement newValue(Object obj) {
            return (STStartingElement) STStartingElement.type.newValue(obj);
        }

        public static STStartingElement newInstance() {
            return (STStartingElement) XmlBeans.getContextTypeLoader().newInstance(STStartingElement.type, null);
        }

        public static STStartingElement newInstance(XmlOptions xmlOptions) {
            return (STStartingElement) XmlBeans.getContextTypeLoader().newInstance(STStartingElement.type, xmlOptions);
        }

        /**
         * The input is parsed with this type as the expected type, and parse failures are reported
         * as XmlException.
         */
        public static STStartingElement parse(String str) throws XmlException {
            return (STStartingElement) XmlBeans.getContextTypeLoader().parse(str, STStartingElement.type, null);
        }

        public static STStartingElement parse(String str, XmlOptions xmlOptions) throws XmlException {
            return (STStartingElement) XmlBeans.getContextTypeLoader().parse(str, STStartingElement.type, xmlOptions);
        }

        public static STStartingElement parse(File file) throws XmlException, IOException {
            return (STStartingElement) XmlBeans.getContextTypeLoader().parse(file, STStartingElement.type, null);
        }

        public static STStartingElement parse(File file, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STStartingElement) XmlBeans.getContextTypeLoader().parse(file, STStartingElement.type, xmlOptions);
        }

        public static STStartingElement parse(URL url) throws XmlException, IOException {
            return (STStartingElement) XmlBeans.getContextTypeLoader().parse(url, STStartingElement.type, null);
        }

        public static STStartingElement parse(URL url, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STStartingElement) XmlBeans.getContextTypeLoader().parse(url, STStartingElement.type, xmlOptions);
        }

        public static STStartingElement parse(InputStream inputStream) throws XmlException, IOException {
            return (STStartingElement) XmlBeans.getContextTypeLoader().parse(inputStream, STStartingElement.type, null);
        }

        public static STStartingElement parse(InputStream inputStream, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STStartingElement) XmlBeans.getContextTypeLoader().parse(inputStream, STStartingElement.type, xmlOptions);
        }

        public static STStartingElement parse(Reader reader) throws XmlException, IOException {
            return (STStartingElement) XmlBeans.getContextTypeLoader().parse(reader, STStartingElement.type, null);
        }

        public static STStartingElement parse(Reader reader, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STStartingElement) XmlBeans.getContextTypeLoader().parse(reader, STStartingElement.type, xmlOptions);
        }

        public static STStartingElement parse(XMLStreamReader xMLStreamReader) throws XmlException {
            return (STStartingElement) XmlBeans.getContextTypeLoader().parse(xMLStreamReader, STStartingElement.type, null);
        }

        public static STStartingElement parse(XMLStreamReader xMLStreamReader, XmlOptions xmlOptions) throws XmlException {
            return (STStartingElement) XmlBeans.getContextTypeLoader().parse(xMLStreamReader, STStartingElement.type, xmlOptions);
        }

        public static STStartingElement parse(Node node) throws XmlException {
            return (STStartingElement) XmlBeans.getContextTypeLoader().parse(node, STStartingElement.type, null);
        }

        public static STStartingElement parse(Node node, XmlOptions xmlOptions) throws XmlException {
            return (STStartingElement) XmlBeans.getContextTypeLoader().parse(node, STStartingElement.type, xmlOptions);
        }

        /**
         * These overloads read from the older XMLInputStream API, which is why they also declare
         * XMLStreamException.
         */
        @Deprecated
        public static STStartingElement parse(XMLInputStream xMLInputStream) throws XmlException, XMLStreamException {
            return (STStartingElement) XmlBeans.getContextTypeLoader().parse(xMLInputStream, STStartingElement.type, null);
        }

        @Deprecated
        public static STStartingElement parse(XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (STStartingElement) XmlBeans.getContextTypeLoader().parse(xMLInputStream, STStartingElement.type, xmlOptions);
        }

        /**
         * Returns a stream from the loader that checks the events read through it against this
         * type.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xMLInputStream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xMLInputStream, STStartingElement.type, null);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xMLInputStream, STStartingElement.type, xmlOptions);
        }

        /**
         * The private constructor keeps Factory a holder of static methods only.
         */
        private Factory() {
        }
    }

    /**
     * Each instance pairs a string with an int code. Because the constructor is private, the
     * table's two instances are the only ones, so values can be compared with ==.
     */
    public static final class Enum extends StringEnumAbstractBase {
        static final int INT_NODE = 1;
        static final int INT_TRANS = 2;
        /**
         * forString("trans") and forInt(2) both find the second entry of this table.
         */
        public static final Table table = new Table(new Enum[]{new Enum("node", 1), new Enum("trans", 2)});
        private static final long serialVersionUID = 1;

        /**
         * Java serialization calls this after reading an object. Mapping it back through forInt
         * replaces the fresh copy with the table's instance, so a deserialized "trans" (code 2) is
         * again == TRANS.
         */
        private Object readResolve() {
            return forInt(intValue());
        }

        public static Enum forString(String str) {
            return (Enum) table.forString(str);
        }

        public static Enum forInt(int i) {
            return (Enum) table.forInt(i);
        }

        private Enum(String str, int i) {
            super(str, i);
        }
    }
}
