/*
 * Declares the typed XML view of a document whose root is a single legacyDrawing element in the
 * DrawingML compatibility namespace, with a CTCompat value as its content. The static type field
 * resolves the schema type once, and every Factory method passes that type to the XmlBeans context
 * type loader. The loader then either builds an empty document or parses one from a string, file,
 * URL, byte stream, character reader, StAX reader or DOM node. Options are forwarded unchanged,
 * and the one-argument forms pass null. Callers then read or replace the root content through
 * getLegacyDrawing, setLegacyDrawing or addNewLegacyDrawing.
 */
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
import org.w3c.dom.Node;

/**
 * A document containing one legacyDrawing(@http://schemas.openxmlformats.org/drawingml/2006/compatibility) element.
 *
 * This is a complex type.
 */
public interface LegacyDrawingDocument extends XmlObject
{
    /**
     * Resolved once, when the interface is initialized, by looking up the handle in the type
     * system found through this interface's class loader. Every Factory method passes this same
     * instance, so every object it creates or parses is bound to this schema type.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
        LegacyDrawingDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle(
            "legacydrawingf7d7doctype");

    /**
     * Gets the "legacyDrawing" element
     */
    public CTCompat getLegacyDrawing();

    /**
     * Sets the "legacyDrawing" element
     */
    public void setLegacyDrawing(CTCompat legacyDrawing);

    /**
     * Appends and returns a new empty "legacyDrawing" element
     */
    public CTCompat addNewLegacyDrawing();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public final class Factory
    {
        /**
         * The new document has no legacyDrawing child yet, so getLegacyDrawing returns null until
         * addNewLegacyDrawing or setLegacyDrawing is called.
         */
        public static LegacyDrawingDocument newInstance()
        {
            return (LegacyDrawingDocument) XmlBeans.getContextTypeLoader().newInstance(LegacyDrawingDocument.type, null);
        }

        /**
         * The options go straight to the loader; passing null behaves like the no-argument form.
         */
        public static LegacyDrawingDocument newInstance(XmlOptions options)
        {
            return (LegacyDrawingDocument) XmlBeans.getContextTypeLoader().newInstance(LegacyDrawingDocument.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static LegacyDrawingDocument parse(String xmlAsString) throws XmlException
        {
            // The cast assumes the loader returns an object of LegacyDrawingDocument.type, since
            // that type is passed in; text the loader cannot parse as this type surfaces as
            // XmlException.
            return (LegacyDrawingDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, LegacyDrawingDocument.type, null);
        }

        /**
         * Same as the string form, with the caller's options forwarded to the parse.
         */
        public static LegacyDrawingDocument parse(String xmlAsString, XmlOptions options) throws XmlException
        {
            return (LegacyDrawingDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, LegacyDrawingDocument.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static LegacyDrawingDocument parse(File file) throws XmlException, IOException
        {
            // The loader opens and reads the file itself; a read failure surfaces as IOException
            // and bad content as XmlException.
            return (LegacyDrawingDocument) XmlBeans.getContextTypeLoader().parse(file, LegacyDrawingDocument.type, null);
        }

        public static LegacyDrawingDocument parse(File file, XmlOptions options) throws XmlException, IOException
        {
            // Same as the file form, with the caller's options forwarded.
            return (LegacyDrawingDocument) XmlBeans.getContextTypeLoader().parse(file, LegacyDrawingDocument.type, options);
        }

        /**
         * @param u the URL from which to load an xml document
         */
        public static LegacyDrawingDocument parse(URL u) throws XmlException, IOException
        {
            // The loader fetches the content from the URL, so network or access failures surface
            // as IOException.
            return (LegacyDrawingDocument) XmlBeans.getContextTypeLoader().parse(u, LegacyDrawingDocument.type, null);
        }

        public static LegacyDrawingDocument parse(URL u, XmlOptions options) throws XmlException, IOException
        {
            // Same as the URL form, with the caller's options forwarded.
            return (LegacyDrawingDocument) XmlBeans.getContextTypeLoader().parse(u, LegacyDrawingDocument.type, options);
        }

        /**
         * @param is the InputStream from which to load an xml document
         */
        public static LegacyDrawingDocument parse(InputStream is) throws XmlException, IOException
        {
            // The bytes are read from the stream the caller supplies, and the loader works out the
            // character encoding.
            return (LegacyDrawingDocument) XmlBeans.getContextTypeLoader().parse(is, LegacyDrawingDocument.type, null);
        }

        public static LegacyDrawingDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException
        {
            // Same as the stream form, with the caller's options forwarded.
            return (LegacyDrawingDocument) XmlBeans.getContextTypeLoader().parse(is, LegacyDrawingDocument.type, options);
        }

        /**
         * @param r the Reader from which to load an xml document
         */
        public static LegacyDrawingDocument parse(Reader r) throws XmlException, IOException
        {
            // Characters are read from the caller's reader, so decoding has already happened
            // before the loader sees them.
            return (LegacyDrawingDocument) XmlBeans.getContextTypeLoader().parse(r, LegacyDrawingDocument.type, null);
        }

        public static LegacyDrawingDocument parse(Reader r, XmlOptions options) throws XmlException, IOException
        {
            // Same as the reader form, with the caller's options forwarded.
            return (LegacyDrawingDocument) XmlBeans.getContextTypeLoader().parse(r, LegacyDrawingDocument.type, options);
        }

        /**
         * @param sr an XMLStreamReader from which to load an xml document
         */
        public static LegacyDrawingDocument parse(XMLStreamReader sr) throws XmlException
        {
            // Reading begins wherever the StAX reader currently stands, and only XmlException is
            // declared for this source.
            return (LegacyDrawingDocument) XmlBeans.getContextTypeLoader().parse(sr, LegacyDrawingDocument.type, null);
        }

        public static LegacyDrawingDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException
        {
            // Same as the StAX form, with the caller's options forwarded.
            return (LegacyDrawingDocument) XmlBeans.getContextTypeLoader().parse(sr, LegacyDrawingDocument.type, options);
        }

        public static LegacyDrawingDocument parse(Node node) throws XmlException
        {
            // The DOM node is read as the source, so its content must already form a legacyDrawing
            // document.
            return (LegacyDrawingDocument) XmlBeans.getContextTypeLoader().parse(node, LegacyDrawingDocument.type, null);
        }

        public static LegacyDrawingDocument parse(Node node, XmlOptions options) throws XmlException
        {
            // Same as the DOM form, with the caller's options forwarded.
            return (LegacyDrawingDocument) XmlBeans.getContextTypeLoader().parse(node, LegacyDrawingDocument.type, options);
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static LegacyDrawingDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException
        {
            // The older XMLInputStream source can also fail with its own XMLStreamException, in
            // addition to XmlException.
            return (LegacyDrawingDocument) XmlBeans.getContextTypeLoader().parse(xis, LegacyDrawingDocument.type, null);
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static LegacyDrawingDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException
        {
            // Same as the older stream form, with the caller's options forwarded.
            return (LegacyDrawingDocument) XmlBeans.getContextTypeLoader().parse(xis, LegacyDrawingDocument.type, options);
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException
        {
            // Returns a wrapping stream whose events are checked against this schema type as they
            // are read, rather than a parsed document.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, LegacyDrawingDocument.type, null);
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException
        {
            // Same as the validating wrapper above, with the caller's options forwarded.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, LegacyDrawingDocument.type, options);
        }

        /**
         * The private constructor means Factory is used only through its static methods.
         */
        private Factory()
        {
        } // No instance of this class allowed
    }
}
