/*
 * Keeps an ordered list of animation points, each a TimeAnimateValue, read from tav children and
 * written back in the same order. readContent appends each tav child, addTav appends a new empty
 * point for callers that build the list in code, and writeXml walks the list. All three share one
 * list, which setDefaults creates. The element has no attributes, and other children are skipped.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/// <summary>
/// Represents animation interval list for an attribute animation.
/// </summary>
public class TimeAnimateValueList extends ElementBase
{
   /**
    * tav is index 0; every other child name goes to the default branch.
    */
   private static final NameIndex nameTable = new NameIndex("tav");

   /**
    * Must exist before readContent or addTav appends to it; setDefaults creates it empty.
    */
   private List<TimeAnimateValue> values;
   private TimeAnimateValue.AddValDelegate addTavDelegate;
   private TimeAnimateValue.SetValDelegate appendTavDelegate;

   /**
    * Loops until the end tag with the same local name as the start tag, and an empty element
    * returns at once with the list unchanged. skipRead prevents a read() right after skip(),
    * because skip() has already advanced the reader.
    */
   @Override
   protected void readContent(XmlReader xmlReader)
   {
      String tagName = xmlReader.getLocalName();

      readAttributes(xmlReader);

      if (xmlReader.isEmptyElement()) return;

      boolean skipRead = false;
      while (((skipRead && !xmlReader.isEof()) || xmlReader.read()) && !(xmlReader.getNodeType() == 0xF//XmlNodeType.EndElement
            && StringUtil.sameOrEqual(xmlReader.getLocalName(), tagName)))
      {
         skipRead = false;
         switch (xmlReader.getNodeType())
         {
            case 1://XmlNodeType.Element:
               {
                  switch (nameTable.indexOf(xmlReader.getLocalName()))
                  {
                     case 0://"tav":
                        {
                           // The TimeAnimateValue constructor reads the whole tav subtree,
                           // attributes and val child included, before this loop continues.
                           TimeAnimateValue item = new TimeAnimateValue(xmlReader);
                           values.addItem(item);
                           break;
                        }

                     default:
                        {
                           // unknown child: skip it together with its subtree
                           xmlReader.skip();
                           skipRead = true;
                           break;
                        }

                  }

                  break;
               }

         }
      }
   }

   private void readAttributes(XmlReader xmlReader) {
   }

   public TimeAnimateValueList(XmlReader xmlReader)
   {
      readFrom(xmlReader);
   }

   public TimeAnimateValueList() {
      initialize();
   }

   @Override
   protected void setDefaults()
   {
      values = new List<TimeAnimateValue>();
   }

   @Override
   protected void initDelegates()
   {
      // create() returns a point that addTav has already appended, so filling it in changes the
      // list.
      addTavDelegate = new TimeAnimateValue.AddValDelegate() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLTimeAnimateValueListElementData.AddTavInternal()";
         }

         @Override
         public TimeAnimateValue create() {
            return addTav();
         }
      };

      appendTavDelegate = new TimeAnimateValue.SetValDelegate() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLTimeAnimateValueListElementData.AppendTavInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLTimeAnimateValueElementData)";
         }
      };
   }

   @Override
   protected void createChildren()
   {
   }

   /**
    * Each point is written with namespace argument "p" and tag "tav", whatever ns was given. The
    * iterator is disposed in the finally block, only when it implements IDisposable, even if a
    * write throws.
    */
   @Override
   public void writeXml(String ns, RelationshipUriResolver serializer, String tagName)
   {
      serializer.addRelationship(ns, tagName, null);
      Iterator iterator = values.iterator();
      try
      {
         while (iterator.hasNext())
         {
            ((TimeAnimateValue)iterator.next()).writeXml("p", serializer, "tav");
         }
      }
      finally
      {
         if (TypeChecks.isInstance(iterator, IDisposable.class))
            ((IDisposable)iterator).dispose();
      }

      serializer.endElement();
   }

   /// <summary>
   /// Gets the factory that is used to add
   /// &lt;tav&gt; element.
   /// </summary>
   /// <value>
   /// The factory that is used to add
   /// &lt;tav&gt; element.
   /// </value>
   public final TimeAnimateValue.AddValDelegate getAddTavDelegate()
   {
      return addTavDelegate;
   }

   /**
    * No limit on count; each call adds one more point at the end, built by the no-argument
    * constructor.
    */
   private TimeAnimateValue addTav()
   {
      TimeAnimateValue tav = new TimeAnimateValue();
      values.addItem(tav);
      return tav;
   }


   /// <summary>
   /// Gets content elements.
   /// </summary>
   public final TimeAnimateValue[] getValues()
   {
      return values.toArray(new TimeAnimateValue[0]);
   }

   /**
    * Abstract shapes: TavLstGetter requires create returning a list, and TavLstSetter declares
    * nothing beyond ConversionBase.
    */
   public abstract static class TavLstSetter extends ConversionBase
   {
   }

   public abstract static class TavLstGetter extends ConversionBase
   {
      public abstract TimeAnimateValueList create();
   }
}
