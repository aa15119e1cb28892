/*
 * Reads and writes a named cell range: a name, a cell range address, an optional base cell address
 * and a usage value, all taken from table-prefixed attributes. readContent passes the start tag to
 * parseAttributes and skips any child elements. setDefaults sets the usage value to "none".
 * writeXml leaves out the optional attributes that are null or still at that default, and always
 * writes the name and range address.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NamedRange extends ElementBase
{
    private String name;

    private String cellRangeAddress;

    private String baseCellAddress;

    /**
     * Defaults to "none" in setDefaults. That value also means "omit" in writeXml.
     */
    private String rangeUsableAs;

    /**
     * Entry order gives the case labels in parseAttributes: 0 is name, 1 is cell-range-address, 2
     * is base-cell-address and 3 is range-usable-as.
     */
    private static final NameIndex ATTRIBUTE_NAMES = new NameIndex(new String[] {
        "table:name",
        "table:cell-range-address",
        "table:base-cell-address",
        "table:range-usable-as",

    });

    @Override
    protected void readContent(XmlReader reader)
    {
        // Taken before attribute parsing moves the reader, and used to stop at the matching end
        // tag.
        String elementName = reader.getName();
        parseAttributes(reader);

        // A self-closing element has no end tag to wait for.
        if (reader.isEmptyElement()) return;

        // After reader.skip() the reader already sits on the next node. This flag stops the loop
        // from calling read() and missing that node.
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
            // Only a default case exists, so every child element and its subtree is skipped.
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
            // Matches only the bare xmlns name. Prefixed namespace declarations reach the lookups
            // and are ignored when neither matches.
            if ("xmlns".equals(xmlReader.getAttributeName()))
            {
                continue;
            }

            boolean parsed = true;
            // Local-name lookup first. A miss falls through to the resolveName lookup below.
            switch (ATTRIBUTE_NAMES.indexOf(xmlReader.getAttributeLocalName()))
            {
            case 0: // table:name
                name = xmlReader.getValue();
                break;
            case 1: // table:cell-range-address
                cellRangeAddress = xmlReader.getValue();
                break;
            case 2: // table:base-cell-address
                baseCellAddress = xmlReader.getValue();
                break;
            case 3: // table:range-usable-as
                rangeUsableAs = xmlReader.getValue();
                break;
            default:
                parsed = false;
                break;
            }

            if (!parsed)
            {
                // If this lookup also misses, the attribute is dropped without error.
                switch (ATTRIBUTE_NAMES.indexOf(resolveName(xmlReader)))
                {
                case 0: // table:name
                    name = xmlReader.getValue();
                    break;
                case 1: // table:cell-range-address
                    cellRangeAddress = xmlReader.getValue();
                    break;
                case 2: // table:base-cell-address
                    baseCellAddress = xmlReader.getValue();
                    break;
                case 3: // table:range-usable-as
                    rangeUsableAs = xmlReader.getValue();
                    break;
                }

            }
        }

        // Moves back from the attributes to the element so readContent's isEmptyElement check
        // applies to the element.
        xmlReader.moveToElement();
    }

    public NamedRange(XmlReader reader)
    {
        readFrom(reader);
    }

    public NamedRange()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        this.rangeUsableAs = "none";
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

        // Name and range address are written unconditionally, even when null.
        resolver.setAttributeValue("table:name", name);
        resolver.setAttributeValue("table:cell-range-address", cellRangeAddress);

        if (baseCellAddress != null)
        {
            resolver.setAttributeValue("table:base-cell-address", baseCellAddress);
        }
        // Example: a range read with range-usable-as="print-range" writes it back. One left at the
        // default "none" writes no such attribute.
        if (!"none".equals(rangeUsableAs))
        {
            resolver.setAttributeValue("table:range-usable-as", rangeUsableAs);
        }
        resolver.endElement();
    }

}
