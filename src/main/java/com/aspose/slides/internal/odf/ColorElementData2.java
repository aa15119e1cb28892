/*
 * Holds a color element's val attribute and its ordered list of color transform children, and
 * reads them from XML and writes them back. Each transform is an EffectEntry that pairs the
 * child's local name with a parsed element object. The position of that name in transformNames
 * picks the element type in readContent, writeXml and createTransform alike, so those three
 * switches and the name list must change together. Entries come from parsing, or from other code
 * calling the factory built in initDelegates, which appends an empty element. writeXml emits the
 * entries in list order under the a prefix.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class ColorElementData2 extends ElementBase {
   /**
    * Raw text of the val attribute, kept unparsed. It stays null when the attribute is absent, and
    * writeXml then leaves the attribute out.
    */
   private String value;
   /**
    * Transforms in document order. Duplicate names are kept as separate entries. The list is
    * created only in setDefaults, so it must exist before readContent or createTransform add to
    * it.
    */
   private List<EffectEntry> transforms;
   private EffectEntry.EffectFactory transformFactory;
   /**
    * Indices 0 to 27 are child transform names and index 28, val, is the only attribute name.
    * Every case number in the switches below is a position in this list, so inserting or
    * reordering a name shifts all of them.
    */
   private static final NameIndex transformNames = new NameIndex("tint", "shade", "comp", "inv", "gray", "alpha", "alphaOff", "alphaMod", "hue", "hueOff", "hueMod", "sat", "satOff", "satMod", "lum", "lumOff", "lumMod", "red", "redOff", "redMod", "green", "greenOff", "greenMod", "blue", "blueOff", "blueMod", "gamma", "invGamma", "val");

   @Override
   protected void readContent(XmlReader reader) {
      // The element's own local name marks where the loop stops: the first end tag with this name
      // closes the element.
      String elementName = reader.getLocalName();
      // Attributes are read before the empty-element check, so a self-closing element that carries
      // only val still keeps its value.
      this.readAttributes(reader);
      if (reader.isEmptyElement()) {
         return;
      }

      // Set after reader.skip(), which already leaves the reader on the node after the skipped
      // subtree. The loop condition then uses that node instead of calling read() again, which
      // would pass over it.
      boolean skipped = false;

      // node type 1 starts an element, node type 15 ends one
      while ((skipped && !reader.isEOF() || reader.read()) && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), elementName))) {
         // Cleared on each pass, so only the iteration right after a skip avoids a fresh read.
         skipped = false;
         // Only start tags are matched. Text, whitespace and end tags left over from children are
         // passed over.
         if (reader.getNodeType() == 1) {
            PercentageElement percentage;
            AdvanceTime angle;
            // Example: a child <a:lumMod val="75000"/> has local name lumMod, which is index 16,
            // so it becomes a PercentageElement stored under "lumMod". The prefix is dropped here,
            // and writeXml later writes the child back under "a".
            switch (transformNames.indexOf(reader.getLocalName())) {
               case 0:
                  // Each element constructor reads its own child from the reader before the entry
                  // is appended, so list order matches document order.
                  percentage = new PercentageElement(reader);
                  transforms.addItem(new EffectEntry("tint", percentage));
                  break;
               case 1:
                  percentage = new PercentageElement(reader);
                  transforms.addItem(new EffectEntry("shade", percentage));
                  break;
               case 2:
                  ComplementTransform complement = new ComplementTransform(reader);
                  transforms.addItem(new EffectEntry("comp", complement));
                  break;
               case 3:
                  ElementWithoutChildren inverse = new ElementWithoutChildren(reader);
                  transforms.addItem(new EffectEntry("inv", inverse));
                  break;
               case 4:
                  OpaqueElementB gray = new OpaqueElementB(reader);
                  transforms.addItem(new EffectEntry("gray", gray));
                  break;
               case 5:
                  percentage = new PercentageElement(reader);
                  transforms.addItem(new EffectEntry("alpha", percentage));
                  break;
               case 6:
                  percentage = new PercentageElement(reader);
                  transforms.addItem(new EffectEntry("alphaOff", percentage));
                  break;
               case 7:
                  percentage = new PercentageElement(reader);
                  transforms.addItem(new EffectEntry("alphaMod", percentage));
                  break;
               case 8:
                  // hue and hueOff are read as AdvanceTime, while hueMod is a PercentageElement.
                  // writeXml and createTransform use the same types for these names, and the casts
                  // in writeXml depend on that match.
                  angle = new AdvanceTime(reader);
                  transforms.addItem(new EffectEntry("hue", angle));
                  break;
               case 9:
                  angle = new AdvanceTime(reader);
                  transforms.addItem(new EffectEntry("hueOff", angle));
                  break;
               case 10:
                  percentage = new PercentageElement(reader);
                  transforms.addItem(new EffectEntry("hueMod", percentage));
                  break;
               case 11:
                  percentage = new PercentageElement(reader);
                  transforms.addItem(new EffectEntry("sat", percentage));
                  break;
               case 12:
                  percentage = new PercentageElement(reader);
                  transforms.addItem(new EffectEntry("satOff", percentage));
                  break;
               case 13:
                  percentage = new PercentageElement(reader);
                  transforms.addItem(new EffectEntry("satMod", percentage));
                  break;
               case 14:
                  percentage = new PercentageElement(reader);
                  transforms.addItem(new EffectEntry("lum", percentage));
                  break;
               case 15:
                  percentage = new PercentageElement(reader);
                  transforms.addItem(new EffectEntry("lumOff", percentage));
                  break;
               case 16:
                  percentage = new PercentageElement(reader);
                  transforms.addItem(new EffectEntry("lumMod", percentage));
                  break;
               case 17:
                  percentage = new PercentageElement(reader);
                  transforms.addItem(new EffectEntry("red", percentage));
                  break;
               case 18:
                  percentage = new PercentageElement(reader);
                  transforms.addItem(new EffectEntry("redOff", percentage));
                  break;
               case 19:
                  percentage = new PercentageElement(reader);
                  transforms.addItem(new EffectEntry("redMod", percentage));
                  break;
               case 20:
                  percentage = new PercentageElement(reader);
                  transforms.addItem(new EffectEntry("green", percentage));
                  break;
               case 21:
                  percentage = new PercentageElement(reader);
                  transforms.addItem(new EffectEntry("greenOff", percentage));
                  break;
               case 22:
                  percentage = new PercentageElement(reader);
                  transforms.addItem(new EffectEntry("greenMod", percentage));
                  break;
               case 23:
                  percentage = new PercentageElement(reader);
                  transforms.addItem(new EffectEntry("blue", percentage));
                  break;
               case 24:
                  percentage = new PercentageElement(reader);
                  transforms.addItem(new EffectEntry("blueOff", percentage));
                  break;
               case 25:
                  percentage = new PercentageElement(reader);
                  transforms.addItem(new EffectEntry("blueMod", percentage));
                  break;
               case 26:
                  EmptyElement4 gamma = new EmptyElement4(reader);
                  transforms.addItem(new EffectEntry("gamma", gamma));
                  break;
               case 27:
                  ElementWithoutAttributes invGamma = new ElementWithoutAttributes(reader);
                  transforms.addItem(new EffectEntry("invGamma", invGamma));
                  break;
               default:
                  // Unknown children are skipped together with their subtree. This includes a
                  // child named val, because index 28 has no case here.
                  reader.skip();
                  skipped = true;
            }
         }
      }

   }

   /**
    * Walks every attribute, ignoring those with the xmlns prefix, and stores only val. Any other
    * attribute is dropped.
    */
   private void readAttributes(XmlReader reader) {
      while (reader.moveToNextAttribute()) {
         if (!"xmlns".equals(reader.getPrefix())) {
            boolean handled = true;
            // The attribute name is first tried as written. Only when it is not val is the name
            // passed through resolveName and looked up again.
            switch (transformNames.indexOf(reader.getName())) {
               case 28:
                  value = reader.getValue();
                  break;
               default:
                  handled = false;
            }

            if (!handled) {
               // A resolved name of val also sets value. Any other resolved name leaves value
               // unchanged.
               switch (transformNames.indexOf(resolveName(reader))) {
                  case 28:
                     value = reader.getValue();
                  default:
               }
            }
         }
      }

      // Returns the reader from the last attribute to the element node. readContent needs that
      // position for isEmptyElement and for the read that follows.
      reader.moveToElement();
   }

   public ColorElementData2(XmlReader reader) {
      // Fills the object by parsing the element the reader is positioned on, through readFrom in
      // the base class.
      readFrom(reader);
   }

   public ColorElementData2() {
      // Builds an empty object through the base class's initialize, for code that then adds
      // transforms through the factory.
      initialize();
   }

   @Override
   protected void setDefaults() {
      transforms = new List();
   }

   @Override
   protected void initDelegates() {
      // Wraps createTransform as a factory object with an identifier string, so other code can add
      // a named transform without calling the private method.
      transformFactory = new EffectEntry.EffectFactory() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cs_CT_StyleColorElementData.AddColorTransformInternal(System.String)";
         }

         @Override
         public EffectEntry create(String name) {
            return createTransform(name);
         }
      };
   }

   @Override
   protected void createChildren() {
   }

   @Override
   public void writeXml(String prefix, RelationshipUriResolver writer, String localName) {
      // Opens the element with the caller's prefix and local name. It stays open for the val
      // attribute and the children and is closed by endElement at the end.
      writer.addRelationship(prefix, localName, null);
      // val is set before any child is written so that it lands on the element as an attribute.
      if (value != null) {
         writer.setAttributeValue("val", value);
      }

      Iterator iterator = transforms.iterator();

      try {
         while(iterator.hasNext()) {
            EffectEntry entry = (EffectEntry)iterator.next();
            // Each entry's stored name picks the cast and is also the local name that gets
            // written, always under the a prefix. A name outside positions 0 to 27 matches no
            // case, so that entry produces no output.
            switch (transformNames.indexOf(entry.getName())) {
               case 0:
                  ((PercentageElement)entry.getElement()).writeXml("a", writer, entry.getName());
                  break;
               case 1:
                  ((PercentageElement)entry.getElement()).writeXml("a", writer, entry.getName());
                  break;
               case 2:
                  ((ComplementTransform)entry.getElement()).writeXml("a", writer, entry.getName());
                  break;
               case 3:
                  ((ElementWithoutChildren)entry.getElement()).writeXml("a", writer, entry.getName());
                  break;
               case 4:
                  ((OpaqueElementB)entry.getElement()).writeXml("a", writer, entry.getName());
                  break;
               case 5:
                  ((PercentageElement)entry.getElement()).writeXml("a", writer, entry.getName());
                  break;
               case 6:
                  ((PercentageElement)entry.getElement()).writeXml("a", writer, entry.getName());
                  break;
               case 7:
                  ((PercentageElement)entry.getElement()).writeXml("a", writer, entry.getName());
                  break;
               case 8:
                  ((AdvanceTime)entry.getElement()).writeXml("a", writer, entry.getName());
                  break;
               case 9:
                  ((AdvanceTime)entry.getElement()).writeXml("a", writer, entry.getName());
                  break;
               case 10:
                  ((PercentageElement)entry.getElement()).writeXml("a", writer, entry.getName());
                  break;
               case 11:
                  ((PercentageElement)entry.getElement()).writeXml("a", writer, entry.getName());
                  break;
               case 12:
                  ((PercentageElement)entry.getElement()).writeXml("a", writer, entry.getName());
                  break;
               case 13:
                  ((PercentageElement)entry.getElement()).writeXml("a", writer, entry.getName());
                  break;
               case 14:
                  ((PercentageElement)entry.getElement()).writeXml("a", writer, entry.getName());
                  break;
               case 15:
                  ((PercentageElement)entry.getElement()).writeXml("a", writer, entry.getName());
                  break;
               case 16:
                  ((PercentageElement)entry.getElement()).writeXml("a", writer, entry.getName());
                  break;
               case 17:
                  ((PercentageElement)entry.getElement()).writeXml("a", writer, entry.getName());
                  break;
               case 18:
                  ((PercentageElement)entry.getElement()).writeXml("a", writer, entry.getName());
                  break;
               case 19:
                  ((PercentageElement)entry.getElement()).writeXml("a", writer, entry.getName());
                  break;
               case 20:
                  ((PercentageElement)entry.getElement()).writeXml("a", writer, entry.getName());
                  break;
               case 21:
                  ((PercentageElement)entry.getElement()).writeXml("a", writer, entry.getName());
                  break;
               case 22:
                  ((PercentageElement)entry.getElement()).writeXml("a", writer, entry.getName());
                  break;
               case 23:
                  ((PercentageElement)entry.getElement()).writeXml("a", writer, entry.getName());
                  break;
               case 24:
                  ((PercentageElement)entry.getElement()).writeXml("a", writer, entry.getName());
                  break;
               case 25:
                  ((PercentageElement)entry.getElement()).writeXml("a", writer, entry.getName());
                  break;
               case 26:
                  ((EmptyElement4)entry.getElement()).writeXml("a", writer, entry.getName());
                  break;
               case 27:
                  ((ElementWithoutAttributes)entry.getElement()).writeXml("a", writer, entry.getName());
            }
         }
      } finally {
         // Disposes the iterator only when it implements IDisposable, and does so even if a write
         // throws.
         if (TypeChecks.isInstance(iterator, IDisposable.class)) {
            ((IDisposable)iterator).dispose();
         }

      }

      // Closes the element opened by addRelationship.
      writer.endElement();
   }

   /**
    * Appends a new, empty transform of the type that matches name and returns it so the caller can
    * fill it in. The entry goes at the end of the list, so it is written after all existing ones.
    * Example: "satMod" is index 13 and yields a PercentageElement entry.
    */
   private EffectEntry createTransform(String name) {
      EffectEntry entry;
      switch (transformNames.indexOf(name)) {
         case 0:
            entry = new EffectEntry("tint", new PercentageElement());
            break;
         case 1:
            entry = new EffectEntry("shade", new PercentageElement());
            break;
         case 2:
            entry = new EffectEntry("comp", new ComplementTransform());
            break;
         case 3:
            entry = new EffectEntry("inv", new ElementWithoutChildren());
            break;
         case 4:
            entry = new EffectEntry("gray", new OpaqueElementB());
            break;
         case 5:
            entry = new EffectEntry("alpha", new PercentageElement());
            break;
         case 6:
            entry = new EffectEntry("alphaOff", new PercentageElement());
            break;
         case 7:
            entry = new EffectEntry("alphaMod", new PercentageElement());
            break;
         case 8:
            entry = new EffectEntry("hue", new AdvanceTime());
            break;
         case 9:
            entry = new EffectEntry("hueOff", new AdvanceTime());
            break;
         case 10:
            entry = new EffectEntry("hueMod", new PercentageElement());
            break;
         case 11:
            entry = new EffectEntry("sat", new PercentageElement());
            break;
         case 12:
            entry = new EffectEntry("satOff", new PercentageElement());
            break;
         case 13:
            entry = new EffectEntry("satMod", new PercentageElement());
            break;
         case 14:
            entry = new EffectEntry("lum", new PercentageElement());
            break;
         case 15:
            entry = new EffectEntry("lumOff", new PercentageElement());
            break;
         case 16:
            entry = new EffectEntry("lumMod", new PercentageElement());
            break;
         case 17:
            entry = new EffectEntry("red", new PercentageElement());
            break;
         case 18:
            entry = new EffectEntry("redOff", new PercentageElement());
            break;
         case 19:
            entry = new EffectEntry("redMod", new PercentageElement());
            break;
         case 20:
            entry = new EffectEntry("green", new PercentageElement());
            break;
         case 21:
            entry = new EffectEntry("greenOff", new PercentageElement());
            break;
         case 22:
            entry = new EffectEntry("greenMod", new PercentageElement());
            break;
         case 23:
            entry = new EffectEntry("blue", new PercentageElement());
            break;
         case 24:
            entry = new EffectEntry("blueOff", new PercentageElement());
            break;
         case 25:
            entry = new EffectEntry("blueMod", new PercentageElement());
            break;
         case 26:
            entry = new EffectEntry("gamma", new EmptyElement4());
            break;
         case 27:
            entry = new EffectEntry("invGamma", new ElementWithoutAttributes());
            break;
         default:
            // Any name outside positions 0 to 27, including val, throws before anything is added
            // to the list.
            throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
      }

      transforms.addItem(entry);
      return entry;
   }

   public final String getValue() {
      // The val text exactly as read, or null when the attribute was absent.
      return value;
   }

   public abstract static class ColorGetter extends ConversionBase {
   }

   public abstract static class ColorSetter extends ConversionBase {
   }
}
