/*
 * Reads and writes a single parameter element that carries two attributes, anim:name and
 * anim:value, and has no children of its own. The reading constructor hands the reader to
 * readFrom. readContent first captures the two attributes, then consumes and discards any nested
 * elements until the matching end tag. writeXml opens the element, emits both attributes and
 * closes it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class AnimParamElement extends ElementBase {
    private String name;
    private String value;
    /**
     * Lookup table for attribute names; index 0 feeds name and index 1 feeds value in both switch
     * statements of readAttributes.
     */
    private static final NameIndex attributeIds = new NameIndex("anim:name", "anim:value");

    @Override
    protected void readContent(XmlReader reader) {
        String startName = reader.getLocalName();
        readAttributes(reader);
        // readAttributes moves the reader back to the element, so this tests the element itself; a
        // self-closing element has no end tag to look for.
        if (reader.isEmptyElement()) {
            return;
        }

        boolean needRead = false;

        // after a skip the reader already stands on the next node, so no extra read is done
        while ((needRead && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.sameOrEqual(reader.getLocalName(), startName))) {
            needRead = false;
            // Node type 1 is an element start in the XmlNodeType numbering, and 15 in the loop
            // condition is an end element. Every nested element is skipped whole, so only the end
            // tag whose local name equals startName stops the loop.
            if (reader.getNodeType() == 1) {
                reader.skip();
                needRead = true;
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            boolean handled = true;
            switch (attributeIds.indexOf(reader.getName())) {
            case 0:
                name = reader.getValue();
                break;
            case 1:
                value = reader.getValue();
                break;
            default:
                handled = false;
                break;
            }

            if (handled)
                continue;

            // retry with the resolved qualified name
            switch (attributeIds.indexOf(resolveName(reader))) {
            case 0:
                name = reader.getValue();
                break;
            case 1:
                value = reader.getValue();
                break;
            }
        }

        reader.moveToElement();
    }

    public AnimParamElement(XmlReader reader) {
        readFrom(reader);
    }

    public AnimParamElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String tagName, RelationshipUriResolver resolver, String namespace) {
        resolver.addRelationship(tagName, namespace, null);
        resolver.setAttributeValue("anim:name", name);
        resolver.setAttributeValue("anim:value", value);
        resolver.writeEndElement();
    }

    public static abstract class ParamNameBase extends com.aspose.slides.ms.System.ConversionBase {
    }

    public static abstract class ParamValueBase extends com.aspose.slides.ms.System.ConversionBase {
    }
}
