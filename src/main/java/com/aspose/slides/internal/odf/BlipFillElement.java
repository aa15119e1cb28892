/*
 * Reads and writes an element whose only recognized child is blip, kept as a BlipElementData; any
 * other child is skipped and no attribute is read. Writing emits the blip, when present, under the
 * "a" prefix between the addRelationship and writeEndElement calls.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class BlipFillElement extends ElementBase {
    private BlipElementData blip;
    private static final NameIndex BLIP_NAME = new NameIndex("blip");

    @Override
    protected void readContent(XmlReader reader) {
        String name = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) return;
        {
            boolean unknown = false;
            // after a skipped element the reader already stands on the next node
            while ((unknown && !reader.isEof()) || reader.read()) {
                unknown = false;
                
                // Stops on a node of type 15 named like this element, which is its closing tag.
                if (!((!(reader.getNodeType()== 15)) || (!StringUtil.areEqual(reader.getLocalName(), name)))) break;
                switch (reader.getNodeType()) {    
                    case 1:
                    // A second blip child replaces the first, so only the last one parsed is kept.
                    switch (BLIP_NAME.indexOf(reader.getLocalName())) {    
                        case 0:
                        blip = new BlipElementData(reader);
                        break;
                        default:
                        reader.skip();
                        unknown = true;
                        break;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Reads nothing: this element keeps no attribute, though readContent still calls it before
     * walking the children.
     */
    private void readAttributes(XmlReader reader) {
    }

    public BlipFillElement(XmlReader reader) {
        readFrom(reader);
    }

    public BlipFillElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
    }

    /**
     * Runs only for an instance built by hand;
     * a parsed element with no blip child leaves the field unset.
     */
    @Override
    protected void createChildren() {
        blip = new BlipElementData();
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String uri) {
        resolver.addRelationship(prefix, uri, null);
        // A parsed element that had no blip child writes no blip.
        if (blip != null) {
            // The child is always written with prefix a and local name blip, whatever prefix it
            // was read with.
            blip.writeXml("a", resolver, "blip");
        }
        resolver.writeEndElement();
    }

    public final BlipElementData getBlip() {
        return blip;
    }
}
