/*
 * Reads and writes an element that carries a draw:name and draw:value pair. readContent takes both
 * strings from the element's attributes through readAttributes, then steps past any child content.
 * writeXml writes the pair back as attributes of a single element. The empty setDefaults,
 * initDelegates and createChildren overrides give the element no defaults and no children.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.names.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DrawNamedValueElement extends BaseElement
{
    private String name;
    private String value;
    /**
     * The case numbers in readAttributes follow this order: 0 is draw:name and 1 is draw:value.
     */
    private static final NameIndex knownAttributes = new NameIndex("draw:name", "draw:value");

    @Override
    protected void readContent(XmlReader __reader)
    {
        String elementName;
        // The name is saved before the attributes are read, so the loop below can stop at the end
        // tag that has this same local name.
        elementName = __reader.getLocalName();
        readAttributes(__reader);
        // A self-closing element has no end tag to find, so the loop would read on into the nodes
        // after it.
        if (__reader.isEmptyElement())
        {
            return;
        }
        int skipped = 0;
        // Read until the matching end element; after a skip the reader already sits on the next node
        while (((skipped != 0 && !__reader.isEof()) || __reader.read())
                && (__reader.getNodeType() != 15 || !StringUtil.equals(__reader.getLocalName(), elementName)))
        {
            skipped = 0;
            // In the XmlReader node-type numbering, 1 is an element and 15 an end element; text
            // and other nodes pass through without action.
            if (__reader.getNodeType() == 1)
            {
                // No child name matches here, so every child element falls to default and is
                // skipped whole, and skipped = 1 stops the loop condition from calling read()
                // again after skip() has already moved on.
                switch (knownAttributes.indexOf(__reader.getLocalName()))
                {
                    default:
                        __reader.skip();
                        skipped = 1;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader __reader)
    {
        boolean known = false;
        int index;
        while (__reader.moveToNextAttribute())
        {
            // Namespace declarations carry no data for this element.
            if ("xmlns".equals(__reader.getPrefix()))
            {
                continue;
            }

            known = true;
            // The qualified name is tried first as written; any name other than draw:name or
            // draw:value falls to default and goes to the retry below.
            index = knownAttributes.indexOf(__reader.getName());
            switch (index)
            {
                case 0:
                    name = __reader.getValue();
                    break;
                case 1:
                    value = __reader.getValue();
                    break;
                default:
                    known = false;
                    break;
            }

            if (!known)
            {
                // Retry the lookup with the resolved attribute name
                index = knownAttributes.indexOf(resolveName(__reader));
                switch (index)
                {
                    case 0:
                        name = __reader.getValue();
                        break;
                    case 1:
                        value = __reader.getValue();
                        break;
                    default:
                        break;
                }
            }
        }

        // Puts the reader back on the element node after the last attribute, so the isEmptyElement
        // check and the child loop in readContent start from the element.
        __reader.moveToElement();
    }

    public DrawNamedValueElement(XmlReader __reader)
    {
        readFrom(__reader);
    }

    public DrawNamedValueElement()
    {
        initialize();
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
    public void writeXml(String ns, RelationshipUriResolver __rwr, String elementName)
    {
        __rwr.addRelationship(ns, elementName, null);
        __rwr.setAttributeValue("draw:name", name);
        // draw:value is left out while it is null, but draw:name is passed on as it stands.
        if (value != null)
        {
            __rwr.setAttributeValue("draw:value", value);
        }

        __rwr.endElement();
    }

    public abstract static class ContentChildBase extends ConversionBase
    {
    }

    public abstract static class ContentChildAlt extends ConversionBase
    {
    }

}
