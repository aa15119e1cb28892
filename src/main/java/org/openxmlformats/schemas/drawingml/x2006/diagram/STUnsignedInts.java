/*
 * Gives XML content a typed Java view of a schema simple type whose value is a list, read and
 * written as a java.util.List. The type handle is resolved from the same named type system as
 * STTextDirection and is shared by every Factory method. Each factory or parse call hands that
 * handle, plus optional XmlOptions, to the context type loader and casts the result to this
 * interface. Instances are obtained only through the static Factory methods.
 */
package org.openxmlformats.schemas.drawingml.x2006.diagram;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.util.List;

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

public interface STUnsignedInts extends XmlAnySimpleType {
    /**
     * Resolved on first use of the interface from the type system bound to this class loader; the
     * handle names this list type within that system.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(STUnsignedInts.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("stunsignedints7248type");

    /**
     * Returns the list items as plain Java values, while xgetListValue returns them as XmlBeans
     * typed item objects that can be validated individually.
     */
    List getListValue();

    List xgetListValue();

    /**
     * Replaces the whole list value at once; there is no per-item setter on this interface.
     */
    void setListValue(List list);

    /**
     * This and the next two accessors are marked deprecated; the non-deprecated getListValue,
     * xgetListValue and setListValue are the ones to use.
     */
    @Deprecated
    List listValue();

    @Deprecated
    List xlistValue();

    @Deprecated
    void set(List list);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    final class Factory {
        /**
         * Converts an arbitrary Java object into a value of this type through the schema type
         * rather than through the loader.
         */
        public static STUnsignedInts newValue(Object obj) {
            return (STUnsignedInts) type.newValue(obj);
        }

        /**
         * Creates an empty instance with default options; the next overload applies caller
         * options.
         */
        public static STUnsignedInts newInstance() {
            return (STUnsignedInts) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        public static STUnsignedInts newInstance(XmlOptions options) {
            return (STUnsignedInts) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * Each parse overload passes the source with null or the caller's options; input that is
         * not well-formed or does not match the type ends in XmlException.
         */
        public static STUnsignedInts parse(String xmlAsString) throws XmlException {
            return (STUnsignedInts)
                    XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        public static STUnsignedInts parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (STUnsignedInts)
                    XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * The File, URL, InputStream and Reader forms also declare IOException for read failures.
         */
        public static STUnsignedInts parse(File file) throws XmlException, IOException {
            return (STUnsignedInts)
                    XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static STUnsignedInts parse(File file, XmlOptions options) throws XmlException, IOException {
            return (STUnsignedInts)
                    XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        public static STUnsignedInts parse(URL url) throws XmlException, IOException {
            return (STUnsignedInts)
                    XmlBeans.getContextTypeLoader().parse(url, type, null);
        }

        public static STUnsignedInts parse(URL url, XmlOptions options) throws XmlException, IOException {
            return (STUnsignedInts)
                    XmlBeans.getContextTypeLoader().parse(url, type, options);
        }

        public static STUnsignedInts parse(InputStream inputStream) throws XmlException, IOException {
            return (STUnsignedInts)
                    XmlBeans.getContextTypeLoader().parse(inputStream, type, null);
        }

        public static STUnsignedInts parse(InputStream inputStream, XmlOptions options) throws XmlException, IOException {
            return (STUnsignedInts)
                    XmlBeans.getContextTypeLoader().parse(inputStream, type, options);
        }

        public static STUnsignedInts parse(Reader reader) throws XmlException, IOException {
            return (STUnsignedInts)
                    XmlBeans.getContextTypeLoader().parse(reader, type, null);
        }

        public static STUnsignedInts parse(Reader reader, XmlOptions options) throws XmlException, IOException {
            return (STUnsignedInts)
                    XmlBeans.getContextTypeLoader().parse(reader, type, options);
        }

        /**
         * The StAX and DOM forms read already-open sources and declare only XmlException.
         */
        public static STUnsignedInts parse(XMLStreamReader xmlStreamReader) throws XmlException {
            return (STUnsignedInts)
                    XmlBeans.getContextTypeLoader().parse(xmlStreamReader, type, null);
        }

        public static STUnsignedInts parse(XMLStreamReader xmlStreamReader, XmlOptions options) throws XmlException {
            return (STUnsignedInts)
                    XmlBeans.getContextTypeLoader().parse(xmlStreamReader, type, options);
        }

        public static STUnsignedInts parse(Node node) throws XmlException {
            return (STUnsignedInts)
                    XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static STUnsignedInts parse(Node node, XmlOptions options) throws XmlException {
            return (STUnsignedInts)
                    XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * Marked deprecated; takes the XmlBeans XMLInputStream API and may also throw its
         * XMLStreamException.
         */
        @Deprecated
        public static STUnsignedInts parse(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return (STUnsignedInts)
                    XmlBeans.getContextTypeLoader().parse(xmlInputStream, type, null);
        }

        @Deprecated
        public static STUnsignedInts parse(XMLInputStream xmlInputStream, XmlOptions options) throws XmlException, XMLStreamException {
            return (STUnsignedInts)
                    XmlBeans.getContextTypeLoader().parse(xmlInputStream, type, options);
        }

        /**
         * Returns a stream that validates events against this list type as they are read.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, type, null);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, type, options);
        }

        /**
         * A private constructor with no other constructors means Factory is used only through its
         * static methods.
         */
        private Factory() {
        } // No instance
    }
}
