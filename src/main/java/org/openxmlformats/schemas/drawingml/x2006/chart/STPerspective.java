/*
 * Binds a schema simple type based on XML Schema unsignedByte to a Java interface, so any value
 * lies between 0 and 255 inclusive; both ends, 0 and 255, are valid for the base type. One
 * SchemaType handle is resolved when the interface is initialized, and the nested Factory is the
 * entry point for making instances. Every Factory method forwards to XmlBeans with that handle and
 * either caller options or null for defaults, then narrows the returned object to this interface
 * by a cast.
 */
package org.openxmlformats.schemas.drawingml.x2006.chart;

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
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlUnsignedByte;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * Values inherit unsignedByte behaviour from XmlUnsignedByte. The type constant is looked up by
 * handle in the type system registered for this interface's class loader, so it does not depend on
 * the thread running the code.
 */
public interface STPerspective extends XmlUnsignedByte {
    /**
     * The SchemaType which is represented by this class.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(STPerspective.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("stperspectivef53atype");

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    final class Factory {
        /**
         * The only method that asks the schema type directly instead of the context loader; it
         * converts a Java object, such as the number 30, which lies in the 0 to 255 base range.
         */
        public static STPerspective newValue(Object v) { return (STPerspective) STPerspective.type.newValue(v); }

        /**
         * Empty instance from the type loader for the current thread's context class loader; null
         * options select the defaults.
         */
        public static STPerspective newInstance() { return (STPerspective) XmlBeans.getContextTypeLoader().newInstance(STPerspective.type, null); }

        /**
         * Like the no-argument form, but with the caller's options handed to the loader unchanged.
         */
        public static STPerspective newInstance(XmlOptions options) { return (STPerspective) XmlBeans.getContextTypeLoader().newInstance(STPerspective.type, options); }

        /** @param xmlAsString the string value to parse */
        public static STPerspective parse(String xmlAsString) throws XmlException {return (STPerspective) XmlBeans.getContextTypeLoader().parse(xmlAsString, STPerspective.type, null);}

        /** @param xmlAsString the string value to parse */
        public static STPerspective parse(String xmlAsString, XmlOptions options) throws XmlException {return (STPerspective) XmlBeans.getContextTypeLoader().parse(xmlAsString, STPerspective.type, options);}

        /** @param file the file from which to load an xml document */
        public static STPerspective parse(File file) throws XmlException, IOException {
            // The loader opens the file itself: read failures surface as IOException and
            // unparsable content as XmlException.
            return (STPerspective) XmlBeans.getContextTypeLoader().parse(file, STPerspective.type, null);
        }

        /** @param file the file from which to load an xml document */
        public static STPerspective parse(File file, XmlOptions options) throws XmlException, IOException {
            return (STPerspective) XmlBeans.getContextTypeLoader().parse(file, STPerspective.type, options);
        }

        /**
         * The loader retrieves the URL's content itself, so failures to reach or read it surface
         * as IOException.
         */
        public static STPerspective parse(URL u) throws XmlException, IOException {return (STPerspective) XmlBeans.getContextTypeLoader().parse(u, STPerspective.type, null);}

        public static STPerspective parse(URL u, XmlOptions options) throws XmlException, IOException {return (STPerspective) XmlBeans.getContextTypeLoader().parse(u, STPerspective.type, options);}

        /**
         * Raw bytes are handed to the loader, which decodes them while parsing; a Reader, in the
         * next pair, arrives already decoded.
         */
        public static STPerspective parse(InputStream is) throws XmlException, IOException {return (STPerspective) XmlBeans.getContextTypeLoader().parse(is, STPerspective.type, null);}

        public static STPerspective parse(InputStream is, XmlOptions options) throws XmlException, IOException {return (STPerspective) XmlBeans.getContextTypeLoader().parse(is, STPerspective.type, options);}

        public static STPerspective parse(Reader r) throws XmlException, IOException {return (STPerspective) XmlBeans.getContextTypeLoader().parse(r, STPerspective.type, null);}

        public static STPerspective parse(Reader r, XmlOptions options) throws XmlException, IOException {return (STPerspective) XmlBeans.getContextTypeLoader().parse(r, STPerspective.type, options);}

        /**
         * Stream-reader forms report parse problems as XmlException. The Reader and InputStream
         * forms also declare IOException.
         */
        public static STPerspective parse(XMLStreamReader sr) throws XmlException {return (STPerspective) XmlBeans.getContextTypeLoader().parse(sr, STPerspective.type, null);}

        /**
         * Options form of the stream-reader parse; the one-argument form passes null instead.
         */
        public static STPerspective parse(XMLStreamReader sr, XmlOptions options) throws XmlException {return (STPerspective) XmlBeans.getContextTypeLoader().parse(sr, STPerspective.type, options);}

        /**
         * Parses a DOM node already held in memory, so nothing is read from a file or stream.
         */
        public static STPerspective parse(Node node) throws XmlException {return (STPerspective) XmlBeans.getContextTypeLoader().parse(node, STPerspective.type, null);}

        public static STPerspective parse(Node node, XmlOptions options) throws XmlException {return (STPerspective) XmlBeans.getContextTypeLoader().parse(node, STPerspective.type, options);}

        @Deprecated
        public static STPerspective parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Older event-stream form; XMLStreamException here is the XmlBeans stream exception
            // imported from its xml.stream package.
            return (STPerspective) XmlBeans.getContextTypeLoader().parse(xis, STPerspective.type, null);
        }

        @Deprecated
        public static STPerspective parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (STPerspective) XmlBeans.getContextTypeLoader().parse(xis, STPerspective.type, options);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Hands xis and this schema type to the loader and returns the wrapping stream it
            // builds, rather than a typed value.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, STPerspective.type, null);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            // Options form of the validating wrapper, declaring the same two exceptions as the
            // plain form.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, STPerspective.type, options);
        }

        private Factory() { } // No instance of this class allowed
    }
}
