/*
 * Parses an element that carries text and an optional text:fixed attribute, and serializes it
 * again. Attributes are read first, then the values of text-type nodes are joined into content
 * while child elements are skipped whole, and writeXml emits the attribute, the text and the end
 * tag in that order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class FixedValueElement extends ElementBase {

  private byte fixed;

  private String content;
  private static final NameIndex fixedAttributeNames = new NameIndex("text:fixed");

  @Override
  protected void readContent(XmlReader reader) {
    String localName = reader.getLocalName();
    parseAttributes(reader);
    if (reader.isEmptyElement())
      return;
    // Collects the text of the element; child elements are skipped.
    boolean skipOne = false;
    // The loop ends at the first node of type 15 whose local name matches this element's own;
    // nested children are consumed by skip(), so a nested element with the same name can't end it
    // early.
    while ((skipOne && !reader.isEof() || reader.read())
        && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), localName))) {
      skipOne = false;
      if (reader.getNodeType() == 1) {
        {
          switch (fixedAttributeNames.indexOf(reader.getLocalName())) {
          default:
            reader.skip();
            skipOne = true;
            continue;
          }
        }
      }
      if ((reader.getNodeType() == 3) || (reader.getNodeType() == 13)
          || (reader.getNodeType() == 14)) {
        content = StringUtil.append(content, reader.getValue());
      }
    }
  }

  /**
   * The raw qualified name is tried first; on no match, attributes with the xmlns prefix are
   * passed over and the name returned by resolveName(reader) is tried.
   */
  private void parseAttributes(XmlReader reader) {
    while (reader.moveToNextAttribute()) {
      switch (fixedAttributeNames.indexOf(reader.getName())) {
      case 0:
        fixed = parseBoolean(reader.getValue());
        break;
      default:
        if (("xmlns".equals(reader.getPrefix())))
          continue;
        switch (fixedAttributeNames.indexOf(resolveName(reader))) {
        case 0:
          fixed = parseBoolean(reader.getValue());
          break;
        default:
          break;
        }
        break;
      }
    }
    // Moves the reader from the last attribute back to the element, so the isEmptyElement check in
    // readContent tests the element itself.
    reader.moveToElement();
  }

  public FixedValueElement(XmlReader reader) {
    readFrom(reader);
  }

  public FixedValueElement() {
    initialize();
  }

  @Override
  protected void setDefaults() {
    this.fixed = -1;
  }

  @Override
  protected void initDelegates() {
  }

  @Override
  protected void createChildren() {
  }

  @Override
  public void writeXml(String prefix, RelationshipUriResolver ns, String uri) {
    ns.addRelationship(prefix, uri, null);
    if (this.fixed != -1) {
      ns.setAttributeValue("text:fixed", this.fixed == 1 ? "true" : "false");
    }
    if (this.content != null) {
      ns.writeText(this.content);
    }
    ns.endElement();
  }

}
