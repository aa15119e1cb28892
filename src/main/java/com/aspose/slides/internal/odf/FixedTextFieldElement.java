/*
 * Handles an element with an optional text:fixed flag and character content. Attribute parsing
 * goes through a direct lookup and then a resolveName lookup; the content loop skips any child
 * element and joins text and whitespace nodes in order. On output, text:fixed is written only when
 * the flag differs from -1, followed by the joined text when there is any.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class FixedTextFieldElement extends ElementBase {
    /**
     * Three-state flag: -1 absent, 1 "true", any other value "false".
     */
    private byte fixedFlag;
    /**
     * null until a text or whitespace node is read; writeXml checks for null before writing.
     */
    private String text;

    private static final NameIndex attributeLookup;

    static {
        attributeLookup = new NameIndex(
            "text:fixed" // 0
        );
    }

    @Override
    protected void readContent(XmlReader reader) {
        // Start-tag local name, used to find the matching end tag.
        String name = reader.getLocalName();
        readAttributes(reader);
        // A self-closing element has only attributes, so reading stops here.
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
                // Every child element falls to default and is skipped, subtree included.
                switch (index) {
                default: {
                    reader.skip();
                    fetchContent = true;
                    break;
                }
                }
            } else if (reader.getNodeType() == 3 || reader.getNodeType() == 13
                    || reader.getNodeType() == 14) {
                // Joins the content pieces in the order they occur.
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
                readFixed(reader);
                break;
            }
            default: {
                // Gives a name not found as written another chance under its resolveName form.
                readResolvedAttribute(reader);
                break;
            }
            }
        }

        // Returns the reader from the attributes to the element node.
        reader.moveToElement();
    }

    private void readFixed(XmlReader reader) {
        this.fixedFlag = parseBoolean(reader.getValue());
    }

    private void readResolvedAttribute(XmlReader reader) {
        NameIndex lookup = attributeLookup;

        String resolvedName = resolveName(reader);

        int index = lookup.indexOf(resolvedName);
        switch (index) {
        case 0: {
            readFixed(reader);
            break;
        }
        default: {
            break;
        }
        }
    }

    public FixedTextFieldElement(XmlReader reader) {
        readFrom(reader);
    }

    public FixedTextFieldElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // -1 keeps text:fixed out of the output unless it was read.
        this.fixedFlag = (byte) -1;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String nsprefix, RelationshipUriResolver resolver, String elementName) {
        resolver.addRelationship(nsprefix, elementName, null);
        if (this.fixedFlag != -1) {
            // Only a stored 1 gives "true"; 0 or any other value except -1 gives "false".
            resolver.setAttributeValue("text:fixed", this.fixedFlag == 1 ? "true" : "false");
        }

        if (this.text != null) {
            resolver.writeText(this.text);
        }

        // Closes the element started by addRelationship.
        resolver.endElement();
    }
}
