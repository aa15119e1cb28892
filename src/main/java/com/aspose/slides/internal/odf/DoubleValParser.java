/*
 * Holds one double read from the val attribute of an XML element and writes it back out as an
 * element with only that attribute. readContent first scans the attributes for val, then walks
 * past every child element until the element's own end tag. The value starts as NaN and can also
 * be changed through setValue.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DoubleValParser extends ElementBase {
  /**
   * setDefaults makes this NaN; a parsed val attribute or setValue replaces it, and writeXml
   * formats whatever is stored.
   */
  private double value;

  private static final NameIndex valToken = new NameIndex("val");

  public abstract static class Assigner extends ConversionBase {
  }

  public abstract static class Creator extends ConversionBase {
    public abstract DoubleValParser create();
  }

  protected void readContent(XmlReader reader) {
    // The name is saved before the attributes are scanned, so the loop can later recognise this
    // element's own end tag.
    String localName = reader.getLocalName();
    readAttributes(reader);
    // A self-closing element has no children and no end tag, so waiting for an end tag would read
    // past the element.
    if (reader.isEmptyElement())
      return;
    boolean skipped = false;
    // after a skipped child the reader is not advanced again unless it is at its end;
    // node type 15 is an end element, 1 a start element
    while ((skipped && !reader.isEof() || reader.read())
        && (reader.getNodeType() != 15 || !StringExtensions.areEqual(reader.getLocalName(), localName))) {
      skipped = false;
      if (reader.getNodeType() == 1) {
        // The name index holds only val, so every child element goes to default and is skipped
        // whole; nothing nested is kept.
        switch (valToken.indexOf(reader.getLocalName())) {
          default: {
            reader.skip();
            skipped = true;
            break;
          }
        }
      }
    }
  }

  private void readAttributes(XmlReader reader) {
    while (reader.moveToNextAttribute()) {
      // Namespace declarations with the xmlns prefix are passed over, so they are never matched
      // against val.
      if ("xmlns".equals(reader.getPrefix()))
        continue;
      boolean handled = true;
      switch (valToken.indexOf(reader.getName())) {
        case 0: {
          value = parseDouble(reader.getValue());
          break;
        }
        default: {
          handled = false;
          break;
        }
      }
      // When the qualified name is not val, the name from resolveName is matched against val as
      // well; a later match overwrites an earlier one.
      if (!handled)
        switch (valToken.indexOf(resolveName(reader))) {
          case 0: {
            value = parseDouble(reader.getValue());
            break;
          }
        }
    }
    // Returns the reader from the last attribute to the element, so the isEmptyElement check in
    // readContent tests the element node.
    reader.moveToElement();
  }

  public DoubleValParser(XmlReader reader) {
    readFrom(reader);
  }

  public DoubleValParser() {
    initialize();
  }

  protected void setDefaults() {
    value = Double.NaN;
  }

  protected void initDelegates() {
  }

  protected void createChildren() {
  }

  public void writeXml(String prefix, RelationshipUriResolver writer, String rootElementName) {
    writer.addRelationship(prefix, rootElementName, null);
    writer.setAttributeValue("val", XmlNumberConverter.format(value));
    writer.writeEndElement();
  }

  public final double getValue() {
    return value;
  }

  public final void setValue(double value) {
    this.value = value;
  }
}
