/*
 * Holds one integer attribute, val, and converts it between XML and the object. readAttributes
 * parses val from the element's attributes, readContent skips any child elements, and writeXml
 * writes val back only when its low 16 bits differ from 5, the value setDefaults assigns.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.names.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 Marker size.
 
*/
public class MarkerSizeElement extends ElementBase
{
    /**
    
     Reads content elements from the xml reader.
    
     @param reader The xml reader.
    */
    @Override
    protected void readContent(XmlReader reader)
    {
        String name = reader.getName();
        readAttributes(reader);

        if (reader.isEmptyElement())
        {
            return;
        }

        boolean SkipRead = false;
        while (SkipRead && !reader.isEof() || reader.read())
        {
            SkipRead = false;
            if (reader.getNodeType() == 15 && StringExtensions.isSameName(reader.getName(), name))
            {
                break;
            }

            if (reader.getNodeType() == 1)
            {
                // attributeNames holds only "val", and this switch has only a default branch, so
                // every child element is skipped.
                switch (attributeNames.indexOf(reader.getName()))
                {
                    default:
                        reader.skip();
                        SkipRead = true;
                        break;
                }

            }

        }

    }

    /**
    
     Reads attributes from the xml reader.
    
     @param reader The xml reader.
    */
    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            // Only an attribute named exactly "xmlns" is passed over here; a prefixed declaration
            // still goes through the lookups below.
            if ("xmlns".equals(reader.getAttributeName()))
            {
                continue;
            }

            boolean flag = true;
            switch (attributeNames.indexOf(reader.getAttributeLocalName()))
            {
                case 0:
                    this.val = XmlNumberConverter.parseInt(reader.getAttributeValue());
                    break;
                default:
                    flag = false;
                    break;
            }

            if (flag == false)
            {
                // Fall back to the name resolved by the base element.
                switch (attributeNames.indexOf(resolveName(reader)))
                {
                    case 0:
                        this.val = XmlNumberConverter.parseInt(reader.getAttributeValue());
                        break;
                    default:

                        break;
                }

            }

        }

        // Moves back from the last attribute to the element itself, so readContent's
        // isEmptyElement check and read loop start from the element node.
        reader.moveToElement();
    }

    public MarkerSizeElement(XmlReader reader)
    {
        this.readFrom(reader);
    }

    public MarkerSizeElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // 5 is also the value writeXml leaves out, so an element holding it writes no val
        // attribute.
        val = 5;
    }

    @Override
    protected void initDelegates()
    {
    }

    @Override
    protected void createChildren()
    {
    }

    private int val;

    private static final NameIndex attributeNames = new NameIndex("val");

    @Override
    public void writeXml(String ns, RelationshipUriResolver resolver, String name)
    {
        resolver.addRelationship(ns, name, null);
        // Only the low 16 bits are compared: 5 and 65541 (65536 + 5) both omit the attribute,
        // while 6 writes val="6".
        if (((0xffff & val)) != 5)
            resolver.setAttributeValue("val", XmlNumberConverter.formatInt((val)));

        resolver.endElement();
    }

    public final int getVal()
    {
        return val;
    }

    public final void setVal(int value)
    {
        this.val = value;
    }

    public static abstract class ValueSetter extends ConversionBase
    {
    }

    public static abstract class ValueFactory extends ConversionBase
    {
        public abstract MarkerSizeElement get();
    }
}
