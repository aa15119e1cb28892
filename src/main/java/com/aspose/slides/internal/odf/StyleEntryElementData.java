/*
 * Holds one color-style entry: a mods attribute plus children for line, fill, effect and font
 * references, a line width scale, shape properties, default run properties, body properties and an
 * extension list. readContent fills the fields by child local name, and a repeated child
 * overwrites the earlier one. writeXml emits the fields in a fixed order under the cs prefix,
 * whatever the input order was. The four reference children are written without a null check,
 * while lineWidthScale and the other children appear only when present. initDelegates wraps the
 * private add and set methods as getter and setter objects, and the add methods for spPr, defRPr
 * and extLst refuse a second instance.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class StyleEntryElementData extends ElementBase {
   private String modifiers;
   private StyleReferenceElementData lineRef;
   /**
    * NaN means the lineWidthScale child is absent. writeXml tests for NaN rather than keeping a
    * separate flag.
    */
   private double lineWidthScale;
   private StyleReferenceElementData fillRef;
   private StyleReferenceElementData effectRef;
   private ColorChoice3 fontRef;
   private ShapePropertiesElementData shapeProps;
   private TextCharacterProperties defaultRunProps;
   private TextBodyProperties bodyProps;
   private OfficeArtExtensionList extensionList;
   private ShapePropertiesElementData.Getter shapePropsGetter;
   private ShapePropertiesElementData.Setter shapePropsSetter;
   private TextCharacterProperties.CharPropertiesGetter defRPrGetter;
   private TextCharacterProperties.CharPropertiesSetter defRPrSetter;
   private TextBodyProperties.ValueGetter bodyPrGetter;
   private TextBodyProperties.ValueSetter bodyPrSetter;
   private ExtensionListBase.ExtLstFactory extLstGetter;
   private ExtensionListBase.ExtLstSetter extLstSetter;
   /**
    * Indices 0 to 8 are child names and index 9, mods, is the only attribute. The case numbers
    * below are positions in this list.
    */
   private static final NameIndex styleNames = new NameIndex("lnRef", "lineWidthScale", "fillRef", "effectRef", "fontRef", "spPr", "defRPr", "bodyPr", "extLst", "mods");

   @Override
   protected void readContent(XmlReader reader) {
      String elementName = reader.getLocalName();
      // Attributes are read before the empty-element check, so a self-closing entry still keeps
      // mods.
      this.parseAttributes(reader);
      if (reader.isEmptyElement()) {
         return;
      }

      // Same skip handling as the transform reader: after reader.skip() the loop reuses the
      // current node instead of reading past it.
      boolean skipped = false;

      // node type 1 starts an element, node type 15 ends one
      while ((skipped && !reader.isEOF() || reader.read()) && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), elementName))) {
         skipped = false;
         if (reader.getNodeType() == 1) {
            // Each matching child replaces whatever the field held before, so only the last lnRef,
            // spPr and so on are kept.
            switch (styleNames.indexOf(reader.getLocalName())) {
               case 0:
                  lineRef = new StyleReferenceElementData(reader);
                  break;
               case 1:
                  // lineWidthScale holds its number as text. read() moves onto the node after the
                  // start tag, and that node's value is parsed. The element's end tag is then
                  // passed over by the loop, because it is not a start tag and does not carry the
                  // entry's name.
                  reader.read();
                  lineWidthScale = parseDoubleValue(reader.getValue());
                  break;
               case 2:
                  fillRef = new StyleReferenceElementData(reader);
                  break;
               case 3:
                  effectRef = new StyleReferenceElementData(reader);
                  break;
               case 4:
                  fontRef = new ColorChoice3(reader);
                  break;
               case 5:
                  shapeProps = new ShapePropertiesElementData(reader);
                  break;
               case 6:
                  defaultRunProps = new TextCharacterProperties(reader);
                  break;
               case 7:
                  bodyProps = new TextBodyProperties(reader);
                  break;
               case 8:
                  extensionList = new OfficeArtExtensionList(reader);
                  break;
               default:
                  // Unknown children are skipped with their subtree, including an element named
                  // mods, since index 9 has no case here.
                  reader.skip();
                  skipped = true;
            }
         }
      }

   }

   private void parseAttributes(XmlReader reader) {
      while (reader.moveToNextAttribute()) {
         if (!"xmlns".equals(reader.getPrefix())) {
            boolean handled = true;
            // The raw attribute name is tried first, and resolveName is consulted only when that
            // is not mods. Any other attribute is dropped.
            switch (styleNames.indexOf(reader.getName())) {
               case 9:
                  modifiers = reader.getValue();
                  break;
               default:
                  handled = false;
            }

            if (!handled) {
               switch (styleNames.indexOf(resolveName(reader))) {
                  case 9:
                     modifiers = reader.getValue();
                  default:
               }
            }
         }
      }

      // Puts the reader back on the element node so readContent can test isEmptyElement and
      // continue reading.
      reader.moveToElement();
   }

   public StyleEntryElementData(XmlReader reader) {
      readFrom(reader);
   }

   public StyleEntryElementData() {
      initialize();
   }

   @Override
   protected void setDefaults() {
      // lineWidthScale stays absent until a child supplies it.
      lineWidthScale = Double.NaN;
   }

   @Override
   protected void initDelegates() {
      // Each getter and setter pair exposes one optional child. The getter calls an add method
      // that creates the child only once, while the setter replaces or clears it without that
      // check.
      shapePropsGetter = new ShapePropertiesElementData.Getter() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cs_CT_StyleEntryElementData.AddSpPrInternal()";
         }

         @Override
         public ShapePropertiesElementData get() {
            return createShapeProps();
         }
      };
      shapePropsSetter = new ShapePropertiesElementData.Setter() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cs_CT_StyleEntryElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
         }

         @Override
         public void set(ShapePropertiesElementData properties) {
            setShapeProps(properties);
         }
      };
      defRPrGetter = new TextCharacterProperties.CharPropertiesGetter() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cs_CT_StyleEntryElementData.AddDefRPrInternal()";
         }

         @Override
         public TextCharacterProperties get() {
            return createDefRPr();
         }
      };
      defRPrSetter = new TextCharacterProperties.CharPropertiesSetter() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cs_CT_StyleEntryElementData.SetDefRPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextCharacterPropertiesElementData)";
         }

         @Override
         public void set(TextCharacterProperties properties) {
            setDefRPr(properties);
         }
      };
      bodyPrGetter = new TextBodyProperties.ValueGetter() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cs_CT_StyleEntryElementData.AddBodyPrInternal()";
         }
      };
      bodyPrSetter = new TextBodyProperties.ValueSetter() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cs_CT_StyleEntryElementData.SetBodyPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextBodyPropertiesElementData)";
         }
      };
      extLstGetter = new ExtensionListBase.ExtLstFactory() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cs_CT_StyleEntryElementData.AddExtLstInternal()";
         }

         @Override
         public ExtensionListBase get() {
            return createExtList();
         }
      };
      extLstSetter = new ExtensionListBase.ExtLstSetter() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cs_CT_StyleEntryElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
         }

         @Override
         public void set(ExtensionListBase list) {
            setExtList(list);
         }
      };
   }

   @Override
   protected void createChildren() {
      // Creates the four children that writeXml writes without a null check.
      lineRef = new StyleReferenceElementData();
      fillRef = new StyleReferenceElementData();
      effectRef = new StyleReferenceElementData();
      fontRef = new ColorChoice3();
   }

   @Override
   public void writeXml(String prefix, RelationshipUriResolver writer, String localName) {
      // Opens the element with the caller's prefix and local name, and endElement closes it at the
      // end.
      writer.addRelationship(prefix, localName, null);
      if (modifiers != null) {
         writer.setAttributeValue("mods", modifiers);
      }

      // The children are written in a fixed order that does not depend on the order in which they
      // were read.
      lineRef.writeXml("cs", writer, "lnRef");
      if (!DoubleHelper.isNaN(lineWidthScale)) {
         // Written as a text element using XmlNumberConverter.formatDouble. The NaN default
         // suppresses it.
         writeStringElement("cs", writer, "lineWidthScale", XmlNumberConverter.formatDouble(lineWidthScale), false);
      }

      fillRef.writeXml("cs", writer, "fillRef");
      effectRef.writeXml("cs", writer, "effectRef");
      fontRef.writeXml("cs", writer, "fontRef");
      if (shapeProps != null) {
         shapeProps.writeXml("cs", writer, "spPr");
      }

      if (defaultRunProps != null) {
         defaultRunProps.writeXml("cs", writer, "defRPr");
      }

      if (bodyProps != null) {
         bodyProps.writeXml("cs", writer, "bodyPr");
      }

      if (extensionList != null) {
         extensionList.writeXml("cs", writer, "extLst");
      }

      writer.endElement();
   }

   private ShapePropertiesElementData createShapeProps() {
      if (shapeProps != null) {
         // Creates spPr only when none exists yet and returns it for the caller to fill. A second
         // call throws, even when the first spPr came from parsing.
         throw new com.aspose.slides.exceptions.Exception("Only one <spPr> element can be added.");
      } else {
         return shapeProps = new ShapePropertiesElementData();
      }
   }

   private void setShapeProps(ShapePropertiesElementData properties) {
      // Unlike createShapeProps, replaces any existing value and accepts null, which drops spPr
      // from the output.
      shapeProps = properties;
   }

   private TextCharacterProperties createDefRPr() {
      if (defaultRunProps != null) {
         // Same single-instance rule as for spPr.
         throw new com.aspose.slides.exceptions.Exception("Only one <defRPr> element can be added.");
      } else {
         return defaultRunProps = new TextCharacterProperties();
      }
   }

   private void setDefRPr(TextCharacterProperties properties) {
      defaultRunProps = properties;
   }

   private ExtensionListBase createExtList() {
      if (extensionList != null) {
         throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
      } else {
         return extensionList = new OfficeArtExtensionList();
      }
   }

   private void setExtList(ExtensionListBase list) {
      // Casts to OfficeArtExtensionList, so a list of any other ExtensionListBase type throws
      // ClassCastException. A null list passes the cast and drops extLst from the output.
      extensionList = (OfficeArtExtensionList)list;
   }

   public final StyleReferenceElementData getLineRef() {
      return lineRef;
   }

   public final StyleReferenceElementData getFillRef() {
      return fillRef;
   }

   public final StyleReferenceElementData getEffectRef() {
      return effectRef;
   }

   public final ColorChoice3 getFontRef() {
      return fontRef;
   }

   public final ShapePropertiesElementData getShapeProps() {
      return shapeProps;
   }

   public final TextCharacterProperties getDefRPr() {
      return defaultRunProps;
   }

   public final TextBodyProperties getBodyProps() {
      return bodyProps;
   }

   public abstract static class StyleGetter extends ConversionBase {
   }

   public abstract static class StyleSetter extends ConversionBase {
   }
}
