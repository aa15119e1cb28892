/*
 * Holds three children: a cViewPr view-properties element, an sldLst slide list and an extLst
 * extension list. It converts them to and from XML. readContent dispatches each child by its
 * position in nameTable, and the public delegates let other code set the slide list or create or
 * set the extension list. writeXml emits the children in the fixed order cViewPr, sldLst, extLst,
 * whatever order they were read in. cViewPr is written unconditionally, so viewProperties must be
 * non-null by then; createChildren provides it for objects built in code.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ViewPropertiesParser extends ElementBase
{
    /**
     * A second cViewPr child replaces the first.
     */
    private ViewPropertiesElement viewProperties;
    /**
     * Null unless an sldLst child is read or setSldLstDelegate supplies one. While it is null, no
     * sldLst is written.
     */
    private SlideListParser sldList;
    private ExtLstElement extLst;
    public SlideListParser.SlideListAdder addSldLstDelegate;
    public SlideListParser.SlideListSetter setSldLstDelegate;
    public ExtensionListBase.ExtLstFactory addExtLstDelegate;
    public ExtensionListBase.ExtLstSetter2 setExtLstDelegate;

    @Override
    protected void readContent(XmlReader __xmlReader)
    {
        boolean isEmpty;
        String __localName = __xmlReader.getName();
        this.parseAttributes(__xmlReader);
        if (__xmlReader.isEmptyElement())
        {
            return;
        }
        isEmpty = false;
        while ((isEmpty && !__xmlReader.isNodeEmpty()) || __xmlReader.hasMoreNodes())
        {
            // 15 is the end element node type
            if ((__xmlReader.getNodeType() == 15) && StringUtil.isEqual(__xmlReader.getName(), __localName))
            {
                break;
            }
            isEmpty = false;
            // 1 is the element node type
            if (__xmlReader.getNodeType() == 1)
            {
                // Key order is cViewPr 0, sldLst 1, extLst 2.
                switch (nameTable.indexOf(__xmlReader.getName()))
                {
                    case 0:
                        this.viewProperties = new ViewPropertiesElement(__xmlReader);
                        // Only this case sets isEmpty after a child parser, so the next pass
                        // checks isNodeEmpty before calling hasMoreNodes. The sldLst and extLst
                        // cases leave it false.
                        isEmpty = true;
                        break;
                    case 1:
                        this.sldList = new SlideListParser(__xmlReader);
                        break;
                    case 2:
                        this.extLst = new ExtLstElement(__xmlReader);
                        break;
                    default:
                        __xmlReader.skip();
                        isEmpty = true;
                        break;

                }
            }

        }

    }

    private void parseAttributes(XmlReader __xmlReader)
    {
    }

    public ViewPropertiesParser(XmlReader __xmlReader)
    {
        this.readFrom(__xmlReader);
    }

    public ViewPropertiesParser()
    {
        this.initialize();
    }

    @Override
    protected void setDefaults()
    {
    }

    @Override
    protected void initDelegates()
    {
        // This delegate supplies only an id and no create method, so a slide list reaches this
        // object through setSldLstDelegate or by reading.
        this.addSldLstDelegate = new SlideListParser.SlideListAdder() {

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_OutlineViewPropertiesElementData.AddSldLstInternal()";
            }

        };

        // apply replaces sldList outright, so passing null removes it from output.
        this.setSldLstDelegate = new SlideListParser.SlideListSetter() {

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_OutlineViewPropertiesElementData.SetSldLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_OutlineViewSlideListElementData)";
            }

            @Override
            public void apply(SlideListParser value) {
                setSldList(value);
            }

        };

        // create goes to addExtLst, so it throws once an extension list exists.
        this.addExtLstDelegate = new ExtensionListBase.ExtLstFactory() {

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_OutlineViewPropertiesElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase create() {
                return addExtLst();
            }

        };
        // apply goes to setExtLst, which replaces any existing list without the one-only check.
        this.setExtLstDelegate = new ExtensionListBase.ExtLstSetter2() {

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_OutlineViewPropertiesElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void apply(ExtensionListBase value) {
                setExtLst(value);
            }

        };

    }

    @Override
    protected void createChildren()
    {
        this.viewProperties = new ViewPropertiesElement();
    }

    @Override
    public void writeXml(String __prefix, RelationshipUriResolver __uriResolver, String __name)
    {
        __uriResolver.addRelationship(__prefix, __name, null);
        // Children are always written under prefix p, independent of __prefix.
        this.viewProperties.writeXml("p", __uriResolver, "cViewPr");
        if (this.sldList != null)
        {
            sldList.writeXml("p", __uriResolver, "sldLst");
        }
        if (this.extLst != null)
        {
            this.extLst.writeXml("p", __uriResolver, "extLst");
        }
        __uriResolver.endElement();
    }

    private void setSldList(SlideListParser value)
    {
        sldList = value;
    }

    public final SlideListParser getSldList()
    {
        return sldList;
    }

    private ExtensionListBase addExtLst()
    {
        // Example: a parser that read an extLst child, or already had addExtLst called once,
        // throws here on the next call.
        if (this.extLst != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        this.extLst = new ExtLstElement();
        return this.extLst;
    }

    private void setExtLst(ExtensionListBase value)
    {
        // Because of the cast, any ExtensionListBase that is not an ExtLstElement throws
        // ClassCastException. Null passes the cast and clears the list.
        this.extLst = (ExtLstElement) value;
    }

    private static final NameIndex nameTable = new NameIndex("cViewPr", "sldLst", "extLst");
    public abstract static class SldLstSetDelegate extends ConversionBase
    {
    }

    public abstract static class SldLstAddDelegate extends ConversionBase
    {
    }
}
