/*
 * Holds one integer label position taken from a single "val" attribute and writes it back.
 * readContent parses that attribute through EnumConverter and then skips every child element,
 * because the name table lists no element names. writeXml emits an element whose only content is
 * that attribute, formatted back by EnumConverter.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.parsing.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DLblPosElementData extends ElementBase {
  /**
   * Parsed position code; it stays at the int default of zero until a val attribute is read or
   * setValue is called.
   */
  private int value;
  private final static NameIndex attributeNames;

  @Override
  protected void readContent(XmlReader reader) {
    boolean unknownReading = false;
    String name = reader.getLocalName();
    readAttributes(reader);
    // An empty element has no children and no end tag to wait for, so reading on would walk into
    // the parent's content.
    if (reader.isEmptyElement()) {
      return;
    }
    // After a skip the reader already stands on the next node; stop at this element's end tag.
    while ((unknownReading && !reader.isEOF() || reader.read())
        && (reader.getNodeType() != 15 || !StringExtensions.areEqual(reader.getLocalName(), name))) {
      unknownReading = false;
      // Node type 1 is an element start. The switch has only a default branch, so any child
      // element is skipped whole, whatever its name.
      if ((reader.getNodeType() == 1)) {
        switch (this.attributeNames.indexOf(reader.getLocalName())) {
        default:
          reader.skip();
          unknownReading = true;
          break;
        }
      }
    }
  }

  private void readAttributes(XmlReader reader) {
    while ((reader.moveToNextAttribute())) {
      // Namespace declarations carry no data for this element and are passed over.
      if ("xmlns".equals(reader.getPrefix())) {
        continue;
      }
      boolean localUnknownReading = true;
      // The flag stays true only when the name as read is found; index 0 is "val".
      switch (this.attributeNames.indexOf(reader.getName())) {
      case 0: {
          this.value = EnumConverter.parseDLblPos(reader.getValue());
        }
        break;
      default: {
          localUnknownReading = false;
        }
        break;
      }
      // Retry with the resolved name when the attribute name as read is not known.
      if (!localUnknownReading) {
        // A match on the resolved name also fills value; a miss leaves it unchanged.
        switch (this.attributeNames.indexOf(resolveName(reader))) {
        case 0: {
            this.value = EnumConverter.parseDLblPos(reader.getValue());
          }
          break;
        default:
          break;
        }
      }
    }
    // Moves the reader from the last attribute back to the element node, so the isEmptyElement
    // check and the child reads in readContent start from the element itself.
    reader.moveToElement();
  }

  public DLblPosElementData(XmlReader reader) {
    readFrom(reader);
  }

  public DLblPosElementData() {
    initialize();
  }

  @Override
  protected void setDefaults() {
  }

  @Override
  protected void initDelegates() {
  }

  @Override
  protected void createChildren() {
  }

  @Override
  public void writeXml(String prefix, RelationshipUriResolver resolver, String localName) {
    resolver.addRelationship(prefix, localName, null);
    resolver.setAttributeValue("val", EnumConverter.formatDLblPos(this.value));
    resolver.writeEndElement();
  }

  public final int getValue() {
    return value;
  }

  public final void setValue(int value) {
    this.value = value;
  }

  public static abstract class Creator extends ConversionBase {
    public abstract DLblPosElementData create();
  }

  public static abstract class Assigner extends ConversionBase {
  }

  static {
    attributeNames = new NameIndex("val");
  }

}
