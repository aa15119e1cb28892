/*
 * Reads and writes a named expression: a name, the expression text and an optional base cell
 * address, all taken from table-prefixed attributes. readContent hands the start tag to
 * parseAttributes, which stores recognised attribute values, and then skips any child elements.
 * writeXml writes the name and expression unconditionally and the base address only when it is
 * non-null.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NamedExpression extends ElementBase
{
    private String name;

    private String expression;

    private String baseCellAddress;

    /**
     * The position of each entry is its case label in parseAttributes: 0 is name, 1 is expression
     * and 2 is base-cell-address.
     */
    private static final NameIndex ATTRIBUTE_NAMES = new NameIndex(new String[] {
        "table:name",
        "table:expression",
        "table:base-cell-address",

    });

    @Override
    protected void readContent(XmlReader reader)
    {
        // Captured before the reader moves onto attributes. The loop compares end tags against
        // this name to find where the element finishes.
        String elementName = reader.getName();
        parseAttributes(reader);

        // A self-closing element has no end tag, so the loop must not run.
        if (reader.isEmptyElement()) return;

        // Becomes true after reader.skip(), which already advances the reader. The next iteration
        // then inspects the current node instead of reading past it.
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
            // No case matches, so every child element is skipped with its subtree.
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
            // Drops only the unprefixed xmlns declaration. Other unmatched attributes end up
            // ignored by both lookups.
            if ("xmlns".equals(xmlReader.getAttributeName()))
            {
                continue;
            }

            boolean parsed = true;
            // The local-name lookup is tried first. Only if it misses is resolveName consulted
            // below.
            switch (ATTRIBUTE_NAMES.indexOf(xmlReader.getAttributeLocalName()))
            {
            case 0: // table:name
                name = xmlReader.getValue();
                break;
            case 1: // table:expression
                expression = xmlReader.getValue();
                break;
            case 2: // table:base-cell-address
                baseCellAddress = xmlReader.getValue();
                break;
            default:
                parsed = false;
                break;
            }

            if (!parsed)
            {
                // Second chance for attributes whose local name did not match. If both lookups
                // fail, the attribute is ignored.
                switch (ATTRIBUTE_NAMES.indexOf(resolveName(xmlReader)))
                {
                case 0: // table:name
                    name = xmlReader.getValue();
                    break;
                case 1: // table:expression
                    expression = xmlReader.getValue();
                    break;
                case 2: // table:base-cell-address
                    baseCellAddress = xmlReader.getValue();
                    break;
                }

            }
        }

        // Puts the reader back on the element node so readContent can test isEmptyElement.
        xmlReader.moveToElement();
    }

    public NamedExpression(XmlReader reader)
    {
        readFrom(reader);
    }

    public NamedExpression()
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

        // Name and expression are written even when null, because neither has a default in
        // setDefaults.
        resolver.setAttributeValue("table:name", name);
        resolver.setAttributeValue("table:expression", expression);

        // The base cell address is optional, and leaving it null keeps the attribute out of the
        // output.
        if (baseCellAddress != null)
        {
            resolver.setAttributeValue("table:base-cell-address", baseCellAddress);
        }
        resolver.endElement();
    }

}
