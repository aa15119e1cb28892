/*
 * Defines the schema token type whose values are limited to the three strings first, last and all,
 * and gives typed access to them through the XMLBeans runtime. The constant type is resolved once
 * and then passed to every Factory method, so each created or parsed object is bound to this
 * schema type. The nested Enum holds one shared instance per allowed string in a table, and the
 * interface constants point at those instances, so values can be compared by identity or switched
 * on by their int codes.
 */
package org.openxmlformats.schemas.presentationml.x2006.main;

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

/**
 * An enumerated token type.
 * Java type: org.openxmlformats.schemas.presentationml.x2006.main.STTLTriggerRuntimeNode
 */
public interface STTLTriggerRuntimeNode extends XmlToken {
    /**
     * Returns the held value as the base enum type; callers cast it to Enum or compare it against
     * FIRST, LAST or ALL.
     */
    StringEnumAbstractBase enumValue();

    /**
     * Replaces the held token with the string of the given enum value.
     */
    void set(StringEnumAbstractBase e);

    /**
     * Loads the type system through this interface's own class loader and picks out the handle for
     * this token type; every factory method below relies on this one resolved value.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
        STTLTriggerRuntimeNode.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("sttltriggerruntimenodec33btype")
    ;
    /**
     * Looked up from Enum's table, so FIRST is the same object that forString("first") returns
     * elsewhere and == comparisons hold.
     */
    Enum FIRST = Enum.forString("first");
    Enum LAST = Enum.forString("last");
    Enum ALL = Enum.forString("all");

    /**
     * Copies of Enum's codes (first is 1, last is 2, all is 3), exposed here so callers can switch
     * on enumValue().intValue() without naming Enum.
     */
    int INT_FIRST = Enum.INT_FIRST;
    int INT_LAST = Enum.INT_LAST;
    int INT_ALL = Enum.INT_ALL;

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    final class Factory {

        /**
         * Converts an arbitrary object to a value of this type through the schema type itself
         * rather than through a type loader.
         */
        public static STTLTriggerRuntimeNode newValue(Object obj) {
            return (STTLTriggerRuntimeNode) type.newValue(obj);
        }

        public static STTLTriggerRuntimeNode newInstance() {
            // Null options means the loader's defaults; the cast holds because the loader is asked
            // for this exact type.
            return (STTLTriggerRuntimeNode) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        public static STTLTriggerRuntimeNode newInstance(XmlOptions options) {
            return (STTLTriggerRuntimeNode) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /** @param xmlAsString the string value to parse */
        public static STTLTriggerRuntimeNode parse(String xmlAsString) throws XmlException {
            // Every parse overload follows this pattern: the context type loader parses the source
            // against type and the result is cast back to this interface.
            return (STTLTriggerRuntimeNode) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        public static STTLTriggerRuntimeNode parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (STTLTriggerRuntimeNode) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /** @param file the file from which to load an xml document */
        public static STTLTriggerRuntimeNode parse(File file) throws XmlException, IOException {
            return (STTLTriggerRuntimeNode) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static STTLTriggerRuntimeNode parse(File file, XmlOptions options) throws XmlException, IOException {
            return (STTLTriggerRuntimeNode) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        public static STTLTriggerRuntimeNode parse(URL u) throws XmlException, IOException {
            return (STTLTriggerRuntimeNode) XmlBeans.getContextTypeLoader().parse(u, type, null);
        }

        public static STTLTriggerRuntimeNode parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (STTLTriggerRuntimeNode) XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        /** @param is the InputStream from which to load an xml document */
        public static STTLTriggerRuntimeNode parse(InputStream is) throws XmlException, IOException {
            // The stream is read by the loader; this method neither opens nor closes it.
            return (STTLTriggerRuntimeNode) XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        public static STTLTriggerRuntimeNode parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (STTLTriggerRuntimeNode) XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        /** @param r the Reader from which to load an xml document */
        public static STTLTriggerRuntimeNode parse(Reader r) throws XmlException, IOException {
            return (STTLTriggerRuntimeNode) XmlBeans.getContextTypeLoader().parse(r, type, null);
        }

        public static STTLTriggerRuntimeNode parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (STTLTriggerRuntimeNode) XmlBeans.getContextTypeLoader().parse(r, type, options);
        }

        public static STTLTriggerRuntimeNode parse(XMLStreamReader sr) throws XmlException {
            return (STTLTriggerRuntimeNode) XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }

        public static STTLTriggerRuntimeNode parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (STTLTriggerRuntimeNode) XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }

        public static STTLTriggerRuntimeNode parse(Node node) throws XmlException {
            return (STTLTriggerRuntimeNode) XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static STTLTriggerRuntimeNode parse(Node node, XmlOptions options) throws XmlException {
            return (STTLTriggerRuntimeNode) XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static STTLTriggerRuntimeNode parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Kept for the deprecated XMLInputStream API; the newer XMLStreamReader overloads
            // above read the same content.
            return (STTLTriggerRuntimeNode) XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static STTLTriggerRuntimeNode parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (STTLTriggerRuntimeNode) XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Wraps the given stream so that events are checked against this type as they are
            // read.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
        }

        /**
         * Private so that Factory serves only as a holder of static methods.
         */
        private Factory() {} // No instance of this class allowed
    }

    /**
     * Closed set of allowed values; the private constructor means only the three table entries
     * ever exist.
     */
    final class Enum extends StringEnumAbstractBase {
        /**
         * Enumeration value "first"
         */
        static final int INT_FIRST = 1;
        /**
         * Enumeration value "last"
         */
        static final int INT_LAST = 2;
        /**
         * Enumeration value "all"
         */
        static final int INT_ALL = 3;

        /**
         * Maps each string to its int code in both directions, so forString("last") and forInt(2)
         * return the same instance.
         */
        public static final StringEnumAbstractBase.Table table = new StringEnumAbstractBase.Table(new Enum[]{
            new Enum("first", INT_FIRST),
            new Enum("last", INT_LAST),
            new Enum("all", INT_ALL),
        });
        /**
         * Fixed version so serialized values stay readable while the class shape is unchanged.
         */
        private static final long serialVersionUID = 1L;

        public static Enum forString(String s) {
            // Looks the string up in the table; the match is on the exact string, so the value
            // must be spelled as in the table.
            return (Enum) table.forString(s);
        }

        public static Enum forInt(int i) {
            return (Enum) table.forInt(i);
        }

        /**
         * Passes the string and code to the base class, which stores them for toString and
         * intValue.
         */
        private Enum(String s, int i) {
            super(s, i);
        }

        private Object readResolve() {
            // After deserialization the new copy is swapped for the table instance with the same
            // code, for example a copy of all with code 3 becomes forInt(3), so identity
            // comparisons with FIRST, LAST and ALL keep working.
            return forInt(intValue());
        }
    }
}
