/*
 * Turns one element into two values, a tri-state byte from the text:fixed attribute and a string
 * joined from the content's node values, and writes them back out. Attributes are read before
 * content; child elements carry nothing that is kept and are skipped with their subtrees.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class FixedDayElement extends BaseElement {
  
  /**
   * Set only by parseBoolean when text:fixed appears; otherwise it keeps the -1 that setDefaults
   * assigns, which writeXml reads as omit.
   */
  private byte fixed;
  private String text;
  
  private static final com.aspose.slides.internal.common.NameIndex attributeNames = new com.aspose.slides.internal.common.NameIndex(
    "text:fixed");
  
  @Override
  protected void readContent(XmlReader xmlReader) {
    String elementName = xmlReader.getLocalName();
    
    readAttributes(xmlReader);
    if (xmlReader.isEmptyElement())
      return;
    
    // After a skipped child the reader already stands on the next node, so it is not read again
    boolean left = false;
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
      
      // Only nodes of types 3, 13 and 14 get past this check; other node kinds add nothing to
      // text.
      if (xmlReader.getNodeType() != 3 && xmlReader.getNodeType() != 13 && xmlReader.getNodeType() != 14)
        continue;
      
      text = StringUtil.concat(text, xmlReader.getValue());
    }
    
  }
  
  private void readAttributes(XmlReader xmlReader) {
    while (xmlReader.moveToNextAttribute()) {
      // Namespace declarations are passed over rather than matched as data attributes.
      if (("xmlns").equals(xmlReader.getPrefix()))
        continue;
      
      boolean handled = true;
      // The qualified name as written is tried first, so text:fixed matches here when the document
      // uses that prefix.
      switch (attributeNames.indexOf(xmlReader.getName())) {
        case 0:
          fixed = parseBoolean(xmlReader.getValue());
          break;
        default:
          handled = false;
          break;
      }
      
      // Fall back to the name resolved against the known namespace prefixes
      if (!handled) {
        switch (attributeNames.indexOf(resolveName(xmlReader))) {
          case 0:
            fixed = parseBoolean(xmlReader.getValue());
            break;
          default:
            break;
        }
      }
    }
    
    xmlReader.moveToElement();
  }
  
  public FixedDayElement(XmlReader xmlReader) {
    readFrom(xmlReader);
  }
  
  public FixedDayElement() {
    initialize();
  }
  
  @Override
  protected void setDefaults() {
    this.fixed = ((byte) (-1));
  }
  
  @Override
  protected void initDelegates() {
  }
  
  @Override
  protected void createChildren() {
  }
  
  @Override
  public void writeXml(String writeNsUri, RelationshipUriResolver s, String nodeName) {
    s.addRelationship(writeNsUri, nodeName, null);
    if (fixed != ((byte) (-1)))
      s.setAttributeValue("text:fixed", fixed == ((byte) (1)) ? "true" : "false");
    
    
    // text is still null when no qualifying node was read, and then no text is written before the
    // end element.
    if (text != null)
      s.writeText(text);
    
    s.writeEndElement();
  }
}
