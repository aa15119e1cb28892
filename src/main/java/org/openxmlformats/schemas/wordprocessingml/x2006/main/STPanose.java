/*
 * Defines a hex-binary XML value type whose schema type is looked up once, when the interface is
 * initialized, from a compiled XmlBeans type system found through this interface's class loader.
 * The nested Factory is the only way shown here to get instances. Each of its methods hands that
 * shared `type` and an optional XmlOptions to the context type loader, then casts the result to
 * STPanose. Every method therefore depends on `type` having resolved.
 */
package org.openxmlformats.schemas.wordprocessingml.x2006.main;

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
import org.apache.xmlbeans.XmlHexBinary;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface STPanose extends XmlHexBinary {
    /**
     * The handle string is resolved inside the type system bound to this interface's class loader.
     * Each Factory call passes this object, so the loader builds, parses and validates against it.
     * If the loader returns an object that does not implement STPanose, the Factory casts throw
     * ClassCastException.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(STPanose.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("stpanose05d4type");

    /**
     * Holds only static methods. Overloads come in pairs, and a pair differs only in whether an
     * XmlOptions is passed; the one-argument form passes null so the loader applies its defaults.
     */
    public static final class Factory {
        /**
         * Converts a plain Java object into a value of this type through the SchemaType itself
         * rather than through the context type loader.
         */
        public static STPanose newValue(Object obj) {
            return (STPanose) STPanose.type.newValue(obj);
        }

        /**
         * Creates an empty instance bound to `type`, with no XML source read.
         */
        public static STPanose newInstance() {
            return (STPanose) XmlBeans.getContextTypeLoader().newInstance(STPanose.type, null);
        }

        public static STPanose newInstance(XmlOptions options) {
            return (STPanose) XmlBeans.getContextTypeLoader().newInstance(STPanose.type, options);
        }

        /**
         * The string is parsed as XML text, not as a bare value. Malformed input, or content that
         * does not fit the type, surfaces as XmlException.
         */
        public static STPanose parse(String xmlAsString) throws XmlException {
            return (STPanose) XmlBeans.getContextTypeLoader().parse(xmlAsString, STPanose.type, null);
        }

        public static STPanose parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (STPanose) XmlBeans.getContextTypeLoader().parse(xmlAsString, STPanose.type, options);
        }

        /**
         * File and URL overloads declare IOException because the bytes are read here; the String
         * and Node forms do not.
         */
        public static STPanose parse(File file) throws XmlException, IOException {
            return (STPanose) XmlBeans.getContextTypeLoader().parse(file, STPanose.type, null);
        }

        public static STPanose parse(File file, XmlOptions options) throws XmlException, IOException {
            return (STPanose) XmlBeans.getContextTypeLoader().parse(file, STPanose.type, options);
        }

        public static STPanose parse(URL u) throws XmlException, IOException {
            return (STPanose) XmlBeans.getContextTypeLoader().parse(u, STPanose.type, null);
        }

        public static STPanose parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (STPanose) XmlBeans.getContextTypeLoader().parse(u, STPanose.type, options);
        }

        public static STPanose parse(InputStream is) throws XmlException, IOException {
            return (STPanose) XmlBeans.getContextTypeLoader().parse(is, STPanose.type, null);
        }

        public static STPanose parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (STPanose) XmlBeans.getContextTypeLoader().parse(is, STPanose.type, options);
        }

        public static STPanose parse(Reader r) throws XmlException, IOException {
            return (STPanose) XmlBeans.getContextTypeLoader().parse(r, STPanose.type, null);
        }

        public static STPanose parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (STPanose) XmlBeans.getContextTypeLoader().parse(r, STPanose.type, options);
        }

        /**
         * The StAX reader form declares only XmlException, because the caller already owns the
         * underlying input.
         */
        public static STPanose parse(XMLStreamReader sr) throws XmlException {
            return (STPanose) XmlBeans.getContextTypeLoader().parse(sr, STPanose.type, null);
        }

        public static STPanose parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (STPanose) XmlBeans.getContextTypeLoader().parse(sr, STPanose.type, options);
        }

        /**
         * Parses from an existing DOM node instead of from serialized text.
         */
        public static STPanose parse(Node node) throws XmlException {
            return (STPanose) XmlBeans.getContextTypeLoader().parse(node, STPanose.type, null);
        }

        public static STPanose parse(Node node, XmlOptions options) throws XmlException {
            return (STPanose) XmlBeans.getContextTypeLoader().parse(node, STPanose.type, options);
        }

        /**
         * Marked deprecated. This form uses the XmlBeans XMLInputStream, so its XMLStreamException
         * comes from org.apache.xmlbeans.xml.stream, not from javax.xml.stream.
         */
        @Deprecated
        public static STPanose parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (STPanose) XmlBeans.getContextTypeLoader().parse(xis, STPanose.type, null);
        }

        @Deprecated
        public static STPanose parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (STPanose) XmlBeans.getContextTypeLoader().parse(xis, STPanose.type, options);
        }

        /**
         * Wraps the given stream so that events read through it are validated against `type`,
         * instead of returning a parsed object.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, STPanose.type, null);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, STPanose.type, options);
        }

        /**
         * The private constructor keeps Factory from being instantiated.
         */
        private Factory() {
        }
    }
}
