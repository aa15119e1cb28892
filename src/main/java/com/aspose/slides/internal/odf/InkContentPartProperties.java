/*
 * Models the non-visual properties of an ink content part: an isComment flag, an optional cpLocks
 * child holding a ContentPartLocks, and an optional extension list. Reading takes isComment from
 * the attributes and builds the two children from matching child elements. Writing emits isComment
 * only when it differs from its true default, then cpLocks and extLst, each under the a14 prefix.
 * The extension list can also be created once or replaced through its delegates.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class InkContentPartProperties extends ElementBase
{
    /**
     * Set to true in setDefaults, so an element with no isComment attribute counts as a comment.
     */
    private boolean commentFlag;
    private ContentPartLocks cpLocks;
    private OfficeArtExtensionList extensionList;
    private ContentPartLocks.AddExtLstDelegate addCpLocks;
    private ContentPartLocks.SetExtLstDelegate setCpLocks;
    private ExtensionListBase.ExtLstFactory addExtLst;
    private ExtensionListBase.ExtLstSetter2 setExtLst;
    /**
     * Indexes 0 and 1 are child elements and index 2 is the only attribute; readContent and
     * parseAttributes switch on these positions.
     */
    private static final NameIndex attributeKeys =  new NameIndex("cpLocks", "extLst", "isComment");

    @Override
    protected void readContent(XmlReader reader)
    {
        String elementName = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement())
            return;

        boolean isSkipped = false;
        while (isSkipped && !reader.isSkipping() || reader.readNext())
        {
            // node type 15 is an end element, 1 is an element
            if (reader.getNodeType() == 15 && StringExtensions.isEqual(reader.getLocalName(), elementName))
                break;

            isSkipped = false;
            if (reader.getNodeType() == 1)
            {
                switch (attributeKeys.indexOf(reader.getLocalName()))
                {
                    case 0:
                        // A repeated cpLocks child replaces the earlier one; the nested
                        // ContentPartLocks reads its own flags and extension list from this point.
                        cpLocks = new ContentPartLocks(reader);
                        break;
                    case 1:
                        extensionList = new OfficeArtExtensionList(reader);
                        break;
                    default:
                        reader.skip();
                        isSkipped = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getAttributeName()))
                continue;

            boolean isParsed = true;
            // isComment is looked up by local name first and, failing that, by the name from
            // resolveName, the same two-step lookup ContentPartLocks uses; cpLocks and extLst, if
            // used as attribute names, have no case and are ignored.
            switch (attributeKeys.indexOf(reader.getAttributeLocalName()))
            {
                case 2:
                    commentFlag = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    break;
                default:
                    isParsed = false;
                    break;
            }

            if (!isParsed)
            {
                switch (attributeKeys.indexOf(resolveName(reader)))
                {
                    case 2:
                        commentFlag = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                        break;
                    default:
                        break;
                }
            }
        }
        // Puts the reader back on the element so readContent's empty-element check and child loop
        // see the element, not its last attribute.
        reader.moveToElement();
    }

    public InkContentPartProperties(XmlReader reader)
    {
        readFrom(reader);
    }

    public InkContentPartProperties()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        commentFlag = true;
    }

    @Override
    protected void initDelegates()
    {
        this.addCpLocks = new ContentPartLocks.AddExtLstDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a14_CT_NonVisualInkContentPartPropertiesElementData.AddCpLocksInternal()";
			}
		};
        this.setCpLocks = new ContentPartLocks.SetExtLstDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a14_CT_NonVisualInkContentPartPropertiesElementData.SetCpLocksInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a14_CT_ContentPartLockingElementData)";
			}
		};
        this.addExtLst = new ExtensionListBase.ExtLstFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a14_CT_NonVisualInkContentPartPropertiesElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase create()
			{
				return com.aspose.slides.internal.odf.InkContentPartProperties.this.addExtLstInternal();
			}
		};
        this.setExtLst = new ExtensionListBase.ExtLstSetter2()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a14_CT_NonVisualInkContentPartPropertiesElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void set(ExtensionListBase element)
			{
				com.aspose.slides.internal.odf.InkContentPartProperties.this.setExtLstInternal(element);
			}
		};
    }

    @Override
    protected void createChildren()
    {
    }

    /// <param name="uri">Namespace prefix</param>
    /// <param name="elName">Name of element</param>
    @Override
    public void writeXml(String uri, RelationshipUriResolver resolver, String elName)
    {
        resolver.addRelationship(uri, elName, null);
        // Only a false flag is written, so the value is always "0"; a true flag is left out
        // because reading without the attribute yields true again.
        if (!commentFlag)
            resolver.setAttributeValue("isComment", commentFlag ? "1" : "0");
        // Children go out in a fixed order, cpLocks before extLst, whatever order they were read
        // in.
        if (cpLocks != null)
            cpLocks.writeXml("a14", resolver, "cpLocks");
        if (extensionList != null)
            extensionList.writeXml("a14", resolver, "extLst");
        resolver.endElement();
    }

    public abstract static class AddCpLocksDelegate extends ConversionBase
    {
    }
    public abstract static class SetCpLocksDelegate extends ConversionBase
    {
    }

    private ExtensionListBase addExtLstInternal()
    {
        // Only one extension list may exist, and one read from XML also counts, so calling this
        // after such a read throws.
        if (extensionList != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        extensionList = new OfficeArtExtensionList();
        return extensionList;
    }

    private void setExtLstInternal(ExtensionListBase extensionList)
    {
        // Replaces without the one-list check; an argument that is not an OfficeArtExtensionList
        // fails the cast, and null removes the list from the output.
        this.extensionList = (OfficeArtExtensionList)extensionList;
    }
}
