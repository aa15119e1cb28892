/*
 * Models a schema simple type whose value is one of two tokens, "row" or "col", as an XmlBeans
 * interface over XmlToken. The static type field looks up the compiled SchemaType once, and every
 * Factory method passes it to the context type loader to build, parse or validate an instance,
 * then casts the result back to this interface. The nested Enum keeps the two allowed values in
 * one table that can be searched by token or by int code. As a result, ROW with INT_ROW, and COL
 * with INT_COL, name the same shared instances that forString and forInt return.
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

public interface STFlowDirection extends XmlToken {
    /**
     * Resolved once, when the interface is first initialised, from the type system registered
     * under this class's loader. Every Factory method below passes this same SchemaType, so they
     * all create and check values against one type.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(STFlowDirection.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("stflowdirection27datype");
    /**
     * Both constants come from Enum.forString, which returns the instance stored in the Enum
     * table. Comparing a value with == against ROW or COL therefore matches the same objects that
     * forInt hands back.
     */
    Enum ROW = Enum.forString("row");
    Enum COL = Enum.forString("col");
    /**
     * These codes equal the numbers given to the Enum table entries: 1 is "row" and 2 is "col".
     * Branch on enumValue().intValue() against them.
     */
    int INT_ROW = 1;
    int INT_COL = 2;

    /**
     * Gives the current value as a StringEnumAbstractBase. Cast it to Enum, or compare its
     * intValue() with INT_ROW or INT_COL to tell the two directions apart.
     */
    StringEnumAbstractBase enumValue();

    void set(StringEnumAbstractBase stringEnumAbstractBase);

    public static final class Enum extends StringEnumAbstractBase {
        private static final long serialVersionUID = 1;
        static final int INT_ROW = 1;
        static final int INT_COL = 2;
        /**
         * The only registry of Enum instances. forString looks up by token and forInt by code, so
         * any new value needs a table entry plus matching constants above.
         */
        public static final StringEnumAbstractBase.Table table = new StringEnumAbstractBase.Table(new Enum[]{new Enum("row", 1), new Enum("col", 2)});

        public static Enum forString(String s) {
            return (Enum) table.forString(s);
        }

        public static Enum forInt(int i) {
            return (Enum) table.forInt(i);
        }

        /**
         * The constructor is private, so the two table entries are the only Enum objects outside
         * deserialization.
         */
        private Enum(String str, int i) {
            super(str, i);
        }

        /**
         * Java deserialization would otherwise produce a fresh copy. Mapping its int code back
         * through forInt returns the table instance, which keeps == checks against ROW and COL
         * working after a round trip.
         */
        private Object readResolve() {
            return forInt(intValue());
        }
    }

    /**
     * Each method delegates to the context type loader with STFlowDirection.type. The overloads
     * without options pass null options, and file, URL, stream and reader sources also declare
     * IOException.
     */
    public static final class Factory {
        /**
         * Builds an instance directly from a Java value through the SchemaType, not from XML text.
         */
        public static STFlowDirection newValue(Object obj) {
            return (STFlowDirection) STFlowDirection.type.newValue(obj);
        }

        /**
         * Creates an empty instance of this type, with no value set.
         */
        public static STFlowDirection newInstance() {
            return (STFlowDirection) XmlBeans.getContextTypeLoader().newInstance(STFlowDirection.type, null);
        }

        public static STFlowDirection newInstance(XmlOptions xmlOptions) {
            return (STFlowDirection) XmlBeans.getContextTypeLoader().newInstance(STFlowDirection.type, xmlOptions);
        }

        public static STFlowDirection parse(String str) throws XmlException {
            return (STFlowDirection) XmlBeans.getContextTypeLoader().parse(str, STFlowDirection.type, (XmlOptions) null);
        }

        public static STFlowDirection parse(String str, XmlOptions xmlOptions) throws XmlException {
            return (STFlowDirection) XmlBeans.getContextTypeLoader().parse(str, STFlowDirection.type, xmlOptions);
        }

        public static STFlowDirection parse(File file) throws XmlException, IOException {
            return (STFlowDirection) XmlBeans.getContextTypeLoader().parse(file, STFlowDirection.type, (XmlOptions) null);
        }

        public static STFlowDirection parse(File file, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STFlowDirection) XmlBeans.getContextTypeLoader().parse(file, STFlowDirection.type, xmlOptions);
        }

        public static STFlowDirection parse(URL url) throws XmlException, IOException {
            return (STFlowDirection) XmlBeans.getContextTypeLoader().parse(url, STFlowDirection.type, (XmlOptions) null);
        }

        public static STFlowDirection parse(URL url, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STFlowDirection) XmlBeans.getContextTypeLoader().parse(url, STFlowDirection.type, xmlOptions);
        }

        public static STFlowDirection parse(InputStream inputStream) throws XmlException, IOException {
            return (STFlowDirection) XmlBeans.getContextTypeLoader().parse(inputStream, STFlowDirection.type, (XmlOptions) null);
        }

        public static STFlowDirection parse(InputStream inputStream, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STFlowDirection) XmlBeans.getContextTypeLoader().parse(inputStream, STFlowDirection.type, xmlOptions);
        }

        public static STFlowDirection parse(Reader reader) throws XmlException, IOException {
            return (STFlowDirection) XmlBeans.getContextTypeLoader().parse(reader, STFlowDirection.type, (XmlOptions) null);
        }

        public static STFlowDirection parse(Reader reader, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STFlowDirection) XmlBeans.getContextTypeLoader().parse(reader, STFlowDirection.type, xmlOptions);
        }

        public static STFlowDirection parse(XMLStreamReader xMLStreamReader) throws XmlException {
            return (STFlowDirection) XmlBeans.getContextTypeLoader().parse(xMLStreamReader, STFlowDirection.type, (XmlOptions) null);
        }

        public static STFlowDirection parse(XMLStreamReader xMLStreamReader, XmlOptions xmlOptions) throws XmlException {
            return (STFlowDirection) XmlBeans.getContextTypeLoader().parse(xMLStreamReader, STFlowDirection.type, xmlOptions);
        }

        public static STFlowDirection parse(Node node) throws XmlException {
            return (STFlowDirection) XmlBeans.getContextTypeLoader().parse(node, STFlowDirection.type, (XmlOptions) null);
        }

        public static STFlowDirection parse(Node node, XmlOptions xmlOptions) throws XmlException {
            return (STFlowDirection) XmlBeans.getContextTypeLoader().parse(node, STFlowDirection.type, xmlOptions);
        }

        /**
         * Marked deprecated. These overloads take the library's own XMLInputStream rather than the
         * javax.xml.stream reader used above.
         */
        @Deprecated
        public static STFlowDirection parse(XMLInputStream xMLInputStream) throws XmlException, XMLStreamException {
            return (STFlowDirection) XmlBeans.getContextTypeLoader().parse(xMLInputStream, STFlowDirection.type, (XmlOptions) null);
        }

        @Deprecated
        public static STFlowDirection parse(XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (STFlowDirection) XmlBeans.getContextTypeLoader().parse(xMLInputStream, STFlowDirection.type, xmlOptions);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xMLInputStream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xMLInputStream, STFlowDirection.type, (XmlOptions) null);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xMLInputStream, STFlowDirection.type, xmlOptions);
        }

        /**
         * The constructor is private because Factory only groups static methods.
         */
        private Factory() {
        }
    }
}
