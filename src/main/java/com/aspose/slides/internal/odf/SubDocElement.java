/*
 * Reads and writes an element whose only data is an r:id attribute holding a relationship
 * identifier string. Child elements are skipped on input and none are written. parseAttributes
 * captures the value as text. writeXml writes it, first declaring the relationships namespace
 * under the r prefix when resolveUri finds no mapping for it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SubDocElement extends ElementBase {
    /**
     * Kept as the raw attribute text and null until read; writeXml checks it through DebugLog
     * before writing.
     */
    private String relationshipId;

    public static abstract class SetIdDelegate extends ConversionBase {
    }

    public static abstract class AddIdDelegate extends ConversionBase {
    }

    private static final NameIndex relIdName = new NameIndex("r:id");

    @Override
    protected void readContent(XmlReader reader) {
        boolean __needAdvance = false;
        String __nodeName = reader.getName();

        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        while (__needAdvance && !reader.isAtEnd() || reader.readNext()) {
            __needAdvance = false;
            // stop at the closing tag of this element
            if (!(reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getName(), __nodeName))) {
                break;
            }
            if (reader.getNodeType() != 1) {
                continue;
            }

            // The index has no case here, so every child element is skipped and the flag keeps the
            // loop on the node that follows it.
            switch (relIdName.indexOf(reader.getName())) {
                default: {
                    reader.skipElement();
                    __needAdvance = true;
                }
                break;
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributeName())) {
                continue;
            }
            boolean isParsed = true;
            // Matches on the local name first, then on the resolved name below, and stores the raw
            // string in either case.
            switch (relIdName.indexOf(reader.getAttributeLocalName())) {
                case 0: {
                    relationshipId = reader.getAttributeValue();
                    break;
                }
                default: {
                    isParsed = false;
                }
                break;
            }
            if (isParsed) {
                continue;
            }

            // fall back to the resolved attribute name
            switch (relIdName.indexOf(resolveName(reader))) {
                case 0: {
                    relationshipId = reader.getAttributeValue();
                    break;
                }
                default:
                    break;
            }
        }

        // Returns to the element so that isEmptyElement in readContent applies to it.
        reader.moveToElement();
    }

    public SubDocElement(XmlReader reader) {
        readFrom(reader);
    }

    public SubDocElement() {
        initialize();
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
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        resolver.addRelationship(prefix, name, null);
        DebugLog.assertConditionWithMessage(relationshipId != null,
                "Required property \"R_Id\" is uninitialized.");
        // The namespace mapping is added before r:id is set, so the r prefix in the attribute name
        // has a declaration in scope.
        if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null) {
            resolver.addMappedRelationship("xmlns", "r", null,
                    "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        }

        // Written exactly as read, with no check beyond the DebugLog assertion above.
        resolver.setAttributeValue("r:id", relationshipId);
        resolver.endElement();
    }
}
