/*
 * Holds the fill and effect parts of a background style and moves them between XML and objects.
 * Reading walks the children of the current element and keeps one fill-style entry (a fill or a
 * fillRef) and one effect-style entry (an effect or an effectRef), skipping anything else. The two
 * EffectFactory objects built in initDelegates let outside code create each entry by name through
 * the private add methods, which refuse a second entry for a slot. writeXml emits the element,
 * then the fill entry, then the effect entry, so the reading and building paths both feed the two
 * fields that writing reads.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.odf.EffectEntry.EffectFactory;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class BackgroundStyleParser extends ElementBase {
    /**
     * Nested abstract type with no members of its own, so it offers only what ConversionBase
     * provides.
     */
    public static abstract class StyleElementBase extends ConversionBase {
    }

    /**
     * One slot shared by the fill and fillRef children: the name "fill" is paired with a
     * FillProperties2 and "fillRef" with a ColorElement3, and writeXml relies on that pairing when
     * it casts.
     */
    private EffectEntry fillStyle;
    /**
     * Effect counterpart of fillStyle: "effect" is paired with an EffectPropertiesParser and
     * "effectRef" with a ColorElement3.
     */
    private EffectEntry effectStyle;
    private EffectFactory fillStyleFactory;
    private EffectFactory effectStyleFactory;
    /**
     * Maps the four child names to indices 0 to 3; readContent, writeXml and both add methods
     * switch on these indices, so reordering the names would change every switch.
     */
    private static final NameIndex elementNames;

    @Override
    protected void readContent(XmlReader baseReader) {
        // Kept so the loop can tell this element's own end tag from the end tag of a nested child
        // with a different name.
        final String localName = baseReader.getLocalName();
        readAttributes(baseReader);
        // A self-closing element has no children and no end tag, so entering the loop here would
        // read past it.
        if (baseReader.isEmptyElement()) {
            return;
        }
        boolean skipped = false;
        // After a skipped element the reader already stands on the next node.
        while ((skipped || baseReader.hasNextElement())
                && (baseReader.getNodeType() != 15 || !StringUtil.equals(baseReader.getLocalName(), localName))) {
            // Cleared on every pass, so only the node just reached through skipElement bypasses
            // hasNextElement.
            skipped = false;
            // Only element start nodes (type 1) are dispatched; other node kinds just let the loop
            // advance.
            if (baseReader.getNodeType() == 1) {
                switch (elementNames.indexOf(baseReader.getLocalName())) {
                    case 0:
                        // A repeated or mixed child replaces the earlier one: for <fill/> followed
                        // by <fillRef/>, only the fillRef entry remains.
                        fillStyle = new EffectEntry("fill", new FillProperties2(baseReader));
                        break;
                    case 1:
                        fillStyle = new EffectEntry("fillRef", new ColorElement3(baseReader));
                        break;
                    case 2:
                        effectStyle = new EffectEntry("effect", new EffectPropertiesParser(baseReader));
                        break;
                    case 3:
                        effectStyle = new EffectEntry("effectRef", new ColorElement3(baseReader));
                        break;
                    default:
                        // Unknown children are skipped whole, so their descendants are never taken
                        // for fill or effect elements.
                        baseReader.skipElement();
                        skipped = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader baseReader) {
    }

    public BackgroundStyleParser(XmlReader baseReader) {
        this.readFrom(baseReader);
    }

    public BackgroundStyleParser() {
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
        // Each factory forwards to a private add method, so callers can build an entry by name
        // while the one-entry check still applies; getDelegateId only returns a fixed identifier
        // string.
        fillStyleFactory = new EffectFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableBackgroundStyleElementData.AddThemeableFillStyleInternal(System.String)";
            }

            @Override
            public EffectEntry create(String name) {
                return BackgroundStyleParser.this.addFillStyle(name);
            }
        };
        effectStyleFactory = new EffectFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableBackgroundStyleElementData.AddThemeableEffectStyleInternal(System.String)";
            }

            @Override
            public EffectEntry create(String name) {
                return BackgroundStyleParser.this.addEffectStyle(name);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String nodeName) {
        // Children are written between addRelationship and finish with the "a" prefix, whatever
        // prefix this element itself uses.
        resolver.addRelationship(prefix, nodeName, null);
        if (fillStyle != null) {
            // The entry's name chooses the cast; readContent and addFillStyle pair "fill" with
            // FillProperties2 and "fillRef" with ColorElement3.
            switch (elementNames.indexOf(fillStyle.getName())) {
                case 0:
                    FillProperties2 fillProperties2 = (FillProperties2) fillStyle.getElement();
                    fillProperties2.writeXml("a", resolver, fillStyle.getName());
                    break;
                case 1:
                    ColorElement3 colorElement3 = (ColorElement3) fillStyle.getElement();
                    colorElement3.writeXml("a", resolver, fillStyle.getName());
                    break;
            }
        }
        // The effect part always follows the fill part in the output, even if the source listed
        // the effect first.
        if (effectStyle != null) {
            switch (elementNames.indexOf(effectStyle.getName())) {
                case 2:
                    EffectPropertiesParser effectPropertiesParser = (EffectPropertiesParser) effectStyle.getElement();
                    effectPropertiesParser.writeXml("a", resolver, effectStyle.getName());
                    break;
                case 3:
                    ColorElement3 colorElement3 = (ColorElement3) effectStyle.getElement();
                    colorElement3.writeXml("a", resolver, effectStyle.getName());
                    break;
            }
        }
        resolver.finish();
    }

    public final EffectFactory getEffectStyleFactory() {
        return effectStyleFactory;
    }

    private EffectEntry addEffectStyle(String str) {
        if (effectStyle != null) {
            throw new com.aspose.slides.exceptions.Exception("ThemeableEffectStyle already is initialized.");
        }
        // Only the effect indices are accepted, so addEffectStyle("fill") throws "Wrong element:
        // fill" even though fill is a known name.
        switch (elementNames.indexOf(str)) {
            case 2:
                effectStyle = new EffectEntry("effect", new EffectPropertiesParser());
                break;
            case 3:
                effectStyle = new EffectEntry("effectRef", new ColorElement3());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", str));
        }
        return effectStyle;
    }

    public final EffectFactory getFillStyleFactory() {
        return fillStyleFactory;
    }

    private EffectEntry addFillStyle(String str) {
        // Unlike readContent, which overwrites, this path allows one entry per slot; a second call
        // throws even with the other name of the pair, for example fill after fillRef.
        if (fillStyle != null) {
            throw new com.aspose.slides.exceptions.Exception("ThemeableFillStyle already is initialized.");
        }
        switch (elementNames.indexOf(str)) {
            case 0:
                fillStyle = new EffectEntry("fill", new FillProperties2());
                break;
            case 1:
                fillStyle = new EffectEntry("fillRef", new ColorElement3());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", str));
        }
        return fillStyle;
    }

    public final EffectEntry getFillStyle() {
        return fillStyle;
    }

    public final EffectEntry getEffectStyle() {
        return effectStyle;
    }

    /**
     * Abstract creator of parsers; each concrete subclass decides how the new instance is made.
     */
    public static abstract class BackgroundStyleFactory extends ConversionBase {
        public abstract BackgroundStyleParser create();
    }

    static {
        elementNames = new NameIndex("fill", "fillRef", "effect", "effectRef");
    }
}
