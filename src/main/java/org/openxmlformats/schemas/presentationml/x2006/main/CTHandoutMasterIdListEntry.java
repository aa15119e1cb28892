/*
 * Binds one schema complex type to Java: the interface exposes an optional extension-list child
 * element and an id attribute typed as a relationship id, and the nested Factory creates or parses
 * instances. Each factory method hands its source to the context type loader together with the
 * static `type` handle, then casts the resulting XmlObject to this interface. Every factory call
 * depends on `type`, which is resolved once when the interface is initialized. Each overload that
 * takes no XmlOptions passes null, so the loader uses its default options.
 */
package org.openxmlformats.schemas.presentationml.x2006.main;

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
import org.openxmlformats.schemas.officeDocument.x2006.relationships.STRelationshipId;
import org.w3c.dom.Node;

public interface CTHandoutMasterIdListEntry extends XmlObject
{
    /**
     * Looks up the schema type system through this interface's own class loader, then resolves the
     * type by handle; as an interface field it is implicitly public, static and final, and every
     * Factory method passes it to the loader.
     */
    SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(CTHandoutMasterIdListEntry.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("cthandoutmasteridlistentryad8dtype");

    /**
     * The extension list is an optional child, so this returns null when the element is absent;
     * check isSetExtLst first to tell absence apart from content.
     */
    CTExtensionList getExtLst();

    boolean isSetExtLst();

    void setExtLst(CTExtensionList extensionList);

    /**
     * Creates an empty extension-list child in place and returns it, so callers fill it directly
     * rather than building one and calling setExtLst.
     */
    CTExtensionList addNewExtLst();

    /**
     * Removes the extension-list element, after which isSetExtLst reports false.
     */
    void unsetExtLst();

    /**
     * Returns the id as a plain String, losing its schema type; xgetId returns the typed simple
     * value instead.
     */
    String getId();

    STRelationshipId xgetId();

    void setId(String str);

    /**
     * Sets the id from a typed value, keeping its schema type, unlike setId, which takes a raw
     * String.
     */
    void xsetId(STRelationshipId relationshipId);

    /**
     * Static entry point for building instances, since an interface cannot be instantiated
     * directly.
     */
    public static final class Factory
    {
        /**
         * Creates an empty instance bound to `type` with default options.
         */
        public static CTHandoutMasterIdListEntry newInstance()
        {
            return (CTHandoutMasterIdListEntry)XmlBeans.getContextTypeLoader().newInstance(CTHandoutMasterIdListEntry.type, null);
        }

        public static CTHandoutMasterIdListEntry newInstance(XmlOptions xmlOptions)
        {
            return (CTHandoutMasterIdListEntry)XmlBeans.getContextTypeLoader().newInstance(CTHandoutMasterIdListEntry.type, xmlOptions);
        }

        /**
         * Parses XML text into this type; malformed or non-matching input raises XmlException.
         */
        public static CTHandoutMasterIdListEntry parse(String str) throws XmlException
        {
            return (CTHandoutMasterIdListEntry)XmlBeans.getContextTypeLoader().parse(str, CTHandoutMasterIdListEntry.type, null);
        }

        public static CTHandoutMasterIdListEntry parse(String str, XmlOptions xmlOptions) throws XmlException
        {
            return (CTHandoutMasterIdListEntry)XmlBeans.getContextTypeLoader().parse(str, CTHandoutMasterIdListEntry.type, xmlOptions);
        }

        /**
         * File, URL, InputStream and Reader sources can also fail on I/O, so these overloads also
         * declare IOException.
         */
        public static CTHandoutMasterIdListEntry parse(File file)
            throws XmlException, IOException
        {
            return (CTHandoutMasterIdListEntry)XmlBeans.getContextTypeLoader().parse(file, CTHandoutMasterIdListEntry.type, null);
        }

        public static CTHandoutMasterIdListEntry parse(File file, XmlOptions xmlOptions)
            throws XmlException, IOException
        {
            return (CTHandoutMasterIdListEntry)XmlBeans.getContextTypeLoader().parse(file, CTHandoutMasterIdListEntry.type, xmlOptions);
        }

        public static CTHandoutMasterIdListEntry parse(URL url)
            throws XmlException, IOException
        {
            return (CTHandoutMasterIdListEntry)XmlBeans.getContextTypeLoader().parse(url, CTHandoutMasterIdListEntry.type, null);
        }

        public static CTHandoutMasterIdListEntry parse(URL url, XmlOptions xmlOptions)
            throws XmlException, IOException
        {
            return (CTHandoutMasterIdListEntry)XmlBeans.getContextTypeLoader().parse(url, CTHandoutMasterIdListEntry.type, xmlOptions);
        }

        public static CTHandoutMasterIdListEntry parse(InputStream inputStream) throws XmlException, IOException
        {
            return (CTHandoutMasterIdListEntry)XmlBeans.getContextTypeLoader().parse(inputStream, CTHandoutMasterIdListEntry.type, null);
        }

        public static CTHandoutMasterIdListEntry parse(InputStream inputStream, XmlOptions xmlOptions) throws XmlException, IOException
        {
            return (CTHandoutMasterIdListEntry)XmlBeans.getContextTypeLoader().parse(inputStream, CTHandoutMasterIdListEntry.type, xmlOptions);
        }

        public static CTHandoutMasterIdListEntry parse(Reader reader) throws XmlException, IOException
        {
            return (CTHandoutMasterIdListEntry)XmlBeans.getContextTypeLoader().parse(reader, CTHandoutMasterIdListEntry.type, null);
        }

        public static CTHandoutMasterIdListEntry parse(Reader reader, XmlOptions xmlOptions) throws XmlException, IOException
        {
            return (CTHandoutMasterIdListEntry)XmlBeans.getContextTypeLoader().parse(reader, CTHandoutMasterIdListEntry.type, xmlOptions);
        }

        /**
         * Reads from a StAX reader, which supplies already-tokenized events, so only XmlException
         * is declared.
         */
        public static CTHandoutMasterIdListEntry parse(XMLStreamReader streamReader)
            throws XmlException
        {
            return (CTHandoutMasterIdListEntry)XmlBeans.getContextTypeLoader().parse(streamReader, CTHandoutMasterIdListEntry.type, null);
        }

        public static CTHandoutMasterIdListEntry parse(XMLStreamReader streamReader, XmlOptions xmlOptions)
            throws XmlException
        {
            return (CTHandoutMasterIdListEntry)XmlBeans.getContextTypeLoader().parse(streamReader, CTHandoutMasterIdListEntry.type, xmlOptions);
        }

        /**
         * Builds the instance from an existing DOM node rather than from serialized text.
         */
        public static CTHandoutMasterIdListEntry parse(Node node) throws XmlException
        {
            return (CTHandoutMasterIdListEntry)XmlBeans.getContextTypeLoader().parse(node, CTHandoutMasterIdListEntry.type, null);
        }

        public static CTHandoutMasterIdListEntry parse(Node node, XmlOptions xmlOptions) throws XmlException
        {
            return (CTHandoutMasterIdListEntry)XmlBeans.getContextTypeLoader().parse(node, CTHandoutMasterIdListEntry.type, xmlOptions);
        }

        /**
         * Uses the older XMLInputStream API, which can also throw that API's XMLStreamException.
         */
        @Deprecated
        public static CTHandoutMasterIdListEntry parse(XMLInputStream xmlInputStream)
            throws XmlException, XMLStreamException
        {
            return (CTHandoutMasterIdListEntry)XmlBeans.getContextTypeLoader().parse(xmlInputStream, CTHandoutMasterIdListEntry.type, null);
        }

        @Deprecated
        public static CTHandoutMasterIdListEntry parse(XMLInputStream xmlInputStream, XmlOptions xmlOptions)
            throws XmlException, XMLStreamException
        {
            return (CTHandoutMasterIdListEntry)XmlBeans.getContextTypeLoader().parse(xmlInputStream, CTHandoutMasterIdListEntry.type, xmlOptions);
        }

        /**
         * Wraps an XMLInputStream so the events it passes through are validated against `type`
         * rather than parsed into an object.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream)
            throws XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, CTHandoutMasterIdListEntry.type, null);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream, XmlOptions xmlOptions)
            throws XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, CTHandoutMasterIdListEntry.type, xmlOptions);
        }

        /**
         * Private constructor so the Factory is used only through its static methods.
         */
        private Factory()
        {
        }
    }
}
