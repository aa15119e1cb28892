/*
 * Defines the XMLBeans binding for the WordprocessingML fonts-list complex type, which holds a
 * repeating sequence of font child elements. Callers read, replace, insert, append or remove those
 * elements by position, or take them all at once as a List or an array. The shared static type
 * constant ties everything together. Each Factory method hands it to the context type loader,
 * which is why casting the returned object to CTFontsList works. The deprecated members keep the
 * older array getter and XMLInputStream API available alongside the List and StAX forms.
 */
package org.openxmlformats.schemas.wordprocessingml.x2006.main;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XMLStreamValidationException;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * An XML ctFontsList(@http://schemas.openxmlformats.org/wordprocessingml/2006/main).
 *
 * This is a complex type.
 */
public interface CTFontsList extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is initialized: the type system is looked up through the
     * class loader that loaded this interface, and the handle picks this complex type out of it.
     * Every Factory method reads this constant, so it must be initialized before any of them runs,
     * which Java class initialization guarantees.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(CTFontsList.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("ctfontslist2dd0type");

    /**
     * Gets a List of "font" elements
     */
    java.util.List<CTFont> getFontList();

    /**
     * Gets array of all "font" elements
     * @deprecated
     */
    @Deprecated
    CTFont[] getFontArray();

    /**
     * Gets ith "font" element
     */
    CTFont getFontArray(int i);

    /**
     * Returns number of "font" element
     */
    int sizeOfFontArray();

    /**
     * Sets array of all "font" element
     */
    void setFontArray(CTFont[] fontArray);

    /**
     * Sets ith "font" element
     */
    void setFontArray(int i, CTFont font);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "font" element
     */
    CTFont insertNewFont(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "font" element
     */
    CTFont addNewFont();

    /**
     * Removes the ith "font" element
     */
    void removeFont(int i);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Creates an empty instance through the context type loader, which XMLBeans ties to the
         * current thread's context class loader. Passing null options means the loader's defaults
         * apply.
         */
        public static CTFontsList newInstance() {
          return (CTFontsList) XmlBeans.getContextTypeLoader().newInstance( CTFontsList.type, null );
        }

        /**
         * Same as the no-argument form, except that the given options are forwarded unchanged to
         * the loader.
         */
        public static CTFontsList newInstance(XmlOptions options) {
          return (CTFontsList) XmlBeans.getContextTypeLoader().newInstance( CTFontsList.type, options );
        }

        /**
         * Parses a complete XML string and binds it to this type; the loader is told the expected
         * type, which is what makes the cast valid. Problems with the input are reported as
         * XmlException.
         */
        public static CTFontsList parse(java.lang.String xmlAsString) throws XmlException {
          return (CTFontsList) XmlBeans.getContextTypeLoader().parse( xmlAsString, CTFontsList.type, null );
        }
        public static CTFontsList parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (CTFontsList) XmlBeans.getContextTypeLoader().parse( xmlAsString, CTFontsList.type, options );
        }

        /**
         * The File, URL, InputStream and Reader overloads also declare IOException, because
         * reading the source itself can fail before any XML is parsed.
         */
        public static CTFontsList parse(java.io.File file) throws XmlException, java.io.IOException {
          return (CTFontsList) XmlBeans.getContextTypeLoader().parse( file, CTFontsList.type, null );
        }
        public static CTFontsList parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
          return (CTFontsList) XmlBeans.getContextTypeLoader().parse( file, CTFontsList.type, options );
        }

        public static CTFontsList parse(java.net.URL u) throws XmlException, java.io.IOException {
          return (CTFontsList) XmlBeans.getContextTypeLoader().parse( u, CTFontsList.type, null );
        }
        public static CTFontsList parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {
          return (CTFontsList) XmlBeans.getContextTypeLoader().parse( u, CTFontsList.type, options );
        }

        public static CTFontsList parse(java.io.InputStream is) throws XmlException, java.io.IOException {
          return (CTFontsList) XmlBeans.getContextTypeLoader().parse( is, CTFontsList.type, null );
        }
        public static CTFontsList parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {
          return (CTFontsList) XmlBeans.getContextTypeLoader().parse( is, CTFontsList.type, options );
        }

        public static CTFontsList parse(java.io.Reader r) throws XmlException, java.io.IOException {
          return (CTFontsList) XmlBeans.getContextTypeLoader().parse( r, CTFontsList.type, null );
        }
        public static CTFontsList parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {
          return (CTFontsList) XmlBeans.getContextTypeLoader().parse( r, CTFontsList.type, options );
        }

        /**
         * Reads from an existing StAX reader, so no IOException is declared; any read or parse
         * problem comes back as XmlException.
         */
        public static CTFontsList parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
          return (CTFontsList) XmlBeans.getContextTypeLoader().parse( sr, CTFontsList.type, null );
        }
        public static CTFontsList parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (CTFontsList) XmlBeans.getContextTypeLoader().parse( sr, CTFontsList.type, options );
        }

        /**
         * Binds an already-built DOM node to this type; with no I/O involved, XmlException is the
         * only checked failure.
         */
        public static CTFontsList parse(org.w3c.dom.Node node) throws XmlException {
          return (CTFontsList) XmlBeans.getContextTypeLoader().parse( node, CTFontsList.type, null );
        }
        public static CTFontsList parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (CTFontsList) XmlBeans.getContextTypeLoader().parse( node, CTFontsList.type, options );
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static CTFontsList parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Marked deprecated together with the XMLInputStream type it accepts; the
          // XMLStreamReader overloads above cover the same parsing.
          return (CTFontsList) XmlBeans.getContextTypeLoader().parse( xis, CTFontsList.type, null );
        }
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static CTFontsList parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (CTFontsList) XmlBeans.getContextTypeLoader().parse( xis, CTFontsList.type, options );
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Returns a wrapping stream instead of a bound object, so events are checked against
          // this schema type as the caller reads them, rather than being built into an instance
          // first.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, CTFontsList.type, null );
        }
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, CTFontsList.type, options );
        }

        private Factory() { } // No instance of this class allowed
    }
}
