package org.openxmlformats.schemas.drawingml.x2006.main;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XMLStreamValidationException;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * A XML complex type.
 */
public interface CTAlphaInverseEffect extends XmlObject
{
    /**
     * The schema type is resolved once, when the interface is first loaded. It must come from the
     * same type system handle as the related color types, or the element getters would return
     * types from a different system.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(CTAlphaInverseEffect.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899")
            .resolveHandle("ctalphainverseeffectca3etype");
    
    /**
     * <p>Gets the "scrgbClr" element</p>
     */
    org.openxmlformats.schemas.drawingml.x2006.main.CTScRgbColor getScrgbClr();

    /**
     * <p>Tells if the "scrgbClr" element exists</p>
     */
    boolean isSetScrgbClr();

    /**
     * <p>Sets the "scrgbClr" element</p>
     */
    void setScrgbClr(org.openxmlformats.schemas.drawingml.x2006.main.CTScRgbColor scrgbClr);

    /**
     * <p>Appends and returns a new empty "scrgbClr" element</p>
     */
    org.openxmlformats.schemas.drawingml.x2006.main.CTScRgbColor addNewScrgbClr();

    /**
     * <p>Unsets the "scrgbClr" element</p>
     */
    void unsetScrgbClr();

    /**
     * <p>Gets the "srgbClr" element</p>
     */
    org.openxmlformats.schemas.drawingml.x2006.main.CTSRgbColor getSrgbClr();

    /**
     * <p>Tells if the "srgbClr" element exists</p>
     */
    boolean isSetSrgbClr();

    /**
     * <p>Sets the "srgbClr" element</p>
     */
    void setSrgbClr(org.openxmlformats.schemas.drawingml.x2006.main.CTSRgbColor srgbClr);

    /**
     * <p>Appends and returns a new empty "srgbClr" element</p>
     */
    org.openxmlformats.schemas.drawingml.x2006.main.CTSRgbColor addNewSrgbClr();

    /**
     * <p>Unsets the "srgbClr" element</p>
     */
    void unsetSrgbClr();

    /**
     * <p>Gets the "hslClr" element</p>
     */
    org.openxmlformats.schemas.drawingml.x2006.main.CTHslColor getHslClr();

    /**
     * <p>Tells if the "hslClr" element exists</p>
     */
    boolean isSetHslClr();

    /**
     * <p>Sets the "hslClr" element</p>
     */
    void setHslClr(org.openxmlformats.schemas.drawingml.x2006.main.CTHslColor hslClr);

    /**
     * <p>Appends and returns a new empty "hslClr" element</p>
     */
    org.openxmlformats.schemas.drawingml.x2006.main.CTHslColor addNewHslClr();

    /**
     * <p>Unsets the "hslClr" element</p>
     */
    void unsetHslClr();

    /**
     * <p>Gets the "sysClr" element</p>
     */
    org.openxmlformats.schemas.drawingml.x2006.main.CTSystemColor getSysClr();

    /**
     * <p>Tells if the "sysClr" element exists</p>
     */
    boolean isSetSysClr();

    /**
     * <p>Sets the "sysClr" element</p>
     */
    void setSysClr(org.openxmlformats.schemas.drawingml.x2006.main.CTSystemColor sysClr);

    /**
     * <p>Appends and returns a new empty "sysClr" element</p>
     */
    org.openxmlformats.schemas.drawingml.x2006.main.CTSystemColor addNewSysClr();

    /**
     * <p>Unsets the "sysClr" element</p>
     */
    void unsetSysClr();

    /**
     * <p>Gets the "schemeClr" element</p>
     */
    org.openxmlformats.schemas.drawingml.x2006.main.CTSchemeColor getSchemeClr();

    /**
     * <p>Tells if the "schemeClr" element exists</p>
     */
    boolean isSetSchemeClr();

    /**
     * <p>Sets the "schemeClr" element</p>
     */
    void setSchemeClr(org.openxmlformats.schemas.drawingml.x2006.main.CTSchemeColor schemeClr);

    /**
     * <p>Appends and returns a new empty "schemeClr" element</p>
     */
    org.openxmlformats.schemas.drawingml.x2006.main.CTSchemeColor addNewSchemeClr();

    /**
     * <p>Unsets the "schemeClr" element</p>
     */
    void unsetSchemeClr();

    /**
     * <p>Gets the "prstClr" element</p>
     */
    org.openxmlformats.schemas.drawingml.x2006.main.CTPresetColor getPrstClr();

    /**
     * <p>Tells if the "prstClr" element exists</p>
     */
    boolean isSetPrstClr();

    /**
     * <p>Sets the "prstClr" element</p>
     */
    void setPrstClr(org.openxmlformats.schemas.drawingml.x2006.main.CTPresetColor prstClr);

    /**
     * <p>Appends and returns a new empty "prstClr" element</p>
     */
    org.openxmlformats.schemas.drawingml.x2006.main.CTPresetColor addNewPrstClr();

    /**
     * <p>Unsets the "prstClr" element</p>
     */
    void unsetPrstClr();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * This creates an empty instance with no color element set. Every isSet call on it returns
         * false until a color is added.
         */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect newInstance()
        {
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect) XmlBeans.getContextTypeLoader().newInstance( org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect.type, null );
        }

        public static org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect newInstance( XmlOptions options )
        {
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect) XmlBeans.getContextTypeLoader().newInstance( org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect parse(java.lang.String xmlAsString) throws XmlException
        {
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect) XmlBeans.getContextTypeLoader().parse( xmlAsString, org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect.type, null );
        }
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException
        {
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect) XmlBeans.getContextTypeLoader().parse( xmlAsString, org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect parse(java.io.File file) throws XmlException, java.io.IOException
        {
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect) XmlBeans.getContextTypeLoader().parse( file, org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect.type, null );
        }
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException
        {
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect) XmlBeans.getContextTypeLoader().parse( file, org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect.type, options );
        }

        /** @param u the URL from which to load an xml document */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect parse(java.net.URL u) throws XmlException, java.io.IOException
        {
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect) XmlBeans.getContextTypeLoader().parse( u, org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect.type, null );
        }
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException
        {
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect) XmlBeans.getContextTypeLoader().parse( u, org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect.type, options );
        }

        /** @param is the InputStream from which to load an xml document */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect parse(java.io.InputStream is) throws XmlException, java.io.IOException
        {
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect) XmlBeans.getContextTypeLoader().parse( is, org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect.type, null );
        }
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException
        {
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect) XmlBeans.getContextTypeLoader().parse( is, org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect.type, options );
        }

        /** @param r the Reader from which to load an xml document */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect parse(java.io.Reader r) throws XmlException, java.io.IOException
        {
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect) XmlBeans.getContextTypeLoader().parse( r, org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect.type, null );
        }
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException
        {
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect) XmlBeans.getContextTypeLoader().parse( r, org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect.type, options );
        }

        /** @param sr the XMLStreamReader from which to load an xml document */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect parse(javax.xml.stream.XMLStreamReader sr) throws XmlException
        {
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect) XmlBeans.getContextTypeLoader().parse( sr, org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect.type, null );
        }
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException
        {
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect) XmlBeans.getContextTypeLoader().parse( sr, org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect.type, options );
        }

        /** @param node the Node from which to load an xml document */
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect parse(org.w3c.dom.Node node) throws XmlException
        {
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect) XmlBeans.getContextTypeLoader().parse( node, org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect.type, null );
        }
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException
        {
            return (org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect) XmlBeans.getContextTypeLoader().parse( node, org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect.type, options );
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect parse(XMLInputStream xis) throws XmlException, XMLStreamException
        {
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect) XmlBeans.getContextTypeLoader().parse( xis, org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect.type, null );
        }
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException
        {
          return (org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect) XmlBeans.getContextTypeLoader().parse( xis, org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect.type, options );
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect.type, null );
        }
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaInverseEffect.type, options );
        }

        /**
         * The private constructor blocks instantiation, so the factory is only a holder for static
         * methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
