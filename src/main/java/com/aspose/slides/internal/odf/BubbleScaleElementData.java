/*
 * Holds a chart's bubble scale as an unsigned 32-bit number kept in a long, defaulting to 100.
 * Reading takes the number from the val attribute and skips every child element. Writing emits val
 * only when the value differs from 100, so the default comes out as an element with no attributes.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class BubbleScaleElementData extends BaseElement
{
    /**
     * Kept in a long so the full unsigned 32-bit range fits without going negative.
     */
    private long value;
    public BubbleScaleElementData(XmlReader reader)
    {
        readFrom(reader);
    }

    public BubbleScaleElementData()
    {
        initialize();
    }

    @Override
    protected void initDefaults()
    {
        // 100 is also the value writeXml treats as the default and leaves out.
        value = 100;
    }

    @Override
    protected void initDelegates()
    {
    }

    @Override
    protected void addDefaultEntries()
    {
    }

    @Override
    protected void readContent(XmlReader reader)
    {
        String end = reader.getLocalName();
        readAttributes(reader);

        if (reader.isEmptyElement())
            return;
        boolean skip = false;
        // after skip() the reader already stands on the next node, so read() is not called again;
        // node type 15 is an end element, 1 is a start element
        while ((skip && !reader.isEof() || reader.read())
            && (reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getLocalName(), end)))
        {
            skip = false;
            if (reader.getNodeType() == 1)
            {
                // The switch has only a default branch, so every child element is skipped whole.
                switch (attrNames.indexOf(reader.getLocalName()))
                {
                    default:
                    {
                        reader.skip();
                        skip = true;
                        break;
                    }
                }
            }
        }
    }

    private static final NameIndex attrNames = new NameIndex("val");
    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            // Namespace declarations are not data attributes and are passed over.
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            // Matches the attribute's name as written first; only on a miss is the name resolved
            // through resolveName and matched again.
            boolean cached = true;
            switch (attrNames.indexOf(reader.getName()))
            {
                case 0:
                {
                    // The mask keeps the low 32 bits as a non-negative long, so an int of -1 would
                    // be stored as 4294967295.
                    value = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xffffffffL;
                    break;
                }
                default:
                    cached = false;
                    break;
            }

            if (cached)
                continue;
            switch (attrNames.indexOf(resolveName(reader)))
            {
                case 0:
                {
                    value = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xffffffffL;
                    break;
                }
                default:
                    break;
            }
        }
        // Moves the reader from the attribute list back to the element so reading can continue
        // from there.
        reader.moveToElement();
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String relTag)
    {
        resolver.addRelationship(prefix, relTag, null);
        // Masking before the compare means setValue(4294967396) counts as 100 and writes no val
        // attribute.
        if (((value & 0xffffffffL) != 100))
            resolver.setAttributeValue("val", XmlNumberConverter.formatUInt32(value));
        resolver.writeEndElement();
    }

    /**
     * Abstract hook through which a parent creates a new scale child; BubbleChartElementData
     * supplies one.
     */
    public abstract static class BubbleScaleProvider extends ConversionBase
    {
        public abstract BubbleScaleElementData create();
    }

    public abstract static class BubbleScaleSetter extends ConversionBase
    {
    }

    public final long getValue()
    {
        return value;
    }

    public final void setValue(long value)
    {
        // Stores the value unmasked and unchecked; writeXml applies the 32-bit mask again when
        // writing.
        this.value = value;
    }

}
