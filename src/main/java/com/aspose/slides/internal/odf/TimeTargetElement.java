/*
 * Holds at most one animation target as an EffectEntry, which pairs a child element name (sldTgt,
 * sndTgt, spTgt, inkTgt or bmkTgt) with the object built for it. Reading builds the entry from
 * whichever known child element appears. Writing looks the stored name up in TARGET_KEYS, casts
 * the element back to its type and writes it. The factory returned by getTargetGetter creates an
 * empty target by name through addTargetInternal, and only once.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndexMap;
import com.aspose.slides.internal.markup.RelationshipUriResolver;

public class TimeTargetElement extends ElementBase {

    public TimeTargetElement(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    public TimeTargetElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
        // create(childName) forwards to addTargetInternal, so it throws when a target already
        // exists or when the name is not one of the five keys.
        targetGetter = new EffectEntry.EffectFactory() {
            @Override
            public EffectEntry create(String childName) {
                return addTargetInternal(childName);
            }

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLTimeTargetElementElementData.AddTargetInternal(System.String)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String writerNS, RelationshipUriResolver resolver, String elementName) {
        resolver.addRelationship(writerNS, elementName, null);

        if (target != null) {
            // Each cast relies on the name and the element type staying paired as readContent and
            // addTargetInternal build them. A mismatched pair stored through setTarget throws
            // ClassCastException, and a name outside the keys writes no child.
            switch (TARGET_KEYS.indexOf(target.getName())) {
                case 0:
                    ((SlideLayoutUtil) target.getElement()).writeXml("p", resolver, target.getName());
                    break;
                case 1:
                    ((BlipEmbed) target.getElement()).writeXml("p", resolver, target.getName());
                    break;
                case 2:
                    ((TargetShapeElement) target.getElement()).writeXml("p", resolver, target.getName());
                    break;
                case 3:
                    ((ShapeIdElement) target.getElement()).writeXml("p", resolver, target.getName());
                    break;
                // bmkTgt is the only target written under the "p14" prefix; every other target
                // uses "p".
                case 4:
                    ((ShapeBookmarkElement) target.getElement()).writeXml("p14", resolver, target.getName());
                    break;
            }
        }

        resolver.endElement();
    }

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader) {
        String qname = xmlReader.getName();
        readAttributes(xmlReader);
        if (xmlReader.isEmptyElement()) {
            return;
        }
        boolean skip = false;
        while (skip || xmlReader.readNext()) {
            skip = false;
            if (xmlReader.getNodeType() == 15 && com.aspose.slides.ms.System.StringHelper.isEqual(xmlReader.getName(), qname))
                break;

            if (xmlReader.getNodeType() == 1) {
                // Each recognised child replaces target, so when several target children appear,
                // the last one read is kept.
                switch (TARGET_KEYS.indexOf(xmlReader.getLocalName())) {
                    case 0:
                        target = new EffectEntry("sldTgt", new SlideLayoutUtil(xmlReader));
                        break;
                    case 1:
                        target = new EffectEntry("sndTgt", new BlipEmbed(xmlReader));
                        break;
                    case 2:
                        target = new EffectEntry("spTgt", new TargetShapeElement(xmlReader));
                        break;
                    case 3:
                        target = new EffectEntry("inkTgt", new ShapeIdElement(xmlReader));
                        break;
                    case 4:
                        target = new EffectEntry("bmkTgt", new ShapeBookmarkElement(xmlReader));
                        break;
                    default:
                        xmlReader.skip();
                        skip = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader xmlReader) {
    }

    public final EffectEntry.EffectFactory getTargetGetter() {
        return targetGetter;
    }

    /**
     * Unlike readContent, which overwrites silently, this method refuses a second target.
     */
    private EffectEntry addTargetInternal(String childName) {
        if (target != null) {
            throw new com.aspose.slides.exceptions.Exception("Target already is initialized.");
        }

        // For example, "spTgt" has index 2 and yields an empty TargetShapeElement, while a name
        // that matches no case throws "Wrong element: " followed by that name.
        switch (TARGET_KEYS.indexOf(childName)) {
            case 0:
                target = new EffectEntry("sldTgt", new SlideLayoutUtil());
                break;
            case 1:
                target = new EffectEntry("sndTgt", new BlipEmbed());
                break;
            case 2:
                target = new EffectEntry("spTgt", new TargetShapeElement());
                break;
            case 3:
                target = new EffectEntry("inkTgt", new ShapeIdElement());
                break;
            case 4:
                target = new EffectEntry("bmkTgt", new ShapeBookmarkElement());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(
                        com.aspose.slides.ms.System.StringHelper.concat("Wrong element: ", childName));
        }
        return target;
    }

    public final EffectEntry getTarget() {
        return target;
    }

    /**
     * Bypasses the once-only check of addTargetInternal and may replace or clear the target; with
     * null, writeXml writes an empty element.
     */
    public final void setTarget(EffectEntry value) {
        target = value;
    }

    private EffectEntry target;
    private EffectEntry.EffectFactory targetGetter;

    private static final NameIndexMap TARGET_KEYS = new NameIndexMap(
            "sldTgt", "sndTgt", "spTgt",
            "inkTgt", "bmkTgt");
}
