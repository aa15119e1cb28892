/*
 * Reads and writes an element whose only content is one string attribute, stored in value. Any
 * child elements are skipped on read. writeXml emits the element with w:val and closes it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.utils.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ValElement extends ElementBase
{
    public static abstract class ValueWrapper extends ConversionBase
    {
    }

    public static abstract class ValueDelegate extends ConversionBase
    {
    }

    /**
     * Null until the attribute is read. writeXml requires it to be non-null.
     */
    private String value;

    /**
     * The table has a single entry, so case 0 in readAttributes is the only match possible.
     */
    private static final NameIndex attributeNames = new NameIndex("w_Val");

    @Override
    protected void readContent(XmlReader reader) {
        String startName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;

        // Node type 1 is an element start, 15 an end element. After a skipped element the reader
        // already stands on the next node, so it is not read again.
        boolean isReadFailed = false;
        while ((isReadFailed && !reader.isEOF() || reader.readNext())
                && (reader.getNodeType() != 15 || !StringExtensions.equals(reader.getLocalName(), startName))) {
            isReadFailed = false;
            if (reader.getNodeType() != 1)
                continue;

            // The switch has only a default branch, so every child element is skipped and dropped,
            // whatever its name.
            switch (attributeNames.indexOf(reader.getLocalName())) {
                default:
                    reader.skipElement();
                    isReadFailed = true;
                    break;
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Only the attribute named exactly "xmlns" is passed over, and a repeated attribute
            // overwrites the earlier value.
            if ("xmlns".equals(reader.getAttributeName()))
                continue;

            boolean match = false;
            switch (attributeNames.indexOf(reader.getAttributeLocalName())) {
                case 0:
                {
                    value = reader.getAttributeValue();
                    match = true;
                    break;
                }
            }

            if (!match) {
                // Fallback lookup using the name from resolveName. It runs only when the local
                // name matched nothing.
                switch (attributeNames.indexOf(resolveName(reader))) {
                    case 0:
                    {
                        value = reader.getAttributeValue();
                        break;
                    }
                }
            }
        }

        // Returns the reader to the element node so that readContent's isEmptyElement check
        // applies to the element.
        reader.moveToElement();
    }

    /**
     * Reads the element from the given reader.
     */
    public ValElement(XmlReader reader) {
        readFrom(reader);
    }

    public ValElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String nodeName) {
        resolver.addRelationship(prefix, nodeName, null);
        // value must be non-null here. An element read without the attribute, or built with the
        // no-argument constructor, leaves it null and fails this DebugLog check.
        DebugLog.assertConditionWithMessage(value != null, "Required property \"W_Val\" is uninitialized.");
        resolver.setAttributeValue("w:val", value);
        resolver.writeEndElement();
    }
}
