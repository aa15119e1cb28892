/*
 * Reads and writes a number:day-of-week element made of a style code and an optional calendar
 * name, following the same scheme as DayElement. readContent takes the attributes through
 * readAttributes, then skips any child elements, since none are kept. writeXml writes number:style
 * only when it isn't SHORT_STYLE, and number:calendar only when it is set, declaring the number
 * namespace first when the resolver can't resolve it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DayOfWeekElement extends ElementBase
{
    /**
     * Holds a NumberStyleCodec code, starting at SHORT_STYLE from setDefaults.
     */
    private int style;

    private String calendar;

    @Override
    protected void readContent(XmlReader reader)
    {

        // Saved before the attributes are read, so the closing tag with this name can end the
        // loop.
        String startName = reader.getName();

        readAttributes(reader);

        if (reader.isEmpty())
        {
            return;
        }

        boolean skipRead = false;
        do
        {
            // after skip() the reader already stands on the next node, so read() is not called
            if ((skipRead && !reader.atEnd()) || reader.read())
            {
                if ((reader.getNodeType() == 15) && (StringUtil.areEqual(reader.getName(), startName)))
                {
                    break;
                }

                skipRead = false;
                if (reader.getNodeType() == 1)
                {
                    // With only a default branch, each child element is passed over with skip(),
                    // and nothing is stored from it.
                    switch (ATTRIBUTE_NAMES.indexOf(reader.getName()))
                    {
                        default:
                            reader.skip();
                            skipRead = true;
                            break;
                    }

                    continue;
                }


            }

            break;
        } while (true);
    }

    /**
     * Index 0 sets style and index 1 sets calendar; both attribute switches rely on these
     * positions.
     */
    private static final NameIndex ATTRIBUTE_NAMES = new NameIndex("number:style", "number:calendar");

    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }

            boolean skipTryToken = true;
            // A local-name match sets the field and moves on; otherwise the lookup is retried with
            // the name resolveName gives.
            switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName()))
            {
                case 0:
                    style = NumberStyleCodec.parseStyle(reader.getValue());
                    break;
                case 1:
                    calendar = reader.getValue();
                    break;
                default:
                    skipTryToken = false;
                    break;
            }

            if (skipTryToken)
            {
                continue;
            }

            switch (ATTRIBUTE_NAMES.indexOf(resolveName(reader)))
            {
                case 0:
                    style = NumberStyleCodec.parseStyle(reader.getValue());
                    break;
                case 1:
                    calendar = reader.getValue();
                    break;
            }
        }

        // Leaves the reader on the element node, as readContent expects when it calls isEmpty
        // next.
        reader.moveToElement();
    }

    public DayOfWeekElement(XmlReader reader)
    {
        readFrom(reader);
    }

    public DayOfWeekElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // Matches the SHORT_STYLE test in writeXml, so an untouched element writes no
        // number:style.
        style = SHORT_STYLE;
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
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name)
    {
        resolver.addRelationship(prefix, name, null);
        // For example, a style parsed from "short" is omitted here, while any other code is
        // written through NumberStyleCodec.formatStyle.
        if (style != SHORT_STYLE)
        {
            resolver.setAttributeValue("number:style", NumberStyleCodec.formatStyle(style));
        }

        if (calendar != null)
        {
            if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null)
            {
                resolver.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
            }

            resolver.setAttributeValue("number:calendar", calendar);
        }

        resolver.endElement();
    }

    /**
     * Derived by parsing "short", so it lines up with values produced by readAttributes.
     */
    public static final int SHORT_STYLE = NumberStyleCodec.parseStyle("short");
}
