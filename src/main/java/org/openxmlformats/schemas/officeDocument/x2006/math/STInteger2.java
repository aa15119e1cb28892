package org.openxmlformats.schemas.officeDocument.x2006.math;

import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XMLStreamValidationException;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlInteger;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

public interface STInteger2 extends XmlInteger
{
    /**
     * Resolved once, when the interface is first loaded, through this interface's own class
     * loader. Every Factory method passes it on, so the loader builds or parses values as this
     * schema type and not as a plain XmlInteger. The system name and handle must match the
     * compiled schema resources on that class path.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(
            STInteger2.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").
            resolveHandle("stinteger23beetype");

    /**
     * Returns the value as a Java int. The underlying XmlInteger can hold wider values, so this
     * accessor is only suitable while the schema keeps the value in int range.
     */
    int getIntValue();

    /**
     * Stores the int as this type's integer content. Whether a value outside the schema's facets
     * is rejected here or only at validation is up to the library.
     */
    void setIntValue(int i);

    /**
     * Older name for getIntValue, kept for callers that still use it. New code should call
     * getIntValue.
     */
    @Deprecated
    int intValue();

    /**
     * Older name for setIntValue, kept for callers that still use it. New code should call
     * setIntValue.
     */
    @Deprecated
    void set(int i);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        public static org.openxmlformats.schemas.officeDocument.x2006.math.STInteger2 newValue(Object obj) {
          // Converts an arbitrary object to this type through the resolved SchemaType. The cast
          // holds only because type is this interface's own schema type.
          return (org.openxmlformats.schemas.officeDocument.x2006.math.STInteger2) type.newValue( obj ); }

        public static org.openxmlformats.schemas.officeDocument.x2006.math.STInteger2 newInstance() {
          // Passing null options means the loader's default options are used. The same applies to
          // every single-argument overload below.
          return (org.openxmlformats.schemas.officeDocument.x2006.math.STInteger2) XmlBeans.getContextTypeLoader().newInstance( type, null ); }

        public static org.openxmlformats.schemas.officeDocument.x2006.math.STInteger2 newInstance(XmlOptions options) {
          return (org.openxmlformats.schemas.officeDocument.x2006.math.STInteger2) XmlBeans.getContextTypeLoader().newInstance( type, options ); }

        /** @param xmlAsString the string value to parse */
        public static org.openxmlformats.schemas.officeDocument.x2006.math.STInteger2 parse(java.lang.String xmlAsString) throws XmlException {
          // The string is parsed as XML text against this type. The cast assumes the loader
          // returns an instance of the requested type, which is why type must stay in step with
          // this interface.
          return (org.openxmlformats.schemas.officeDocument.x2006.math.STInteger2) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }

        /** @param xmlAsString the string value to parse */
        public static org.openxmlformats.schemas.officeDocument.x2006.math.STInteger2 parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (org.openxmlformats.schemas.officeDocument.x2006.math.STInteger2) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }

        /** @param file the file from which to load an xml document */
        public static org.openxmlformats.schemas.officeDocument.x2006.math.STInteger2 parse(java.io.File file) throws XmlException, IOException {
          // Reading the file may throw IOException. Malformed content surfaces as an XmlBeans
          // parse error instead.
          return (org.openxmlformats.schemas.officeDocument.x2006.math.STInteger2) XmlBeans.getContextTypeLoader().parse( file, type, null ); }

        /** @param file the file from which to load an xml document */
        public static org.openxmlformats.schemas.officeDocument.x2006.math.STInteger2 parse(java.io.File file, XmlOptions options) throws XmlException, IOException {
          return (org.openxmlformats.schemas.officeDocument.x2006.math.STInteger2) XmlBeans.getContextTypeLoader().parse( file, type, options ); }

        /** @param u the url from which to load an xml document */
        public static org.openxmlformats.schemas.officeDocument.x2006.math.STInteger2 parse(java.net.URL u) throws XmlException, IOException {
          // The URL is opened and read by the loader, so network or access failures arrive as
          // IOException.
          return (org.openxmlformats.schemas.officeDocument.x2006.math.STInteger2) XmlBeans.getContextTypeLoader().parse( u, type, null ); }

        /** @param u the url from which to load an xml document */
        public static org.openxmlformats.schemas.officeDocument.x2006.math.STInteger2 parse(java.net.URL u, XmlOptions options) throws XmlException, IOException {
          return (org.openxmlformats.schemas.officeDocument.x2006.math.STInteger2) XmlBeans.getContextTypeLoader().parse( u, type, options ); }

        /** @param is the inputstream from which to load an xml document */
        public static org.openxmlformats.schemas.officeDocument.x2006.math.STInteger2 parse(java.io.InputStream is) throws XmlException, IOException {
          // The caller keeps ownership of the stream. This method does not say whether the loader
          // closes it.
          return (org.openxmlformats.schemas.officeDocument.x2006.math.STInteger2) XmlBeans.getContextTypeLoader().parse( is, type, null ); }

        /** @param is the inputstream from which to load an xml document */
        public static org.openxmlformats.schemas.officeDocument.x2006.math.STInteger2 parse(java.io.InputStream is, XmlOptions options) throws XmlException, IOException {
          return (org.openxmlformats.schemas.officeDocument.x2006.math.STInteger2) XmlBeans.getContextTypeLoader().parse( is, type, options ); }

        /** @param r the reader from which to load an xml document */
        public static org.openxmlformats.schemas.officeDocument.x2006.math.STInteger2 parse(java.io.Reader r) throws XmlException, IOException {
          return (org.openxmlformats.schemas.officeDocument.x2006.math.STInteger2) XmlBeans.getContextTypeLoader().parse( r, type, null ); }

        /** @param r the reader from which to load an xml document */
        public static org.openxmlformats.schemas.officeDocument.x2006.math.STInteger2 parse(java.io.Reader r, XmlOptions options) throws XmlException, IOException {
          return (org.openxmlformats.schemas.officeDocument.x2006.math.STInteger2) XmlBeans.getContextTypeLoader().parse( r, type, options ); }

        /** @param sr an xmlstream whose current event is the start of the document */
        public static org.openxmlformats.schemas.officeDocument.x2006.math.STInteger2 parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
          // Reading starts at the reader's current event, which must be the document start.
          // Otherwise the content does not line up with this type.
          return (org.openxmlformats.schemas.officeDocument.x2006.math.STInteger2) XmlBeans.getContextTypeLoader().parse( sr, type, null ); }

        /** @param sr an xmlstream whose current event is the start of the document */
        public static org.openxmlformats.schemas.officeDocument.x2006.math.STInteger2 parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (org.openxmlformats.schemas.officeDocument.x2006.math.STInteger2) XmlBeans.getContextTypeLoader().parse( sr, type, options ); }

        /** @param node the node to be parsed */
        public static org.openxmlformats.schemas.officeDocument.x2006.math.STInteger2 parse(org.w3c.dom.Node node) throws XmlException {
          return (org.openxmlformats.schemas.officeDocument.x2006.math.STInteger2) XmlBeans.getContextTypeLoader().parse( node, type, null ); }

        /** @param node the node to be parsed */
        public static org.openxmlformats.schemas.officeDocument.x2006.math.STInteger2 parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          // Parses an existing DOM node as this type. The options variant lets callers change
          // parsing behaviour for just this call.
          return (org.openxmlformats.schemas.officeDocument.x2006.math.STInteger2) XmlBeans.getContextTypeLoader().parse( node, type, options ); }

        /**
         *  @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} is deprecated
         */
        @Deprecated
        public static org.openxmlformats.schemas.officeDocument.x2006.math.STInteger2 parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, XMLStreamException {
          return (org.openxmlformats.schemas.officeDocument.x2006.math.STInteger2) XmlBeans.getContextTypeLoader().parse( xis, type, null ); }

        /**
         *  @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} is deprecated
         */
        @Deprecated
        public static org.openxmlformats.schemas.officeDocument.x2006.math.STInteger2 parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (org.openxmlformats.schemas.officeDocument.x2006.math.STInteger2) XmlBeans.getContextTypeLoader().parse( xis, type, options ); }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} is deprecated */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, XMLStreamException {
          // Wraps the stream so events are checked against this type as they are read. Kept only
          // for the deprecated XMLInputStream API.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} is deprecated */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }

        /**
         * The constructor is private because Factory holds only static helpers.
         */
        private Factory() { } // No instance of this class allowed
    }
}
