package org.openxmlformats.schemas.presentationml.x2006.main;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.util.List;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XMLStreamValidationException;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * Typed view of a PresentationML extension list: an ordered sequence of "ext" child elements,
 * reached through the list, array and indexed accessors below.
 */
public interface CTExtensionList extends XmlObject {
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    final class Factory {
        public static CTExtensionList newInstance() {
            // The context type loader is looked up on every call rather than cached, so the loader
            // in effect for the calling thread decides how the instance is built.
            return (CTExtensionList) XmlBeans.getContextTypeLoader().newInstance(
                    CTExtensionList.type, null);
        }

        /**
         * A null options argument, as passed by the one-argument overloads, means default options.
         */
        public static CTExtensionList newInstance(XmlOptions options) {
            return (CTExtensionList) XmlBeans.getContextTypeLoader().newInstance(
                    CTExtensionList.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static CTExtensionList parse(String xmlAsString) throws XmlException {
            // Each parse overload casts the loader's result to this interface; the one-argument
            // forms are the same call with null options.
            return (CTExtensionList) XmlBeans.getContextTypeLoader().parse(
                    xmlAsString, CTExtensionList.type, null);
        }

        public static CTExtensionList parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (CTExtensionList) XmlBeans.getContextTypeLoader().parse(
                    xmlAsString, CTExtensionList.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static CTExtensionList parse(File file) throws XmlException, IOException {
            // Like the stream and reader forms, the file and URL forms declare IOException for
            // failures reading the source.
            return (CTExtensionList) XmlBeans.getContextTypeLoader().parse(
                    file, CTExtensionList.type, null);
        }

        public static CTExtensionList parse(File file, XmlOptions options) throws XmlException, IOException {
            return (CTExtensionList) XmlBeans.getContextTypeLoader().parse(
                    file, CTExtensionList.type, options);
        }

        public static CTExtensionList parse(URL file) throws XmlException, IOException {
            return (CTExtensionList) XmlBeans.getContextTypeLoader().parse(
                    file, CTExtensionList.type, null);
        }

        public static CTExtensionList parse(URL file, XmlOptions options) throws XmlException, IOException {
            return (CTExtensionList) XmlBeans.getContextTypeLoader().parse(
                    file, CTExtensionList.type, options);
        }

        /**
         * @param is the InputStream from which to load an xml document
         */
        public static CTExtensionList parse(InputStream is) throws XmlException, IOException {
            return (CTExtensionList) XmlBeans.getContextTypeLoader().parse(
                    is, CTExtensionList.type, null);
        }

        public static CTExtensionList parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (CTExtensionList) XmlBeans.getContextTypeLoader().parse(
                    is, CTExtensionList.type, options);
        }

        /**
         * @param r the Reader from which to load an xml document
         */
        public static CTExtensionList parse(Reader r) throws XmlException, IOException {
            return (CTExtensionList) XmlBeans.getContextTypeLoader().parse(
                    r, CTExtensionList.type, null);
        }

        public static CTExtensionList parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (CTExtensionList) XmlBeans.getContextTypeLoader().parse(
                    r, CTExtensionList.type, options);
        }

        /**
         * @param sr an XMLStreamReader from which to load an xml document
         */
        public static CTExtensionList parse(XMLStreamReader sr) throws XmlException {
            // The XMLStreamReader and Node forms read from a source the caller already holds; the
            // loader does not open anything itself.
            return (CTExtensionList) XmlBeans.getContextTypeLoader().parse(
                    sr, CTExtensionList.type, null);
        }

        public static CTExtensionList parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (CTExtensionList) XmlBeans.getContextTypeLoader().parse(
                    sr, CTExtensionList.type, options);
        }

        public static CTExtensionList parse(Node node) throws XmlException {
            return (CTExtensionList) XmlBeans.getContextTypeLoader().parse(
                    node, CTExtensionList.type, null);
        }

        public static CTExtensionList parse(Node node, XmlOptions options) throws XmlException {
            return (CTExtensionList) XmlBeans.getContextTypeLoader().parse(
                    node, CTExtensionList.type, options);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated
         */
        @Deprecated
        public static CTExtensionList parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (CTExtensionList) XmlBeans.getContextTypeLoader().parse(
                    xis, CTExtensionList.type, null);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated
         */
        @Deprecated
        public static CTExtensionList parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (CTExtensionList) XmlBeans.getContextTypeLoader().parse(
                    xis, CTExtensionList.type, options);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Wraps the given stream so its events are checked against this type as they are read.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, CTExtensionList.type, null);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, CTExtensionList.type, options);
        }

        /**
         * Private and empty so the factory stays a holder of static methods only.
         */
        private Factory() {
        } // No instance of this class allowed
    }

    /**
     * Resolved once, when the interface is initialised, from the compiled type system found
     * through this interface's own class loader; every factory method passes it as the expected
     * type, so parsed content must resolve to this schema type.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(CTExtensionList.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899")
            .resolveHandle("ctextensionlist4772type");

    /**
     * Gets the "ext" element
     */
    List<CTExtension> getExtList();

    /**
     * Gets array of all "ext" elements
     *
     * @deprecated
     */
    @Deprecated
    CTExtension[] getExtArray();

    /**
     * Gets ith "ext" element
     */
    CTExtension getExtArray(int i);

    /**
     * Returns number of "ext" element
     */
    int sizeOfExtArray();

    /**
     * Sets array of all "ext" element
     */
    void setExtArray(CTExtension[] ext);

    /**
     * Sets ith "ext" element
     */
    void setExtArray(int i, CTExtension ext);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "ext" element
     */
    CTExtension insertNewExt(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "ext" element
     */
    CTExtension addNewExt();

    /**
     * Removes the ith "ext" element
     */
    void removeExt(int i);
}
