/*
 * Holds one integer option code that is read from and written to an option attribute. Reading runs
 * readContent, which takes the attribute through readAttributes and skips every child element up
 * to the matching end tag. OptionCodes converts between the attribute text and the int in both
 * directions. writeXml always emits the attribute, including when the code still holds its default
 * of 0.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class OptionElement extends BaseElement {
    @Override
    protected void readContent(XmlReader reader) {
        // Captured before attribute reading, because the loop below ends only on an end tag with
        // this local name.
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
                switch (attrNames.indexOf(elementName)) {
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
            // Namespace declarations are skipped so that they are never treated as the option
            // attribute.
            if (("xmlns".equals(reader.getPrefix())))
                continue;
            boolean _wasProcessed = true;
            attributeName = reader.getName();
            switch (attrNames.indexOf(attributeName)) {
                case 0:
                    this.option = OptionCodes.parse(reader.getValue());
                    break;
                default:
                    _wasProcessed = false;
                    break;
            }
            // The name from resolveName is consulted only when the raw qualified name matched
            // nothing; if both lookups miss, the attribute is dropped.
            if (!(_wasProcessed)) {
                attributeName = this.resolveName(reader);
                switch (attrNames.indexOf(attributeName)) {
                    case 0:
                        this.option = OptionCodes.parse(reader.getValue());
                        break;
                }
            }
        }
        // Puts the reader back on the element so that isEmptyElement in readContent describes the
        // element, not the last attribute.
        reader.moveToElement();
    }

    /**
     * Populates option from the current element through readFrom.
     */
    public OptionElement(XmlReader reader) {
        readFrom(reader);
    }
    public OptionElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // An unread instance holds code 0, and writeXml still emits it, as whatever
        // OptionCodes.format returns for 0.
        this.option = 0;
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
        // Unlike elements that omit default values, this one always writes the option attribute.
        uriResolver.setAttributeValue("option", OptionCodes.format(this.option));
        uriResolver.closeElement();
    }

    private int option;

    public final int getOption() {
        return this.option;
    }
    public final void setOption(int value) {
        this.option = value;
    }

    /**
     * Index 0 is the only entry; in readContent no child name has a case, so all children go to
     * the skip branch.
     */
    private static final NameIndex attrNames = new NameIndex(
        "option"
    );
}
