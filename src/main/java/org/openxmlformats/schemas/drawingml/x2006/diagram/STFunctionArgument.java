/*
 * Models a schema simple type that has no fixed Java form, exposed as XmlAnySimpleType, so its
 * value is read and written as a plain Object. The static type field resolves the compiled
 * SchemaType from the same type system name that STFlowDirection uses. Every Factory method hands
 * that type to the context type loader to create, parse or validate instances and casts the result
 * back to this interface. Because the value is untyped, callers look at instanceType before
 * casting what getObjectValue returns.
 */
package org.openxmlformats.schemas.drawingml.x2006.diagram;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XMLStreamValidationException;
import org.apache.xmlbeans.XmlAnySimpleType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface STFunctionArgument extends XmlAnySimpleType {
    /**
     * Uses the same type system name as STFlowDirection.type, so both interfaces resolve their
     * handles from one loaded type system. Only the handle string differs.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(STFunctionArgument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("stfunctionargument408ctype");

    /**
     * Returns Object, so callers must cast. The concrete class depends on the value held, and
     * instanceType helps decide which cast applies.
     */
    Object getObjectValue();

    /**
     * Marked deprecated, like objectSet below. getObjectValue and setObjectValue are the unmarked
     * accessors.
     */
    @Deprecated
    Object objectValue();

    @Deprecated
    void objectSet(Object obj);

    /**
     * Reports the schema type of the value actually held. Check it before acting on the Object
     * from getObjectValue.
     */
    SchemaType instanceType();

    /**
     * Accepts any Object, so nothing ties the argument to a schema-valid form at compile time. Any
     * check happens at runtime inside the implementation.
     */
    void setObjectValue(Object obj);

    /**
     * Each method delegates to the context type loader with STFunctionArgument.type and casts the
     * result. Overloads without an XmlOptions argument pass null options.
     */
    public static final class Factory {
        /**
         * Builds an instance from a Java value through the SchemaType, with no XML parsing
         * involved.
         */
        public static STFunctionArgument newValue(Object obj) {
            return (STFunctionArgument) STFunctionArgument.type.newValue(obj);
        }

        /**
         * Creates an empty instance of this type, with no value set.
         */
        public static STFunctionArgument newInstance() {
            return (STFunctionArgument) XmlBeans.getContextTypeLoader().newInstance(STFunctionArgument.type, null);
        }

        public static STFunctionArgument newInstance(XmlOptions xmlOptions) {
            return (STFunctionArgument) XmlBeans.getContextTypeLoader().newInstance(STFunctionArgument.type, xmlOptions);
        }

        /**
         * Treats the string as XML text to parse, not as a bare value. For a plain Java value, use
         * newValue instead.
         */
        public static STFunctionArgument parse(String str) throws XmlException {
            return (STFunctionArgument) XmlBeans.getContextTypeLoader().parse(str, STFunctionArgument.type, (XmlOptions) null);
        }

        public static STFunctionArgument parse(String str, XmlOptions xmlOptions) throws XmlException {
            return (STFunctionArgument) XmlBeans.getContextTypeLoader().parse(str, STFunctionArgument.type, xmlOptions);
        }

        /**
         * File, URL, stream and reader sources also declare IOException, since reading them can
         * fail before any XML is seen.
         */
        public static STFunctionArgument parse(File file) throws XmlException, IOException {
            return (STFunctionArgument) XmlBeans.getContextTypeLoader().parse(file, STFunctionArgument.type, (XmlOptions) null);
        }

        public static STFunctionArgument parse(File file, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STFunctionArgument) XmlBeans.getContextTypeLoader().parse(file, STFunctionArgument.type, xmlOptions);
        }

        public static STFunctionArgument parse(URL url) throws XmlException, IOException {
            return (STFunctionArgument) XmlBeans.getContextTypeLoader().parse(url, STFunctionArgument.type, (XmlOptions) null);
        }

        public static STFunctionArgument parse(URL url, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STFunctionArgument) XmlBeans.getContextTypeLoader().parse(url, STFunctionArgument.type, xmlOptions);
        }

        public static STFunctionArgument parse(InputStream inputStream) throws XmlException, IOException {
            return (STFunctionArgument) XmlBeans.getContextTypeLoader().parse(inputStream, STFunctionArgument.type, (XmlOptions) null);
        }

        public static STFunctionArgument parse(InputStream inputStream, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STFunctionArgument) XmlBeans.getContextTypeLoader().parse(inputStream, STFunctionArgument.type, xmlOptions);
        }

        public static STFunctionArgument parse(Reader reader) throws XmlException, IOException {
            return (STFunctionArgument) XmlBeans.getContextTypeLoader().parse(reader, STFunctionArgument.type, (XmlOptions) null);
        }

        public static STFunctionArgument parse(Reader reader, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STFunctionArgument) XmlBeans.getContextTypeLoader().parse(reader, STFunctionArgument.type, xmlOptions);
        }

        /**
         * The javax.xml.stream reader is consumed from its current position, and only XmlException
         * is declared.
         */
        public static STFunctionArgument parse(XMLStreamReader xMLStreamReader) throws XmlException {
            return (STFunctionArgument) XmlBeans.getContextTypeLoader().parse(xMLStreamReader, STFunctionArgument.type, (XmlOptions) null);
        }

        public static STFunctionArgument parse(XMLStreamReader xMLStreamReader, XmlOptions xmlOptions) throws XmlException {
            return (STFunctionArgument) XmlBeans.getContextTypeLoader().parse(xMLStreamReader, STFunctionArgument.type, xmlOptions);
        }

        /**
         * Parses from an existing DOM node instead of serialized text.
         */
        public static STFunctionArgument parse(Node node) throws XmlException {
            return (STFunctionArgument) XmlBeans.getContextTypeLoader().parse(node, STFunctionArgument.type, (XmlOptions) null);
        }

        public static STFunctionArgument parse(Node node, XmlOptions xmlOptions) throws XmlException {
            return (STFunctionArgument) XmlBeans.getContextTypeLoader().parse(node, STFunctionArgument.type, xmlOptions);
        }

        /**
         * Marked deprecated. These overloads take the library's own XMLInputStream and
         * additionally declare its XMLStreamException.
         */
        @Deprecated
        public static STFunctionArgument parse(XMLInputStream xMLInputStream) throws XmlException, XMLStreamException {
            return (STFunctionArgument) XmlBeans.getContextTypeLoader().parse(xMLInputStream, STFunctionArgument.type, (XmlOptions) null);
        }

        @Deprecated
        public static STFunctionArgument parse(XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (STFunctionArgument) XmlBeans.getContextTypeLoader().parse(xMLInputStream, STFunctionArgument.type, xmlOptions);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xMLInputStream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xMLInputStream, STFunctionArgument.type, (XmlOptions) null);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xMLInputStream, STFunctionArgument.type, xmlOptions);
        }

        /**
         * The constructor is private because Factory only groups static methods.
         */
        private Factory() {
        }
    }
}
