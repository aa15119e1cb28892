/*
 * Holds a single relationship id, read from and written to the r:id attribute of an XML element.
 * readContent takes the attribute, then skips every child element up to the element's end node.
 * writeXml opens the element, makes sure the relationships namespace is bound to the r prefix,
 * writes r:id and closes the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class RelationshipReference extends ElementBase {
    /**
     * Stays null until the r:id attribute is read or setRelationId is called, since setDefaults
     * assigns nothing.
     */
    private String relationId;

    private static final NameIndex attrNames;

    static {
        // The single name sits at index 0 and is compared with the attribute's full prefixed name.
        attrNames = new NameIndex("r:id");
    }

    @Override
    protected void readContent(XmlReader reader) {
        final String parentNode = reader.getLocalName();
        readAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        boolean needRead = false;
        // after skip() the reader already stands on the next node, so read() is not called
        while ((needRead && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getLocalName(), parentNode))) {
            needRead = false;

            // Every child element is skipped, as no child names are recognised.
            if (reader.getNodeType() == 1) {
                switch (attrNames.indexOf(reader.getLocalName())) {
                    default:
                        reader.skip();
                        needRead = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            boolean match = true;
            // A direct match needs the exact prefixed name r:id; an attribute written with another
            // prefix only matches if resolveName yields r:id.
            switch (attrNames.indexOf(reader.getName())) {
                case 0:
                    this.relationId = reader.getValue();
                    break;
                default:
                    match = false;
                    break;
            }

            if (!match) {
                String qName = this.resolveName(reader);
                switch (attrNames.indexOf(qName)) {
                    case 0:
                        this.relationId = reader.getValue();
                        break;
                }
            }
        }

        reader.moveToElement();
    }

    public abstract static class Handler extends ConversionBase {
    }

    public RelationshipReference(XmlReader reader) {
        readFrom(reader);
    }

    public abstract static class Creator extends ConversionBase {
        public abstract RelationshipReference create();
    }

    @Override
    protected void setDefaults() {
    }

    public RelationshipReference() {
        initialize();
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String uri) {
        resolver.addRelationship(prefix, uri, null);

        // When the resolver has no prefix for the relationships namespace, it is declared as r
        // first, so the r:id attribute written next has a bound prefix.
        if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null) {
            resolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        }
        resolver.setAttributeValue("r:id", this.relationId);

        resolver.endElement();
    }

    public final String getRelationId() {
        return relationId;
    }

    public final void setRelationId(String value) {
        relationId = value;
    }

}
