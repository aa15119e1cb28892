/*
 * Models one timing condition: an optional event name, an optional delay string and at most one
 * trigger child, which is a tgtEl, tn or rtn element. readContent takes evt and delay from
 * attributes and the trigger from a matching child. writeXml emits them back, leaving out the
 * event when it is -1 and the delay when it is null. A trigger can also be built empty through the
 * factory from getTriggerDelegate, which allows only one trigger and only those three names. The
 * name stored in the NamedElement2 decides the concrete value type at write time, so reading and
 * createTrigger must keep the same name-to-type pairs.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/// <summary>
/// Represents synchronization node for begin and end conditions.
/// </summary>
public class SyncElement extends ElementBase
{
   /**
    * One table serves both children and attributes: indexes 0 to 2 are the trigger elements tgtEl,
    * tn and rtn, and 3 and 4 are the evt and delay attributes. So an attribute named tn finds
    * index 1 and is ignored by readAttributes, and a child named evt is skipped.
    */
   private static final NameIndex nameTable = new NameIndex("tgtEl", "tn", "rtn", "evt", "delay");

   /**
    * -1 marks a missing evt attribute; any other value is passed to EventType2.toName on write.
    */
   private byte eventType;
   private String delay;

   private NamedElement2 trigger;
   private NamedElement2.ElementFactory triggerDelegate;

   /**
    * Each tgtEl, tn or rtn child replaces the current trigger, so if there are two trigger
    * children only the last is kept. Other children are skipped with their subtrees, and skipRead
    * keeps the node reached by skip() from being stepped over by another read().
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
                     case 0://"tgtEl":
                        {
                           trigger = new NamedElement2("tgtEl", new TimeTargetElement(xmlReader));
                           break;
                        }

                     case 1://"tn":
                        {
                           trigger = new NamedElement2("tn", new ValueElement(xmlReader));
                           break;
                        }

                     case 2://"rtn":
                        {
                           trigger = new NamedElement2("rtn", new CodedValueElement(xmlReader));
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




   /**
    * Walks every attribute and ignores namespace declarations. The qualified name from getName is
    * tried first, and a hit on evt or delay moves straight on to the next attribute. Only when
    * that fails is the name returned by resolveName looked up, with the same two cases.
    */
   private void readAttributes(XmlReader xmlReader) {
      while (xmlReader.moveToNextAttribute())
      {
         if ("xmlns".equals(xmlReader.getPrefix()))
            continue;


         switch (nameTable.indexOf(xmlReader.getName()))
         {
            case 3://"evt":
               {
                  eventType = EventType2.fromName(xmlReader.getValue());
                  continue;

            }

            case 4://"delay":
               {
                  delay = xmlReader.getValue();
                  continue;

            }

            default:
               {
                  ;
                  break;
               }
         }
         switch (nameTable.indexOf(resolveName(xmlReader)))
         {
            case 3://"evt":
               {
                  eventType = EventType2.fromName(xmlReader.getValue());
                  break;

               }

            case 4://"delay":
               {
                  delay = xmlReader.getValue();
                  break;

               }

            default:
               {
                  ;
                  break;
               }

         }
      }


      // Puts the reader back on the element after the attribute walk; readContent needs this
      // before it checks isEmptyElement and reads children.
      xmlReader.moveToElement();
   }

   public SyncElement(XmlReader xmlReader)
   {
      readFrom(xmlReader);
   }

   public SyncElement() {
      initialize();
   }

   @Override
   protected void setDefaults()
   {
      // If eventType were left at the field's default of 0, writeXml would emit an evt attribute
      // for a condition that never had one.
      eventType = -1;// -1 means no event attribute
   }

   @Override
   protected void initDelegates()
   {
      // create(name) forwards to createTrigger, which builds the empty trigger, stores it on this
      // element and returns it.
      triggerDelegate = new NamedElement2.ElementFactory() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLTimeConditionElementData.AddTriggerInternal(System.String)";
         }

         @Override
         public NamedElement2 create(String tagName) {
            return createTrigger(tagName);
         }
      };
   }

   @Override
   protected void createChildren()
   {
   }

   /**
    * Writes evt only when eventType is not -1 and delay only when it is non-null. It then writes
    * the trigger as a child under its stored name with namespace argument "p". A trigger whose
    * name is not one of the three table entries writes nothing.
    */
   @Override
   public void writeXml(String ns, RelationshipUriResolver serializer, String tagName)
   {
      serializer.addRelationship(ns, tagName, null);
      if (eventType != -1)
         serializer.setAttributeValue("evt", EventType2.toName(eventType));
      if (delay != null)
         serializer.setAttributeValue("delay", delay);

      if (trigger != null)
      {
         // The cast in each case matches the type that readContent and createTrigger pair with
         // that name; for example, a trigger named "tn" holds a ValueElement.
         switch (nameTable.indexOf(trigger.getName()))
         {
            case 0://"tgtEl":
               {
                  ((TimeTargetElement)trigger.getValue()).writeXml("p", serializer, trigger.getName());
                  break;
               }

            case 1://"tn":
               {
                  ((ValueElement)trigger.getValue()).writeXml("p", serializer, trigger.getName());
                  break;
               }

            case 2://"rtn":
               {
                  ((CodedValueElement)trigger.getValue()).writeXml("p", serializer, trigger.getName());
                  break;
               }
         }
      }

      serializer.endElement();
   }

   /// <summary>
   /// Gets the <see cref="NamedElement2"/> factory that is used to create either
   /// &lt;tn&gt; or &lt;rtn&gt; or &lt;tgtEl&gt; element.
   /// </summary>
   /// <value>
   /// The <see cref="NamedElement2"/> factory that is used to create either
   /// &lt;tn&gt; or &lt;rtn&gt; or &lt;tgtEl&gt; element.
   /// </value>
   public final NamedElement2.ElementFactory getTriggerDelegate()
   {
      return triggerDelegate;
   }

   /**
    * Allows one trigger per condition: a second call throws, and so does any name outside tgtEl,
    * tn and rtn. For example, createTrigger("tn") on a fresh condition stores and returns a
    * NamedElement2 named tn that wraps a new ValueElement. createTrigger("evt") finds index 3,
    * falls to the default branch and throws "Wrong element: evt".
    */
   private NamedElement2 createTrigger(String name)
   {
      // This check guards only the factory path; readContent assigns trigger directly and may
      // overwrite it.
      if (trigger != null)
         throw new com.aspose.slides.exceptions.Exception("Trigger already is initialized.");

      switch (nameTable.indexOf(name))
      {
         case 0://"tgtEl":
            {
               trigger = new NamedElement2("tgtEl", new TimeTargetElement());
               break;
            }

         case 1://"tn":
            {
               trigger = new NamedElement2("tn", new ValueElement());
               break;
            }

         case 2://"rtn":
            {
               trigger = new NamedElement2("rtn", new CodedValueElement());
               break;
            }

         default:
            throw new com.aspose.slides.exceptions.Exception(StringUtil.concatAll("Wrong element: ",name));

      }
      return trigger;
   }

   /// <summary>
   /// Gets the value of the event which schedules the action.
   /// <para>Attribute: evt</para>
   /// </summary>
   public final byte getEventType()
   {
      return eventType;
   }

   /**
    * Storing -1 removes the evt attribute from the output; any other value is passed to
    * EventType2.toName when writing.
    */
   public final void setEventType(byte value)
   {
      eventType = value;
   }

   /// <summary>
   /// Gets the delay time in which the action is scheduled.
   /// <para>Attribute: delay</para>
   /// </summary>
   public final String getDelay()
   {
      return delay;
   }

   /**
    * With null the delay attribute is left out of the output; any other string is written as
    * given.
    */
   public final void setDelay(String value)
   {
      delay = value;
   }

   /// <summary>
   /// Gets one of possible targets for sync event.
   /// <para>Element: tn - trigger node OR rtn - trigger run-time node OR tgtEl - target element</para>
   /// </summary>
   public final NamedElement2 getTrigger()
   {
      return trigger;
   }

   /**
    * Abstract delegate shapes: only AddTriggerDelegate declares a method, create, which
    * CondLstElement implements to append a new condition.
    */
   public abstract static class SetTriggerDelegate extends ConversionBase
   {
   }

   public abstract static class AppendTriggerDelegate extends ConversionBase
   {
   }

   public abstract static class AddTriggerDelegate extends ConversionBase
   {
      public abstract SyncElement create();
   }
}
