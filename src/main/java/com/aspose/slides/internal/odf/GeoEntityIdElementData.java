/*
 * Reads and writes a geographic entity identifier held in two attributes: an entity type parsed by
 * GeographyType and an id string kept exactly as read. readContent calls readAttributes to fill
 * them, then skips every child element. writeXml writes both attributes back and closes the
 * element without children. setDefaults resets only the type to 0; the id stays null until an
 * entityId attribute is seen.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lang.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class GeoEntityIdElementData extends ElementBase {
    private int entityType;
    private String entityId;
    private static final NameIndex elementNames = new NameIndex(
            "entityType",
            "entityId"
    );

    @Override
    protected void readContent(XmlReader r) {
        String name = r.getLocalName();
        readAttributes(r);
        // A self-closing element has no end tag, so the loop would otherwise consume nodes beyond
        // it.
        if (r.isEmptyElement())
            return;
        boolean skipRead = false;
        // after a skip the reader already stands on the next node
        while (skipRead && !r.isEof() || r.read()) {
            skipRead = false;

            // node type 15: end element, 1: element
            if (r.getNodeType() == 15 && StringExtensions.areEqual(r.getLocalName(), name))
                break;
            if (r.getNodeType() != 1)
                continue;

            // No child name is recognised, so each child subtree is skipped whole.
            switch (elementNames.indexOf(r.getLocalName())){
                default:
                    r.skip();
                    skipRead = true;
            }
        }
    }

    private void readAttributes(XmlReader r) {
        while (r.moveToNextAttribute()) {
            String attrName = r.getPrefix();
            // Prefixed namespace declarations are not data attributes and are passed over.
            if ("xmlns".equals(attrName)) {
                continue;
            }

            boolean found = true;
            // The first lookup uses the qualified name, so an unprefixed entityId matches directly
            // and is stored without conversion; a prefixed attribute goes to the retry below.
            switch (elementNames.indexOf(r.getName())){
                case 0:
                    entityType = GeographyType.parse(r.getValue());
                    break;
                case 1:
                    entityId = r.getValue();
                    break;
                default:
                    found = false;
            }

            if (found)
                continue;

            // retry with the namespace-resolved name
            switch (elementNames.indexOf(resolveName(r))){
                case 0:
                    entityType = GeographyType.parse(r.getValue());
                    break;
                case 1:
                    entityId = r.getValue();
                    break;
            }
        }
        // Puts the reader back on the element so readContent's isEmptyElement check sees the
        // element rather than an attribute.
        r.moveToElement();
    }

    public GeoEntityIdElementData(XmlReader reader) {
        readFrom(reader);
    }

    public GeoEntityIdElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        entityType = 0;
    }

    @Override
    protected void initDelegates() {

    }

    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String ns, RelationshipUriResolver r, String name) {
        r.addRelationship(ns, name, null);

        // Both attributes are written in fixed order between opening and closing the element.
        r.setAttributeValue("entityType", GeographyType.format(entityType));
        r.setAttributeValue("entityId", entityId);

        r.endElement();
    }

    public static abstract class GeoEntitySetter extends ConversionBase{
    }

    public static abstract class GeoEntityAdder extends ConversionBase{
    }
}
