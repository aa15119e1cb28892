/*
 * Models an element that holds a blend mode attribute and one cont child of type EffectDagData,
 * parsing both from XML and writing them back in a fixed order: the blend attribute first, then
 * the cont child.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class BlendEffectData extends ElementBase {
    private int blend;
    private EffectDagData contentEffect;
    private static final NameIndex attributeNames = new NameIndex("cont", "blend");

    @Override
    protected void readContent(XmlReader reader) {
        String name = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) return;
        // done marks a skipped child, after which the reader already stands on the next node.
        // Node type 1 is an element start, 15 an element end.
        boolean done = false;
        while ((done && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringExtensions.areEqual(reader.getLocalName(), name))) {
            done = false;
            if (reader.getNodeType() == 1) {
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    case 0: {
                        // Each cont child replaces the one before it, so only the last is kept;
                        // other children are skipped.
                        contentEffect = new EffectDagData(reader);
                        break; }
                    default:
                    reader.skip(); done = true; break; }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) continue;
            boolean done = false;
            {
                // blend is looked up by qualified name, and by resolveName's form if that fails.
                // cont is a child name here, so an attribute called cont is ignored, like any
                // other unmatched attribute.
                switch (attributeNames.indexOf(reader.getName())) {
                    case 1: {
                        blend = BlendModeConverter.parse(reader.getValue());
                        done = true; break; }
                }
            }
            if (done) continue;
            {
                switch (attributeNames.indexOf(resolveName(reader))) {
                    case 1: {
                        blend = BlendModeConverter.parse(reader.getValue());
                        break; }
                }
            }
        }
        reader.moveToElement();
    }

    public BlendEffectData(XmlReader reader) {
        readFrom(reader);
    }

    public BlendEffectData() {
        initialize();
    }

    /**
     * Nothing is reset here, so blend keeps the int default of 0 until an attribute sets it.
     */
    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
        // Supplies an empty cont child, because writeXml calls contentEffect.writeXml with no null
        // check.
        contentEffect = new EffectDagData();
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        resolver.addRelationship(prefix, name, null);
        resolver.setAttributeValue("blend", BlendModeConverter.toName(blend));
        // cont is written under the a prefix, whatever prefix the element itself uses.
        contentEffect.writeXml("a", resolver, "cont");
        resolver.endElement();
    }
}
