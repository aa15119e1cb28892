/*
 * Represents a schema simple type whose value is an XML token limited to "pt" and "img", each
 * bound to an integer code. The nested Enum keeps one shared object per allowed token in a table
 * that maps in both directions between string, int and object, and the interface constants expose
 * those objects and codes. Factory creates or parses typed instances from many input kinds by
 * delegating to the XmlBeans context type loader with the schema type resolved here. An instance's
 * value is read with enumValue and changed with set.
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

public interface STTLBehaviorTransformType extends XmlToken {
    /**
     * Looked up once, at interface initialisation, from the compiled type system reached through
     * this interface's class loader; each Factory method passes it to the loader to select the
     * target type.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(STTLBehaviorTransformType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("sttlbehaviortransformtype3b43type");
    /**
     * Obtained from the Enum table, not built fresh, so it is identical to what forString("img")
     * returns and can be compared with ==.
     */
    public static final Enum IMG = Enum.forString("img");
    /**
     * Must match the code given to "img" in Enum.table; code that switches on
     * enumValue().intValue() depends on it.
     */
    public static final int INT_IMG = 2;
    public static final Enum PT = Enum.forString("pt");
    public static final int INT_PT = 1;

    public static final class Enum extends StringEnumAbstractBase {
        /**
         * Binds pt to 1 and img to 2; both forString and forInt read this table, so a new token
         * needs an entry here and matching INT_ constants in the Enum and the interface.
         */
        public static final Table table = new Table(new Enum[]{new Enum("pt", 1), new Enum("img", 2)});
        static final int INT_PT = 1;
        static final int INT_IMG = 2;
        private static final long serialVersionUID = 1;

        /**
         * Matches the exact token, so "pt" returns PT.
         */
        public static Enum forString(String str) {
            return (Enum) table.forString(str);
        }

        /**
         * Lookup by code, e.g. forInt(2) returns IMG.
         */
        public static Enum forInt(int i) {
            return (Enum) table.forInt(i);
        }

        /**
         * Private so the two table entries are the only instances.
         */
        private Enum(String str, int i) {
            super(str, i);
        }

        /**
         * Java serialization calls this after reading an object; mapping the stored int back
         * through the table replaces the new copy with the shared constant, so identity checks
         * survive.
         */
        private Object readResolve() {
            return forInt(intValue());
        }
    }

    public static final class Factory {
        /**
         * Goes through the schema type directly rather than the context type loader, converting a
         * plain Java value into an instance.
         */
        public static STTLBehaviorTransformType newValue(Object obj) {
            return (STTLBehaviorTransformType) STTLBehaviorTransformType.type.newValue(obj);
        }

        /**
         * Creates an empty instance whose value is assigned afterwards with set.
         */
        public static STTLBehaviorTransformType newInstance() {
            return (STTLBehaviorTransformType) XmlBeans.getContextTypeLoader().newInstance(STTLBehaviorTransformType.type, null);
        }

        public static STTLBehaviorTransformType newInstance(XmlOptions xmlOptions) {
            return (STTLBehaviorTransformType) XmlBeans.getContextTypeLoader().newInstance(STTLBehaviorTransformType.type, xmlOptions);
        }

        /**
         * Every parse overload sends its source and this type to the context type loader and casts
         * the result. Null options select defaults, and the overloads vary only in the input they
         * accept.
         */
        public static STTLBehaviorTransformType parse(String str) throws XmlException {
            return (STTLBehaviorTransformType) XmlBeans.getContextTypeLoader().parse(str, STTLBehaviorTransformType.type, (XmlOptions) null);
        }

        public static STTLBehaviorTransformType parse(String str, XmlOptions xmlOptions) throws XmlException {
            return (STTLBehaviorTransformType) XmlBeans.getContextTypeLoader().parse(str, STTLBehaviorTransformType.type, xmlOptions);
        }

        public static STTLBehaviorTransformType parse(File file) throws XmlException, IOException {
            return (STTLBehaviorTransformType) XmlBeans.getContextTypeLoader().parse(file, STTLBehaviorTransformType.type, (XmlOptions) null);
        }

        public static STTLBehaviorTransformType parse(File file, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STTLBehaviorTransformType) XmlBeans.getContextTypeLoader().parse(file, STTLBehaviorTransformType.type, xmlOptions);
        }

        public static STTLBehaviorTransformType parse(URL url) throws XmlException, IOException {
            return (STTLBehaviorTransformType) XmlBeans.getContextTypeLoader().parse(url, STTLBehaviorTransformType.type, (XmlOptions) null);
        }

        public static STTLBehaviorTransformType parse(URL url, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STTLBehaviorTransformType) XmlBeans.getContextTypeLoader().parse(url, STTLBehaviorTransformType.type, xmlOptions);
        }

        public static STTLBehaviorTransformType parse(InputStream inputStream) throws XmlException, IOException {
            return (STTLBehaviorTransformType) XmlBeans.getContextTypeLoader().parse(inputStream, STTLBehaviorTransformType.type, (XmlOptions) null);
        }

        public static STTLBehaviorTransformType parse(InputStream inputStream, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STTLBehaviorTransformType) XmlBeans.getContextTypeLoader().parse(inputStream, STTLBehaviorTransformType.type, xmlOptions);
        }

        public static STTLBehaviorTransformType parse(Reader reader) throws XmlException, IOException {
            return (STTLBehaviorTransformType) XmlBeans.getContextTypeLoader().parse(reader, STTLBehaviorTransformType.type, (XmlOptions) null);
        }

        public static STTLBehaviorTransformType parse(Reader reader, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STTLBehaviorTransformType) XmlBeans.getContextTypeLoader().parse(reader, STTLBehaviorTransformType.type, xmlOptions);
        }

        public static STTLBehaviorTransformType parse(XMLStreamReader xmlStreamReader) throws XmlException {
            return (STTLBehaviorTransformType) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, STTLBehaviorTransformType.type, (XmlOptions) null);
        }

        public static STTLBehaviorTransformType parse(XMLStreamReader xmlStreamReader, XmlOptions xmlOptions) throws XmlException {
            return (STTLBehaviorTransformType) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, STTLBehaviorTransformType.type, xmlOptions);
        }

        public static STTLBehaviorTransformType parse(Node node) throws XmlException {
            return (STTLBehaviorTransformType) XmlBeans.getContextTypeLoader().parse(node, STTLBehaviorTransformType.type, (XmlOptions) null);
        }

        public static STTLBehaviorTransformType parse(Node node, XmlOptions xmlOptions) throws XmlException {
            return (STTLBehaviorTransformType) XmlBeans.getContextTypeLoader().parse(node, STTLBehaviorTransformType.type, xmlOptions);
        }

        /**
         * Belongs to the older XMLInputStream API and delegates in the same way as the other parse
         * methods.
         */
        @Deprecated
        public static STTLBehaviorTransformType parse(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return (STTLBehaviorTransformType) XmlBeans.getContextTypeLoader().parse(xmlInputStream, STTLBehaviorTransformType.type, (XmlOptions) null);
        }

        @Deprecated
        public static STTLBehaviorTransformType parse(XMLInputStream xmlInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (STTLBehaviorTransformType) XmlBeans.getContextTypeLoader().parse(xmlInputStream, STTLBehaviorTransformType.type, xmlOptions);
        }

        /**
         * Returns a wrapper that validates the stream against this type while it is read, rather
         * than producing an instance.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, STTLBehaviorTransformType.type, null);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, STTLBehaviorTransformType.type, xmlOptions);
        }

        private Factory() {
        }
    }

    /**
     * Yields the current token as its table entry, so callers can compare it with PT or IMG or
     * switch on intValue().
     */
    StringEnumAbstractBase enumValue();

    /**
     * Overwrites the current value; pass PT or IMG.
     */
    void set(StringEnumAbstractBase stringEnumAbstractBase);
}
