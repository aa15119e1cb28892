/*
 * Holds a color as three float channels plus an ordered list of color transform entries, and reads
 * and writes it as XML. readContent first reads the r, g and b attributes through parseAttributes.
 * It then walks the child elements, turning each recognized transform name into an EffectEntry
 * that pairs the name with a typed element parsed from the reader, and skips the rest. writeXml
 * writes the channels as attributes in one of two number forms, chosen by relsResolver.mapUris,
 * then writes each entry in list order. Entries can also be added by name through the factory from
 * getTransformFactory, which appends to the same list, so the order of those calls becomes the
 * output order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * A color element whose channels and transforms share one name table with fixed index positions,
 * used when reading, writing and creating by name.
 */
public class ScRgbColor extends BaseElement {
    /**
     * Channel value on a scale where both "50%" and "50000" give 50.0; setDefaults puts NaN here.
     */
    private float red;
    private float green;
    private float blue;
    /**
     * Transform entries in the order they were read or created; writeXml emits them in this order.
     */
    private List<EffectEntry> transforms;
    /**
     * Built in initDelegates; it forwards every name to createTransform on this same instance.
     */
    private EffectEntry.EffectFactory transformFactory;

    /**
     * The position in this table is the switch key everywhere: 0 to 27 are transform element
     * names, and 28 to 30 are the r, g and b attribute names. Inserting or reordering a name
     * shifts every case number in readContent, parseAttributes, writeXml and createTransform at
     * once.
     */
    private static final NameIndex elementNames
        = new NameIndex("tint",
                        "shade",
                        "comp",
                        "inv",
                        "gray",
                        "alpha",
                        "alphaOff",
                        "alphaMod",
                        "hue",
                        "hueOff",
                        "hueMod",
                        "sat",
                        "satOff",
                        "satMod",
                        "lum",
                        "lumOff",
                        "lumMod",
                        "red",
                        "redOff",
                        "redMod",
                        "green",
                        "greenOff",
                        "greenMod",
                        "blue",
                        "blueOff",
                        "blueMod",
                        "gamma",
                        "invGamma",
                        "r",
                        "g",
                        "b")
    ;

    /**
     * Parses the element under the reader: attributes first, then children up to the matching end
     * tag. Each recognized child is appended to transforms, so that list must already exist and it
     * keeps document order.
     */
    @Override
    protected  void readContent(XmlReader reader)
    {
        // Kept so the loop can tell this element's own end tag from the end tags of nested
        // children with other names.
        String initialName = reader.getName();
        parseAttributes(reader);

        // A self-closing element has no children and no end tag, so reading on would run into the
        // parent's following content.
        if (reader.isEmptyElement())
        {
            return;
        }

        // after skip() the reader already stands on the next node; 15 is an end element node
        boolean elementIsDone = false;
        // When the last pass skipped a child, the reader already stands on the next node, so that
        // node is examined without another read(); otherwise read() advances. Without the flag,
        // the node after every skipped child would be lost. The loop ends at end of input or at an
        // end element named like initialName.
        while ((elementIsDone && !reader.isEof() || reader.read())
               && (reader.getNodeType() != 15 || !StringUtil.equals(reader.getName(), initialName)))
        {
            elementIsDone = false;

            // 1 is a start element node
            if (reader.getNodeType() == 1)
            {
                // The table index picks the parser. For example, a child named lumMod gives 16 and
                // is parsed as a PercentageElement. The channel indices 28 to 30 and names outside
                // the table have no case and fall to default.
                switch (elementNames.indexOf(reader.getName()))
                {
                    // The element type built for each index must match the cast in writeXml and
                    // the type made in createTransform for that same index; hue and hueOff use
                    // AdvanceTime in all three places.
                    case 0:
                        PercentageElement tint = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("tint", tint));
                        break;

                    case 1:
                        PercentageElement shade = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("shade", shade));
                        break;

                    case 2:
                        ComplementTransform compl = new ComplementTransform(reader);
                        transforms.addItem(new EffectEntry("comp", compl));
                        break;

                    case 3:
                        ElementWithoutChildren invert = new ElementWithoutChildren(reader);
                        transforms.addItem(new EffectEntry("inv", invert));
                        break;

                    case 4:
                        GrayscaleTransform grayscale = new GrayscaleTransform(reader);
                        transforms.addItem(new EffectEntry("gray", grayscale));
                        break;

                    case 5:
                        PercentageElement alpha = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("alpha", alpha));
                        break;

                    case 6:
                        PercentageElement alphaOffset = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("alphaOff", alphaOffset));
                        break;

                    case 7:
                        PercentageElement alphaModulation = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("alphaMod", alphaModulation));
                        break;

                    case 8:
                        AdvanceTime hue = new AdvanceTime(reader);
                        transforms.addItem(new EffectEntry("hue", hue));
                        break;

                    case 9:
                        AdvanceTime hueOffset = new AdvanceTime(reader);
                        transforms.addItem(new EffectEntry("hueOff", hueOffset));
                        break;

                    case 10:
                        PercentageElement hueModulation = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("hueMod", hueModulation));
                        break;

                    case 11:
                        PercentageElement saturation = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("sat", saturation));
                        break;

                    case 12:
                        PercentageElement saturationOffset = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("satOff", saturationOffset));
                        break;

                    case 13:
                        PercentageElement saturationModulation = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("satMod", saturationModulation));
                        break;

                    case 14:
                        PercentageElement luminance = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("lum", luminance));
                        break;

                    case 15:
                        PercentageElement luminanceOffset = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("lumOff", luminanceOffset));
                        break;

                    case 16:
                        PercentageElement luminanceModulation = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("lumMod", luminanceModulation));
                        break;

                    case 17:
                        PercentageElement red = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("red", red));
                        break;

                    case 18:
                        PercentageElement redOffset = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("redOff", redOffset));
                        break;

                    case 19:
                        PercentageElement redModulation = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("redMod", redModulation));
                        break;

                    case 20:
                        PercentageElement green = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("green", green));
                        break;

                    case 21:
                        PercentageElement greenOffset = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("greenOff", greenOffset));
                        break;

                    case 22:
                        PercentageElement greenModulation = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("greenMod", greenModulation));
                        break;

                    case 23:
                        PercentageElement blue = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("blue", blue));
                        break;

                    case 24:
                        PercentageElement blueOffset = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("blueOff", blueOffset));
                        break;

                    case 25:
                        PercentageElement blueModulation = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("blueMod", blueModulation));
                        break;

                    case 26:
                        GammaTransform gamma = new GammaTransform(reader);
                        transforms.addItem(new EffectEntry("gamma", gamma));
                        break;

                    case 27:
                        ElementWithoutAttributes inverseGamma = new ElementWithoutAttributes(reader);
                        transforms.addItem(new EffectEntry("invGamma", inverseGamma));
                        break;

                    default:
                        // skip() consumes the whole unknown subtree, including its descendants,
                        // and leaves the reader on the node after it; that is why the flag is set.
                        reader.skip();
                        elementIsDone = true;
                        break;
                }
            }
        }
    }

    /**
     * Reads every attribute of the current element and stores r, g and b in the channel fields;
     * all other attributes are dropped.
     */
    private void parseAttributes(XmlReader reader)
    {
        while (reader.readAttribute())
        {
            // Namespace declarations carry no channel data, so they are passed over before any
            // name lookup.
            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }

            // values ending in '%' are percentages, the others are thousandths
            boolean matched = true;
            // Tries the local name first, so r, g and b match whatever prefix the attribute
            // carries.
            switch (elementNames.indexOf(reader.getLocalName()))
            {
                // A trailing % selects the percentage form: "50%" drops the sign and parses "50"
                // as a decimal. Otherwise the text is an integer in thousandths, so "50000" gives
                // 50000 / 1000.0f = 50.0. Both forms end on the same scale.
                case 28:
                    red = reader.getValue().charAt(reader.getValue().length() - 1) == '%'
                        ? (float)XmlNumberConverter.convertFractionToDouble(StringUtil.substring(
                                reader.getValue(), 0, reader.getValue().length() - 1
                            ))
                        : XmlNumberConverter.convertTo_Int32(reader.getValue()) / 1000.0f;
                    break;

                case 29:
                    green = reader.getValue().charAt(reader.getValue().length() - 1) == '%'
                        ? (float)XmlNumberConverter.convertFractionToDouble(StringUtil.substring(
                                reader.getValue(), 0, reader.getValue().length() - 1
                            ))
                        : XmlNumberConverter.convertTo_Int32(reader.getValue()) / 1000.0f;
                    break;

                case 30:
                    blue = reader.getValue().charAt(reader.getValue().length() - 1) == '%'
                        ? (float)XmlNumberConverter.convertFractionToDouble(StringUtil.substring(
                                reader.getValue(), 0, reader.getValue().length() - 1
                            ))
                        : XmlNumberConverter.convertTo_Int32(reader.getValue()) / 1000.0f;
                    break;

                default:
                    matched = false;
                    break;
            }

            // A channel already stored ends the work for this attribute, so the second lookup runs
            // only for names the first one missed.
            if (matched)
            {
                continue;
            }

            // The name from resolveName is looked up in the same table; a result outside 28 to 30
            // matches no case, and the attribute is left unused.
            switch (elementNames.indexOf(resolveName(reader)))
            {
                case 28:
                    red = reader.getValue().charAt(reader.getValue().length() - 1) == '%'
                        ? (float)XmlNumberConverter.convertFractionToDouble(StringUtil.substring(
                                reader.getValue(), 0, reader.getValue().length() - 1
                            ))
                        : XmlNumberConverter.convertTo_Int32(reader.getValue()) / 1000.0f;
                    break;

                case 29:
                    green = reader.getValue().charAt(reader.getValue().length() - 1) == '%'
                        ? (float)XmlNumberConverter.convertFractionToDouble(StringUtil.substring(
                                reader.getValue(), 0, reader.getValue().length() - 1
                            ))
                        : XmlNumberConverter.convertTo_Int32(reader.getValue()) / 1000.0f;
                    break;

                case 30:
                    blue = reader.getValue().charAt(reader.getValue().length() - 1) == '%'
                        ? (float)XmlNumberConverter.convertFractionToDouble(StringUtil.substring(
                                reader.getValue(), 0, reader.getValue().length() - 1
                            ))
                        : XmlNumberConverter.convertTo_Int32(reader.getValue()) / 1000.0f;
                    break;
            }
        }

        // Moves the reader from the last attribute back to the element node, so that
        // isEmptyElement and read() in readContent act on the element itself.
        reader.moveToElement();
    }

    /**
     * Builds the color by parsing the element under the reader through readFrom in the base class.
     */
    public ScRgbColor(XmlReader reader)
    {
        readFrom(reader);
    }

    /**
     * Builds a color with no parsed input, through the base class initialize.
     */
    public ScRgbColor()
    {
        this.initialize();
    }

    @Override
    protected void setDefaults()
    {
        // NaN marks a channel that no attribute or setter has given a value yet.
        red = Float.NaN;
        green = Float.NaN;
        blue = Float.NaN;
        // readContent and createTransform both append to this list, so it has to exist before
        // either runs.
        this.transforms = new List<EffectEntry>();
    }

    @Override
    protected void initDelegates()
    {
        // Anonymous factory whose doInternal delegates to createTransform, so entries made through
        // it join transforms and reach writeXml.
        this.transformFactory = new EffectEntry.EffectFactory()
        {
            @Override
            public String getDelegateId()
            {
                // Identifier string returned unchanged to whoever asks the factory for its id.
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ScRgbColorElementData.AddColorTransformInternal(System.String)";
            }

            @Override
            public EffectEntry doInternal(String name)
            {
                // Qualified this, so the entry is added to the color that owns the factory.
                return ScRgbColor.this.createTransform(name);
            }

        };
    }

    @Override
    protected void createChildren()
    {
    }

    /**
     * Writes the element with r, g and b attributes, then one child per transform entry, then
     * closes it. The attributes are set before any child is written, because each child opens an
     * element of its own.
     */
    @Override
    public void writeXml(String namespacePrefix, RelationshipUriResolver relsResolver, String elementName)
    {
        // Opens the output element; the endElement call at the end closes it, and everything in
        // between becomes its attributes and children.
        relsResolver.addRelationship(namespacePrefix, elementName, null);
        // mapUris picks the number form for all three channels. When true, the stored value is
        // written with a % sign appended, the inverse of the percentage branch in parseAttributes.
        if (relsResolver.mapUris)
        {
            relsResolver.setAttributeValue("r", StringUtil.concat(XmlNumberConverter.toString(
                        red
                    ), "%"));
        }
        else
        {
            // Thousandths form: the value times 1000 is rounded with ties going to the even
            // integer, so 50.0f gives 50000, which parseAttributes turns back into 50.0.
            relsResolver.setAttributeValue("r", XmlNumberConverter.convertIntToString(TypeChecks.castToInt(MathHelper.roundToEven(
                        red * 1000.0f
                    ), 14)));
        }

        if (relsResolver.mapUris)
        {
            relsResolver.setAttributeValue("g", StringUtil.concat(XmlNumberConverter.toString(
                        green
                    ), "%"));
        }
        else
        {
            relsResolver.setAttributeValue("g", XmlNumberConverter.convertIntToString(TypeChecks.castToInt(MathHelper.roundToEven(
                        green * 1000.0f
                    ), 14)));
        }

        if (relsResolver.mapUris)
        {
            relsResolver.setAttributeValue("b", StringUtil.concat(XmlNumberConverter.toString(
                        blue
                    ), "%"));
        }
        else
        {
            relsResolver.setAttributeValue("b", XmlNumberConverter.convertIntToString(TypeChecks.castToInt(MathHelper.roundToEven(
                        blue * 1000.0f
                    ), 14)));
        }

        // Iterates in list order, so the order from reading or from factory calls is the order of
        // the children written.
        Iterator iterator = this.transforms.iterator();
        try
        {
            while (iterator.hasNext())
            {
                EffectEntry cT_ColorTransformElementData = (EffectEntry)iterator.next();
                // Each case casts to the type that the same index creates in readContent and
                // createTransform, and a different type there would throw ClassCastException here.
                // Children always get prefix "a" and their own type name as the element name. An
                // index with no case writes nothing for that entry.
                switch (elementNames.indexOf(cT_ColorTransformElementData.getType()))
                {
                    case 0:
                        ((PercentageElement)cT_ColorTransformElementData.getEffect()).writeXml(
                            "a", relsResolver, cT_ColorTransformElementData.getType()
                        );
                        break;

                    case 1:
                        ((PercentageElement)cT_ColorTransformElementData.getEffect()).writeXml(
                            "a", relsResolver, cT_ColorTransformElementData.getType()
                        );
                        break;

                    case 2:
                        ((ComplementTransform)cT_ColorTransformElementData.getEffect()).writeXml(
                            "a", relsResolver, cT_ColorTransformElementData.getType()
                        );
                        break;

                    case 3:
                        ((ElementWithoutChildren)cT_ColorTransformElementData.getEffect()).writeXml(
                            "a", relsResolver, cT_ColorTransformElementData.getType()
                        );
                        break;

                    case 4:
                        ((GrayscaleTransform)cT_ColorTransformElementData.getEffect()).writeXml(
                            "a", relsResolver, cT_ColorTransformElementData.getType()
                        );
                        break;

                    case 5:
                        ((PercentageElement)cT_ColorTransformElementData.getEffect()).writeXml(
                            "a", relsResolver, cT_ColorTransformElementData.getType()
                        );
                        break;

                    case 6:
                        ((PercentageElement)cT_ColorTransformElementData.getEffect()).writeXml(
                            "a", relsResolver, cT_ColorTransformElementData.getType()
                        );
                        break;

                    case 7:
                        ((PercentageElement)cT_ColorTransformElementData.getEffect()).writeXml(
                            "a", relsResolver, cT_ColorTransformElementData.getType()
                        );
                        break;

                    case 8:
                        ((AdvanceTime)cT_ColorTransformElementData.getEffect()).writeXml(
                            "a", relsResolver, cT_ColorTransformElementData.getType()
                        );
                        break;

                    case 9:
                        ((AdvanceTime)cT_ColorTransformElementData.getEffect()).writeXml(
                            "a", relsResolver, cT_ColorTransformElementData.getType()
                        );
                        break;

                    case 10:
                        ((PercentageElement)cT_ColorTransformElementData.getEffect()).writeXml(
                            "a", relsResolver, cT_ColorTransformElementData.getType()
                        );
                        break;

                    case 11:
                        ((PercentageElement)cT_ColorTransformElementData.getEffect()).writeXml(
                            "a", relsResolver, cT_ColorTransformElementData.getType()
                        );
                        break;

                    case 12:
                        ((PercentageElement)cT_ColorTransformElementData.getEffect()).writeXml(
                            "a", relsResolver, cT_ColorTransformElementData.getType()
                        );
                        break;

                    case 13:
                        ((PercentageElement)cT_ColorTransformElementData.getEffect()).writeXml(
                            "a", relsResolver, cT_ColorTransformElementData.getType()
                        );
                        break;

                    case 14:
                        ((PercentageElement)cT_ColorTransformElementData.getEffect()).writeXml(
                            "a", relsResolver, cT_ColorTransformElementData.getType()
                        );
                        break;

                    case 15:
                        ((PercentageElement)cT_ColorTransformElementData.getEffect()).writeXml(
                            "a", relsResolver, cT_ColorTransformElementData.getType()
                        );
                        break;

                    case 16:
                        ((PercentageElement)cT_ColorTransformElementData.getEffect()).writeXml(
                            "a", relsResolver, cT_ColorTransformElementData.getType()
                        );
                        break;

                    case 17:
                        ((PercentageElement)cT_ColorTransformElementData.getEffect()).writeXml(
                            "a", relsResolver, cT_ColorTransformElementData.getType()
                        );
                        break;

                    case 18:
                        ((PercentageElement)cT_ColorTransformElementData.getEffect()).writeXml(
                            "a", relsResolver, cT_ColorTransformElementData.getType()
                        );
                        break;

                    case 19:
                        ((PercentageElement)cT_ColorTransformElementData.getEffect()).writeXml(
                            "a", relsResolver, cT_ColorTransformElementData.getType()
                        );
                        break;

                    case 20:
                        ((PercentageElement)cT_ColorTransformElementData.getEffect()).writeXml(
                            "a", relsResolver, cT_ColorTransformElementData.getType()
                        );
                        break;

                    case 21:
                        ((PercentageElement)cT_ColorTransformElementData.getEffect()).writeXml(
                            "a", relsResolver, cT_ColorTransformElementData.getType()
                        );
                        break;

                    case 22:
                        ((PercentageElement)cT_ColorTransformElementData.getEffect()).writeXml(
                            "a", relsResolver, cT_ColorTransformElementData.getType()
                        );
                        break;

                    case 23:
                        ((PercentageElement)cT_ColorTransformElementData.getEffect()).writeXml(
                            "a", relsResolver, cT_ColorTransformElementData.getType()
                        );
                        break;

                    case 24:
                        ((PercentageElement)cT_ColorTransformElementData.getEffect()).writeXml(
                            "a", relsResolver, cT_ColorTransformElementData.getType()
                        );
                        break;

                    case 25:
                        ((PercentageElement)cT_ColorTransformElementData.getEffect()).writeXml(
                            "a", relsResolver, cT_ColorTransformElementData.getType()
                        );
                        break;

                    case 26:
                        ((GammaTransform)cT_ColorTransformElementData.getEffect()).writeXml(
                            "a", relsResolver, cT_ColorTransformElementData.getType()
                        );
                        break;

                    case 27:
                        ((ElementWithoutAttributes)cT_ColorTransformElementData.getEffect()).writeXml(
                            "a", relsResolver, cT_ColorTransformElementData.getType()
                        );
                        break;
                }
            }
        }
        finally
        {
            // Runs even if a child write throws, and disposes the iterator only when it implements
            // IDisposable.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }

        // Closes the element opened by addRelationship, after the attributes and all children.
        relsResolver.endElement();

    }

    /**
     * Returns the factory that lets callers add transforms by name; each entry it creates is
     * appended to this color.
     */
    public final EffectEntry.EffectFactory getTransformFactory()
    {
        return this.transformFactory;
    }

    /**
     * Creates an empty transform of the type tied to localName, appends it to transforms, and
     * returns that same entry for the caller to fill. For example, "satMod" gives index 13 and a
     * new PercentageElement entry named satMod.
     */
    private EffectEntry createTransform(String localName)
    {
        EffectEntry result;
        switch (elementNames.indexOf(localName))
        {
            case 0:
                result = new EffectEntry("tint", new PercentageElement());
                break;

            case 1:
                result = new EffectEntry("shade", new PercentageElement());
                break;

            case 2:
                result = new EffectEntry("comp", new ComplementTransform());
                break;

            case 3:
                result = new EffectEntry("inv", new ElementWithoutChildren());
                break;

            case 4:
                result = new EffectEntry("gray", new GrayscaleTransform());
                break;

            case 5:
                result = new EffectEntry("alpha", new PercentageElement());
                break;

            case 6:
                result = new EffectEntry("alphaOff", new PercentageElement());
                break;

            case 7:
                result = new EffectEntry("alphaMod", new PercentageElement());
                break;

            case 8:
                result = new EffectEntry("hue", new AdvanceTime());
                break;

            case 9:
                result = new EffectEntry("hueOff", new AdvanceTime());
                break;

            case 10:
                result = new EffectEntry("hueMod", new PercentageElement());
                break;

            case 11:
                result = new EffectEntry("sat", new PercentageElement());
                break;

            case 12:
                result = new EffectEntry("satOff", new PercentageElement());
                break;

            case 13:
                result = new EffectEntry("satMod", new PercentageElement());
                break;

            case 14:
                result = new EffectEntry("lum", new PercentageElement());
                break;

            case 15:
                result = new EffectEntry("lumOff", new PercentageElement());
                break;

            case 16:
                result = new EffectEntry("lumMod", new PercentageElement());
                break;

            case 17:
                result = new EffectEntry("red", new PercentageElement());
                break;

            case 18:
                result = new EffectEntry("redOff", new PercentageElement());
                break;

            case 19:
                result = new EffectEntry("redMod", new PercentageElement());
                break;

            case 20:
                result = new EffectEntry("green", new PercentageElement());
                break;

            case 21:
                result = new EffectEntry("greenOff", new PercentageElement());
                break;

            case 22:
                result = new EffectEntry("greenMod", new PercentageElement());
                break;

            case 23:
                result = new EffectEntry("blue", new PercentageElement());
                break;

            case 24:
                result = new EffectEntry("blueOff", new PercentageElement());
                break;

            case 25:
                result = new EffectEntry("blueMod", new PercentageElement());
                break;

            case 26:
                result = new EffectEntry("gamma", new GammaTransform());
                break;

            case 27:
                result = new EffectEntry("invGamma", new ElementWithoutAttributes());
                break;

            // Names outside 0 to 27 throw, including r, g and b, so only transform types that
            // writeXml can cast are ever added to the list.
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", localName));
        }

        // Appending here is what makes the new entry show up in getTransforms and in writeXml
        // output.
        this.transforms.addItem(result);
        return result;

    }

    public final float getRed()
    {
        return this.red;
    }

    /**
     * No range check is made; the value is written as given, in whichever form writeXml picks.
     */
    public final void setRed(float value)
    {
        this.red = value;
    }

    public final float getGreen()
    {
        return this.green;
    }

    public final void setGreen(float value)
    {
        this.green = value;
    }

    public final float getBlue()
    {
        return this.blue;
    }

    public final void setBlue(float value)
    {
        this.blue = value;
    }

    /**
     * Returns the entries as an array in list order, the same order writeXml uses.
     */
    public final EffectEntry[] getTransforms()
    {
        return this.transforms.toArray(new EffectEntry[0]);
    }
}
