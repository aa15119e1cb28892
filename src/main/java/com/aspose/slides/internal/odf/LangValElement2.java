/*
 * Holds the lang and val strings of an XML element and writes them back. Reading takes both values
 * from attributes, skips every child element, and stops at the closing node that bears the
 * element's own local name. Writing always emits val and emits lang only when it is not empty.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class LangValElement2 extends ElementBase
{

    private String lang;

    private String val;

    private final static NameIndex attributes = new NameIndex("lang", "val");

    protected void readContent(XmlReader reader)
    {
        boolean canRead = false;
        // Captured before the attributes move the reader, so closing nodes of nested children with
        // other names are not mistaken for this element's end.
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

            // Both names in the index are attribute names and no case is listed here, so any child
            // element, even one called lang or val, is skipped.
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
            // Namespace declarations are passed over and never stored.
            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }

            // An attribute matching neither lookup is ignored; a later match for the same field
            // overwrites an earlier one.
            boolean found = true;
            switch (attributes.indexOf(reader.getName()))
            {
                case 0:
                    lang = reader.getValue();
                    break;

                case 1:
                    val = reader.getValue();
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
                        lang = reader.getValue();
                        break;

                    case 1:
                        val = reader.getValue();
                        break;
                }
            }
        }
        // Puts the reader back on the element so readContent can test isEmptyElement.
        reader.moveToElement();
    }

    public LangValElement2(XmlReader reader)
    {
        readFrom(reader);
    }

    public LangValElement2()
    {
        initialize();
    }

    protected void setDefaults()
    {
        // Only lang gets a default; val stays null until a val attribute is read.
        lang = "";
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
        // An empty lang, the default, is left out. val is handed to the resolver in every case,
        // even when it was never read.
        if (!"".equals(lang))
        {
            resolver.setAttributeValue("lang", lang);
        }
        resolver.setAttributeValue("val", val);
        resolver.setAttributeValue();
    }

    public static abstract class LangValSetter extends ConversionBase
    {
    }

    public static abstract class LangValProvider extends ConversionBase
    {
    }

}
