/*
 * Holds one text direction code that is read from and written to a dir attribute. readContent
 * fills the code through readAttributes and skips any child elements until the matching end tag.
 * TextDirectionCodes converts between attribute text and the int in both directions. The default
 * is the code parsed from "center", and writeXml omits dir while the code equals that default.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TextDirectionElement extends BaseElement {
    @Override
    protected void readContent(XmlReader reader) {
        // Saved before the attributes are read, because the loop below ends only on the end tag
        // with this local name.
        String name = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;
        boolean unknown = false;
        // after skip() the reader already stands on the next node, so it is not read again
        while (((unknown) && !(reader.isEof())) || (reader.read())) {
            unknown = false;
            // node type 15 is an end element, 1 a start element
            if (reader.getNodeType() == 15) {
                if (StringUtil.areEqual(reader.getLocalName(), name))
                    break;
            } else if (reader.getNodeType() == 1) {
                String elementName = reader.getLocalName();
                switch (dirNames.indexOf(elementName)) {
                    default:
                        unknown = true;
                        reader.skip();
                        continue;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        String attributeName;
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are passed over so they are never matched as dir.
            if (("xmlns".equals(reader.getPrefix())))
                continue;
            boolean _wasProcessed = true;
            attributeName = reader.getName();
            switch (dirNames.indexOf(attributeName)) {
                case 0:
                    direction = TextDirectionCodes.parse(reader.getValue());
                    break;
                default:
                    _wasProcessed = false;
                    break;
            }
            // The name from resolveName is consulted only after the raw qualified name failed to
            // match; if both miss, the attribute is dropped.
            if (!(_wasProcessed)) {
                attributeName = this.resolveName(reader);
                switch (dirNames.indexOf(attributeName)) {
                    case 0:
                        direction = TextDirectionCodes.parse(reader.getValue());
                        break;
                }
            }
        }
        // Returns the reader to the element so readContent's isEmptyElement check applies to the
        // element itself.
        reader.moveToElement();
    }

    /**
     * Computed with the same parser readAttributes uses, so a dir value of "center" read from XML
     * compares equal to this default.
     */
    public static final int centerValue = TextDirectionCodes.parse("center");

    public TextDirectionElement(XmlReader reader) {
        readFrom(reader);
    }
    public TextDirectionElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // Must match the constant tested in writeXml; with the direction left at this value the
        // element is written without attributes.
        this.direction = centerValue;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String nsPrefix, RelationshipUriResolver uriResolver, String name) {
        uriResolver.addRelationship(nsPrefix, name, null);
        // For example, a direction parsed from "center" is not written, while any other code is
        // formatted back to text and written as dir.
        if (this.direction != centerValue)
            uriResolver.setAttributeValue("dir", TextDirectionCodes.format(this.direction));
        uriResolver.closeElement();
    }

    /**
     * Index 0 is the only entry; the child lookup in readContent can only reach its default
     * branch, so all children are skipped.
     */
    private static final NameIndex dirNames = new NameIndex(
        "dir"
    );

    private int direction;

    public final int getDirection() {
        return this.direction;
    }
    public final void setDirection(int value) {
        this.direction = value;
    }
}
