/*
 * Models one table grid column: a width and an optional extension list, read from XML and written
 * back. Reading takes the w attribute first, dividing it by 12700, then walks the child elements,
 * keeping an extLst and skipping everything else. Writing multiplies width back by 12700, rounds
 * it and emits w, then the extension list if one exists. The delegate objects built in
 * initDelegates let other code add an extension list once or replace it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.internal.helpers.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;
import com.aspose.slides.ms.System.StringUtil;

public class TableColumn2 extends BaseElement
{
    public TableColumn2(XmlReader reader)
    {
        readFrom(reader);
    }

    public TableColumn2()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // NaN marks a width that has been neither read from a w attribute nor set; writeXml still
        // emits w in that case.
        width = Double.NaN;
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    protected void initDelegates()
    {
        extLstFactory = new ExtensionListBase.ElementFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableColElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase create()
            {
                return addExtLstInternal();
            }
        };
        // Unlike the factory, which throws once extLst is non-null, the setter replaces any
        // existing extension list without a check.
        extLstSetter = new ExtensionListBase.ElementSetter()
        {
            @Override
            public String getDelegateId()
            {
                return (
                    "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableColElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)" );
            }

            @Override
            public void set(ExtensionListBase extLst)
            {
                setExtLstInternal(extLst);
            }
        };
    }

    @Override
    protected void readContent(XmlReader reader)
    {
        boolean visited = false;
        String parentName = reader.getLocalName();
        readAttributes(reader);
        // An empty element has no children and no end element to wait for, so reading stops after
        // the attributes.
        if (reader.isEmptyElement())
        {
            return;
        }
        // node type 15 is an end element, 1 an element
        while (((visited && !reader.isEof()) || reader.read()) &&
                !(reader.getNodeType() == 15 &&
                    StringUtil.areEqual(reader.getLocalName(), parentName)))
        {
            // visited is set only after skip(), which already leaves the reader on the next node;
            // calling read() again in the loop condition would step over that node and could lose
            // a following sibling.
            visited = false;
            if (reader.getNodeType() != 1)
            {
                continue;
            }

            // The same index serves both children and attributes, and only position 0 is taken
            // here, so a child element named w is skipped.
            switch (extLstKey.indexOf(reader.getLocalName()))
            {
                case 0: // extLst
                    extLst = new OfficeArtExtensionList(reader);
                    break;
                default:
                    reader.skip();
                    visited = true;
                    break;
            }
        }
    }

    /**
     * Each attribute is matched first by its name exactly as written, prefix included, and
     * resolveName is tried only on a miss; attributes with the xmlns prefix are ignored.
     */
    private void readAttributes(XmlReader reader)
    {
        do
        {
            if (! reader.moveToNextAttribute())
            {
                break;
            }

            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }

            boolean flag = true;
            switch (extLstKey.indexOf(reader.getName()))
            {
                case 1: // w
                    // Division by 12700.0 is done in double, so w="914400" gives 72.0 and w="100"
                    // gives about 0.00787 rather than 0.
                    width = (XmlNumberConverter.toLong(reader.getValue()) / 12700.0);
                    break;
                default:
                    flag = false;
                    break;
            }

            if (!flag)
            {
                switch (extLstKey.indexOf(resolveName(reader)))
                {
                    case 1: // w
                        width = (XmlNumberConverter.toLong(reader.getValue()) / 12700.0);
                        break;
                }
            }
        } while (true);

        // Returns the reader from the last attribute to the element node, so readContent's
        // isEmptyElement check and child loop start from the element itself.
        reader.moveToElement();
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String prefixuri)
    {
        resolver.addRelationship(prefix, prefixuri, null);
        // 12700f is widened to double because width is a double; 72.0 gives 914400, which then
        // goes through MathHelper.roundToEven and TypeChecks.castNumber before formatting.
        resolver.setAttributeValue("w",
            XmlNumberConverter.toXmlString(TypeChecks.castNumber(
            MathHelper.roundToEven(width * 12700f), 14)));
        if(extLst != null)
        {
            extLst.writeXml("a", resolver, "extLst");
        }
        resolver.endElement();
    }

    private ExtensionListBase addExtLstInternal()
    {
        if((extLst) != null)
        {
            throw new Exception("Only one <extLst> element can be added.");
        }

        this.extLst = new OfficeArtExtensionList();
        return this.extLst;
    }

    private static final NameIndex extLstKey = new NameIndex(
        "extLst",
        "w");

    private double width;
    private OfficeArtExtensionList extLst;

        
    public final double getWidth()
    {
        return width;
    }

    public final void setWidth(double value)
    {
        width = value;
    }
        
    /**
     * The cast throws ClassCastException for an ExtensionListBase that is not an
     * OfficeArtExtensionList.
     */
    private void setExtLstInternal(ExtensionListBase extList)
    {
        extLst = (OfficeArtExtensionList)extList;
    }
        
    public final ExtensionListBase.ElementSetter getExtLstSetter()
    {
        return extLstSetter;
    }
        
    public final ExtensionListBase getExtLst()
    {
        return extLst;
    }
        
    private ExtensionListBase.ElementFactory extLstFactory;
    private ExtensionListBase.ElementSetter extLstSetter;


    /**
     * TableGrid uses the ExtLstFactory type below as its column factory, whose create returns a
     * TableColumn2.
     */
    public abstract static class ExtLstSetter extends ConversionBase
    {
    }

    public abstract static class ExtLstFactory extends ConversionBase
    {
        public abstract TableColumn2 create();
    }
}
