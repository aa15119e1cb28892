/*
 * Models an XML string type whose values are limited to the strings "cont" and "rest", with a
 * nested enumeration and a static factory. The schema type handle is resolved once, when the
 * interface is first used, from a compiled type system found through this interface's class
 * loader. Every factory method passes that handle to the context type loader, so created or parsed
 * objects come back typed as this interface. The Enum table links each allowed string to an int
 * code, and the interface constants expose those codes and instances for comparisons and switch
 * statements.
 */
package org.openxmlformats.schemas.wordprocessingml.x2006.main;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.StringEnumAbstractBase;
import org.apache.xmlbeans.XMLStreamValidationException;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface STAnnotationVMerge extends XmlString
{
    /**
     * Resolution runs when the interface is first initialized, so a type system missing from the
     * class loader surfaces on first use rather than at compile time.
     */
    public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(STAnnotationVMerge.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("stannotationvmerge6307type");
    
    /**
     * Returns the shared Enum instance for the current text, such as REST for "rest", so callers
     * can compare it with == against CONT or REST.
     */
    StringEnumAbstractBase enumValue();
    void set(StringEnumAbstractBase e);
    
    /**
     * Both constants come from the table lookup, so they are the same instances the table returns
     * for "cont" and "rest".
     */
    static final Enum CONT = Enum.forString("cont");
    static final Enum REST = Enum.forString("rest");
    
    /**
     * These copy the Enum codes, 1 for CONT and 2 for REST, so a switch on enumValue().intValue()
     * can use them without naming the nested class.
     */
    static final int INT_CONT = Enum.INT_CONT;
    static final int INT_REST = Enum.INT_REST;
    
    /**
     * Each method hands the fixed type handle plus its input to the context type loader; the
     * overloads without options pass null so the loader applies its defaults.
     */
    public static final class Factory
    {
        public static STAnnotationVMerge newValue(Object obj) {
          // Converts an arbitrary Java object through the schema type itself rather than by
          // parsing XML text.
          return (STAnnotationVMerge) type.newValue( obj ); }
        
        public static STAnnotationVMerge newInstance() {
          // Creates an empty value of this type rather than reading any input.
          return (STAnnotationVMerge) XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static STAnnotationVMerge newInstance(XmlOptions options) {
          return (STAnnotationVMerge) XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static STAnnotationVMerge parse(String xmlAsString) throws XmlException {
          // The text is parsed as an XML document and the result is cast to this interface; a
          // mismatch surfaces as XmlException from the loader.
          return (STAnnotationVMerge) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static STAnnotationVMerge parse(String xmlAsString, XmlOptions options) throws XmlException {
          return (STAnnotationVMerge) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static STAnnotationVMerge parse(File file) throws XmlException, IOException {
          return (STAnnotationVMerge) XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static STAnnotationVMerge parse(File file, XmlOptions options) throws XmlException, IOException {
          return (STAnnotationVMerge) XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static STAnnotationVMerge parse(URL u) throws XmlException, IOException {
          return (STAnnotationVMerge) XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static STAnnotationVMerge parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (STAnnotationVMerge) XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static STAnnotationVMerge parse(InputStream is) throws XmlException, IOException {
          return (STAnnotationVMerge) XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static STAnnotationVMerge parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (STAnnotationVMerge) XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static STAnnotationVMerge parse(Reader r) throws XmlException, IOException {
          return (STAnnotationVMerge) XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static STAnnotationVMerge parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (STAnnotationVMerge) XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        /**
         * The StAX reader is consumed from its current position, so the caller controls where
         * parsing starts.
         */
        public static STAnnotationVMerge parse(XMLStreamReader sr) throws XmlException {
          return (STAnnotationVMerge) XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static STAnnotationVMerge parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (STAnnotationVMerge) XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        /**
         * Parses from an existing DOM node rather than from serialized text.
         */
        public static STAnnotationVMerge parse(Node node) throws XmlException {
          return (STAnnotationVMerge) XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static STAnnotationVMerge parse(Node node, XmlOptions options) throws XmlException {
          return (STAnnotationVMerge) XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static STAnnotationVMerge parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (STAnnotationVMerge) XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static STAnnotationVMerge parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (STAnnotationVMerge) XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Wraps the given stream so events are checked against this type as they are read,
          // instead of building an object.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * Keeps the factory purely static by blocking instantiation.
         */
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * Each allowed string has exactly one Enum instance, which makes identity comparison valid.
     */
    public static final class Enum extends StringEnumAbstractBase
    {
        /**
         * Returns the enum value for a string, or null if none.
         */
        public static Enum forString(String s)
            { return (Enum)table.forString(s); }
        /**
         * Returns the enum value corresponding to an int, or null if none.
         */
        public static Enum forInt(int i)
            { return (Enum)table.forInt(i); }
        
        /**
         * Private so that only the instances built in the table below exist.
         */
        private Enum(String s, int i)
            { super(s, i); }
        
        /**
         * Codes start at 1 and match the order of entries in the table; forInt(1) yields the
         * "cont" instance.
         */
        static final int INT_CONT = 1;
        static final int INT_REST = 2;
        
        /**
         * The table indexes the instances both by string and by int, serving forString and forInt;
         * a string or code outside these two gives null.
         */
        public static final StringEnumAbstractBase.Table table = new StringEnumAbstractBase.Table
        (
            new Enum[]
            {
                new Enum("cont", INT_CONT),
                new Enum("rest", INT_REST),
            }
        );
        private static final long serialVersionUID = 1L;
    
        /**
         * Enforces singleton pattern
         */  
        private Object readResolve() {
            // Deserialization would otherwise create a second copy; looking up the int code, for
            // example 2, returns the canonical REST instance so == comparisons still hold.
            return forInt(intValue());
         }
   }
}
