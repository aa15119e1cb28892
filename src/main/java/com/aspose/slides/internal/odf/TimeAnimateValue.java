/*
 * Models one point in an attribute animation: a time (tm), a formula (fmla) and an optional val
 * child holding a VariantValueElement. The defaults are "indefinite" for the time and an empty
 * formula. writeXml leaves out any attribute still at its default, so those values never appear in
 * output. The val child comes either from readContent or from the add factory, which allows only
 * one. The nested AddValDelegate type is the factory shape that TimeAnimateValueList uses to
 * create these points.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/// <summary>
/// Represents animation interval for an attribute animation.
/// </summary>
public class TimeAnimateValue extends ElementBase
{
   /**
    * Index 0 is the val child element, and indexes 1 and 2 are the tm and fmla attributes, all in
    * one table; an attribute named val gets index 0 and is ignored.
    */
   private static final NameIndex attrIndex = new NameIndex("val", "tm", "fmla");

   private String time;
   private String formula;
   private VariantValueElement value;
   private VariantValueElement.VariantValueFactory addValDelegate;
   private VariantValueElement.VariantValueBase setValDelegate;

   /**
    * A later val child replaces an earlier one. Other children are skipped with their subtrees,
    * and skipRead keeps the node reached by skip() from being passed over by another read().
    */
   @Override
   protected void readContent(XmlReader xmlReader)
   {
      String tagName = xmlReader.getLocalName();

      readAttributes(xmlReader);

      if (xmlReader.isEmptyElement()) return;

      boolean skipRead = false;
      while (((skipRead && !xmlReader.isEof()) || xmlReader.read()) && !(xmlReader.getNodeType() == 0xF/*XmlNodeType.EndElement*/ && StringUtil.sameOrEqual(xmlReader.getLocalName(), tagName)))
      {
         skipRead = false;
         switch (xmlReader.getNodeType())
         {
            case 1://XmlNodeType.Element:
               {
                  switch (attrIndex.indexOf(xmlReader.getLocalName()))
                  {
                     case 0://"val":
                        {
                           value = new VariantValueElement(xmlReader);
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
    * Tries the qualified name first and moves to the next attribute on a tm or fmla hit; otherwise
    * it looks up the name from resolveName with the same two cases. Namespace declarations are
    * skipped. moveToElement then returns the reader to the element so that readContent can check
    * isEmptyElement.
    */
   private void readAttributes(XmlReader xmlReader) {
      while (xmlReader.moveToNextAttribute())
      {
         if ("xmlns".equals(xmlReader.getPrefix()))
            continue;

         switch (attrIndex.indexOf(xmlReader.getName()))
         {
            case 1://"tm":
               {
                  time = xmlReader.getValue();
                  continue;
               }

            case 2://"fmla":
               {
                  formula = xmlReader.getValue();
                  continue;
               }

            default:
               {
                  ;
                  break;
               }

         }
         switch (attrIndex.indexOf(resolveName(xmlReader)))
         {
            case 1://"tm":
               {
                  time = xmlReader.getValue();
                  break;
               }

            case 2://"fmla":
               {
                  formula = xmlReader.getValue();
                  break;
               }

            default:
               {
                  ;
                  break;
               }

         }
      }

      xmlReader.moveToElement();
   }

   public TimeAnimateValue(XmlReader xmlReader)
   {
      readFrom(xmlReader);
   }

   public TimeAnimateValue() {
      initialize();
   }

   /**
    * These are the same values writeXml tests against, so a new point writes no tm or fmla
    * attribute.
    */
   @Override
   protected void setDefaults()
   {
      this.setTime("indefinite");
      this.setFormula("");
   }

   @Override
   protected void initDelegates()
   {
      // create() forwards to addVal, so the new value is already stored on this point when it is
      // returned.
      addValDelegate = new VariantValueElement.VariantValueFactory() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLTimeAnimateValueElementData.AddValInternal()";
         }

         @Override
         public VariantValueElement create() {
            return addVal();
         }
      };

      // Only supplies a fixed identifier string and defines no create method.
      setValDelegate = new VariantValueElement.VariantValueBase() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLTimeAnimateValueElementData.SetValInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLAnimVariantElementData)";
         }
      };
   }

   @Override
   protected void createChildren()
   {
   }

   /**
    * Default-valued attributes are omitted, which also drops an explicit tm="indefinite" or
    * fmla="" read from input; any other time is written as is. The val child is written only when
    * present, with namespace argument "p" and tag "val".
    */
   @Override
   public void writeXml(String ns, RelationshipUriResolver serializer, String tagName)
   {
      serializer.addRelationship(ns, tagName, null);
      if (!"indefinite".equals(this.getTime()))
         serializer.setAttributeValue("tm", this.getTime());
      if (!"".equals(this.getFormula()))
         serializer.setAttributeValue("fmla", this.getFormula());
      if (value != null)
         value.writeXml("p", serializer, "val");
      serializer.endElement();
   }

   /// <summary>
   /// Gets the factory that is used to add
   /// &lt;val&gt; element.
   /// </summary>
   /// <value>
   /// The factory that is used to add
   /// &lt;val&gt; element.
   /// </value>
   public final VariantValueElement.VariantValueFactory getAddValDelegate()
   {
      return addValDelegate;
   }

   /**
    * Throws if a val is already present, whether from reading or from an earlier call, so the
    * factory never replaces an existing value.
    */
   private VariantValueElement addVal()
   {
      if (value != null)
      {
         throw new com.aspose.slides.exceptions.Exception("Only one <val> element can be added.");
      }

      value = new VariantValueElement();

      return value;
   }


   /// <summary>
   /// Gets or sets time at which an animation interval is active.
   /// <para>Attribute: tm</para>
   /// </summary>
   public final String getTime()
   {
      return time;
   }

   public final void setTime(String value)
   {
      this.time = value;
   }

   /// <summary>
   /// Gets or sets value for the animation function to calculate the animation interval current value.
   /// <para>Attribute: fmla</para>
   /// </summary>
   public final String getFormula()
   {
      return formula;
   }

   public final void setFormula(String value)
   {
      this.formula = value;
   }

   /// <summary>
   /// Gets value. 
   /// <para>Element: val</para>
   /// </summary>
   public final VariantValueElement getValue()
   {
      return value;
   }

   public abstract static class SetValDelegate extends ConversionBase
   {
   }

   /**
    * The factory shape TimeAnimateValueList uses to append new points; SetValDelegate declares
    * nothing beyond ConversionBase.
    */
   public abstract static class AddValDelegate extends ConversionBase
   {
      public abstract TimeAnimateValue create();
   }
}
