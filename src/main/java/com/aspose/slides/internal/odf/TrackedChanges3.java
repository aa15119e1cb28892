/*
 * Reads and writes a container of changed-region children plus a boolean text:track-changes
 * attribute. readContent builds one ChangedRegionElement for each changed-region child element,
 * keeps them in order in changedRegions, and skips any other child. writeXml writes the attribute
 * only when it is false, then writes each stored region under the "text" prefix, then closes the
 * element. setDefaults must create the list before readContent adds to it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class TrackedChanges3 extends com.aspose.slides.internal.odf.ElementBase
{
    public abstract static class AppendTrackedChangesDelegate extends com.aspose.slides.ms.System.ConversionBase
    {
    }

    public abstract static class AddTrackedChangesDelegate extends com.aspose.slides.ms.System.ConversionBase
    {
    }

    /**
     * Defaults to true. Only false is ever serialized, so both an absent attribute and an explicit
     * "true" round-trip to no attribute.
     */
    private boolean trackChanges;
    /**
     * Created in setDefaults. Holds the regions in the order their elements appeared in the
     * source.
     */
    private com.aspose.slides.Collections.Generic.List<ChangedRegionElement> changedRegions;
    private ChangedRegionElement.AddChangedRegionDelegate addRegionDelegate;
    private ChangedRegionElement.AppendChangedRegionDelegate appendRegionDelegate;

    /**
     * A single lookup table for two purposes: index 0 is matched against child element local names
     * in readContent, and index 1 against attribute names in readAttributes.
     */
    private static final com.aspose.slides.internal.helpers.NameIndex attributeKeys
        = new com.aspose.slides.internal.helpers.NameIndex("changed-region", "text:track-changes");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) 
    {
        String elementName = reader.getLocalName();
        readAttributes(reader);

        if (reader.isEmptyElement())
            return;

        boolean __skipEndElement = false;
        // after skip() the reader already stands on the next node
        while (__skipEndElement && !reader.isEOF() || reader.read())
        {
            __skipEndElement = false;

            if (reader.getNodeType() == 1) // element
            {
                switch (attributeKeys.indexOf(reader.getLocalName()))
                {
                    case 0:
                    {
                        // The child element is handed to ChangedRegionElement's reader
                        // constructor. __skipEndElement stays false here, so the next loop test
                        // calls read() itself.
                        ChangedRegionElement changedRegion = new ChangedRegionElement(reader);
                        this.changedRegions.addItem(changedRegion);
                        break;
                    }
                    // Any child other than changed-region is skipped whole.
                    default:
                        reader.skip();
                        __skipEndElement = true;
                        break;
                }
            }
            else if (reader.getNodeType() == 15) // end element
            {
                if (com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), elementName))
                    break;
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) 
    {
        boolean __process = true;
        while (reader.moveToNextAttribute()) 
        {
            __process = true;
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            
            // Only case 1 is handled. A "changed-region" attribute would match index 0 but fall
            // through both switches and be ignored.
            switch (attributeKeys.indexOf(reader.getName()))
            {
                case 1:
                    this.trackChanges = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                    __process = false;
                    break;
            }

            if (!__process)
                continue;

            switch (attributeKeys.indexOf(resolveName(reader)))
            {
                case 1:
                    this.trackChanges = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                    break;
            }
        }

        reader.moveToElement();
    }

    public TrackedChanges3(com.aspose.slides.ms.System.Xml.XmlReader reader) 
    {
        readFrom(reader);
    }

    public TrackedChanges3()
    {
        initialize();
    }

    @Override
    protected void setDefaults() 
    {
        this.trackChanges = true;
        this.changedRegions = new com.aspose.slides.Collections.Generic.List<ChangedRegionElement>();
    }

    @Override
    protected void initDelegates()
    {
        // Both delegate objects are built here and exposed only through the identifier strings
        // from getDelegateId.
        this.addRegionDelegate = new ChangedRegionElement.AddChangedRegionDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_TrackedChangesElementData.AddChangedRegionInternal()";
            }
        };
        this.appendRegionDelegate = new ChangedRegionElement.AppendChangedRegionDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_TrackedChangesElementData.AppendChangedRegionInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_ChangedRegionElementData)";
            }
        };
    }
    
    @Override
    protected void createChildren()
    {
    }
    
    @Override
    public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String localName) 
    {
        resolver.addRelationship(prefix, localName, null);
        // The attribute is emitted only in the non-default case, so the ternary always produces
        // "false" here.
        if (!this.trackChanges)
            resolver.setAttributeValue("text:track-changes", this.trackChanges ? "true" : "false");

        // Regions are written between the attributes and endElement, each one under the fixed
        // prefix "text" and local name "changed-region".
        Iterator iterator = this.changedRegions.iterator();
        try
        {
            while (iterator.hasNext())
                ((ChangedRegionElement) iterator.next()).writeXml("text", resolver, "changed-region");
        }
        finally
        {
            // Runs in finally, so an IDisposable iterator is disposed even if a region's writeXml
            // throws.
            if (com.aspose.slides.internal.helpers.TypeCheck.isInstanceOf(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }

        resolver.endElement();
    }
}
