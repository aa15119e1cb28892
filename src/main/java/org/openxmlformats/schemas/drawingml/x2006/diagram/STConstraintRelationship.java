/*
 * Binds a schema simple type whose token value is limited to the strings "self", "ch" and "des" to
 * Java, using XMLBeans. The interface resolves its SchemaType once from a compiled type system
 * found through its own class loader. The Factory methods create or parse instances against that
 * type through the context type loader. The nested Enum keeps one shared table that maps each
 * allowed string to an int code from 1 to 3, and the interface constants are taken from that
 * table.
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

public interface STConstraintRelationship extends XmlToken {
    /**
     * Resolved when the interface is first loaded; every Factory method passes this handle, so
     * what is created or parsed is typed as this schema type rather than as a plain token.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(STConstraintRelationship.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("stconstraintrelationshipa64ctype");
    /**
     * Taken from forString, so these are the very instances held in Enum.table, and a value read
     * back through enumValue can be compared with == against them.
     */
    public static final Enum SELF = Enum.forString("self");
    public static final Enum CH = Enum.forString("ch");
    public static final Enum DES = Enum.forString("des");
    /**
     * These codes equal the ints given to the table entries, so enumValue().intValue() can be
     * switched on with them; for example a value of "des" yields 3, which matches INT_DES.
     */
    public static final int INT_SELF = 1;
    public static final int INT_CH = 2;
    public static final int INT_DES = 3;

    /**
     * Returns the current value as the library's base enum type; callers cast it to Enum to use
     * forString or forInt results directly.
     */
    StringEnumAbstractBase enumValue();

    /**
     * Stores an enum value; passing one of SELF, CH or DES keeps the token within the three
     * allowed strings.
     */
    void set(StringEnumAbstractBase stringEnumAbstractBase);

    /**
     * Holds only static creation and parsing helpers; the private constructor at its end prevents
     * instances.
     */
    public static final class Factory {
        /**
         * Converts an arbitrary object into a value of this type through SchemaType.newValue,
         * rather than through the context type loader the other helpers use.
         */
        public static STConstraintRelationship newValue(Object obj) {
            return (STConstraintRelationship) STConstraintRelationship.type.newValue(obj);
        }

        /**
         * Passing null options means the loader uses its default settings; the overload below lets
         * callers supply their own.
         */
        public static STConstraintRelationship newInstance() {
            return (STConstraintRelationship) XmlBeans.getContextTypeLoader().newInstance(STConstraintRelationship.type, (XmlOptions) null);
        }

        public static STConstraintRelationship newInstance(XmlOptions xmlOptions) {
            return (STConstraintRelationship) XmlBeans.getContextTypeLoader().newInstance(STConstraintRelationship.type, xmlOptions);
        }

        /**
         * Each parse source comes as a pair, one passing null options and one passing the
         * caller's; all of them throw XmlException when the input cannot be read as this type.
         */
        public static STConstraintRelationship parse(String str) throws XmlException {
            return (STConstraintRelationship) XmlBeans.getContextTypeLoader().parse(str, STConstraintRelationship.type, (XmlOptions) null);
        }

        public static STConstraintRelationship parse(String str, XmlOptions xmlOptions) throws XmlException {
            return (STConstraintRelationship) XmlBeans.getContextTypeLoader().parse(str, STConstraintRelationship.type, xmlOptions);
        }

        /**
         * File, URL, InputStream and Reader sources also declare IOException, because reading the
         * source itself can fail.
         */
        public static STConstraintRelationship parse(File file) throws XmlException, IOException {
            return (STConstraintRelationship) XmlBeans.getContextTypeLoader().parse(file, STConstraintRelationship.type, (XmlOptions) null);
        }

        public static STConstraintRelationship parse(File file, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STConstraintRelationship) XmlBeans.getContextTypeLoader().parse(file, STConstraintRelationship.type, xmlOptions);
        }

        public static STConstraintRelationship parse(URL url) throws XmlException, IOException {
            return (STConstraintRelationship) XmlBeans.getContextTypeLoader().parse(url, STConstraintRelationship.type, (XmlOptions) null);
        }

        public static STConstraintRelationship parse(URL url, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STConstraintRelationship) XmlBeans.getContextTypeLoader().parse(url, STConstraintRelationship.type, xmlOptions);
        }

        public static STConstraintRelationship parse(InputStream inputStream) throws XmlException, IOException {
            return (STConstraintRelationship) XmlBeans.getContextTypeLoader().parse(inputStream, STConstraintRelationship.type, (XmlOptions) null);
        }

        public static STConstraintRelationship parse(InputStream inputStream, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STConstraintRelationship) XmlBeans.getContextTypeLoader().parse(inputStream, STConstraintRelationship.type, xmlOptions);
        }

        public static STConstraintRelationship parse(Reader reader) throws XmlException, IOException {
            return (STConstraintRelationship) XmlBeans.getContextTypeLoader().parse(reader, STConstraintRelationship.type, (XmlOptions) null);
        }

        public static STConstraintRelationship parse(Reader reader, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STConstraintRelationship) XmlBeans.getContextTypeLoader().parse(reader, STConstraintRelationship.type, xmlOptions);
        }

        public static STConstraintRelationship parse(XMLStreamReader xMLStreamReader) throws XmlException {
            return (STConstraintRelationship) XmlBeans.getContextTypeLoader().parse(xMLStreamReader, STConstraintRelationship.type, (XmlOptions) null);
        }

        public static STConstraintRelationship parse(XMLStreamReader xMLStreamReader, XmlOptions xmlOptions) throws XmlException {
            return (STConstraintRelationship) XmlBeans.getContextTypeLoader().parse(xMLStreamReader, STConstraintRelationship.type, xmlOptions);
        }

        public static STConstraintRelationship parse(Node node) throws XmlException {
            return (STConstraintRelationship) XmlBeans.getContextTypeLoader().parse(node, STConstraintRelationship.type, (XmlOptions) null);
        }

        public static STConstraintRelationship parse(Node node, XmlOptions xmlOptions) throws XmlException {
            return (STConstraintRelationship) XmlBeans.getContextTypeLoader().parse(node, STConstraintRelationship.type, xmlOptions);
        }

        /**
         * Uses the library's older XMLInputStream API and is kept only for compatibility; new code
         * should use the XMLStreamReader overloads above.
         */
        @Deprecated
        public static STConstraintRelationship parse(XMLInputStream xMLInputStream) throws XmlException, XMLStreamException {
            return (STConstraintRelationship) XmlBeans.getContextTypeLoader().parse(xMLInputStream, STConstraintRelationship.type, (XmlOptions) null);
        }

        @Deprecated
        public static STConstraintRelationship parse(XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (STConstraintRelationship) XmlBeans.getContextTypeLoader().parse(xMLInputStream, STConstraintRelationship.type, xmlOptions);
        }

        /**
         * Wraps the given stream so that the events read from it are checked against this type as
         * they pass through.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xMLInputStream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xMLInputStream, STConstraintRelationship.type, (XmlOptions) null);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xMLInputStream, STConstraintRelationship.type, xmlOptions);
        }

        private Factory() {
        }
    }

    public static final class Enum extends StringEnumAbstractBase {
        /**
         * Same codes as the interface constants, repeated here so the table below and any callers
         * can use them inside the class.
         */
        static final int INT_SELF = 1;
        static final int INT_CH = 2;
        static final int INT_DES = 3;
        /**
         * Order and codes define the whole mapping: forString("ch") returns the entry whose code
         * is 2, and forInt(3) returns the "des" entry.
         */
        public static final StringEnumAbstractBase.Table table = new StringEnumAbstractBase.Table(new Enum[]{new Enum("self", 1), new Enum("ch", 2), new Enum("des", 3)});
        private static final long serialVersionUID = 1;

        /**
         * Private, so the three table entries are the only instances that code outside this class
         * can obtain.
         */
        private Enum(String str, int i) {
            super(str, i);
        }

        public static Enum forString(String str) {
            return (Enum) table.forString(str);
        }

        public static Enum forInt(int i) {
            return (Enum) table.forInt(i);
        }

        /**
         * On deserialization, swaps the object just read for the table's instance with the same
         * code, so a deserialized value with code 2 becomes CH and == comparisons stay valid.
         */
        private Object readResolve() {
            return forInt(intValue());
        }
    }
}
