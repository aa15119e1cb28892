/*
 * Reads, holds and writes an HSL colour element: hue, saturation and luminance come from
 * attributes, and an ordered list of transform children such as tint, shade, alpha or gamma is
 * kept as EffectEntry objects that pair each tag name with a typed element. readContent first
 * calls parseAttributes for the three numbers, then walks the children and appends one entry per
 * recognised tag. writeXml emits the numbers back as attributes and writes each entry in list
 * order. The NAMES table drives all the switches, so the index-to-type pairing in readContent,
 * createEffect and writeXml must stay identical. Entries can also be added after parsing through
 * the factory returned by getFactory.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Subclass of ElementBase whose overridden hooks (setDefaults, initDelegates, createChildren,
 * readContent, writeXml) supply the HSL-specific reading and writing.
 */
public class HslColor extends ElementBase
{
    /**
     * Hue as held after dividing the parsed angle by 60000; writeXml multiplies by 60000 again, so
     * a parsed 5400000 is held as 90 and written back as 5400000.
     */
    private float hue;
    /**
     * Saturation on one scale for both input forms: a value ending in % is taken as written (50%
     * gives 50), and a plain integer is divided by 1000 (50000 gives 50).
     */
    private float saturation;
    /**
     * Luminance, with the same two input forms and the same scale as saturation.
     */
    private float luminance;
    /**
     * Transform children in document order, followed by any added through createEffect; duplicates
     * are kept, not merged. The list is created by setDefaults.
     */
    private List<EffectEntry> effects;
    /**
     * Built in initDelegates; its create method forwards to createEffect, so every entry it makes
     * is also appended to effects.
     */
    private EffectEntry.ElementFactory factory;
    /**
     * One lookup serves both child tags and attribute names, and each name's position is the case
     * number in every switch below, so inserting or reordering a name shifts all of them.
     * Attribute parsing uses indices 8, 11 and 14 (hue, sat, lum), the same slots as the child
     * tags of those names.
     */
    private static final NameIndex NAMES =
        new NameIndex("tint", "shade", "comp", "inv", "gray", "alpha", "alphaOff", "alphaMod",
            "hue", "hueOff", "hueMod", "sat", "satOff", "satMod", "lum", "lumOff", "lumMod",
            "red", "redOff", "redMod", "green", "greenOff", "greenMod", "blue", "blueOff",
            "blueMod", "gamma", "invGamma");

    @Override
    protected void readContent(XmlReader reader)
    {
        // Captured before parseAttributes moves the reader onto attributes, where getLocalName
        // would report an attribute's name; end tags in the loop are compared against this
        // element's own name.
        final String thisName = reader.getLocalName();
        parseAttributes(reader);

        // Tested after parseAttributes has moved back to the element; a self-closing element has
        // no children and no end tag of its own, so the loop must not start.
        if (reader.isEmptyElement())
        {
            return;
        }

        // after a skip the reader already stands on the next node
        boolean skipped = false;
        // node type 15 is an end tag, 1 a start tag
        while ((skipped && !reader.isEof() || reader.read())
            && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), thisName)))
        {
            // Cleared on each pass so that read() advances the reader again, unless the default
            // branch below skips another element.
            skipped = false;

            // Only start tags are dispatched; text, whitespace and other node types between
            // children are passed over.
            if (reader.getNodeType() == 1)
            {
                // Each recognised tag has its element constructed from the reader and wrapped in
                // an EffectEntry named after the tag, so repeated tags give repeated entries in
                // document order. For example, lumMod followed by lumOff yields two
                // PercentageElement entries in that order.
                switch (NAMES.indexOf(reader.getLocalName()))
                {
                    case 0:
                    {
                        PercentageElement elem = new PercentageElement(reader);
                        this.effects.addItem(new EffectEntry("tint", elem));
                        break;
                    }
                    case 1:
                    {
                        PercentageElement elem = new PercentageElement(reader);
                        this.effects.addItem(new EffectEntry("shade", elem));
                        break;
                    }
                    case 2:
                    {
                        // comp, inv and gray each use their own element type instead of
                        // PercentageElement; the same types must sit at indices 2 to 4 in
                        // createEffect and writeXml, or the casts there fail.
                        ComplementTransform elem = new ComplementTransform(reader);
                        this.effects.addItem(new EffectEntry("comp", elem));
                        break;
                    }
                    case 3:
                    {
                        ElementWithoutChildren elem = new ElementWithoutChildren(reader);
                        this.effects.addItem(new EffectEntry("inv", elem));
                        break;
                    }
                    case 4:
                    {
                        OpaqueElementB elem = new OpaqueElementB(reader);
                        this.effects.addItem(new EffectEntry("gray", elem));
                        break;
                    }
                    case 5:
                    {
                        PercentageElement elem = new PercentageElement(reader);
                        this.effects.addItem(new EffectEntry("alpha", elem));
                        break;
                    }
                    case 6:
                    {
                        PercentageElement elem = new PercentageElement(reader);
                        this.effects.addItem(new EffectEntry("alphaOff", elem));
                        break;
                    }
                    case 7:
                    {
                        PercentageElement elem = new PercentageElement(reader);
                        this.effects.addItem(new EffectEntry("alphaMod", elem));
                        break;
                    }
                    case 8:
                    {
                        // hue and hueOff children use AdvanceTime; indices 8 and 9 in writeXml
                        // cast to that type.
                        AdvanceTime elem = new AdvanceTime(reader);
                        this.effects.addItem(new EffectEntry("hue", elem));
                        break;
                    }
                    case 9:
                    {
                        AdvanceTime elem = new AdvanceTime(reader);
                        this.effects.addItem(new EffectEntry("hueOff", elem));
                        break;
                    }
                    case 10:
                    {
                        PercentageElement elem = new PercentageElement(reader);
                        this.effects.addItem(new EffectEntry("hueMod", elem));
                        break;
                    }
                    case 11:
                    {
                        PercentageElement elem = new PercentageElement(reader);
                        this.effects.addItem(new EffectEntry("sat", elem));
                        break;
                    }
                    case 12:
                    {
                        PercentageElement elem = new PercentageElement(reader);
                        this.effects.addItem(new EffectEntry("satOff", elem));
                        break;
                    }
                    case 13:
                    {
                        PercentageElement elem = new PercentageElement(reader);
                        this.effects.addItem(new EffectEntry("satMod", elem));
                        break;
                    }
                    case 14:
                    {
                        PercentageElement elem = new PercentageElement(reader);
                        this.effects.addItem(new EffectEntry("lum", elem));
                        break;
                    }
                    case 15:
                    {
                        PercentageElement elem = new PercentageElement(reader);
                        this.effects.addItem(new EffectEntry("lumOff", elem));
                        break;
                    }
                    case 16:
                    {
                        PercentageElement elem = new PercentageElement(reader);
                        this.effects.addItem(new EffectEntry("lumMod", elem));
                        break;
                    }
                    case 17:
                    {
                        PercentageElement elem = new PercentageElement(reader);
                        this.effects.addItem(new EffectEntry("red", elem));
                        break;
                    }
                    case 18:
                    {
                        PercentageElement elem = new PercentageElement(reader);
                        this.effects.addItem(new EffectEntry("redOff", elem));
                        break;
                    }
                    case 19:
                    {
                        PercentageElement elem = new PercentageElement(reader);
                        this.effects.addItem(new EffectEntry("redMod", elem));
                        break;
                    }
                    case 20:
                    {
                        PercentageElement elem = new PercentageElement(reader);
                        this.effects.addItem(new EffectEntry("green", elem));
                        break;
                    }
                    case 21:
                    {
                        PercentageElement elem = new PercentageElement(reader);
                        this.effects.addItem(new EffectEntry("greenOff", elem));
                        break;
                    }
                    case 22:
                    {
                        PercentageElement elem = new PercentageElement(reader);
                        this.effects.addItem(new EffectEntry("greenMod", elem));
                        break;
                    }
                    case 23:
                    {
                        PercentageElement elem = new PercentageElement(reader);
                        this.effects.addItem(new EffectEntry("blue", elem));
                        break;
                    }
                    case 24:
                    {
                        PercentageElement elem = new PercentageElement(reader);
                        this.effects.addItem(new EffectEntry("blueOff", elem));
                        break;
                    }
                    case 25:
                    {
                        PercentageElement elem = new PercentageElement(reader);
                        this.effects.addItem(new EffectEntry("blueMod", elem));
                        break;
                    }
                    case 26:
                    {
                        // gamma and invGamma use EmptyElement4 and ElementWithoutAttributes,
                        // matching the types at indices 26 and 27 in createEffect and writeXml.
                        EmptyElement4 elem = new EmptyElement4(reader);
                        this.effects.addItem(new EffectEntry("gamma", elem));
                        break;
                    }
                    case 27:
                    {
                        ElementWithoutAttributes elem = new ElementWithoutAttributes(reader);
                        this.effects.addItem(new EffectEntry("invGamma", elem));
                        break;
                    }
                    default:
                        // An unknown tag is skipped together with its subtree. skip leaves the
                        // reader on the node after it, so the flag keeps the loop condition from
                        // calling read() and passing over that node unseen.
                        reader.skip();
                        skipped = true;
                        break;
                }
            }
        }
    }

    /**
     * Fills hue, saturation and luminance from the current element's attributes. Other attributes
     * are ignored, and any component whose attribute is absent keeps its default.
     */
    private void parseAttributes(XmlReader reader)
    {
        do
        {
            // No attributes, or none left: leave the loop so the reader can be moved back to the
            // element.
            if (!reader.moveToNextAttribute())
            {
                break;
            }

            // Namespace declarations are not data attributes. Inside a do-while, continue jumps to
            // the always-true condition, so this simply moves on to the next attribute.
            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }

            // Set false when the name as written matches no case, which sends the attribute to the
            // second lookup below.
            boolean called = true;
            // The first lookup uses the qualified name, prefix included, so only unprefixed hue,
            // sat and lum match here.
            switch (NAMES.indexOf(reader.getName()))
            {
                case 8:
                    // Example: a parsed value of 5400000 becomes 90.
                    this.hue = XmlNumberConverter.parseAngle(reader.getValue()) / 60000.0f;
                    break;
                case 11:
                    // A trailing % means the number is already on the stored scale and is parsed
                    // without the sign, so 25.5% gives 25.5; otherwise the integer is divided by
                    // 1000, so 25500 also gives 25.5.
                    if (reader.getValue().charAt(reader.getValue().length() - 1) == '%')
                        this.saturation = (float)XmlNumberConverter.parseDouble(
                            StringUtil.substring(reader.getValue(), 0, reader.getValue().length() - 1));
                    else
                        this.saturation = XmlNumberConverter.parseInt(reader.getValue()) / 1000.0f;
                    break;
                case 14:
                    // Same two forms as saturation: 75% and 75000 both store 75.
                    if (reader.getValue().charAt(reader.getValue().length() - 1) == '%')
                        this.luminance = (float)XmlNumberConverter.parseDouble(
                            StringUtil.substring(reader.getValue(), 0, reader.getValue().length() - 1));
                    else
                        this.luminance = XmlNumberConverter.parseInt(reader.getValue()) / 1000.0f;
                    break;
                default:
                    called = false;
                    break;
            }

            // second lookup with the name resolved by the base class
            if (!called)
            {
                // An attribute that still matches nothing falls through this switch and changes no
                // field.
                switch (NAMES.indexOf(resolveAttributeName(reader)))
                {
                    case 8:
                        this.hue = XmlNumberConverter.parseAngle(reader.getValue()) / 60000.0f;
                        break;
                    case 11:
                        if (reader.getValue().charAt(reader.getValue().length() - 1) == '%')
                            this.saturation = (float)XmlNumberConverter.parseDouble(
                                StringUtil.substring(reader.getValue(), 0, reader.getValue().length() - 1));
                        else
                            this.saturation = XmlNumberConverter.parseInt(reader.getValue()) / 1000.0f;
                        break;
                    case 14:
                        if (reader.getValue().charAt(reader.getValue().length() - 1) == '%')
                            this.luminance = (float)XmlNumberConverter.parseDouble(
                                StringUtil.substring(reader.getValue(), 0, reader.getValue().length() - 1));
                        else
                            this.luminance = XmlNumberConverter.parseInt(reader.getValue()) / 1000.0f;
                        break;
                }
            }

        } while (true);

        // Returns the reader from the last attribute to the element node, so readContent's
        // isEmptyElement test and child loop start from the element.
        reader.moveToElement();
    }

    /**
     * Builds the instance from a reader positioned on the element, through the base class's
     * readFrom.
     */
    public HslColor(XmlReader reader)
    {
        readFrom(reader);
    }

    /**
     * Builds an unread instance through the base class's initialize.
     */
    public HslColor()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // NaN marks a component that no attribute or setter has supplied; parsing overwrites only
        // the components whose attributes are present.
        hue = Float.NaN;
        saturation = Float.NaN;
        luminance = Float.NaN;
        // A fresh empty list for each instance; it must exist before readContent or createEffect
        // appends to it.
        effects = new List<EffectEntry>();
    }

    @Override
    protected void initDelegates()
    {
        // The anonymous factory captures this instance, so entries it creates go into this
        // object's effects list.
        this.factory = new EffectEntry.ElementFactory()
        {
            @Override
            public String getDelegateId()
            {
                // A fixed identifier string that is only returned here and not read anywhere else
                // in this class.
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_HslColorElementData.AddColorTransformInternal(System.String)";
            }

            @Override
            public EffectEntry create(String name)
            {
                return createEffect(name);
            }
        };
    }

    /**
     * Nothing to build here: children live in effects and are created while parsing or by
     * createEffect.
     */
    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name)
    {
        // Begins this element's output under the given prefix and name, paired with the endElement
        // call at the end; all attributes and children are written between the two.
        resolver.addRelationship(prefix, name, null);

        // Hue is written unconditionally, unlike in HslTransform: 90 is multiplied by 60000 and
        // rounded half to even, giving 5400000.
        resolver.setAttributeValue("hue",
            XmlNumberConverter.formatInt(
                TypeChecks.convert(MathHelper.roundToEven(this.hue * 60000.0f), 14)));

        // preserveUris selects the percent form, so 50 is written as 50 with a % appended;
        // otherwise it is scaled by 1000 and rounded, giving 50000. Either form reads back as 50
        // in parseAttributes.
        if (resolver.preserveUris)
        {
            resolver.setAttributeValue("sat",
                StringUtil.concat(
                    XmlNumberConverter.formatFloat(this.saturation), "%"));
        }
        else
        {
            resolver.setAttributeValue("sat",
                XmlNumberConverter.formatInt(
                    TypeChecks.convert(MathHelper.roundToEven(this.saturation * 1000.0f), 14)));
        }

        // Luminance uses the same two output forms as saturation.
        if (resolver.preserveUris)
        {
            resolver.setAttributeValue("lum",
                StringUtil.concat(
                    XmlNumberConverter.formatFloat(this.luminance), "%"));
        }
        else
        {
            resolver.setAttributeValue("lum",
                XmlNumberConverter.formatInt(
                    TypeChecks.convert(MathHelper.roundToEven(this.luminance * 1000.0f), 14)));
        }

        // Entries are written as children in list order, each under prefix a and its own name. The
        // cast for each name index must match the type that createEffect and readContent pair with
        // that name, and an entry whose name is not in NAMES writes nothing.
        Iterator<EffectEntry> i = this.effects.iterator();
        try
        {
            while (i.hasNext())
            {
                EffectEntry entry = (EffectEntry)i.next();
                switch (NAMES.indexOf(entry.getName()))
                {
                    case 0:
                        ((PercentageElement)entry.getElement()).writeXml("a",
                            resolver, entry.getName());
                        break;
                    case 1:
                        ((PercentageElement)entry.getElement()).writeXml("a",
                            resolver, entry.getName());
                        break;
                    case 2:
                        ((ComplementTransform)entry.getElement()).writeXml("a",
                            resolver, entry.getName());
                        break;
                    case 3:
                        ((ElementWithoutChildren)entry.getElement()).writeXml("a",
                            resolver, entry.getName());
                        break;
                    case 4:
                        ((OpaqueElementB)entry.getElement()).writeXml("a",
                            resolver, entry.getName());
                        break;
                    case 5:
                        ((PercentageElement)entry.getElement()).writeXml("a",
                            resolver, entry.getName());
                        break;
                    case 6:
                        ((PercentageElement)entry.getElement()).writeXml("a",
                            resolver, entry.getName());
                        break;
                    case 7:
                        ((PercentageElement)entry.getElement()).writeXml("a",
                            resolver, entry.getName());
                        break;
                    case 8:
                        ((AdvanceTime)entry.getElement()).writeXml("a",
                            resolver, entry.getName());
                        break;
                    case 9:
                        ((AdvanceTime)entry.getElement()).writeXml("a",
                            resolver, entry.getName());
                        break;
                    case 10:
                        ((PercentageElement)entry.getElement()).writeXml("a",
                            resolver, entry.getName());
                        break;
                    case 11:
                        ((PercentageElement)entry.getElement()).writeXml("a",
                            resolver, entry.getName());
                        break;
                    case 12:
                        ((PercentageElement)entry.getElement()).writeXml("a",
                            resolver, entry.getName());
                        break;
                    case 13:
                        ((PercentageElement)entry.getElement()).writeXml("a",
                            resolver, entry.getName());
                        break;
                    case 14:
                        ((PercentageElement)entry.getElement()).writeXml("a",
                            resolver, entry.getName());
                        break;
                    case 15:
                        ((PercentageElement)entry.getElement()).writeXml("a",
                            resolver, entry.getName());
                        break;
                    case 16:
                        ((PercentageElement)entry.getElement()).writeXml("a",
                            resolver, entry.getName());
                        break;
                    case 17:
                        ((PercentageElement)entry.getElement()).writeXml("a",
                            resolver, entry.getName());
                        break;
                    case 18:
                        ((PercentageElement)entry.getElement()).writeXml("a",
                            resolver, entry.getName());
                        break;
                    case 19:
                        ((PercentageElement)entry.getElement()).writeXml("a",
                            resolver, entry.getName());
                        break;
                    case 20:
                        ((PercentageElement)entry.getElement()).writeXml("a",
                            resolver, entry.getName());
                        break;
                    case 21:
                        ((PercentageElement)entry.getElement()).writeXml("a",
                            resolver, entry.getName());
                        break;
                    case 22:
                        ((PercentageElement)entry.getElement()).writeXml("a",
                            resolver, entry.getName());
                        break;
                    case 23:
                        ((PercentageElement)entry.getElement()).writeXml("a",
                            resolver, entry.getName());
                        break;
                    case 24:
                        ((PercentageElement)entry.getElement()).writeXml("a",
                            resolver, entry.getName());
                        break;
                    case 25:
                        ((PercentageElement)entry.getElement()).writeXml("a",
                            resolver, entry.getName());
                        break;
                    case 26:
                        ((EmptyElement4)entry.getElement()).writeXml("a",
                            resolver, entry.getName());
                        break;
                    case 27:
                        ((ElementWithoutAttributes)entry.getElement()).writeXml("a",
                            resolver, entry.getName());
                        break;
                }
            }
        }
        finally
        {
            // Runs even when a child write throws, disposing the iterator if it implements
            // IDisposable.
            if (TypeChecks.isInstance(i, IDisposable.class))
                ((IDisposable)i).dispose();
        }

        // Closes the element after every attribute and child has been written.
        resolver.endElement();
    }

    /**
     * Exposes the factory built in initDelegates; the field stays null until that hook has run.
     */
    public final EffectEntry.ElementFactory getFactory()
    {
        return this.factory;
    }

    /**
     * Adds a transform whose default element has the type that matches name, appends it to effects
     * and returns it so the caller can fill it in. For example, createEffect("alphaMod") appends a
     * new PercentageElement entry at the end of the list, and calling it twice gives two entries.
     */
    private EffectEntry createEffect(String name)
    {
        EffectEntry entry;
        switch (NAMES.indexOf(name))
        {
            case 0:
                entry = new EffectEntry("tint", new PercentageElement());
                break;
            case 1:
                entry = new EffectEntry("shade", new PercentageElement());
                break;
            case 2:
                entry = new EffectEntry("comp", new ComplementTransform());
                break;
            case 3:
                entry = new EffectEntry("inv", new ElementWithoutChildren());
                break;
            case 4:
                entry = new EffectEntry("gray", new OpaqueElementB());
                break;
            case 5:
                entry = new EffectEntry("alpha", new PercentageElement());
                break;
            case 6:
                entry = new EffectEntry("alphaOff", new PercentageElement());
                break;
            case 7:
                entry = new EffectEntry("alphaMod", new PercentageElement());
                break;
            case 8:
                entry = new EffectEntry("hue", new AdvanceTime());
                break;
            case 9:
                entry = new EffectEntry("hueOff", new AdvanceTime());
                break;
            case 10:
                entry = new EffectEntry("hueMod", new PercentageElement());
                break;
            case 11:
                entry = new EffectEntry("sat", new PercentageElement());
                break;
            case 12:
                entry = new EffectEntry("satOff", new PercentageElement());
                break;
            case 13:
                entry = new EffectEntry("satMod", new PercentageElement());
                break;
            case 14:
                entry = new EffectEntry("lum", new PercentageElement());
                break;
            case 15:
                entry = new EffectEntry("lumOff", new PercentageElement());
                break;
            case 16:
                entry = new EffectEntry("lumMod", new PercentageElement());
                break;
            case 17:
                entry = new EffectEntry("red", new PercentageElement());
                break;
            case 18:
                entry = new EffectEntry("redOff", new PercentageElement());
                break;
            case 19:
                entry = new EffectEntry("redMod", new PercentageElement());
                break;
            case 20:
                entry = new EffectEntry("green", new PercentageElement());
                break;
            case 21:
                entry = new EffectEntry("greenOff", new PercentageElement());
                break;
            case 22:
                entry = new EffectEntry("greenMod", new PercentageElement());
                break;
            case 23:
                entry = new EffectEntry("blue", new PercentageElement());
                break;
            case 24:
                entry = new EffectEntry("blueOff", new PercentageElement());
                break;
            case 25:
                entry = new EffectEntry("blueMod", new PercentageElement());
                break;
            case 26:
                entry = new EffectEntry("gamma", new EmptyElement4());
                break;
            case 27:
                entry = new EffectEntry("invGamma", new ElementWithoutAttributes());
                break;
            default:
                // A name outside NAMES is rejected before anything is appended, so effects is left
                // unchanged.
                throw new com.aspose.slides.exceptions.Exception(
                    StringUtil.concat("Wrong element: ", name));
        }

        this.effects.addItem(entry);
        return entry;
    }

    /**
     * NaN when no hue attribute was parsed and no value has been set.
     */
    public final float getHue()
    {
        return hue;
    }

    public final void setHue(float hue)
    {
        this.hue = hue;
    }

    public final float getSaturation()
    {
        return saturation;
    }

    public final void setSaturation(float saturation)
    {
        this.saturation = saturation;
    }

    public final float getLuminance()
    {
        return luminance;
    }

    public final void setLuminance(float luminance)
    {
        this.luminance = luminance;
    }

    /**
     * Returns the current entries in list order as an array.
     */
    public final EffectEntry[] getEffects()
    {
        List<EffectEntry> tempVar = this.effects;
        EffectEntry[] arrayTemp = new EffectEntry[0];
        return tempVar.toArray(arrayTemp);
    }
}
