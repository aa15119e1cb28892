/*
 * Handles an element that has no attributes and no recognised children. Reading passes over
 * whatever content it finds, and writing emits only the start and the end with nothing between.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.serialization.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class EmptyElement3 extends BaseElement
{
    private static final NameIndex emptyAttributeNames = new NameIndex
    (""
    );


    @Override
    protected void readContent(XmlReader reader)
    {
        String name = reader.getLocalName();
        readAttributes(reader);
        // A self-closing tag has no closing node to wait for, so the loop must not start.
        if (reader.isEmptyElement()) return;
        boolean skip = false;
        // after a skipped subtree the reader already stands on the next node
        while ((skip && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), name)))
        {
            skip = false;
            if (reader.getNodeType() == 1)
                switch (emptyAttributeNames.indexOf(reader.getLocalName()))
                {
                    default:
                        reader.skip();
                        skip = true;
                        break;
                }
        }
    }

    private void readAttributes(XmlReader reader)
    {
    }

    public EmptyElement3(XmlReader reader)
    {
        readFrom(reader);
    }

    public EmptyElement3()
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
    public void writeXml(String prefix, RelationshipUriResolver resol, String value)
    {
        // Start and end are written back to back, so any content met while reading is not
        // reproduced.
        resol.addRelationship(prefix, value, null);
        resol.writeEndElement();
    }

}
