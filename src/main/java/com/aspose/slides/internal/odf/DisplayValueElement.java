/*
 * Holds the two optional string attributes, displayText and value, of a display/value element and
 * writes them back. The reader constructor hands the reader to the base readFrom. readContent
 * first collects the attributes through readAttributes and then skips every child element, because
 * its switch has only a default branch. writeXml emits only the attributes that were actually
 * found, so an attribute absent on input stays absent on output.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DisplayValueElement extends BaseElement {
    /**
     * Both fields stay null unless the matching attribute is read, and null means writeXml leaves
     * that attribute out.
     */
    private String displayText;
    private String value;

    /**
     * Index 0 stores into displayText and index 1 into value; both switches in readAttributes
     * depend on this order.
     */
    private static final NameIndex attributeNames = new NameIndex("w_DisplayText", "w_Value");

    @Override
    protected void readContent(XmlReader reader) {
        String localName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // Set after skip(), which already leaves the reader on the node following the skipped
        // element. The next pass then only checks for end of input instead of calling read(), so
        // that following node is not passed over.
        boolean needReadNextNode = false;
        // node type 15 is the end of an element, 1 the start of one
        while ((needReadNextNode && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), localName))) {
            needReadNextNode = false;
            if (reader.getNodeType() == 1) {
                // No child names have cases here, so each child element start falls to default and
                // is skipped together with its subtree.
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    default: {
                        reader.skip();
                        needReadNextNode = true;
                        break;
                    }
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are not data attributes and are passed over.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            // Matching is tried twice, first on the qualified name as the reader reports it and
            // then, on a miss, on the name returned by resolveName. An attribute matching neither
            // lookup is ignored.
            boolean standardAttibuteRead = true;
            switch (attributeNames.indexOf(reader.getName())) {
                case 0: {
                    displayText = reader.getValue();
                    break;
                }
                case 1: {
                    value = reader.getValue();
                    break;
                }
                default: {
                    standardAttibuteRead = false;
                    break;
                }
            }
            if (!standardAttibuteRead) {
                String fullName = resolveName(reader);
                switch (attributeNames.indexOf(fullName)) {
                    case 0: {
                        displayText = reader.getValue();
                        break;
                    }
                    case 1: {
                        value = reader.getValue();
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        }
        // Moves the reader off the attribute list and back onto the element node, so that
        // readContent's isEmptyElement and read calls act on the element itself.
        reader.moveToElement();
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
    public void writeXml(String namespace, RelationshipUriResolver resolver, String localName) {
        // Each writeXml opens with addRelationship and closes with writeEndElement, and attributes
        // must be set between the two calls.
        resolver.addRelationship(namespace, localName, null);
        if (displayText != null) {
            resolver.setAttributeValue("w:displayText", displayText);
        }

        if (value != null) {
            resolver.setAttributeValue("w:value", value);
        }

        resolver.writeEndElement();
    }

    public DisplayValueElement(XmlReader reader) {
        readFrom(reader);
    }

    public DisplayValueElement() {
        initialize();
    }

    public static abstract class Handler extends ConversionBase {
    }

    public static abstract class Key extends ConversionBase {
    }
}
