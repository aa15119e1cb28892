/*
 * Holds four boolean recovery flags that are read from the attributes of one XML element and
 * written back, emitting only flags that differ from their defaults. readContent reads the
 * attributes through readAttributes, then skips every child element until it meets the element's
 * own end tag. The shared elementNames index maps attribute names to switch cases. setDefaults
 * supplies the values that writeXml treats as implicit: autoRecover is true and the other three
 * are false. The reader constructor parses through the inherited readFrom, while the no-argument
 * constructor calls initialize.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class FileRecoveryProperties extends ElementBase
{
    private boolean autoRecover;
    private boolean crashSave;
    private boolean dataExtractLoad;
    private boolean repairLoad;

    @Override
    protected void readContent(XmlReader reader)
    {
        // Captured before reading on, because the loop ends only at an end tag with this same
        // local name.
        final String currentElementName = reader.getLocalName();

        readAttributes(reader);
        // Checked after readAttributes has moved back to the element. A self-closing element has
        // no children and no end tag, so the method returns at once.
        final boolean isEmpty=reader.isEmptyElement();
        if (isEmpty)
        {
            return;
        }
        boolean skipReadNext = false;
        // after a skipped element the reader already stands on the next node
        while ((skipReadNext && !reader.isEof()) || reader.read())
        {
            skipReadNext = false;
            switch (reader.getNodeType())
            {
                case 1: // element
                    // Every index falls to default, including those of the four flag names. No
                    // child element is kept, and each one is skipped with its whole subtree.
                    switch (elementNames.indexOf(reader.getLocalName()))
                    {
                        default:
                            reader.skip();
                            // When skip reaches the end of input, the loop condition falls through
                            // to read, which returns false and ends the loop.
                            skipReadNext = true;
                            break;
                    }
                    break;
                case 15: // end element
                    if (StringExtensions.areEqual(reader.getLocalName(), currentElementName))
                    {
                        return;
                    }
                    break;
            }
        }
    }

    /**
     * Positions in this list are the case labels used in readAttributes: autoRecover 0, crashSave
     * 1, dataExtractLoad 2, repairLoad 3.
     */
    private static final NameIndex elementNames = new NameIndex(
        "autoRecover",
        "crashSave",
        "dataExtractLoad",

        "repairLoad"
    );


    /**
     * Walks every attribute on the current element and sets the matching flag. Unknown attributes
     * are ignored, and if two attributes map to the same flag, the later one wins.
     */
    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            // Namespace declarations carry the xmlns prefix and are never flags.
            if (("xmlns".equals(reader.getPrefix())))
            {
                continue;
            }
            boolean handled = true;
            // getName gives the qualified name, so a prefixed attribute such as x:crashSave misses
            // here and goes to the resolveName lookup below.
            switch (elementNames.indexOf(reader.getName()))
            {
                case 0://autoRecover
                    autoRecover = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 1://crashSave
                    crashSave = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 2://dataExtractLoad
                    dataExtractLoad = XmlNumberConverter.toBoolean(reader.getValue());
                    break;

                case 3://repairLoad
                    repairLoad = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                default:
                    handled = false;
                    break;
            }
            if (!handled)
            {
                // fall back to the resolved attribute name
                switch (elementNames.indexOf(resolveName(reader)))
                {
                    case 0://autoRecover
                        autoRecover = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 1://crashSave
                        crashSave = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 2://dataExtractLoad
                        dataExtractLoad = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 3://repairLoad
                        repairLoad = XmlNumberConverter.toBoolean(reader.getValue());
                        break;

                }
            }
        }
        // Returns the reader from the last attribute to the element node, which readContent needs
        // before it asks isEmptyElement.
        reader.moveToElement();
    }

    public abstract static class ElementDelegate extends ConversionBase
    {
    }

    public abstract static class ElementHandler2 extends ConversionBase
    {
        public abstract void handle(FileRecoveryProperties arg);
    }

    public FileRecoveryProperties(XmlReader reader)
    {
        super();
        readFrom(reader);
    }

    public FileRecoveryProperties()
    {
        super();
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        autoRecover = true;
        crashSave = false;
        dataExtractLoad = false;
        repairLoad = false;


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
        writer.addRelationship(prefix, elementName, null);
        // autoRecover defaults to true, so it is written only when false, and then always as 0.
        if (!autoRecover)
        {
            writer.setAttributeValue("autoRecover", autoRecover ? "1" : "0");
        }
        // The other three flags default to false and are written only when set, always as 1.
        if (crashSave)
        {
            writer.setAttributeValue("crashSave", crashSave ? "1" : "0");
        }
        if (dataExtractLoad)
        {
            writer.setAttributeValue("dataExtractLoad", dataExtractLoad ? "1" : "0");
        }
        if (repairLoad)
        {
            writer.setAttributeValue("repairLoad", repairLoad ? "1" : "0");
        }
        writer.endElement();
    }


}
