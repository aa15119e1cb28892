/*
 * Holds a data bar: minLength, maxLength and showValue come from attributes, each cfvo child is
 * appended to a list, and a color child replaces the color field. writeXml writes an attribute
 * only when it differs from its setDefaults value (10, 90, true), then exactly the first two cfvos
 * through getMinCfvo and getMaxCfvo, then the color. A bar built in code gets those two cfvos and
 * a color from createChildren; a bar read from XML relies on its own cfvo and color children for
 * them.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;

public class DataBarElementData extends com.aspose.slides.internal.odf.ElementBase
{
  public abstract static class DataBarSetDelegate extends com.aspose.slides.ms.System.ConversionBase
  {
  }
  
  public abstract static class DataBarAddDelegate extends com.aspose.slides.ms.System.ConversionBase
  {
  }
  
  private long minLength;
  private long maxLength;
  private boolean showValue;
  private List<CfvoElement> cfvos;
  private ColorElement2 color;
  /**
   * Indexes 0 and 1 are child elements handled in readContent, and 2 to 4 are attributes handled
   * in parseAttributes; reordering the names changes both switches.
   */
  private static final com.aspose.slides.internal.events2.NameIndex cfvoNames = new com.aspose.slides.internal.events2.NameIndex("cfvo","color","minLength","maxLength","showValue");

  @Override
  protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
  {
    String endName;
    boolean endOfElement;
    endName = reader.getLocalName();
    parseAttributes(reader);
    // With no children, the cfvo list stays as setDefaults left it and color stays unset.
    if (reader.isEmptyElement())
      return;
    endOfElement = false;
    while (endOfElement && !reader.isEOF() || reader.read())
    {
      // node type 15 is an end element, 1 a start element
      if (reader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.sameOrEqual(reader.getLocalName(), endName))
        break;
      endOfElement = false;
      if (reader.getNodeType() == 1)
        switch (cfvoNames.indexOf(reader.getLocalName()))
        {
          case 0:
              {
                  CfvoElement cfvo = new CfvoElement(reader);
                  // cfvos are appended in document order, so the first becomes the minimum and the
                  // second the maximum.
                  this.cfvos.addItem(cfvo);
              }
            break;
          case 1:
            // A later color child replaces an earlier one.
            this.color = new ColorElement2(reader);
            break;
          default:
            reader.skip();
            // skip() has already moved to the next node, so the loop tests it without another
            // read().
            endOfElement = true;
            break;
        }
    }
      
  }
  
  private void parseAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
  {
    boolean matched;
    while (reader.moveToNextAttribute())
      {
        if ("xmlns".equals(reader.getPrefix()))
            continue;
        matched = true;
        switch (cfvoNames.indexOf(reader.getName()))
        {
          case 2:
            minLength = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue())&0xffffffffL;
            break;
          case 3:
            maxLength = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue())&0xffffffffL;
            break;
          case 4:
            showValue = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
            break;
          default:
            // Unknown names, the child names "cfvo" and "color", and prefixed names that miss the
            // first lookup land here and are retried below with the resolved name.
            matched = false;
            break;
        }
        if (!matched)
        {
            // retry with the resolved attribute name
            switch (cfvoNames.indexOf(resolveName(reader)))
            {
              case 2:
                  minLength = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue())&0xffffffffL;
                  break;
              case 3:
                  maxLength = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue())&0xffffffffL;
                  break;
              case 4:
                  showValue = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                  break;
              default:
                break;
            }
        }
      }
    // Returns the reader to the element node so readContent's empty-element check and loop work.
    reader.moveToElement();
  }
  
  public DataBarElementData(com.aspose.slides.ms.System.Xml.XmlReader reader)
  {
    readFrom(reader);
  }

  public DataBarElementData()
  {
    initialize();
  }
  
  @Override
  protected void setDefaults()
  {
    // For example, a parsed maxLength of "90" equals this default, so writeXml writes no maxLength
    // attribute.
    this.minLength = 10L;
    this.maxLength = 90L;
    this.showValue = true;
    this.cfvos = new List<CfvoElement>();
  }
  
  @Override
  protected void initDelegates()
  {
  }
  
  @Override
  protected void createChildren()
  {
    // Two cfvos are added so that indexes 0 and 1, which getMinCfvo and getMaxCfvo read, exist.
    this.cfvos.addItem(new CfvoElement());
    this.cfvos.addItem(new CfvoElement());
    this.color = new ColorElement2();
  }
  
  @Override
  public void writeXml(String ns, RelationshipUriResolver writer, String elementName)
  {
    writer.addRelationship(ns,elementName,null);
    if ((minLength & 0xffffffffL) != 10L)
        writer.setAttributeValue("minLength", com.aspose.slides.ms.System.Xml.XmlNumberConverter.appendChar(minLength));
    if ((maxLength & 0xffffffffL) != 90L)
        writer.setAttributeValue("maxLength", com.aspose.slides.ms.System.Xml.XmlNumberConverter.appendChar(maxLength));
    if (!showValue)
        writer.setAttributeValue("showValue", showValue?"1":"0");
    // Only list items 0 and 1 are written, so the list needs at least two cfvos and color must be
    // non-null.
    getMinCfvo().writeXml("ssml", writer, "cfvo");
    getMaxCfvo().writeXml("ssml", writer, "cfvo");
    color.writeXml("ssml", writer, "color");
    writer.writeEndElement();
  }
  
  public final CfvoElement getMinCfvo()
  {
    // Index 0 is the first cfvo in document order, or the first one added by createChildren.
    return this.cfvos.get_Item(0);
  }
  
  public final CfvoElement getMaxCfvo()
  {
    return this.cfvos.get_Item(1);
  }
}
