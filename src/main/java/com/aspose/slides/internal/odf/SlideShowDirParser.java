/*
 * Holds a single dir attribute as an integer code from ShowDirCodec and writes it back only when
 * it differs from the code for "l". The element takes no children, so readElement reads the
 * attribute and then skips any child it finds.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SlideShowDirParser extends ElementBase
{
    /**
     * Code from ShowDirCodec.parse; getDir and setDir expose it unchanged.
     */
    private int dirValue;

    /**
     * Computed once when the class loads; setDefaults uses it and write compares against it.
     */
    public static final int DEFAULT_DIR = ShowDirCodec.parse("l");

    private static final NameIndex dirAttributes = new NameIndex(
        "dir"
    );

    public SlideShowDirParser(XmlReader reader)
    {
        readFrom(reader);
    }

    public SlideShowDirParser()
    {
        initialize();
    }

    @Override
    protected void readElement(XmlReader reader)
    {
        String startName = reader.getLocalName();
        readAttributes(reader);

        if (reader.isEmptyElement())
        {
            return;
        }

        boolean skip = false;
        // Read until the matching end element (node type 15); after a skip the reader is already advanced.
        while ((skip && !reader.isEof() || reader.read())
            && (reader.getNodeType() != 15
                || !StringUtil.areEqual(reader.getLocalName(), startName)))
        {
            skip = false;
            if (reader.getNodeType() == 1)
            {
                // The switch has only a default case, so every child element is skipped whole.
                switch (dirAttributes.indexOf(reader.getLocalName()))
                {
                    default:
                        reader.skip();
                        skip = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }

            boolean handled = true;
            // The written name is tried first, then the resolveName result; an unknown attribute
            // is ignored under both.
            switch (dirAttributes.indexOf(reader.getName()))
            {
                case 0:
                    dirValue = ShowDirCodec.parse(reader.getValue());
                    break;
                default:
                    handled = false;
                    break;
            }

            if (!handled)
            {
                switch (dirAttributes.indexOf(resolveName(reader)))
                {
                    case 0:
                        dirValue = ShowDirCodec.parse(reader.getValue());
                        break;
                    default:
                        break;
                }
            }
        }
        // Returns the reader to the element so isEmptyElement tests the element and not an
        // attribute.
        reader.moveToElement();
    }

    @Override
    protected void setDefaults()
    {
        dirValue = DEFAULT_DIR;
    }

    @Override
    protected void initDelegates()
    {
    }

    @Override
    protected void finishInit()
    {
    }

    @Override
    public void write(String prefix, RelationshipUriResolver resolver, String name)
    {
        resolver.writeStartElement(prefix, name, null);

        // A dir of "l" parses to DEFAULT_DIR and is left out; any other code is written through
        // ShowDirCodec.format.
        if (dirValue != DEFAULT_DIR)
        {
            resolver.writeAttributeString(
                "dir", ShowDirCodec.format(dirValue));
        }

        resolver.writeEndElement();
    }

    public final int getDir()
    {
        return dirValue;
    }

    /**
     * No check is made that the value is a code ShowDirCodec can format.
     */
    public final void setDir(int value)
    {
        dirValue = value;
    }
}
