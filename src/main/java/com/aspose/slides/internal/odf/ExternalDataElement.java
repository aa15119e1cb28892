/*
 * Reads and writes an element that holds a relationship id and an optional auto-update flag.
 * Reading starts at the reader constructor, which calls readFrom, and continues in readContent.
 * readContent takes the attributes through readAttributes and then skips every child element.
 * writeXml emits r:id and declares the r prefix if the resolver lacks it. It emits autoUpdate only
 * when the flag differs from the -1 that setDefaults puts in place.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ExternalDataElement extends ElementBase
{
    /**
     * The start tag name is kept so the loop stops at the matching end element. The child switch
     * has no named cases, so each child element falls to the default branch and is skipped.
     */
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
        // While skipRead is set, skip() has already moved the reader to the next node, so the loop
        // only checks isContentEnded. Otherwise hasContent moves the reader on.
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
                    default:
                        skipRead = true;
                        source.skip();
                        break;
                }
            }
        }
    }

    /**
     * Each attribute is matched first by getAttributeName. If that finds neither r:id nor
     * autoUpdate, it is matched again by the name from resolveName; xmlns attributes are passed
     * over. moveToElement at the end puts the reader back on the element, so the isEmptyElement
     * test in readContent applies to the element and not to its last attribute.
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
                case 0:
                {
                    relId = source.getValue();
                    break;
                }
                case 1:
                {
                    autoUpdate = parseBoolean(source.getValue());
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
                case 0:
                {
                    relId = source.getValue();
                    break;
                }
                case 1:
                {
                    autoUpdate = parseBoolean(source.getValue());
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

    private String relId;

    /**
     * The indices match the switch cases: 0 is r:id and 1 is autoUpdate.
     */
    private static final NameIndex attributeNames = new NameIndex("r:id", "autoUpdate");

    public ExternalDataElement(XmlReader source)
    {
        readFrom(source);
    }

    public ExternalDataElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // -1 marks the flag as unset, so writeXml leaves autoUpdate out.
        autoUpdate = (byte) (-1);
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
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String name)
    {
        uriResolver.addRelationship(prefix, name, null);
        // The relationships namespace is declared with the prefix r only when the resolver cannot
        // yet resolve it, so r:id gets a bound prefix without a second declaration.
        if (uriResolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
        {
            uriResolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        }
        uriResolver.setAttributeValue("r:id", relId);
        if ((autoUpdate != (byte) (-1)))
        {
            // Only 1 is written as "1". Any other set value, for example 2 passed to
            // setAutoUpdate, is written as "0".
            uriResolver.setAttributeValue("autoUpdate", (autoUpdate == 1) ? "1" : "0");
        }
        uriResolver.endElement();
    }

    /**
     * Holds -1 for unset; other values come from parseBoolean while reading or from setAutoUpdate.
     */
    private byte autoUpdate;

    public abstract static class ExternalDataSetter extends ConversionBase
    {
        public abstract void apply(ExternalDataElement data);
    }

    public abstract static class ExternalDataAdder extends ConversionBase
    {
    }

    public final void setRelId(String value)
    {
        relId = value;
    }

    public final void setAutoUpdate(byte value)
    {
        autoUpdate = value;
    }
}
