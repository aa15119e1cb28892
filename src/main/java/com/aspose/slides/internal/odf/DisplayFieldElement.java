/*
 * Reads and writes a text field that has a display mode, a fixed flag and text content. The
 * text:display and text:fixed attributes become an int code and a three-state byte. Child elements
 * are skipped whole, and text or whitespace nodes are joined into one string. writeXml writes each
 * attribute back only when it has left its setDefaults sentinel (0 for display, -1 for fixed),
 * then writes the text if any was read.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DisplayFieldElement extends ElementBase {
    /**
     * Code from DisplayConverter; 0 means absent and suppresses text:display on output.
     */
    private int display;
    /**
     * -1 means absent; 1 is written as "true", any other value as "false".
     */
    private byte fixedFlag;
    private String text;

    private static final NameIndex attributeLookup;

    static {
        attributeLookup = new NameIndex(
            "text:display",// 0
            "text:fixed" // 1
        );
    }

    @Override
    protected void readContent(XmlReader reader) {
        // Taken while the reader is still on the start tag, for matching the closing tag in the
        // loop.
        String name = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // Node types: 1 element, 3 text, 13 whitespace, 14 significant whitespace, 15 end element.
        // After a skip the reader already stands on the next node, so no read is done.
        boolean fetchContent = false;
        while ((fetchContent && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15
                        || !StringUtil.areEqual(reader.getLocalName(), name))) {
            fetchContent = false;
            if (reader.getNodeType() == 1) {
                NameIndex lookup = attributeLookup;

                String localName = reader.getLocalName();

                int index = lookup.indexOf(localName);
                // With no case labels, every child element is skipped along with its subtree.
                switch (index) {
                default: {
                    reader.skip();
                    fetchContent = true;
                    break;
                }
                }
            } else if (reader.getNodeType() == 3 || reader.getNodeType() == 13
                    || reader.getNodeType() == 14) {
                // Text and whitespace pieces are appended in the order read, across any skipped
                // children.
                this.text = StringUtil.append(this.text, reader.getValue());
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are not field data.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            NameIndex lookup = attributeLookup;

            String attributeName = reader.getName();

            switch (lookup.indexOf(attributeName)) {
            case 0: {
                readDisplay(reader);
                break;
            }
            case 1: {
                readFixed(reader);
                break;
            }
            default: {
                // The qualified name did not match, so the resolveName form gets one more lookup.
                readResolvedAttribute(reader);
                break;
            }
            }
        }

        // Returns the reader to the element so the empty-element test and the content loop work
        // from the element node.
        reader.moveToElement();
    }

    private void readDisplay(XmlReader reader) {
        this.display = DisplayConverter.parse(reader.getValue());
    }

    private void readFixed(XmlReader reader) {
        // Stores what parseBoolean returns as is; writeXml only tells 1 apart from other values.
        this.fixedFlag = parseBoolean(reader.getValue());
    }

    private void readResolvedAttribute(XmlReader reader) {
        NameIndex lookup = attributeLookup;

        String resolvedName = resolveName(reader);

        int index = lookup.indexOf(resolvedName);
        switch (index) {
        case 0: {
            readDisplay(reader);
            break;
        }
        case 1: {
            readFixed(reader);
            break;
        }
        default: {
            break;
        }
        }
    }

    public DisplayFieldElement(XmlReader reader) {
        readFrom(reader);
    }

    public DisplayFieldElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        this.display = 0;
        // -1 makes an element read without text:fixed write none back.
        this.fixedFlag = (byte) -1;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String nsPrefix, RelationshipUriResolver resolver, String elementName) {
        resolver.addRelationship(nsPrefix, elementName, null);
        if (this.display != 0) {
            resolver.setAttributeValue("text:display", DisplayConverter.format(this.display));
        }

        if (this.fixedFlag != -1) {
            // A stored 1 becomes "true"; 0 or any other value except -1 becomes "false".
            resolver.setAttributeValue("text:fixed", this.fixedFlag == 1 ? "true" : "false");
        }

        if (this.text != null) {
            resolver.writeText(this.text);
        }

        resolver.endElement();
    }
}
