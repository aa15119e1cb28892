package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * An element with no attributes and no kept children; reading skips every child and writing emits
 * just the bare tag.
 */
public class EmptyElement6 extends ElementBase
{
    @Override
    protected void readContent(XmlReader source)
    {
        String endTag = source.getName();
        readAttributes(source);
        if (source.isEmptyElement())
        {
            return;
        }
        // Set after a skip so the loop checks the current node without advancing over it.
        boolean skipRead = false;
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

    private void readAttributes(XmlReader source)
    {
    }

    /**
     * The name table holds one entry, so the lookup below falls to its default and each child
     * element is skipped.
     */
    private static final NameIndex attributeNames = new NameIndex("");

    public EmptyElement6(XmlReader source)
    {
        readFrom(source);
    }

    public EmptyElement6()
    {
        initialize();
    }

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
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String name)
    {
        uriResolver.addRelationship(prefix, name, null);
        uriResolver.endElement();
    }
}
