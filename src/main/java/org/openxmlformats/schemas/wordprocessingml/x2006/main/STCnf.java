/*
 * Defines a string-valued XMLBeans schema type and a static factory that builds, parses and
 * validates its instances. The schema type handle is looked up once, when the interface is
 * initialized, and is shared by every factory method. The factory methods pass that handle, either
 * to the handle itself or to the context type loader, so each result is typed as this schema type.
 * The parse overloads differ only in input source and in whether caller options are given; the
 * one-argument forms pass null options.
 */
package org.openxmlformats.schemas.wordprocessingml.x2006.main;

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
 * Extending XmlString gives instances the string value accessors in addition to the schema type
 * binding below.
 */
public interface STCnf extends XmlString {
    /**
     * The lookup goes through this interface's own class loader rather than the thread context
     * loader, so the handle comes from the type system packaged with this interface.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(STCnf.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("stcnfcfa7type");

    public final static class Factory {
        /**
         * Builds the value through the schema type itself instead of the context type loader; the
         * cast assumes the result is an instance of this interface.
         */
        public static STCnf newValue(Object obj) {
            return (STCnf) type.newValue(obj);
        }

        /**
         * Null options means the loader's default settings apply.
         */
        public static STCnf newInstance() {
            return (STCnf) XmlBeans.getContextTypeLoader().newInstance(STCnf.type, null);
        }

        public static STCnf newInstance(XmlOptions options) {
            return (STCnf) XmlBeans.getContextTypeLoader().newInstance(STCnf.type, options);
        }

        /**
         * The string is read as XML markup to parse, and the resulting document must match this
         * schema type or an XmlException is thrown.
         */
        public static STCnf parse(String str) throws XmlException {
            return (STCnf) XmlBeans.getContextTypeLoader().parse(str, STCnf.type, null);
        }

        public static STCnf parse(String str, XmlOptions options) throws XmlException {
            return (STCnf) XmlBeans.getContextTypeLoader().parse(str, STCnf.type, options);
        }

        /**
         * Reading the file can fail with IOException before any XML parsing starts.
         */
        public static STCnf parse(File file) throws XmlException, IOException {
            return (STCnf) XmlBeans.getContextTypeLoader().parse(file, STCnf.type, null);
        }

        public static STCnf parse(File file, XmlOptions options) throws XmlException, IOException {
            return (STCnf) XmlBeans.getContextTypeLoader().parse(file, STCnf.type, options);
        }

        /**
         * The URL is opened and its content read, so network or access errors surface as
         * IOException.
         */
        public static STCnf parse(URL url) throws XmlException, IOException {
            return (STCnf) XmlBeans.getContextTypeLoader().parse(url, STCnf.type, null);
        }

        public static STCnf parse(URL url, XmlOptions options) throws XmlException, IOException {
            return (STCnf) XmlBeans.getContextTypeLoader().parse(url, STCnf.type, options);
        }

        public static STCnf parse(InputStream inputStream) throws XmlException, IOException {
            return (STCnf) XmlBeans.getContextTypeLoader().parse(inputStream, STCnf.type, null);
        }

        public static STCnf parse(InputStream inputStream, XmlOptions options) throws XmlException, IOException {
            return (STCnf) XmlBeans.getContextTypeLoader().parse(inputStream, STCnf.type, options);
        }

        public static STCnf parse(Reader reader) throws XmlException, IOException {
            return (STCnf) XmlBeans.getContextTypeLoader().parse(reader, STCnf.type, null);
        }

        public static STCnf parse(Reader reader, XmlOptions options) throws XmlException, IOException {
            return (STCnf) XmlBeans.getContextTypeLoader().parse(reader, STCnf.type, options);
        }

        /**
         * Consumes events from a StAX reader supplied by the caller, who keeps ownership of it.
         */
        public static STCnf parse(XMLStreamReader xmlStreamReader) throws XmlException {
            return (STCnf) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, STCnf.type, null);
        }

        public static STCnf parse(XMLStreamReader xmlStreamReader, XmlOptions options) throws XmlException {
            return (STCnf) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, STCnf.type, options);
        }

        /**
         * Parses an existing DOM node instead of raw text.
         */
        public static STCnf parse(Node node) throws XmlException {
            return (STCnf) XmlBeans.getContextTypeLoader().parse(node, STCnf.type, null);
        }

        public static STCnf parse(Node node, XmlOptions options) throws XmlException {
            return (STCnf) XmlBeans.getContextTypeLoader().parse(node, STCnf.type, options);
        }

        /**
         * Uses the deprecated XMLInputStream API, which can also throw XMLStreamException.
         */
        @Deprecated
        public static STCnf parse(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return (STCnf) XmlBeans.getContextTypeLoader().parse(xmlInputStream, STCnf.type, null);
        }

        @Deprecated
        public static STCnf parse(XMLInputStream xmlInputStream, XmlOptions options) throws XmlException, XMLStreamException {
            return (STCnf) XmlBeans.getContextTypeLoader().parse(xmlInputStream, STCnf.type, options);
        }

        /**
         * Returns a stream that wraps the given one and checks its content against this schema
         * type as it is read.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, STCnf.type, null);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, STCnf.type, options);
        }

        /**
         * A private constructor stops instantiation, so the factory is used only through its
         * static methods.
         */
        private Factory() {
        }
    }
}
