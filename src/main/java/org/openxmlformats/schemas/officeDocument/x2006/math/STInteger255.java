package org.openxmlformats.schemas.officeDocument.x2006.math;

import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XMLStreamValidationException;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlInteger;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

public interface STInteger255 extends XmlInteger
{
    /**
     * Resolved once, when the interface is first loaded, through this interface's own class
     * loader, from the same type system as its sibling types. Every Factory method passes this
     * SchemaType, so results are built and checked as this type rather than as a bare XmlInteger.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(
            STInteger255.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").
            resolveHandle("stinteger2550f8etype");

    /**
     * Returns the value as a Java int. This is exact only while the stored integer fits in int,
     * which the XmlInteger base does not guarantee on its own.
     */
    int getIntValue();

    /**
     * Writes the int as this type's content. Any range restriction in the schema is enforced by
     * the library, not by this interface.
     */
    void setIntValue(int i);

    /**
     * Older name for getIntValue, kept so existing callers still compile. Prefer getIntValue.
     */
    @Deprecated
    int intValue();

    /**
     * Older name for setIntValue, kept so existing callers still compile. Prefer setIntValue.
     */
    @Deprecated
    void set(int i);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        public static org.openxmlformats.schemas.officeDocument.x2006.math.STInteger255 newValue(Object obj) {
          // Converts the given object through the resolved SchemaType. The cast is valid because
          // type is this interface's schema type.
          return (org.openxmlformats.schemas.officeDocument.x2006.math.STInteger255) type.newValue( obj ); }

        public static org.openxmlformats.schemas.officeDocument.x2006.math.STInteger255 newInstance() {
          // Null options fall back to the loader's defaults, as in every overload here that takes
          // no options argument.
          return (org.openxmlformats.schemas.officeDocument.x2006.math.STInteger255) XmlBeans.getContextTypeLoader().newInstance( type, null ); }

        public static org.openxmlformats.schemas.officeDocument.x2006.math.STInteger255 newInstance(XmlOptions options) {
          return (org.openxmlformats.schemas.officeDocument.x2006.math.STInteger255) XmlBeans.getContextTypeLoader().newInstance( type, options ); }

        /** @param xmlAsString the string value to parse */
        public static org.openxmlformats.schemas.officeDocument.x2006.math.STInteger255 parse(java.lang.String xmlAsString) throws XmlException {
          // The string is treated as XML text to parse against this type. The result is cast on
          // the assumption that the loader honours the requested type.
          return (org.openxmlformats.schemas.officeDocument.x2006.math.STInteger255) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }

        /** @param xmlAsString the string value to parse */
        public static org.openxmlformats.schemas.officeDocument.x2006.math.STInteger255 parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (org.openxmlformats.schemas.officeDocument.x2006.math.STInteger255) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }

        /** @param file the file from which to load an xml document */
        public static org.openxmlformats.schemas.officeDocument.x2006.math.STInteger255 parse(java.io.File file) throws XmlException, IOException {
          // Reading the file can fail with IOException. Content that does not parse is reported
          // separately as an XmlBeans error.
          return (org.openxmlformats.schemas.officeDocument.x2006.math.STInteger255) XmlBeans.getContextTypeLoader().parse( file, type, null ); }

        /** @param file the file from which to load an xml document */
        public static org.openxmlformats.schemas.officeDocument.x2006.math.STInteger255 parse(java.io.File file, XmlOptions options) throws XmlException, IOException {
          return (org.openxmlformats.schemas.officeDocument.x2006.math.STInteger255) XmlBeans.getContextTypeLoader().parse( file, type, options ); }

        /** @param u the url from which to load an xml document */
        public static org.openxmlformats.schemas.officeDocument.x2006.math.STInteger255 parse(java.net.URL u) throws XmlException, IOException {
          // The loader opens and reads the URL itself, so connection or access failures surface as
          // IOException.
          return (org.openxmlformats.schemas.officeDocument.x2006.math.STInteger255) XmlBeans.getContextTypeLoader().parse( u, type, null ); }

        /** @param u the url from which to load an xml document */
        public static org.openxmlformats.schemas.officeDocument.x2006.math.STInteger255 parse(java.net.URL u, XmlOptions options) throws XmlException, IOException {
          return (org.openxmlformats.schemas.officeDocument.x2006.math.STInteger255) XmlBeans.getContextTypeLoader().parse( u, type, options ); }

        /** @param is the inputstream from which to load an xml document */
        public static org.openxmlformats.schemas.officeDocument.x2006.math.STInteger255 parse(java.io.InputStream is) throws XmlException, IOException {
          // The stream stays owned by the caller. Closing it is not handled here.
          return (org.openxmlformats.schemas.officeDocument.x2006.math.STInteger255) XmlBeans.getContextTypeLoader().parse( is, type, null ); }

        /** @param is the inputstream from which to load an xml document */
        public static org.openxmlformats.schemas.officeDocument.x2006.math.STInteger255 parse(java.io.InputStream is, XmlOptions options) throws XmlException, IOException {
          return (org.openxmlformats.schemas.officeDocument.x2006.math.STInteger255) XmlBeans.getContextTypeLoader().parse( is, type, options ); }

        /** @param r the reader from which to load an xml document */
        public static org.openxmlformats.schemas.officeDocument.x2006.math.STInteger255 parse(java.io.Reader r) throws XmlException, IOException {
          return (org.openxmlformats.schemas.officeDocument.x2006.math.STInteger255) XmlBeans.getContextTypeLoader().parse( r, type, null ); }

        /** @param r the reader from which to load an xml document */
        public static org.openxmlformats.schemas.officeDocument.x2006.math.STInteger255 parse(java.io.Reader r, XmlOptions options) throws XmlException, IOException {
          return (org.openxmlformats.schemas.officeDocument.x2006.math.STInteger255) XmlBeans.getContextTypeLoader().parse( r, type, options ); }

        /** @param sr an xmlstream whose current event is the start of the document */
        public static org.openxmlformats.schemas.officeDocument.x2006.math.STInteger255 parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
          // The reader must be positioned at the document start event. Parsing consumes events
          // from that point.
          return (org.openxmlformats.schemas.officeDocument.x2006.math.STInteger255) XmlBeans.getContextTypeLoader().parse( sr, type, null ); }

        /** @param sr an xmlstream whose current event is the start of the document */
        public static org.openxmlformats.schemas.officeDocument.x2006.math.STInteger255 parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (org.openxmlformats.schemas.officeDocument.x2006.math.STInteger255) XmlBeans.getContextTypeLoader().parse( sr, type, options ); }

        /** @param node the node to be parsed */
        public static org.openxmlformats.schemas.officeDocument.x2006.math.STInteger255 parse(org.w3c.dom.Node node) throws XmlException {
          return (org.openxmlformats.schemas.officeDocument.x2006.math.STInteger255) XmlBeans.getContextTypeLoader().parse( node, type, null ); }

        /** @param node the node to be parsed */
        public static org.openxmlformats.schemas.officeDocument.x2006.math.STInteger255 parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          // Parses an existing DOM node as this type. The options given apply to this call only.
          return (org.openxmlformats.schemas.officeDocument.x2006.math.STInteger255) XmlBeans.getContextTypeLoader().parse( node, type, options ); }

        /**
         *  @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} is deprecated
         */
        @Deprecated
        public static org.openxmlformats.schemas.officeDocument.x2006.math.STInteger255 parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, XMLStreamException {
          return (org.openxmlformats.schemas.officeDocument.x2006.math.STInteger255) XmlBeans.getContextTypeLoader().parse( xis, type, null ); }

        /**
         *  @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} is deprecated
         */
        @Deprecated
        public static org.openxmlformats.schemas.officeDocument.x2006.math.STInteger255 parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (org.openxmlformats.schemas.officeDocument.x2006.math.STInteger255) XmlBeans.getContextTypeLoader().parse( xis, type, options ); }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} is deprecated */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, XMLStreamException {
          // Returns a stream that validates events against this type while they are read. Kept
          // only for the deprecated XMLInputStream API.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} is deprecated */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }

        /**
         * Private so Factory is used only through its static methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
