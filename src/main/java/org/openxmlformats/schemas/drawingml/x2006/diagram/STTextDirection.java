/*
 * Gives XML documents a typed Java view of a schema token that may only be "fromT" or "fromB". The
 * shared type handle is resolved once and passed to every Factory method, which delegates creation
 * or parsing to the context type loader and casts the result. Values are exposed both as canonical
 * Enum objects and as int codes. Enum keeps one instance per value in a lookup table, and its
 * serialization hook returns those same instances, so reference comparison of values stays valid.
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

public interface STTextDirection extends XmlToken
{
    /**
     * Resolved when the interface is first initialized, by looking up this type's handle in the
     * type system bound to this interface's class loader; every Factory call passes it so the
     * loader builds instances of this schema type.
     */
    SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(STTextDirection.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("sttextdirectionf019type");

    /**
     * Returns the current value as the enum base type; callers compare it with FROM_T or FROM_B,
     * or switch on its intValue.
     */
    StringEnumAbstractBase enumValue();

    /**
     * Replaces the current value with the given enum, for example FROM_B to store "fromB".
     */
    void set(StringEnumAbstractBase stringEnumAbstractBase);

    /**
     * Built through Enum.forString, so FROM_T is the same instance the table holds for "fromT",
     * with int code 1.
     */
    Enum FROM_T = Enum.forString("fromT");
    Enum FROM_B = Enum.forString("fromB");


    /**
     * Mirrors the Enum codes (FROM_T is 1, FROM_B is 2) so callers can switch on
     * enumValue().intValue().
     */
    int INT_FROM_T = Enum.INT_FROM_T;
    int INT_FROM_B = Enum.INT_FROM_B;


    final class Factory {
        /**
         * Builds a value of this type from an arbitrary Java object through the schema type itself
         * rather than the loader.
         */
        public static STTextDirection newValue(Object obj) {
            return (STTextDirection) type.newValue(obj);
        }

        public static STTextDirection newInstance() {
            // A null options argument means default loader behaviour; the overload below passes
            // caller options through.
            return (STTextDirection) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        public static STTextDirection newInstance(XmlOptions options) {
            return (STTextDirection) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * Each parse overload passes null or the caller's options to the context loader; malformed
         * or non-matching input surfaces as XmlException, and the stream-based forms may also
         * throw IOException.
         */
        public static STTextDirection parse(String xmlAsString) throws XmlException {
            return (STTextDirection)
                    XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        public static STTextDirection parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (STTextDirection)
                    XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        public static STTextDirection parse(File file) throws XmlException, IOException {
            return (STTextDirection)
                    XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static STTextDirection parse(File file, XmlOptions options) throws XmlException, IOException {
            return (STTextDirection)
                    XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        public static STTextDirection parse(URL url) throws XmlException, IOException {
            return (STTextDirection)
                    XmlBeans.getContextTypeLoader().parse(url, type, null);
        }

        public static STTextDirection parse(URL url, XmlOptions options) throws XmlException, IOException {
            return (STTextDirection)
                    XmlBeans.getContextTypeLoader().parse(url, type, options);
        }

        public static STTextDirection parse(InputStream inputStream) throws XmlException, IOException {
            return (STTextDirection)
                    XmlBeans.getContextTypeLoader().parse(inputStream, type, null);
        }

        public static STTextDirection parse(InputStream inputStream, XmlOptions options) throws XmlException, IOException {
            return (STTextDirection)
                    XmlBeans.getContextTypeLoader().parse(inputStream, type, options);
        }

        public static STTextDirection parse(Reader reader) throws XmlException, IOException {
            return (STTextDirection)
                    XmlBeans.getContextTypeLoader().parse(reader, type, null);
        }

        public static STTextDirection parse(Reader reader, XmlOptions options) throws XmlException, IOException {
            return (STTextDirection)
                    XmlBeans.getContextTypeLoader().parse(reader, type, options);
        }

        public static STTextDirection parse(XMLStreamReader xmlStreamReader) throws XmlException {
            return (STTextDirection)
                    XmlBeans.getContextTypeLoader().parse(xmlStreamReader, type, null);
        }

        public static STTextDirection parse(XMLStreamReader xmlStreamReader, XmlOptions options) throws XmlException {
            return (STTextDirection)
                    XmlBeans.getContextTypeLoader().parse(xmlStreamReader, type, options);
        }

        public static STTextDirection parse(Node node) throws XmlException {
            return (STTextDirection)
                    XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static STTextDirection parse(Node node, XmlOptions options) throws XmlException {
            return (STTextDirection)
                    XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * Marked deprecated; reads from the XmlBeans XMLInputStream API instead of StAX.
         */
        @Deprecated
        public static STTextDirection parse(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return (STTextDirection)
                    XmlBeans.getContextTypeLoader().parse(xmlInputStream, type, null);
        }

        @Deprecated
        public static STTextDirection parse(XMLInputStream xmlInputStream, XmlOptions options) throws XmlException, XMLStreamException {
            return (STTextDirection)
                    XmlBeans.getContextTypeLoader().parse(xmlInputStream, type, options);
        }

        /**
         * Wraps the stream so events are validated against this type while they are read.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, type, null);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, type, options);
        }

        /**
         * A private constructor with no other constructors means Factory is used only through its
         * static methods.
         */
        private Factory() {
        } // No instance
    }

    final class Enum extends StringEnumAbstractBase {
        /**
         * The codes start at 1, and each pairs with one string in the table below.
         */
        static final int INT_FROM_T = 1;
        static final int INT_FROM_B = 2;

        /**
         * Holds the only two instances, indexed by both string and int, so forString("fromB") and
         * forInt(2) return the same object.
         */
        public static final Table table = new Table(
                new Enum[]{
                        new Enum("fromT", INT_FROM_T),
                        new Enum("fromB", INT_FROM_B),
                }
        );
        private static final long serialVersionUID = 1L;

        public static Enum forString(String s) {
            return (Enum) table.forString(s);
        }

        public static Enum forInt(int i) {
            return (Enum) table.forInt(i);
        }

        /**
         * A private constructor means the table entries are the only instances that can be
         * created.
         */
        private Enum(String s, int i) {
            super(s, i);
        }

        /**
         * Called by Java serialization after reading an Enum; it swaps the fresh copy for the
         * table's instance with the same int code, so == against FROM_T or FROM_B still works.
         */
        private Object readResolve() {
            return forInt(intValue());
        }
    }
}
