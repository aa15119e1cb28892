package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TablePositionData extends BaseElement
{
    private int pos;
    private int startPosition;
    private int endPosition;

    @Override
    protected void readContent(XmlReader reader)
    {
        // Local name of the start element, used to find the matching end tag.
        String namespaceURI = reader.getLocalName();
        readAttributes(reader);
        // A self-closing element has no end tag, so only its attributes are read.
        if (reader.isEmptyElement())
            return;
        boolean real_content = false;
        // after skip() the reader already stands on the next node, so no read is needed then
        while ((real_content && !reader.isEof()) || reader.read())
        {
            real_content = false;
            switch (reader.getNodeType())
            {
                case 1:
                    // The index holds only attribute names and has no cases here, so every child
                    // element reaches the default branch and is skipped.
                    switch (positionAttributes.indexOf(reader.getLocalName()))
                    {
                        default:
                            reader.skip();
                            real_content = true;
                            break;
                    }
                    break;
                case 15:
                    if (StringExtensions.areEqual(reader.getLocalName(), namespaceURI))
                        return;
                    break;
            }
        }
    }

    private void readAttributes(XmlReader reader)
    {
        // Walks all attributes before any child is read, since the reader must be on the element
        // again for readContent.
        while (reader.moveToNextAttribute())
        {
            // Namespace declarations carry no position data and are passed over.
            if ("xmlns".equals(reader.getPrefix())) continue;
            // Exact qualified names map to 0, 1 and 2; for example table:start-position="3" sets
            // startPosition to 3.
            switch (positionAttributes.indexOf(reader.getName()))
            {
                case 0:
                    pos = XmlNumberConverter.toInt32(reader.getValue());
                    break;
                case 1:
                    startPosition = XmlNumberConverter.toInt32(reader.getValue());
                    break;
                case 2:
                    endPosition = XmlNumberConverter.toInt32(reader.getValue());
                    break;
                // An unmatched name is retried with the name from resolveName; if that also fails,
                // the attribute is ignored.
                default:
                    switch (positionAttributes.indexOf(resolveName(reader)))
                    {
                        case 0:
                            pos = XmlNumberConverter.toInt32(reader.getValue());
                            break;
                        case 1:
                            startPosition = XmlNumberConverter.toInt32(reader.getValue());
                            break;
                        case 2:
                            endPosition = XmlNumberConverter.toInt32(reader.getValue());
                            break;
                    }
                    break;
            }
        }
        // Returns the reader from the last attribute to the element, so isEmptyElement and the
        // child loop see the element itself.
        reader.moveToElement();
    }

    @Override
    protected void setDefaults()
    {
        // Zero is both the starting value and the value writeXml treats as absent.
        pos = 0;
        startPosition = 0;
        endPosition = 0;
    }

    public TablePositionData(XmlReader reader)
    {
        readFrom(reader);
    }

    public TablePositionData()
    {
        initialize();
    }

    private static final NameIndex positionAttributes = new NameIndex("table:position", "table:start-position", "table:end-position");

    @Override
    public void writeXml(String targetNS, RelationshipUriResolver resolver, String name)
    {
        resolver.addRelationship(targetNS, name, null);
        // For example pos 0, startPosition 2 and endPosition 5 write only the start and end
        // attributes.
        if (pos != 0)
            resolver.setAttributeValue("table:position", XmlNumberConverter.toString(pos));
        if (startPosition != 0)
            resolver.setAttributeValue("table:start-position", XmlNumberConverter.toString(startPosition));
        if (endPosition != 0)
            resolver.setAttributeValue("table:end-position", XmlNumberConverter.toString(endPosition));
        resolver.writeEndElement();
    }

    @Override
    protected void initDelegates() {}

    @Override
    protected void createChildren() {}
}
