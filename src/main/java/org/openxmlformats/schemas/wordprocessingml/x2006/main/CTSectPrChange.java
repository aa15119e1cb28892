/*
 * Declares a typed XML view of a section-properties change record. It inherits the tracked-change
 * data of CTTrackChange and adds one optional child of type CTSectPrBase, which is handled through
 * the get, set, addNew, isSet and unset accessors. The static type field binds the interface to
 * its compiled schema type. Every Factory method passes that field to the XmlBeans context type
 * loader, either to make an empty instance or to parse XML from a string, file, URL, stream,
 * reader, StAX reader or DOM node into this type.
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
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface CTSectPrChange extends CTTrackChange {
  /**
   * Resolved once, when the interface is initialised, by loading the compiled schema type system
   * through this interface's own class loader and looking up the named handle. Every Factory
   * method passes this value so the loader knows which schema type to build or check against.
   */
  public static final SchemaType type = (org.apache.xmlbeans.SchemaType) XmlBeans.typeSystemForClassLoader(CTSectPrChange.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("ctsectprchangee2d3type");
  
  /**
   * Returns the section-properties child; pair it with isSetSectPr to tell whether the child is
   * present before relying on the result.
   */
  org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrBase getSectPr();
  
  /**
   * True when the optional section-properties child exists; unsetSectPr removes it, and setSectPr
   * or addNewSectPr supply it.
   */
  boolean isSetSectPr();
  
  /**
   * Supplies the section-properties child from the given value, taking the place of any current
   * one.
   */
  void setSectPr(org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrBase sectPr);
  
  /**
   * Creates a new, empty section-properties child under this element and returns it, so the caller
   * can fill it in place instead of building one separately and calling setSectPr.
   */
  org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrBase addNewSectPr();
  
  /**
   * Removes the section-properties child, after which isSetSectPr reports false.
   */
  void unsetSectPr();
  
  /**
   * Static entry points for getting instances. Each method makes one call to
   * XmlBeans.getContextTypeLoader(), which uses the current thread's context class loader, and
   * casts the result to this interface. Overloads without XmlOptions pass null, which leaves the
   * loader's default options in force.
   */
  public static final class Factory {
    /**
     * Builds an empty instance of this schema type that is not tied to any parsed document.
     */
    public static org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange newInstance() {
      return (org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange)XmlBeans.getContextTypeLoader().newInstance(org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange.type, null);
    }
    
    public static org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange newInstance(XmlOptions options) {
      return (org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange)XmlBeans.getContextTypeLoader().newInstance(org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange.type, options);
    }
    
    /**
     * Parses the whole string as XML of this type; malformed XML is reported as XmlException.
     */
    public static org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange parse(String xmlAsString) throws XmlException {
      return (org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange)XmlBeans.getContextTypeLoader().parse(xmlAsString, org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange.type, null);
    }
    
    public static org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange parse(String xmlAsString, XmlOptions options) throws XmlException {
      return (org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange)XmlBeans.getContextTypeLoader().parse(xmlAsString, org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange.type, options);
    }
    
    /**
     * Reading the file can raise IOException as well as XmlException for parse problems; the URL,
     * InputStream and Reader overloads below follow the same split.
     */
    public static org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange parse(File file) throws XmlException, IOException {
      return (org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange)XmlBeans.getContextTypeLoader().parse(file, org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange.type, null);
    }
    
    public static org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange parse(File file, XmlOptions options) throws XmlException, IOException {
      return (org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange)XmlBeans.getContextTypeLoader().parse(file, org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange.type, options);
    }
    
    /**
     * Reads the resource the URL points to and then parses it.
     */
    public static org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange parse(URL u) throws XmlException, IOException {
      return (org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange)XmlBeans.getContextTypeLoader().parse(u, org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange.type, null);
    }
    
    public static org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange parse(URL u, XmlOptions options) throws XmlException, IOException {
      return (org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange)XmlBeans.getContextTypeLoader().parse(u, org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange.type, options);
    }
    
    /**
     * The stream is read as bytes, so the character encoding comes from the XML itself, while the
     * Reader overload below receives characters that are already decoded.
     */
    public static org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange parse(InputStream is) throws XmlException, IOException {
      return (org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange)XmlBeans.getContextTypeLoader().parse(is, org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange.type, null);
    }
    
    public static org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange parse(InputStream is, XmlOptions options) throws XmlException, IOException {
      return (org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange)XmlBeans.getContextTypeLoader().parse(is, org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange.type, options);
    }
    
    public static org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange parse(Reader r) throws XmlException, IOException {
      return (org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange)XmlBeans.getContextTypeLoader().parse(r, org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange.type, null);
    }
    
    public static org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange parse(Reader r, XmlOptions options) throws XmlException, IOException {
      return (org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange)XmlBeans.getContextTypeLoader().parse(r, org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange.type, options);
    }
    
    /**
     * Parses from a StAX XMLStreamReader; no raw I/O is done here, so only XmlException is
     * declared.
     */
    public static org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange parse(XMLStreamReader sr) throws XmlException {
      return (org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange)XmlBeans.getContextTypeLoader().parse(sr, org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange.type, null);
    }
    
    public static org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
      return (org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange)XmlBeans.getContextTypeLoader().parse(sr, org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange.type, options);
    }
    
    /**
     * Builds the typed view from an existing W3C DOM node rather than from text.
     */
    public static org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange parse(Node node) throws XmlException {
      return (org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange)XmlBeans.getContextTypeLoader().parse(node, org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange.type, null);
    }
    
    public static org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange parse(Node node, XmlOptions options) throws XmlException {
      return (org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange)XmlBeans.getContextTypeLoader().parse(node, org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange.type, options);
    }
    
    /**
     * These deprecated overloads take the older org.apache.xmlbeans.xml.stream.XMLInputStream
     * instead of a StAX reader and may also throw its XMLStreamException.
     */
    @Deprecated
    public static org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange parse(XMLInputStream xis) throws XmlException, XMLStreamException {
      return (org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange)XmlBeans.getContextTypeLoader().parse(xis, org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange.type, null);
    }
    
    @Deprecated
    public static org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
      return (org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange)XmlBeans.getContextTypeLoader().parse(xis, org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange.type, options);
    }
    
    /**
     * Returns a stream that wraps the given one and checks the events passing through it against
     * this schema type, rather than building an object.
     */
    @Deprecated
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange.type, null);
    }
    
    @Deprecated
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPrChange.type, options);
    }
    
    /**
     * The private constructor keeps this holder of static methods from being instantiated.
     */
    private Factory() {}
  }
}
