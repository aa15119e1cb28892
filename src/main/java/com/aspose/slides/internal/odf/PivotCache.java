/*
 * Holds one pivot cache entry: a numeric cacheId and a relationship id from the r:id attribute.
 * readContent reads both through readAttributes and skips every child element. writeXml writes
 * both back, and first declares the relationships namespace prefix when the resolver cannot yet
 * resolve it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PivotCache extends ElementBase
{
    /**
     * Unsigned 32-bit id; setDefaults does not set it, so an element built without XML holds 0,
     * and writeXml writes that value anyway.
     */
    private long cacheId;

    /**
     * The raw r:id value, stored unparsed; it stays null until read.
     */
    private String relationshipId;

    private static final NameIndex pivotCacheNames;

    static
    {
        // Both names are attributes, and their order matches cases 0 and 1 below.
        pivotCacheNames = new NameIndex("cacheId", "r:id");
    }

    @Override
    protected void readContent(XmlReader xmlReader)
    {
        String string = xmlReader.getLocalName();
        readAttributes(xmlReader);
        if (xmlReader.isEmptyElement())
        {
            return;
        }
        boolean isSkipping = false;
        // After skip() the reader already stands on the next node
        while ((isSkipping && !xmlReader.isEof()) || xmlReader.read())
        {
            if ((xmlReader.getNodeType() == 15
                && StringUtil.areEqual(xmlReader.getLocalName(),
                    string)))
            {
                break;
            }
            isSkipping = false;
            if (xmlReader.getNodeType() == 1)
            {
                // No name leads to a child object here, so every child element is skipped.
                switch (pivotCacheNames.indexOf(xmlReader.getLocalName()))
                {
                    default:
                        xmlReader.skip();
                        isSkipping = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader xmlReader)
    {
        while (xmlReader.moveToNextAttribute())
        {
            if ("xmlns".equals(xmlReader.getPrefix()))
            {
                continue;
            }
            boolean isDone = true;
            // Qualified names are matched first, so r:id hits here only when the document uses the
            // prefix r; otherwise the resolved name gets a try below.
            switch (pivotCacheNames.indexOf((xmlReader.getName())))
            {
                case 0:
                    // Masked to 32 bits to keep the value unsigned, as in the other elements.
                    cacheId = ((long)(XmlNumberConverter.toUInt32(xmlReader.getValue()))) & 0x00000ffffffffL;
                    break;
                case 1:
                    relationshipId = xmlReader.getValue();
                    break;
                default:
                    isDone = false;
                    break;
            }
            if (!isDone)
            {
                // Retry with the resolved attribute name
                switch (pivotCacheNames.indexOf(resolveName(xmlReader)))
                {
                    case 0:
                        cacheId = ((long)(XmlNumberConverter.toUInt32(xmlReader.getValue()))) & 0x00000ffffffffL;
                        break;
                    case 1:
                        relationshipId = xmlReader.getValue();
                        break;
                    default:
                        break;

                }
            }
        }
        xmlReader.moveToElement();
    }

    public PivotCache(XmlReader xmlReader)
    {
        readFrom(xmlReader);
    }

    public PivotCache()
    {
        initialize();
    }

    /**
     * No defaults are set: cacheId stays 0 and relationshipId stays null unless read.
     */
    @Override
    protected void setDefaults()
    {
    }

    @Override
    protected void initDelegates()
    {
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver,
            String localName)
    {
        resolver.addRelationship(prefix, localName, null);
        // cacheId is always written, with no unset check.
        resolver.setAttributeValue("cacheId", XmlNumberConverter.toXmlString(cacheId));
        // The r prefix must map to the relationships namespace before r:id is written; the mapping
        // is added only when the resolver has none, so an existing mapping is reused.
        if ((resolver.resolveUri(
            "http://schemas.openxmlformats.org/officeDocument/2006/relationships")) == null)
        {
            resolver.addMappedRelationship("xmlns", "r", null,
                "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        }
        resolver.setAttributeValue("r:id", relationshipId);
        resolver.endElement();
    }

    /**
     * Empty delegate base types that PivotCaches subclasses for its delegates.
     */
    public abstract static class AddPivotCacheDelegate extends
            ConversionBase
    {
    }

    public abstract static class AppendPivotCacheDelegate extends
            ConversionBase
    {
    }
}
