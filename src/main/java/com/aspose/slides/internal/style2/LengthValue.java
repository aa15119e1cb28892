/*
 * Extends Length with two flags, auto and none, and builds instances from CSS nodes. parse handles
 * the keywords auto, infinite and none itself and hands every other node to fromValue. fromValue
 * turns a dimension's unit type into a Length unit index. createAuto and createNone return a zero
 * length with unit 0 and one flag set. toString prints that flag's word before falling back to the
 * Length text.
 */
package com.aspose.slides.internal.style2;

public class LengthValue
    extends com.aspose.slides.internal.units.Length
{
    /**
     * Both flags default to false, so a length built directly here is neither auto nor none.
     */
    public LengthValue(float val, int type)
    {
        super(val, type);
    }

    public final boolean isAuto()
    {
        return autoValue;
    }

    private boolean autoValue;
    public final boolean isNone()
    {
        return noneValue;
    }
    private boolean noneValue;

    /**
     * Auto is checked before none. Each factory sets only one flag, so the order matters only if
     * both are set later.
     */
    @Override
    public String toString()
    {
        if (isAuto())
        {
            return "auto";
        }

        if (isNone())
        {
            return "none";
        }

        return super.toString();
    }


    public static LengthValue createAuto()
    {
        LengthValue temp_LengthValue = new LengthValue(0f, 0);
        temp_LengthValue.autoValue = true;
        return temp_LengthValue;
    }

    public static LengthValue createNone()
    {
        LengthValue temp_LengthValue = new LengthValue(0f, 0);
        temp_LengthValue.noneValue = true;
        return temp_LengthValue;
    }

    /// <summary>Get the length value.</summary>
    /// <param name="value">A <see cref="com.aspose.slides.internal.values.CssDimension" /> instance containing the value.</param>
    /// <returns>The <see cref="LengthValue" />.</returns>
    public static LengthValue fromValue(com.aspose.slides.internal.values.CssDimension value)
    {
        // Maps the dimension's unit type to a length unit index.
        switch (value.getUnitType())
        {
            // Unit types 2 through 10 map to the unit index one below, reading the float in the
            // same unit. For example, unit type 4 reads getFloatValue(4) and stores unit index 3.
            case 2:
                return new LengthValue(value.getFloatValue((short)2), 1);
            case 3:
                return new LengthValue(value.getFloatValue((short)3), 2);
            case 4:
                return new LengthValue(value.getFloatValue((short)4), 3);
            case 5:
                return new LengthValue(value.getFloatValue((short)5), 4);
            case 6:
                return new LengthValue(value.getFloatValue((short)6), 5);
            case 7:
                return new LengthValue(value.getFloatValue((short)7), 6);
            case 8:
                return new LengthValue(value.getFloatValue((short)8), 7);
            case 9:
                return new LengthValue(value.getFloatValue((short)9), 8);
            case 10:
                return new LengthValue(value.getFloatValue((short)10), 9);
            case 11:
                return new LengthValue(value.getFloatValue((short)10), 10);
            case 12:
                return new LengthValue(value.getFloatValue((short)10), 11);
            case 13:
                return new LengthValue(value.getFloatValue((short)10), 12);
            case 14:
                return new LengthValue(value.getFloatValue((short)10), 13);
            case 15:
                return new LengthValue(value.getFloatValue((short)10), 14);
            case 16:
                return new LengthValue(value.getFloatValue((short)10), 15);
            case 17:
                return new LengthValue(value.getFloatValue((short)10), 16);
            case 26:
                return new LengthValue(value.getFloatValue((short)10), 17);
            case 27:
                return new LengthValue(value.getFloatValue((short)10), 18);
            case 28:
                return new LengthValue(value.getFloatValue((short)10), 19);
            // Any unlisted unit type, including 0 and 1, reads the float with unit 1 and stores
            // unit index 0. That is the same index createAuto and createNone use.
            default:
                return new LengthValue(value.getFloatValue((short)1), 0);
        }
    }

    /// <summary>Get the length value.</summary>
    /// <param name="node">An <see cref="com.aspose.slides.internal.css.CssNode" /> instance.</param>
    /// <returns>The <see cref="LengthValue" />.</returns>
    public static LengthValue parse(com.aspose.slides.internal.css.CssNode node)
    {
        // The node is cast to CssPrimitive first, so a non-primitive node throws here before any
        // branch. Only primitive type 21 is compared, by reference identity, against the keyword
        // constants.
        com.aspose.slides.internal.css.CssPrimitive keyword = (com.aspose.slides.internal.css.CssPrimitive)node;
        switch (keyword.getPrimitiveType())
        {
            case 21:
                if (com.aspose.slides.internal.css.CssConstants.Keywords.AUTO == keyword)
                {
                    return createAuto();
                }

                if (com.aspose.slides.internal.css.CssConstants.Keywords.INFINITE == keyword)
                {
                    // Infinite becomes positive infinity with unit 0, and neither flag is set.
                    return new LengthValue(Float.POSITIVE_INFINITY, 0);
                }

                if (com.aspose.slides.internal.css.CssConstants.Keywords.NONE == keyword)
                {
                    return createNone();
                }

                // A type-21 node that is none of the three constants falls through to fromValue,
                // where the cast to CssDimension must succeed.
                break;
        }

        return fromValue((com.aspose.slides.internal.values.CssDimension)node);
    }
}
