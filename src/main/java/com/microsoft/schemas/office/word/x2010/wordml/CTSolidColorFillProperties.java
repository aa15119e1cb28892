/*
 * Binds an XML complex type that carries two optional colour children, an srgbClr element and a
 * schemeClr element, to a typed Java interface built on XmlBeans' XmlObject. Each child has get,
 * isSet, set, addNew and unset accessors, so a caller can test, replace, create or remove either
 * one. The nested Factory creates and parses instances, and every one of its methods passes the
 * static schema type below to the thread's context type loader and casts the result to this
 * interface. The type must therefore resolve when the interface is first loaded, or no factory
 * method can work.
 */
package com.microsoft.schemas.office.word.x2010.wordml;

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
import org.w3c.dom.Node;

/**
 * This is a complex type.
 */
public interface CTSolidColorFillProperties extends XmlObject {
    /**
     * Loads the compiled schema type system by name through this interface's own class loader and
     * then resolves the handle to this complex type. If the schema metadata is missing from that
     * class loader's classpath, resolution fails when the interface is first initialised, before
     * any factory call can run.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(CTSolidColorFillProperties.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("ctsolidcolorfillpropertiesa5fatype");

    /**
     * Gets the "srgbClr" element
     */
    CTSRgbColor getSrgbClr();

    /**
     * True if has "srgbClr" element
     */
    boolean isSetSrgbClr();

    /**
     * Sets the "srgbClr" element
     */
    void setSrgbClr(CTSRgbColor srgbClr);

    /**
     * Appends and returns a new empty "srgbClr" element
     */
    CTSRgbColor addNewSrgbClr();

    /**
     * Unsets the "srgbClr" element
     */
    void unsetSrgbClr();

    /**
     * Gets the "schemeClr" element
     */
    CTSchemeColor getSchemeClr();

    /**
     * True if has "schemeClr" element
     */
    boolean isSetSchemeClr();

    /**
     * Sets the "schemeClr" element
     */
    void setSchemeClr(CTSchemeColor schemeClr);

    /**
     * Appends and returns a new empty "schemeClr" element
     */
    CTSchemeColor addNewSchemeClr();

    /**
     * Unsets the "schemeClr" element
     */
    void unsetSchemeClr();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    final class Factory {
        /**
         * Builds an empty, unattached instance of this type with default options, ready for its
         * children to be added with the addNew methods.
         */
        public static CTSolidColorFillProperties newInstance() {
            return (CTSolidColorFillProperties) XmlBeans.getContextTypeLoader().newInstance(CTSolidColorFillProperties.type, null);
        }

        /**
         * Same as the no-argument form, but the given options control how the new instance is
         * created. The no-argument form passes null, which makes XmlBeans use its defaults.
         */
        public static CTSolidColorFillProperties newInstance(XmlOptions options) {
            return (CTSolidColorFillProperties) XmlBeans.getContextTypeLoader().newInstance(CTSolidColorFillProperties.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static CTSolidColorFillProperties parse(String xmlAsString) {
            // Parses an XML text held in memory as this type. The loader returns a general
            // XmlObject, and the cast narrows it to this interface.
            return (CTSolidColorFillProperties) XmlBeans.getContextTypeLoader().parse(xmlAsString, CTSolidColorFillProperties.type, null);
        }

        /**
         * Parses the string with caller-supplied options, which can, for example, set the document
         * element or loading behaviour.
         */
        public static CTSolidColorFillProperties parse(String xmlAsString, XmlOptions options) {
            return (CTSolidColorFillProperties) XmlBeans.getContextTypeLoader().parse(xmlAsString, CTSolidColorFillProperties.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static CTSolidColorFillProperties parse(File file) throws IOException {
            // Reads and parses the whole file. Any failure to read the file surfaces as the
            // declared IOException.
            return (CTSolidColorFillProperties) XmlBeans.getContextTypeLoader().parse(file, CTSolidColorFillProperties.type, null);
        }

        /**
         * File parse with options. Null options are treated the same way as in the one-argument
         * form.
         */
        public static CTSolidColorFillProperties parse(File file, XmlOptions options) throws IOException {
            return (CTSolidColorFillProperties) XmlBeans.getContextTypeLoader().parse(file, CTSolidColorFillProperties.type, options);
        }

        /**
         * @param known the url to load xml document from
         */
        public static CTSolidColorFillProperties parse(URL known) throws IOException {
            // Opens the URL and parses the document it returns. Connection and read failures
            // surface as IOException.
            return (CTSolidColorFillProperties) XmlBeans.getContextTypeLoader().parse(known, CTSolidColorFillProperties.type, null);
        }

        /**
         * URL parse with caller-supplied options.
         */
        public static CTSolidColorFillProperties parse(URL known, XmlOptions options) throws IOException {
            return (CTSolidColorFillProperties) XmlBeans.getContextTypeLoader().parse(known, CTSolidColorFillProperties.type, options);
        }

        /**
         * @param stream the inputStream to parse
         */
        public static CTSolidColorFillProperties parse(InputStream stream) {
            // Parses from a byte stream, so the character encoding is taken from the XML itself.
            // The caller keeps ownership of the stream.
            return (CTSolidColorFillProperties) XmlBeans.getContextTypeLoader().parse(stream, CTSolidColorFillProperties.type, null);
        }

        /**
         * Byte-stream parse with options.
         */
        public static CTSolidColorFillProperties parse(InputStream stream, XmlOptions options) {
            return (CTSolidColorFillProperties) XmlBeans.getContextTypeLoader().parse(stream, CTSolidColorFillProperties.type, options);
        }

        /**
         * @param reader the xml document content reader to parse
         */
        public static CTSolidColorFillProperties parse(Reader reader) {
            // Parses from a character stream, so bytes have already been decoded and any declared
            // encoding in the XML text does not change how it is read.
            return (CTSolidColorFillProperties) XmlBeans.getContextTypeLoader().parse(reader, CTSolidColorFillProperties.type, null);
        }

        /**
         * Character-stream parse with options.
         */
        public static CTSolidColorFillProperties parse(Reader reader, XmlOptions options) {
            return (CTSolidColorFillProperties) XmlBeans.getContextTypeLoader().parse(reader, CTSolidColorFillProperties.type, options);
        }

        /**
         * @param xmlInputStream the streaming xml document to parse
         */
        public static CTSolidColorFillProperties parse(XMLStreamReader xmlInputStream) throws XmlException {
            // Builds the instance from a StAX reader. Malformed or schema-incompatible input is
            // reported as XmlException.
            return (CTSolidColorFillProperties) XmlBeans.getContextTypeLoader().parse(xmlInputStream, CTSolidColorFillProperties.type, null);
        }

        /**
         * StAX parse with options.
         */
        public static CTSolidColorFillProperties parse(XMLStreamReader xmlInputStream, XmlOptions options) throws XmlException {
            return (CTSolidColorFillProperties) XmlBeans.getContextTypeLoader().parse(xmlInputStream, CTSolidColorFillProperties.type, options);
        }

        /**
         * @param node the Node to parse
         */
        public static CTSolidColorFillProperties parse(Node node) {
            // Copies an existing DOM node into a new XmlBeans instance of this type.
            return (CTSolidColorFillProperties) XmlBeans.getContextTypeLoader().parse(node, CTSolidColorFillProperties.type, null);
        }

        /**
         * DOM parse with options.
         */
        public static CTSolidColorFillProperties parse(Node node, XmlOptions options) {
            return (CTSolidColorFillProperties) XmlBeans.getContextTypeLoader().parse(node, CTSolidColorFillProperties.type, options);
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static CTSolidColorFillProperties parse(XMLInputStream xmlInputStream) throws XmlException {
            // Parses from the legacy XMLInputStream API. It is kept only for older callers, and
            // the StAX overloads cover the same use.
            return (CTSolidColorFillProperties) XmlBeans.getContextTypeLoader().parse(xmlInputStream, CTSolidColorFillProperties.type, null);
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static CTSolidColorFillProperties parse(XMLInputStream xmlInputStream, XmlOptions options) throws XmlException {
            // Legacy stream parse with options.
            return (CTSolidColorFillProperties) XmlBeans.getContextTypeLoader().parse(xmlInputStream, CTSolidColorFillProperties.type, options);
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream) throws XMLStreamValidationException {
            // Wraps the legacy stream so that events are checked against this schema type as they
            // are read. Invalid content raises XMLStreamValidationException.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, CTSolidColorFillProperties.type, null);
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream, XmlOptions options) throws XMLStreamValidationException {
            // Validating wrapper with options, which can, for instance, collect errors instead of
            // failing at the first one.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, CTSolidColorFillProperties.type, options);
        }

        // Static methods only; not instantiable
        private Factory() {
        }
    }
}
