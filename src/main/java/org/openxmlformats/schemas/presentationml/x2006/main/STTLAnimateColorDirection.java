/*
 * Models a token that holds one of two values, "cw" or "ccw", as an XmlBeans simple type. The
 * interface resolves its SchemaType once from a named type system. The nested Enum keeps one
 * shared instance per allowed value in a static table that maps both the string and its int code
 * to that instance. CW and CCW are fetched from that table, so they are the same objects that
 * parsing, forString and forInt hand back. Every Factory method passes the resolved type to the
 * XmlBeans loader, and the overloads without options pass null.
 */
package org.openxmlformats.schemas.presentationml.x2006.main;

import org.apache.xmlbeans.StringEnumAbstractBase;

/**
 * An XML simple type.
 * Java type: org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateColorDirection
 */
public interface STTLAnimateColorDirection extends org.apache.xmlbeans.XmlToken {
    /**
     * Runs once, when the interface is first initialized. It loads the type system stored under
     * the given name through this interface's own class loader and looks up the handle. Every
     * Factory method passes this object, so values are created and parsed as this type.
     */
    org.apache.xmlbeans.SchemaType type =
            (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(
                    STTLAnimateColorDirection.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899")
                    .resolveHandle("sttlanimatecolordirectionf49atype");

    /**
     * Enumeration value "cw"
     */
    Enum CW = Enum.forString("cw");
    /**
     * Enumeration value "ccw"
     */
    Enum CCW = Enum.forString("ccw");

    /**
     * Codes for switch statements on intValue(). They are declared apart from Enum.INT_CW and
     * Enum.INT_CCW, which the table uses, so the two sets must stay equal; a value parsed from
     * "ccw" reports intValue() 2, matching INT_CCW.
     */
    int INT_CW = 1;
    int INT_CCW = 2;

    /**
     * Enumeration value class for org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateColorDirection.
     * These enum values can be used as follows:
     * <pre>
     * enum.toString(); // returns the string value of the enum
     * enum.intValue(); // returns an int value, useful for switches
     * // e.g., case INT_CW
     * Enum.forString(s); // returns the enum value for a string
     * Enum.forInt(i); // returns the enum value for an int
     * </pre>
     * Enumeration objects are immutable singleton objects that
     * can be compared using == object equality. They have no
     * public constructor. See the constants defined within the enclosing interface
     * for all the valid values.
     */
    final class Enum extends org.apache.xmlbeans.StringEnumAbstractBase {
        /**
         * Compile-time constants, so they are usable while the table below is built during class
         * initialization.
         */
        static final int INT_CW = 1;
        static final int INT_CCW = 2;

        /**
         * Returns the enum type for a String, or {@code null} if none.
         */
        public static Enum forString(String s) {
            // The interface constants CW and CCW are set through this call, which first
            // initializes Enum and builds the table. Lookups go through one shared table, so
            // calling forString("cw") twice gives one object, and == comparison between values
            // therefore works.
            return (Enum) table.forString(s);
        }

        /**
         * Returns the enum type for a int, or {@code null} if none.
         */
        public static Enum forInt(int i) {
            // Looks up the same table by code: forInt(1) gives the "cw" instance and forInt(2)
            // gives the "ccw" instance.
            return (Enum) table.forInt(i);
        }

        /**
         * Private, so the entries of table are the only instances; any other code must obtain a
         * value through forString or forInt.
         */
        private Enum(String s, int i) {
            super(s, i);
        }

        /**
         * Built once during Enum initialization. The codes come from each constructor's second
         * argument, not from the entry order. Adding a value needs a new entry here plus matching
         * constants in both Enum and the interface.
         */
        public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table =
                new org.apache.xmlbeans.StringEnumAbstractBase.Table
                        (new Enum[]
                                {
                                        new Enum("cw", INT_CW),
                                        new Enum("ccw", INT_CCW),
                                });
        private static final long serialVersionUID = 1L;

        /**
         * Java serialization calls this in place of the object it has just read. It returns the
         * table instance with the same code, so a deserialized CW is still == CW.
         */
        private Object readResolve() {
            return forInt(intValue());
        }
    }

    /**
     * Gets the enum value
     */
    StringEnumAbstractBase enumValue();

    /**
     * Sets the enum value
     */
    void set(StringEnumAbstractBase enumValue);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    final class Factory {
        /**
         * Converts obj to this type through the resolved SchemaType directly, not through a type
         * loader.
         */
        public static STTLAnimateColorDirection newValue(Object obj) {
            return (STTLAnimateColorDirection) type.newValue(obj);
        }

        public static STTLAnimateColorDirection newInstance() {
            // Creates an empty instance with the context type loader and default options; the next
            // overload differs only in taking caller options.
            return (STTLAnimateColorDirection) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        public static STTLAnimateColorDirection newInstance(org.apache.xmlbeans.XmlOptions options) {
            return (STTLAnimateColorDirection) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static STTLAnimateColorDirection parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            // Each parse overload hands its source to the context type loader together with type,
            // so the result is read as this token type. The one-argument forms pass null options,
            // meaning the loader's defaults, and malformed input surfaces as XmlException.
            return (STTLAnimateColorDirection) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        public static STTLAnimateColorDirection parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (STTLAnimateColorDirection) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static STTLAnimateColorDirection parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // File, URL, stream and reader sources also declare IOException for failures while
            // reading the input.
            return (STTLAnimateColorDirection) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static STTLAnimateColorDirection parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (STTLAnimateColorDirection) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        public static STTLAnimateColorDirection parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (STTLAnimateColorDirection) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, type, null);
        }

        public static STTLAnimateColorDirection parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (STTLAnimateColorDirection) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        public static STTLAnimateColorDirection parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (STTLAnimateColorDirection) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        public static STTLAnimateColorDirection parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (STTLAnimateColorDirection) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        public static STTLAnimateColorDirection parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (STTLAnimateColorDirection) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, type, null);
        }

        public static STTLAnimateColorDirection parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (STTLAnimateColorDirection) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, type, options);
        }

        /**
         * The StAX reader and DOM node sources declare only XmlException, so callers need not
         * handle IOException for them.
         */
        public static STTLAnimateColorDirection parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
            return (STTLAnimateColorDirection) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }

        public static STTLAnimateColorDirection parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (STTLAnimateColorDirection) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }

        public static STTLAnimateColorDirection parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
            return (STTLAnimateColorDirection) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static STTLAnimateColorDirection parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (STTLAnimateColorDirection) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static STTLAnimateColorDirection parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // The deprecated XMLInputStream overloads keep the same delegation and may also throw
            // that stream's XMLStreamException.
            return (STTLAnimateColorDirection) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static STTLAnimateColorDirection parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (STTLAnimateColorDirection) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Wraps xis in a stream checked against type instead of producing a parsed instance;
            // the two-argument form adds options.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
        }

        private Factory() {
        } // No instance of this class allowed
    }
}
