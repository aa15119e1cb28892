/*
 * Defines an XML token type for text alignment that allows only "l", "ctr" and "r", each tied to
 * an int code. A table in the nested Enum maps strings to codes and back, and the interface
 * constants CTR, L and R are taken from it on first use. The Factory methods create, convert or
 * parse values through the context type loader, always naming the shared schema type so that the
 * result is bound to this restricted type.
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

public interface STTextAlignment extends XmlToken {
    /**
     * The schema type is resolved once, through this interface's class loader. Factory, newValue
     * and the validating streams all depend on this handle.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(STTextAlignment.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("sttextalignment9e35type");
    /**
     * Each lookup returns the single table instance for that string. For example, forString("ctr")
     * gives the instance whose intValue() is 2.
     */
    Enum CTR = Enum.forString("ctr");
    Enum L = Enum.forString("l");
    Enum R = Enum.forString("r");
    /**
     * The codes follow the table order l=1, ctr=2, r=3, not the order in which these constants are
     * declared. They must stay equal to the numbers used when the table is built.
     */
    int INT_CTR = 2;
    int INT_L = 1;
    int INT_R = 3;

    /**
     * Returns the stored value as the enum base type; comparing its intValue() with INT_L, INT_CTR
     * or INT_R avoids string comparisons.
     */
    StringEnumAbstractBase enumValue();

    void set(StringEnumAbstractBase stringEnumAbstractBase);

    /**
     * Each overload without XmlOptions passes null, and each overload with options forwards them
     * unchanged. The loader's result is cast to this interface.
     */
    public final class Factory {
        /**
         * Unlike the other factory methods, this converts the object through the schema type's own
         * newValue.
         */
        public static STTextAlignment newValue(Object obj) {
            return (STTextAlignment) STTextAlignment.type.newValue(obj);
        }

        public static STTextAlignment newInstance() {
            return (STTextAlignment) XmlBeans.getContextTypeLoader().newInstance(STTextAlignment.type, null);
        }

        public static STTextAlignment newInstance(XmlOptions xmlOptions) {
            return (STTextAlignment) XmlBeans.getContextTypeLoader().newInstance(STTextAlignment.type, xmlOptions);
        }

        /**
         * The string is parsed as a document of this type, and failures are reported as
         * XmlException.
         */
        public static STTextAlignment parse(String str) throws XmlException {
            return (STTextAlignment) XmlBeans.getContextTypeLoader().parse(str, STTextAlignment.type, null);
        }

        public static STTextAlignment parse(String str, XmlOptions xmlOptions) throws XmlException {
            return (STTextAlignment) XmlBeans.getContextTypeLoader().parse(str, STTextAlignment.type, xmlOptions);
        }

        public static STTextAlignment parse(File file) throws XmlException, IOException {
            return (STTextAlignment) XmlBeans.getContextTypeLoader().parse(file, STTextAlignment.type, null);
        }

        public static STTextAlignment parse(File file, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STTextAlignment) XmlBeans.getContextTypeLoader().parse(file, STTextAlignment.type, xmlOptions);
        }

        public static STTextAlignment parse(URL url) throws XmlException, IOException {
            return (STTextAlignment) XmlBeans.getContextTypeLoader().parse(url, STTextAlignment.type, null);
        }

        public static STTextAlignment parse(URL url, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STTextAlignment) XmlBeans.getContextTypeLoader().parse(url, STTextAlignment.type, xmlOptions);
        }

        public static STTextAlignment parse(InputStream inputStream) throws XmlException, IOException {
            return (STTextAlignment) XmlBeans.getContextTypeLoader().parse(inputStream, STTextAlignment.type, null);
        }

        public static STTextAlignment parse(InputStream inputStream, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STTextAlignment) XmlBeans.getContextTypeLoader().parse(inputStream, STTextAlignment.type, xmlOptions);
        }

        public static STTextAlignment parse(Reader reader) throws XmlException, IOException {
            return (STTextAlignment) XmlBeans.getContextTypeLoader().parse(reader, STTextAlignment.type, null);
        }

        public static STTextAlignment parse(Reader reader, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STTextAlignment) XmlBeans.getContextTypeLoader().parse(reader, STTextAlignment.type, xmlOptions);
        }

        public static STTextAlignment parse(XMLStreamReader xMLStreamReader) throws XmlException {
            return (STTextAlignment) XmlBeans.getContextTypeLoader().parse(xMLStreamReader, STTextAlignment.type, null);
        }

        public static STTextAlignment parse(XMLStreamReader xMLStreamReader, XmlOptions xmlOptions) throws XmlException {
            return (STTextAlignment) XmlBeans.getContextTypeLoader().parse(xMLStreamReader, STTextAlignment.type, xmlOptions);
        }

        public static STTextAlignment parse(Node node) throws XmlException {
            return (STTextAlignment) XmlBeans.getContextTypeLoader().parse(node, STTextAlignment.type, null);
        }

        public static STTextAlignment parse(Node node, XmlOptions xmlOptions) throws XmlException {
            return (STTextAlignment) XmlBeans.getContextTypeLoader().parse(node, STTextAlignment.type, xmlOptions);
        }

        /**
         * These overloads use the older XMLInputStream API and so also declare XMLStreamException.
         */
        @Deprecated
        public static STTextAlignment parse(XMLInputStream xMLInputStream) throws XmlException, XMLStreamException {
            return (STTextAlignment) XmlBeans.getContextTypeLoader().parse(xMLInputStream, STTextAlignment.type, null);
        }

        @Deprecated
        public static STTextAlignment parse(XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (STTextAlignment) XmlBeans.getContextTypeLoader().parse(xMLInputStream, STTextAlignment.type, xmlOptions);
        }

        /**
         * Wraps the given stream in one from the loader that checks the events read through it
         * against this type.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xMLInputStream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xMLInputStream, STTextAlignment.type, null);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xMLInputStream, STTextAlignment.type, xmlOptions);
        }

        /**
         * The private constructor stops Factory from being instantiated.
         */
        private Factory() {
        }
    }

    /**
     * The private constructor limits the instances to the three in the table, so reference
     * equality is enough to compare values.
     */
    public static final class Enum extends StringEnumAbstractBase {
        static final int INT_CTR = 2;
        static final int INT_L = 1;
        static final int INT_R = 3;
        /**
         * The array order matches the int codes. For example, forInt(3) and forString("r") both
         * return the third entry.
         */
        public static final Table table = new Table(new Enum[]{new Enum("l", 1), new Enum("ctr", 2), new Enum("r", 3)});
        private static final long serialVersionUID = 1;

        /**
         * Called by Java serialization after an object is read. Looking the code up again swaps
         * the new copy for the table's instance, so a deserialized "l" (code 1) is == L.
         */
        private Object readResolve() {
            return forInt(intValue());
        }

        public static Enum forString(String str) {
            return (Enum) table.forString(str);
        }

        /**
         * Looks up by int code in the same table, so forInt(INT_CTR) returns CTR.
         */
        public static Enum forInt(int i) {
            return (Enum) table.forInt(i);
        }

        private Enum(String str, int i) {
            super(str, i);
        }
    }
}
