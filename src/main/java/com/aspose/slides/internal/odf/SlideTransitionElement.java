/*
 * Reads and writes a slide transition element with the attributes spd, advClick, advTm and
 * p14:dur, at most one of 42 effect child elements, an optional sndAc and an optional extLst.
 * Parsing goes through readContent, which calls parseAttributes and then walks the children,
 * building each effect through its reader constructor. Building in code goes through the delegates
 * created in initDelegates, which call addTransition, addSoundAction or addExtLst. writeXml emits
 * the same state back and leaves out attributes that hold their default values. One name table,
 * EFFECT_NAMES, drives all the switches, so its order, the case numbers and the effect types must
 * stay in step.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SlideTransitionElement extends ElementBase
{
    /**
     * Callback type whose subclasses supply create to produce a new transition element.
     */
    public abstract static class TransitionElementFactory extends ConversionBase
    {
        public abstract SlideTransitionElement create();
    } 


    public abstract static class TransitionElementSetter extends ConversionBase
    {
    } 

    /**
     * Speed as the int code produced by AttributeValueConverter.parse; writeXml emits spd only
     * when it differs from DEFAULT_SPEED.
     */
    private int speed;
    /**
     * True by default; only a false value is written, as advClick with the value 0.
     */
    private boolean advanceOnClick;
    /**
     * Unsigned 32-bit advance time held in a long; 4294967295 (0xFFFFFFFF, the largest unsigned
     * 32-bit value) is the value setDefaults gives it and means advTm is not written.
     */
    private long advanceTime;
    /**
     * Raw p14:dur text, stored and written back without parsing; null means the attribute is
     * absent.
     */
    private String duration;

    /**
     * The single effect child, pairing its element name with the effect object; the name decides
     * which cast writeXml applies, so the object's type must match the type the switches create
     * for that name.
     */
    private EffectEntry transition;
    private SoundActionElement soundAction;
    /**
     * Optional extension list; addExtLst and setExtLst both store an ExtensionList here.
     */
    private ExtensionList extLst;

    /**
     * Delegates built by initDelegates; each one wraps a private add or set method of this
     * instance, so calls through it change this element's fields.
     */
    private EffectEntry.EffectFactory transitionFactory;
    private SoundActionElement.SoundActionElementFactory soundActionFactory;
    private SoundActionElement.SoundActionElementSetter soundActionSetter;
    private ExtensionListBase.ExtLstFactory extLstFactory;
    private ExtensionListBase.ExtLstSetter2 extLstSetter;

    /**
     * Speed code parsed from "fast"; setDefaults starts speed here, and writeXml skips spd while
     * speed still equals it.
     */
    public static final int DEFAULT_SPEED = AttributeValueConverter.parse("fast");

    /**
     * One lookup table for both element and attribute names: indices 0–41 are the effect elements,
     * 42 is sndAc, 43 is extLst, and 44–47 are the attributes spd, advClick, advTm and p14:dur.
     * Each switch handles only its own range, so an element named spd (index 44) falls to the skip
     * branch in readContent, and an attribute named fade (index 8) is ignored in parseAttributes.
     * Inserting a name shifts every later index, and every case number must follow.
     */
    private static final NameIndex EFFECT_NAMES = new NameIndex(
        "blinds",
        "checker",
        "circle",
        "dissolve",
        "comb",
        "cover",
        "cut",
        "diamond",
        "fade",
        "newsflash",
        "plus",
        "pull",
        "push",
        "random",
        "randomBar",
        "split",
        "strips",
        "wedge",
        "wheel",
        "wipe",
        "zoom",
        "vortex",
        "switch",
        "flip",
        "ripple",
        "honeycomb",
        "prism",
        "doors",
        "window",
        "ferris",
        "gallery",
        "conveyor",
        "pan",
        "glitter",
        "warp",
        "flythrough",
        "flash",
        "shred",
        "reveal",
        "wheelReverse",
        "prstTrans",
        "morph",
        "sndAc",
        "extLst",
        "spd",
        "advClick",
        "advTm",
        "p14:dur");

    /**
     * Records the element's own local name so the loop can stop at its matching end tag, and reads
     * the attributes first. An empty element has no children and no separate end tag, so it
     * returns at once.
     */
    @Override 
    protected void readContent(XmlReader reader) {
        String elementName = reader.getLocalName();
        parseAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        // next is true only right after skipElement. In that case the condition calls
        // moveToNextNode first and consults hasNextNode only if that call returns true; a false
        // result runs the body again without calling hasNextNode. In every other iteration,
        // hasNextNode alone decides.
        boolean next = false;
        while ((next && !(reader.moveToNextNode())) || reader.hasNextNode()) {
            next = false;

            // 15 is an end element, 1 a start element
            if ((reader.getNodeType() == 15) && (StringUtil.namesEqual(reader.getLocalName(), elementName))) {
                return;
            }

            // Any node other than a start element is passed over without handling.
            if (reader.getNodeType() != 1) {
                continue;
            }

            // Each recognised child is parsed by the reader constructor of the effect type for its
            // name. A later effect child replaces an earlier one, so only the last effect in the
            // input survives, whereas addTransition throws on a second effect. Several names share
            // a type; for example, blinds, checker, comb, randomBar, doors and window all use
            // DirectionParser. The same pairings must appear in addTransition and in the writeXml
            // casts.
            switch (EFFECT_NAMES.indexOf(reader.getLocalName())) {
                case 0:
                    transition = new EffectEntry("blinds", new DirectionParser(reader));
                    break;
                case 1:
                    transition = new EffectEntry("checker", new DirectionParser(reader));
                    break;
                case 2:
                    transition = new EffectEntry("circle", new SlideLayoutUtil(reader));
                    break;
                case 3:
                    transition = new EffectEntry("dissolve", new SlideLayoutUtil(reader));
                    break;
                case 4:
                    transition = new EffectEntry("comb", new DirectionParser(reader));
                    break;
                case 5:
                    transition = new EffectEntry("cover", new CoverEffect(reader));
                    break;
                case 6:
                    transition = new EffectEntry("cut", new ThruBlackParser(reader));
                    break;
                case 7:
                    transition = new EffectEntry("diamond", new SlideLayoutUtil(reader));
                    break;
                case 8:
                    transition = new EffectEntry("fade", new ThruBlackParser(reader));
                    break;
                case 9:
                    transition = new EffectEntry("newsflash", new SlideLayoutUtil(reader));
                    break;
                case 10:
                    transition = new EffectEntry("plus", new SlideLayoutUtil(reader));
                    break;
                case 11:
                    transition = new EffectEntry("pull", new CoverEffect(reader));
                    break;
                case 12:
                    transition = new EffectEntry("push", new SlideShowDirParser(reader));
                    break;
                case 13:
                    transition = new EffectEntry("random", new SlideLayoutUtil(reader));
                    break;
                case 14:
                    transition = new EffectEntry("randomBar", new DirectionParser(reader));
                    break;
                case 15:
                    transition = new EffectEntry("split", new OrientationAttributes(reader));
                    break;
                case 16:
                    transition = new EffectEntry("strips", new StripsEffect(reader));
                    break;
                case 17:
                    transition = new EffectEntry("wedge", new SlideLayoutUtil(reader));
                    break;
                case 18:
                    transition = new EffectEntry("wheel", new SpokesElement(reader));
                    break;
                case 19:
                    transition = new EffectEntry("wipe", new SlideShowDirParser(reader));
                    break;
                case 20:
                    transition = new EffectEntry("zoom", new PresentationDirection(reader));
                    break;
                case 21:
                    transition = new EffectEntry("vortex", new SlideShowDirParser(reader));
                    break;
                case 22:
                    transition = new EffectEntry("switch", new DirectionElement(reader));
                    break;
                case 23:
                    transition = new EffectEntry("flip", new DirectionElement(reader));
                    break;
                case 24:
                    transition = new EffectEntry("ripple", new TextDirectionElement(reader));
                    break;
                case 25:
                    transition = new EffectEntry("honeycomb", new SlideLayoutUtil(reader));
                    break;
                case 26:
                    transition = new EffectEntry("prism", new DirectionContentElement(reader));
                    break;
                case 27:
                    transition = new EffectEntry("doors", new DirectionParser(reader));
                    break;
                case 28:
                    transition = new EffectEntry("window", new DirectionParser(reader));
                    break;
                case 29:
                    transition = new EffectEntry("ferris", new DirectionElement(reader));
                    break;
                case 30:
                    transition = new EffectEntry("gallery", new DirectionElement(reader));
                    break;
                case 31:
                    transition = new EffectEntry("conveyor", new DirectionElement(reader));
                    break;
                case 32:
                    transition = new EffectEntry("pan", new SlideShowDirParser(reader));
                    break;
                case 33:
                    transition = new EffectEntry("glitter", new PatternDirectionElement(reader));
                    break;
                case 34:
                    transition = new EffectEntry("warp", new PresentationDirection(reader));
                    break;
                case 35:
                    transition = new EffectEntry("flythrough", new BounceDirectionElement(reader));
                    break;
                case 36:
                    transition = new EffectEntry("flash", new SlideLayoutUtil(reader));
                    break;
                case 37:
                    transition = new EffectEntry("shred", new PatternDirectionElement2(reader));
                    break;
                case 38:
                    transition = new EffectEntry("reveal", new ThroughBlackDirectionElement(reader));
                    break;
                case 39:
                    transition = new EffectEntry("wheelReverse", new SpokesElement(reader));
                    break;
                case 40:
                    transition = new EffectEntry("prstTrans", new PresetGeometry(reader));
                    break;
                case 41:
                    transition = new EffectEntry("morph", new OptionElement(reader));
                    break;
                case 42:
                    // A repeated sndAc or extLst likewise overwrites the earlier one without
                    // error.
                    soundAction = new SoundActionElement(reader);
                    break;
                case 43:
                    extLst = new ExtensionList(reader);
                    break;
                // Unknown children, and table names at index 44 or above, are skipped whole;
                // setting next makes the loop condition advance with moveToNextNode.
                default:
                    reader.skipElement();
                    next = true;
                    break;
            }
        }
    }

    /**
     * Walks every attribute, matching first by local name and then by the name resolveName
     * returns. At the end it moves the reader back to the owning element, so that readContent's
     * isEmptyElement check and its child loop start from the element node rather than from the
     * last attribute.
     */
    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // An attribute literally named xmlns is skipped before any lookup.
            if (("xmlns".equals(reader.getAttributeName()))) {
                continue;
            }

            boolean handled = true;
            switch (EFFECT_NAMES.indexOf(reader.getAttributeLocalName())) {
                case 44:
                    speed = AttributeValueConverter.parse(reader.getAttributeValue());
                    break;
                case 45:
                    advanceOnClick = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    break;
                case 46:
                    // Only the low 32 bits of the parsed value are kept, as an unsigned number in
                    // the long; an int result of -1 becomes 4294967295, the not-set default.
                    advanceTime = (XmlNumberConverter.parseUInt(reader.getAttributeValue())) & 0xFFFFFFFFL;
                    break;
                case 47:
                    duration = reader.getAttributeValue();
                    break;
                default:
                    handled = false;
                    break;
            }

            // not matched by local name: retry with the resolved name
            if (!handled) {
                // A prefixed attribute such as p14:dur has the local name dur, which is not in the
                // table, so it can reach case 47 only through this second lookup, when resolveName
                // yields the qualified form.
                switch (EFFECT_NAMES.indexOf(resolveName(reader))) {
                    case 44:
                        speed = AttributeValueConverter.parse(reader.getAttributeValue());
                        break;
                    case 45:
                        advanceOnClick = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                        break;
                    case 46:
                        advanceTime = (XmlNumberConverter.parseUInt(reader.getAttributeValue())) & 0xFFFFFFFFL;
                        break;
                    case 47:
                        duration = reader.getAttributeValue();
                        break;
                    default:
                        // The attribute matched neither name, so it is ignored and the loop moves
                        // to the next one.
                        continue;
                }
            }
        }

        reader.moveToElement();
    }

    /**
     * Reading constructor; readContent takes the current local name as the end tag to stop at, so
     * the reader must be on the transition element's start tag.
     */
    public SlideTransitionElement(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * For building in code; after this, children are added through the delegates, each of which
     * refuses a second child of its kind.
     */
    public SlideTransitionElement() {
        initialize();
    }

    /**
     * Defaults mirror writeXml's rules for leaving attributes out: speed DEFAULT_SPEED, advance on
     * click, and advTm 4294967295, so an element with only defaults writes none of these
     * attributes. duration stays null.
     */
    @Override 
    protected void setDefaults() {
        speed = DEFAULT_SPEED;
        advanceOnClick = true;
        advanceTime = 4294967295L;
    }

    /**
     * Each anonymous delegate returns a fixed identifier string from getDelegateId, and those that
     * override create or set forward the call to a private method of this instance.
     */
    @Override 
    protected void initDelegates() {
        transitionFactory = new EffectEntry.EffectFactory() {
            @Override public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideTransitionElementData.AddTransitionInternal(System.String)";
            }

            // The name must be one of the 42 effect names; addTransition rejects any other name
            // and any second effect.
            @Override public EffectEntry create(String name) {
                return addTransition(name);
            }
        };

        soundActionFactory = new SoundActionElement.SoundActionElementFactory() {
            @Override public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideTransitionElementData.AddSndAcInternal()";
            }

            @Override public SoundActionElement create() {
                return addSoundAction();
            }
        };

        soundActionSetter = new SoundActionElement.SoundActionElementSetter() {
            @Override public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideTransitionElementData.SetSndAcInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TransitionSoundActionElementData)";
            }
        };

        extLstFactory = new ExtensionListBase.ExtLstFactory() {
            @Override public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideTransitionElementData.AddExtLstInternal()";
            }

            @Override public ExtensionListBase create() {
                return addExtLst();
            }
        };

        extLstSetter = new ExtensionListBase.ExtLstSetter2() {
            @Override public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideTransitionElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override public void set(ExtensionListBase value) {
                setExtLst(value);
            }
        };
    }

    /**
     * No required children: transition, soundAction and extLst may each stay null, and writeXml
     * checks each one before writing it.
     */
    @Override 
    protected void createChildren() {
    }

    /**
     * Sets the attributes right after addRelationship and before any child is written, then writes
     * at most one effect, the sound action and the extension list in that order, and finishes with
     * endElement.
     */
    @Override 
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String elementName) {
        uriResolver.addRelationship(prefix, elementName, null);

        // Default-valued attributes are left out; a speed equal to DEFAULT_SPEED writes no spd.
        if (speed != DEFAULT_SPEED) {
            uriResolver.setAttributeValue("spd", AttributeValueConverter.format(speed));
        }

        // advClick appears only when the field is false, so it is always written as 0.
        if (!advanceOnClick) {
            uriResolver.setAttributeValue("advClick", (advanceOnClick) ? "1" : "0");
        }

        // Only the low 32 bits are compared with 4294967295, so 0x1FFFFFFFF set through
        // setAdvanceTime counts as the default and is left out; any other value is passed whole to
        // format.
        if (((advanceTime) & 0xFFFFFFFFL) != 4294967295L) {
            uriResolver.setAttributeValue("advTm", XmlNumberConverter.format(advanceTime));
        }

        if (duration != null) {
            uriResolver.setAttributeValue("p14:dur", duration);
        }

        if (transition != null) {
            // The effect is cast by its table index to the type that readContent and addTransition
            // create for that name; an object of another type throws ClassCastException. Indices
            // 0–20 are written with prefix p, 21–39 with p14, 40 with p15 and 41 with p159. A name
            // outside 0–41 matches no case, so no effect is written.
            switch (EFFECT_NAMES.indexOf(transition.getName())) {
                case 0:
                    ((DirectionParser) transition.getEffect()).writeXml("p", uriResolver, transition.getName());
                    break;
                case 1:
                    ((DirectionParser) transition.getEffect()).writeXml("p", uriResolver, transition.getName());
                    break;
                case 2:
                    ((SlideLayoutUtil) transition.getEffect()).writeXml("p", uriResolver, transition.getName());
                    break;
                case 3:
                    ((SlideLayoutUtil) transition.getEffect()).writeXml("p", uriResolver, transition.getName());
                    break;
                case 4:
                    ((DirectionParser) transition.getEffect()).writeXml("p", uriResolver, transition.getName());
                    break;
                case 5:
                    ((CoverEffect) transition.getEffect()).writeXml("p", uriResolver, transition.getName());
                    break;
                case 6:
                    ((ThruBlackParser) transition.getEffect()).writeXml("p", uriResolver, transition.getName());
                    break;
                case 7:
                    ((SlideLayoutUtil) transition.getEffect()).writeXml("p", uriResolver, transition.getName());
                    break;
                case 8:
                    ((ThruBlackParser) transition.getEffect()).writeXml("p", uriResolver, transition.getName());
                    break;
                case 9:
                    ((SlideLayoutUtil) transition.getEffect()).writeXml("p", uriResolver, transition.getName());
                    break;
                case 10:
                    ((SlideLayoutUtil) transition.getEffect()).writeXml("p", uriResolver, transition.getName());
                    break;
                case 11:
                    ((CoverEffect) transition.getEffect()).writeXml("p", uriResolver, transition.getName());
                    break;
                case 12:
                    ((SlideShowDirParser) transition.getEffect()).writeXml("p", uriResolver, transition.getName());
                    break;
                case 13:
                    ((SlideLayoutUtil) transition.getEffect()).writeXml("p", uriResolver, transition.getName());
                    break;
                case 14:
                    ((DirectionParser) transition.getEffect()).writeXml("p", uriResolver, transition.getName());
                    break;
                case 15:
                    ((OrientationAttributes) transition.getEffect()).writeXml("p", uriResolver, transition.getName());
                    break;
                case 16:
                    ((StripsEffect) transition.getEffect()).writeXml("p", uriResolver, transition.getName());
                    break;
                case 17:
                    ((SlideLayoutUtil) transition.getEffect()).writeXml("p", uriResolver, transition.getName());
                    break;
                case 18:
                    ((SpokesElement) transition.getEffect()).writeXml("p", uriResolver, transition.getName());
                    break;
                case 19:
                    ((SlideShowDirParser) transition.getEffect()).writeXml("p", uriResolver, transition.getName());
                    break;
                case 20:
                    ((PresentationDirection) transition.getEffect()).writeXml("p", uriResolver, transition.getName());
                    break;
                case 21:
                    ((SlideShowDirParser) transition.getEffect()).writeXml("p14", uriResolver, transition.getName());
                    break;
                case 22:
                    ((DirectionElement) transition.getEffect()).writeXml("p14", uriResolver, transition.getName());
                    break;
                case 23:
                    ((DirectionElement) transition.getEffect()).writeXml("p14", uriResolver, transition.getName());
                    break;
                case 24:
                    ((TextDirectionElement) transition.getEffect()).writeXml("p14", uriResolver, transition.getName());
                    break;
                case 25:
                    ((SlideLayoutUtil) transition.getEffect()).writeXml("p14", uriResolver, transition.getName());
                    break;
                case 26:
                    ((DirectionContentElement) transition.getEffect()).writeXml("p14", uriResolver, transition.getName());
                    break;
                case 27:
                    ((DirectionParser) transition.getEffect()).writeXml("p14", uriResolver, transition.getName());
                    break;
                case 28:
                    ((DirectionParser) transition.getEffect()).writeXml("p14", uriResolver, transition.getName());
                    break;
                case 29:
                    ((DirectionElement) transition.getEffect()).writeXml("p14", uriResolver, transition.getName());
                    break;
                case 30:
                    ((DirectionElement) transition.getEffect()).writeXml("p14", uriResolver, transition.getName());
                    break;
                case 31:
                    ((DirectionElement) transition.getEffect()).writeXml("p14", uriResolver, transition.getName());
                    break;
                case 32:
                    ((SlideShowDirParser) transition.getEffect()).writeXml("p14", uriResolver, transition.getName());
                    break;
                case 33:
                    ((PatternDirectionElement) transition.getEffect()).writeXml("p14", uriResolver, transition.getName());
                    break;
                case 34:
                    ((PresentationDirection) transition.getEffect()).writeXml("p14", uriResolver, transition.getName());
                    break;
                case 35:
                    ((BounceDirectionElement) transition.getEffect()).writeXml("p14", uriResolver, transition.getName());
                    break;
                case 36:
                    ((SlideLayoutUtil) transition.getEffect()).writeXml("p14", uriResolver, transition.getName());
                    break;
                case 37:
                    ((PatternDirectionElement2) transition.getEffect()).writeXml("p14", uriResolver, transition.getName());
                    break;
                case 38:
                    ((ThroughBlackDirectionElement) transition.getEffect()).writeXml("p14", uriResolver, transition.getName());
                    break;
                case 39:
                    ((SpokesElement) transition.getEffect()).writeXml("p14", uriResolver, transition.getName());
                    break;
                case 40:
                    ((PresetGeometry) transition.getEffect()).writeXml("p15", uriResolver, transition.getName());
                    break;
                case 41:
                    ((OptionElement) transition.getEffect()).writeXml("p159", uriResolver, transition.getName());
                    break;
            }
        }

        // sndAc and extLst always use prefix p and come after the effect.
        if (soundAction != null) {
            soundAction.writeXml("p", uriResolver, "sndAc");
        }

        if (extLst != null) {
            extLst.writeXml("p", uriResolver, "extLst");
        }

        uriResolver.endElement();
    }

    public final SoundActionElement.SoundActionElementFactory getSoundActionFactory() {
        return soundActionFactory;
    }

    /**
     * Creates the one allowed sound action. A second call throws, and a sndAc already read from
     * input also counts, so calling this after parsing one throws too.
     */
    private SoundActionElement addSoundAction() {
        if (soundAction != null) {
            throw new Exception("Only one <sndAc> element can be added.");
        }

        soundAction = new SoundActionElement();
        return soundAction;
    }

    public final ExtensionListBase.ExtLstSetter2 getExtLstSetter() {
        return extLstSetter;
    }

    /**
     * Creates an empty ExtensionList; it throws if a list already exists, whether added earlier or
     * read from input.
     */
    private ExtensionListBase addExtLst() {
        if (extLst != null) {
            throw new Exception("Only one <extLst> element can be added.");
        }

        extLst = new ExtensionList();
        return extLst;
    }

    /**
     * Replaces any existing list without the duplicate check; the value must be an ExtensionList
     * or null, or the cast throws ClassCastException.
     */
    private void setExtLst(ExtensionListBase source) {
        extLst = (ExtensionList) source;
    }

    public final EffectEntry.EffectFactory getTransitionFactory() {
        return transitionFactory;
    }

    /**
     * The existing-transition check comes first, so once an effect exists, even an invalid name
     * reports that the transition is already initialized. Otherwise the name selects the same
     * effect type as readContent does, built empty.
     */
    private EffectEntry addTransition(String name) {
        if (transition != null) {
            throw new Exception("Transition already is initialized.");
        } else {
            switch (EFFECT_NAMES.indexOf(name)) {
                case 0:
                    transition = new EffectEntry("blinds", new DirectionParser());
                    break;
                case 1:
                    transition = new EffectEntry("checker", new DirectionParser());
                    break;
                case 2:
                    transition = new EffectEntry("circle", new SlideLayoutUtil());
                    break;
                case 3:
                    transition = new EffectEntry("dissolve", new SlideLayoutUtil());
                    break;
                case 4:
                    transition = new EffectEntry("comb", new DirectionParser());
                    break;
                case 5:
                    transition = new EffectEntry("cover", new CoverEffect());
                    break;
                case 6:
                    transition = new EffectEntry("cut", new ThruBlackParser());
                    break;
                case 7:
                    transition = new EffectEntry("diamond", new SlideLayoutUtil());
                    break;
                case 8:
                    transition = new EffectEntry("fade", new ThruBlackParser());
                    break;
                case 9:
                    transition = new EffectEntry("newsflash", new SlideLayoutUtil());
                    break;
                case 10:
                    transition = new EffectEntry("plus", new SlideLayoutUtil());
                    break;
                case 11:
                    transition = new EffectEntry("pull", new CoverEffect());
                    break;
                case 12:
                    transition = new EffectEntry("push", new SlideShowDirParser());
                    break;
                case 13:
                    transition = new EffectEntry("random", new SlideLayoutUtil());
                    break;
                case 14:
                    transition = new EffectEntry("randomBar", new DirectionParser());
                    break;
                case 15:
                    transition = new EffectEntry("split", new OrientationAttributes());
                    break;
                case 16:
                    transition = new EffectEntry("strips", new StripsEffect());
                    break;
                case 17:
                    transition = new EffectEntry("wedge", new SlideLayoutUtil());
                    break;
                case 18:
                    transition = new EffectEntry("wheel", new SpokesElement());
                    break;
                case 19:
                    transition = new EffectEntry("wipe", new SlideShowDirParser());
                    break;
                case 20:
                    transition = new EffectEntry("zoom", new PresentationDirection());
                    break;
                case 21:
                    transition = new EffectEntry("vortex", new SlideShowDirParser());
                    break;
                case 22:
                    transition = new EffectEntry("switch", new DirectionElement());
                    break;
                case 23:
                    transition = new EffectEntry("flip", new DirectionElement());
                    break;
                case 24:
                    transition = new EffectEntry("ripple", new TextDirectionElement());
                    break;
                case 25:
                    transition = new EffectEntry("honeycomb", new SlideLayoutUtil());
                    break;
                case 26:
                    transition = new EffectEntry("prism", new DirectionContentElement());
                    break;
                case 27:
                    transition = new EffectEntry("doors", new DirectionParser());
                    break;
                case 28:
                    transition = new EffectEntry("window", new DirectionParser());
                    break;
                case 29:
                    transition = new EffectEntry("ferris", new DirectionElement());
                    break;
                case 30:
                    transition = new EffectEntry("gallery", new DirectionElement());
                    break;
                case 31:
                    transition = new EffectEntry("conveyor", new DirectionElement());
                    break;
                case 32:
                    transition = new EffectEntry("pan", new SlideShowDirParser());
                    break;
                case 33:
                    transition = new EffectEntry("glitter", new PatternDirectionElement());
                    break;
                case 34:
                    transition = new EffectEntry("warp", new PresentationDirection());
                    break;
                case 35:
                    transition = new EffectEntry("flythrough", new BounceDirectionElement());
                    break;
                case 36:
                    transition = new EffectEntry("flash", new SlideLayoutUtil());
                    break;
                case 37:
                    transition = new EffectEntry("shred", new PatternDirectionElement2());
                    break;
                case 38:
                    transition = new EffectEntry("reveal", new ThroughBlackDirectionElement());
                    break;
                case 39:
                    transition = new EffectEntry("wheelReverse", new SpokesElement());
                    break;
                case 40:
                    transition = new EffectEntry("prstTrans", new PresetGeometry());
                    break;
                case 41:
                    transition = new EffectEntry("morph", new OptionElement());
                    break;
                // Names that are in the table but outside 0–41, such as sndAc or spd, land here
                // and are rejected like unknown names.
                default:
                    throw new Exception(StringUtil.concat("Wrong element: ", name));
            }
        }

        return transition;
    }

    public final int getSpeed() {
        return speed;
    }

    public final void setSpeed(int value) {
        speed = value;
    }

    public final boolean getAdvanceOnClick() {
        return advanceOnClick;
    }

    public final void setAdvanceOnClick(boolean value) {
        advanceOnClick = value;
    }

    public final long getAdvanceTime() {
        return advanceTime;
    }

    /**
     * Accepts any long; writeXml tests only its low 32 bits against the default but formats the
     * whole value.
     */
    public final void setAdvanceTime(long value) {
        advanceTime = value;
    }

    public final String getDuration() {
        return duration;
    }

    /**
     * Setting null removes p14:dur from the output.
     */
    public final void setDuration(String value) {
        duration = value;
    }

    /**
     * Null when no effect was read or added.
     */
    public final EffectEntry getTransition() {
        return transition;
    }

    public final SoundActionElement getSoundAction() {
        return soundAction;
    }

    public final ExtensionListBase getExtLst() {
        return extLst;
    }
}
