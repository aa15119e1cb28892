/*
 * Represents a schema string type whose value is limited to one of four tokens: "t", "mid", "b" or
 * "none". The static type handle is looked up once from a type system loaded through this
 * interface's class loader. Every Factory method passes that handle to the context type loader to
 * create or parse instances. Enum keeps a single shared table that maps each token to its integer
 * code both ways, so callers can compare values by identity or switch on the INT_ constants.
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

public interface STVerticalAlignment extends XmlToken {

    /**
     * Resolved when the interface is initialized; newValue, newInstance, every parse overload and
     * the validating streams all pass this handle on, so each of them depends on the lookup here
     * succeeding.
     */
    SchemaType   type = (SchemaType)XmlBeans.typeSystemForClassLoader(STVerticalAlignment.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899")
                        .resolveHandle("stverticalalignmentc7betype");
    /**
     * Calling forString initializes the Enum class first, so the table exists before these lookups
     * run. Each constant is therefore the same object held in the table, not a new copy.
     */
    static final Enum T       = Enum.forString("t");
    static final Enum MID     = Enum.forString("mid");
    static final Enum B       = Enum.forString("b");
    static final Enum NONE    = Enum.forString("none");
    /**
     * These codes must match the numbers given to the Enum constructors in the table; for example,
     * MID is built as ("mid", 2), so MID.intValue() equals INT_MID. Changing one side without the
     * other would make forInt return a different token.
     */
    static final int  INT_T   = 1;
    static final int  INT_MID = 2;
    static final int  INT_B   = 3;
    static final int  INT_NONE = 4;

    /**
     * The current value comes back as the base enum type; its intValue can be compared with the
     * INT_ constants above.
     */
    StringEnumAbstractBase enumValue();
    void set(StringEnumAbstractBase enumValue);

    public static final class Enum
                        extends StringEnumAbstractBase {
        /**
         * The only place instances are created, because the constructor is private. Lookups by
         * string or by int both go through this one table, so forString("b") and forInt(3) give
         * the same object.
         */
        public static final Table table   = new Table(new Enum[] {new Enum("t", 1), new Enum("mid", 2), new Enum("b", 3), new Enum("none", 4)});
        private static final long serialVersionUID = 1L;
        /**
         * Repeats the interface's codes so they can be used inside Enum; they must stay equal to
         * the interface values and to the numbers in the table.
         */
        static final int  INT_T   = 1;
        static final int  INT_MID = 2;
        static final int  INT_B   = 3;
        static final int  INT_NONE = 4;

        public static Enum forString(final String s) {
            return (Enum)Enum.table.forString(s);
        }

        public static Enum forInt(final int i) {
            return (Enum)Enum.table.forInt(i);
        }

        private Enum(final String s, final int i) {
            super(s, i);
        }

        /**
         * Deserialization would otherwise produce a separate object. Swapping it for the table
         * entry with the same code keeps == comparisons against T, MID, B and NONE working after a
         * round trip; for example, a deserialized value with code 3 becomes B.
         */
        private Object readResolve() {
            return forInt(this.intValue());
        }
    }

    public static final class Factory {
        /**
         * Converts o into a value of this simple type through the type handle, not through the
         * context type loader.
         */
        public static STVerticalAlignment newValue(final Object o) {
            return (STVerticalAlignment)STVerticalAlignment.type.newValue(o);
        }

        /**
         * Same as the overload below with null options, so the loader's defaults apply.
         */
        public static STVerticalAlignment newInstance() {
            return (STVerticalAlignment)XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        public static STVerticalAlignment newInstance(final XmlOptions xmlOptions) {
            return (STVerticalAlignment)XmlBeans.getContextTypeLoader().newInstance(type, xmlOptions);
        }

        /**
         * Every parse overload comes in a pair that differs only in XmlOptions, with null passed
         * when none are given. Each one asks the context type loader to read the input as this
         * type and casts the result.
         */
        public static STVerticalAlignment parse(final java.lang.String s) throws XmlException {
            return (STVerticalAlignment)XmlBeans.getContextTypeLoader().parse(s, STVerticalAlignment.type, null);
        }

        public static STVerticalAlignment parse(final java.lang.String s, final XmlOptions xmlOptions) throws XmlException {
            return (STVerticalAlignment)XmlBeans.getContextTypeLoader().parse(s, STVerticalAlignment.type, xmlOptions);
        }

        public static STVerticalAlignment parse(final File file) throws XmlException, IOException {
            return (STVerticalAlignment)XmlBeans.getContextTypeLoader().parse(file, STVerticalAlignment.type, null);
        }

        public static STVerticalAlignment parse(final File file, final XmlOptions xmlOptions) throws XmlException, IOException {
            return (STVerticalAlignment)XmlBeans.getContextTypeLoader().parse(file, STVerticalAlignment.type, xmlOptions);
        }

        public static STVerticalAlignment parse(final URL url) throws XmlException, IOException {
            return (STVerticalAlignment)XmlBeans.getContextTypeLoader().parse(url, STVerticalAlignment.type, null);
        }

        public static STVerticalAlignment parse(final URL url, final XmlOptions xmlOptions) throws XmlException, IOException {
            return (STVerticalAlignment)XmlBeans.getContextTypeLoader().parse(url, STVerticalAlignment.type, xmlOptions);
        }

        public static STVerticalAlignment parse(final InputStream inputStream) throws XmlException, IOException {
            return (STVerticalAlignment)XmlBeans.getContextTypeLoader().parse(inputStream, STVerticalAlignment.type, null);
        }

        public static STVerticalAlignment parse(final InputStream inputStream, final XmlOptions xmlOptions) throws XmlException, IOException {
            return (STVerticalAlignment)XmlBeans.getContextTypeLoader().parse(inputStream, STVerticalAlignment.type, xmlOptions);
        }

        public static STVerticalAlignment parse(final Reader reader) throws XmlException, IOException {
            return (STVerticalAlignment)XmlBeans.getContextTypeLoader().parse(reader, STVerticalAlignment.type, null);
        }

        public static STVerticalAlignment parse(final Reader reader, final XmlOptions xmlOptions) throws XmlException, IOException {
            return (STVerticalAlignment)XmlBeans.getContextTypeLoader().parse(reader, STVerticalAlignment.type, xmlOptions);
        }

        public static STVerticalAlignment parse(final XMLStreamReader xmlStreamReader) throws XmlException {
            return (STVerticalAlignment)XmlBeans.getContextTypeLoader().parse(xmlStreamReader, STVerticalAlignment.type, null);
        }

        public static STVerticalAlignment parse(final XMLStreamReader xmlStreamReader, final XmlOptions xmlOptions) throws XmlException {
            return (STVerticalAlignment)XmlBeans.getContextTypeLoader().parse(xmlStreamReader, STVerticalAlignment.type, xmlOptions);
        }

        public static STVerticalAlignment parse(final Node node) throws XmlException {
            return (STVerticalAlignment)XmlBeans.getContextTypeLoader().parse(node, STVerticalAlignment.type, null);
        }

        public static STVerticalAlignment parse(final Node node, final XmlOptions xmlOptions) throws XmlException {
            return (STVerticalAlignment)XmlBeans.getContextTypeLoader().parse(node, STVerticalAlignment.type, xmlOptions);
        }


        /**
         * Kept for callers of the older XMLInputStream API; it works the same way as the other
         * parse overloads.
         */
        @Deprecated
        public static STVerticalAlignment parse(final XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return (STVerticalAlignment)XmlBeans.getContextTypeLoader().parse(xmlInputStream, STVerticalAlignment.type, null);
        }


        @Deprecated
        public static STVerticalAlignment parse(final XMLInputStream xmlInputStream, final XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (STVerticalAlignment)XmlBeans.getContextTypeLoader().parse(xmlInputStream, STVerticalAlignment.type, xmlOptions);
        }

        /**
         * Wraps the given stream so the events it reads are checked against this type as they pass
         * through.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(final XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, STVerticalAlignment.type, null);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(final XMLInputStream xmlInputStream, final XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, STVerticalAlignment.type, xmlOptions);
        }

        /**
         * The private constructor means Factory is used only through its static methods.
         */
        private Factory() {
        }
    }
}
