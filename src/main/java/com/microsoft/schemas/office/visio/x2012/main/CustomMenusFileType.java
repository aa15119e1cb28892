/*
 * Defines an XMLBeans schema-bound string type whose instances are made or parsed only through its
 * static Factory. The interface extends XmlString, so each value is a simple-typed XML string, and
 * its type field holds the SchemaType that every Factory method hands to the context type loader.
 * Each Factory method is a one-line delegation: it asks XmlBeans.getContextTypeLoader() to build
 * or parse an object against that SchemaType, then casts the result back to this interface.
 * Overloads come in pairs, one taking XmlOptions and one passing null so defaults apply.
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
 * Behaviour such as reading the string value, validating and serializing is inherited from
 * XmlString and its XmlObject base; this interface adds only the type handle and the Factory.
 */
public interface CustomMenusFileType extends XmlString {
    /**
     * Interface fields are implicitly public, static and final, so this lookup runs once, when the
     * interface is initialized, which the first Factory call triggers. The type system is found by
     * name through this interface's own class loader, and the handle then picks one type inside
     * it, so both depend on the compiled schema resources reachable from that loader.
     */
    static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(CustomMenusFileType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("custommenusfiletype69actype");

    /**
     * Holds only static entry points. Objects are built by the thread's context type loader, while
     * the type they are built against came from the interface's class loader above.
     */
    public static final class Factory {
        public static CustomMenusFileType newInstance() {
            // Creates an empty instance of the type, with no content parsed in.
            return (CustomMenusFileType) XmlBeans.getContextTypeLoader().newInstance(CustomMenusFileType.type, null);
        }

        public static CustomMenusFileType newInstance(XmlOptions xmlOptions) {
            return (CustomMenusFileType) XmlBeans.getContextTypeLoader().newInstance(CustomMenusFileType.type, xmlOptions);
        }

        public static CustomMenusFileType parse(String str) throws XmlException {
            // The string is read as a whole XML document, not as the bare value; malformed XML
            // raises XmlException.
            return (CustomMenusFileType) XmlBeans.getContextTypeLoader().parse(str, CustomMenusFileType.type, null);
        }

        public static CustomMenusFileType parse(String str, XmlOptions xmlOptions) throws XmlException {
            return (CustomMenusFileType) XmlBeans.getContextTypeLoader().parse(str, CustomMenusFileType.type, xmlOptions);
        }

        /**
         * File, URL, stream and reader inputs all go through the same type loader; all four forms
         * declare IOException.
         */
        public static CustomMenusFileType parse(File file) throws XmlException, IOException {
            return (CustomMenusFileType) XmlBeans.getContextTypeLoader().parse(file, CustomMenusFileType.type, null);
        }

        public static CustomMenusFileType parse(File file, XmlOptions xmlOptions) throws XmlException, IOException {
            return (CustomMenusFileType) XmlBeans.getContextTypeLoader().parse(file, CustomMenusFileType.type, xmlOptions);
        }

        public static CustomMenusFileType parse(URL url) throws XmlException, IOException {
            return (CustomMenusFileType) XmlBeans.getContextTypeLoader().parse(url, CustomMenusFileType.type, null);
        }

        public static CustomMenusFileType parse(URL url, XmlOptions xmlOptions) throws XmlException, IOException {
            return (CustomMenusFileType) XmlBeans.getContextTypeLoader().parse(url, CustomMenusFileType.type, xmlOptions);
        }

        public static CustomMenusFileType parse(InputStream inputStream) throws XmlException, IOException {
            return (CustomMenusFileType) XmlBeans.getContextTypeLoader().parse(inputStream, CustomMenusFileType.type, null);
        }

        public static CustomMenusFileType parse(InputStream inputStream, XmlOptions xmlOptions) throws XmlException, IOException {
            return (CustomMenusFileType) XmlBeans.getContextTypeLoader().parse(inputStream, CustomMenusFileType.type, xmlOptions);
        }

        public static CustomMenusFileType parse(Reader reader) throws XmlException, IOException {
            return (CustomMenusFileType) XmlBeans.getContextTypeLoader().parse(reader, CustomMenusFileType.type, null);
        }

        public static CustomMenusFileType parse(Reader reader, XmlOptions xmlOptions) throws XmlException, IOException {
            return (CustomMenusFileType) XmlBeans.getContextTypeLoader().parse(reader, CustomMenusFileType.type, xmlOptions);
        }

        public static CustomMenusFileType parse(XMLStreamReader xmlStreamReader) throws XmlException {
            // An XMLStreamReader is already a parser positioned on the input, so this form and the
            // DOM form declare no IOException.
            return (CustomMenusFileType) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, CustomMenusFileType.type, null);
        }

        public static CustomMenusFileType parse(XMLStreamReader xmlStreamReader, XmlOptions xmlOptions) throws XmlException {
            return (CustomMenusFileType) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, CustomMenusFileType.type, xmlOptions);
        }

        public static CustomMenusFileType parse(Node node) throws XmlException {
            // Builds the object from an existing DOM node rather than from text.
            return (CustomMenusFileType) XmlBeans.getContextTypeLoader().parse(node, CustomMenusFileType.type, null);
        }

        public static CustomMenusFileType parse(Node node, XmlOptions xmlOptions) throws XmlException {
            return (CustomMenusFileType) XmlBeans.getContextTypeLoader().parse(node, CustomMenusFileType.type, xmlOptions);
        }

        @Deprecated
        public static CustomMenusFileType parse(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            // These deprecated forms take the XMLBeans-specific XMLInputStream and can also throw
            // its XMLStreamException.
            return (CustomMenusFileType) XmlBeans.getContextTypeLoader().parse(xmlInputStream, CustomMenusFileType.type, null);
        }

        @Deprecated
        public static CustomMenusFileType parse(XMLInputStream xmlInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (CustomMenusFileType) XmlBeans.getContextTypeLoader().parse(xmlInputStream, CustomMenusFileType.type, xmlOptions);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            // Returns a stream that wraps the input and checks its events against this type as
            // they are read, instead of building an object.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, CustomMenusFileType.type, null);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, CustomMenusFileType.type, xmlOptions);
        }

        /**
         * Private, so Factory cannot be instantiated and serves only as a holder for static
         * methods.
         */
        private Factory() {
        }
    }
}
