/*
 * Reads and writes a picture reference element: embed and link relationship ids, a compression
 * state, an ordered list of picture effects and an optional extension list. readContent parses
 * each recognized effect child into its own typed element and wraps it with its tag name in an
 * EffectEntry, keeping document order. writeXml walks that list and casts each element back
 * according to the same tag. Code that builds the element instead uses effectFactory,
 * extLstFactory and extLstSetter, created in initDelegates, which feed the same effects list and
 * extLst field. attributeNames holds the effect tags at 0 to 16, extLst at 17 and the three
 * attributes at 18 to 20.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.Operators;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class BlipElementData extends ElementBase {
    private String embedId;
    private String linkId;
    private int compressionState;
    /**
     * Effects in parse or creation order, each paired with its tag; writeXml emits them in exactly
     * this order.
     */
    private List<EffectEntry> effects;
    private OfficeArtExtensionList extLst;
    /**
     * The compression state parsed from "none". setDefaults starts from it, and writeXml omits
     * cstate while it still holds.
     */
    public static final int NONE = CompressionStateConverter.parse("none");
    /**
     * readContent, readAttributes, writeXml and addEffect all switch on these positions. Adding or
     * reordering a name shifts every case number after it, and all four switches must move in
     * step.
     */
    private static final NameIndex attributeNames = new NameIndex("alphaBiLevel", "alphaCeiling", "alphaFloor", "alphaInv", "alphaMod", "alphaModFix", "alphaRepl", "biLevel", "blur", "clrChange", "clrRepl", "duotone", "fillOverlay", "grayscl", "hsl", "lum", "tint", "extLst", "r:embed", "r:link", "cstate");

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
                        // Effect children are appended as they appear, so repeated tags keep
                        // separate entries and their order survives a round trip through writeXml.
                        ThresholdTransform element = new ThresholdTransform(reader);
                        effects.addItem(new EffectEntry("alphaBiLevel", element));
                        break; }
                    case 1: {
                        PassThroughElement2 element = new PassThroughElement2(reader);
                        effects.addItem(new EffectEntry("alphaCeiling", element));
                        break; }
                    case 2: {
                        EmptyPassThroughElement element = new EmptyPassThroughElement(reader);
                        effects.addItem(new EffectEntry("alphaFloor", element));
                        break; }
                    case 3: {
                        ColorChoice element = new ColorChoice(reader);
                        effects.addItem(new EffectEntry("alphaInv", element));
                        break; }
                    case 4: {
                        ContinueElement element = new ContinueElement(reader);
                        effects.addItem(new EffectEntry("alphaMod", element));
                        break; }
                    case 5: {
                        AmountElement element = new AmountElement(reader);
                        effects.addItem(new EffectEntry("alphaModFix", element));
                        break; }
                    case 6: {
                        AlphaElement element = new AlphaElement(reader);
                        effects.addItem(new EffectEntry("alphaRepl", element));
                        break; }
                    case 7: {
                        BiLevelEffectData element = new BiLevelEffectData(reader);
                        effects.addItem(new EffectEntry("biLevel", element));
                        break; }
                    case 8: {
                        RadiusProperties element = new RadiusProperties(reader);
                        effects.addItem(new EffectEntry("blur", element));
                        break; }
                    case 9: {
                        ColorRangeProperties element = new ColorRangeProperties(reader);
                        effects.addItem(new EffectEntry("clrChange", element));
                        break; }
                    case 10: {
                        ColorReplace element = new ColorReplace(reader);
                        effects.addItem(new EffectEntry("clrRepl", element));
                        break; }
                    case 11: {
                        DuotoneEffect element = new DuotoneEffect(reader);
                        effects.addItem(new EffectEntry("duotone", element));
                        break; }
                    case 12: {
                        FillOverlayEffect element = new FillOverlayEffect(reader);
                        effects.addItem(new EffectEntry("fillOverlay", element));
                        break; }
                    case 13: {
                        OpaqueElementA element = new OpaqueElementA(reader);
                        effects.addItem(new EffectEntry("grayscl", element));
                        break; }
                    case 14: {
                        HslEffect element = new HslEffect(reader);
                        effects.addItem(new EffectEntry("hsl", element));
                        break; }
                    case 15: {
                        BrightnessContrastEffect element = new BrightnessContrastEffect(reader);
                        effects.addItem(new EffectEntry("lum", element));
                        break; }
                    case 16: {
                        TintEffect element = new TintEffect(reader);
                        effects.addItem(new EffectEntry("tint", element));
                        break; }
                    case 17: {
                        // extLst is kept apart from the effects. A second extLst child replaces
                        // the first instead of raising the error that getOrCreateExtLst gives.
                        extLst = new OfficeArtExtensionList(reader);
                        break; }
                    default:
                    // Unrecognized children are skipped. A child tag spelled like r:embed, r:link
                    // or cstate also lands here, because only cases 0 to 17 are listed.
                    reader.skip(); done = true; break; }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) continue;
            boolean done = false;
            {
                // Attributes are matched by qualified name first, so r:embed under the literal r
                // prefix matches at once; otherwise the second switch tries resolveName's form.
                switch (attributeNames.indexOf(reader.getName())) {
                    case 18: {
                        embedId = reader.getValue();
                        done = true; break; }
                    case 19: {
                        linkId = reader.getValue();
                        done = true; break; }
                    case 20: {
                        compressionState = CompressionStateConverter.parse(reader.getValue());
                        done = true; break; }
                }
            }
            // Attributes that match neither form are ignored, not rejected.
            if (done) continue;
            {
                switch (attributeNames.indexOf(resolveName(reader))) {
                    case 18: {
                        embedId = reader.getValue();
                        break; }
                    case 19: {
                        linkId = reader.getValue();
                        break; }
                    case 20: {
                        compressionState = CompressionStateConverter.parse(reader.getValue());
                        break; }
                }
            }
        }
        reader.moveToElement();
    }

    public BlipElementData(XmlReader reader) {
        readFrom(reader);
    }

    public BlipElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // writeXml treats an empty id as absent and leaves out r:embed or r:link while it stays
        // empty.
        embedId = "";
        linkId = "";
        compressionState = NONE;
        effects = new List<EffectEntry>();
    }

    @Override
    protected void initDelegates() {
        // Creates an empty effect for the given tag through addEffect, so an unknown tag throws
        // and a known one is appended after any parsed effects.
        effectFactory = new EffectEntry.EffectFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_BlipElementData.AddEffectInternal(System.String)";
            }

            @Override
            public EffectEntry create(String tagName) {
                return addEffect(tagName);
            }
        };
        // Creates the extension list through getOrCreateExtLst, which refuses a second one.
        extLstFactory = new ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_BlipElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase create() {
                return getOrCreateExtLst();
            }
        };
        // Replaces extLst outright through setExtLst. The value must be an OfficeArtExtensionList,
        // or the cast fails.
        extLstSetter = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_BlipElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void set(ExtensionListBase value) {
                setExtLst(value);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    /**
     * All attributes are set before any child is written: the effects follow, then extLst, then
     * the element is closed.
     */
    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        // The drawingml namespace is declared on this element only when resolveUri does not
        // already return a for that URI.
        if (!"a".equals(resolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main"))) {
            resolver.addRelationship(prefix, name, "http://schemas.openxmlformats.org/drawingml/2006/main");
        } else {
            resolver.addRelationship(prefix, name, null);
        }
        // An empty embedId writes nothing. Otherwise the r prefix is declared first if it is
        // missing, so r:embed refers to a declared prefix.
        if (!"".equals(embedId)) {
            if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null) {
                resolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
            }
            resolver.setAttributeValue("r:embed", embedId);
        }
        // The same check is repeated for r:link, because it may be the only relationship attribute
        // present.
        if (!"".equals(linkId)) {
            if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null) {
                resolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
            }
            resolver.setAttributeValue("r:link", linkId);
        }
        // cstate is written only when it differs from NONE, so the default state produces no
        // attribute.
        if (compressionState != NONE) {
            resolver.setAttributeValue("cstate", CompressionStateConverter.format(compressionState));
        }
        Iterator iterator = effects.iterator();
        try {
            while (iterator.hasNext()) {
                EffectEntry entry = (EffectEntry) iterator.next();
                // Each entry's tag selects the cast back to its concrete type, and every effect is
                // written with the a prefix under its own tag. An entry whose tag is not one of
                // indexes 0 to 16 writes nothing.
                switch (attributeNames.indexOf(entry.getTagName())) {
                    case 0: {
                        ((ThresholdTransform)entry.getElement()).writeXml("a", resolver, entry.getTagName());
                        break; }
                    case 1: {
                        ((PassThroughElement2)entry.getElement()).writeXml("a", resolver, entry.getTagName());
                        break; }
                    case 2: {
                        ((EmptyPassThroughElement)entry.getElement()).writeXml("a", resolver, entry.getTagName());
                        break; }
                    case 3: {
                        ((ColorChoice)entry.getElement()).writeXml("a", resolver, entry.getTagName());
                        break; }
                    case 4: {
                        ((ContinueElement)entry.getElement()).writeXml("a", resolver, entry.getTagName());
                        break; }
                    case 5: {
                        ((AmountElement)entry.getElement()).writeXml("a", resolver, entry.getTagName());
                        break; }
                    case 6: {
                        ((AlphaElement)entry.getElement()).writeXml("a", resolver, entry.getTagName());
                        break; }
                    case 7: {
                        ((BiLevelEffectData)entry.getElement()).writeXml("a", resolver, entry.getTagName());
                        break; }
                    case 8: {
                        ((RadiusProperties)entry.getElement()).writeXml("a", resolver, entry.getTagName());
                        break; }
                    case 9: {
                        ((ColorRangeProperties)entry.getElement()).writeXml("a", resolver, entry.getTagName());
                        break; }
                    case 10: {
                        ((ColorReplace)entry.getElement()).writeXml("a", resolver, entry.getTagName());
                        break; }
                    case 11: {
                        ((DuotoneEffect)entry.getElement()).writeXml("a", resolver, entry.getTagName());
                        break; }
                    case 12: {
                        ((FillOverlayEffect)entry.getElement()).writeXml("a", resolver, entry.getTagName());
                        break; }
                    case 13: {
                        ((OpaqueElementA)entry.getElement()).writeXml("a", resolver, entry.getTagName());
                        break; }
                    case 14: {
                        ((HslEffect)entry.getElement()).writeXml("a", resolver, entry.getTagName());
                        break; }
                    case 15: {
                        ((BrightnessContrastEffect)entry.getElement()).writeXml("a", resolver, entry.getTagName());
                        break; }
                    case 16: {
                        ((TintEffect)entry.getElement()).writeXml("a", resolver, entry.getTagName());
                        break; }
                }
            }
        } finally {
            // Disposes the iterator if it supports IDisposable, even when an effect's write
            // throws.
            if (Operators.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        // extLst follows all effects and is written only when one exists.
        if (extLst != null) {
            extLst.writeXml("a", resolver, "extLst");
        }
        resolver.endElement();
    }

    public final ExtensionListBase.ExtLstSetter2 getExtLstSetter() {
        return extLstSetter;
    }

    private ExtensionListBase getOrCreateExtLst() {
        if (extLst != null) {
            // Only one extension list may be created through the factory; parsing and setExtLst
            // are not limited this way.
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        }
        // The new, empty list is stored before it is returned, so whatever the caller puts into it
        // is written by writeXml.
        extLst = new OfficeArtExtensionList();
        return extLst;
    }

    private void setExtLst(ExtensionListBase value) {
        // The cast throws ClassCastException for any other ExtensionListBase subtype, while null
        // is accepted and removes the list.
        extLst = (OfficeArtExtensionList)value;
    }

    public final EffectEntry.EffectFactory getEffectFactory() {
        return effectFactory;
    }

    private EffectEntry addEffect(String tagName) {
        EffectEntry effect = null;
        // Tag names map to element types exactly as in readContent; for example, lum gives an
        // empty BrightnessContrastEffect. extLst (index 17) or an attribute name such as cstate
        // falls to the default branch and throws.
        switch (attributeNames.indexOf(tagName)) {
            case 0: {
                effect = new EffectEntry("alphaBiLevel", new ThresholdTransform());
                break; }
            case 1: {
                effect = new EffectEntry("alphaCeiling", new PassThroughElement2());
                break; }
            case 2: {
                effect = new EffectEntry("alphaFloor", new EmptyPassThroughElement());
                break; }
            case 3: {
                effect = new EffectEntry("alphaInv", new ColorChoice());
                break; }
            case 4: {
                effect = new EffectEntry("alphaMod", new ContinueElement());
                break; }
            case 5: {
                effect = new EffectEntry("alphaModFix", new AmountElement());
                break; }
            case 6: {
                effect = new EffectEntry("alphaRepl", new AlphaElement());
                break; }
            case 7: {
                effect = new EffectEntry("biLevel", new BiLevelEffectData());
                break; }
            case 8: {
                effect = new EffectEntry("blur", new RadiusProperties());
                break; }
            case 9: {
                effect = new EffectEntry("clrChange", new ColorRangeProperties());
                break; }
            case 10: {
                effect = new EffectEntry("clrRepl", new ColorReplace());
                break; }
            case 11: {
                effect = new EffectEntry("duotone", new DuotoneEffect());
                break; }
            case 12: {
                effect = new EffectEntry("fillOverlay", new FillOverlayEffect());
                break; }
            case 13: {
                effect = new EffectEntry("grayscl", new OpaqueElementA());
                break; }
            case 14: {
                effect = new EffectEntry("hsl", new HslEffect());
                break; }
            case 15: {
                effect = new EffectEntry("lum", new BrightnessContrastEffect());
                break; }
            case 16: {
                effect = new EffectEntry("tint", new TintEffect());
                break; }
            default:
            throw new com.aspose.slides.exceptions.Exception(StringExtensions.concat("Wrong element: ", tagName));        }
        // The new effect goes to the end of the list and is returned so the caller can fill it in
        // place.
        effects.addItem(effect);
        return effect;
    }

    public final String getEmbedId() {
        return this.embedId;
    }

    public final void setEmbedId(String value) {
        this.embedId = value;
    }

    public final String getLinkId() {
        return this.linkId;
    }

    public final void setLinkId(String value) {
        this.linkId = value;
    }

    public final EffectEntry[] getEffects() {
        // Entries come back as an array in list order; effects are added through the effect
        // factory.
        return effects.toArray(new EffectEntry[0]);
    }

    /**
     * Returned as the base type; it stays null until one is parsed, created or set.
     */
    public final ExtensionListBase getExtLst() {
        return this.extLst;
    }

    /**
     * Built in initDelegates; the effect factory is handed out through getEffectFactory.
     */
    private EffectEntry.EffectFactory effectFactory;
    private ExtensionListBase.ExtLstFactory extLstFactory;
    private ExtensionListBase.ExtLstSetter2 extLstSetter;

    public abstract static class BlipSetter extends ConversionBase {
    }

    /**
     * Abstract producer of a BlipElementData, built on ConversionBase like the delegates above.
     */
    public abstract static class BlipFactory extends ConversionBase {
        public abstract BlipElementData create();
    }
}
