/*
 * Reads and writes an element whose only data is an integer val attribute. readContent takes that
 * attribute through readAttributes and skips every child element, because the index lists no
 * element names. writeXml emits val only when it is not -1, the value setDefaults assigns.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ValElementData2 extends ElementBase
{
    /**
     * -1 stands for an absent val, so a parsed val="-1" is also left out when writing.
     */
    private int value;

    /**
     * Holds only "val", at index 0.
     */
    private static final NameIndex valKeys;

    @Override
    protected void readContent(XmlReader reader)
    {
        String startName = reader.getLocalName();
        this.readAttributes(reader);
        if (reader.isEmptyElement())
            return;
        boolean done = false;
        // after a skip the reader already stands on the next node
        while ((done && !reader.isEof()) || reader.read())
        {
            if (reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), startName))
                break;

            done = false;
            if (reader.getNodeType() == 1)
            {
                // valKeys names no element, so every child takes the default branch and is skipped
                // with its subtree.
                switch (this.valKeys.indexOf(reader.getLocalName()))
                {
                    default:
                        reader.skip();
                        done = true;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader)
    {
        do
        {
            if (!reader.moveToNextAttribute())
                break;

            if ("xmlns".equals(reader.getPrefix()))
                continue;

            boolean done = true;
            // For example val="12" gives index 0 and value 12 through XmlNumberConverter.toInt32,
            // and writeXml later emits "12"; other attributes are tried again with resolveName and
            // otherwise ignored.
            switch (this.valKeys.indexOf(reader.getName()))
            {
                case 0:
                    this.value = XmlNumberConverter.toInt32(reader.getValue());
                    break;
                default:
                    done = false;
            }
            if (done)
                continue;

            // fall back to the resolved attribute name
            switch (this.valKeys.indexOf(this.resolveName(reader)))
            {
                case 0:
                    this.value = XmlNumberConverter.toInt32(reader.getValue());
            }
        }

        while (true);
        // Returns the reader to the element node so readContent can test isEmptyElement and read
        // on.
        reader.moveToElement();
    }

    public ValElementData2(XmlReader reader)
    {
        this.readFrom(reader);
    }

    public ValElementData2()
    {
        this.initialize();
    }

    @Override
    protected void setDefaults()
    {
        this.value = -1;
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
    public void writeXml(String ownerNamespaceAlias, RelationshipUriResolver resolver, String currentRelationshipPath)
    {
        resolver.addRelationship(ownerNamespaceAlias, currentRelationshipPath, null);
        if (this.value != -1)
            resolver.setAttributeValue("val", XmlNumberConverter.toString(this.value));

        // Closes the output begun through addRelationship above.
        resolver.writeEndElement();
    }

    static
    {
        valKeys = new NameIndex("val");
    }

    /**
     * Empty nested types whose behaviour comes wholly from ConversionBase.
     */
    public static abstract class Appender extends ConversionBase
    {
    }

    public static abstract class Factory extends ConversionBase
    {
    }

}
