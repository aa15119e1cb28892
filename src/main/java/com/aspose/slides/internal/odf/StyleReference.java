/*
 * Holds four style names for a style reference: table style, table paragraph style, text style and
 * text paragraph style. They are read from table- and text-prefixed attributes and written back as
 * a fixed set. readContent lets parseAttributes store the recognised attributes and then skips
 * every child element. writeXml checks each required name through DebugLog before writing it, and
 * getters expose the table and text style names. No defaults are assigned, so any attribute
 * missing from the input stays null.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class StyleReference extends ElementBase
{
    private String styleName;

    private String paragraphStyleName;

    private String textStyleName;

    private String textParagraphStyleName;

    /**
     * Array positions 0 to 3 drive the case labels in parseAttributes, so this order ties each
     * qualified name to its field.
     */
    private static final NameIndex ATTRIBUTE_NAMES = new NameIndex(new String[] {
        "table:style-name",
        "table:paragraph-style-name",
        "text:style-name",
        "text:paragraph-style-name",

    });

    @Override
    protected void readContent(XmlReader reader)
    {
        // Read before parseAttributes moves the reader. The loop uses it to stop at this element's
        // end tag.
        String elementName = reader.getName();
        parseAttributes(reader);

        // Self-closing means there are no children and no end tag to consume.
        if (reader.isEmptyElement()) return;

        // Set after reader.skip(), which already advances to the next node. This way the next
        // iteration inspects that node instead of skipping it with read().
        boolean mustRead = false;

        // Walk the child nodes until the matching end element
        while ((mustRead || reader.read())
            && (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.equals(reader.getName(), elementName)))
        {
            mustRead = false;

            if (reader.getNodeType() != 1)
            {
                continue;
            }
            // With only a default case, each child element is skipped together with its subtree.
            switch (ATTRIBUTE_NAMES.indexOf(reader.getName()))
            {
            default:
                reader.skip();
                mustRead = true;
                break;
            }
        }
    }

    private void parseAttributes(XmlReader xmlReader)
    {
        while (xmlReader.moveToNextAttribute())
        {
            // Only an attribute named exactly xmlns is skipped here.
            if ("xmlns".equals(xmlReader.getAttributeName()))
            {
                continue;
            }

            boolean parsed = true;
            // The local-name lookup comes first. A miss triggers the resolveName lookup below.
            switch (ATTRIBUTE_NAMES.indexOf(xmlReader.getAttributeLocalName()))
            {
            case 0: // table:style-name
                styleName = xmlReader.getValue();
                break;
            case 1: // table:paragraph-style-name
                paragraphStyleName = xmlReader.getValue();
                break;
            case 2: // text:style-name
                textStyleName = xmlReader.getValue();
                break;
            case 3: // text:paragraph-style-name
                textParagraphStyleName = xmlReader.getValue();
                break;
            default:
                parsed = false;
                break;
            }

            if (!parsed)
            {
                // If this lookup also fails, the attribute is ignored.
                switch (ATTRIBUTE_NAMES.indexOf(resolveName(xmlReader)))
                {
                case 0: // table:style-name
                    styleName = xmlReader.getValue();
                    break;
                case 1: // table:paragraph-style-name
                    paragraphStyleName = xmlReader.getValue();
                    break;
                case 2: // text:style-name
                    textStyleName = xmlReader.getValue();
                    break;
                case 3: // text:paragraph-style-name
                    textParagraphStyleName = xmlReader.getValue();
                    break;
                }

            }
        }

        // Puts the reader back on the element so readContent's isEmptyElement check sees the
        // element, not an attribute.
        xmlReader.moveToElement();
    }

    public StyleReference(XmlReader reader)
    {
        readFrom(reader);
    }

    public StyleReference()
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
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName)
    {
        resolver.addRelationship(prefix, elementName, null);

        // All four attributes are treated as required. Each check is followed by its write, in the
        // order table style, table paragraph style, text style, text paragraph style.
        DebugLog.assertConditionWithMessage(styleName != null, "Required property \"Table_StyleName\" is uninitialized.");

        resolver.setAttributeValue("table:style-name", styleName);

        DebugLog.assertConditionWithMessage(paragraphStyleName != null,
            "Required property \"Table_ParagraphStyleName\" is uninitialized.");

        resolver.setAttributeValue("table:paragraph-style-name", paragraphStyleName);

        DebugLog.assertConditionWithMessage(textStyleName != null, "Required property \"Text_StyleName\" is uninitialized.");

        resolver.setAttributeValue("text:style-name", textStyleName);

        DebugLog.assertConditionWithMessage(textParagraphStyleName != null,
            "Required property \"Text_ParagraphStyleName\" is uninitialized.");

        resolver.setAttributeValue("text:paragraph-style-name", textParagraphStyleName);

        resolver.endElement();
    }

    /**
     * Returns the table:style-name value, or null if it was never read.
     */
    public final String getStyleName()
    {
        return styleName;
    }

    /**
     * Returns the text:style-name value, or null if it was never read.
     */
    public final String getTextStyleName()
    {
        return textStyleName;
    }

}
