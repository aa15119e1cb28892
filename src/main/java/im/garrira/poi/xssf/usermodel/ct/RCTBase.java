/*
 * Gives element views backed by dom4j or DOM nodes the XmlObject type. Every XmlObject method here
 * throws NonsupportException, so a subclass works only through the members it overrides. The three
 * toCTString helpers are the shared code subclasses can call. Two of them render a dom4j Element
 * or a W3C DOM Node to text through XsdTransform. The third renames given root tags to
 * xml-fragment, the wrapper name XmlBeans uses for fragments, inside a string.
 */
package im.garrira.poi.xssf.usermodel.ct;

import im.garrira.poi.xssf.exception.NonsupportException;
import im.garrira.poi.xssf.util.XsdTransform;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.QNameSet;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlDocumentProperties;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.dom4j.Element;
import org.w3c.dom.Node;
import org.xml.sax.ContentHandler;
import org.xml.sax.ext.LexicalHandler;

public class RCTBase implements XmlObject {

    /**
     * Hands XsdTransform a detached deep copy made by dom4j createCopy, so the caller's element
     * and its tree are not passed on. The copy has no parent, and a null element throws
     * NullPointerException.
     */
    public String toCTString(Element element) {
        return XsdTransform.dom4jTransform(element.createCopy());
    }

    /**
     * Unlike the dom4j overload, this passes the node itself rather than a copy.
     */
    public String toCTString(Node node) {
        return XsdTransform.domTransform(node);
    }

    /**
     * Works as plain text: each opening tag that begins with '<' plus a key, and each exact
     * closing tag '</key>', becomes xml-fragment, with the keys handled in the order given.
     * Example: key "f" turns <f t="shared">A1</f> into <xml-fragment t="shared">A1</xml-fragment>,
     * keeping attributes and children. With no keys the content comes back as given.
     */
    public String toCTString(String content, String... tags) {
        for (String key : tags) {
            // String.replace swaps every occurrence, nested ones included, and each pass works on
            // the result of the previous pass.
            content = content.replace("<" + key, "<xml-fragment").replace("</" + key + ">", "</xml-fragment>");
        }
        return content;
    }

    /**
     * Every XmlObject member from here to the end throws NonsupportException. A subclass that
     * needs one must override it, as RCTCellFormulaImpl does for copy.
     */
    public SchemaType schemaType() {
        throw new NonsupportException("this method is not supported");
    }

    /**
     * Schema validation is not offered, so callers get the exception rather than a true or false
     * result.
     */
    public boolean validate() {
        throw new NonsupportException("this method is not supported");
    }

    public boolean validate(XmlOptions xmlOptions) {
        throw new NonsupportException("this method is not supported");
    }

    /**
     * XPath and XQuery selection both throw, so navigation must use the subclass's own getters.
     */
    public XmlObject[] selectPath(String s) {
        throw new NonsupportException("this method is not supported");
    }

    public XmlObject[] selectPath(String s, XmlOptions xmlOptions) {
        throw new NonsupportException("this method is not supported");
    }

    public XmlObject[] execQuery(String s) {
        throw new NonsupportException("this method is not supported");
    }

    public XmlObject[] execQuery(String s, XmlOptions xmlOptions) {
        throw new NonsupportException("this method is not supported");
    }

    public XmlObject changeType(SchemaType schemaType) {
        throw new NonsupportException("this method is not supported");
    }

    public XmlObject substitute(QName qName, SchemaType schemaType) {
        throw new NonsupportException("this method is not supported");
    }

    public boolean isNil() {
        throw new NonsupportException("this method is not supported");
    }

    public void setNil() {
        throw new NonsupportException("this method is not supported");
    }

    public boolean isImmutable() {
        throw new NonsupportException("this method is not supported");
    }

    public XmlObject set(XmlObject xmlObject) {
        throw new NonsupportException("this method is not supported");
    }

    public XmlObject copy() {
        throw new NonsupportException("this method is not supported");
    }

    public XmlObject copy(XmlOptions xmlOptions) {
        throw new NonsupportException("this method is not supported");
    }

    public boolean valueEquals(XmlObject xmlObject) {
        throw new NonsupportException("this method is not supported");
    }

    public int valueHashCode() {
        throw new NonsupportException("this method is not supported");
    }

    /**
     * Required by XmlObject's raw Comparable contract. These objects have no ordering, so any sort
     * or comparison of them throws.
     */
    public int compareTo(Object o) {
        throw new NonsupportException("this method is not supported");
    }

    public int compareValue(XmlObject xmlObject) {
        throw new NonsupportException("this method is not supported");
    }

    /**
     * Child and attribute selection by name or QNameSet throws as well, in every overload.
     */
    public XmlObject[] selectChildren(QName qName) {
        throw new NonsupportException("this method is not supported");
    }

    public XmlObject[] selectChildren(String s, String s1) {
        throw new NonsupportException("this method is not supported");
    }

    public XmlObject[] selectChildren(QNameSet qNameSet) {
        throw new NonsupportException("this method is not supported");
    }

    public XmlObject selectAttribute(QName qName) {
        throw new NonsupportException("this method is not supported");
    }

    public XmlObject selectAttribute(String s, String s1) {
        throw new NonsupportException("this method is not supported");
    }

    public XmlObject[] selectAttributes(QNameSet qNameSet) {
        throw new NonsupportException("this method is not supported");
    }

    public Object monitor() {
        throw new NonsupportException("this method is not supported");
    }

    public XmlDocumentProperties documentProperties() {
        throw new NonsupportException("this method is not supported");
    }

    /**
     * No XmlCursor can be opened on these objects, so code that edits through a cursor fails here.
     */
    public XmlCursor newCursor() {
        throw new NonsupportException("this method is not supported");
    }

    public XMLInputStream newXMLInputStream() {
        throw new NonsupportException("this method is not supported");
    }

    public XMLStreamReader newXMLStreamReader() {
        throw new NonsupportException("this method is not supported");
    }

    /**
     * Text, stream, reader and DOM output all throw, and so do the XmlOptions overloads further
     * down. toCTString is the text route this class does offer.
     */
    public String xmlText() {
        throw new NonsupportException("this method is not supported");
    }

    public InputStream newInputStream() {
        throw new NonsupportException("this method is not supported");
    }

    public Reader newReader() {
        throw new NonsupportException("this method is not supported");
    }

    public Node newDomNode() {
        throw new NonsupportException("this method is not supported");
    }

    public Node getDomNode() {
        throw new NonsupportException("this method is not supported");
    }

    /**
     * Every save overload, whether to handlers, a file, a stream or a writer, throws before
     * anything is written.
     */
    public void save(ContentHandler contentHandler, LexicalHandler lexicalHandler) {
        throw new NonsupportException("this method is not supported");
    }

    public void save(File file) {
        throw new NonsupportException("this method is not supported");
    }

    public void save(OutputStream outputStream) {
        throw new NonsupportException("this method is not supported");
    }

    public void save(Writer writer) {
        throw new NonsupportException("this method is not supported");
    }

    public XMLInputStream newXMLInputStream(XmlOptions xmlOptions) {
        throw new NonsupportException("this method is not supported");
    }

    public XMLStreamReader newXMLStreamReader(XmlOptions xmlOptions) {
        throw new NonsupportException("this method is not supported");
    }

    public String xmlText(XmlOptions xmlOptions) {
        throw new NonsupportException("this method is not supported");
    }

    public InputStream newInputStream(XmlOptions xmlOptions) {
        throw new NonsupportException("this method is not supported");
    }

    public Reader newReader(XmlOptions xmlOptions) {
        throw new NonsupportException("this method is not supported");
    }

    public Node newDomNode(XmlOptions xmlOptions) {
        throw new NonsupportException("this method is not supported");
    }

    public void save(ContentHandler contentHandler, LexicalHandler lexicalHandler, XmlOptions xmlOptions) {
        throw new NonsupportException("this method is not supported");
    }

    public void save(File file, XmlOptions xmlOptions) {
        throw new NonsupportException("this method is not supported");
    }

    public void save(OutputStream outputStream, XmlOptions xmlOptions) {
        throw new NonsupportException("this method is not supported");
    }

    public void save(Writer writer, XmlOptions xmlOptions) {
        throw new NonsupportException("this method is not supported");
    }

    /**
     * Throws like the rest, so dump cannot be used to inspect content while debugging.
     */
    public void dump() {
        throw new NonsupportException("this method is not supported");
    }
}
