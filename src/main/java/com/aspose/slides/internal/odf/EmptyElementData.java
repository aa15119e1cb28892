/*
 * Represents an element whose attributes and children are all disregarded: reading consumes it up
 * to its end tag, and writing emits only the bare element under the given prefix and name.
 * parseAttributes reads nothing, and the child switch has only a default, so every child element
 * is skipped.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class EmptyElementData extends ElementBase
{
    private final static NameIndex attributeLookup = new NameIndex("");

    @Override
    protected void readContent(XmlReader reader)
    {
        String elementName = reader.getLocalName();
        parseAttributes(reader);

        if (reader.isEmptyElement())
            return;

        // after a skip the reader already stands on the next node
        boolean process = false;
        // The loop ends at the end tag whose local name equals this element's, or when the reader
        // runs out of input.
        while ((process && !reader.isEof()) || reader.read())
        {
            // node type 15 ends an element, 1 starts one
            if (reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), elementName))
                break;

            process = false;

            if (reader.getNodeType() == 1)
            {
                switch (attributeLookup.indexOf(reader.getLocalName()))
                {
                    default:
                        reader.skip();
                        process = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader)
    {

    }

    public EmptyElementData(XmlReader reader)
    {
        readFrom(reader);
    }

    public EmptyElementData()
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
    public void writeXml(String prefix, RelationshipUriResolver writer, String elementName)
    {
        // Nothing but the element itself is written, so an input such as <x a="1"><y/></x> comes
        // out as an empty x element.
        writer.addRelationship(prefix, elementName, null);
        writer.endElement();
    }
}
