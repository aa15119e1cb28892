/*
 * Models ten lock flags for a content part plus an optional extension list. Each flag comes from a
 * no-prefixed boolean attribute when reading and is written back only when true, so a round trip
 * keeps the true flags and drops any false ones that were spelled out. The extLst child is the
 * only element read; an extension list can also be created once through the addExtLst delegate or
 * replaced through setExtLst, and writeXml emits it after the attributes under the a14 prefix.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ContentPartLocks extends ElementBase
{
    /**
     * All ten flags start false in setDefaults, which matches writeXml expressing false by leaving
     * the attribute out.
     */
    private boolean groupLocked;
    private boolean selectLocked;
    private boolean rotLocked;
    private boolean changeAspectLocked;
    private boolean moveLocked;
    private boolean resizeLocked;
    private boolean editPointsLocked;
    private boolean adjustHandlesLocked;
    private boolean changeArrowheadsLocked;
    private boolean changeShapeTypeLocked;
    private OfficeArtExtensionList extensionList;
    private ExtensionListBase.ExtLstFactory addExtLst;
    private ExtensionListBase.ExtLstSetter2 setExtLst;
    /**
     * Index 0 names the extLst child element; indexes 1 to 10 name the lock attributes in the same
     * order as the flag fields, and both switches in parseAttributes depend on that numbering.
     */
    private static final NameIndex lockAttributes = new NameIndex("extLst", "noGrp", "noSelect", "noRot", "noChangeAspect", "noMove", "noResize", "noEditPoints", "noAdjustHandles", "noChangeArrowheads", "noChangeShapeType");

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
                switch (lockAttributes.indexOf(reader.getLocalName()))
                {
                    case 0:
                        // A second extLst child replaces the first rather than adding to it,
                        // unlike addExtLstInternal, which refuses a second list.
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
        // Walks every attribute of the element; only an attribute whose name is exactly xmlns is
        // passed over here.
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getAttributeName()))
                continue;

            boolean isParsed = true;
            // The first lookup uses the attribute's local name; for example noMove="1" gives index
            // 5 and sets moveLocked from the parsed value, while index 0 (extLst) has no case and
            // counts as unparsed.
            switch (lockAttributes.indexOf(reader.getAttributeLocalName()))
            {
                case 1:
                    groupLocked = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    break;
                case 2:
                    selectLocked = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    break;
                case 3:
                    rotLocked = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    break;
                case 4:
                    changeAspectLocked = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    break;
                case 5:
                    moveLocked = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    break;
                case 6:
                    resizeLocked = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    break;
                case 7:
                    editPointsLocked = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    break;
                case 8:
                    adjustHandlesLocked = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    break;
                case 9:
                    changeArrowheadsLocked = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    break;
                case 10:
                    changeShapeTypeLocked = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    break;
                default:
                    isParsed = false;
                    break;
            }
            // When the local name matched no flag, the name from resolveName is tried against the
            // same table, so each attribute sets at most one flag, from whichever lookup hits
            // first.
            if (!isParsed)
            {
                switch (lockAttributes.indexOf(resolveName(reader)))
                {
                    case 1:
                        groupLocked = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                        break;
                    case 2:
                        selectLocked = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                        break;
                    case 3:
                        rotLocked = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                        break;
                    case 4:
                        changeAspectLocked = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                        break;
                    case 5:
                        moveLocked = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                        break;
                    case 6:
                        resizeLocked = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                        break;
                    case 7:
                        editPointsLocked = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                        break;
                    case 8:
                        adjustHandlesLocked = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                        break;
                    case 9:
                        changeArrowheadsLocked = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                        break;
                    case 10:
                        changeShapeTypeLocked = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                        break;
                    default:
                        break;
                }
            }
        }
        // Returns the reader from the last attribute to the element itself, where readContent's
        // isEmptyElement check and child loop expect it.
        reader.moveToElement();
    }

    public ContentPartLocks(XmlReader reader)
    {
        readFrom(reader);
    }

    public ContentPartLocks()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        groupLocked = false;
        selectLocked = false;
        rotLocked = false;
        changeAspectLocked = false;
        moveLocked = false;
        resizeLocked = false;
        editPointsLocked = false;
        adjustHandlesLocked = false;
        changeArrowheadsLocked = false;
        changeShapeTypeLocked = false;
    }

    @Override
    protected void initDelegates()
    {
        // The factory delegate routes to addExtLstInternal, so a list created through it is
        // subject to the one-list rule.
        this.addExtLst = new ExtensionListBase.ExtLstFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a14_CT_ContentPartLockingElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase create()
			{
				return com.aspose.slides.internal.odf.ContentPartLocks.this.addExtLstInternal();
			}
		};
        // The setter delegate routes to setExtLstInternal, which replaces the list without that
        // check.
        this.setExtLst = new ExtensionListBase.ExtLstSetter2()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a14_CT_ContentPartLockingElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void set(ExtensionListBase element)
			{
				com.aspose.slides.internal.odf.ContentPartLocks.this.setExtLstInternal(element);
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
        // Flags are written only when true, so the ternary yields "1" each time; with rotLocked
        // and moveLocked true and the rest false, only noRot="1" and noMove="1" are written, in
        // the fixed order below.
        if (groupLocked)
            resolver.setAttributeValue("noGrp", groupLocked ? "1" : "0");
        if (selectLocked)
            resolver.setAttributeValue("noSelect", selectLocked ? "1" : "0");
        if (rotLocked)
            resolver.setAttributeValue("noRot", rotLocked ? "1" : "0");
        if (changeAspectLocked)
            resolver.setAttributeValue("noChangeAspect", changeAspectLocked ? "1" : "0");
        if (moveLocked)
            resolver.setAttributeValue("noMove", moveLocked ? "1" : "0");
        if (resizeLocked)
            resolver.setAttributeValue("noResize", resizeLocked ? "1" : "0");
        if (editPointsLocked)
            resolver.setAttributeValue("noEditPoints", editPointsLocked ? "1" : "0");
        if (adjustHandlesLocked)
            resolver.setAttributeValue("noAdjustHandles", adjustHandlesLocked ? "1" : "0");
        if (changeArrowheadsLocked)
            resolver.setAttributeValue("noChangeArrowheads", changeArrowheadsLocked ? "1" : "0");
        if (changeShapeTypeLocked)
            resolver.setAttributeValue("noChangeShapeType", changeShapeTypeLocked ? "1" : "0");
        // The extension list is written last, under the a14 prefix regardless of uri, and only
        // when one exists.
        if (extensionList != null)
            extensionList.writeXml("a14", resolver, "extLst");
        resolver.endElement();
    }

    public abstract static class SetExtLstDelegate extends ConversionBase
    {
    }

    public abstract static class AddExtLstDelegate extends ConversionBase
    {
    }

    /**
     * Creates the one permitted extension list; a second call throws, whether the existing list
     * came from this method, from the setter or from readContent.
     */
    private ExtensionListBase addExtLstInternal()
    {
        if (extensionList != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        extensionList = new OfficeArtExtensionList();
        return extensionList;
    }

    private void setExtLstInternal(ExtensionListBase extensionList)
    {
        // Replaces any existing list without the one-list check; an ExtensionListBase that is not
        // an OfficeArtExtensionList fails the cast with ClassCastException, while null clears the
        // list so writeXml omits it.
        this.extensionList = (OfficeArtExtensionList)extensionList;
    }
}
