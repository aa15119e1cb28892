/*
 * Holds one boolean read from an element's val attribute and writes it back as val set to "1" or
 * "0". Any other attribute makes parsing throw, and every child element is skipped.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class BooleanElementData extends ElementBase {
   /**
    * Set to true by setDefaults and changed only when a val attribute is read or setValue is
    * called.
    */
   private boolean value;
   private static final NameIndex childNames = new NameIndex(new String[]{"val"});

   @Override
   protected void parseElement(XmlReader reader) {
      String elementName = reader.getLocalName();
      this.parseAttributes(reader);
      if (reader.isEmptyElement()) {
         return;
      }

      boolean skipped = false;

      // after a skipped child the reader already stands on the next node, so no read is needed
      while (skipped && !reader.isEOF() || reader.read()) {
         skipped = false;
         if (reader.getNodeType() == 15 && StringUtil.sameOrEqual(reader.getLocalName(), elementName)) {
            break;
         }

         if (reader.getNodeType() == 1) {
            // The only name in childNames is val, which is read as an attribute, so every child
            // element falls to default and is skipped.
            switch(childNames.indexOf(reader.getLocalName())) {
            default:
               reader.skip();
               skipped = true;
            }
         }
      }

   }

   private void parseAttributes(XmlReader reader) {
      String namespaceUri = reader.getNamespaceURI();

      while(reader.moveToNextAttribute()) {
         // Namespace declarations carry no data and are passed over.
         if (!"xmlns".equals(reader.getPrefix())) {
            // An attribute in the element's own namespace is matched by its local name, and any
            // other attribute by its qualified name; for example, a prefixed val from a different
            // namespace fails to match and throws.
            switch(childNames.indexOf(StringUtil.sameOrEqual(reader.lookupNamespace(reader.getPrefix()), namespaceUri) ? reader.getLocalName() : reader.getName())) {
            case 0:
               this.value = XmlNumberConverter.toBoolean(reader.getValue());
               break;
            default:
               throw new Exception(StringUtil.concatAll(new String[]{"Unknown attribute \"", reader.getName(), "\""}));
            }
         }
      }

      // Moves the reader back from the last attribute to the element, so the isEmptyElement check
      // and the child loop in parseElement start from the element.
      reader.moveToElement();
   }

   BooleanElementData(XmlReader reader) {
      this.readFrom(reader);
   }

   BooleanElementData() {
      this.initialize();
   }

   @Override
   protected void setDefaults() {
      this.value = true;
   }

   @Override
   protected void initDelegates() {
   }

   @Override
   protected void createChildren() {
   }

   @Override
   public void writeXml(String prefix, RelationshipUriResolver writer, String elementName) {
      writer.addRelationship(prefix, elementName, null);
      // Writes val even when it equals the default of true.
      writer.setAttributeValue("val", this.value ? "1" : "0");
      writer.endElement();
   }

   public final boolean getValue() {
      return this.value;
   }

   public final void setValue(boolean value) {
      this.value = value;
   }

   public abstract static class Setter extends ConversionBase {
      public abstract void apply(BooleanElementData value);
   }

   public abstract static class Getter extends ConversionBase {
      public abstract BooleanElementData create();
   }
}
