/*
 * Represents a token restricted to "rgb" or "hsl" as an XmlBeans simple type. The SchemaType is
 * resolved once, when the interface is initialized. The nested Enum owns a static table holding
 * exactly one instance per value, indexed by both its string and its int code. RGB and HSL are
 * read from that table, so code can compare any value obtained from parsing or lookup with ==. The
 * Factory overloads all delegate to the XmlBeans type loader with the resolved type, using null
 * options when the caller gives none.
 */
package org.openxmlformats.schemas.presentationml.x2006.main;

import org.apache.xmlbeans.StringEnumAbstractBase;

/**
 * An XML simple type.
 * Java type: org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateColorSpace
 */
public interface STTLAnimateColorSpace extends org.apache.xmlbeans.XmlToken {
    /**
     * Resolved a single time, during interface initialization, by loading the named type system
     * through this interface's class loader and then looking up the handle. All creation and
     * parsing below depend on this object.
     */
    org.apache.xmlbeans.SchemaType type =
            (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(
                    STTLAnimateColorSpace.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899")
                    .resolveHandle("sttlanimatecolorspace4a33type");

    /**
     * Enumeration value "rgb"
     */
    Enum RGB = Enum.forString("rgb");
    /**
     * Enumeration value "hsl"
     */
    Enum HSL = Enum.forString("hsl");

    /**
     * Meant for switching on intValue(). They must keep the same numbers as Enum.INT_RGB and
     * Enum.INT_HSL, which are declared separately and feed the table; for example,
     * Enum.forString("hsl").intValue() is 2, equal to INT_HSL.
     */
    int INT_RGB = 1;
    int INT_HSL = 2;

    /**
     * Enumeration value class for org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateColorSpace.
     * These enum values can be used as follows:
     * <pre>
     * enum.toString(); // returns the string value of the enum
     * enum.intValue(); // returns an int value, useful for switches
     * // e.g., case INT_RGB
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
         * Constant expressions, so the table initializer below can use them before table itself is
         * assigned.
         */
        static final int INT_RGB = 1;
        static final int INT_HSL = 2;

        /**
         * Returns the enum type for a String, or {@code null} if none.
         */
        public static Enum forString(String s) {
            // Assigning RGB and HSL in the interface goes through here, which first forces Enum
            // initialization and so the building of table. Because every lookup returns the stored
            // instance, forString("rgb") twice yields the same object.
            return (Enum) table.forString(s);
        }

        /**
         * Returns the enum type for a int, or {@code null} if none.
         */
        public static Enum forInt(int i) {
            // Code lookup in the same table: forInt(1) returns the "rgb" instance and forInt(2)
            // the "hsl" instance.
            return (Enum) table.forInt(i);
        }

        /**
         * Private, so the two table entries are the only instances that exist; outside code
         * reaches them only through the lookup methods.
         */
        private Enum(String s, int i) {
            super(s, i);
        }

        /**
         * Built once when Enum is initialized. Codes are taken from each constructor's second
         * argument rather than the entry position. A new value needs an entry here and matching
         * constants in both Enum and the interface.
         */
        public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table =
                new org.apache.xmlbeans.StringEnumAbstractBase.Table
                        (new Enum[]
                                {
                                        new Enum("rgb", INT_RGB),
                                        new Enum("hsl", INT_HSL),
                                });
        private static final long serialVersionUID = 1L;

        /**
         * Invoked by Java deserialization. It replaces the object just read with the table
         * instance holding the same code, keeping == valid for values that were serialized and
         * read back.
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
        public static STTLAnimateColorSpace newValue(Object obj) {
            // Turns obj into a value of this type by calling the resolved SchemaType itself,
            // without using a type loader.
            return (STTLAnimateColorSpace) type.newValue(obj);
        }

        public static STTLAnimateColorSpace newInstance() {
            // Creates an empty instance through the context type loader with default options; the
            // overload below passes caller options instead.
            return (STTLAnimateColorSpace) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        public static STTLAnimateColorSpace newInstance(org.apache.xmlbeans.XmlOptions options) {
            return (STTLAnimateColorSpace) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static STTLAnimateColorSpace parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            // All parse overloads pass their source and type to the context type loader, so the
            // document is read as this token type. Overloads without options pass null, so the
            // loader uses its defaults, and invalid XML is reported through XmlException.
            return (STTLAnimateColorSpace) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        public static STTLAnimateColorSpace parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (STTLAnimateColorSpace) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static STTLAnimateColorSpace parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // File, URL, stream and reader inputs may also fail with IOException while the data is
            // read.
            return (STTLAnimateColorSpace) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static STTLAnimateColorSpace parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (STTLAnimateColorSpace) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        public static STTLAnimateColorSpace parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (STTLAnimateColorSpace) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, type, null);
        }

        public static STTLAnimateColorSpace parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (STTLAnimateColorSpace) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        public static STTLAnimateColorSpace parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (STTLAnimateColorSpace) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        public static STTLAnimateColorSpace parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (STTLAnimateColorSpace) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        public static STTLAnimateColorSpace parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (STTLAnimateColorSpace) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, type, null);
        }

        public static STTLAnimateColorSpace parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (STTLAnimateColorSpace) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, type, options);
        }

        /**
         * StAX reader and DOM node inputs declare only XmlException, so there is no IOException to
         * catch here.
         */
        public static STTLAnimateColorSpace parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
            return (STTLAnimateColorSpace) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }

        public static STTLAnimateColorSpace parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (STTLAnimateColorSpace) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }

        public static STTLAnimateColorSpace parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
            return (STTLAnimateColorSpace) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static STTLAnimateColorSpace parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (STTLAnimateColorSpace) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static STTLAnimateColorSpace parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // The deprecated overloads taking the XmlBeans XMLInputStream follow the same
            // delegation and add XMLStreamException.
            return (STTLAnimateColorSpace) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static STTLAnimateColorSpace parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (STTLAnimateColorSpace) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Returns a stream over xis checked against type, instead of a parsed instance; the
            // two-argument version also takes options.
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
