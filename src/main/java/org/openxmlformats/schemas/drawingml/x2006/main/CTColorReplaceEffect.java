package org.openxmlformats.schemas.drawingml.x2006.main;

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
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * <p>
 * Java class for CT_ColorReplaceEffect complex type.
 * </p>
 */
public interface CTColorReplaceEffect extends XmlObject {
    /**
     * Resolved once, when the interface is initialized, from the compiled schema type system that
     * the loader of this interface can see. If that type system is missing from the class path,
     * the lookup fails here and every use of this type fails with it. The handle string must match
     * the name in that type system exactly.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
            CTColorReplaceEffect.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899")
            .resolveHandle("ctcolorreplaceeffect939dtype");

    /**
     * <p>
     * Gets the "scrgbClr" element
     * </p>
     *
     * @see #setScrgbClr(org.openxmlformats.schemas.drawingml.x2006.main.CTScRgbColor)
     * @see #isSetScrgbClr()
     * @see #unsetScrgbClr()
     * @see #addNewScrgbClr()
     */
    CTScRgbColor getScrgbClr();

    /**
     * <p>
     * True if has "scrgbClr" element
     * </p>
     *
     * @see #getScrgbClr()
     */
    boolean isSetScrgbClr();

    /**
     * <p>
     * Sets the "scrgbClr" element
     * </p>
     *
     * @see #getScrgbClr()
     */
    void setScrgbClr(org.openxmlformats.schemas.drawingml.x2006.main.CTScRgbColor scrgbClr);

    /**
     * <p>
     * Appends and returns a new empty "scrgbClr" element
     * </p>
     *
     * @see #getScrgbClr()
     */
    org.openxmlformats.schemas.drawingml.x2006.main.CTScRgbColor addNewScrgbClr();

    /**
     * <p>
     * Unsets the "scrgbClr" element
     * </p>
     *
     * @see #getScrgbClr()
     */
    void unsetScrgbClr();

    /**
     * <p>
     * Gets the "srgbClr" element
     * </p>
     *
     * @see #setSrgbClr(org.openxmlformats.schemas.drawingml.x2006.main.CTSRgbColor)
     * @see #isSetSrgbClr()
     * @see #unsetSrgbClr()
     * @see #addNewSrgbClr()
     */
    CTSRgbColor getSrgbClr();

    /**
     * <p>
     * True if has "srgbClr" element
     * </p>
     *
     * @see #getSrgbClr()
     */
    boolean isSetSrgbClr();

    /**
     * <p>
     * Sets the "srgbClr" element
     * </p>
     *
     * @see #getSrgbClr()
     */
    void setSrgbClr(org.openxmlformats.schemas.drawingml.x2006.main.CTSRgbColor srgbClr);

    /**
     * <p>
     * Appends and returns a new empty "srgbClr" element
     * </p>
     *
     * @see #getSrgbClr()
     */
    org.openxmlformats.schemas.drawingml.x2006.main.CTSRgbColor addNewSrgbClr();

    /**
     * <p>
     * Unsets the "srgbClr" element
     * </p>
     *
     * @see #getSrgbClr()
     */
    void unsetSrgbClr();

    /**
     * <p>
     * Gets the "hslClr" element
     * </p>
     *
     * @see #setHslClr(org.openxmlformats.schemas.drawingml.x2006.main.CTHslColor)
     * @see #isSetHslClr()
     * @see #unsetHslClr()
     * @see #addNewHslClr()
     */
    CTHslColor getHslClr();

    /**
     * <p>
     * True if has "hslClr" element
     * </p>
     *
     * @see #getHslClr()
     */
    boolean isSetHslClr();

    /**
     * <p>
     * Sets the "hslClr" element
     * </p>
     *
     * @see #getHslClr()
     */
    void setHslClr(org.openxmlformats.schemas.drawingml.x2006.main.CTHslColor hslClr);

    /**
     * <p>
     * Appends and returns a new empty "hslClr" element
     * </p>
     *
     * @see #getHslClr()
     */
    org.openxmlformats.schemas.drawingml.x2006.main.CTHslColor addNewHslClr();

    /**
     * <p>
     * Unsets the "hslClr" element
     * </p>
     *
     * @see #getHslClr()
     */
    void unsetHslClr();

    /**
     * <p>
     * Gets the "sysClr" element
     * </p>
     *
     * @see #setSysClr(org.openxmlformats.schemas.drawingml.x2006.main.CTSystemColor)
     * @see #isSetSysClr()
     * @see #unsetSysClr()
     * @see #addNewSysClr()
     */
    CTSystemColor getSysClr();

    /**
     * <p>
     * True if has "sysClr" element
     * </p>
     *
     * @see #getSysClr()
     */
    boolean isSetSysClr();

    /**
     * <p>
     * Sets the "sysClr" element
     * </p>
     *
     * @see #getSysClr()
     */
    void setSysClr(org.openxmlformats.schemas.drawingml.x2006.main.CTSystemColor sysClr);

    /**
     * <p>
     * Appends and returns a new empty "sysClr" element
     * </p>
     *
     * @see #getSysClr()
     */
    org.openxmlformats.schemas.drawingml.x2006.main.CTSystemColor addNewSysClr();

    /**
     * <p>
     * Unsets the "sysClr" element
     * </p>
     *
     * @see #getSysClr()
     */
    void unsetSysClr();

    /**
     * <p>
     * Gets the "schemeClr" element
     * </p>
     *
     * @see #setSchemeClr(org.openxmlformats.schemas.drawingml.x2006.main.CTSchemeColor)
     * @see #isSetSchemeClr()
     * @see #unsetSchemeClr()
     * @see #addNewSchemeClr()
     */
    CTSchemeColor getSchemeClr();

    /**
     * <p>
     * True if has "schemeClr" element
     * </p>
     *
     * @see #getSchemeClr()
     */
    boolean isSetSchemeClr();

    /**
     * <p>
     * Sets the "schemeClr" element
     * </p>
     *
     * @see #getSchemeClr()
     */
    void setSchemeClr(org.openxmlformats.schemas.drawingml.x2006.main.CTSchemeColor schemeClr);

    /**
     * <p>
     * Appends and returns a new empty "schemeClr" element
     * </p>
     *
     * @see #getSchemeClr()
     */
    org.openxmlformats.schemas.drawingml.x2006.main.CTSchemeColor addNewSchemeClr();

    /**
     * <p>
     * Unsets the "schemeClr" element
     * </p>
     *
     * @see #getSchemeClr()
     */
    void unsetSchemeClr();

    /**
     * <p>
     * Gets the "prstClr" element
     * </p>
     *
     * @see #setPrstClr(org.openxmlformats.schemas.drawingml.x2006.main.CTPresetColor)
     * @see #isSetPrstClr()
     * @see #unsetPrstClr()
     * @see #addNewPrstClr()
     */
    CTPresetColor getPrstClr();

    /**
     * <p>
     * True if has "prstClr" element
     * </p>
     *
     * @see #getPrstClr()
     */
    boolean isSetPrstClr();

    /**
     * <p>
     * Sets the "prstClr" element
     * </p>
     *
     * @see #getPrstClr()
     */
    void setPrstClr(org.openxmlformats.schemas.drawingml.x2006.main.CTPresetColor prstClr);

    /**
     * <p>
     * Appends and returns a new empty "prstClr" element
     * </p>
     *
     * @see #getPrstClr()
     */
    org.openxmlformats.schemas.drawingml.x2006.main.CTPresetColor addNewPrstClr();

    /**
     * <p>
     * Unsets the "prstClr" element
     * </p>
     *
     * @see #getPrstClr()
     */
    void unsetPrstClr();

    /**
     * A factory class with static methods for creating instances of this type.
     */
    public static final class Factory {
        /**
         * Creates an empty element of this type through the context type loader. No child color is
         * set, so every isSet method returns false until one is added. The cast holds because the
         * loader builds the instance from the type resolved above.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect newInstance() {
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect) XmlBeans.getContextTypeLoader()
                    .newInstance(org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect.type, null);
        }

        /**
         * Same as the no-argument form, but the given options are passed to the loader. Passing
         * null here gives the same result as the no-argument form.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect newInstance(
                XmlOptions options) {
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect) XmlBeans
                    .getContextTypeLoader().newInstance(
                            org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect.type, options);
        }

        /** @param xmlAsString the string value to parse */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect parse(String xmlAsString) throws XmlException {
            // Parses the whole string as an instance of this type. Malformed XML or content that
            // does not fit the type is reported by the loader as an exception, and no partial
            // object is returned.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect) XmlBeans
                    .getContextTypeLoader().parse(xmlAsString,
                            org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect.type, null);
        }

        /** @param xmlAsString the string value to parse */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect parse(String xmlAsString,
                XmlOptions options) throws XmlException {
            // Same as the string parse above, with options passed to the loader to control
            // parsing.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect) XmlBeans
                    .getContextTypeLoader().parse(xmlAsString,
                            org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect.type, options);
        }

        /** @param file the file from which to load an xml document */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect parse(File file)
                throws XmlException, IOException {
            // Reads and parses the file through the loader. An I/O failure while reading surfaces
            // as IOException; parse errors are reported separately by the loader.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect) XmlBeans
                    .getContextTypeLoader().parse(file,
                            org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect.type, null);
        }

        /**
         * File parse with options passed to the loader. Failure handling is the same as the form
         * without options.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect parse(File file,
                XmlOptions options) throws XmlException, IOException {
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect) XmlBeans
                    .getContextTypeLoader().parse(file,
                            org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect.type, options);
        }

        /** @param u the url from which to load an xml document */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect parse(URL u)
                throws XmlException, IOException {
            // Opens the URL and parses what it returns, so a network or resource failure comes
            // back as IOException.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect) XmlBeans
                    .getContextTypeLoader().parse(u,
                            org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect.type, null);
        }

        /**
         * URL parse with options passed to the loader. Failures behave as in the form without
         * options.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect parse(URL u,
                XmlOptions options) throws XmlException, IOException {
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect) XmlBeans
                    .getContextTypeLoader().parse(u,
                            org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect.type, options);
        }

        /** @param is the inputstream from which to load an xml document */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect parse(InputStream is) throws XmlException, IOException {
            // Parses from the stream the caller supplies. This method does not close the stream,
            // so the caller keeps ownership of it and must close it.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect) XmlBeans
                    .getContextTypeLoader().parse(is,
                            org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect.type, null);
        }

        /**
         * Stream parse with options passed to the loader. The caller still owns the stream and
         * must close it.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect parse(InputStream is,
                XmlOptions options) throws XmlException, IOException {
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect) XmlBeans
                    .getContextTypeLoader().parse(is,
                            org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect.type, options);
        }

        /** @param r the reader from which to load an xml document */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect parse(Reader r) throws XmlException, IOException {
            // Parses characters from the reader. The caller keeps ownership of the reader and must
            // close it.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect) XmlBeans
                    .getContextTypeLoader().parse(r,
                            org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect.type, null);
        }

        /**
         * Reader parse with options passed to the loader. The caller still owns the reader.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect parse(Reader r,
                XmlOptions options) throws XmlException, IOException {
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect) XmlBeans
                    .getContextTypeLoader().parse(r,
                            org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect.type, options);
        }

        /** @param sr the XMLStreamReader from which to load an xml document */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect parse(XMLStreamReader sr)
                throws XmlException {
            // Parses starting at the current position of the StAX reader. Any failure is reported
            // as XmlException.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect) XmlBeans
                    .getContextTypeLoader().parse(sr,
                            org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect.type, null);
        }

        /**
         * StAX parse with options passed to the loader. Failures are reported as XmlException, as
         * in the form without options.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect parse(XMLStreamReader sr,
                XmlOptions options) throws XmlException {
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect) XmlBeans
                    .getContextTypeLoader().parse(sr,
                            org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect.type, options);
        }

        /** @param node the Node from which to load an xml document */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect parse(Node node) throws XmlException {
            // Builds this type from an existing DOM node, not from serialized text.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect) XmlBeans
                    .getContextTypeLoader().parse(node,
                            org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect.type, null);
        }

        /**
         * DOM parse with options passed to the loader.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect parse(Node node,
                XmlOptions options) throws XmlException {
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect) XmlBeans
                    .getContextTypeLoader().parse(node,
                            org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect.type, options);
        }

        /**
         * @param xis the XMLInputStream from which to load an xml document
         */
        @Deprecated
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect parse(XMLInputStream xis)
                throws XmlException, XMLStreamException {
            // Kept only for the older XMLInputStream API and marked deprecated. New code should
            // use the XMLStreamReader forms above.
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect) XmlBeans
                    .getContextTypeLoader().parse(xis,
                            org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect.type, null);
        }

        /**
         * Deprecated XMLInputStream parse, with options passed to the loader.
         */
        @Deprecated
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect parse(XMLInputStream xis,
                XmlOptions options) throws XmlException, XMLStreamException {
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect) XmlBeans
                    .getContextTypeLoader().parse(xis,
                            org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect.type, options);
        }

        /**
         * Wraps the given stream so that its events are checked against this type as they are
         * read. A mismatch is raised as XMLStreamValidationException.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
                throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
                    org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect.type, null);
        }

        /**
         * Same validating wrapper, with options passed to the loader.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
                throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
                    org.openxmlformats.schemas.drawingml.x2006.main.CTColorReplaceEffect.type, options);
        }

        /**
         * The private constructor prevents instances, so this class is only used through its
         * static methods.
         */
        private Factory() {} // No instance of this class allowed
    }
}
