/*
 * Defines an XMLBeans string type limited to three alignment values, "left", "right" and "center",
 * each paired with an int code from 1 to 3. The static type handle is resolved once from a
 * compiled schema type system through this interface's class loader. Every Factory method uses
 * that handle, and all but newValue go through the context type loader. Enum keeps one shared
 * instance per value, so string lookups, int lookups and deserialized copies all lead to the same
 * object.
 */
package com.microsoft.schemas.office.office;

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

public interface STHrAlign extends XmlString {
    /**
     * Resolved once when the interface is initialized; every Factory method passes this handle, so
     * parsed or created values are checked and typed against it.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(STHrAlign.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("sthralignfb04type");
    /**
     * Calling Enum.forString first initializes Enum, which builds its table, so these lookups find
     * the entries created there.
     */
    Enum LEFT = Enum.forString("left");
    Enum RIGHT = Enum.forString("right");
    Enum CENTER = Enum.forString("center");
    /**
     * These int codes match the Enum codes, so a caller can switch on enumValue().intValue() and
     * compare against them.
     */
    int INT_LEFT = 1;
    int INT_RIGHT = 2;
    int INT_CENTER = 3;

    final class Enum extends StringEnumAbstractBase {
        static final int INT_LEFT = 1;
        static final int INT_RIGHT = 2;
        static final int INT_CENTER = 3;
        /**
         * The table links each string and each int code to a single instance, so forString("left")
         * and forInt(1) return the same object and == comparison works.
         */
        public static final Table table = new Table(new Enum[]{new Enum("left", 1), new Enum("right", 2), new Enum("center", 3)});
        private static final long serialVersionUID = 1;

        public static Enum forString(String s) {
            return (Enum) table.forString(s);
        }

        public static Enum forInt(int i) {
            return (Enum) table.forInt(i);
        }

        /**
         * The constructor is private, so the three table entries are the only instances.
         */
        private Enum(String str, int i) {
            super(str, i);
        }

        /**
         * Deserialization creates a fresh object; this swaps it for the table's instance with the
         * same int code so identity comparisons still hold.
         */
        private Object readResolve() {
            return forInt(intValue());
        }
    }

    public static final class Factory {
        /**
         * Uses the type handle directly, not the context type loader, to turn obj into a value of
         * this type.
         */
        public static STHrAlign newValue(Object obj) {
            return (STHrAlign) type.newValue(obj);
        }

        /**
         * Creates an empty value of this type, passing null options.
         */
        public static STHrAlign newInstance() {
            return (STHrAlign) XmlBeans.getContextTypeLoader().newInstance(STHrAlign.type, null);
        }

        public static STHrAlign newInstance(XmlOptions xmlOptions) {
            return (STHrAlign) XmlBeans.getContextTypeLoader().newInstance(STHrAlign.type, xmlOptions);
        }

        /**
         * Each parse overload comes in a pair that differs only in XmlOptions, with null passed
         * when options are omitted; the loader's result is cast to STHrAlign.
         */
        public static STHrAlign parse(String s) throws XmlException {
            return (STHrAlign) XmlBeans.getContextTypeLoader().parse(s, STHrAlign.type, null);
        }

        public static STHrAlign parse(String str, XmlOptions xmlOptions) throws XmlException {
            return (STHrAlign) XmlBeans.getContextTypeLoader().parse(str, STHrAlign.type, xmlOptions);
        }

        public static STHrAlign parse(File file) throws XmlException, IOException {
            return (STHrAlign) XmlBeans.getContextTypeLoader().parse(file, STHrAlign.type, null);
        }

        public static STHrAlign parse(File file, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STHrAlign) XmlBeans.getContextTypeLoader().parse(file, STHrAlign.type, xmlOptions);
        }

        public static STHrAlign parse(URL url) throws XmlException, IOException {
            return (STHrAlign) XmlBeans.getContextTypeLoader().parse(url, STHrAlign.type, null);
        }

        public static STHrAlign parse(URL url, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STHrAlign) XmlBeans.getContextTypeLoader().parse(url, STHrAlign.type, xmlOptions);
        }

        public static STHrAlign parse(InputStream inputStream) throws XmlException, IOException {
            return (STHrAlign) XmlBeans.getContextTypeLoader().parse(inputStream, STHrAlign.type, null);
        }

        public static STHrAlign parse(InputStream inputStream, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STHrAlign) XmlBeans.getContextTypeLoader().parse(inputStream, STHrAlign.type, xmlOptions);
        }

        public static STHrAlign parse(Reader reader) throws XmlException, IOException {
            return (STHrAlign) XmlBeans.getContextTypeLoader().parse(reader, STHrAlign.type, null);
        }

        public static STHrAlign parse(Reader reader, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STHrAlign) XmlBeans.getContextTypeLoader().parse(reader, STHrAlign.type, xmlOptions);
        }

        public static STHrAlign parse(XMLStreamReader streamReader) throws XmlException {
            return (STHrAlign) XmlBeans.getContextTypeLoader().parse(streamReader, STHrAlign.type, null);
        }

        public static STHrAlign parse(XMLStreamReader streamReader, XmlOptions xmlOptions) throws XmlException {
            return (STHrAlign) XmlBeans.getContextTypeLoader().parse(streamReader, STHrAlign.type, xmlOptions);
        }

        public static STHrAlign parse(Node node) throws XmlException {
            return (STHrAlign) XmlBeans.getContextTypeLoader().parse(node, STHrAlign.type, null);
        }

        public static STHrAlign parse(Node node, XmlOptions xmlOptions) throws XmlException {
            return (STHrAlign) XmlBeans.getContextTypeLoader().parse(node, STHrAlign.type, xmlOptions);
        }

        /**
         * This overload reads from the deprecated XMLInputStream API but otherwise matches the
         * overloads above.
         */
        @Deprecated
        public static STHrAlign parse(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return (STHrAlign) XmlBeans.getContextTypeLoader().parse(xmlInputStream, STHrAlign.type, null);
        }

        @Deprecated
        public static STHrAlign parse(XMLInputStream xmlInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (STHrAlign) XmlBeans.getContextTypeLoader().parse(xmlInputStream, STHrAlign.type, xmlOptions);
        }

        /**
         * Returns a wrapped stream that validates against this type rather than a parsed value.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, STHrAlign.type, null);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, STHrAlign.type, xmlOptions);
        }

        /**
         * The private constructor leaves Factory as a holder of static methods only.
         */
        private Factory() {
        }
    }

    /**
     * Returns the current value as a StringEnumAbstractBase, so the caller must cast it to Enum to
     * use the constants above.
     */
    StringEnumAbstractBase enumValue();

    /**
     * Sets the value from one of the Enum instances, such as LEFT, RIGHT or CENTER.
     */
    void set(StringEnumAbstractBase stringEnumAbstractBase);
}
