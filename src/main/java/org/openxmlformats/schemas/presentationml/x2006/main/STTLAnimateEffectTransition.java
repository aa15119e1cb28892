/*
 * Represents a token restricted to "in", "out" or "none" as an XmlBeans simple type. The
 * SchemaType is resolved once, at interface initialization. The nested Enum holds a static table
 * with exactly one instance per allowed value, reachable by string or by int code. IN, OUT and
 * NONE are taken from that table, so they are identical objects to those returned by parsing,
 * forString and forInt. The Factory methods all delegate to the XmlBeans type loader with the
 * resolved type, passing null options in the overloads that take none.
 */
package org.openxmlformats.schemas.presentationml.x2006.main;

import org.apache.xmlbeans.StringEnumAbstractBase;

/**
 * An XML simple type.
 * Java type: org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateEffectTransition
 */
public interface STTLAnimateEffectTransition extends org.apache.xmlbeans.XmlToken {
    /**
     * Evaluated once, when the interface is initialized. It loads the named type system via this
     * interface's class loader and resolves the handle into the SchemaType that every Factory
     * method uses.
     */
    org.apache.xmlbeans.SchemaType type =
            (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(
                    STTLAnimateEffectTransition.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899")
                    .resolveHandle("sttlanimateeffecttransition8cf0type");

    /**
     * Enumeration value "in"
     */
    Enum IN = Enum.forString("in");
    /**
     * Enumeration value "out"
     */
    Enum OUT = Enum.forString("out");
    /**
     * Enumeration value "none"
     */
    Enum NONE = Enum.forString("none");

    /**
     * Codes for switching on intValue(). Enum declares its own copies, which the table uses, so
     * the two sets must match. A value parsed from "none" reports intValue() 3, which equals
     * INT_NONE here only because both sides say 3.
     */
    int INT_IN = 1;
    int INT_OUT = 2;
    int INT_NONE = 3;

    /**
     * Enumeration value class for org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateEffectTransition.
     * These enum values can be used as follows:
     * <pre>
     * enum.toString(); // returns the string value of the enum
     * enum.intValue(); // returns an int value, useful for switches
     * // e.g., case INT_IN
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
         * Compile-time constants, so they can be read while table is still being built during
         * initialization.
         */
        static final int INT_IN = 1;
        static final int INT_OUT = 2;
        static final int INT_NONE = 3;

        /**
         * Returns the enum type for a String, or {@code null} if none.
         */
        public static Enum forString(String s) {
            // Initializing IN, OUT and NONE calls this method, which first triggers Enum
            // initialization and the construction of table. Each result is the stored instance, so
            // forString("out") called twice returns one object, and == comparison holds.
            return (Enum) table.forString(s);
        }

        /**
         * Returns the enum type for a int, or {@code null} if none.
         */
        public static Enum forInt(int i) {
            // Looks up the same table by code: forInt(1) returns "in", forInt(2) returns "out" and
            // forInt(3) returns "none".
            return (Enum) table.forInt(i);
        }

        /**
         * Private, so the three table entries are the only instances ever made; all other code
         * obtains values through forString or forInt.
         */
        private Enum(String s, int i) {
            super(s, i);
        }

        /**
         * Built once during Enum initialization. Each value's code comes from the constructor's
         * second argument, not from where the entry sits in the array. Adding a fourth value needs
         * an entry here and new matching constants in Enum and the interface.
         */
        public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table =
                new org.apache.xmlbeans.StringEnumAbstractBase.Table
                        (new Enum[]
                                {
                                        new Enum("in", INT_IN),
                                        new Enum("out", INT_OUT),
                                        new Enum("none", INT_NONE),
                                });
        private static final long serialVersionUID = 1L;

        /**
         * Java deserialization calls this instead of keeping the object it read. It looks up the
         * table instance with the same code, so a deserialized NONE is still == NONE.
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
        public static STTLAnimateEffectTransition newValue(Object obj) {
            // Builds a value of this type from obj through the resolved SchemaType, bypassing the
            // context type loader.
            return (STTLAnimateEffectTransition) type.newValue(obj);
        }

        public static STTLAnimateEffectTransition newInstance() {
            // Creates an empty instance through the context type loader with default options; the
            // following overload is identical except that it forwards the caller's options.
            return (STTLAnimateEffectTransition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        public static STTLAnimateEffectTransition newInstance(org.apache.xmlbeans.XmlOptions options) {
            return (STTLAnimateEffectTransition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static STTLAnimateEffectTransition parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            // Every parse overload gives the context type loader its source along with type, so
            // the input is read as this token type. Forms without options pass null to get default
            // behavior, and content that cannot be parsed raises XmlException.
            return (STTLAnimateEffectTransition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        public static STTLAnimateEffectTransition parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (STTLAnimateEffectTransition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static STTLAnimateEffectTransition parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Sources that are read from disk, a URL, a stream or a reader also declare
            // IOException, for failures while the input is being read.
            return (STTLAnimateEffectTransition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static STTLAnimateEffectTransition parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (STTLAnimateEffectTransition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        public static STTLAnimateEffectTransition parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (STTLAnimateEffectTransition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, type, null);
        }

        public static STTLAnimateEffectTransition parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (STTLAnimateEffectTransition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        public static STTLAnimateEffectTransition parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (STTLAnimateEffectTransition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        public static STTLAnimateEffectTransition parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (STTLAnimateEffectTransition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        public static STTLAnimateEffectTransition parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (STTLAnimateEffectTransition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, type, null);
        }

        public static STTLAnimateEffectTransition parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (STTLAnimateEffectTransition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, type, options);
        }

        /**
         * StAX reader and DOM node sources declare only XmlException, so callers of these
         * overloads have no IOException to handle.
         */
        public static STTLAnimateEffectTransition parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
            return (STTLAnimateEffectTransition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }

        public static STTLAnimateEffectTransition parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (STTLAnimateEffectTransition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }

        public static STTLAnimateEffectTransition parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
            return (STTLAnimateEffectTransition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static STTLAnimateEffectTransition parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (STTLAnimateEffectTransition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static STTLAnimateEffectTransition parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // The deprecated overloads that take the XmlBeans XMLInputStream delegate the same way
            // and can also throw XMLStreamException.
            return (STTLAnimateEffectTransition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static STTLAnimateEffectTransition parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (STTLAnimateEffectTransition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Instead of returning a parsed value, wraps xis in a stream checked against type; the
            // overload below also accepts options.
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
