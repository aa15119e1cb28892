/*
 * Wraps a single common time node, the cTn child held as a TimeNodeBehavior, and reads and writes
 * it as the element's only content. createChildren supplies an empty node, and readContent
 * replaces it with one read from a cTn child. writeXml always emits cTn, so the node must be
 * present before writing.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/// <summary>
/// Represents common properties for time nodes in animation sequence.
/// </summary>
public class TimeNodeContainer extends ElementBase
{
   /**
    * cTn is index 0; any other child is skipped with its subtree.
    */
   private static final NameIndex nameTable = new NameIndex("cTn");

   private TimeNodeBehavior commonTime;

   @Override
   protected void readContent(XmlReader xmlReader)
   {
      String tagName = xmlReader.getLocalName();

      readAttributes(xmlReader);
      if (xmlReader.isEmptyElement()) return;

      boolean skipRead = false;
      // A second cTn child replaces the first. skipRead keeps the node reached by skip() from
      // being stepped over by read().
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
                     case 0://"cTn":
                        {
                           commonTime = new TimeNodeBehavior(xmlReader);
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

   public TimeNodeContainer(XmlReader xmlReader)
   {
      readFrom(xmlReader);
   }

   public TimeNodeContainer() {
      initialize();
   }

   @Override
   protected void setDefaults()
   {
   }

   @Override
   protected void initDelegates()
   {
   }

   /**
    * writeXml uses commonTime without a null check, so it must be set before writing; this method
    * gives a new container an empty node.
    */
   @Override
   protected void createChildren()
   {
      commonTime = new TimeNodeBehavior();
   }

   @Override
   public void writeXml(String ns, RelationshipUriResolver serializer, String tagName)
   {
      serializer.addRelationship(ns, tagName, null);
      // Written with namespace argument "p" and tag "cTn", whatever ns was passed.
      commonTime.writeXml("p", serializer, "cTn");
      serializer.endElement();
   }


   /// <summary>
   /// Gets common animation properties.
   /// <para>Element: cTn</para>
   /// </summary>
   public final TimeNodeBehavior getCommonTime()
   {
      return commonTime;
   }
}
