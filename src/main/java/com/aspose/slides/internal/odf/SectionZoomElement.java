/*
 * Models a section zoom element that holds one section zoom object and an optional extension list.
 * readContent reads no attributes and fills sectionZoomObj and extLst from the sectionZmObj and
 * extLst children, skipping any other child. createChildren supplies an empty zoom object.
 * writeXml always writes the element under the psez prefix and its own namespace, whatever
 * writerNsId is. It declares four further namespaces when the resolver cannot yet resolve them,
 * then writes the zoom object and, if set, the extension list. addExtLst and setExtLst, reached
 * through the delegate objects, manage the extLst slot.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SectionZoomElement extends ElementBase
{
    private SectionZoomObjectElement sectionZoomObj;

    private ExtLstElement extLst;

    @Override
    protected void readContent(XmlReader __reader)
    {
        // Saved so the loop stops only at this element's own end tag.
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
                        // A later sectionZmObj child replaces an earlier one.
                        sectionZoomObj = new SectionZoomObjectElement(__reader);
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
     * Holds only child names, since readAttributes reads nothing. The positions are the case
     * labels in readContent.
     */
    private static final NameIndex elementNames = new NameIndex("sectionZmObj", "extLst");

    /**
     * Empty: attributes on this element are neither read nor kept.
     */
    private void readAttributes(XmlReader __reader)
    {
    }

    public SectionZoomElement(XmlReader reader)
    {
        readFrom(reader);
    }

    public SectionZoomElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
    }

    private ExtensionListBase.ExtLstFactory addExtLstFactory;

    private ExtensionListBase.ExtLstSetter2 extLstSetter;

    @Override
    protected void initDelegates()
    {
        // Besides its identifier, this factory's create calls addExtLst, so it inherits that
        // method's one-extension-list limit.
        addExtLstFactory = new ExtensionListBase.ExtLstFactory()
        {
            @Override
            public String getDelegateId()
            {
                return
                    "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sectionzoom_CT_SectionZoomElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase create()
            {
                return addExtLst();
            }
        };
        // Forwards set to setExtLst, which casts the value to ExtLstElement.
        extLstSetter = new ExtensionListBase.ExtLstSetter2()
        {
            @Override
            public String getDelegateId()
            {
                return
                    "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sectionzoom_CT_SectionZoomElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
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
        // Gives writeXml an object for its unconditional sectionZoomObj.writeXml call.
        sectionZoomObj = new SectionZoomObjectElement();
    }

    @Override
    public void writeXml(String writerNsId, RelationshipUriResolver resolver, String elementName)
    {
        // The prefix and namespace are fixed here; the writerNsId parameter is not used.
        resolver.addRelationship("psez", elementName,
            "http://schemas.microsoft.com/office/powerpoint/2016/sectionzoom");
        {
            // Each block asks the resolver for a namespace. A null result means no prefix maps it
            // yet, so it is declared with the given prefix. When the namespace already resolves,
            // nothing is added and no duplicate declaration appears.
            String __horizontalResolvedUri =
                resolver.resolveUri("http://schemas.microsoft.com/office/powerpoint/2016/6/main");
            if (__horizontalResolvedUri == null)
            {
                resolver.addMappedRelationship("xmlns", "p166", null,
                    "http://schemas.microsoft.com/office/powerpoint/2016/6/main");
            }

            __horizontalResolvedUri =
                resolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main");
            if (__horizontalResolvedUri == null)
            {
                resolver.addMappedRelationship("xmlns", "a", null,
                    "http://schemas.openxmlformats.org/drawingml/2006/main");
            }

            __horizontalResolvedUri =
                resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships");
            if (__horizontalResolvedUri == null)
            {
                resolver.addMappedRelationship("xmlns", "r", null,
                    "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
            }

            __horizontalResolvedUri = resolver.resolveUri("http://schemas.openxmlformats.org/presentationml/2006/main");
            if (__horizontalResolvedUri == null)
            {
                resolver.addMappedRelationship("xmlns", "p", null,
                    "http://schemas.openxmlformats.org/presentationml/2006/main");
            }
        }
        // The zoom object is written before the extension list, both with the psez prefix.
        sectionZoomObj.writeXml("psez", resolver, "sectionZmObj");
        if (extLst != null)
        {
            extLst.writeXml("psez", resolver, "extLst");
        }
        resolver.endElement();
    }

    private ExtensionListBase addExtLst()
    {
        // Allows at most one extension list through the factory. A second call throws before the
        // existing list is replaced.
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
        // The cast accepts only ExtLstElement. Any other ExtensionListBase subtype fails with
        // ClassCastException.
        extLst = (ExtLstElement) (value);
    }

    /**
     * Returns the held object itself, so a caller's changes show up in later writes.
     */
    public final SectionZoomObjectElement getSectionZoomObj()
    {
        return sectionZoomObj;
    }

    public static abstract class SectionZoomElementFactory extends ConversionBase
    {
        /**
         * Abstract factory whose create returns a SectionZoomElement.
         */
        public abstract SectionZoomElement create();
    }
}
