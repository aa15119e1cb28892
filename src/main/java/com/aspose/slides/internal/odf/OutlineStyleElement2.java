/*
 * Reads an element's text:name, text:display-outline-level and text:separation-character
 * attributes into fields and writes them back; content is not kept, since every child element is
 * skipped and no text is gathered. Each attribute is matched first by its written name, then
 * through resolveName. The two empty nested abstract classes are the field types
 * SequenceDeclsElement fills in its initDelegates.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class OutlineStyleElement2 extends BaseElement {
  
  private String name;
  /**
   * Holds an unsigned 32-bit value; it is 0 when the attribute was never read.
   */
  private long outlineLevel;
  /**
   * The char 0 means unset and keeps text:separation-character out of the output.
   */
  private char separator;
  
  private static final com.aspose.slides.internal.common.NameIndex attributeNames = new com.aspose.slides.internal.common.NameIndex(
    "text:name", "text:display-outline-level", "text:separation-character");
  
  @Override
  protected void readContent(XmlReader xmlReader) {
    String elementName = xmlReader.getLocalName();
    
    readAttributes(xmlReader);
    if (xmlReader.isEmptyElement())
      return;
    
    // After a skipped child the reader already stands on the next node, so it is not read again
    boolean left = false;
    // Only moves past content, skipping child elements, until this element's closing node; nothing
    // is stored.
    while (((left != false) && (xmlReader.isEof() == false) || xmlReader.read())
        && (xmlReader.getNodeType() != 15 || (StringUtil.areEqual(xmlReader.getLocalName(), elementName) == false))) {
      left = false;
      if ((xmlReader.getNodeType() == 1)) {
        switch (attributeNames.indexOf(xmlReader.getLocalName())) {
          default:
            xmlReader.skip();
            left = true;
            continue;
        }
      }
      
    }
    
  }
  
  private void readAttributes(XmlReader xmlReader) {
    while (xmlReader.moveToNextAttribute()) {
      if (("xmlns").equals(xmlReader.getPrefix()))
        continue;
      
      boolean handled = true;
      switch (attributeNames.indexOf(xmlReader.getName())) {
        case 0:
          name = xmlReader.getValue();
          break;
        case 1:
          // Widening to long and masking with 0xFFFFFFFF keeps the low 32 bits as an unsigned
          // number, e.g. an int result of -1 becomes 4294967295.
          outlineLevel = (((long) (XmlNumberConverter.toUInt32(xmlReader.getValue()))) & 0xFFFFFFFFl);
          break;
        case 2:
          separator = XmlNumberConverter.toChar(xmlReader.getValue());
          break;
        default:
          handled = false;
          break;
      }
      
      // Fall back to the name resolved against the known namespace prefixes
      if (!handled) {
        switch (attributeNames.indexOf(resolveName(xmlReader))) {
          case 0:
            name = xmlReader.getValue();
            break;
          case 1:
            outlineLevel = (((long) (XmlNumberConverter.toUInt32(xmlReader.getValue()))) & 0xFFFFFFFFl);
            break;
          case 2:
            separator = XmlNumberConverter.toChar(xmlReader.getValue());
            break;
          default:
            break;
        }
      }
    }
    
    xmlReader.moveToElement();
  }
  
  public OutlineStyleElement2(XmlReader xmlReader) {
    readFrom(xmlReader);
  }
  
  public OutlineStyleElement2() {
    initialize();
  }
  
  @Override
  protected void setDefaults() {
    this.separator = ((char) (0));
  }
  
  @Override
  protected void initDelegates() {
    
  }
  
  @Override
  protected void createChildren() {
  }
  
  
  /**
   * Empty type; SequenceDeclsElement stores an anonymous subclass whose getDelegateId returns a
   * fixed id string.
   */
  public static abstract class AddDelegate extends ConversionBase {
  }
  
  public static abstract class AppendDelegate extends ConversionBase {
  }
  
  
  @Override
  public void writeXml(String writeNsUri, RelationshipUriResolver s, String nodeName) {
    s.addRelationship(writeNsUri, nodeName, null);
    // name and the outline level are written every time, so an unread level goes out as the
    // formatted 0.
    s.setAttributeValue("text:name", name);
    s.setAttributeValue("text:display-outline-level", XmlNumberConverter.formatUInt32(outlineLevel));
    // Example: a separator of '.' is written, while char 0 leaves the attribute out.
    if (separator != ((char) (0)))
      s.setAttributeValue("text:separation-character", XmlNumberConverter.formatChar(separator));
    
    s.writeEndElement();
  }
}
