/*
 * Represents an XML token that may hold only one of three strings: none, lvl or ctr. The static
 * type field binds the interface to its schema type. Factory creates or parses instances by
 * handing that type to a type loader, so each result is typed as STAnimLvlStr. Enum keeps the
 * three allowed values, each paired with an int code from 1 to 3, in one shared table. The NONE,
 * LVL and CTR constants are looked up from that table, so they are the very objects the table
 * returns.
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

public interface STAnimLvlStr extends XmlToken
{
    /**
     * Found by handle in the type system registered for this interface's class loader; newValue
     * and every other Factory method pass this object along, so all created or parsed values carry
     * this schema type.
     */
    public static final SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(STAnimLvlStr.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("stanimlvlstr21c1type");
    /**
     * Each lookup returns the shared table entry rather than a new object, so a value read from a
     * document can be compared with these constants by identity.
     */
    public static final Enum NONE = Enum.forString("none");
    public static final Enum LVL = Enum.forString("lvl");
    public static final Enum CTR = Enum.forString("ctr");
    /**
     * These codes equal the ones given in Enum.table, so a switch on enumValue().intValue() can
     * use them; for example LVL.intValue() is 2, which is INT_LVL.
     */
    public static final int INT_NONE = 1;
    public static final int INT_LVL = 2;
    public static final int INT_CTR = 3;

    /**
     * The returned object comes from Enum.table, so it can be cast to STAnimLvlStr.Enum and
     * matched against NONE, LVL or CTR.
     */
    public StringEnumAbstractBase enumValue();

    public void set(StringEnumAbstractBase val);

    /**
     * Holds only static methods, and its private constructor blocks instances; each source type
     * has one overload without options and one with XmlOptions.
     */
    public static final class Factory
    {
        public static STAnimLvlStr newValue(Object obj)
        {
            // Converts obj through the schema type itself rather than through the context type
            // loader.
            return (STAnimLvlStr)type.newValue(obj);
        }

        public static STAnimLvlStr newInstance()
        {
            // Passing null options means the loader's default settings apply.
            return (STAnimLvlStr)XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        public static STAnimLvlStr newInstance(XmlOptions options)
        {
            return (STAnimLvlStr)XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        public static STAnimLvlStr parse(String s) throws XmlException
        {
            return (STAnimLvlStr)XmlBeans.getContextTypeLoader().parse(s, type, null);
        }

        public static STAnimLvlStr parse(String s, XmlOptions options)
            throws XmlException
        {
            return (STAnimLvlStr)XmlBeans.getContextTypeLoader().parse(s, type, options);
        }

        public static STAnimLvlStr parse(File file) throws XmlException, IOException
        {
            return (STAnimLvlStr)XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static STAnimLvlStr parse(File file, XmlOptions options)
            throws XmlException, IOException
        {
            return (STAnimLvlStr)XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        public static STAnimLvlStr parse(URL u) throws XmlException, IOException
        {
            return (STAnimLvlStr)XmlBeans.getContextTypeLoader().parse(u, type, null);
        }

        public static STAnimLvlStr parse(URL u, XmlOptions options)
            throws XmlException, IOException
        {
            return (STAnimLvlStr)XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        public static STAnimLvlStr parse(InputStream is) throws XmlException, IOException
        {
            return (STAnimLvlStr)XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        public static STAnimLvlStr parse(InputStream is, XmlOptions options)
            throws XmlException, IOException
        {
            return (STAnimLvlStr)XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        public static STAnimLvlStr parse(Reader r) throws XmlException, IOException
        {
            return (STAnimLvlStr)XmlBeans.getContextTypeLoader().parse(r, type, null);
        }

        public static STAnimLvlStr parse(Reader r, XmlOptions options)
            throws XmlException, IOException
        {
            return (STAnimLvlStr)XmlBeans.getContextTypeLoader().parse(r, type, options);
        }

        public static STAnimLvlStr parse(XMLStreamReader sr) throws XmlException
        {
            return (STAnimLvlStr)XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }

        public static STAnimLvlStr parse(XMLStreamReader sr, XmlOptions options)
            throws XmlException
        {
            return (STAnimLvlStr)XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }

        public static STAnimLvlStr parse(Node node) throws XmlException
        {
            return (STAnimLvlStr)XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static STAnimLvlStr parse(Node node, XmlOptions options)
            throws XmlException
        {
            return (STAnimLvlStr)XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * Kept for the older XMLInputStream API, with the same null-options convention as the
         * overloads above.
         */
        @Deprecated
        public static STAnimLvlStr parse(XMLInputStream xis) throws XmlException, XMLStreamException
        {
            return (STAnimLvlStr)XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        @Deprecated
        public static STAnimLvlStr parse(XMLInputStream xis, XmlOptions options)
            throws XmlException, XMLStreamException
        {
            return (STAnimLvlStr)XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
            throws XmlException, XMLStreamException
        {
            // Wraps the given stream so that its events are checked against this schema type as
            // they are read.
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
        static final int INT_LVL = 2;
        static final int INT_CTR = 3;
        /**
         * One table serves both lookups: forString("lvl") and forInt(2) both return the second
         * entry, while forInt(3) returns the ctr entry.
         */
        public static final StringEnumAbstractBase.Table table = new StringEnumAbstractBase.Table(new Enum[] {
            new Enum("none", 1),
            new Enum("lvl", 2),
            new Enum("ctr", 3),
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
         * Being private, this constructor leaves the three table entries as the only instances,
         * which is what makes identity comparison sound.
         */
        private Enum(String s, int i)
        {
            super(s, i);
        }

        /**
         * Deserialization builds a new object, so it is swapped for the table entry with the same
         * code; for example a deserialized ctr carries code 3, and forInt(3) returns CTR.
         */
        private Object readResolve()
        {
            return forInt(intValue());
        }
    }
}
