/*
 * Represents an XML token value restricted to three strings, "evt", "call" and "verb", and ties it
 * to a schema type in the XmlBeans type system. The nested Enum holds one shared instance per
 * allowed string, indexed by both its string and its int code. Factory builds or parses instances
 * by passing the shared type to the context type loader. Enum values are read and written through
 * enumValue and set.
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

public interface STTLCommandType extends XmlToken
{
    /**
     * Resolved once, when the interface is initialised, by looking up a handle in the type system
     * loaded through this interface's class loader. Every Factory method passes this SchemaType
     * along, so parsed or created values are typed against it.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(STTLCommandType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("sttlcommandtype6752type");

    /**
     * Returns the current value as one of the shared Enum instances, so it can be compared by
     * identity with EVT, CALL or VERB.
     */
    StringEnumAbstractBase enumValue();

    void set(StringEnumAbstractBase e);

    /**
     * These constants come from the Enum table rather than new objects, so EVT is the same
     * instance the table returns for "evt".
     */
    Enum EVT = Enum.forString("evt");
    Enum CALL = Enum.forString("call");
    Enum VERB = Enum.forString("verb");

    /**
     * Plain int copies of the Enum codes, usable as case labels in a switch over
     * enumValue().intValue().
     */
    int INT_EVT = Enum.INT_EVT;
    int INT_CALL = Enum.INT_CALL;
    int INT_VERB = Enum.INT_VERB;

    final class Enum extends StringEnumAbstractBase
    {
        /**
         * Codes run 1 to 3 in the order of the table below, and forInt looks values up by these
         * numbers.
         */
        static final int INT_EVT = 1;
        static final int INT_CALL = 2;
        static final int INT_VERB = 3;

        /**
         * The table is the only place Enum objects are created, so it fixes the complete set of
         * allowed values and their string and int keys.
         */
        public static final StringEnumAbstractBase.Table table = new StringEnumAbstractBase.Table(new Enum[]{
            new Enum("evt", INT_EVT),
            new Enum("call", INT_CALL),
            new Enum("verb", INT_VERB),});

        private static final long serialVersionUID = 1L;

        public static Enum forString(String s)
        {
            // The cast holds because the table was built only from Enum objects; for example,
            // "call" yields the CALL instance with code 2.
            return (Enum) table.forString(s);
        }

        public static Enum forInt(int i)
        {
            // Looks up by int code, so forInt(3) returns VERB, the entry created with INT_VERB.
            return (Enum) table.forInt(i);
        }

        private Enum(String s, int i)
        {
            // The constructor is private, so the three table entries are the only instances that
            // can exist.
            super(s, i);
        }

        private Object readResolve()
        {
            // On deserialisation this swaps the new copy for the table instance with the same int
            // code, so identity checks against EVT, CALL or VERB still hold afterwards.
            return forInt(intValue());
        }
    }

    /**
     * Static entry points for creating and parsing values of this type; every method delegates to
     * XmlBeans with the shared type.
     */
    final class Factory
    {
        public static STTLCommandType newValue(Object obj)
        {
            // Converts an arbitrary object into a value of this schema type through
            // SchemaType.newValue rather than through a parser.
            return (STTLCommandType) type.newValue(obj);
        }

        public static STTLCommandType newInstance()
        {
            // Passing null options makes the loader use its defaults; the one-argument overloads
            // below follow the same pattern.
            return (STTLCommandType) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        public static STTLCommandType newInstance(XmlOptions options)
        {
            return (STTLCommandType) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        public static STTLCommandType parse(String xmlAsString) throws XmlException
        {
            // Parses the string as XML content of this type and casts the result; XmlException is
            // raised when the input cannot be parsed.
            return (STTLCommandType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        public static STTLCommandType parse(String xmlAsString, XmlOptions options) throws XmlException
        {
            return (STTLCommandType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        public static STTLCommandType parse(File file) throws XmlException, IOException
        {
            return (STTLCommandType) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static STTLCommandType parse(File file, XmlOptions options) throws XmlException, IOException
        {
            return (STTLCommandType) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        public static STTLCommandType parse(URL url) throws XmlException, IOException
        {
            return (STTLCommandType) XmlBeans.getContextTypeLoader().parse(url, type, null);
        }

        public static STTLCommandType parse(URL url, XmlOptions options) throws XmlException, IOException
        {
            return (STTLCommandType) XmlBeans.getContextTypeLoader().parse(url, type, options);
        }

        public static STTLCommandType parse(InputStream is) throws XmlException, IOException
        {
            return (STTLCommandType) XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        public static STTLCommandType parse(InputStream is, XmlOptions options) throws XmlException, IOException
        {
            return (STTLCommandType) XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        public static STTLCommandType parse(Reader r) throws XmlException, IOException
        {
            return (STTLCommandType) XmlBeans.getContextTypeLoader().parse(r, type, null);
        }

        public static STTLCommandType parse(Reader r, XmlOptions options) throws XmlException, IOException
        {
            return (STTLCommandType) XmlBeans.getContextTypeLoader().parse(r, type, options);
        }

        public static STTLCommandType parse(XMLStreamReader sr) throws XmlException
        {
            return (STTLCommandType) XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }

        public static STTLCommandType parse(XMLStreamReader sr, XmlOptions options) throws XmlException
        {
            return (STTLCommandType) XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }

        public static STTLCommandType parse(Node node) throws XmlException
        {
            return (STTLCommandType) XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static STTLCommandType parse(Node node, XmlOptions options) throws XmlException
        {
            return (STTLCommandType) XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated
         */
        @Deprecated
        public static STTLCommandType parse(XMLInputStream xis) throws XmlException, XMLStreamException
        {
            return (STTLCommandType) XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated
         */
        @Deprecated
        public static STTLCommandType parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException
        {
            return (STTLCommandType) XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException
        {
            // Wraps the given stream so that its events are validated against this type as they
            // are read.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
        }

        /**
         * The private constructor keeps Factory from being instantiated, leaving only its static
         * methods.
         */
        private Factory()
        {
        } // No instance
    }
}
