/*
 * Exposes a schema simple type built on XML Schema unsignedByte, so its values are whole numbers
 * from 0 to 255; 255 fits that base range, while 256 or -1 does not. The SchemaType is resolved
 * once by handle. Each Factory method forwards to XmlBeans with that handle and either the
 * caller's XmlOptions or null for defaults. Results are cast back to this interface, so callers
 * get typed values from objects, text, files, URLs, streams, readers, DOM nodes or the older
 * event-stream API.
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
 * Extending XmlUnsignedByte gives instances the base type's value accessors. The type constant is
 * fixed when the interface is initialized, from the type system tied to this interface's class
 * loader.
 */
public interface STPeriod extends XmlUnsignedByte {
    /**
     * The SchemaType which is represented by this class.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(STPeriod.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("stperiod970btype");

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    final class Factory {
        /**
         * Goes through the schema type rather than the context loader to turn a Java object into a
         * value; a number such as 12 lies inside the 0 to 255 base range.
         */
        public static STPeriod newValue(Object v) { return (STPeriod) STPeriod.type.newValue(v); }

        /**
         * An empty instance from the current thread's context type loader, with null options so
         * the defaults apply.
         */
        public static STPeriod newInstance() { return (STPeriod) XmlBeans.getContextTypeLoader().newInstance(STPeriod.type, null); }

        public static STPeriod newInstance(XmlOptions options) { return (STPeriod) XmlBeans.getContextTypeLoader().newInstance(STPeriod.type, options); }

        /** @param xmlAsString the string value to parse */
        public static STPeriod parse(String xmlAsString) throws XmlException {return (STPeriod) XmlBeans.getContextTypeLoader().parse(xmlAsString, STPeriod.type, null);}

        /** @param xmlAsString the string value to parse */
        public static STPeriod parse(String xmlAsString, XmlOptions options) throws XmlException {return (STPeriod) XmlBeans.getContextTypeLoader().parse(xmlAsString, STPeriod.type, options);}

        /** @param file the file from which to load an xml document */
        public static STPeriod parse(File file) throws XmlException, IOException {
            // The loader reads the file itself: IOException covers reading it, and XmlException
            // covers content that will not parse.
            return (STPeriod) XmlBeans.getContextTypeLoader().parse(file, STPeriod.type, null);
        }

        /** @param file the file from which to load an xml document */
        public static STPeriod parse(File file, XmlOptions options) throws XmlException, IOException {
            return (STPeriod) XmlBeans.getContextTypeLoader().parse(file, STPeriod.type, options);
        }

        /**
         * The loader fetches the URL's content itself, so any failure to reach or read it surfaces
         * as IOException.
         */
        public static STPeriod parse(URL u) throws XmlException, IOException {return (STPeriod) XmlBeans.getContextTypeLoader().parse(u, STPeriod.type, null);}

        public static STPeriod parse(URL u, XmlOptions options) throws XmlException, IOException {return (STPeriod) XmlBeans.getContextTypeLoader().parse(u, STPeriod.type, options);}

        public static STPeriod parse(InputStream is) throws XmlException, IOException {return (STPeriod) XmlBeans.getContextTypeLoader().parse(is, STPeriod.type, null);}

        public static STPeriod parse(InputStream is, XmlOptions options) throws XmlException, IOException {return (STPeriod) XmlBeans.getContextTypeLoader().parse(is, STPeriod.type, options);}

        /**
         * A Reader supplies characters that are already decoded, so the parser does not decode
         * bytes here.
         */
        public static STPeriod parse(Reader r) throws XmlException, IOException {return (STPeriod) XmlBeans.getContextTypeLoader().parse(r, STPeriod.type, null);}

        public static STPeriod parse(Reader r, XmlOptions options) throws XmlException, IOException {return (STPeriod) XmlBeans.getContextTypeLoader().parse(r, STPeriod.type, options);}

        /**
         * Parse problems are reported as XmlException here. The Node, String and stream forms
         * declare it too.
         */
        public static STPeriod parse(XMLStreamReader sr) throws XmlException {return (STPeriod) XmlBeans.getContextTypeLoader().parse(sr, STPeriod.type, null);}

        /**
         * Options form of the stream-reader parse; the caller's options replace the null that the
         * one-argument form passes.
         */
        public static STPeriod parse(XMLStreamReader sr, XmlOptions options) throws XmlException {return (STPeriod) XmlBeans.getContextTypeLoader().parse(sr, STPeriod.type, options);}

        /**
         * Works from a DOM node already in memory instead of reading text.
         */
        public static STPeriod parse(Node node) throws XmlException {return (STPeriod) XmlBeans.getContextTypeLoader().parse(node, STPeriod.type, null);}

        public static STPeriod parse(Node node, XmlOptions options) throws XmlException {return (STPeriod) XmlBeans.getContextTypeLoader().parse(node, STPeriod.type, options);}

        @Deprecated
        public static STPeriod parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Older event-stream form; the XMLStreamException it declares is the XmlBeans stream
            // exception, not the javax.xml.stream one.
            return (STPeriod) XmlBeans.getContextTypeLoader().parse(xis, STPeriod.type, null);
        }

        @Deprecated
        public static STPeriod parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (STPeriod) XmlBeans.getContextTypeLoader().parse(xis, STPeriod.type, options);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Returns the loader's wrapping stream around xis instead of a parsed value; this type
            // and default options go to the loader for checking.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, STPeriod.type, null);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            // Same validating wrapper, with the caller's options passed through.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, STPeriod.type, options);
        }

        private Factory() { } // No instance of this class allowed
    }
}
