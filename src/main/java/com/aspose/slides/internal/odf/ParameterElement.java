/*
 * Holds one parameter entry of three string attributes, name, value and units, taken by
 * parseAttributes and written back by writeXml. readContent keeps no child content: each child
 * subtree is skipped until the element's own end tag. setDefaults, initDelegates and
 * createChildren do nothing, so fields that no attribute sets stay null.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ParameterElement extends ElementBase
{
    private String name;
    private String value;
    private String units;

    /**
     * Indices 0 to 2 choose the field in both switches of parseAttributes.
     */
    private static final NameIndex attributeTable = new NameIndex("name", "value", "units"
    );

    @Override
    protected void readContent(XmlReader r)
    {
        // Shadows the name field; used only to recognise this element's end tag.
        String name = r.getLocalName();

        parseAttributes(r);
        // A self-closing element has no content and no end tag to wait for.
        if (r.getIsEmptyElement())
            return;

        boolean skipRead = false;

        // After a skipped subtree the reader already stands on the next node; stop at the matching end element (15).
        while ((skipRead && !r.getEOF() || r.read()) &&
            (r.getNodeType() != 15 || !StringUtil.equals(r.getLocalName(), name)))
        {
            skipRead = false;
            switch (r.getNodeType())
            {
                case 1: // start element
                    // Only a default branch, so every child is skipped whole; skipRead then keeps
                    // the loop from reading past the node skip lands on.
                    switch (attributeTable.get_Item(r.getLocalName()))
                    {
                        default:
                            r.skip();
                            skipRead = true;
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Attributes match by qualified name, then by the result of resolveName, and values are stored
     * as raw strings. Example: units="cm" goes to case 2 and is written back because units is then
     * non-null.
     */
    private void parseAttributes(XmlReader r)
    {
        while (r.moveToNextAttribute())
        {
            // Namespace declarations are skipped before lookup.
            if ("xmlns".equals(r.getPrefix()))
                continue;

            boolean handled = true;
            switch (attributeTable.get_Item(r.getName()))
            {
                case 0:
                    name = r.getValue();
                    break;
                case 1:
                    value = r.getValue();
                    break;
                case 2:
                    units = r.getValue();
                    break;
                default:
                    handled = false;
                    break;
            }
            if (!handled)
            {
                switch (attributeTable.get_Item(resolveName(r)))
                {
                    case 0:
                        name = r.getValue();
                        break;
                    case 1:
                        value = r.getValue();
                        break;
                    case 2:
                        units = r.getValue();
                        break;
                }
            }
        }

        // Returns the reader to the element node so readContent can test for an empty element and
        // read on from there.
        r.moveToElement();
    }

    public ParameterElement(XmlReader stream)
    {
        readFrom(stream);
    }

    public ParameterElement()
    {
        this.initialize();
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
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName)
    {
        resolver.addRelationship(prefix, elementName, null);

        // name and value are written on every call; units is left out when null.
        resolver.setAttributeValue("name", name);

        resolver.setAttributeValue("value", value);

        if (units != null)
            resolver.setAttributeValue("units", units);
        resolver.writeEndElement();
    }

    public abstract static class ParameterAdder extends ConversionBase
    {
    }

    public abstract static class ParameterSetter extends ConversionBase
    {
        /**
         * Callback shape for code that receives a finished ParameterElement.
         */
        public abstract void apply(ParameterElement value);
    }

    public final String getName()
    {
        return name;
    }

    public final void setName(String value)
    {
        name = value;
    }

    public final String getValue()
    {
        return value;
    }

    public final void setValue(String value)
    {
        this.value = value;
    }

    public final String getUnits()
    {
        return units;
    }

    public final void setUnits(String value)
    {
        units = value;
    }
}
