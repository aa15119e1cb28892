package org.openxmlformats.schemas.drawingml.x2006.compatibility;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XMLStreamValidationException;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.openxmlformats.schemas.drawingml.x2006.main.STShapeID;
import org.w3c.dom.Node;

/**
 * An XML ctCompat(@http://schemas.openxmlformats.org/drawingml/2006/compatibility).
 *
 * This is a complex type.
 */
public interface CTCompat extends XmlObject
{
    /**
     * The type handle is resolved once, when the interface is first loaded, through this
     * interface's own class loader. The schema type system named here must therefore be visible to
     * that loader. Every factory method below passes this handle, so results are checked and cast
     * as ctCompat.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
        CTCompat.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle(
            "ctcompat47cctype");

    /**
     * Gets the "spid" attribute
     */
    public String getSpid();

    /**
     * Gets (as xml) the "spid" attribute
     */
    public STShapeID xgetSpid();

    /**
     * Sets the "spid" attribute
     */
    public void setSpid(String spid);

    /**
     * Sets (as xml) the "spid" attribute
     */
    public void xsetSpid(STShapeID spid);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public final class Factory
    {
        /**
         * Returns a new empty instance with no spid attribute. A null options argument means
         * default settings.
         */
        public static CTCompat newInstance()
        {
            return (CTCompat) XmlBeans.getContextTypeLoader().newInstance(CTCompat.type, null);
        }

        public static CTCompat newInstance(XmlOptions options)
        {
            return (CTCompat) XmlBeans.getContextTypeLoader().newInstance(CTCompat.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static CTCompat parse(String xmlAsString) throws XmlException
        {
            // The loader parses the input against CTCompat.type, so the cast below relies on the
            // result being of that type.
            return (CTCompat) XmlBeans.getContextTypeLoader().parse(xmlAsString, CTCompat.type, null);
        }

        public static CTCompat parse(String xmlAsString, XmlOptions options) throws XmlException
        {
            return (CTCompat) XmlBeans.getContextTypeLoader().parse(xmlAsString, CTCompat.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static CTCompat parse(File file) throws XmlException, IOException
        {
            // The File and URL variants also read from disk or network, so they can fail with
            // IOException as well as on bad XML.
            return (CTCompat) XmlBeans.getContextTypeLoader().parse(file, CTCompat.type, null);
        }

        public static CTCompat parse(File file, XmlOptions options) throws XmlException, IOException
        {
            return (CTCompat) XmlBeans.getContextTypeLoader().parse(file, CTCompat.type, options);
        }

        /**
         * @param u the URL from which to load an xml document
         */
        public static CTCompat parse(URL u) throws XmlException, IOException
        {
            // The URL is opened and read by the loader; the caller supplies only the location.
            return (CTCompat) XmlBeans.getContextTypeLoader().parse(u, CTCompat.type, null);
        }

        public static CTCompat parse(URL u, XmlOptions options) throws XmlException, IOException
        {
            return (CTCompat) XmlBeans.getContextTypeLoader().parse(u, CTCompat.type, options);
        }

        /**
         * @param is the InputStream from which to load an xml document
         */
        public static CTCompat parse(InputStream is) throws XmlException, IOException
        {
            // The caller opens the stream and must close it.
            return (CTCompat) XmlBeans.getContextTypeLoader().parse(is, CTCompat.type, null);
        }

        public static CTCompat parse(InputStream is, XmlOptions options) throws XmlException, IOException
        {
            return (CTCompat) XmlBeans.getContextTypeLoader().parse(is, CTCompat.type, options);
        }

        /**
         * @param r the Reader from which to load an xml document
         */
        public static CTCompat parse(Reader r) throws XmlException, IOException
        {
            return (CTCompat) XmlBeans.getContextTypeLoader().parse(r, CTCompat.type, null);
        }

        public static CTCompat parse(Reader r, XmlOptions options) throws XmlException, IOException
        {
            return (CTCompat) XmlBeans.getContextTypeLoader().parse(r, CTCompat.type, options);
        }

        /**
         * @param sr an XMLStreamReader from which to load an xml document
         */
        public static CTCompat parse(XMLStreamReader sr) throws XmlException
        {
            // The XMLStreamReader variants declare XmlException; the reader's position when
            // parsing starts decides what is read.
            return (CTCompat) XmlBeans.getContextTypeLoader().parse(sr, CTCompat.type, null);
        }

        public static CTCompat parse(XMLStreamReader sr, XmlOptions options) throws XmlException
        {
            return (CTCompat) XmlBeans.getContextTypeLoader().parse(sr, CTCompat.type, options);
        }

        /**
         * The DOM variant reads from the given node; options, when given, apply as for the other
         * overloads.
         */
        public static CTCompat parse(Node node) throws XmlException
        {
            return (CTCompat) XmlBeans.getContextTypeLoader().parse(node, CTCompat.type, null);
        }

        public static CTCompat parse(Node node, XmlOptions options) throws XmlException
        {
            return (CTCompat) XmlBeans.getContextTypeLoader().parse(node, CTCompat.type, options);
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static CTCompat parse(XMLInputStream xis) throws XmlException, XMLStreamException
        {
            // The XMLInputStream API is deprecated; the XMLStreamReader overloads take the same
            // type and options.
            return (CTCompat) XmlBeans.getContextTypeLoader().parse(xis, CTCompat.type, null);
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static CTCompat parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException
        {
            return (CTCompat) XmlBeans.getContextTypeLoader().parse(xis, CTCompat.type, options);
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XMLStreamValidationException, XmlException, XMLStreamException
        {
            // Wraps the stream so its events are checked against CTCompat.type as they are read;
            // errors are declared as XMLStreamValidationException.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, CTCompat.type, null);
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XMLStreamValidationException, XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, CTCompat.type, options);
        }

        /**
         * The private constructor keeps Factory a holder of static methods only.
         */
        private Factory()
        {
        } // No instance of this class allowed
    }
}
