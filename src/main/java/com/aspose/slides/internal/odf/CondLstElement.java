/*
 * Holds an ordered list of condition entries, each a SyncElement, and reads them from XML child
 * elements named cond and writes them back in the same order. Each cond child found while reading,
 * and each entry made through the add factory, goes into one shared list, so readContent, addCond,
 * writeXml and getConditions all work on the same data. Children with any other name are skipped
 * together with their subtrees. The element has no attributes of its own.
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
/// Represents a list of synchronization nodes for begin and end conditions.
/// </summary>
public class CondLstElement extends ElementBase
{
   /**
    * Lookup for child names: "cond" maps to index 0, and any other name falls to the default
    * branch of readContent.
    */
   private static final NameIndex nameTable = new NameIndex("cond");

   /**
    * Shared by reading, addCond and writing, so it must already exist, created by setDefaults,
    * before readContent or addCond appends to it.
    */
   private List<SyncElement> conditions;
   private SyncElement.AddTriggerDelegate addCondDelegate;
   private SyncElement.AppendTriggerDelegate appendCondDelegate;

   /**
    * Reads children until it reaches the end tag whose local name matches the start tag. A nested
    * cond is consumed by its own SyncElement reading, so it doesn't end this loop. An empty
    * element returns before the loop and leaves the list as it was.
    */
   @Override
   protected void readContent(XmlReader xmlReader)
   {
      String tagName = xmlReader.getLocalName();

      readAttributes(xmlReader);

      if (xmlReader.isEmptyElement()) return;

      // After skip(), the reader already stands on the node after the skipped subtree. This flag
      // makes the next pass test that node instead of calling read() again, which would step over
      // it. The EOF check stops the loop from examining a node at the end of input.
      boolean skipRead = false;
      while (((skipRead && !xmlReader.isEof()) || xmlReader.read()) && !(xmlReader.getNodeType() == 0xF/*XmlNodeType.EndElement*/
            && StringUtil.sameOrEqual(xmlReader.getLocalName(), tagName)))
      {
         skipRead = false;
         switch (xmlReader.getNodeType())
         {
            case 1://XmlNodeType.Element:
               {
                  switch (nameTable.indexOf(xmlReader.getLocalName()))
                  {
                     case 0://"cond":
                        {
                           // The SyncElement constructor reads the whole cond subtree, attributes
                           // included, so this loop continues with the node after that child's end
                           // tag.
                           SyncElement item = new SyncElement(xmlReader);
                           conditions.addItem(item);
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

   public CondLstElement(XmlReader xmlReader)
   {
      readFrom(xmlReader);
   }

   public CondLstElement() {
      initialize();
   }

   @Override
   protected void setDefaults()
   {
      // Starts the list empty; reading or addCond then fills it in document order or call order.
      conditions = new List<SyncElement>();
   }

   @Override
   protected void initDelegates()
   {
      // create() returns a new, empty SyncElement that addCond has already appended to conditions,
      // so a caller fills in an entry that is already part of the list.
      addCondDelegate = new SyncElement.AddTriggerDelegate() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLTimeConditionListElementData.AddCondInternal()";
         }

         @Override
         public SyncElement create() {
            return addCond();
         }
      };

      // Only supplies a fixed identifier string and defines no create method.
      appendCondDelegate = new SyncElement.AppendTriggerDelegate() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLTimeConditionListElementData.AppendCondInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLTimeConditionElementData)";
         }
      };
   }

   @Override
   protected void createChildren()
   {
   }

   /**
    * Opens the element with addRelationship and writes each condition with namespace argument "p"
    * and tag "cond", whatever ns was passed in. It then closes the element with endElement. An
    * empty list produces an element with no children.
    */
   @Override
   public void writeXml(String ns, RelationshipUriResolver serializer, String tagName)
   {
      serializer.addRelationship(ns, tagName, null);
      Iterator iterator = conditions.iterator();
      try
      {
         while (iterator.hasNext())
         {
            ((SyncElement)iterator.next()).writeXml("p", serializer, "cond");
         }
      }
      finally
      {
         // The iterator is disposed only if it implements IDisposable, and this finally block runs
         // even when a child's writeXml throws.
         if (TypeChecks.isInstance(iterator, IDisposable.class))
            ((IDisposable)iterator).dispose();
      }

      serializer.endElement();
   }

   /// <summary>
   /// Gets the factory that is used to add
   /// &lt;cond&gt; element.
   /// </summary>
   /// <value>
   /// The factory that is used to add
   /// &lt;cond&gt; element.
   /// </value>
   public final SyncElement.AddTriggerDelegate getAddCondDelegate()
   {
      return addCondDelegate;
   }

   /**
    * Each call adds one more entry at the end, with no limit on count, unlike the single-trigger
    * factory of SyncElement.
    */
   private SyncElement addCond()
   {
      SyncElement condition = new SyncElement();
      conditions.addItem(condition);
      return condition;
   }


   /// <summary>
   /// Gets content elements.
   /// </summary>
   public final SyncElement[] getConditions()
   {
      return conditions.toArray(new SyncElement[0]);
   }

   /**
    * Abstract factory shapes: CondLstSetter requires append of a CondLstElement, and CondLstGetter
    * requires create returning one.
    */
   public abstract static class CondLstSetter extends ConversionBase
   {
      public abstract void append(CondLstElement value);
   }

   public abstract static class CondLstGetter extends ConversionBase
   {
      public abstract CondLstElement create();
   }
}
