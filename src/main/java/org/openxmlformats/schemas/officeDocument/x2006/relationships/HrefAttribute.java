/*
 * Declares an XMLBeans typed view of an XML value that carries one optional href attribute of type
 * STRelationshipId, plus a nested Factory that creates or parses such values. Every Factory method
 * asks the context type loader to build or parse an object of the schema type held in the static
 * type field, then casts the result to this interface. As a result, all of them depend on that
 * field having resolved first. The accessors come in pairs: plain String get and set, and
 * x-prefixed variants that work on the STRelationshipId object itself, with isSet and unset
 * covering whether the attribute is present at all.
 */
package org.openxmlformats.schemas.officeDocument.x2006.relationships;

public interface HrefAttribute extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is initialized, by loading the schema type system through
     * this interface's own class loader and looking up the handle by name. Every Factory method
     * passes this value on, so nothing can be created or parsed unless it resolves.
     */
    org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(HrefAttribute.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("href3b82attrtypetype");

    /**
     * Gives the attribute as plain text, the simple counterpart of xgetHref.
     */
    String getHref();

    /**
     * Typed counterpart of getHref: returns the attribute as an STRelationshipId object rather
     * than its string value, so schema type information stays available to the caller.
     */
    STRelationshipId xgetHref();

    /**
     * Reports whether the attribute is present, which is the way to tell a missing href from one
     * that exists.
     */
    boolean isSetHref();

    void setHref(String href3);

    /**
     * Typed counterpart of setHref, taking an STRelationshipId object instead of a string.
     */
    void xsetHref(STRelationshipId href4);

    /**
     * Removes the attribute, after which isSetHref reports it as absent.
     */
    void unsetHref();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    final class Factory
    {
        /**
         * Creates an empty instance of this schema type. The loader comes from
         * XmlBeans.getContextTypeLoader, so the type systems it can see depend on the calling
         * thread's context class loader.
         */
        public static HrefAttribute newInstance()
        {
            return (HrefAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(HrefAttribute.type, null);
        }

        /**
         * Same as the no-argument form but forwards the caller's options. Each no-options overload
         * in this class passes null in that place instead.
         */
        public static HrefAttribute newInstance(org.apache.xmlbeans.XmlOptions options)
        {
            return (HrefAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(HrefAttribute.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static HrefAttribute parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException
        {
            // Parses the whole string as XML of this type. The cast assumes the loader hands back
            // an object of this interface, while malformed input surfaces as XmlException.
            return (HrefAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, HrefAttribute.type, null);
        }

        public static HrefAttribute parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException
        {
            return (HrefAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, HrefAttribute.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static HrefAttribute parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Every parse overload declares checked exceptions.
            return (HrefAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, HrefAttribute.type, null);
        }

        /**
         * File, URL, InputStream and Reader sources can also fail while reading, hence the added
         * IOException on these overloads.
         */
        public static HrefAttribute parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (HrefAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, HrefAttribute.type, options);
        }

        public static HrefAttribute parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (HrefAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, HrefAttribute.type, null);
        }

        public static HrefAttribute parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (HrefAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, HrefAttribute.type, options);
        }

        public static HrefAttribute parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (HrefAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, HrefAttribute.type, null);
        }

        public static HrefAttribute parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (HrefAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, HrefAttribute.type, options);
        }

        public static HrefAttribute parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (HrefAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, HrefAttribute.type, null);
        }

        public static HrefAttribute parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (HrefAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, HrefAttribute.type, options);
        }

        /**
         * Unlike the File, URL, InputStream and Reader overloads, the XMLStreamReader and DOM Node
         * forms declare only XmlException.
         */
        public static HrefAttribute parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException
        {
            return (HrefAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, HrefAttribute.type, null);
        }

        public static HrefAttribute parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException
        {
            return (HrefAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, HrefAttribute.type, options);
        }

        /**
         * Builds the typed object from an existing DOM node rather than from text or a stream.
         */
        public static HrefAttribute parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException
        {
            return (HrefAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, HrefAttribute.type, null);
        }

        public static HrefAttribute parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException
        {
            return (HrefAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, HrefAttribute.type, options);
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static HrefAttribute parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Kept for the older XMLBeans XMLInputStream API, which throws its own
            // XMLStreamException rather than IOException.
            return (HrefAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, HrefAttribute.type, null);
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static HrefAttribute parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return (HrefAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, HrefAttribute.type, options);
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Returns a stream rather than an object: the given stream is wrapped so its events
            // are validated against this type as they are read.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, HrefAttribute.type, null);
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, HrefAttribute.type, options);
        }

        private Factory()
        {
        } // No instance of this class allowed
    }
}
