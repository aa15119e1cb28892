/*
 * Holds one int read from, and written back to, a "val" attribute. It follows the same reading
 * flow as the other ElementBase subclasses: defaults set 0, attributes fill the value, and every
 * child element is skipped. Unlike DoubleValue3 it exposes the value through getValue and
 * setValue, and the nested IntValueSetter type declares an apply that takes an IntValue2.
 */
package com.aspose.slides.internal.odf;

public class IntValue2 extends ElementBase
{
    public static abstract class IntValueGetter extends com.aspose.slides.ms.System.ConversionBase
    {
    }

    public static abstract class IntValueSetter extends com.aspose.slides.ms.System.ConversionBase
    {
        public abstract void apply(IntValue2 value);
    }

    /**
     * 0 after setDefaults, and stays 0 when the XML has no val attribute.
     */
    private int value;

    private final static com.aspose.slides.internal.util.NameIndex VALUE_ATTRIBUTES = new com.aspose.slides.internal.util.NameIndex("val");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        // The saved name marks the closing node, type 15 with the same local name, where reading
        // stops.
        String initialName = reader.getLocalName();
        readAttributes(reader);

        if (reader.isEmptyElement())
        {
            return;
        }

        // skipRead stops the loop from calling read() again after reader.skip() has already moved
        // it to the next node.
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
                            // No child element is understood here, so each one is skipped whole.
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
            switch (VALUE_ATTRIBUTES.indexOf(reader.getName()))
            {
                case 0:
                    // IntegerConverter.parse failures are not caught here, so bad text fails the
                    // whole read.
                    value = IntegerConverter.parse(reader.getValue());
                    break;
                default:
                    checkResult = false;
                    break;
            }

            if (!checkResult)
            {
                // This runs only when the qualified name did not match, so a prefixed val in one
                // of the known namespaces is still found.
                switch (VALUE_ATTRIBUTES.indexOf(resolveName(reader)))
                {
                    case 0:
                        value = IntegerConverter.parse(reader.getValue());
                        continue;
                    default:
                        continue;
                }
            }
        }
        // Puts the reader back on the element after the attribute walk, which readContent needs
        // for its isEmptyElement check.
        reader.moveToElement();
    }

    public IntValue2(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        super ();
        readFrom(reader);
    }

    public IntValue2()
    {
        super ();
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        value = 0;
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
        // val is written every time, including the default 0.
        writer.setAttributeValue("val", IntegerConverter.format(value));
        writer.endElement();
    }

    public final int getValue()
    {
        return value;
    }

    public final void setValue(int value)
    {
        this.value = value;
    }
}
