/*
 * Converts effect fill objects (solid fills, gradient or pattern fills and gradient settings) to
 * and from layer-effect descriptor trees. The build methods append newly made descriptor items to
 * a list the caller passes in. The read methods walk a structured value's children and pick a
 * branch by the child key's position in the shared keys map, then copy the child's value onto the
 * fill. The update and write methods walk an existing tree the same way and overwrite child values
 * in place, so the tree keeps its structure and item order. Further helpers turn RGB or CMYK color
 * structures into Color, build RGB color structures, and map blend-mode keys to integer codes and
 * back.
 */
package com.aspose.imaging.internal.psdeffects;

import com.aspose.imaging.Color;
import com.aspose.imaging.PointF;
import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.NumberConverter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.effects2.Gradient;
import com.aspose.imaging.internal.effects2.GradientColorStop;
import com.aspose.imaging.internal.effects2.ShadowOffset;
import com.aspose.imaging.internal.effects2.ShadowRenderer;
import com.aspose.imaging.internal.effects2.ShadowSettings;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.psd.CmykConverter;
import com.aspose.imaging.internal.psdresources.DescriptorItem;
import com.aspose.imaging.internal.psdresources.ResourceKey;
import com.aspose.imaging.internal.serialized.BooleanValue;
import com.aspose.imaging.internal.serialized.DoubleValue;
import com.aspose.imaging.internal.serialized.EnumValue;
import com.aspose.imaging.internal.serialized.IntegerDoubleValue;
import com.aspose.imaging.internal.serialized.StructuredValue;
import com.aspose.imaging.internal.serialized.TextValue;
import com.aspose.imaging.system.collections.Generic.List;

// (!) Static only class

/**
 * The DescriptorItem helper.
 */
public final class EffectDescriptors
{
    /**
     * Every switch in this class uses the index of a key in this map, so the case numbers depend
     * on this order. For example "Clr " is 0, "Algn" is 6, "Ptrn" is 9 and "Idnt" is 14. A key not
     * in the map falls to no case and is skipped. Inserting or reordering entries would silently
     * change the meaning of every case label.
     */
    public static final StringIndexMap keys = new StringIndexMap(
        "Clr ", "Grad", "Angl", //0..2
        "Type", "Rvrs", "Dthr",
        "Algn", "Ofst", "PntT",
        "Ptrn", "Scl ", "Lnkd",
        "phase", "Nm  ", "Idnt"
    );

    /**
     * Appends exactly one item, an RGB color structure keyed "Clr ", built from the fill's color.
     * The alpha channel is not written.
     */
    public static void buildColorItems(SolidFill fill, List<DescriptorItem> items)
    {
        List<DescriptorItem> result = new List<DescriptorItem>();
        // The color bytes are passed as they are; createRgbColor masks them to 0..255 before
        // storing them as doubles.
        result.addItem(createRgbColor(fill.getColor().getR(), fill.getColor().getG(), fill.getColor().getB()));
        items.addRange(result);
    }

    /**
     * Appends the color, the gradient descriptor, angle, type, reverse, dither and align, in that
     * order, to the caller's list. Only the caller's list is changed; the fill is only read.
     */
    public static void buildGradientItems(PatternFill fill, List<DescriptorItem> items)
    {
        List<DescriptorItem> result = new List<DescriptorItem>();
        result.addItem(createRgbColor(fill.getColor().getR(), fill.getColor().getG(), fill.getColor().getB()));

        // The gradient's name, color stops and transparency stops all come from the fill and go
        // into one nested structure that Gradient builds.
        StructuredValue value = Gradient.createDescriptor(fill.getName(), "CstS", 4096.0, fill.getColorStops(), fill.getTransparencyStops());
        result.addItem(value);
        // Angle, reverse, dither and align are written from the fill's own values.
        IntegerDoubleValue angle = new IntegerDoubleValue(new ResourceKey("Angl"));
        angle.setValue(fill.getAngle());
        result.addItem(angle);
        // The integer gradient style becomes a "GrdT" enum value through gradientTypeKey, so only
        // styles 0 to 5 get a named key.
        result.addItem(new EnumValue(new ResourceKey("Type"), gradientTypeKey(fill.getGradientStyle()), new ResourceKey("GrdT")));
        BooleanValue rvrs = new BooleanValue(new ResourceKey("Rvrs"));
        rvrs.setValue(fill.isReverse());
        result.addItem(rvrs);
        BooleanValue dithr = new BooleanValue(new ResourceKey("Dthr"));
        dithr.setValue(fill.isDither());
        result.addItem(dithr);
        BooleanValue algn = new BooleanValue(new ResourceKey("Algn"));
        algn.setValue(fill.isAlign());
        result.addItem(algn);
        items.addRange(result);
    }

    /**
     * Passes each of the gradient's settings to GradientSettings.buildEffectResources and appends
     * whatever items it returns. The two offsets are converted to floats and packed into one
     * PointF, horizontal as X and vertical as Y. The color is passed as a clone.
     */
    public static void buildOffsetItems(GradientSettings gradient, List<DescriptorItem> items)
    {
        items.addRange(
           GradientSettings.buildEffectResources(
                gradient.getName(),
                gradient.getColor().Clone(),
                gradient.getTitle(),
                gradient.getLabel(),
                gradient.getSize(),
                gradient.isEnabled(),
                new PointF(NumberConverter.toFloat(gradient.getHorizontalOffset()), NumberConverter.toFloat(gradient.getVerticalOffset()))
           )
        );
    }

    public static void readColor(SolidFill fill, DescriptorItem value)
    {
        // The value must be a StructuredValue, or the cast throws ClassCastException.
        for (DescriptorItem child : ((StructuredValue) value).getItems())
        {
            String key = child.getKey().getName();
            // Only the "Clr " child (index 0) is read; every other child is ignored. If the
            // descriptor has no color child, the fill keeps its old color.
            switch (keys.indexOf(key))
            {
                case 0: fill.setColor(toColor((StructuredValue) child)); break;
            }
        }
    }

    /**
     * Each recognised child overwrites one fill property, so if a key appears twice the last one
     * wins. Any child whose key is absent from the descriptor leaves that property unchanged.
     */
    public static void readGradient(PatternFill fill, DescriptorItem value)
    {
        for (DescriptorItem child : ((StructuredValue) value).getItems())
        {
            String key = child.getKey().getName();
            switch (keys.indexOf(key))
            {
                case 0: fill.setColor(toColor((StructuredValue) child).Clone()); break;
                // Parses the "Grad" child once, then copies its stops, transparency stops and name
                // onto the fill. The lists are turned into arrays with toArray.
                case 1: {Gradient gradient = Gradient.parse((StructuredValue) child);
                    fill.setColorStops(gradient.getStops().toArray(new GradientColorStop[] {}));
                    fill.setTransparencyStops(gradient.getTransparencyStops().toArray(new ShadowSettings[] {}));
                    fill.setName(gradient.getName());
                    break;
                }
                // The angle is taken as read from the IntegerDoubleValue; no range check or
                // normalisation happens here.
                case 2: fill.setAngle(((IntegerDoubleValue) child).getValue()); break;
                case 3: fill.setRenderer(ShadowRenderer.fromEnumValue((EnumValue) child)); break;
                case 4: fill.setReverse(((BooleanValue) child).getValue());break;
                case 5: fill.setDither(((BooleanValue) child).getValue()); break;
                case 6: fill.setAlign(((BooleanValue) child).getValue()); break;
                // The "Ofst" child is decoded into a ShadowOffset, and its two parts go to the
                // fill's horizontal and vertical values.
                case 7: { ShadowOffset offset = ShadowOffset.fromDescriptor((StructuredValue)child);
                    fill.setHorizontal(offset.getHorizontal());
                    fill.setVertical(offset.getVertical());
                    break;
                }
            }
        }
    }

    /**
     * Changes the existing "Clr " structure in place and does not replace it. The first three
     * child items are written by position as red, green and blue, which is the order
     * createRgbColor builds. A color structure with fewer than three items throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void updateColor(SolidFill fill, StructuredValue structuredValue)
    {
        for (DescriptorItem child : structuredValue.getItems())
        {
            String key = child.getKey().getName();
            switch (keys.indexOf(key))
            {
                case 0:
                {
                    // Each channel is masked with 255 so a signed byte is written as 0..255; for
                    // example a red byte of -56 becomes 200.
                    DescriptorItem[] array = ((StructuredValue) child).getItems();
                    Color color = fill.getColor();
                    ((DoubleValue) array[0]).setValue(color.getR() & 255);
                    ((DoubleValue) array[1]).setValue(color.getG() & 255);
                    ((DoubleValue) array[2]).setValue(color.getB() & 255);
                    break;
                }
            }
        }
    }

    /**
     * Reads every child of the descriptor through readPatternItem, one child at a time, in
     * descriptor order.
     */
    public static void readPatternItems(GradientSettings gradient, DescriptorItem descriptorItem)
    {
        for (DescriptorItem value : ((StructuredValue) descriptorItem).getItems())
        {
            readPatternItem(gradient, value);
        }
    }

    /**
     * Handles a single item by its key index. Keys with no case here, including those for title
     * and label, are ignored. Title and label are reached only through the nested "Ptrn" structure
     * (index 9).
     */
    public static void readPatternItem(GradientSettings gradient, DescriptorItem value)
    {
        String key = value.getKey().getName();
        switch (keys.indexOf(key))
        {
            case 0: gradient.setColor(toColor((StructuredValue) value).Clone()); break;
            case 6: gradient.setLinked(((BooleanValue) value).getValue()); break;
            // The name is the key name of the enum's value, not the enum's type.
            case 8: gradient.setName(((EnumValue) value).getValue().getName()); break;
            case 9: readPatternOffsets(gradient, (StructuredValue) value); break;
            case 10: gradient.setSize(((IntegerDoubleValue) value).getValue()); break;
            case 11: gradient.setEnabled(((BooleanValue) value).getValue()); break;
            case 12: gradient.setGradient(ShadowOffset.fromDescriptor((StructuredValue) value)); break;
        }
    }

    /**
     * Reads only the "Nm  " and "Idnt" text items (indexes 13 and 14) of the nested structure,
     * which is the layout createPattern builds.
     */
    public static void readPatternOffsets(GradientSettings pattern, StructuredValue effect)
    {
        for (DescriptorItem child : effect.getItems())
        {
            String key = child.getKey().getName();
            switch (keys.indexOf(key))
            {
                case 13: pattern.setTitle(((TextValue) child).getValue()); break;
                case 14: pattern.setLabel(((TextValue) child).getValue()); break;
            }
        }
    }

    /**
     * The write counterpart of readGradient. It walks an existing gradient effect structure and
     * puts the fill's current values into the children it recognises. Children are matched by key
     * and not by position, so their order in the tree does not matter.
     */
    public static void writeGradient(PatternFill fill, StructuredValue structuredValue)
    {
        for (DescriptorItem child : structuredValue.getItems())
        {
            String key = child.getKey().getName();
            switch (keys.indexOf(key))
            {
                case 0:
                {
                    StructuredValue colorItem = (StructuredValue) child;
                    Color color = fill.getColor();
                    ((DoubleValue) colorItem.getItems()[0]).setValue(color.getR() & 255);
                    ((DoubleValue) colorItem.getItems()[1]).setValue(color.getG() & 255);
                    ((DoubleValue) colorItem.getItems()[2]).setValue(color.getB() & 255);
                    break;
                }
                // Both the "Grad" and "Ofst" children are handed to the fill's applyStructure,
                // which decides how to update each one.
                case 1: fill.applyStructure((StructuredValue) child); break;
                case 2: ((IntegerDoubleValue) child).setValue(fill.getAngle()); break;
                case 3: ((EnumValue) child).setValue(gradientTypeKey(fill.getGradientStyle())); break;
                case 4: ((BooleanValue) child).setValue(fill.isReverse()); break;
                case 5: ((BooleanValue) child).setValue(fill.isDither()); break;
                case 6: ((BooleanValue) child).setValue(fill.isAlign()); break;
                case 7: fill.applyStructure((StructuredValue) child); break;
            }
        }
    }

    /**
     * The write counterpart of readPatternItem. Color, name, nested pattern texts, scale and the
     * "Lnkd" flag are written into the existing children. Children with other keys are left
     * untouched.
     */
    public static void writePattern(GradientSettings pattern, StructuredValue patternStructure)
    {
        for (DescriptorItem child : patternStructure.getItems())
        {
            String key = child.getKey().getName();
            switch (keys.indexOf(key))
            {
                case 0:
                {
                    StructuredValue itemColor = (StructuredValue) child;
                    ((DoubleValue) itemColor.getItems()[0]).setValue(pattern.getColor().getR() & 255);
                    ((DoubleValue) itemColor.getItems()[1]).setValue(pattern.getColor().getG() & 255);
                    ((DoubleValue) itemColor.getItems()[2]).setValue(pattern.getColor().getB() & 255);
                    break;
                }
                // The name is stored as a new ResourceKey built from the pattern's name, which
                // replaces the enum's previous value.
                case 8: ((EnumValue) child).setValue(new ResourceKey(pattern.getName())); break;
                case 9: writePatternOffsets(pattern, (StructuredValue) child); break;
                case 10: ((IntegerDoubleValue) child).setValue(pattern.getSize()); break;
                case 11: ((BooleanValue) child).setValue(pattern.isEnabled()); break;
                case 12: pattern.getGradient().apply(); break;
            }
        }
    }

    /**
     * Overwrites the name and identifier text items inside the nested "Ptrn" structure with the
     * pattern's title and label. Any other item is left as it is.
     */
    private static void writePatternOffsets(GradientSettings pattern, StructuredValue effect)
    {
        for (DescriptorItem item : effect.getItems())
        {
            String key = item.getKey().getName();
            switch (keys.indexOf(key))
            {
                case 13: ((TextValue) item).setValue(pattern.getTitle()); break;
                case 14: ((TextValue) item).setValue(pattern.getLabel()); break;
            }
        }
    }

    /**
     * Builds a new "Ptrn" structure with two text items, "Nm  " holding the name and "Idnt"
     * holding the guid. readPatternOffsets and writePatternOffsets expect this layout.
     */
    public static StructuredValue createPattern(String name, String guid)
    {
        DescriptorItem[] patternStructure =
        {
            TextValue.create(new ResourceKey("Nm  "), name),
            TextValue.create(new ResourceKey("Idnt"), guid)
        };
        return new StructuredValue(new ResourceKey("Ptrn"), new ResourceKey("Ptrn"), "\0", patternStructure);
    }

    /**
     * Maps gradient styles 0 to 5 to their descriptor type names; for example 1 gives "Rdl " and 5
     * gives "shapeburst".
     */
    public static ResourceKey gradientTypeKey(int type)
    {
        // A type outside 0 to 5 matches no case, so the key is built from this initial value; no
        // exception is thrown.
        String name = StringUtils2.EMPTY;
        switch (type)
        {
            case 0:
                name = "Lnr ";
                break;
            case 1:
                name = "Rdl ";
                break;
            case 2:
                name = "Angl";
                break;
            case 3:
                name = "Rflc";
                break;
            case 4:
                name = "Dmnd";
                break;
            case 5:
                name = "shapeburst";
                break;
        }
        return new ResourceKey(name);
    }

    /**
     * Picks the color model from the number of items alone: 3 means RGB and 4 means CMYK. Any
     * other count throws PsdImageException. The result is always fully opaque.
     */
    public static Color toColor(StructuredValue value)
    {
        DescriptorItem[] colorItem = value.getItems();
        if (colorItem.length == 3)
        {
            return toRgbColor(value);
        }
        if (colorItem.length == 4)
        {
            return toCmykColor(value);
        }
        throw new PsdImageException("Color section (DropShadow resource) must contain 3 color components for RGB or 4 color components for CMYK");
    }

    /**
     * Components are matched by key name, not by position. A missing or unrecognised component
     * keeps its default of 255. For example, items for red 10 and green 20 plus an unknown key
     * give (10, 20, 255).
     */
    private static Color toRgbColor(StructuredValue colorItem)
    {
        DescriptorItem[] value = colorItem.getItems();
        if (value.length != 3)
        {
            throw new PsdImageException("RGB Color section (DropShadow resource) must contain 3 color components");
        }

        int red = 0xFF;
        int green = 0xFF;
        int blue = 0xFF;

        // Every item must be a DoubleValue, or the cast throws ClassCastException.
        for (DescriptorItem colorValue : value)
        {
            DoubleValue colorComponent = (DoubleValue)colorValue;
            String key = colorComponent.getKey().getName();

            if (StringUtils2.equals(key, "Rd  "))
            {
                red = ValueConverter.toInt(colorComponent.getValue());
            }
            else if (StringUtils2.equals(key, "Grn "))
            {
                green = ValueConverter.toInt(colorComponent.getValue());
            }
            else if (StringUtils2.equals(key, "Bl  "))
            {
                blue = ValueConverter.toInt(colorComponent.getValue());
            }
        }
        // Alpha is fixed at 255, and the channels come from ValueConverter.toInt without clamping
        // here.
        return Color.fromArgb(0xFF, red, green, blue);
    }

    /**
     * Reads cyan, magenta, yellow and black by key name, each defaulting to 255 when absent. It
     * then converts them to RGB through CmykConverter.
     */
    private static Color toCmykColor(StructuredValue colorItem)
    {
        DescriptorItem[] value = colorItem.getItems();
        if (value.length != 4)
        {
            throw new PsdImageException("CMYK Color section (DropShadow resource) must contain 4 color components");
        }

        int cyan = 0xFF;
        int magenta = 0xFF;
        int yellow = 0xFF;
        int kay = 0xFF;
        for (DescriptorItem colorValue : value)
        {
            DoubleValue colorComponent = (DoubleValue)colorValue;
            if (StringUtils2.equals(colorComponent.getKey().getName(), "Cyn "))
            {
                cyan = ValueConverter.toInt(colorComponent.getValue());
            }
            else if (StringUtils2.equals(colorComponent.getKey().getName(), "Mgnt"))
            {
                magenta = ValueConverter.toInt(colorComponent.getValue());
            }
            else if (StringUtils2.equals(colorComponent.getKey().getName(), "Ylw "))
            {
                yellow = ValueConverter.toInt(colorComponent.getValue());
            }
            else if (StringUtils2.equals(colorComponent.getKey().getName(), "Blck"))
            {
                kay = ValueConverter.toInt(colorComponent.getValue());
            }
        }

        int red = 0;
        int green = 0;
        int blue = 0;
        // One-element arrays act as output parameters. CmykConverter.toRgb writes the converted
        // bytes into them and they are read back afterwards.
        byte[] redRef = new byte[] { (byte)red };
        byte[] greenRef = new byte[] { (byte)green };
        byte[] blueRef = new byte[] { (byte)blue };

        CmykConverter.toRgb(cyan, magenta, yellow, kay, redRef, greenRef, blueRef);
        red = redRef[0];
        green = greenRef[0];
        blue = blueRef[0];
        // The bytes read back are signed, so each is masked with 255 to give 0..255; for example
        // -1 becomes 255.
        return Color.fromArgb(0xFF, red & 255, green & 255, blue & 255);
    }

    /**
     * Builds a "Clr " structure with class "RGBC" and three double items in the fixed order red,
     * green, blue. updateColor, writeGradient and writePattern rely on that order.
     */
    public static StructuredValue createRgbColor(byte red, byte green, byte blue)
    {
        DescriptorItem[] color = new DescriptorItem[3];
        DoubleValue rdValue = new DoubleValue(new ResourceKey("Rd  "));
        // A Java byte is signed, so masking with 255 keeps the unsigned value; (byte) 200 is -56
        // and is stored as 200.0.
        rdValue.setValue(red & 255);

        DoubleValue grnValue = new DoubleValue(new ResourceKey("Grn "));
        grnValue.setValue(green & 255);

        DoubleValue blValue = new DoubleValue(new ResourceKey("Bl  "));
        blValue.setValue(blue & 255);

        color[0] = rdValue;
        color[1] = grnValue;
        color[2] = blValue;

        return new StructuredValue(new ResourceKey("Clr "), new ResourceKey("RGBC"), "\0", color);
    }

    // Blend mode codes are four-character signatures packed into an integer.
    public static long toBlendModeCode(EnumValue item)
    {
        // Matches the enum value's key name against the supported names in turn. An unmatched name
        // keeps the initial code, which toBlendModeName turns back into "Nrml".
        String key = item.getValue().getName();
        long blendModeCode = 1852797549L;

        if (StringUtils2.equals(key, "Dslv"))
        {
            blendModeCode = 1684632435L;
        }
        else if (StringUtils2.equals(key, "Drkn"))
        {
            blendModeCode = 1684107883L;
        }
        else if (StringUtils2.equals(key, "Mltp"))
        {
            blendModeCode = 1836411936L;
        }
        else if (StringUtils2.equals(key, "CBrn"))
        {
            blendModeCode = 1768188278L;
        }
        else if (StringUtils2.equals(key, "linearBurn"))
        {
            blendModeCode = 1818391150L;
        }
        else if (StringUtils2.equals(key, "darkerColor"))
        {
            blendModeCode = 1684751212L;
        }
        else if (StringUtils2.equals(key, "Lghn"))
        {
            blendModeCode = 1818850405L;
        }
        else if (StringUtils2.equals(key, "Scrn"))
        {
            blendModeCode = 1935897198L;
        }
        else if (StringUtils2.equals(key, "CDdg"))
        {
            blendModeCode = 1684633120L;
        }
        else if (StringUtils2.equals(key, "linearDodge"))
        {
            blendModeCode = 1818518631L;
        }
        else if (StringUtils2.equals(key, "lighterColor"))
        {
            blendModeCode = 1818706796L;
        }
        else if (StringUtils2.equals(key, "Ovrl"))
        {
            blendModeCode = 1870030194L;
        }
        else if (StringUtils2.equals(key, "SftL"))
        {
            blendModeCode = 1934387572L;
        }
        else if (StringUtils2.equals(key, "HrdL"))
        {
            blendModeCode = 1749838196L;
        }
        else if (StringUtils2.equals(key, "vividLight"))
        {
            blendModeCode = 1984719220L;
        }
        else if (StringUtils2.equals(key, "linearLight"))
        {
            blendModeCode = 1816947060L;
        }
        else if (StringUtils2.equals(key, "pinLight"))
        {
            blendModeCode = 1884055924L;
        }
        else if (StringUtils2.equals(key, "hardMix"))
        {
            blendModeCode = 1749903736L;
        }
        else if (StringUtils2.equals(key, "Dfrn"))
        {
            blendModeCode = 1684629094L;
        }
        else if (StringUtils2.equals(key, "Xclu"))
        {
            blendModeCode = 1936553316L;
        }
        else if (StringUtils2.equals(key, "blendSubtraction"))
        {
            blendModeCode = 1718842722L;
        }
        else if (StringUtils2.equals(key, "blendDivide"))
        {
            blendModeCode = 1717856630L;
        }
        else if (StringUtils2.equals(key, "H   "))
        {
            blendModeCode = 1752524064L;
        }
        else if (StringUtils2.equals(key, "Strt"))
        {
            blendModeCode = 1935766560L;
        }
        else if (StringUtils2.equals(key, "Clr "))
        {
            blendModeCode = 1668246642L;
        }
        else if (StringUtils2.equals(key, "Lmns"))
        {
            blendModeCode = 1819634976L;
        }

        return blendModeCode;
    }

    /**
     * The reverse of toBlendModeCode: it turns a code back into the key name. An unknown code
     * throws ArgumentOutOfRangeException instead of falling back to a default.
     */
    public static String toBlendModeName(long blendModeCode)
    {
        String key;
        // The long is narrowed to int for the switch. This keeps its value for every listed code,
        // since each one fits in a positive int.
        switch ((int) blendModeCode)
        {
            case 1852797549:
                key = "Nrml";
                break;
            // A second code also maps to "Nrml". Passing "Nrml" back to toBlendModeCode gives the
            // first code, not this one.
            case 1885434739:
                key = "Nrml";
                break;
            case 1684632435:
                key = "Dslv";
                break;
            case 1684107883:
                key = "Drkn";
                break;
            case 1836411936:
                key = "Mltp";
                break;
            case 1768188278:
                key = "CBrn";
                break;
            case 1818391150:
                key = "linearBurn";
                break;
            case 1684751212:
                key = "darkerColor";
                break;
            case 1818850405:
                key = "Lghn";
                break;
            case 1935897198:
                key = "Scrn";
                break;
            case 1684633120:
                key = "CDdg";
                break;
            case 1818518631:
                key = "linearDodge";
                break;
            case 1818706796:
                key = "lighterColor";
                break;
            case 1870030194:
                key = "Ovrl";
                break;
            case 1934387572:
                key = "SftL";
                break;
            case 1749838196:
                key = "HrdL";
                break;
            case 1984719220:
                key = "vividLight";
                break;
            case 1816947060:
                key = "linearLight";
                break;
            case 1884055924:
                key = "pinLight";
                break;
            case 1749903736:
                key = "hardMix";
                break;
            case 1684629094:
                key = "Dfrn";
                break;
            case 1936553316:
                key = "Xclu";
                break;
            case 1718842722:
                key = "blendSubtraction";
                break;
            case 1717856630:
                key = "blendDivide";
                break;
            case 1752524064:
                key = "H   ";
                break;
            case 1935766560:
                key = "Strt";
                break;
            case 1668246642:
                key = "Clr ";
                break;
            case 1819634976:
                key = "Lmns";
                break;
            default:
                throw new ArgumentOutOfRangeException("Unsupported Blend mode");
        }
        return key;
    }

    /**
     * The private constructor prevents instances; every member is static.
     */
    private EffectDescriptors()
    {
    }
}
