package org.openxmlformats.schemas.drawingml.x2006.main;

/**
 * XML Type:  CT_TextUnderlineFillGroupWrapper
 */
public interface CTTextUnderlineFillGroupWrapper extends org.apache.xmlbeans.XmlObject
{
    /**
     * Loaded through this interface's class loader from the same type system as the other
     * text-underline types. Under the DrawingML schema, the noFill, solidFill, gradFill, blipFill,
     * pattFill and grpFill elements below form a choice, so a valid instance carries at most one
     * of them. The accessors are independent per element, so code that switches fill kind should
     * unset the earlier element to keep the instance valid.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(CTTextUnderlineFillGroupWrapper.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("cttextunderlinefillgroupwrapper64e7type");

    /**
     * Gets the "noFill" element
     */
    org.openxmlformats.schemas.drawingml.x2006.main.CTNoFillProperties getNoFill();

    /**
     * True if has "noFill" element
     */
    boolean isSetNoFill();

    /**
     * Sets the "noFill" element
     */
    void setNoFill(org.openxmlformats.schemas.drawingml.x2006.main.CTNoFillProperties noFill);

    /**
     * Appends and returns a new empty "noFill" element
     */
    org.openxmlformats.schemas.drawingml.x2006.main.CTNoFillProperties addNewNoFill();

    /**
     * Unsets the "noFill" element
     */
    void unsetNoFill();

    /**
     * Gets the "solidFill" element
     */
    org.openxmlformats.schemas.drawingml.x2006.main.CTSolidColorFillProperties getSolidFill();

    /**
     * True if has "solidFill" element
     */
    boolean isSetSolidFill();

    /**
     * Sets the "solidFill" element
     */
    void setSolidFill(org.openxmlformats.schemas.drawingml.x2006.main.CTSolidColorFillProperties solidFill);

    /**
     * Appends and returns a new empty "solidFill" element
     */
    org.openxmlformats.schemas.drawingml.x2006.main.CTSolidColorFillProperties addNewSolidFill();

    /**
     * Unsets the "solidFill" element
     */
    void unsetSolidFill();

    /**
     * Gets the "gradFill" element
     */
    org.openxmlformats.schemas.drawingml.x2006.main.CTGradientFillProperties getGradFill();

    /**
     * True if has "gradFill" element
     */
    boolean isSetGradFill();

    /**
     * Sets the "gradFill" element
     */
    void setGradFill(org.openxmlformats.schemas.drawingml.x2006.main.CTGradientFillProperties gradFill);

    /**
     * Appends and returns a new empty "gradFill" element
     */
    org.openxmlformats.schemas.drawingml.x2006.main.CTGradientFillProperties addNewGradFill();

    /**
     * Unsets the "gradFill" element
     */
    void unsetGradFill();

    /**
     * Gets the "blipFill" element
     */
    org.openxmlformats.schemas.drawingml.x2006.main.CTBlipFillProperties getBlipFill();

    /**
     * True if has "blipFill" element
     */
    boolean isSetBlipFill();

    /**
     * Sets the "blipFill" element
     */
    void setBlipFill(org.openxmlformats.schemas.drawingml.x2006.main.CTBlipFillProperties blipFill);

    /**
     * Appends and returns a new empty "blipFill" element
     */
    org.openxmlformats.schemas.drawingml.x2006.main.CTBlipFillProperties addNewBlipFill();

    /**
     * Unsets the "blipFill" element
     */
    void unsetBlipFill();

    /**
     * Gets the "pattFill" element
     */
    org.openxmlformats.schemas.drawingml.x2006.main.CTPatternFillProperties getPattFill();

    /**
     * True if has "pattFill" element
     */
    boolean isSetPattFill();

    /**
     * Sets the "pattFill" element
     */
    void setPattFill(org.openxmlformats.schemas.drawingml.x2006.main.CTPatternFillProperties pattFill);

    /**
     * Appends and returns a new empty "pattFill" element
     */
    org.openxmlformats.schemas.drawingml.x2006.main.CTPatternFillProperties addNewPattFill();

    /**
     * Unsets the "pattFill" element
     */
    void unsetPattFill();

    /**
     * Gets the "grpFill" element
     */
    org.openxmlformats.schemas.drawingml.x2006.main.CTGroupFillProperties getGrpFill();

    /**
     * True if has "grpFill" element
     */
    boolean isSetGrpFill();

    /**
     * Sets the "grpFill" element
     */
    void setGrpFill(org.openxmlformats.schemas.drawingml.x2006.main.CTGroupFillProperties grpFill);

    /**
     * Appends and returns a new empty "grpFill" element
     */
    org.openxmlformats.schemas.drawingml.x2006.main.CTGroupFillProperties addNewGrpFill();

    /**
     * Unsets the "grpFill" element
     */
    void unsetGrpFill();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory
    {
        /**
         * Creates an empty wrapper with none of the fill elements set. Null options means
         * defaults.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper newInstance() {
          // The cast holds because the loader is asked for exactly this type. It does not depend
          // on the thread's context loader picking this interface.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper.type, null );
        }

        /**
         * As the no-argument form, but created with the caller's options. Null behaves like the
         * no-argument form.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The argument is XML text. The result is typed as this wrapper whatever fill element
          // the text contains.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper.type, null );
        }

        /**
         * Options are passed through unchanged. Null means defaults.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Failures while reading the file propagate as IOException.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper.type, null );
        }

        /**
         * Reads the file with the caller's options. I/O failures surface as IOException.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper.type, options );
        }

        /** @param u the url from which to load an xml document */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader opens and reads the URL itself, so access or network errors arrive as
          // IOException.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper.type, null );
        }

        /**
         * As the URL form, with caller options passed through.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper.type, options );
        }

        /** @param is the inputstream from which to load an xml document */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The stream is handed to the loader unchanged. The caller keeps ownership of it.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper.type, null );
        }

        /**
         * As the stream form, with caller options. Null means defaults.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper.type, options );
        }

        /** @param r the reader from which to load an xml document */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The Reader supplies already decoded characters, so its own decoding decides how the
          // text is read.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper.type, null );
        }

        /**
         * As the Reader form, with caller options passed through.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper.type, options );
        }

        /** @param sr an xmlstream reader from which to load the xml document */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Like the other non-deprecated parse forms, the XMLStreamReader ones declare
          // XmlException.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper.type, null );
        }

        /**
         * As the XMLStreamReader form, with caller options passed through.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper.type, options );
        }

        /** @param node the DOM node from which to load an xml document */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds a wrapper from an existing DOM node, typed as this interface.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper.type, null );
        }

        /**
         * As the DOM form, with caller options. Null means defaults.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper.type, options );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Kept only for callers of the deprecated XMLInputStream API. The XMLStreamReader form
          // covers streaming input for new code.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper.type, null );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Deprecated like the form above. Options are passed through unchanged.
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper.type, options );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream that checks content against this wrapper type as it is consumed.
          // Failures are declared as XMLStreamException.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper.type, null );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // As above, with caller options. Null means defaults.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, org.openxmlformats.schemas.drawingml.x2006.main.CTTextUnderlineFillGroupWrapper.type, options );
        }

        /**
         * All members are static, so instances are blocked.
         */
        private Factory() { } // No instance of this class allowed
    }
}
