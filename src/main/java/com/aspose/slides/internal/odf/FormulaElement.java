/*
 * Reads and writes one XML element that carries a formula, a display mode, a data style name and
 * text content. The reader constructor hands off to readFrom, and readContent first takes the
 * attributes through parseAttributes, then walks the child nodes, skipping each nested element and
 * appending text and whitespace nodes to textValue. writeXml emits each attribute only while it
 * differs from its unset state, then the gathered text, and closes the element. The no-argument
 * constructor goes through initialize instead, so the fields keep their setDefaults values.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class FormulaElement extends BaseElement {
    private String formula;
    private int display;
    private String dataStyleName;

    /**
     * Joins the value of every text-like node found inside the element. It is assigned only in the
     * read loop, so it stays null when there is no such node, and writeXml then writes no text.
     */
    private String textValue;

    @Override
    protected void readContent(XmlReader reader) {
        // Saved before the attributes are read so the loop can stop at the end node that has this
        // same local name.
        String rootName = reader.getLocalName();
        parseAttributes(reader);

        // A self-closing element has no end node, so reading on would run into the content of the
        // parent element.
        if (reader.isEmptyElement())
            return;

        boolean shouldSkipNextRead = false;

        // After a skip the reader already stands on the next node
        while ((shouldSkipNextRead && !reader.isEof()) || reader.read()) {
            // A type-15 node ends the loop only if its local name matches the root. Any other
            // type-15 node falls through and is not stored.
            if (reader.getNodeType() == 15) {
                if (StringUtil.areEqual(reader.getLocalName(), rootName))
                    break;
            }

            // Cleared on each pass, so a read is skipped only for the one node that follows a
            // skip.
            shouldSkipNextRead = false;

            if (reader.getNodeType() == 1) {
                int index = attributes.indexOf(reader.getLocalName());
                switch (index) {
                    // This element has no known child elements, so skip passes over each one
                    // together with its subtree.
                    default:
                        reader.skip();
                        shouldSkipNextRead = true;
                        break;
                }
            } else if ((reader.getNodeType() == 3) || (reader.getNodeType() == 13) || (reader.getNodeType() == 14))
                this.textValue = StringUtil.concat(textValue, reader.getValue());
        }
    }

    /**
     * Maps each qualified name to an index. Positions 0 to 2 match the case labels in both
     * switches of parseAttributes.
     */
    private static final NameIndex attributes = new NameIndex("text:formula", "text:display", "style:data-style-name");

    private void parseAttributes(XmlReader reader) {
        // Ignores xmlns declarations. Every other attribute is matched first by its name as
        // written and, if that fails, by the name that resolveName returns.
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            String prefixedAttrName  = reader.getName();

            boolean shouldSkipNextRead = true;

            switch (attributes.indexOf(prefixedAttrName)) {
                case 0:
                     formula = reader.getValue();
                    break;
                case 1:
                     // Converted to an int by TextDisplayConverter. The value 0 is what
                     // setDefaults assigns, and writeXml treats it as absent.
                     display = TextDisplayConverter.fromString(reader.getValue());
                    break;
                case 2:
                     dataStyleName = reader.getValue();
                    break;
                // Default case will be handled in the next switch after reading atribute by specified namespace

                default:
                    shouldSkipNextRead = false;
                    break;
            }

            // A match in the first switch is final, so resolveName and the second lookup run only
            // for names that were not matched.
            if (shouldSkipNextRead)
                continue;

            String uri = resolveName(reader);

            switch (attributes.indexOf(uri)) {
                case 0:
                    formula = reader.getValue();
                    break;
                case 1:
                    display = TextDisplayConverter.fromString(reader.getValue());
                    break;
                case 2:
                    dataStyleName = reader.getValue();
                    break;
                default:
                    break;
            }
        }

        // Moves the reader from the last attribute back to the element, which is where
        // isEmptyElement and the read loop in readContent expect it to be.
        reader.moveToElement();
    }

    public FormulaElement(XmlReader reader) {
        this.readFrom(reader);
    }

    public FormulaElement() {
        this.initialize();
    }

    @Override
    protected void setDefaults() {
        // A display of 0 means no attribute: writeXml omits text:display for it, so a parsed value
        // that converts to 0 is not written back either.
        display = 0;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String localName) {
        // Opens the element. The writeEndElement call at the end closes it; attributes are set in
        // between, before the text.
        resolver.addRelationship(prefix, localName, null);
        if (this.formula != null)
            resolver.setAttributeValue("text:formula", this.formula);
        if (this.display != 0)
            resolver.setAttributeValue("text:display",
                        TextDisplayConverter.toXmlString(this.display));
        if (this.dataStyleName != null)
            resolver.setAttributeValue("style:data-style-name", this.dataStyleName);
        if (this.textValue != null)
            resolver.writeString(this.textValue);
        resolver.writeEndElement();
    }
}
