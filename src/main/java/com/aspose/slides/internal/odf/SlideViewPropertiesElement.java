/*
 * Reads and writes a slide view properties element that holds a required cSldViewPr child and an
 * optional extLst child, with no attributes of its own. readContent fills the two fields from a
 * reader, the extLst delegates built in initDelegates let code add or replace the extension list,
 * and writeXml emits cSldViewPr and then extLst if present.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SlideViewPropertiesElement extends ElementBase
{
    public abstract static class SlideViewElementFactory extends ConversionBase
    {
        public abstract SlideViewPropertiesElement create();
    } 


    public abstract static class SlideViewElementSetter extends ConversionBase
    {
    } 

    /**
     * Required child: createChildren creates it, readContent replaces it when cSldViewPr is read,
     * and writeXml writes it without a null check, so it must be set before writing.
     */
    private CommonSlideViewProperties commonSlideViewProperties;
    private ExtLstElement extLst;
    private ExtensionListBase.ExtLstFactory extLstFactory;
    private ExtensionListBase.ExtLstSetter2 extLstSetter;

    private static final NameIndex ELEMENT_NAMES = new NameIndex(
        "cSldViewPr",
        "extLst");

    /**
     * Uses the same loop as the transition element: it stops at the end tag matching its own name,
     * passes over non-start nodes, and skips unknown children. A repeated cSldViewPr or extLst
     * replaces the earlier one.
     */
    @Override 
    protected void readContent(XmlReader reader) {
        String elementName = reader.getLocalName();
        parseAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        boolean next = false;
        while ((next && !(reader.moveToNextNode())) || reader.hasNextNode()) {
            next = false;

            // 15 is an end element, 1 a start element
            if ((reader.getNodeType() == 15) && (StringUtil.namesEqual(reader.getLocalName(), elementName))) {
                return;
            }

            if (reader.getNodeType() != 1) {
                continue;
            }

            switch (ELEMENT_NAMES.indexOf(reader.getLocalName())) {
                case 0:
                    commonSlideViewProperties = new CommonSlideViewProperties(reader);
                    break;
                case 1:
                    extLst = new ExtLstElement(reader);
                    break;
                default:
                    reader.skipElement();
                    next = true;
                    break;
            }
        }
    }

    /**
     * No attributes are read, so the reader stays on the element node.
     */
    private void parseAttributes(XmlReader reader) {
    }

    public SlideViewPropertiesElement(XmlReader reader) {
        readFrom(reader);
    }

    public SlideViewPropertiesElement() {
        initialize();
    }

    @Override 
    protected void setDefaults() {
    }

    @Override 
    protected void initDelegates() {
        extLstFactory = new ExtensionListBase.ExtLstFactory() {
            @Override public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideViewPropertiesElementData.AddExtLstInternal()";
            }

            @Override public ExtensionListBase create() {
                return addExtLst();
            }
        };

        extLstSetter = new ExtensionListBase.ExtLstSetter2() {
            @Override public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideViewPropertiesElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override public void set(ExtensionListBase value) {
                setExtLst(value);
            }
        };
    }

    @Override 
    protected void createChildren() {
        commonSlideViewProperties = new CommonSlideViewProperties();
    }

    @Override 
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String elementName) {
        uriResolver.addRelationship(prefix, elementName, null);

        commonSlideViewProperties.writeXml("p", uriResolver, "cSldViewPr");

        if (extLst != null) {
            extLst.writeXml("p", uriResolver, "extLst");
        }

        uriResolver.endElement();
    }

    /**
     * Throws if an extension list already exists, whether read or added; otherwise it creates and
     * stores an empty one.
     */
    private ExtensionListBase addExtLst() {
        if (extLst != null) {
            throw new Exception("Only one <extLst> element can be added.");
        }

        extLst = new ExtLstElement();
        return extLst;
    }

    /**
     * Bypasses the duplicate check; the value must be an ExtLstElement or null, or the cast throws
     * ClassCastException.
     */
    private void setExtLst(ExtensionListBase source) {
        extLst = (ExtLstElement) source;
    }

    public final CommonSlideViewProperties getCommonSlideViewProperties() {
        return commonSlideViewProperties;
    }
}
