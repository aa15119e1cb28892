/*
 * Binds an XML schema type that extends xs:boolean to a Java interface, so that values read from
 * or written to XML are typed as DynamicGridEnabledType rather than plain XmlBoolean. The static
 * type field is resolved once, when the interface is first initialized, through a type system
 * looked up with the interface's own class loader. Each Factory method hands that SchemaType,
 * together with the caller's input and options, to the context type loader and casts what comes
 * back. Nothing is kept between calls, so the methods can be used in any order.
 */
package com.microsoft.schemas.office.visio.x2012.main;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XMLStreamValidationException;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * Reading and writing the boolean value, such as getBooleanValue and setBooleanValue, comes from
 * XmlBoolean. This interface adds only the type constant and the Factory holder.
 */
public interface DynamicGridEnabledType extends XmlBoolean {
    /**
     * The type system is found through this interface's class loader rather than the thread's.
     * Every Factory method passes this constant, so the loader builds or parses exactly this
     * schema type.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(DynamicGridEnabledType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("dynamicgridenabledtype2b5dtype");

    /**
     * newInstance creates an empty value and parse reads one from the given source. Both go
     * through XmlBeans.getContextTypeLoader(), so further type lookups follow the calling thread's
     * context class loader.
     */
    public static final class Factory {
        /**
         * Passing null options makes the loader use its default settings.
         */
        public static DynamicGridEnabledType newInstance() {
            return (DynamicGridEnabledType) XmlBeans.getContextTypeLoader().newInstance(DynamicGridEnabledType.type, (XmlOptions) null);
        }

        /**
         * Apart from the options, which go to the loader unchanged, this is the same as the
         * no-argument form. Every other overload pair below follows the same pattern.
         */
        public static DynamicGridEnabledType newInstance(XmlOptions options) {
            return (DynamicGridEnabledType) XmlBeans.getContextTypeLoader().newInstance(DynamicGridEnabledType.type, options);
        }

        /**
         * The string holds the XML text itself, not a path or URL to read it from.
         */
        public static DynamicGridEnabledType parse(String xmlAsString) throws XmlException {
            return (DynamicGridEnabledType) XmlBeans.getContextTypeLoader().parse(xmlAsString, DynamicGridEnabledType.type, (XmlOptions) null);
        }

        public static DynamicGridEnabledType parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (DynamicGridEnabledType) XmlBeans.getContextTypeLoader().parse(xmlAsString, DynamicGridEnabledType.type, options);
        }

        /**
         * File, URL, stream and reader reads can fail on I/O and so declare IOException, while the
         * string and node overloads do not.
         */
        public static DynamicGridEnabledType parse(File file) throws XmlException, IOException {
            return (DynamicGridEnabledType) XmlBeans.getContextTypeLoader().parse(file, DynamicGridEnabledType.type, (XmlOptions) null);
        }

        public static DynamicGridEnabledType parse(File file, XmlOptions options) throws XmlException, IOException {
            return (DynamicGridEnabledType) XmlBeans.getContextTypeLoader().parse(file, DynamicGridEnabledType.type, options);
        }

        public static DynamicGridEnabledType parse(URL file) throws XmlException, IOException {
            return (DynamicGridEnabledType) XmlBeans.getContextTypeLoader().parse(file, DynamicGridEnabledType.type, (XmlOptions) null);
        }

        public static DynamicGridEnabledType parse(URL file, XmlOptions options) throws XmlException, IOException {
            return (DynamicGridEnabledType) XmlBeans.getContextTypeLoader().parse(file, DynamicGridEnabledType.type, options);
        }

        public static DynamicGridEnabledType parse(InputStream file) throws XmlException, IOException {
            return (DynamicGridEnabledType) XmlBeans.getContextTypeLoader().parse(file, DynamicGridEnabledType.type, (XmlOptions) null);
        }

        public static DynamicGridEnabledType parse(InputStream file, XmlOptions options) throws XmlException, IOException {
            return (DynamicGridEnabledType) XmlBeans.getContextTypeLoader().parse(file, DynamicGridEnabledType.type, options);
        }

        public static DynamicGridEnabledType parse(Reader file) throws XmlException, IOException {
            return (DynamicGridEnabledType) XmlBeans.getContextTypeLoader().parse(file, DynamicGridEnabledType.type, (XmlOptions) null);
        }

        public static DynamicGridEnabledType parse(Reader file, XmlOptions options) throws XmlException, IOException {
            return (DynamicGridEnabledType) XmlBeans.getContextTypeLoader().parse(file, DynamicGridEnabledType.type, options);
        }

        /**
         * This overload takes a StAX reader and declares only XmlException, unlike the deprecated
         * XMLInputStream overloads further down.
         */
        public static DynamicGridEnabledType parse(XMLStreamReader sr) throws XmlException {
            return (DynamicGridEnabledType) XmlBeans.getContextTypeLoader().parse(sr, DynamicGridEnabledType.type, (XmlOptions) null);
        }

        public static DynamicGridEnabledType parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (DynamicGridEnabledType) XmlBeans.getContextTypeLoader().parse(sr, DynamicGridEnabledType.type, options);
        }

        public static DynamicGridEnabledType parse(Node node) throws XmlException {
            return (DynamicGridEnabledType) XmlBeans.getContextTypeLoader().parse(node, DynamicGridEnabledType.type, (XmlOptions) null);
        }

        public static DynamicGridEnabledType parse(Node node, XmlOptions options) throws XmlException {
            return (DynamicGridEnabledType) XmlBeans.getContextTypeLoader().parse(node, DynamicGridEnabledType.type, options);
        }

        /**
         * XMLInputStream belongs to the older XmlBeans streaming API. For that reason these
         * overloads also declare its XMLStreamException, on top of XmlException.
         */
        @Deprecated
        public static DynamicGridEnabledType parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (DynamicGridEnabledType) XmlBeans.getContextTypeLoader().parse(xis, DynamicGridEnabledType.type, (XmlOptions) null);
        }

        @Deprecated
        public static DynamicGridEnabledType parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (DynamicGridEnabledType) XmlBeans.getContextTypeLoader().parse(xis, DynamicGridEnabledType.type, options);
        }

        /**
         * Returns a stream rather than a parsed value, wrapping the given stream so that events
         * read through it are checked against this type.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, DynamicGridEnabledType.type, (XmlOptions) null);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, DynamicGridEnabledType.type, options);
        }

        /**
         * The private constructor keeps Factory a holder of static methods that is never
         * instantiated.
         */
        private Factory() {
        }
    }
}
