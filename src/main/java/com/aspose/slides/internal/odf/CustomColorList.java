/*
 * Holds an ordered list of CustomColor children. readContent builds the list from each child
 * element named custClr, and writeXml writes the list back out in the same order under the prefix
 * a. Any other child element is skipped along with its subtree. The list is created in
 * setDefaults, and both readContent and writeXml use it, so it must exist before either of them
 * runs. The two delegate fields are built in initDelegates and each carries only an identifier
 * string.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.support.NameIndex;
import com.aspose.slides.internal.support.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class CustomColorList extends BaseElement
{
    public static abstract class AddCustomColorListDelegate extends ConversionBase
    {
    }
    
    /**
     * Callback type whose invoke receives a whole CustomColorList.
     */
    public static abstract class AppendCustomColorListDelegate extends ConversionBase
    {
        public abstract void invoke(CustomColorList value);
    }
    
    /**
     * Children in document order; each custClr element adds a new entry, so repeated colors are
     * kept.
     */
    private List<CustomColor> customColors;
    private CustomColor.ColorChoiceProvider addCustomColorDelegate;
    private CustomColor.ColorChoiceSetter appendCustomColorDelegate;
    
    private static final NameIndex custClrNames = new NameIndex("custClr");
    
    @Override
    protected void readContent(XmlReader reader)
    {
        // The root name is captured before any further read so the loop can stop at the node whose
        // name matches it.
        String rootElementName = reader.getName();
        readHeader(reader);
        // An empty element has no children, so returning here leaves the list as setDefaults
        // created it.
        if (reader.isEmptyElement())
            return;
        
        // skip is nonzero only right after reader.skip(), which makes the loop condition test
        // isEof instead of calling read again.
        int skip = 0;
        // After a skip the reader already stands on the next node, so no read is needed then.
        while ((skip != 0 && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getName(), rootElementName)))
        {
			skip = 0;
            int eventType = reader.getNodeType();
            if ((eventType == 1))
            {
                final String elementName = reader.getName();
                switch (custClrNames.indexOf(elementName))
                {
                    case 0:
                        
                        CustomColor custClr = new CustomColor(reader);
                        // Entries are appended in the order their elements appear in the input.
                        customColors.addItem(custClr);
                        break;
                    
                    default:
                        // Unknown children are skipped with their subtree; setting skip first
                        // keeps the next iteration from reading past the node that skip() already
                        // moved to.
                        skip = -1;
                        reader.skip();
                        break;
                }
            }
        }
    }
    
    private void readHeader(XmlReader reader)
    {
    }
    
    public CustomColorList(XmlReader reader)
    {
        readFrom(reader);
    }
    
    public CustomColorList()
    {
        initialize();
    }
    
    @Override
    protected void setDefaults()
    {
        customColors = new List<CustomColor>();
    }
    
    @Override
    protected void initDelegates()
    {
        this.addCustomColorDelegate = new CustomColor.ColorChoiceProvider()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_CustomColorListElementData.AddCustClrInternal()";
            }
        };
        this.appendCustomColorDelegate = new CustomColor.ColorChoiceSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_CustomColorListElementData.AppendCustClrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_CustomColorElementData)";
            }
        };
    }
    
    @Override
    protected void createChildren()
    {
    }
    
    @Override
    public void writeXml(String rootPrefix, RelationshipUriResolver resolver, String rootElementName)
    {
        // Paired with writeEndElement below; the null third argument supplies no namespace URI for
        // this element.
        resolver.addRelationship(rootPrefix, rootElementName, null);
        
        // This local iterator shadows the field name; the finally block disposes it when it
        // implements IDisposable, even if writing a child throws.
        Iterator<CustomColor> customColors = this.customColors.iterator();
        try 
        {
            while (customColors.hasNext())
            {
                CustomColor c = customColors.next();
                c.writeXml("a", resolver, "custClr");
            }
        }
        finally
        {
            if (TypeChecks.isInstanceOf(customColors, IDisposable.class))
                ((IDisposable)customColors).dispose();
        }
        // Closes the element after all children, so an empty list still produces the element with
        // nothing inside it.
        resolver.writeEndElement();
    }
}
