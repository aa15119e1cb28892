/*
 * Holds the ordered list of custom workbook views: readContent builds a CustomWorkbookView from
 * each customWorkbookView child and appends it, skipping any other child, and writeXml writes the
 * views back in list order under the "ssml" prefix. The list is created only in setDefaults, so
 * reading or writing needs setDefaults to have run first. The element's own attributes are never
 * read, because parseAttributes is empty.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class CustomWorkbookViewsElementData extends ElementBase
{
  /**
   * Both delegate types are empty apart from the abstract apply on the setter; only the view
   * delegate types are instantiated in initDelegates.
   */
  public abstract static class CustomWorkbookViewsAdder extends com.aspose.slides.ms.System.ConversionBase
  {
  }
  
  public abstract static class CustomWorkbookViewsSetter extends com.aspose.slides.ms.System.ConversionBase
  {
      public abstract void apply(CustomWorkbookViewsElementData value);
  }
  
  private List<CustomWorkbookView> views;
  private CustomWorkbookView.AddCustomWorkbookViewDelegate addViewDelegate;
  private CustomWorkbookView.AppendCustomWorkbookViewDelegate appendViewDelegate;
  /**
   * Index 0 is the only child name that is kept; every other child falls to skip().
   */
  private static final com.aspose.slides.internal.events2.NameIndex elementNames = new com.aspose.slides.internal.events2.NameIndex("customWorkbookView");
  
  @Override
  protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
  {
    String endName;
    boolean endOfElement;
    endName = reader.getLocalName();
    parseAttributes(reader);
    // An empty wrapper leaves the list as it is, with no views appended.
    if (reader.isEmptyElement())
      return;
    endOfElement = false;
    // endOfElement stops an extra read() after skip() has already moved to the next node.
    while (endOfElement && !reader.isEOF() || reader.read())
    {
        // node type 15 is an end element, 1 a start element
        if (reader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.sameOrEqual(reader.getLocalName(), endName))
            break;
        endOfElement = false;
        if (reader.getNodeType() == 1)
          switch (elementNames.indexOf(reader.getLocalName()))
          {
              case 0:
                // Each view is built from the same reader while it sits on the child element, and
                // views keep the order they have in the document.
                CustomWorkbookView view = new CustomWorkbookView(reader);
                views.addItem(view);
                break;
              default:
                reader.skip();
                endOfElement = true;
                break;
          }
    }
      
  }
  
  private void parseAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
  {
  }
  
  public CustomWorkbookViewsElementData(com.aspose.slides.ms.System.Xml.XmlReader reader)
  {
    readFrom(reader);
  }

  public CustomWorkbookViewsElementData()
  {
    initialize();
  }
  
  @Override
  protected void setDefaults()
  {
    // A fresh empty list; readContent and writeXml both assume it is non-null.
    this.views = new List<CustomWorkbookView>();
  }
  
  @Override
  protected void initDelegates()
  {
      // These delegates supply only ids; neither overrides apply.
      this.addViewDelegate = new CustomWorkbookView.AddCustomWorkbookViewDelegate()
      {
          @Override
          public String getDelegateId()
          {
              return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CustomWorkbookViewsElementData.AddCustomWorkbookViewInternal()";
          }
      };
      this.appendViewDelegate = new CustomWorkbookView.AppendCustomWorkbookViewDelegate()
      {
          @Override
          public String getDelegateId()
          {
              return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CustomWorkbookViewsElementData.AppendCustomWorkbookViewInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CustomWorkbookViewElementData)";
          }
      };
  }
  
  @Override
  protected void createChildren()
  {
      
  }
  
  @Override
  public void writeXml(String ns, RelationshipUriResolver writer, String elementName)
  {
      writer.addRelationship(ns, elementName, null);
      // Views are written in list order, each as a customWorkbookView element.
      Iterator<CustomWorkbookView> iterator = views.iterator();
      try
      {
          while (iterator.hasNext())
          {
              CustomWorkbookView view = iterator.next();
              view.writeXml("ssml", writer, "customWorkbookView");
          }
  }
      finally
      {
          // The finally block disposes the iterator whenever it implements IDisposable, even if
          // writing a view throws.
          if (com.aspose.slides.internal.events2.TypeChecks.isInstanceOf(iterator, IDisposable.class))
              ((IDisposable)iterator).dispose();
  }
      writer.writeEndElement();
}
  
}
