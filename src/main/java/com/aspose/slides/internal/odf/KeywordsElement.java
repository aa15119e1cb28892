/*
 * Reads and writes an XML element that carries an optional text:fixed flag and text content. A
 * reader passed to the constructor goes through readFrom into readContent, which reads the
 * attributes first and then takes child nodes until this element's matching end. Character data is
 * appended to text and every child element is skipped. writeXml emits the flag only when it was
 * set, then the text, then closes the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class KeywordsElement extends ElementBase {
    /**
     * Tri-state value. -1, set in setDefaults, means absent and stops the attribute from being
     * written. Otherwise it holds parseBoolean's result, and writeXml prints "true" only for 1.
     */
    private byte fixed;
    /**
     * Stays null until a text-bearing node is read. concat2 joins successive pieces, so text split
     * across several nodes ends up as one string.
     */
    private String text;

    /**
     * The only entry, index 0, is text:fixed. readContent also looks child local names up here,
     * but its switch has no case for them, so every child falls to default.
     */
    private static final NameIndex attributes = new NameIndex("text:fixed");

    @Override
    protected void readContent(XmlReader reader) {
        boolean exit = false;
        String elementName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        // Read child nodes until the end element of this element.
        while ((exit && !reader.isEOF() || reader.read())
                && (reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getLocalName(), elementName))) {
            exit = false;

            switch (reader.getNodeType()) {
                case 1:
                    switch (attributes.indexOf(reader.getLocalName())) {
                        default:
                            reader.skip();
                            // After skip the reader already sits on the node that follows the
                            // skipped child. exit makes the loop condition test isEOF instead of
                            // calling read again, which would step over that node.
                            exit = true;
                        break;
                    }
                    break;
                case 3:
                case 13:
                case 14:
                    // Each of these three node types adds its value to text in document order.
                    text = StringUtil.concat2(text, reader.getValue());
                    break;
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            boolean knownAttribute = true;

            // The attribute's qualified name is tried first. resolveName is consulted only when
            // that lookup misses.
            switch (attributes.indexOf(reader.getName())) {
                case 0:
                    fixed = parseBoolean(reader.getValue());
                break;
                default:
                    knownAttribute = false;
                break;
            }

            if (!knownAttribute) {
                switch (attributes.indexOf(resolveName(reader))) {
                    case 0:
                        fixed = parseBoolean(reader.getValue());
                    break;
                }
            }
        }
        // Moves the reader from the last attribute back to the element, so readContent's
        // isEmptyElement check and the reads that follow start from the element.
        reader.moveToElement();
    }

    public KeywordsElement(XmlReader reader) {
        readFrom(reader);
    }

    public KeywordsElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        this.fixed = -1;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String elementNamespace) {
        // The addRelationship call and the closing writeEndElement bracket everything written for
        // this element.
        uriResolver.addRelationship(prefix, elementNamespace, null);
        if (fixed != -1) {
            uriResolver.setAttributeValue("text:fixed", fixed == 1 ? "true" : "false");
        }
        if (text != null) {
            uriResolver.writeText(text);
        }
        uriResolver.writeEndElement();
    }
}
