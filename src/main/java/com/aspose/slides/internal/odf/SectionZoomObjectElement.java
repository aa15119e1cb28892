/*
 * Models a section zoom object made of a sectionId attribute, a zmPr preview child and an optional
 * extension list. readContent takes sectionId from the attributes, then the zmPr and extLst
 * children, skipping any other child. writeXml always writes sectionId as an uppercased identifier
 * in braces. It always writes zmPr, which createChildren supplies, followed by extLst when
 * present. setDefaults and setSectionId fill the one held GuidValue through copyTo, while
 * readAttributes replaces it with a newly built instance.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.GuidValue;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SectionZoomObjectElement extends ElementBase
{
    /**
     * Starts as its own instance, so setDefaults and setSectionId have an object to pass to
     * copyTo.
     */
    private GuidValue sectionId = new GuidValue();

    private PreviewImageElementData zmPr;

    private ExtLstElement extLst;

    @Override
    protected void readContent(XmlReader __reader)
    {
        String __elementLocalName = __reader.getLocalName();
        readAttributes(__reader);
        if (__reader.isEmptyElement())
        {
            return;
        }
        // Set after skipElement, which already leaves the reader on the next node, so that node is
        // tested without another read.
        boolean __complexTypeFirstSkipped = false;
        // Walk the child nodes until the end tag (node type 15) of this element; node type 1 is a start tag
        while ((__complexTypeFirstSkipped || __reader.read())
            && (__reader.getNodeType() != 15 || !StringUtil.nameEquals(__reader.getLocalName(),
                __elementLocalName)))
        {
            __complexTypeFirstSkipped = false;
            if (__reader.getNodeType() == 1)
            {
                switch (elementNames.indexOf(__reader.getLocalName()))
                {
                    case 0:
                        // A later zmPr child replaces an earlier one.
                        zmPr = new PreviewImageElementData(__reader);
                        break;

                    case 1:
                        extLst = new ExtLstElement(__reader);
                        break;

                    default:
                        __reader.skipElement();
                        __complexTypeFirstSkipped = true;
                        break;
                }
            }
        }
    }

    /**
     * Positions 0 and 1 are child names and position 2 is the attribute, matching the case labels
     * in both methods.
     */
    private static final NameIndex elementNames = new NameIndex("zmPr", "extLst", "sectionId");

    private void readAttributes(XmlReader __reader)
    {
        while ((__reader.moveToNextAttribute()))
        {
            String writerNsId = __reader.getAttributePrefix();
            // Namespace declarations are passed over.
            if ("xmlns".equals(writerNsId))
            {
                continue;
            }
            String localName = __reader.getAttributeLocalName();
            boolean handled = true;
            switch (elementNames.indexOf(localName))
            {
                case 2:
                    // A new instance replaces the field, so a reference taken earlier from
                    // getSectionId keeps the old value.
                    sectionId = new GuidValue(__reader.getAttributeValue());
                    break;

                default:
                    handled = false;
                    break;
            }
            if (!handled)
            {
                // Fallback: an unknown local name is retried with the name from resolveName.
                switch (elementNames.indexOf(resolveName(__reader)))
                {
                    case 2:
                        sectionId = new GuidValue(__reader.getAttributeValue());
                        break;

                    default:
                        break;
                }
            }
        }
        // Returns the reader to the element for readContent's next calls.
        __reader.moveToElement();
    }

    public SectionZoomObjectElement(XmlReader reader)
    {
        readFrom(reader);
    }

    public SectionZoomObjectElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // sectionId is passed to EMPTY.copyTo rather than EMPTY being assigned, so the field never
        // refers to the shared EMPTY object.
        com.aspose.slides.ms.System.GuidValue.EMPTY.copyTo(sectionId);
    }

    private ExtensionListBase.ExtLstFactory addExtLstFactory;

    private ExtensionListBase.ExtLstSetter2 extLstSetter;

    @Override
    protected void initDelegates()
    {
        // Besides its identifier, this factory's create calls addExtLst.
        addExtLstFactory = new ExtensionListBase.ExtLstFactory()
        {
            @Override
            public String getDelegateId()
            {
                return
                    "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sectionzoom_CT_SectionZoomObjectElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase create()
            {
                return addExtLst();
            }
        };
        extLstSetter = new ExtensionListBase.ExtLstSetter2()
        {
            @Override
            public String getDelegateId()
            {
                return
                    "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sectionzoom_CT_SectionZoomObjectElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void set(ExtensionListBase value)
            {
                setExtLst((value));
            }
        };
    }

    @Override
    protected void createChildren()
    {
        // Gives writeXml a zmPr to write, since that call has no null check.
        zmPr = new PreviewImageElementData();
    }

    @Override
    public void writeXml(String writerNsId, RelationshipUriResolver resolver, String elementName)
    {
        resolver.addRelationship(writerNsId, elementName, null);
        // Written on every call, even at the default value. The formatGuid text is uppercased and
        // then wrapped in braces.
        resolver.setAttributeValue("sectionId",
            StringUtil.concat("{",
                StringUtil.toUpperCase(XmlNumberConverter.formatGuid(sectionId.getValue())),
                "}"));
        zmPr.writeXml("psez", resolver, "zmPr");
        if (extLst != null)
        {
            extLst.writeXml("psez", resolver, "extLst");
        }
        resolver.endElement();
    }

    private ExtensionListBase addExtLst()
    {
        // Allows at most one extension list through the factory; a second call throws.
        if (extLst != null)
        {
            throw new
                com.aspose.slides.exceptions.Exception(
                "Only one <extLst> element can be added.");
        }
        extLst = new ExtLstElement();
        return extLst;
    }

    private void setExtLst(ExtensionListBase value)
    {
        // The cast accepts only ExtLstElement; any other subtype fails with ClassCastException.
        extLst = (ExtLstElement) (value);
    }

    /**
     * Returns the held object itself, not a new one.
     */
    public final GuidValue getSectionId()
    {
        return sectionId;
    }

    public final void setSectionId(GuidValue value)
    {
        // Calls value.copyTo on the existing field object instead of replacing the field. A null
        // value throws NullPointerException.
        value.copyTo(sectionId);
    }

    public final PreviewImageElementData getZmPr()
    {
        return zmPr;
    }
}
