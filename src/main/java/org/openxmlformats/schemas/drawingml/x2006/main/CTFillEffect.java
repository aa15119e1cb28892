package org.openxmlformats.schemas.drawingml.x2006.main;

/**
 * <p>
 * A Java type that represents the CT_FillEffect complex type.
 * </p>
 */
public interface CTFillEffect extends org.apache.xmlbeans.XmlObject {
    /**
     * The schema type is resolved once, when the interface is first initialized, by looking it up
     * in the type system bound to this interface's own class loader. If that type system or the
     * handle cannot be resolved, initializing the interface fails, and every factory method below
     * fails with it.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans
            .typeSystemForClassLoader(CTFillEffect.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899")
            .resolveHandle("ctfilleffect014ftype");

    /**
     * Gets the "noFill" element
     */
    CTNoFillProperties getNoFill();

    /**
     * True if has "noFill" element
     */
    boolean isSetNoFill();

    /**
     * Sets the "noFill" element
     */
    void setNoFill(CTNoFillProperties noFill);

    /**
     * Appends and returns a new empty "noFill" element
     */
    CTNoFillProperties addNewNoFill();

    /**
     * Unsets the "noFill" element
     */
    void unsetNoFill();

    /**
     * Gets the "solidFill" element
     */
    CTSolidColorFillProperties getSolidFill();

    /**
     * True if has "solidFill" element
     */
    boolean isSetSolidFill();

    /**
     * Sets the "solidFill" element
     */
    void setSolidFill(CTSolidColorFillProperties solidFill);

    /**
     * Appends and returns a new empty "solidFill" element
     */
    CTSolidColorFillProperties addNewSolidFill();

    /**
     * Unsets the "solidFill" element
     */
    void unsetSolidFill();

    /**
     * Gets the "gradFill" element
     */
    CTGradientFillProperties getGradFill();

    /**
     * True if has "gradFill" element
     */
    boolean isSetGradFill();

    /**
     * Sets the "gradFill" element
     */
    void setGradFill(CTGradientFillProperties gradFill);

    /**
     * Appends and returns a new empty "gradFill" element
     */
    CTGradientFillProperties addNewGradFill();

    /**
     * Unsets the "gradFill" element
     */
    void unsetGradFill();

    /**
     * Gets the "blipFill" element
     */
    CTBlipFillProperties getBlipFill();

    /**
     * True if has "blipFill" element
     */
    boolean isSetBlipFill();

    /**
     * Sets the "blipFill" element
     */
    void setBlipFill(CTBlipFillProperties blipFill);

    /**
     * Appends and returns a new empty "blipFill" element
     */
    CTBlipFillProperties addNewBlipFill();

    /**
     * Unsets the "blipFill" element
     */
    void unsetBlipFill();

    /**
     * Gets the "pattFill" element
     */
    CTPatternFillProperties getPattFill();

    /**
     * True if has "pattFill" element
     */
    boolean isSetPattFill();

    /**
     * Sets the "pattFill" element
     */
    void setPattFill(CTPatternFillProperties pattFill);

    /**
     * Appends and returns a new empty "pattFill" element
     */
    CTPatternFillProperties addNewPattFill();

    /**
     * Unsets the "pattFill" element
     */
    void unsetPattFill();

    /**
     * Gets the "grpFill" element
     */
    CTGroupFillProperties getGrpFill();

    /**
     * True if has "grpFill" element
     */
    boolean isSetGrpFill();

    /**
     * Sets the "grpFill" element
     */
    void setGrpFill(CTGroupFillProperties grpFill);

    /**
     * Appends and returns a new empty "grpFill" element
     */
    CTGroupFillProperties addNewGrpFill();

    /**
     * Unsets the "grpFill" element
     */
    void unsetGrpFill();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        /**
         * This creates an empty fill effect that is not attached to any document, with none of the
         * six fill choices set.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect newInstance() {
            // This uses the context type loader rather than the class loader that resolved the
            // type above. Passing null for options gives the same result as the overload that
            // takes options with none set.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().newInstance(org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect.type,
                            null);
        }

        /**
         * This works the same as the no-argument newInstance, but passes the caller's options
         * through to the type loader.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect newInstance(
                org.apache.xmlbeans.XmlOptions options) {
            // The cast holds as long as the loader returns an instance of the type it was given.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().newInstance(org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect.type,
                            options);
        }

        /** @param xmlAsString the string value to parse */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            // The string is parsed as a whole XML document and checked against CTFillEffect.type.
            // Only the type loader decides what happens when the root element does not match.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xmlAsString,
                            org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect.type, null);
        }

        /**
         * This works the same as parse(String), with the caller's options applied to parsing.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect parse(
                java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            // The options are passed through unchanged. This method makes no copy of them and sets
            // no defaults.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xmlAsString,
                            org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect.type, options);
        }

        /** @param file the file from which to load an xml document */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect parse(java.io.File file)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The file is read through the type loader. I/O failures reach the caller as
            // IOException.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(file,
                            org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect.type, null);
        }

        /**
         * This works the same as parse(File), with the caller's options.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect parse(java.io.File file,
                org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The options are passed through unchanged.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(file,
                            org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect.type, options);
        }

        /** @param u the url from which to load an xml document */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect parse(java.net.URL u)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The document is fetched from the URL through the type loader. Failures while opening
            // or reading it reach the caller as IOException.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(u,
                            org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect.type, null);
        }

        /**
         * This works the same as parse(URL), with the caller's options.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect parse(java.net.URL u,
                org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The options are passed through unchanged.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(u,
                            org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect.type, options);
        }

        /** @param is the inputstream from which to load an xml document */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The stream is handed to the type loader. This method does not close it, so the
            // caller keeps ownership.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(is,
                            org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect.type, null);
        }

        /**
         * This works the same as parse(InputStream), with the caller's options.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect parse(java.io.InputStream is,
                org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The options are passed through unchanged. The caller still owns the stream.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(is,
                            org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect.type, options);
        }

        /** @param r the reader from which to load an xml document */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The reader is handed to the type loader. This method does not close it, so the
            // caller keeps ownership.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(r,
                            org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect.type, null);
        }

        /**
         * This works the same as parse(Reader), with the caller's options.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect parse(java.io.Reader r,
                org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The options are passed through unchanged. The caller still owns the reader.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(r,
                            org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect.type, options);
        }

        /** @param sr the XMLStreamReader from which to load an xml document */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect parse(javax.xml.stream.XMLStreamReader sr)
                throws org.apache.xmlbeans.XmlException {
            // Parsing starts from the reader's current position, so the caller must position it on
            // the element to be read.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(sr,
                            org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect.type, null);
        }

        /**
         * This works the same as parse(XMLStreamReader), with the caller's options.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect parse(javax.xml.stream.XMLStreamReader sr,
                org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            // The options are passed through unchanged.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(sr,
                            org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect.type, options);
        }

        /** @param node the Node from which to load an xml document */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
            // The DOM node is converted through the type loader and checked against
            // CTFillEffect.type.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(node,
                            org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect.type, null);
        }

        /**
         * This works the same as parse(Node), with the caller's options.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect parse(org.w3c.dom.Node node,
                org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            // The options are passed through unchanged.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(node,
                            org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect.type, options);
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect parse(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // This overload exists only for the deprecated XMLInputStream API. New code should use
            // the XMLStreamReader overload.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xis,
                            org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect.type, null);
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect parse(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // This deprecated overload works the same as the one above, with the caller's options.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xis,
                            org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect.type, options);
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // This wraps the stream so that events are checked against CTFillEffect.type as they
            // are read. Validation errors surface as XMLStreamValidationException.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(
                    xis, org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect.type, null);
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // This works the same as the overload above, with the caller's options passed through
            // to validation.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(
                    xis, org.openxmlformats.schemas.drawingml.x2006.main.CTFillEffect.type, options);
        }

        /**
         * The private constructor keeps Factory a holder of static methods only; nothing creates
         * an instance of it.
         */
        private Factory() {
        } // No instance of this class allowed
    }
}
