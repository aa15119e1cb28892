/*
 * Reads and writes one data pilot field element with four attributes: a field name, a member type,
 * a member name and a type. When built from a reader, readContent first takes the attributes
 * through readAttributes, then skips every child element until it reaches a type 15 node with this
 * element's name. writeXml emits the same four attributes through the resolver. The two integer
 * fields hold codes that go through OdfMemberTypeConverter and OdfFieldTypeConverter on the way in
 * and out.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class OdfDataPilotFieldElement extends ElementBase {
    public abstract static class AppendDelegate extends ConversionBase {
    }

    public abstract static class AddDelegate extends ConversionBase {
    }

    private String fieldName;
    /**
     * Code from OdfMemberTypeConverter.parse; setDefaults sets it to 0.
     */
    private int memberType;
    private String memberName;
    private int type;

    /**
     * Index order matters: readAttributes maps 0 to fieldName, 1 to memberType, 2 to memberName
     * and 3 to type.
     */
    private static final NameIndex attributeNames = new NameIndex("table:field-name", "table:member-type", "table:member-name", "table:type");

    @Override
    protected void readContent(XmlReader reader) {
        // Captured before readAttributes moves the reader, so the loop stops at the type 15 node
        // carrying this element's own name rather than at one with another name.
        final String elementName = reader.name();
        readAttributes(reader);
        // An empty element has no children, so reading ends after its attributes.
        if (reader.isEmptyElement()) {
            return;
        }

        boolean needRead = false;
        // needRead is set after reader.skip(). The next pass then inspects the node skip left the
        // reader on instead of calling readNext, which would pass over that node. If the reader is
        // at end, readNext is tried instead, and the loop ends when it returns false.
        while ((needRead && !reader.isAtEnd()) || reader.readNext()) {
            needRead = false;
            if (reader.getNodeType() == 15) {
                if (StringHelper.isSameName(reader.name(), elementName)) {
                    return;
                }
            }
            if (reader.getNodeType() == 1) {
                // The switch has only a default branch, so every type 1 node is skipped whatever
                // its name.
                switch (attributeNames.indexOf(reader.name())) {
                    default:
                        reader.skip();
                        needRead = true;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributeName())) {
                continue;
            }
            // The local name is tried first. Only when it maps to none of the four indexes is the
            // name from resolveName tried, with the same assignments.
            switch (attributeNames.indexOf(reader.getAttributeLocalName())) {
                case 0:
                    fieldName = reader.getAttributeValue();
                    break;
                case 1:
                    memberType = OdfMemberTypeConverter.parse(reader.getAttributeValue());
                    break;
                case 2:
                    memberName = reader.getAttributeValue();
                    break;
                case 3:
                    type = OdfFieldTypeConverter.parse(reader.getAttributeValue());
                    break;
                default:
                    switch (attributeNames.indexOf(resolveName(reader))) {
                        case 0:
                            fieldName = reader.getAttributeValue();
                            break;
                        case 1:
                            memberType = OdfMemberTypeConverter.parse(reader.getAttributeValue());
                            break;
                        case 2:
                            memberName = reader.getAttributeValue();
                            break;
                        case 3:
                            type = OdfFieldTypeConverter.parse(reader.getAttributeValue());
                            break;
                    }
            }
        }
        // Returns the reader from the last attribute to the element, so readContent can test
        // isEmptyElement and read on from there.
        reader.moveToElement();
    }

    public OdfDataPilotFieldElement(XmlReader reader) {
        this.readFrom(reader);
    }

    public OdfDataPilotFieldElement() {
        this.initialize();
    }

    @Override
    protected void setDefaults() {
        this.memberType = 0;
        this.type = 0;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String nsPrefix, RelationshipUriResolver uriResolver, String name) {
        // Opens the element, and each setAttributeValue call before endElement belongs to it.
        // field-name is written even when null, but member-name is left out when null.
        uriResolver.addRelationship(nsPrefix, name, null);
        uriResolver.setAttributeValue("table:field-name", fieldName);
        uriResolver.setAttributeValue("table:member-type", OdfMemberTypeConverter.format(memberType));
        if (memberName != null) {
            uriResolver.setAttributeValue("table:member-name", memberName);
        }
        uriResolver.setAttributeValue("table:type", OdfFieldTypeConverter.format(type));
        uriResolver.endElement();
    }
}
