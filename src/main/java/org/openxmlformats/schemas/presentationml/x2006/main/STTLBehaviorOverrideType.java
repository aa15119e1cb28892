/*
 * Represents a schema simple type whose value is an XML token limited to two strings, "normal" and
 * "childStyle", each paired with a fixed integer code. The nested Enum holds one shared object per
 * allowed string and maps between string, int and object through a single lookup table. The
 * interface constants re-export those objects and codes. Factory builds typed instances from
 * strings, files, URLs, streams, readers and DOM nodes by passing each source, with the resolved
 * schema type, to the XmlBeans context type loader, and enumValue and set then read and write the
 * value.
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

public interface STTLBehaviorOverrideType extends XmlToken {
    /**
     * Resolved once, when the interface is initialised, by looking up a named handle in the
     * compiled type system found through this interface's class loader; every Factory method
     * passes it on so the loader knows which type to build or validate.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(STTLBehaviorOverrideType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("sttlbehavioroverridetypea145type");
    /**
     * Taken from the Enum table rather than constructed, so it is the same object a later
     * forString("childStyle") returns and == comparison works.
     */
    public static final Enum CHILD_STYLE = Enum.forString("childStyle");
    /**
     * Must equal the int given to the "childStyle" entry in Enum.table, because a switch on
     * enumValue().intValue() relies on that match.
     */
    public static final int INT_CHILD_STYLE = 2;
    public static final Enum NORMAL = Enum.forString("normal");
    public static final int INT_NORMAL = 1;

    public static final class Enum extends StringEnumAbstractBase {
        /**
         * Pairs normal with 1 and childStyle with 2; forString and forInt both search this one
         * table, so a new value needs an entry here plus matching INT_ constants on the Enum and
         * the interface.
         */
        public static final Table table = new Table(new Enum[]{new Enum("normal", 1), new Enum("childStyle", 2)});
        static final int INT_NORMAL = 1;
        static final int INT_CHILD_STYLE = 2;
        private static final long serialVersionUID = 1;

        /**
         * Looks up the exact token, so "childStyle" yields CHILD_STYLE.
         */
        public static Enum forString(String s) {
            return (Enum) table.forString(s);
        }

        /**
         * Reverse lookup by code, e.g. forInt(1) returns NORMAL.
         */
        public static Enum forInt(int i) {
            return (Enum) table.forInt(i);
        }

        /**
         * Private so the two table entries stay the only instances.
         */
        private Enum(String str, int i) {
            super(str, i);
        }

        /**
         * Java serialization calls this after reading an object; returning the table entry for the
         * stored int swaps the new copy for the shared constant, so == still holds after a round
         * trip.
         */
        private Object readResolve() {
            return forInt(intValue());
        }
    }

    public static final class Factory {
        /**
         * Unlike the other methods, this goes through the schema type itself instead of the
         * context type loader, turning a plain Java value into an instance.
         */
        public static STTLBehaviorOverrideType newValue(Object obj) {
            return (STTLBehaviorOverrideType) STTLBehaviorOverrideType.type.newValue(obj);
        }

        /**
         * The new instance starts empty and gets its value later through set.
         */
        public static STTLBehaviorOverrideType newInstance() {
            return (STTLBehaviorOverrideType) XmlBeans.getContextTypeLoader().newInstance(STTLBehaviorOverrideType.type, null);
        }

        public static STTLBehaviorOverrideType newInstance(XmlOptions xmlOptions) {
            return (STTLBehaviorOverrideType) XmlBeans.getContextTypeLoader().newInstance(STTLBehaviorOverrideType.type, xmlOptions);
        }

        /**
         * Every parse overload hands its source and this type to the context type loader and casts
         * the result. Null options mean defaults, and the overloads differ only in the kind of
         * input they read.
         */
        public static STTLBehaviorOverrideType parse(String str) throws XmlException {
            return (STTLBehaviorOverrideType) XmlBeans.getContextTypeLoader().parse(str, STTLBehaviorOverrideType.type, (XmlOptions) null);
        }

        public static STTLBehaviorOverrideType parse(String str, XmlOptions xmlOptions) throws XmlException {
            return (STTLBehaviorOverrideType) XmlBeans.getContextTypeLoader().parse(str, STTLBehaviorOverrideType.type, xmlOptions);
        }

        public static STTLBehaviorOverrideType parse(File file) throws XmlException, IOException {
            return (STTLBehaviorOverrideType) XmlBeans.getContextTypeLoader().parse(file, STTLBehaviorOverrideType.type, (XmlOptions) null);
        }

        public static STTLBehaviorOverrideType parse(File file, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STTLBehaviorOverrideType) XmlBeans.getContextTypeLoader().parse(file, STTLBehaviorOverrideType.type, xmlOptions);
        }

        public static STTLBehaviorOverrideType parse(URL url) throws XmlException, IOException {
            return (STTLBehaviorOverrideType) XmlBeans.getContextTypeLoader().parse(url, STTLBehaviorOverrideType.type, (XmlOptions) null);
        }

        public static STTLBehaviorOverrideType parse(URL url, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STTLBehaviorOverrideType) XmlBeans.getContextTypeLoader().parse(url, STTLBehaviorOverrideType.type, xmlOptions);
        }

        public static STTLBehaviorOverrideType parse(InputStream inputStream) throws XmlException, IOException {
            return (STTLBehaviorOverrideType) XmlBeans.getContextTypeLoader().parse(inputStream, STTLBehaviorOverrideType.type, (XmlOptions) null);
        }

        public static STTLBehaviorOverrideType parse(InputStream inputStream, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STTLBehaviorOverrideType) XmlBeans.getContextTypeLoader().parse(inputStream, STTLBehaviorOverrideType.type, xmlOptions);
        }

        public static STTLBehaviorOverrideType parse(Reader reader) throws XmlException, IOException {
            return (STTLBehaviorOverrideType) XmlBeans.getContextTypeLoader().parse(reader, STTLBehaviorOverrideType.type, (XmlOptions) null);
        }

        public static STTLBehaviorOverrideType parse(Reader reader, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STTLBehaviorOverrideType) XmlBeans.getContextTypeLoader().parse(reader, STTLBehaviorOverrideType.type, xmlOptions);
        }

        public static STTLBehaviorOverrideType parse(XMLStreamReader xmlStreamReader) throws XmlException {
            return (STTLBehaviorOverrideType) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, STTLBehaviorOverrideType.type, (XmlOptions) null);
        }

        public static STTLBehaviorOverrideType parse(XMLStreamReader xmlStreamReader, XmlOptions xmlOptions) throws XmlException {
            return (STTLBehaviorOverrideType) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, STTLBehaviorOverrideType.type, xmlOptions);
        }

        public static STTLBehaviorOverrideType parse(Node node) throws XmlException {
            return (STTLBehaviorOverrideType) XmlBeans.getContextTypeLoader().parse(node, STTLBehaviorOverrideType.type, (XmlOptions) null);
        }

        public static STTLBehaviorOverrideType parse(Node node, XmlOptions xmlOptions) throws XmlException {
            return (STTLBehaviorOverrideType) XmlBeans.getContextTypeLoader().parse(node, STTLBehaviorOverrideType.type, xmlOptions);
        }

        /**
         * Uses the older XMLInputStream API, with the same delegation as the other parse methods.
         */
        @Deprecated
        public static STTLBehaviorOverrideType parse(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return (STTLBehaviorOverrideType) XmlBeans.getContextTypeLoader().parse(xmlInputStream, STTLBehaviorOverrideType.type, (XmlOptions) null);
        }

        @Deprecated
        public static STTLBehaviorOverrideType parse(XMLInputStream xmlInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (STTLBehaviorOverrideType) XmlBeans.getContextTypeLoader().parse(xmlInputStream, STTLBehaviorOverrideType.type, xmlOptions);
        }

        /**
         * Wraps the stream so that its content is checked against this type as it is read, instead
         * of being parsed into an instance.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, STTLBehaviorOverrideType.type, null);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, STTLBehaviorOverrideType.type, xmlOptions);
        }

        private Factory() {
        }
    }

    /**
     * Returns the current token as its table entry, ready to compare with NORMAL or CHILD_STYLE or
     * to switch on intValue().
     */
    StringEnumAbstractBase enumValue();

    /**
     * Replaces the current value; pass NORMAL or CHILD_STYLE.
     */
    void set(StringEnumAbstractBase stringEnumAbstractBase);
}
