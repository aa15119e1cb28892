/*
 * Defines a string XML type limited to three tokens, each exposed as a typed Enum constant and as
 * a matching int code. The nested Enum keeps a Table with one instance per token. The public
 * constants are fetched from that table by string, so each token has a single shared instance.
 * enumValue and set read and write the value through that enum. The Factory creates and parses
 * instances against the shared `type`, just as the other schema types here do.
 */
package org.openxmlformats.schemas.wordprocessingml.x2006.main;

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

public interface STPitch extends XmlString {
    /**
     * Each constant is the instance stored in Enum.table for that token, so a value returned by
     * forString or forInt for the same token is this exact object and can be compared with ==.
     */
    public static final Enum FIXED = Enum.forString("fixed");
    public static final Enum VARIABLE = Enum.forString("variable");
    public static final Enum DEFAULT = Enum.forString("default");
    /**
     * These codes equal the ints given to the Enum instances. enumValue().intValue() can therefore
     * be switched on with them, for example 2 for "variable".
     */
    public static final int INT_FIXED = 1;
    public static final int INT_VARIABLE = 2;
    public static final int INT_DEFAULT = 3;
    /**
     * The handle is resolved in the same type system as the other types in this package. Every
     * Factory method relies on it.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(STPitch.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("stpitch0ea2type");

    /**
     * Returns the current token as its table instance. Declared with the base type, so callers
     * cast to STPitch.Enum to compare with FIXED, VARIABLE or DEFAULT.
     */
    StringEnumAbstractBase enumValue();

    /**
     * Stores the token carried by the given enum instance as this value's string.
     */
    void set(StringEnumAbstractBase stringEnumAbstractBase);

    public static final class Factory {
        /**
         * Converts a plain Java object into an STPitch through the SchemaType, without using the
         * context type loader.
         */
        public static STPitch newValue(Object obj) {
            return (STPitch) STPitch.type.newValue(obj);
        }

        public static STPitch newInstance() {
            return (STPitch) XmlBeans.getContextTypeLoader().newInstance(STPitch.type, null);
        }

        public static STPitch newInstance(XmlOptions options) {
            return (STPitch) XmlBeans.getContextTypeLoader().newInstance(STPitch.type, options);
        }

        /**
         * Parses XML text. Content that is malformed or fails the type's checks is reported as
         * XmlException.
         */
        public static STPitch parse(String xmlAsString) throws XmlException {
            return (STPitch) XmlBeans.getContextTypeLoader().parse(xmlAsString, STPitch.type, null);
        }

        public static STPitch parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (STPitch) XmlBeans.getContextTypeLoader().parse(xmlAsString, STPitch.type, options);
        }

        /**
         * The File, URL, stream and reader forms declare IOException.
         */
        public static STPitch parse(File file) throws XmlException, IOException {
            return (STPitch) XmlBeans.getContextTypeLoader().parse(file, STPitch.type, null);
        }

        public static STPitch parse(File file, XmlOptions options) throws XmlException, IOException {
            return (STPitch) XmlBeans.getContextTypeLoader().parse(file, STPitch.type, options);
        }

        public static STPitch parse(URL u) throws XmlException, IOException {
            return (STPitch) XmlBeans.getContextTypeLoader().parse(u, STPitch.type, null);
        }

        public static STPitch parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (STPitch) XmlBeans.getContextTypeLoader().parse(u, STPitch.type, options);
        }

        public static STPitch parse(InputStream is) throws XmlException, IOException {
            return (STPitch) XmlBeans.getContextTypeLoader().parse(is, STPitch.type, null);
        }

        public static STPitch parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (STPitch) XmlBeans.getContextTypeLoader().parse(is, STPitch.type, options);
        }

        public static STPitch parse(Reader r) throws XmlException, IOException {
            return (STPitch) XmlBeans.getContextTypeLoader().parse(r, STPitch.type, null);
        }

        public static STPitch parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (STPitch) XmlBeans.getContextTypeLoader().parse(r, STPitch.type, options);
        }

        /**
         * The StAX and DOM forms declare only XmlException, because no file, URL or stream is
         * opened here.
         */
        public static STPitch parse(XMLStreamReader sr) throws XmlException {
            return (STPitch) XmlBeans.getContextTypeLoader().parse(sr, STPitch.type, null);
        }

        public static STPitch parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (STPitch) XmlBeans.getContextTypeLoader().parse(sr, STPitch.type, options);
        }

        public static STPitch parse(Node node) throws XmlException {
            return (STPitch) XmlBeans.getContextTypeLoader().parse(node, STPitch.type, null);
        }

        public static STPitch parse(Node node, XmlOptions options) throws XmlException {
            return (STPitch) XmlBeans.getContextTypeLoader().parse(node, STPitch.type, options);
        }

        /**
         * Deprecated overloads built on the XmlBeans XMLInputStream API; they declare that
         * package's XMLStreamException.
         */
        @Deprecated
        public static STPitch parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (STPitch) XmlBeans.getContextTypeLoader().parse(xis, STPitch.type, null);
        }

        @Deprecated
        public static STPitch parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (STPitch) XmlBeans.getContextTypeLoader().parse(xis, STPitch.type, options);
        }

        /**
         * Returns a stream that validates the events read through it against `type`.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, STPitch.type, null);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, STPitch.type, options);
        }

        private Factory() {
        }
    }

    /**
     * Each instance pairs one token with its int code. The only instances are the three created
     * for the table, plus any made by deserialization, which readResolve replaces.
     */
    public static final class Enum extends StringEnumAbstractBase {
        static final int INT_FIXED = 1;
        static final int INT_VARIABLE = 2;
        static final int INT_DEFAULT = 3;
        /**
         * Built once, in the order fixed=1, variable=2, default=3, and that order must match the
         * INT_ constants above. For example, forInt(3) and forString("default") both yield the
         * same instance.
         */
        public static final Table table = new Table(new Enum[]{new Enum("fixed", 1), new Enum("variable", 2), new Enum("default", 3)});
        private static final long serialVersionUID = 1;

        /**
         * Looks the string up in the table, so forString("fixed") returns the instance behind
         * FIXED. A string outside the three tokens has no entry.
         */
        public static Enum forString(String s) {
            return (Enum) table.forString(s);
        }

        /**
         * Looks up by code, so forInt(1) gives FIXED; codes other than 1 to 3 have no entry.
         */
        public static Enum forInt(int i) {
            return (Enum) table.forInt(i);
        }

        /**
         * Private, so no code outside this class can create tokens beyond the three in the table.
         */
        private Enum(String s, int i) {
            super(s, i);
        }

        /**
         * Java serialization calls this after reading an Enum. It swaps the freshly built copy for
         * the table instance with the same code, so a deserialized value with code 2 becomes
         * VARIABLE and == comparisons still hold.
         */
        private Object readResolve() {
            return forInt(intValue());
        }
    }
}
