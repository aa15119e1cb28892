/*
 * Holds one double that is read from a "val" attribute and written back to it. The reader
 * constructor runs the base readFrom sequence: setDefaults sets NaN, then readContent reads the
 * attributes and skips every child element, so only the attribute can change the value. writeXml
 * writes the element with val always present.
 */
package com.aspose.slides.internal.odf;

public class DoubleValue3 extends ElementBase
{
    /**
     * Starts as NaN from setDefaults and stays NaN unless a val attribute is read.
     */
    private double value;

    private final static com.aspose.slides.internal.util.NameIndex VALUE_ATTRIBUTES = new com.aspose.slides.internal.util.NameIndex("val");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        // The start element's local name is kept so the loop below can recognise the matching
        // closing node, type 15 with this same name, and stop there.
        String initialName = reader.getLocalName();
        // Attributes are read first, while the reader is still on the start element;
        // readAttributes moves back to the element so that isEmptyElement below still refers to
        // it.
        readAttributes(reader);

        // A self-closing element has no closing node, so the read loop would run past it into the
        // parent's content.
        if (reader.isEmptyElement())
        {
            return;
        }

        // After reader.skip() the reader already stands on the next node, so skipRead makes the
        // next pass use that node instead of calling read() and losing it.
        boolean skipRead = false;
        while ((skipRead || reader.read()) && !((reader.getNodeType() == 15) && com.aspose.slides.ms.System.StringUtil.equals(reader.getLocalName(), initialName)))
        {
            skipRead = false;



            switch ((reader.getNodeType()))
            {
                case 1:
                {
                    switch(VALUE_ATTRIBUTES.indexOf(reader.getLocalName()))
                    {
                        default:
                            // VALUE_ATTRIBUTES has no case here, so every child element is skipped
                            // whole, including its subtree.
                            reader.skip();
                            skipRead = true;
                            break;
                    }
                    break;
                }
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }

            boolean checkResult = true;
            // The raw qualified name is tried first; only when it matches nothing is the
            // namespace-resolved name from resolveName tried below.
            switch (VALUE_ATTRIBUTES.indexOf(reader.getName()))
            {
                case 0:
                    value = parseDoubleValue(reader.getValue());
                    break;
                default:
                    checkResult = false;
                    break;
            }

            if (!checkResult)
            {
                switch (VALUE_ATTRIBUTES.indexOf(resolveName(reader)))
                {
                    case 0:
                        value = parseDoubleValue(reader.getValue());
                        continue;
                    default:
                        continue;
                }
            }
        }
        // Returns the reader from the last attribute to the element node, which readContent relies
        // on.
        reader.moveToElement();
    }

    public DoubleValue3(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        super ();
        readFrom(reader);
    }

    public DoubleValue3()
    {
        super ();
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        value = Double.NaN;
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
    public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver writer, String name)
    {
        writer.addRelationship(prefix, name, null);
        // val is always written, so a value still at its NaN default is emitted too, in whatever
        // form XmlNumberConverter.toString gives NaN.
        writer.setAttributeValue("val", com.aspose.slides.ms.System.Xml.XmlNumberConverter.toString(value));
        writer.endElement();
    }
}
