/*
 * Represents an XML token value restricted to the strings "none" and "seek", bound to a schema
 * type resolved from the XmlBeans type system. Enum keeps exactly two shared instances, each
 * reachable by string or int code through a single table. Factory turns strings, files, URLs,
 * streams, readers and DOM nodes into instances by handing the shared type to the context type
 * loader. Callers read and change the value through enumValue and set.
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

public interface STTLNextActionType extends XmlToken
{
    /**
     * Looked up once, at interface initialisation, through the type system found by this
     * interface's class loader. All Factory methods rely on this value to type their results.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(STTLNextActionType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("sttlnextactiontype335atype");

    /**
     * Yields one of the shared Enum instances, so results can be compared with NONE or SEEK using
     * ==.
     */
    StringEnumAbstractBase enumValue();

    void set(StringEnumAbstractBase e);

    /**
     * Taken from the Enum table, so NONE is identical to what Enum.forString("none") returns
     * anywhere else.
     */
    Enum NONE = Enum.forString("none");
    Enum SEEK = Enum.forString("seek");

    /**
     * Int mirrors of the Enum codes for use as switch labels on enumValue().intValue().
     */
    int INT_NONE = Enum.INT_NONE;
    int INT_SEEK = Enum.INT_SEEK;

    final class Enum extends StringEnumAbstractBase
    {
        /**
         * Codes are 1 and 2, matching the order of entries in the table, and forInt depends on
         * these numbers.
         */
        static final int INT_NONE = 1;
        static final int INT_SEEK = 2;

        /**
         * The single creation point for Enum objects; the two entries define every allowed string
         * and code.
         */
        public static final StringEnumAbstractBase.Table table = new StringEnumAbstractBase.Table(new Enum[]{
            new Enum("none", INT_NONE),
            new Enum("seek", INT_SEEK),});

        private static final long serialVersionUID = 1L;

        public static Enum forString(String s)
        {
            // The cast is valid since the table contains only Enum objects; for example, "seek"
            // maps to SEEK, whose code is 2.
            return (Enum) table.forString(s);
        }

        public static Enum forInt(int i)
        {
            // Finds the entry by int code, so forInt(1) returns NONE.
            return (Enum) table.forInt(i);
        }

        private Enum(String s, int i)
        {
            // Being private, this constructor allows no instances beyond the two table entries.
            super(s, i);
        }

        private Object readResolve()
        {
            // Replaces a deserialised copy with the table instance for its int code, keeping
            // identity comparisons with NONE and SEEK valid after a serialisation round trip.
            return forInt(intValue());
        }
    }

    /**
     * Static helpers that create or parse values of this type, each forwarding to XmlBeans
     * together with the shared type.
     */
    final class Factory
    {
        public static STTLNextActionType newValue(Object obj)
        {
            // Converts an object into this schema type directly through SchemaType.newValue,
            // without parsing XML.
            return (STTLNextActionType) type.newValue(obj);
        }

        public static STTLNextActionType newInstance()
        {
            // A null options argument means the loader's default settings apply.
            return (STTLNextActionType) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        public static STTLNextActionType newInstance(XmlOptions options)
        {
            return (STTLNextActionType) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        public static STTLNextActionType parse(String xmlAsString) throws XmlException
        {
            // Reads the string as XML of this type; XmlException signals input that cannot be
            // parsed.
            return (STTLNextActionType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        public static STTLNextActionType parse(String xmlAsString, XmlOptions options) throws XmlException
        {
            return (STTLNextActionType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        public static STTLNextActionType parse(File file) throws XmlException, IOException
        {
            return (STTLNextActionType) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static STTLNextActionType parse(File file, XmlOptions options) throws XmlException, IOException
        {
            return (STTLNextActionType) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        public static STTLNextActionType parse(URL url) throws XmlException, IOException
        {
            return (STTLNextActionType) XmlBeans.getContextTypeLoader().parse(url, type, null);
        }

        public static STTLNextActionType parse(URL url, XmlOptions options) throws XmlException, IOException
        {
            return (STTLNextActionType) XmlBeans.getContextTypeLoader().parse(url, type, options);
        }

        public static STTLNextActionType parse(InputStream is) throws XmlException, IOException
        {
            return (STTLNextActionType) XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        public static STTLNextActionType parse(InputStream is, XmlOptions options) throws XmlException, IOException
        {
            return (STTLNextActionType) XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        public static STTLNextActionType parse(Reader r) throws XmlException, IOException
        {
            return (STTLNextActionType) XmlBeans.getContextTypeLoader().parse(r, type, null);
        }

        public static STTLNextActionType parse(Reader r, XmlOptions options) throws XmlException, IOException
        {
            return (STTLNextActionType) XmlBeans.getContextTypeLoader().parse(r, type, options);
        }

        public static STTLNextActionType parse(XMLStreamReader sr) throws XmlException
        {
            return (STTLNextActionType) XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }

        public static STTLNextActionType parse(XMLStreamReader sr, XmlOptions options) throws XmlException
        {
            return (STTLNextActionType) XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }

        public static STTLNextActionType parse(Node node) throws XmlException
        {
            return (STTLNextActionType) XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static STTLNextActionType parse(Node node, XmlOptions options) throws XmlException
        {
            return (STTLNextActionType) XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated
         */
        @Deprecated
        public static STTLNextActionType parse(XMLInputStream xis) throws XmlException, XMLStreamException
        {
            return (STTLNextActionType) XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated
         */
        @Deprecated
        public static STTLNextActionType parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException
        {
            return (STTLNextActionType) XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException
        {
            // Returns a stream that validates the events of the given stream against this type as
            // they are consumed.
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
         * The private constructor ensures Factory is only used through its static methods.
         */
        private Factory()
        {
        } // No instance
    }
}
