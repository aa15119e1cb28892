/*
 * Holds one gradient stop: a color choice plus its position as a percentage. readContent reads pos
 * first, then wraps each recognised color child in an EffectEntry named by the element, so the
 * last one read is kept. The factory from getColorChoiceProvider builds an empty color of a named
 * kind and refuses a second. writeXml writes pos in one of two forms, chosen by the writer's
 * mapUris flag, and then writes the color by casting on its entry name.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

//
// One color choice element plus a "pos" attribute, read either as a
// percentage string ending in '%' or as thousandths of a percent.
//
public class GradientStop3 extends ElementBase
{
    /**
     * Position in percent. A value of NaN from setDefaults means no pos was read or set.
     */
    private float pos;
    private EffectEntry colorChoice;

    private EffectEntry.EffectFactory colorChoiceProvider;

     /**
      * Positions 0 to 5 are the color element names and 6 is the pos attribute; every switch in
      * this class relies on this order.
      */
     private static final NameIndex colorNames = new NameIndex("scrgbClr",
                                                                               "srgbClr",
                                                                               "hslClr",
                                                                               "sysClr",
                                                                               "schemeClr",
                                                                               "prstClr",
                                                                               "pos");

     @Override
     protected void readContent(XmlReader reader)
     {
         String localName = reader.getName();
         this.readAttributes(reader);
         // A self-closing stop has no end tag, so only its attributes are read.
         if (reader.isEmptyElement())
             return;
         boolean no_read = false;

         // node type 1 is an element start, 15 an element end
         while((no_read && !reader.isEmptyContent() || reader.read()) && !(reader.getNodeType() == 15 && StringUtil.isSameName(reader.getName(), localName)))
         {
             no_read = false;
             if (reader.getNodeType() == 1)
             {
                 // Child names are looked up as read, without removing any prefix.
                 switch (this.colorNames.indexOf(reader.getName()))
                 {
                     case 0:
                         this.colorChoice = new EffectEntry("scrgbClr", new ScRgbColor(reader));
                         break;
                     case 1:
                         this.colorChoice = new EffectEntry("srgbClr", new SRgbColorElementData(reader));
                         break;
                     case 2:
                         this.colorChoice = new EffectEntry("hslClr", new HslColor(reader));
                         break;
                     case 3:
                         this.colorChoice = new EffectEntry("sysClr", new SystemColor(reader));
                         break;
                     case 4:
                         this.colorChoice = new EffectEntry("schemeClr", new SchemeColorData(reader));
                         break;
                     case 5:
                         this.colorChoice = new EffectEntry("prstClr", new ColorTransformList(reader));
                         break;
                     default:
                         // Unrecognised children are skipped with their whole subtree and leave
                         // colorChoice unchanged.
                         reader.skip();
                         no_read = true;
                     break;
                 }
             }
         }
     }

     private void readAttributes(XmlReader reader)
     {
         while (reader.moveToNextAttribute())
         {
             if ("xmlns".equals(reader.getAttributeName()))
                 continue;

             boolean resolved = true;

             switch (this.colorNames.indexOf(reader.getAttributeLocalName()))
             {
                 case 6:
                     // Two forms are accepted. "50%" drops the last character and parses "50" to
                     // 50.0. "50000" has no '%', so it is parsed as a float and divided by 1000,
                     // which also gives 50.0.
                     this.pos = reader.getAttributeValue().charAt(reader.getAttributeValue().length() - 1) == '%' ? (float)XmlNumberConverter.parseDouble(StringUtil.substring(reader.getAttributeValue(), 0, reader.getAttributeValue().length() - 1)) : XmlNumberConverter.parseFloat(reader.getAttributeValue()) / 1000.0f;
                     break;
                 default:
                     resolved = false;
                     break;
             }

             if (!resolved)
             {
                 // Fallback lookup through resolveName; it parses pos the same way as above.
                 switch (this.colorNames.indexOf(this.resolveName(reader)))
                 {
                     case 6:
                         this.pos = reader.getAttributeValue().charAt(reader.getAttributeValue().length() - 1) == '%' ? (float) XmlNumberConverter.parseDouble(StringUtil.substring(reader.getAttributeValue(), 0, reader.getAttributeValue().length() - 1)) : XmlNumberConverter.parseFloat(reader.getAttributeValue()) / 1000.0f;
                         break;
                 }
             }
         }

         // Puts the reader back on the element before readContent checks isEmptyElement.
         reader.moveToElement();
     }

     public GradientStop3(XmlReader reader)
     {
         this.readFrom(reader);
     }

     public GradientStop3()
     {
         this.initialize();
     }

     @Override
     protected void setDefaults()
     {
         // NaN marks pos as unset. It differs from 0, which is a valid position at the start of
         // the gradient.
         this.pos = Float.NaN;
     }

     @Override
     protected void initDelegates()
     {
         // Forwards to createColorChoice, so a color added by name goes through the one-color
         // check.
         this.colorChoiceProvider = new EffectEntry.EffectFactory()
         {
            @Override
            public String getDelegateId()
             {
                 return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GradientStopElementData.AddColorInternal(System.String)";
             }

            @Override
            public EffectEntry createEffect(String name)
             {
                 return GradientStop3.this.createColorChoice(name);
             }
         };
     }

     @Override
     protected void createChildren()
     {
     }

     @Override
     public void writeXml(String prefix, RelationshipUriResolver writer, String localName)
     {
         writer.addRelationship(prefix, localName, null);

         // When mapUris is set, pos is written as the formatted float followed by "%". Otherwise
         // it is written as thousandths: 45.5 becomes 45500, rounded half to even.
         if (writer.mapUris)
             writer.setAttributeValue("pos", StringUtil.concat(XmlNumberConverter.formatFloat(this.pos), "%"));
         else
             writer.setAttributeValue("pos", XmlNumberConverter.formatInt(TypeChecks.truncateToInt(MathHelper.roundToEven(this.pos * 1000f), 14)));

         if (colorChoice != null)
         {
             // The entry name chooses the cast; each name pairs with the same class used in
             // readContent and createColorChoice.
             switch (colorNames.indexOf(colorChoice.getName()))
             {
                 case 0:
                     ((ScRgbColor) colorChoice.getElement()).writeXml("a", writer, colorChoice.getName());
                     break;
                 case 1:
                     ((SRgbColorElementData) colorChoice.getElement()).writeXml("a", writer, colorChoice.getName());
                     break;
                 case 2:
                     ((HslColor) colorChoice.getElement()).writeXml("a", writer, colorChoice.getName());
                     break;
                 case 3:
                     ((SystemColor) colorChoice.getElement()).writeXml("a", writer, colorChoice.getName());
                     break;
                 case 4:
                     ((SchemeColorData) colorChoice.getElement()).writeXml("a", writer, colorChoice.getName());
                     break;
                 case 5:
                     ((ColorTransformList) colorChoice.getElement()).writeXml("a", writer,
                             colorChoice.getName());
                     break;
             }
         }
         writer.writeEndElement();
     }

     public final EffectEntry.EffectFactory getColorChoiceProvider()
     {
         return this.colorChoiceProvider;
     }

     private EffectEntry createColorChoice(String localName)
     {
          // Throws if a color was already parsed or created, so a stop holds at most one color.
          if (this.colorChoice != null)
              throw new com.aspose.slides.exceptions.Exception("Color already is initialized.");

          // Only names 0 to 5 build a color; "pos" (6) and unknown names throw "Wrong element: "
          // followed by the name.
          switch (colorNames.indexOf(localName))
          {
              case 0:
                this.colorChoice = new EffectEntry("scrgbClr", new ScRgbColor());
                break;
              case 1:
                this.colorChoice = new EffectEntry("srgbClr", new SRgbColorElementData());
                break;
              case 2:
                this.colorChoice = new EffectEntry("hslClr", new HslColor());
                break;
              case 3:
                this.colorChoice = new EffectEntry("sysClr", new SystemColor());
                break;
              case 4:
                this.colorChoice = new EffectEntry("schemeClr", new SchemeColorData());
                break;
              case 5:
                this.colorChoice = new EffectEntry("prstClr", new ColorTransformList());
                break;
              default:
                  throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", localName));
            }
          return this.colorChoice;
     }

      public final float getPos()
      {
          return this.pos;
      }

      public final void setPos(float value)
      {
          this.pos = value;
      }

      public final EffectEntry getColorChoice()
      {
          return this.colorChoice;
      }

    public static abstract class GradientStopBuilder extends ConversionBase
    {
    }
    public static abstract class GradientStopFactory extends ConversionBase
    {
        public abstract GradientStop3 create();
    }
}
