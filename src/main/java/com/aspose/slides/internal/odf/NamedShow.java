/*
 * Holds the name and pages attributes of a named show, read from an XmlReader and written back
 * through a RelationshipUriResolver. readContent saves the start tag's name and lets
 * readAttributes fill the two strings, trying each attribute's written name and then resolveName.
 * It then skips every child element up to the matching end tag. setDefaults sets nothing, so both
 * fields stay null until they are read. ShowSettings builds one of these for each show child and
 * writes them back under the same name.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NamedShow extends ElementBase
{
    private String name;
    private String pages;
    /**
     * Index 0 is the name attribute and index 1 the pages attribute, matching the switch cases in
     * readAttributes.
     */
    private final static NameIndex attributeNames = new NameIndex("presentation:name",
        "presentation:pages"
    );

    @Override
    protected  void readContent(XmlReader reader)
    {
        // Captured before readAttributes moves the reader, so the loop below can stop on this
        // element's own end tag.
        String startName = reader.getName();
        readAttributes(reader);
        boolean isEmpty = reader.isEmptyElement();
        // An empty element has no content or end tag, so nothing follows the attributes.
        if (isEmpty) return;
        boolean isRead = false;
        // After a skip the reader has already advanced, so only EOF is checked; stop at this element's end tag (15)
        while ((isRead && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getName(), startName))) {
            isRead = false;
            // 1: element node; no child elements are expected
            if (reader.getNodeType() == 1) {
                // No child is handled; each one falls to the default case and is skipped whole,
                // and isRead keeps the loop from reading past the node that skip left it on.
                switch (attributeNames.indexOf(reader.getName())) {
                    default:
                        reader.skip();
                        isRead = true;
                        break;
                }
            }
        }
    }

    /**
     * Stores the two recognised attributes; any other attribute, even after name resolution, is
     * ignored.
     */
    private void readAttributes(XmlReader reader) 
    {
        while (reader.moveToNextAttribute()) 
        {
            // Namespace declarations are not show data and are passed over.
            if ("xmlns".equals(reader.getPrefix())) continue;
            boolean isRead = true;
            switch (attributeNames.indexOf(reader.getAttributeName())) 
            {
                case 0:
                    name = reader.getValue();
                    break;
                case 1:
                    pages = reader.getValue();
                    break;
                default:
                    isRead = false;
                    break;
            }
            // Unknown as written: retry with the resolved attribute name
            if (!isRead) 
            {
                switch (attributeNames.indexOf(resolveName(reader))) 
                {
                    case 0:
                        name = reader.getValue();
                        break;
                    case 1:
                        pages = reader.getValue();
                        break;
                }
            }
        }
        // Puts the reader back on the element node so readContent's isEmptyElement check applies
        // to the element and not to its last attribute.
        reader.moveToElement();
    }

    public NamedShow(XmlReader reader)
    {
        readFrom(reader);
    }

    public NamedShow()
    {
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected  void createChildren() {
    }

    @Override
    public void writeXml(String namespacePrefix, RelationshipUriResolver writer, String localName) {
        writer.addRelationship(namespacePrefix, localName, null);

        // Both attributes are written on every call; there is no default value to compare against,
        // so a field that was never read is passed as null.
        writer.setAttributeValue("presentation:name", name);
        writer.setAttributeValue("presentation:pages", pages);

        writer.endElement();
    }

    abstract public static class ShowPagesDelegate extends ConversionBase
    {
    }
    abstract public static class ShowNameDelegate extends ConversionBase
    {
    }
}
