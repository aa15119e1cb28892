/*
 * Gives Java code a typed handle on a schema simple type built on XML Schema byte, so its values
 * are whole numbers from -128 to 127; 127 fits that base range, while 128 does not. The interface
 * resolves its SchemaType once, and the nested Factory turns Java objects, text, files, URLs, byte
 * and character streams, DOM nodes and older event streams into instances of that type. Each
 * Factory method passes the shared handle and either the caller's XmlOptions or null to XmlBeans,
 * then casts the result back to this interface.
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
import org.apache.xmlbeans.XmlByte;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * The type constant below is looked up by handle in the type system registered for this
 * interface's own class loader. Interface constants are set once, when the interface is
 * initialized, so every Factory call shares one SchemaType.
 */
public interface STOverlap extends XmlByte {
    /**
     * The SchemaType which is represented by this class.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(STOverlap.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("stoverlap7d4ftype");

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    final class Factory {
        /**
         * Unlike the rest of the Factory, this builds the value through the schema type itself
         * rather than through the context type loader, and the cast expects that type to produce
         * an instance of this interface.
         */
        public static STOverlap newValue(Object v) { return (STOverlap) STOverlap.type.newValue(v); }

        /**
         * Creates an empty instance through the type loader for the current thread's context class
         * loader; passing null options means the defaults apply.
         */
        public static STOverlap newInstance() { return (STOverlap) XmlBeans.getContextTypeLoader().newInstance(STOverlap.type, null); }

        /**
         * The caller's options are passed on as given, so passing null here behaves like the
         * no-argument form.
         */
        public static STOverlap newInstance(XmlOptions options) { return (STOverlap) XmlBeans.getContextTypeLoader().newInstance(STOverlap.type, options); }

        /** @param xmlAsString the string value to parse */
        public static STOverlap parse(String xmlAsString) throws XmlException {return (STOverlap) XmlBeans.getContextTypeLoader().parse(xmlAsString, STOverlap.type, null);}

        /** @param xmlAsString the string value to parse */
        public static STOverlap parse(String xmlAsString, XmlOptions options) throws XmlException {return (STOverlap) XmlBeans.getContextTypeLoader().parse(xmlAsString, STOverlap.type, options);}

        /** @param file the file from which to load an xml document */
        public static STOverlap parse(File file) throws XmlException, IOException {
            // The loader opens and reads the file itself: IOException reports trouble reading it,
            // and XmlException reports content it cannot parse.
            return (STOverlap) XmlBeans.getContextTypeLoader().parse(file, STOverlap.type, null);
        }

        /** @param file the file from which to load an xml document */
        public static STOverlap parse(File file, XmlOptions options) throws XmlException, IOException {
            return (STOverlap) XmlBeans.getContextTypeLoader().parse(file, STOverlap.type, options);
        }

        /**
         * The loader fetches the resource at the URL itself, so failures to reach or read it
         * arrive as IOException.
         */
        public static STOverlap parse(URL u) throws XmlException, IOException {return (STOverlap) XmlBeans.getContextTypeLoader().parse(u, STOverlap.type, null);}

        public static STOverlap parse(URL u, XmlOptions options) throws XmlException, IOException {return (STOverlap) XmlBeans.getContextTypeLoader().parse(u, STOverlap.type, options);}

        public static STOverlap parse(InputStream is) throws XmlException, IOException {return (STOverlap) XmlBeans.getContextTypeLoader().parse(is, STOverlap.type, null);}

        public static STOverlap parse(InputStream is, XmlOptions options) throws XmlException, IOException {return (STOverlap) XmlBeans.getContextTypeLoader().parse(is, STOverlap.type, options);}

        public static STOverlap parse(Reader r) throws XmlException, IOException {return (STOverlap) XmlBeans.getContextTypeLoader().parse(r, STOverlap.type, null);}

        public static STOverlap parse(Reader r, XmlOptions options) throws XmlException, IOException {return (STOverlap) XmlBeans.getContextTypeLoader().parse(r, STOverlap.type, options);}

        /**
         * Parse problems surface as XmlException on the stream-reader forms. The String,
         * InputStream and Reader forms declare it too.
         */
        public static STOverlap parse(XMLStreamReader sr) throws XmlException {return (STOverlap) XmlBeans.getContextTypeLoader().parse(sr, STOverlap.type, null);}

        public static STOverlap parse(XMLStreamReader sr, XmlOptions options) throws XmlException {return (STOverlap) XmlBeans.getContextTypeLoader().parse(sr, STOverlap.type, options);}

        /**
         * Parses a DOM node that is already in memory, so no text or stream is read.
         */
        public static STOverlap parse(Node node) throws XmlException {return (STOverlap) XmlBeans.getContextTypeLoader().parse(node, STOverlap.type, null);}

        public static STOverlap parse(Node node, XmlOptions options) throws XmlException {return (STOverlap) XmlBeans.getContextTypeLoader().parse(node, STOverlap.type, options);}

        @Deprecated
        public static STOverlap parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Older event-stream form; its XMLStreamException is the XmlBeans stream exception,
            // not the javax.xml.stream one behind XMLStreamReader.
            return (STOverlap) XmlBeans.getContextTypeLoader().parse(xis, STOverlap.type, null);
        }

        @Deprecated
        public static STOverlap parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (STOverlap) XmlBeans.getContextTypeLoader().parse(xis, STOverlap.type, options);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Returns the loader's wrapping stream rather than a parsed value, with this schema
            // type and default options handed over for checking events.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, STOverlap.type, null);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            // Options form of the validating wrapper, with the same exceptions as the plain form.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, STOverlap.type, options);
        }

        private Factory() { } // No instance of this class allowed
    }
}
