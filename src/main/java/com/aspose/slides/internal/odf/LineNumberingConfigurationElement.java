/*
 * Holds line-numbering settings read from an element's attributes and from an optional separator
 * child, and writes them back. readContent loads the attributes into typed fields. It then builds
 * a LineNumberingSeparator from a child named linenumbering-separator and skips every other child.
 * setDefaults gives the fields the values that writeXml treats as implicit, and writeXml emits an
 * attribute only when its field differs from that value. The separator is written after all
 * attributes.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class LineNumberingConfigurationElement extends ElementBase {

   private boolean numberLines;
   private String numFormat;

   /**
    * Tri-state value. -1 means the attribute was absent. Otherwise it holds parseBoolean's result,
    * and writeXml writes "true" only for 1.
    */
   private byte letterSync;
   private String styleName;
   /**
    * An unsigned 32-bit count kept in a long. 0xffffffffL, set by setDefaults, marks it as unset.
    */
   private long increment;
   /**
    * A code produced by NumberPositionConverter. It is written back only when it differs from
    * defaultPosition.
    */
   private int numberPosition;
   private String offset;
   private boolean countEmptyLines;
   private boolean countInTextBoxes;
   private boolean restartOnPage;

   /**
    * Null unless a linenumbering-separator child was read.
    */
   private LineNumberingSeparator separator;
   private LineNumberingSeparator.AddDelegate addSeparator;
   private LineNumberingSeparator.SetDelegate setSeparator;

   /**
    * Parsed once, when the class loads. setDefaults seeds numberPosition with it and writeXml
    * compares against it.
    */
   public static final int defaultPosition = NumberPositionConverter.parse("left");

   /**
    * Index 0 names the child element and is matched against local names in readContent. Indices 1
    * to 10 are attributes matched in readAttributes. The case labels in both switches depend on
    * this order.
    */
   private static final NameIndex attributes = new NameIndex(
       "linenumbering-separator",
       "text:number-lines",
       "style:num-format",
       "style:num-letter-sync",
       "text:style-name",
       "text:increment",
       "text:number-position",
       "text:offset",
       "text:count-empty-lines",
       "text:count-in-text-boxes",
       "text:restart-on-page");

   @Override
   protected void readContent(XmlReader reader) {
       boolean exit = false;
       String elementName = reader.getLocalName();
       readAttributes(reader);
       if (reader.isEmptyElement()) {
           return;
       }
       // Read child elements until the end element of this element.
       while ((exit && !reader.isEOF() || reader.read())
               && (reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getLocalName(), elementName))) {
           exit = false;

           if (reader.getNodeType() == 1) {
               switch (attributes.indexOf(reader.getLocalName())) {
                   case 0:
                       // The separator's constructor reads its own content up to its end element.
                       // A later separator child replaces an earlier one.
                       separator = new LineNumberingSeparator(reader);
                   break;
                   default:
                       reader.skip();
                       // skip has already moved the reader past the unknown child. exit stops the
                       // loop from calling read again and losing the next node.
                       exit = true;
                   break;
               }
           }
       }
   }

   private void readAttributes(XmlReader reader) {
       while (reader.moveToNextAttribute()) {
           if ("xmlns".equals(reader.getPrefix())) {
               continue;
           }

           boolean knownAttribute = true;

           // The attribute's qualified name is tried first. When it misses, the second switch
           // retries the same cases with the name from resolveName.
           switch (attributes.indexOf(reader.getName())) {
               case 1:
                   numberLines = XmlNumberConverter.toBoolean(reader.getValue());
               break;
               case 2:
                   numFormat = reader.getValue();
               break;
               case 3:
                   letterSync = parseBoolean(reader.getValue());
               break;
               case 4:
                   styleName = reader.getValue();
               break;
               case 5:
                   // The converted value is masked to its unsigned 32-bit range. For example,
                   // "4294967295" becomes 0xffffffffL, which equals the unset marker, so writeXml
                   // does not write it back.
                   increment = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
               break;
               case 6:
                   numberPosition = NumberPositionConverter.parse(reader.getValue());
               break;
               case 7:
                   offset = reader.getValue();
               break;
               case 8:
                   countEmptyLines = XmlNumberConverter.toBoolean(reader.getValue());
               break;
               case 9:
                   countInTextBoxes = XmlNumberConverter.toBoolean(reader.getValue());
               break;
               case 10:
                   restartOnPage = XmlNumberConverter.toBoolean(reader.getValue());
               break;
               default:
                   knownAttribute = false;
               break;
           }

           if (!knownAttribute) {
               switch (attributes.indexOf(resolveName(reader))) {
                   case 1:
                       numberLines = XmlNumberConverter.toBoolean(reader.getValue());
                   break;
                   case 2:
                       numFormat = reader.getValue();
                   break;
                   case 3:
                       letterSync = parseBoolean(reader.getValue());
                   break;
                   case 4:
                       styleName = reader.getValue();
                   break;
                   case 5:
                       increment = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                   break;
                   case 6:
                       numberPosition = NumberPositionConverter.parse(reader.getValue());
                   break;
                   case 7:
                       offset = reader.getValue();
                   break;
                   case 8:
                       countEmptyLines = XmlNumberConverter.toBoolean(reader.getValue());
                   break;
                   case 9:
                       countInTextBoxes = XmlNumberConverter.toBoolean(reader.getValue());
                   break;
                   case 10:
                       restartOnPage = XmlNumberConverter.toBoolean(reader.getValue());
                   break;
               }
           }
       }
       // Moves the reader back to the element, so the isEmptyElement check in readContent tests
       // the element and not its last attribute.
       reader.moveToElement();
   }

   public LineNumberingConfigurationElement(XmlReader reader) {
       readFrom(reader);
   }

   public LineNumberingConfigurationElement() {
       initialize();
   }

   @Override
   protected void setDefaults() {
       // numberLines and countEmptyLines default to true, and the other two flags default to
       // false. writeXml omits exactly these values, so any change here must be matched there.
       this.numberLines = true;
       this.letterSync = -1;
       this.increment = 0xffffffffL;
       this.numberPosition = defaultPosition;
       this.countEmptyLines = true;
       this.countInTextBoxes = false;
       this.restartOnPage = false;
   }

   @Override
   protected void initDelegates() {
       // Both separator delegates only override getDelegateId, each returning a fixed identifier
       // string.
       addSeparator = new LineNumberingSeparator.AddDelegate() {
           @Override
           public String getDelegateId() {
               return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_LinenumberingConfigurationElementData.AddLinenumberingSeparatorInternal()";
           }
       };
       setSeparator = new LineNumberingSeparator.SetDelegate() {
           @Override
           public String getDelegateId() {
               return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_LinenumberingConfigurationElementData.SetLinenumberingSeparatorInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_LinenumberingSeparatorElementData)";
           }
       };
   }

   @Override
   protected void createChildren() {
   }

   @Override
   public void writeXml(String prefix, RelationshipUriResolver uriResolver, String elementNamespace) {
       uriResolver.addRelationship(prefix, elementNamespace, null);

       // This attribute is written only when it differs from its true default, so the value is
       // always "false".
       if (!numberLines) {
           uriResolver.setAttributeValue("text:number-lines", numberLines ? "true" : "false");
       }

       if (numFormat != null) {
           uriResolver.setAttributeValue("style:num-format", numFormat);
       }

       if (letterSync != -1) {
           uriResolver.setAttributeValue("style:num-letter-sync", letterSync == 1 ? "true" : "false");
       }

       if (styleName != null) {
           uriResolver.setAttributeValue("text:style-name", styleName);
       }

       // The attribute is written for any value other than the unset marker. For example,
       // increment 5 writes "5".
       if ((increment & 0xffffffffL) != 0xffffffffL) {
           uriResolver.setAttributeValue("text:increment", XmlNumberConverter.uint32ToString(this.increment));
       }

       // Compares the codes and formats back to text only for positions other than left.
       if (numberPosition != defaultPosition) {
           uriResolver.setAttributeValue("text:number-position",  NumberPositionConverter.format(numberPosition));
       }

       if (offset != null) {
           uriResolver.setAttributeValue("text:offset", offset);
       }

       // Written only when false, because true is the default.
       if (!countEmptyLines) {
           uriResolver.setAttributeValue("text:count-empty-lines", countEmptyLines ? "true" : "false");
       }

       // Written only when true. The same holds for restartOnPage below.
       if (countInTextBoxes) {
           uriResolver.setAttributeValue("text:count-in-text-boxes", countInTextBoxes ? "true" : "false");
       }

       if (restartOnPage) {
           uriResolver.setAttributeValue("text:restart-on-page", restartOnPage ? "true" : "false");
       }

       // The child is written under prefix "text" with the same local name that readContent
       // matches.
       if (separator != null) {
           separator.writeXml("text", uriResolver, "linenumbering-separator");
       }

       uriResolver.writeEndElement();
   }
}
