/*
 * Holds an XML element whose only data is an Algorithm attribute. Reading copies that attribute
 * into a field and skips every child element. writeXml emits the element again with the attribute
 * and no content. readAttributes runs first inside readContent and returns the reader to the
 * element before the child loop starts.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class AlgorithmElement extends BaseElement
{


    /**
     * Raw attribute text; null until read or set through setAlgorithm.
     */
    private String algorithm;

    private static final NameIndex nameMap = new NameIndex(
            "Algorithm"
    );

    @Override
    protected void readContent(XmlReader reader)
    {
        String startName = reader.getLocalName();
        readAttributes(reader);

        if (reader.isEmptyElement())
            return;

        // node type 1 is an element start, 15 an element end
        boolean skip = false;
        // After a skipped subtree the reader already stands on the following node, so read() is
        // bypassed for one pass and that node is examined. Otherwise read() advances, and a false
        // result ends the loop at the end of input.
        while ((skip && !reader.isEof()) || reader.read())
        {
            if (reader.getNodeType() == 15 && StringUtil.sameOrEqual(reader.getLocalName(), startName))
                break;

            skip = false;

            if (reader.getNodeType() != 1)
                continue;

            switch (nameMap.indexOf(reader.getLocalName()))
            {
                // No child element has a case, so every child lands here, even one named
                // Algorithm.
                default:
                {
                    // skip() already moves to the next node
                    reader.skip();
                    skip = true;
                    break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            // Namespace declarations carry no element data.
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            boolean success = true;
            switch (nameMap.indexOf(reader.getName()))
            {
                case 0:
                    algorithm = reader.getValue(); break;
                default:
                    success = false; break;
            }
            // A qualified-name hit ends this attribute. Otherwise the name from resolveName gets a
            // second lookup, and an attribute unknown to both is ignored.
            if (success) continue;
            // fall back to the resolved name
            switch (nameMap.indexOf(resolveName(reader)))
            {
                case 0: algorithm = reader.getValue(); break;
                default: break;
            }
        }
        // Returns from the last attribute to the element node, which isEmptyElement and read() in
        // readContent depend on.
        reader.moveToElement();
    }

    public AlgorithmElement(XmlReader reader)
    {
        readFrom(reader);
    }

    public AlgorithmElement()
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
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName)
    {
        resolver.addRelationship(prefix, elementName, null);
        resolver.setAttributeValue("Algorithm", algorithm);
        resolver.writeEndElement();
    }

    public final void setAlgorithm(String value)
    {
        algorithm = value;
    }
}
