/*
 * Binds one schema complex type to a Java interface and gives a static Factory for making or
 * reading instances of it. The interface declares no accessors of its own, only the resolved type
 * constant and the Factory. Each Factory method takes a source, which may be nothing, a string,
 * file, URL, byte stream, reader, StAX reader, DOM node or legacy XML stream. It hands that source
 * to the XmlBeans context type loader together with the type constant and an options value, then
 * casts the result. Every method depends on that one static type field, which is resolved once
 * when the interface is initialized.
 */
package org.openxmlformats.schemas.drawingml.x2006.main;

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
 * A XML complex type.
 */
public interface CTAlphaFloorEffect extends XmlObject
{
    /**
     * The type system is looked up by its compiled name through this interface's own class loader,
     * and the handle then picks this complex type out of it. Every Factory method passes this
     * constant to the loader, so changing the name or handle changes what all of them build and
     * parse.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(CTAlphaFloorEffect.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899")
            .resolveHandle("ctalphaflooreffectcedatype");
    
    /**
     * The methods come in pairs. The overload without options forwards null, which leaves the
     * loader on its defaults, and the other forwards the caller's options unchanged.
     */
    public static final class Factory
    {
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect newInstance()
        {
            // Creates a new, empty instance instead of reading input; the cast holds because the
            // loader is asked for exactly this type.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect) XmlBeans.getContextTypeLoader().newInstance( org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect.type, null );
        }

        public static org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect newInstance( XmlOptions options )
        {
            // Same empty instance, but created under the caller's options.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect) XmlBeans.getContextTypeLoader().newInstance( org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect.type, options );
        }

        public static org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect parse(String xmlAsString) throws XmlException
        {
            // The string is the XML text itself, not a path or URL; malformed text surfaces as
            // XmlException.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect) XmlBeans.getContextTypeLoader().parse( xmlAsString, org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect.type, null );
        }
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect parse(String xmlAsString, XmlOptions options) throws XmlException
        {
            // Same as the string overload, with the caller's options applied to the parse.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect) XmlBeans.getContextTypeLoader().parse( xmlAsString, org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect.type, options );
        }

        public static org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect parse(File file) throws XmlException, IOException
        {
            // The loader opens and reads the file itself, so read errors come out as IOException,
            // separate from parse errors.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect) XmlBeans.getContextTypeLoader().parse( file, org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect.type, null );
        }
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect parse(File file, XmlOptions options) throws XmlException, IOException
        {
            // File overload with caller options; the error split between IOException and
            // XmlException is the same.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect) XmlBeans.getContextTypeLoader().parse( file, org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect.type, options );
        }

        public static org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect parse(URL u) throws XmlException, IOException
        {
            // Content is fetched from the URL, so failures to reach or read it raise IOException
            // before any parsing happens.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect) XmlBeans.getContextTypeLoader().parse( u, org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect.type, null );
        }
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect parse(URL u, XmlOptions options) throws XmlException, IOException
        {
            // URL overload with caller options passed through to the loader.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect) XmlBeans.getContextTypeLoader().parse( u, org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect.type, options );
        }

        /**
         * Read failures come back as IOException, parse failures as XmlException. The caller keeps
         * ownership of the stream and closes it.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect parse(InputStream is) throws XmlException, IOException
        {
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect) XmlBeans.getContextTypeLoader().parse( is, org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect.type, null );
        }
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect parse(InputStream is, XmlOptions options) throws XmlException, IOException
        {
            // Same stream contract as the overload above, with the caller's options passed
            // through.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect) XmlBeans.getContextTypeLoader().parse( is, org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect.type, options );
        }

        public static org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect parse(Reader r) throws XmlException, IOException
        {
            // The Reader already yields characters, so no byte decoding happens in this overload.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect) XmlBeans.getContextTypeLoader().parse( r, org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect.type, null );
        }
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect parse(Reader r, XmlOptions options) throws XmlException, IOException
        {
            // Reader overload with caller options passed through.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect) XmlBeans.getContextTypeLoader().parse( r, org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect.type, options );
        }

        public static org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect parse(XMLStreamReader sr) throws XmlException
        {
            // Only XmlException is declared here, so problems from the StAX reader reach the
            // caller as that type.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect) XmlBeans.getContextTypeLoader().parse( sr, org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect.type, null );
        }
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect parse(XMLStreamReader sr, XmlOptions options) throws XmlException
        {
            // StAX overload with caller options; it declares the same single exception type.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect) XmlBeans.getContextTypeLoader().parse( sr, org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect.type, options );
        }

        public static org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect parse(Node node) throws XmlException
        {
            // The input is an already built DOM tree, so there is no I/O and only XmlException is
            // declared.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect) XmlBeans.getContextTypeLoader().parse( node, org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect.type, null );
        }
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect parse(Node node, XmlOptions options) throws XmlException
        {
            // DOM overload with caller options passed through.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect) XmlBeans.getContextTypeLoader().parse( node, org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect.type, options );
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect parse(XMLInputStream xis) throws XmlException, XMLStreamException
        {
            // Reads from the XMLBeans legacy stream API, so that package's XMLStreamException is
            // declared alongside XmlException.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect) XmlBeans.getContextTypeLoader().parse( xis, org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect.type, null );
        }
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException
        {
            // Legacy stream overload with caller options passed through.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect) XmlBeans.getContextTypeLoader().parse( xis, org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect.type, options );
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException
        {
          // Returns a stream rather than a typed object: the loader wraps xis so that it is
          // checked against this type as it is read.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect.type, null );
        }
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException
        {
          // Forwards the caller's options to that same validating wrapper.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaFloorEffect.type, options );
        }

        /**
         * Because the class is final and this constructor is private, Factory has no instances and
         * no subclasses, so its static methods are the only way in.
         */
        private Factory() { } // No instance of this class allowed
    }
}
