/*
 * Reads and writes a format override element made of an unsigned idx attribute and optional spPr
 * and extLst children. readContent takes idx through readAttributes. It then builds a
 * ShapePropertiesElementData or an ExtensionListElement from the reader for each matching child
 * and skips any other child. One NameIndex serves both the children (indices 0 and 1) and the
 * attribute (index 2). initDelegates wraps createSpPr, setSpPr and setExtLst in delegate objects
 * tagged with fixed id strings. writeXml emits idx before the spPr and extLst children.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class FormatOverrideElement extends ElementBase
{
    @Override
    protected void readContent(XmlReader source)
    {
        String endTag = source.getName();
        readAttributes(source);
        if (source.isEmptyElement())
        {
            return;
        }
        boolean skipRead = false;
        // After skip(), skipRead is true and the reader already sits on the next node, so only
        // isContentEnded is checked. After a child is read, hasContent moves the reader on
        // instead.
        while ((skipRead && !source.isContentEnded()) || source.hasContent())
        {
            skipRead = false;
            // node type 15 is an element end, 1 an element start
            if (source.getNodeType() == 15 && StringExtensions.equals(source.getName(), endTag))
            {
                break;
            }
            if (source.getNodeType() == 1)
            {
                switch (attributeNames.indexOf(source.getName()))
                {
                    // A repeated spPr or extLst child replaces the one read before it, so the last
                    // one in the document wins.
                    case 0:
                    {
                        spPr = new ShapePropertiesElementData(source);
                        break;
                    }
                    case 1:
                    {
                        extLst = new ExtensionListElement(source);
                        break;
                    }
                    default:
                        skipRead = true;
                        source.skip();
                        break;
                }
            }
        }
    }

    /**
     * Only idx (index 2) is stored. The names spPr and extLst at indices 0 and 1 have no attribute
     * case, so attributes with those names fall through both switches and are ignored.
     */
    private void readAttributes(XmlReader source)
    {
        while (source.moveToNextAttribute())
        {
            if (("xmlns").equals(source.getLocalName()))
            {
                continue;
            }
            boolean skipped = false;
            switch (attributeNames.indexOf(source.getAttributeName()))
            {
                case 2:
                {
                    // The mask keeps the low 32 bits as a non-negative long, so a parsed int of -1
                    // is held as 4294967295.
                    index = XmlNumberConverter.parseUnsignedInt(source.getValue()) & 0xFFFFFFFFL;
                    break;
                }
                default:
                {
                    skipped = true;
                    break;
                }
            }
            if (!skipped)
            {
                continue;
            }
            switch (attributeNames.indexOf(resolveName(source)))
            {
                case 2:
                {
                    index = XmlNumberConverter.parseUnsignedInt(source.getValue()) & 0xFFFFFFFFL;
                    break;
                }
                default:
                {
                    break;
                }
            }
        }
        source.moveToElement();
    }

    /**
     * Holds an unsigned 32-bit value in a long. setDefaults gives it no value and only this class
     * assigns it, so it stays 0 until idx is read.
     */
    private long index;

    private ShapePropertiesElementData spPr;

    private ExtensionListElement extLst;

    private static final NameIndex attributeNames = new NameIndex("spPr", "extLst", "idx");

    public FormatOverrideElement(XmlReader source)
    {
        readFrom(source);
    }

    public FormatOverrideElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
    }

    private ShapePropertiesElementData.Getter spPrAdder;

    private ShapePropertiesElementData.ShapePropertiesSetter spPrSetter;

    private ExtensionListElement.ExtensionListFactory extLstAdder;

    private ExtensionListElement.ExtensionListSetter extLstSetter;

    @Override
    protected void initDelegates()
    {
        // get() creates the spPr child through createSpPr, which refuses to create a second one.
        spPrAdder = new ShapePropertiesElementData.Getter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_FormatOverrideElementData.AddSpPrInternal()";
            }

            @Override
            public ShapePropertiesElementData get()
            {
                return createSpPr();
            }
        };
        spPrSetter = new ShapePropertiesElementData.ShapePropertiesSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_FormatOverrideElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
            }

            @Override
            public void apply(ShapePropertiesElementData value)
            {
                setSpPr(value);
            }
        };
        extLstAdder = new ExtensionListElement.ExtensionListFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_FormatOverrideElementData.AddExtLstInternal()";
            }
        };
        extLstSetter = new ExtensionListElement.ExtensionListSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_FormatOverrideElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ExtensionListElementData)";
            }

            @Override
            public void apply(ExtensionListElement value)
            {
                setExtLst(value);
            }
        };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String name)
    {
        uriResolver.addRelationship(prefix, name, null);
        // idx is written on every call, as 0 if no idx attribute was ever read.
        uriResolver.setAttributeValue("idx", XmlNumberConverter.formatUnsignedInt(index));
        if (spPr != null)
        {
            // Children are always written under the cx prefix, whatever prefix is passed in. spPr
            // goes before extLst, and each is left out when it is null.
            spPr.writeXml("cx", uriResolver, "spPr");
        }
        if (extLst != null)
        {
            extLst.writeXml("cx", uriResolver, "extLst");
        }
        uriResolver.endElement();
    }

    public abstract static class FormatOverrideSetter extends ConversionBase
    {
    }

    public abstract static class FormatOverrideAdder extends ConversionBase
    {
    }

    /**
     * Creates and stores a new spPr and returns it. It throws if spPr is already present, whether
     * it was read from XML or assigned through setSpPr.
     */
    private ShapePropertiesElementData createSpPr()
    {
        if (spPr != null)
        {
            throw new com.aspose.slides.exceptions.Exception("Only one <spPr> element can be added.");
        }
        spPr = new ShapePropertiesElementData();
        return spPr;
    }

    /**
     * Replaces spPr without the single-instance check of createSpPr. Passing null clears it, so
     * writeXml omits it and createSpPr works again.
     */
    private void setSpPr(ShapePropertiesElementData value)
    {
        spPr = value;
    }

    private void setExtLst(ExtensionListElement value)
    {
        extLst = value;
    }
}
