/*
 * Defines an XMLBeans schema-bound string type whose values are created or parsed through a nested
 * static Factory. Because the interface extends XmlString, each instance carries a simple-typed
 * XML string, and the type field supplies the SchemaType that all Factory methods pass to
 * XmlBeans.getContextTypeLoader(). Every Factory method is a single delegation that builds or
 * parses against that SchemaType and casts the loader's result back to this interface. Methods are
 * paired, one with explicit XmlOptions and one that passes null to keep default options.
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
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * Only the type handle and the Factory are declared here; string access, validation and
 * serialization are inherited through XmlString.
 */
public interface CustomToolbarsFileType extends XmlString {
    /**
     * As an interface field this is implicitly public, static and final, so the type system lookup
     * happens once, at interface initialization, which the first Factory call causes. The type
     * system is located by name via this interface's class loader and the handle then selects a
     * single type from it, so both names must match schema resources that loader can reach.
     */
    static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(CustomToolbarsFileType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("customtoolbarsfiletype46d4type");

    /**
     * Static methods only. Instances come from the thread's context type loader, although the type
     * itself was resolved through the interface's class loader.
     */
    public static final class Factory {
        public static CustomToolbarsFileType newInstance() {
            // Returns a fresh, empty value of the type; nothing is parsed.
            return (CustomToolbarsFileType) XmlBeans.getContextTypeLoader().newInstance(CustomToolbarsFileType.type, null);
        }

        public static CustomToolbarsFileType newInstance(XmlOptions xmlOptions) {
            return (CustomToolbarsFileType) XmlBeans.getContextTypeLoader().newInstance(CustomToolbarsFileType.type, xmlOptions);
        }

        public static CustomToolbarsFileType parse(String str) throws XmlException {
            // Parses the string as complete XML text rather than as the raw value; malformed input
            // raises XmlException.
            return (CustomToolbarsFileType) XmlBeans.getContextTypeLoader().parse(str, CustomToolbarsFileType.type, null);
        }

        public static CustomToolbarsFileType parse(String str, XmlOptions xmlOptions) throws XmlException {
            return (CustomToolbarsFileType) XmlBeans.getContextTypeLoader().parse(str, CustomToolbarsFileType.type, xmlOptions);
        }

        /**
         * The file, URL, stream and reader forms all declare IOException.
         */
        public static CustomToolbarsFileType parse(File file) throws XmlException, IOException {
            // The loader opens and reads the file itself before parsing it against the type.
            return (CustomToolbarsFileType) XmlBeans.getContextTypeLoader().parse(file, CustomToolbarsFileType.type, null);
        }

        public static CustomToolbarsFileType parse(File file, XmlOptions xmlOptions) throws XmlException, IOException {
            return (CustomToolbarsFileType) XmlBeans.getContextTypeLoader().parse(file, CustomToolbarsFileType.type, xmlOptions);
        }

        public static CustomToolbarsFileType parse(URL url) throws XmlException, IOException {
            return (CustomToolbarsFileType) XmlBeans.getContextTypeLoader().parse(url, CustomToolbarsFileType.type, null);
        }

        public static CustomToolbarsFileType parse(URL url, XmlOptions xmlOptions) throws XmlException, IOException {
            return (CustomToolbarsFileType) XmlBeans.getContextTypeLoader().parse(url, CustomToolbarsFileType.type, xmlOptions);
        }

        public static CustomToolbarsFileType parse(InputStream inputStream) throws XmlException, IOException {
            return (CustomToolbarsFileType) XmlBeans.getContextTypeLoader().parse(inputStream, CustomToolbarsFileType.type, null);
        }

        public static CustomToolbarsFileType parse(InputStream inputStream, XmlOptions xmlOptions) throws XmlException, IOException {
            return (CustomToolbarsFileType) XmlBeans.getContextTypeLoader().parse(inputStream, CustomToolbarsFileType.type, xmlOptions);
        }

        public static CustomToolbarsFileType parse(Reader reader) throws XmlException, IOException {
            return (CustomToolbarsFileType) XmlBeans.getContextTypeLoader().parse(reader, CustomToolbarsFileType.type, null);
        }

        public static CustomToolbarsFileType parse(Reader reader, XmlOptions xmlOptions) throws XmlException, IOException {
            return (CustomToolbarsFileType) XmlBeans.getContextTypeLoader().parse(reader, CustomToolbarsFileType.type, xmlOptions);
        }

        public static CustomToolbarsFileType parse(XMLStreamReader xmlStreamReader) throws XmlException {
            // The XMLStreamReader and DOM forms start from input that is already parsed, so they
            // declare only XmlException.
            return (CustomToolbarsFileType) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, CustomToolbarsFileType.type, null);
        }

        public static CustomToolbarsFileType parse(XMLStreamReader xmlStreamReader, XmlOptions xmlOptions) throws XmlException {
            return (CustomToolbarsFileType) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, CustomToolbarsFileType.type, xmlOptions);
        }

        public static CustomToolbarsFileType parse(Node node) throws XmlException {
            // Builds the value from an existing DOM node instead of from text.
            return (CustomToolbarsFileType) XmlBeans.getContextTypeLoader().parse(node, CustomToolbarsFileType.type, null);
        }

        public static CustomToolbarsFileType parse(Node node, XmlOptions xmlOptions) throws XmlException {
            return (CustomToolbarsFileType) XmlBeans.getContextTypeLoader().parse(node, CustomToolbarsFileType.type, xmlOptions);
        }

        @Deprecated
        public static CustomToolbarsFileType parse(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            // Deprecated forms that read the XMLBeans-specific XMLInputStream, which can
            // additionally throw its XMLStreamException.
            return (CustomToolbarsFileType) XmlBeans.getContextTypeLoader().parse(xmlInputStream, CustomToolbarsFileType.type, null);
        }

        @Deprecated
        public static CustomToolbarsFileType parse(XMLInputStream xmlInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (CustomToolbarsFileType) XmlBeans.getContextTypeLoader().parse(xmlInputStream, CustomToolbarsFileType.type, xmlOptions);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            // Wraps the input in a stream that validates its events against this type as they are
            // consumed; no object is built.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, CustomToolbarsFileType.type, null);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, CustomToolbarsFileType.type, xmlOptions);
        }

        /**
         * Private constructor keeps Factory from being instantiated, leaving it a container for
         * static methods.
         */
        private Factory() {
        }
    }
}
