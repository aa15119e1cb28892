/*
 * Holds a single boolean taken from the val attribute of an XML element and can write it back.
 * readContent reads the attributes first and returns at once for an empty element. Otherwise it
 * moves through the content, skipping every child element, until it meets the closing node that
 * carries the element's own local name. writeXml emits the element with val only when it is true.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlConvert;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class BooleanValElement2 extends ElementBase
{

    private boolean val;

    private final static NameIndex attributes = new NameIndex("val");

    protected void readContent(XmlReader reader)
    {
        boolean canRead = false;
        // Kept before the attributes are read, so the loop below can tell this element's own
        // closing node from the closing nodes of nested children.
        String name = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
        {
            return;
        }
        // after a skip the reader already stands on the next node
        while ((canRead && !reader.isEOF()) || reader.read())
        {
            canRead = false;
            // Only a node of type 15 with the same local name ends reading; such nodes with other
            // names are passed over.
            if (reader.getNodeType() == 15)
            {
                if (StringUtil.areEqual(reader.getLocalName(), name))
                {
                    return;
                }
                continue;
            }

            if (reader.getNodeType() != 1)
            {
                continue;
            }

            // The index lists only the val attribute and no case matches here, so every child
            // element is skipped together with its subtree.
            switch (attributes.indexOf(reader.getLocalName()))
            {
                default:
                    reader.skip();
                    canRead = true;
                    break;
            }
        }
    }

    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }

            // Names that match neither the direct lookup nor the retry below are ignored without
            // error.
            boolean found = true;
            switch (attributes.indexOf(reader.getName()))
            {
                case 0:
                    val = XmlConvert.toBoolean(reader.getValue());
                    break;

                default:
                    found = false;
                    break;
            }
            if (!found)
            {
                // retry with the resolved attribute name
                switch (attributes.indexOf(resolveName(reader)))
                {
                    case 0:
                        val = XmlConvert.toBoolean(reader.getValue());
                        break;
                }
            }
        }
        // Returns the reader from the last attribute to the element node, which isEmptyElement and
        // the read loop in readContent depend on.
        reader.moveToElement();
    }

    public BooleanValElement2(XmlReader reader)
    {
        readFrom(reader);
    }

    public BooleanValElement2()
    {
        initialize();
    }

    protected void setDefaults()
    {
        val = false;
    }

    protected void initDelegates()
    {
    }

    protected void createChildren()
    {
    }

    public void writeXml(String prefix, RelationshipUriResolver resolver, String name)
    {
        resolver.addRelationship(prefix, name, null);
        // False is the default and is left out, so a value that was absent or false reads back as
        // false again.
        if (val)
        {
            resolver.setAttributeValue("val", val ? "1" : "0");
        }
        resolver.setAttributeValue();
    }

    public final boolean getVal()
    {
        return val;
    }

    public static abstract class BooleanValSetter extends ConversionBase
    {
    }

    public static abstract class BooleanValProvider extends ConversionBase
    {
    }

}
