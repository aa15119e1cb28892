package org.openxmlformats.schemas.drawingml.x2006.chart;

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

/**
 * String-valued type limited to three tokens: default, portrait and landscape. Values outside the
 * set are for schema validation to catch.
 */
public interface STPageSetupOrientation extends XmlString {
    /**
     * The SchemaType which is represented by this class.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(STPageSetupOrientation.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899")
            .resolveHandle("stpagesetuporientation9caatype");

    /**
     * Returns the base enum type, so callers cast to Enum before comparing with the constants
     * below.
     */
    StringEnumAbstractBase enumValue();

    void set(StringEnumAbstractBase e);

    /**
     * Calling forString initialises Enum first, which builds table. These constants are therefore
     * the same instances the table holds, and == comparison works.
     */
    Enum DEFAULT = Enum.forString("default");
    Enum PORTRAIT = Enum.forString("portrait");
    Enum LANDSCAPE = Enum.forString("landscape");

    /**
     * Interface-level copies for switch statements. They must keep the same values as the Enum
     * ints.
     */
    int INT_DEFAULT = Enum.INT_DEFAULT;
    int INT_PORTRAIT = Enum.INT_PORTRAIT;
    int INT_LANDSCAPE = Enum.INT_LANDSCAPE;

    /**
     * Enumeration value class for org.openxmlformats.schemas.drawingml.x2006.chart.STPageSetupOrientation.
     * These enum values can be used as follows:
     * <pre>
     * enum.toString(); // returns the string value of the enum
     * enum.intValue(); // returns an int value, useful for switches
     * // e.g., case Enum.INT_XXXX
     * Enum.forString(s); // returns the enum value for a string
     * Enum.forInt(i); // returns the enum value for an int
     * </pre>
     * Enumeration objects are immutable singleton objects that
     * can be compared using == object equality. They have no
     * public constructor. See the constants defined within this
     * class for all the valid values.
     */
    final class Enum extends StringEnumAbstractBase {
        /**
         * Returns the enum value for a string.
         */
        public static Enum forString(String s) { return (Enum) table.forString(s); }

        /**
         * Returns the enum value corresponding to an int.
         */
        public static Enum forInt(int i) { return (Enum) table.forInt(i); }

        /**
         * Private so that the table holds the only instances, which is what makes == comparison
         * valid.
         */
        private Enum(String s, int i) { super(s, i); }

        /**
         * Numbering starts at 1 and follows table order, so forInt(2) returns PORTRAIT and
         * PORTRAIT.intValue() is 2.
         */
        static final int INT_DEFAULT = 1;
        static final int INT_PORTRAIT = 2;
        static final int INT_LANDSCAPE = 3;

        /**
         * forString and forInt look up only this table. A new token needs both an INT constant
         * here and an entry in this array.
         */
        public static final StringEnumAbstractBase.Table table = new StringEnumAbstractBase.Table(new Enum[] {
            new Enum("default", INT_DEFAULT),
            new Enum("portrait", INT_PORTRAIT),
            new Enum("landscape", INT_LANDSCAPE),
        });
        private static final long serialVersionUID = 1L;
        /**
         * Deserialisation would otherwise create a fresh instance and break == comparison. Looking
         * the value up again by its int returns the shared singleton.
         */
        private Object readResolve() { return forInt(intValue()); }
    }

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    final class Factory {
        /**
         * Converts a plain Java object, such as a String token, into a value of this type through
         * the schema type.
         */
        public static STPageSetupOrientation newValue(Object v) { return (STPageSetupOrientation) STPageSetupOrientation.type.newValue(v); }

        /**
         * The context type loader follows the thread's context class loader. A null options
         * argument means defaults.
         */
        public static STPageSetupOrientation newInstance() { return (STPageSetupOrientation) XmlBeans.getContextTypeLoader().newInstance(STPageSetupOrientation.type, null); }

        public static STPageSetupOrientation newInstance(XmlOptions options) { return (STPageSetupOrientation) XmlBeans.getContextTypeLoader().newInstance(STPageSetupOrientation.type, options); }

        /** @param xmlAsString the string value to parse */
        public static STPageSetupOrientation parse(String xmlAsString) throws XmlException {return (STPageSetupOrientation) XmlBeans.getContextTypeLoader().parse(xmlAsString, STPageSetupOrientation.type, null);}

        /** @param xmlAsString the string value to parse */
        public static STPageSetupOrientation parse(String xmlAsString, XmlOptions options) throws XmlException {return (STPageSetupOrientation) XmlBeans.getContextTypeLoader().parse(xmlAsString, STPageSetupOrientation.type, options);}

        /** @param file the file from which to load an xml document */
        public static STPageSetupOrientation parse(File file) throws XmlException, IOException {
            return (STPageSetupOrientation) XmlBeans.getContextTypeLoader().parse(file, STPageSetupOrientation.type, null);
        }

        /** @param file the file from which to load an xml document */
        public static STPageSetupOrientation parse(File file, XmlOptions options) throws XmlException, IOException {
            return (STPageSetupOrientation) XmlBeans.getContextTypeLoader().parse(file, STPageSetupOrientation.type, options);
        }

        /**
         * Can throw IOException because the URL content is fetched before parsing.
         */
        public static STPageSetupOrientation parse(URL u) throws XmlException, IOException {return (STPageSetupOrientation) XmlBeans.getContextTypeLoader().parse(u, STPageSetupOrientation.type, null);}

        public static STPageSetupOrientation parse(URL u, XmlOptions options) throws XmlException, IOException {return (STPageSetupOrientation) XmlBeans.getContextTypeLoader().parse(u, STPageSetupOrientation.type, options);}

        public static STPageSetupOrientation parse(InputStream is) throws XmlException, IOException {return (STPageSetupOrientation) XmlBeans.getContextTypeLoader().parse(is, STPageSetupOrientation.type, null);}

        public static STPageSetupOrientation parse(InputStream is, XmlOptions options) throws XmlException, IOException {return (STPageSetupOrientation) XmlBeans.getContextTypeLoader().parse(is, STPageSetupOrientation.type, options);}

        public static STPageSetupOrientation parse(Reader r) throws XmlException, IOException {return (STPageSetupOrientation) XmlBeans.getContextTypeLoader().parse(r, STPageSetupOrientation.type, null);}

        public static STPageSetupOrientation parse(Reader r, XmlOptions options) throws XmlException, IOException {return (STPageSetupOrientation) XmlBeans.getContextTypeLoader().parse(r, STPageSetupOrientation.type, options);}

        public static STPageSetupOrientation parse(XMLStreamReader sr) throws XmlException {return (STPageSetupOrientation) XmlBeans.getContextTypeLoader().parse(sr, STPageSetupOrientation.type, null);}

        public static STPageSetupOrientation parse(XMLStreamReader sr, XmlOptions options) throws XmlException {return (STPageSetupOrientation) XmlBeans.getContextTypeLoader().parse(sr, STPageSetupOrientation.type, options);}

        public static STPageSetupOrientation parse(Node node) throws XmlException {return (STPageSetupOrientation) XmlBeans.getContextTypeLoader().parse(node, STPageSetupOrientation.type, null);}

        public static STPageSetupOrientation parse(Node node, XmlOptions options) throws XmlException {return (STPageSetupOrientation) XmlBeans.getContextTypeLoader().parse(node, STPageSetupOrientation.type, options);}

        /**
         * Deprecated streaming forms kept for the older XMLInputStream API. Prefer the
         * XMLStreamReader overloads.
         */
        @Deprecated
        public static STPageSetupOrientation parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (STPageSetupOrientation) XmlBeans.getContextTypeLoader().parse(xis, STPageSetupOrientation.type, null);
        }

        @Deprecated
        public static STPageSetupOrientation parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (STPageSetupOrientation) XmlBeans.getContextTypeLoader().parse(xis, STPageSetupOrientation.type, options);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, STPageSetupOrientation.type, null);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, STPageSetupOrientation.type, options);
        }

        /**
         * Holds only static methods, so instances are blocked.
         */
        private Factory() { } // No instance of this class allowed
    }
}
