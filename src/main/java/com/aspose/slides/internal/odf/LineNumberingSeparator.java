/*
 * Reads and writes the separator child of the line-numbering configuration: an optional unsigned
 * text:increment attribute plus text content. Reading takes the attribute, then gathers character
 * data until the element's end and skips any child element. Writing emits the increment only when
 * it is not the unset marker, then the text, then closes the element. The nested abstract delegate
 * types are the ones LineNumberingConfigurationElement subclasses for its separator.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

/// This is the part of the ODT linenumbering_separator_element
public class LineNumberingSeparator extends ElementBase {
    /**
     * An unsigned 32-bit value kept in a long. 0xffffffffL, from setDefaults, means the attribute
     * was absent.
     */
    private long increment;
    /**
     * Null until character data is read. Pieces from successive nodes are joined in document
     * order.
     */
    private String text;

    /**
     * Only text:increment, at index 0. Child local names are also looked up here, but no case
     * handles them, so each child element is skipped.
     */
    private static final NameIndex attributes = new NameIndex("text:increment");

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
                            // skip leaves the reader on the next node. exit keeps the loop
                            // condition from calling read and passing over it.
                            exit = true;
                        break;
                    }
                    break;
                case 3:
                case 13:
                case 14:
                    // Each of these node types adds its value, so text split across several nodes
                    // is rebuilt as one string.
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

            switch (attributes.indexOf(reader.getName())) {
                case 0:
                    // The value is masked to unsigned 32 bits. For example, "10" stores 10L, while
                    // "4294967295" stores the unset marker and is then not written.
                    increment = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                break;
                default:
                    knownAttribute = false;
                break;
            }

            if (!knownAttribute) {
                // Reached only when the qualified name did not match. The lookup is retried with
                // resolveName's form of the name.
                switch (attributes.indexOf(resolveName(reader))) {
                    case 0:
                        increment = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    break;
                }
            }
        }
        // Moves the reader back to the element, so the caller's isEmptyElement check and the child
        // reads start from it.
        reader.moveToElement();
    }

    public LineNumberingSeparator(XmlReader reader) {
        readFrom(reader);
    }

    public LineNumberingSeparator() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        this.increment = 0xffffffffL;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String elementNamespace) {
        uriResolver.addRelationship(prefix, elementNamespace, null);

        // Any value other than the unset marker is written. For example, increment 3 produces the
        // text "3".
        if ((increment & 0xffffffffL) != 0xffffffffL ) {
            uriResolver.setAttributeValue("text:increment", XmlNumberConverter.uint32ToString(this.increment));
        }

        if (text != null) {
            uriResolver.writeText(text);
        }

        uriResolver.writeEndElement();
    }

    /**
     * Abstract delegate base with no members of its own. The configuration element's subclasses
     * override only getDelegateId.
     */
    public abstract static class SetDelegate extends ConversionBase
    {
    }

    public abstract static class AddDelegate extends ConversionBase
    {
    }
}
