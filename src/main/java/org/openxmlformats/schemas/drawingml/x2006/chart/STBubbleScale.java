/*
 * Binds an XML schema simple type, derived from XmlUnsignedInt, to a Java interface and gives
 * static entry points for creating and parsing its values. The static type constant is resolved
 * once, when the interface is initialized, and is the only shared state. Each Factory method
 * passes that constant to XMLBeans, so every value it creates or parses carries this schema type.
 * Overloads without an XmlOptions argument pass null, which makes XMLBeans use its default
 * options.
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
import org.apache.xmlbeans.XmlUnsignedInt;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * Values of this interface are also XmlUnsignedInt instances, so code written against the generic
 * unsigned-int type can take them.
 */
public interface STBubbleScale extends XmlUnsignedInt {
    /**
     * The type system is loaded through this interface's own class loader, not the thread context
     * loader, and the handle is then looked up inside it; the casts in Factory depend on this
     * lookup returning the matching schema type.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(STBubbleScale.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("stbubblescaledd18type");

    /**
     * Reads the unsigned-int content as a Java int; setIntValue is the matching writer.
     */
    int getIntValue();

    void setIntValue(int i);

    /**
     * The deprecated intValue and set pair are kept in the interface next to the get/set pair, so
     * implementations must still supply both.
     */
    @Deprecated
    int intValue();

    @Deprecated
    void set(int i);

    /**
     * The nested class only holds static methods, and its private constructor keeps it from being
     * instantiated.
     */
    public static final class Factory {
        /**
         * Unlike the other factory methods, this one calls newValue on the schema type itself
         * rather than going through the context type loader, converting obj into a value of this
         * type.
         */
        public static STBubbleScale newValue(Object obj) {
            return (STBubbleScale) STBubbleScale.type.newValue(obj);
        }

        /**
         * Creates an empty instance through the context type loader, which returns a plain
         * XmlObject that is cast to this interface.
         */
        public static STBubbleScale newInstance() {
            return (STBubbleScale) XmlBeans.getContextTypeLoader().newInstance(STBubbleScale.type, null);
        }

        public static STBubbleScale newInstance(XmlOptions xmlOptions) {
            return (STBubbleScale) XmlBeans.getContextTypeLoader().newInstance(STBubbleScale.type, xmlOptions);
        }

        /**
         * The string is read as XML document text, not as a bare number; malformed text raises
         * XmlException.
         */
        public static STBubbleScale parse(String str) throws XmlException {
            return (STBubbleScale) XmlBeans.getContextTypeLoader().parse(str, STBubbleScale.type, null);
        }

        public static STBubbleScale parse(String str, XmlOptions xmlOptions) throws XmlException {
            return (STBubbleScale) XmlBeans.getContextTypeLoader().parse(str, STBubbleScale.type, xmlOptions);
        }

        /**
         * File, URL, stream and reader overloads declare IOException for read failures; all
         * declare XmlException.
         */
        public static STBubbleScale parse(File file) throws XmlException, IOException {
            return (STBubbleScale) XmlBeans.getContextTypeLoader().parse(file, STBubbleScale.type, null);
        }

        public static STBubbleScale parse(File file, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STBubbleScale) XmlBeans.getContextTypeLoader().parse(file, STBubbleScale.type, xmlOptions);
        }

        public static STBubbleScale parse(URL url) throws XmlException, IOException {
            return (STBubbleScale) XmlBeans.getContextTypeLoader().parse(url, STBubbleScale.type, null);
        }

        public static STBubbleScale parse(URL url, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STBubbleScale) XmlBeans.getContextTypeLoader().parse(url, STBubbleScale.type, xmlOptions);
        }

        public static STBubbleScale parse(InputStream inputStream) throws XmlException, IOException {
            return (STBubbleScale) XmlBeans.getContextTypeLoader().parse(inputStream, STBubbleScale.type, null);
        }

        public static STBubbleScale parse(InputStream inputStream, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STBubbleScale) XmlBeans.getContextTypeLoader().parse(inputStream, STBubbleScale.type, xmlOptions);
        }

        public static STBubbleScale parse(Reader reader) throws XmlException, IOException {
            return (STBubbleScale) XmlBeans.getContextTypeLoader().parse(reader, STBubbleScale.type, null);
        }

        public static STBubbleScale parse(Reader reader, XmlOptions xmlOptions) throws XmlException, IOException {
            return (STBubbleScale) XmlBeans.getContextTypeLoader().parse(reader, STBubbleScale.type, xmlOptions);
        }

        /**
         * XMLStreamReader input does not declare IOException, unlike the File, URL, stream and
         * reader overloads.
         */
        public static STBubbleScale parse(XMLStreamReader xMLStreamReader) throws XmlException {
            return (STBubbleScale) XmlBeans.getContextTypeLoader().parse(xMLStreamReader, STBubbleScale.type, null);
        }

        public static STBubbleScale parse(XMLStreamReader xMLStreamReader, XmlOptions xmlOptions) throws XmlException {
            return (STBubbleScale) XmlBeans.getContextTypeLoader().parse(xMLStreamReader, STBubbleScale.type, xmlOptions);
        }

        /**
         * A DOM node is already in memory, so only XmlException can be thrown here.
         */
        public static STBubbleScale parse(Node node) throws XmlException {
            return (STBubbleScale) XmlBeans.getContextTypeLoader().parse(node, STBubbleScale.type, null);
        }

        public static STBubbleScale parse(Node node, XmlOptions xmlOptions) throws XmlException {
            return (STBubbleScale) XmlBeans.getContextTypeLoader().parse(node, STBubbleScale.type, xmlOptions);
        }

        /**
         * The deprecated XMLInputStream overloads also declare XMLStreamException, which comes
         * from the older XMLBeans streaming API.
         */
        @Deprecated
        public static STBubbleScale parse(XMLInputStream xMLInputStream) throws XmlException, XMLStreamException {
            return (STBubbleScale) XmlBeans.getContextTypeLoader().parse(xMLInputStream, STBubbleScale.type, null);
        }

        @Deprecated
        public static STBubbleScale parse(XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (STBubbleScale) XmlBeans.getContextTypeLoader().parse(xMLInputStream, STBubbleScale.type, xmlOptions);
        }

        /**
         * Returns a stream wrapped around the given one that checks its content against this
         * schema type while it is read, instead of building an STBubbleScale value.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xMLInputStream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xMLInputStream, STBubbleScale.type, null);
        }

        /**
         * Same as the overload above, with caller-supplied options in place of the defaults.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xMLInputStream, STBubbleScale.type, xmlOptions);
        }

        /**
         * The only constructor is private, so nothing outside this file can create a Factory.
         */
        private Factory() {
        }
    }
}
