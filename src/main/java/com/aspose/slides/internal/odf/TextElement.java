/*
 * Holds the text-range part of an animation target: at most one child, either a character range
 * (charRg) or a paragraph range (pRg). Both kinds are stored as an IndexRange wrapped in a
 * NamedElement2 that keeps the tag name. readContent fills the range from XML, createRange builds
 * an empty one through the factory from getRangeDelegate, and writeXml writes it back under its
 * stored name. The element has no attributes and starts with no range.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/// <summary>
/// Represents a text target element holding either a character or a paragraph range.
/// </summary>
public class TextElement extends ElementBase
{
   private NamedElement2 range;
   private NamedElement2.ElementFactory rangeDelegate;
   
   /**
    * Index 0 is charRg and index 1 is pRg; any other child name falls to the default branch and is
    * skipped.
    */
   private static final NameIndex nameTable = new NameIndex("charRg", "pRg");

   /**
    * A later charRg or pRg child replaces an earlier one, so only the last range is kept. skipRead
    * stops the loop from calling read() right after skip(), because skip() has already moved the
    * reader to the next node.
    */
   @Override
   protected void readContent(XmlReader xmlReader)
   {
      String tagName = xmlReader.getLocalName();

      readAttributes(xmlReader);
      if (xmlReader.isEmptyElement()) return;
      boolean skipRead = false;
      while (((skipRead && !xmlReader.isEof()) || xmlReader.read()) && !(xmlReader.getNodeType() == 15 /*XmlNodeType.EndElement*/ && StringUtil.sameOrEqual(xmlReader.getLocalName(), tagName)))
      {
         skipRead = false;
         switch (xmlReader.getNodeType())
         {
            case 1://XmlNodeType.Element:
               {
                  switch (nameTable.indexOf(xmlReader.getLocalName()))
                  {
                     case 0://"charRg":
                        {
                           // Only the stored name tells the two kinds apart, since both hold an
                           // IndexRange.
                           range = new NamedElement2("charRg", new IndexRange(xmlReader));
                           break;
                        }

                     case 1://"pRg":
                        {
                           range = new NamedElement2("pRg", new IndexRange(xmlReader));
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


   public TextElement(XmlReader xmlReader)
   {
      readFrom(xmlReader);
   }

   public TextElement() {
      initialize();
   }

   /**
    * There is nothing to set here: range stays null until it is read or created, and until then
    * writeXml emits an empty element.
    */
   @Override
   protected void setDefaults() {
   }

   @Override
   protected void initDelegates()
   {
      // create(name) forwards to createRange and returns the range that createRange stores on this
      // element.
      rangeDelegate = new NamedElement2.ElementFactory() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLTextTargetElementElementData.AddRangeInternal(System.String)";
         }

         @Override
         public NamedElement2 create(String tagName) {
            return createRange(tagName);
         }
      };
   }

   @Override
   protected void createChildren() {
   }

   /**
    * Both cases make the same call with the stored name, so a charRg range is written as charRg
    * and a pRg range as pRg, each with namespace argument "p".
    */
   @Override
   public void writeXml(String ns, RelationshipUriResolver serializer, String tagName)
   {
      serializer.addRelationship(ns, tagName, null);
      if (range != null)
      {
         switch (nameTable.indexOf(range.getName())) {
            case 0://charRg
               {
                  ((IndexRange)range.getValue()).writeXml("p", serializer, range.getName());
                  break;
               }

            case 1://pRg
               {
                  ((IndexRange)range.getValue()).writeXml("p", serializer, range.getName());
                  break;
               }
         }
      }

      serializer.endElement();
   }

   /// <summary>
   /// Gets the <see cref="NamedElement2"/> factory that is used to create either
   /// &lt;charRg&gt; or &lt;pRg&gt; element.
   /// </summary>
   /// <value>
   /// The <see cref="NamedElement2"/> factory that is used to create either
   /// &lt;charRg&gt; or &lt;pRg&gt; element.
   /// </value>
   public final NamedElement2.ElementFactory getRangeDelegate()
   {
      return rangeDelegate;
   }

   /**
    * Allows only one range per element: a second call throws, and so does a name other than charRg
    * or pRg. For example, createRange("pRg") on a new element stores and returns a NamedElement2
    * named pRg that wraps an empty IndexRange.
    */
   private NamedElement2 createRange(String name)
   {
      if (range != null)
         throw new com.aspose.slides.exceptions.Exception("Range already is initialized.");

      switch (nameTable.indexOf(name)) {
         case 0://charRg
            {
               range = new NamedElement2("charRg", new IndexRange());
               break;
            }

         case 1://pRg
            {
               range = new NamedElement2("pRg", new IndexRange());
               break;
            }

         default:
            throw new com.aspose.slides.exceptions.Exception(StringUtil.concatAll("Wrong element: ",name));
      }
      return range;
   }

   /// <summary>
   /// Gets character or paragraph range.
   /// </summary>
   public final NamedElement2 getRange()
   {
      return range;
   }
}
