/*
 * Models one custom workbook view element: parseAttributes fills 24 fields from the element's
 * attributes, readContent then walks the child nodes and keeps only an extLst child, and writeXml
 * writes the element back out. setDefaults gives most fields a starting value, and writeXml leaves
 * out an attribute whose value still equals that default, so a default and its omission test must
 * be changed together. One NameIndex serves both paths: index 0 is the child element and indexes 1
 * to 24 are the attributes. The setter delegate built in initDelegates stores an extension list
 * through setExtLst.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Guid;

public class CustomWorkbookView extends com.aspose.slides.internal.odf.ElementBase
{
  /**
   * Empty abstract delegate type; CustomWorkbookViewsElementData uses this type and
   * AddCustomWorkbookViewDelegate for its delegate fields.
   */
  public abstract static class AppendCustomWorkbookViewDelegate extends ConversionBase
  {
  }
  
  public abstract static class AddCustomWorkbookViewDelegate extends ConversionBase
  {
  }
  
  private String viewName;
  /**
   * The Guid instance must exist before setDefaults runs, because setDefaults copies Guid.Empty
   * into this object with copyTo and does not replace it.
   */
  private com.aspose.slides.ms.System.Guid guid = new com.aspose.slides.ms.System.Guid();
  private boolean autoUpdate;
  /**
   * Holds an unsigned 32-bit value in a long; while it equals 4294967295 (the setDefaults value),
   * writeXml leaves the attribute out.
   */
  private long mergeInterval;
  private boolean changesSavedWin;
  private boolean onlySync;
  private boolean personalView;
  private boolean includePrintSettings;
  private boolean includeHiddenRowCol;
  private boolean maximized;
  private boolean minimized;
  private boolean showHorizontalScroll;
  private boolean showVerticalScroll;
  private boolean showSheetTabs;
  /**
   * The window position is parsed as a signed int with toInt32, while the window size is parsed as
   * unsigned 32 bits into longs.
   */
  private int xWindow;
  private int yWindow;
  private long windowWidth;
  private long windowHeight;
  private long tabRatio;
  private long activeSheetId;
  private boolean showFormulaBar;
  private boolean showStatusbar;
  /**
   * Both fields hold the int codes that the display-type fromXml methods return, and toXml turns
   * them back into attribute text when writing.
   */
  private int showComments;
  private int showObjects;
  private ExtensionList2 extList;
  private ExtensionList2.AddExtLstDelegate addExtLstDelegate;
  private ExtensionList2.SetExtLstDelegate setExtLstDelegate;
  /**
   * Both values are computed once when the class loads; each is the default set in setDefaults and
   * the value at which writeXml omits the attribute.
   */
  public static final int commIndicatorId = CommentsDisplayType.fromXml("commIndicator");
  public static final int allId = ObjectsDisplayType.fromXml("all");
  /**
   * The position of each name is the case number in readContent and parseAttributes, so inserting
   * or reordering names shifts every case; "extLst" at 0 is matched only as a child element.
   */
  private static final com.aspose.slides.internal.events2.NameIndex attributeNames = new com.aspose.slides.internal.events2.NameIndex("extLst","name","guid","autoUpdate","mergeInterval","changesSavedWin","onlySync","personalView","includePrintSettings","includeHiddenRowCol","maximized","minimized","showHorizontalScroll","showVerticalScroll","showSheetTabs","xWindow","yWindow","windowWidth","windowHeight","tabRatio","activeSheetId","showFormulaBar","showStatusbar","showComments","showObjects");

  @Override
  protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
  {
    String endName;
    boolean endOfElement;
    // The local name is captured before parseAttributes moves the reader, so the loop can stop at
    // the end tag that matches this element.
    endName = reader.getLocalName();
    parseAttributes(reader);
    // An empty element has no children and no end tag, so reading on would consume the nodes that
    // follow it.
    if (reader.isEmptyElement())
      return;
    endOfElement = false;
    // After skip() the reader already sits on the next node, so endOfElement makes the loop test
    // that node without another read(); otherwise a sibling right after a skipped subtree would be
    // passed over.
    while (endOfElement && !reader.isEOF() || reader.read())
    {
      // node type 15 is an end element, 1 a start element
      if (reader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.sameOrEqual(reader.getLocalName(), endName))
        break;
      endOfElement = false;
      if (reader.getNodeType() == 1)
        switch (attributeNames.indexOf(reader.getLocalName()))
        {
          case 0:
            // A second extLst child replaces the first one.
            extList = new ExtensionList2(reader);
            break;
          default:
            // skip() moves past the whole unknown subtree, including any nested element with this
            // element's name, so its end tag never ends the loop early.
            reader.skip();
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
        // Namespace declarations are not data attributes and are passed over.
        if ("xmlns".equals(reader.getPrefix()))
            continue;
        matched = true;
        // The first lookup uses the qualified name, so a prefixed attribute usually misses here
        // and is tried again below.
        switch (attributeNames.indexOf(reader.getName()))
        {
          case 1:
            viewName = reader.getValue();
            break;
          case 2:
            guid = new Guid(reader.getValue());
            break;
          case 3:
            autoUpdate = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
            break;
          case 4:
            // The mask keeps the low 32 bits as a non-negative long; for example, a parse that
            // yields the int -1 is stored as 4294967295.
            mergeInterval = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue())&0xffffffffL;
            break;
          case 5:
            changesSavedWin = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
            break;
          case 6:
            onlySync = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
            break;
          case 7:
            personalView = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
            break;
          case 8:
            includePrintSettings = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
            break;
          case 9:
            includeHiddenRowCol = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
            break;
          case 10:
            maximized = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
            break;
          case 11:
            minimized = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
            break;
          case 12:
            showHorizontalScroll = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
            break;
          case 13:
            showVerticalScroll = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
            break;
          case 14:
            showSheetTabs = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
            break;
          case 15:
            xWindow = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toInt32(reader.getValue());
            break;
          case 16:
            yWindow = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toInt32(reader.getValue());
            break;
          case 17:
            windowWidth = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue())&0xffffffffL;
            break;
          case 18:
            windowHeight = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue())&0xffffffffL;
            break;
          case 19:
            tabRatio = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue())&0xffffffffL;
            break;
          case 20:
            activeSheetId = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue())&0xffffffffL;
            break;
          case 21:
            showFormulaBar = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
            break;
          case 22:
            showStatusbar = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
            break;
          case 23:
            showComments = CommentsDisplayType.fromXml(reader.getValue());
            break;
          case 24:
            showObjects = ObjectsDisplayType.fromXml(reader.getValue());
            break;
          default:
            // An unknown name (-1) and "extLst" (index 0) both end up here and get a second
            // lookup.
            matched = false;
            break;
        }
        if (!matched)
        {
            // retry with the resolved attribute name
            switch (attributeNames.indexOf(resolveName(reader)))
            {
              case 1:
                viewName = reader.getValue();
                break;
              case 2:
                guid = new Guid(reader.getValue());
                break;
              case 3:
                autoUpdate = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                break;
              case 4:
                mergeInterval = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue())&0xffffffffL;
                break;
              case 5:
                changesSavedWin = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                break;
              case 6:
                onlySync = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                break;
              case 7:
                personalView = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                break;
              case 8:
                includePrintSettings = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                break;
              case 9:
                includeHiddenRowCol = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                break;
              case 10:
                maximized = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                break;
              case 11:
                minimized = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                break;
              case 12:
                showHorizontalScroll = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                break;
              case 13:
                showVerticalScroll = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                break;
              case 14:
                showSheetTabs = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                break;
              case 15:
                xWindow = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toInt32(reader.getValue());
                break;
              case 16:
                yWindow = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toInt32(reader.getValue());
                break;
              case 17:
                windowWidth = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue())&0xffffffffL;
                break;
              case 18:
                windowHeight = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue())&0xffffffffL;
                break;
              case 19:
                tabRatio = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue())&0xffffffffL;
                break;
              case 20:
                activeSheetId = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue())&0xffffffffL;
                break;
              case 21:
                showFormulaBar = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                break;
              case 22:
                showStatusbar = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                break;
              case 23:
                showComments = CommentsDisplayType.fromXml(reader.getValue());
                break;
              case 24:
                showObjects = ObjectsDisplayType.fromXml(reader.getValue());
                break;
              // An attribute that matches neither lookup is ignored.
              default:
                break;
            }
        }
      }
    // Returns the reader from the last attribute to the element node, so readContent's
    // isEmptyElement check and its read loop start from the element.
    reader.moveToElement();
  }
  
  /**
   * Builds a view from XML through the base readFrom; the parameterless constructor below builds
   * one in code through initialize.
   */
  public CustomWorkbookView(com.aspose.slides.ms.System.Xml.XmlReader reader)
  {
    readFrom(reader);
  }

  public CustomWorkbookView()
  {
    initialize();
  }
  
  @Override
  protected void setDefaults()
  {
    // Copies the empty GUID into the guid instance that already exists.
    com.aspose.slides.ms.System.Guid.Empty.copyTo(guid);
    autoUpdate = false;
    // This is 2^32 - 1, the largest unsigned 32-bit value.
    mergeInterval = 4294967295L;
    changesSavedWin = false;
    onlySync = false;
    personalView = false;
    includePrintSettings = true;
    includeHiddenRowCol = true;
    maximized = false;
    minimized = false;
    showHorizontalScroll = true;
    showVerticalScroll = true;
    showSheetTabs = true;
    xWindow = 0;
    yWindow = 0;
    // writeXml leaves tabRatio out while it equals 600.
    tabRatio = 600L;
    showFormulaBar = true;
    showStatusbar = true;
    showComments = commIndicatorId;
    showObjects = allId;
  }
  
  @Override
  protected void initDelegates()
  {
    // Only the delegate id is supplied; this delegate has no apply override.
    addExtLstDelegate = new ExtensionList2.AddExtLstDelegate()
    {
        @Override
        public String getDelegateId()
        {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CustomWorkbookViewElementData.AddExtLstInternal()";
        }
    };
    // apply hands the value to setExtLst, which replaces any extension list already held.
    setExtLstDelegate = new ExtensionList2.SetExtLstDelegate()
    {
        @Override
        public String getDelegateId()
        {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CustomWorkbookViewElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ExtensionListElementData)";
        }
        
        @Override
        public void apply(ExtensionList2 value)
        {
            setExtLst(value);
        }
    };
  }
  
  /**
   * No extension list is created here, so writeXml writes extLst only if one was read or set
   * through the delegate.
   */
  @Override
  protected void createChildren()
  {
    
  }
  
  @Override
  public void writeXml(String ns, RelationshipUriResolver writer, String elementName)
  {
    // The addRelationship call with the namespace and element name is matched by writeEndElement
    // at the end; all attributes and the child are written between the two calls.
    writer.addRelationship(ns, elementName, null);
    writer.setAttributeValue("name", viewName);
    // name and guid are always written; guid is the converter text for guid.cloneValue(),
    // upper-cased and wrapped in braces.
    writer.setAttributeValue("guid", com.aspose.slides.ms.System.StringUtil.concatAll("{", com.aspose.slides.ms.System.StringUtil.toUpperInvariant(com.aspose.slides.ms.System.Xml.XmlNumberConverter.insertAt(guid.cloneValue())),"}"));
    // Each boolean is written only when it differs from its default, so the conditional always
    // yields "1" for a false default (autoUpdate) and "0" for a true default
    // (includePrintSettings).
    if (autoUpdate)
      writer.setAttributeValue("autoUpdate", autoUpdate?"1":"0");
    // The mask keeps the comparison on the low 32 bits, to match how parseAttributes stores the
    // value.
    if ((mergeInterval & 0xffffffffL) != 4294967295L)
      writer.setAttributeValue("mergeInterval", com.aspose.slides.ms.System.Xml.XmlNumberConverter.appendChar(mergeInterval));
    if (changesSavedWin)
      writer.setAttributeValue("changesSavedWin", changesSavedWin?"1":"0");
    if (onlySync)
      writer.setAttributeValue("onlySync", onlySync?"1":"0");
    if (personalView)
      writer.setAttributeValue("personalView", personalView?"1":"0");
    if (!includePrintSettings)
      writer.setAttributeValue("includePrintSettings", includePrintSettings?"1":"0");
    if (!includeHiddenRowCol)
      writer.setAttributeValue("includeHiddenRowCol", includeHiddenRowCol?"1":"0");
    if (maximized)
      writer.setAttributeValue("maximized", maximized?"1":"0");
    if (minimized)
      writer.setAttributeValue("minimized", minimized?"1":"0");
    if (!showHorizontalScroll)
      writer.setAttributeValue("showHorizontalScroll", showHorizontalScroll?"1":"0");
    if (!showVerticalScroll)
      writer.setAttributeValue("showVerticalScroll", showVerticalScroll?"1":"0");
    if (!showSheetTabs)
      writer.setAttributeValue("showSheetTabs", showSheetTabs?"1":"0");
    // Window coordinates are written as signed integers and only when they are nonzero.
    if (xWindow != 0)
        writer.setAttributeValue("xWindow", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatInt(xWindow));
    if (yWindow != 0)
        writer.setAttributeValue("yWindow", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatInt(yWindow));
    // windowWidth, windowHeight and activeSheetId are written on every call, whatever their value.
    writer.setAttributeValue("windowWidth", com.aspose.slides.ms.System.Xml.XmlNumberConverter.appendChar(windowWidth));
    writer.setAttributeValue("windowHeight", com.aspose.slides.ms.System.Xml.XmlNumberConverter.appendChar(windowHeight));
    if ((tabRatio & 0xffffffffL) != 600L)
        writer.setAttributeValue("tabRatio", com.aspose.slides.ms.System.Xml.XmlNumberConverter.appendChar(tabRatio));
    writer.setAttributeValue("activeSheetId", com.aspose.slides.ms.System.Xml.XmlNumberConverter.appendChar(activeSheetId));
    if (!showFormulaBar)
        writer.setAttributeValue("showFormulaBar", showFormulaBar?"1":"0");
    if (!showStatusbar)
        writer.setAttributeValue("showStatusbar", showStatusbar?"1":"0");
    // The comparison is against the int codes computed once in the static fields, not against
    // attribute text.
    if (showComments != commIndicatorId)
        writer.setAttributeValue("showComments", CommentsDisplayType.toXml(showComments));
    if (showObjects != allId)
        writer.setAttributeValue("showObjects", ObjectsDisplayType.toXml(showObjects));
    // The child is always written with the "ssml" prefix, whatever ns this call received.
    if (extList != null)
      extList.writeXml("ssml", writer, "extLst");
    writer.writeEndElement();
  }
  
  /**
   * Target of setExtLstDelegate.apply; a null value makes writeXml leave out extLst.
   */
  private void setExtLst(ExtensionList2 value)
  {
    this.extList = value;
  }
}
