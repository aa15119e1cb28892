/*
 * Reads and writes a filter element that carries two attributes, an operator code and a comparison
 * value. readContent takes both attributes through readAttributes, then walks the children and
 * skips each one until the matching end tag. writeXml writes the operator only when it differs
 * from defaultOperator, and the value only when it is set.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CustomFilter extends com.aspose.slides.internal.odf.ElementBase {
    private int operator;
    private String value;

    public abstract static class FilterKind extends com.aspose.slides.ms.System.ConversionBase {
    }

    public abstract static class FilterMode extends com.aspose.slides.ms.System.ConversionBase {
    }

    /**
     * Code for "equal"; setDefaults assigns it, and writeXml leaves the operator attribute out
     * whenever the field still holds it.
     */
    public static final int defaultOperator = FilterOperatorConverter.parse("equal");

    /**
     * Attribute names are looked up by position: index 0 is operator and 1 is val; any other name
     * matches no case in either switch and is ignored.
     */
    private static final NameIndex key = new NameIndex("operator", "val");

    @Override
    protected void readContent(XmlReader reader) {
        String elementName = reader.getLocalName();
        readAttributes(reader);
        boolean isEmpty = reader.isEmptyElement();

        if (isEmpty) {
            return;
        }

        boolean skipped = false;

        // After a skip the reader already stands on the next node
        for (; ((skipped) && (!reader.isEof())) || (reader.read()); ) {
            skipped = false;

            // Closing tag - break
            if ((reader.getNodeType() == 15) && (StringUtil.sameOrEqual(reader.getLocalName(), elementName))) {
                break;
            }

            // Node type 1 is a start tag; no child name has a case here, so every child subtree is
            // skipped.
            if (reader.getNodeType() == 1) {
                int index = key.indexOf(reader.getLocalName());
                switch (index) {
                    default:
                        reader.skip();
                        // skip leaves the reader on the node after the subtree, so the loop test
                        // must not call read again or that node would be lost.
                        skipped = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        for (; reader.moveToNextAttribute(); ) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            boolean handled = false;
            int index = key.indexOf(reader.getName());
            switch (index) {
                case 0: //operator
                    handled = true;
                    operator = FilterOperatorConverter.parse(reader.getValue());
                    break;
                case 1: //val
                    handled = true;
                    value = reader.getValue();
                    break;
            }
            // The first lookup uses the name as written, prefix included; only on a miss is the
            // name from resolveName tried, so a matching attribute is never assigned twice.
            if (!handled) {
                int resolvedIndex = key.indexOf(resolveName(reader));
                switch (resolvedIndex) {
                    case 0: //operator
                        operator = FilterOperatorConverter.parse(reader.getValue());
                        break;
                    case 1: //val
                        value = reader.getValue();
                        break;
                }
            }
        }
        // Returns from the last attribute to the element so that isEmptyElement in readContent
        // tests the element itself.
        reader.moveToElement();
    }

    public CustomFilter(XmlReader reader) {
        super();
        readFrom(reader);
    }

    public CustomFilter() {
        super();
        initialize();
    }

    @Override
    protected void setDefaults() {
        operator = defaultOperator;
    }

    @Override
    protected void initDelegates() {

    }

    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String ns, RelationshipUriResolver writer, String tagName) {
        writer.addRelationship(ns, tagName, null);
        if (operator != defaultOperator) {
            writer.setAttributeValue("operator", FilterOperatorConverter.toXmlString(operator));
        }
        if (value != null) {
            writer.setAttributeValue("val", value);
        }
        writer.writeEndElement();
    }
}
