/*
 * Represents an XML token limited to the strings none, one and branch. The type field links the
 * interface to its schema type. Factory builds or parses instances by passing that type to a type
 * loader, so each result is typed as STAnimOneStr. Enum holds the three allowed values with int
 * codes 1, 2 and 3 in a shared table. NONE, ONE and BRANCH are fetched from that table, so they
 * are the same objects that later lookups return.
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
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlToken;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.w3c.dom.Node;

public interface STAnimOneStr extends XmlToken
{
    /**
     * Resolved by handle from the type system tied to this interface's class loader; every Factory
     * method passes it on, so each value it builds or parses carries this schema type.
     */
    public static final SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(STAnimOneStr.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("stanimonestrce05type");
    /**
     * Looked up in Enum.table, so these are shared instances, and a parsed value can be tested
     * against them with ==.
     */
    public static final Enum NONE = Enum.forString("none");
    public static final Enum ONE = Enum.forString("one");
    public static final Enum BRANCH = Enum.forString("branch");
    /**
     * These numbers are the same codes given to the table entries; for example BRANCH.intValue()
     * is 3, equal to INT_BRANCH, so a switch on intValue() can use these names.
     */
    public static final int INT_NONE = 1;
    public static final int INT_ONE = 2;
    public static final int INT_BRANCH = 3;

    /**
     * The result is one of the table's instances, so casting it to STAnimOneStr.Enum and comparing
     * it with the constants above works.
     */
    public StringEnumAbstractBase enumValue();

    public void set(StringEnumAbstractBase val);

    /**
     * Static entry points only; each source kind comes as a pair of overloads, one taking
     * XmlOptions and one that passes null for defaults.
     */
    public static final class Factory
    {
        public static STAnimOneStr newValue(Object obj)
        {
            // Goes through the schema type directly to turn obj into a value, instead of through
            // the context type loader.
            return (STAnimOneStr)type.newValue(obj);
        }

        public static STAnimOneStr newInstance()
        {
            return (STAnimOneStr)XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        public static STAnimOneStr newInstance(XmlOptions options)
        {
            return (STAnimOneStr)XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        public static STAnimOneStr parse(String s) throws XmlException
        {
            return (STAnimOneStr)XmlBeans.getContextTypeLoader().parse(s, type, null);
        }

        public static STAnimOneStr parse(String s, XmlOptions options) throws XmlException
        {
            return (STAnimOneStr)XmlBeans.getContextTypeLoader().parse(s, type, options);
        }

        public static STAnimOneStr parse(File file) throws XmlException, IOException
        {
            return (STAnimOneStr)XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static STAnimOneStr parse(File file, XmlOptions options)
            throws XmlException, IOException
        {
            return (STAnimOneStr)XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        public static STAnimOneStr parse(URL u) throws XmlException, IOException
        {
            return (STAnimOneStr)XmlBeans.getContextTypeLoader().parse(u, type, null);
        }

        public static STAnimOneStr parse(URL u, XmlOptions options)
            throws XmlException, IOException
        {
            return (STAnimOneStr)XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        public static STAnimOneStr parse(InputStream is) throws XmlException, IOException
        {
            return (STAnimOneStr)XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        public static STAnimOneStr parse(InputStream is, XmlOptions options)
            throws XmlException, IOException
        {
            return (STAnimOneStr)XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        public static STAnimOneStr parse(Reader r) throws XmlException, IOException
        {
            return (STAnimOneStr)XmlBeans.getContextTypeLoader().parse(r, type, null);
        }

        public static STAnimOneStr parse(Reader r, XmlOptions options)
            throws XmlException, IOException
        {
            return (STAnimOneStr)XmlBeans.getContextTypeLoader().parse(r, type, options);
        }

        public static STAnimOneStr parse(XMLStreamReader sr) throws XmlException
        {
            return (STAnimOneStr)XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }

        public static STAnimOneStr parse(XMLStreamReader sr, XmlOptions options)
            throws XmlException
        {
            return (STAnimOneStr)XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }

        public static STAnimOneStr parse(Node node) throws XmlException
        {
            return (STAnimOneStr)XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static STAnimOneStr parse(Node node, XmlOptions options)
            throws XmlException
        {
            return (STAnimOneStr)XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * Older XMLInputStream entry points, following the same pattern as the other overloads.
         */
        @Deprecated
        public static STAnimOneStr parse(XMLInputStream xis) throws XmlException, XMLStreamException
        {
            return (STAnimOneStr)XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        @Deprecated
        public static STAnimOneStr parse(XMLInputStream xis, XmlOptions options)
            throws XmlException, XMLStreamException
        {
            return (STAnimOneStr)XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
            throws XmlException, XMLStreamException
        {
            // Returns a stream that checks each event against this schema type while it is
            // consumed.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
            throws XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
        }

        private Factory()
        {
        }
    }

    public static final class Enum extends StringEnumAbstractBase
    {
        static final int INT_NONE = 1;
        static final int INT_ONE = 2;
        static final int INT_BRANCH = 3;
        /**
         * Maps both ways between text and code: forString("one") and forInt(2) give the same
         * entry, and forInt(1) gives none.
         */
        public static final StringEnumAbstractBase.Table table = new StringEnumAbstractBase.Table(new Enum[] {
            new Enum("none", 1),
            new Enum("one", 2),
            new Enum("branch", 3),
        });
        private static final long serialVersionUID = 1L;

        public static Enum forString(String s)
        {
            return (Enum)table.forString(s);
        }

        public static Enum forInt(int i)
        {
            return (Enum)table.forInt(i);
        }

        /**
         * Kept private so that no instances beyond the three in the table can exist, which is what
         * keeps identity checks valid.
         */
        private Enum(String s, int i)
        {
            super(s, i);
        }

        /**
         * Replaces a freshly deserialized object with the table entry of the same code; for
         * example one read back with code 2 resolves through forInt(2) to ONE.
         */
        private Object readResolve()
        {
            return forInt(intValue());
        }
    }
}
