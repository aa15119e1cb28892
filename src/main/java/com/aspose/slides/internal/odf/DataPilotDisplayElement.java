/*
 * Carries display settings for a data-pilot field: an enabled flag, a data field name, an unsigned
 * member count and a display-member mode. readContent reads these four attributes, then skips
 * every child element up to the closing tag. writeXml writes all four back on every call,
 * converting the mode through DisplayModeConverter and the count through formatUInt32.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.DelegateBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DataPilotDisplayElement extends ElementBase {
    private boolean enabled;
    private String dataField;
    /**
     * Held in a long so the full unsigned 32-bit range fits without turning negative.
     */
    private long memberCount;
    private int displayMemberMode;

    /**
     * Qualified attribute names; each index is the case number in readAttributes.
     */
    private static final NameIndex NAMES = new NameIndex(new String[]{"table:enabled", "table:data-field", "table:member-count", "table:display-member-mode"});

    @Override
    protected void readContent(XmlReader xmlReader) {
        // Used by the loop to stop at this element's own closing tag.
        String localName = xmlReader.getLocalName();
        readAttributes(xmlReader);
        if (xmlReader.isEmptyElement()) {
            return;
        }
        boolean skipped = false;
        // after skip() the reader already stands on the next node, so read() is not called then
        while ((skipped && !xmlReader.isEof() || xmlReader.read())
                && (xmlReader.getNodeType() != 15 || !StringUtil.areEqual(xmlReader.getLocalName(), localName))) {
            skipped = false;
            // No child name has a case, so child elements are skipped wholesale.
            if (xmlReader.getNodeType() == 1) {
                switch (NAMES.getIndex(xmlReader.getLocalName())) {
                    default:
                        xmlReader.skip();
                        skipped = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader xmlReader) {
        while (xmlReader.moveToNextAttribute()) {
            if (!"xmlns".equals(xmlReader.getPrefix())) {
                boolean handled = true;
                // Tried first as written, then through resolveName below; a repeated attribute
                // overwrites the earlier value.
                switch (NAMES.getIndex(xmlReader.getName())) {
                    case 0:
                        this.enabled = XmlNumberConverter.parseBoolean(xmlReader.getValue());
                        break;
                    case 1:
                        this.dataField = xmlReader.getValue();
                        break;
                    case 2:
                        // The mask keeps only the low 32 bits: a result that comes back as int -1
                        // becomes 4294967295, and a non-negative value is unchanged.
                        this.memberCount = XmlNumberConverter.parseUInt32(xmlReader.getValue()) & 4294967295L;
                        break;
                    case 3:
                        this.displayMemberMode = DisplayModeConverter.parse(xmlReader.getValue());
                        break;
                    default:
                        handled = false;
                        break;
                }
                // retry with the resolved name when the raw attribute name is not known
                if (!handled) {
                    // Second lookup with the resolved name; unmatched attributes are dropped.
                    switch (NAMES.getIndex(resolveName(xmlReader))) {
                        case 0:
                            this.enabled = XmlNumberConverter.parseBoolean(xmlReader.getValue());
                            break;
                        case 1:
                            this.dataField = xmlReader.getValue();
                            break;
                        case 2:
                            this.memberCount = XmlNumberConverter.parseUInt32(xmlReader.getValue()) & 4294967295L;
                            break;
                        case 3:
                            this.displayMemberMode = DisplayModeConverter.parse(xmlReader.getValue());
                            break;
                    }
                }
            }
        }
        // Returns the reader to the element so isEmptyElement in readContent checks the element,
        // not an attribute.
        xmlReader.moveToElement();
    }

    public DataPilotDisplayElement() {
        initialize();
    }

    public DataPilotDisplayElement(XmlReader xmlReader) {
        readFrom(xmlReader);
    }

    /**
     * Only the mode gets an explicit default; enabled stays false, the count 0 and dataField null
     * until attributes set them.
     */
    @Override
    protected void setDefaults() {
        displayMemberMode = 0;
    }

    @Override
    protected void initDelegates() {

    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver relationshipUriResolver, String localName) {
        relationshipUriResolver.addRelationship(prefix, localName, null);
        // No attribute is skipped here: a false flag writes "false", a zero count writes its
        // formatted value, and dataField goes out as whatever it holds.
        relationshipUriResolver.setAttributeValue("table:enabled", this.enabled ? "true" : "false");
        relationshipUriResolver.setAttributeValue("table:data-field", this.dataField);
        relationshipUriResolver.setAttributeValue("table:member-count", XmlNumberConverter.formatUInt32(this.memberCount));
        relationshipUriResolver.setAttributeValue("table:display-member-mode", DisplayModeConverter.format(this.displayMemberMode));
        relationshipUriResolver.writeEndElement();
    }

    public abstract static class SetDelegate extends DelegateBase {
    }

    public abstract static class AddDelegate extends DelegateBase {
    }
}
