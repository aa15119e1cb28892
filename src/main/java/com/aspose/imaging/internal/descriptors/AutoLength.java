/*
 * Wraps a numeric length with a Sizing unit and adds two flag states, auto and none, that a plain
 * length cannot express. The static factories are the only code that sets those flags: createAuto
 * and createNone each build a zero value in UNIT_TYPE_1 and raise one flag, while parseUnit maps a
 * NumericValue's primitive type code to a Sizing unit. parse handles any CssValue. Primitives of
 * type 23 that are the shared AUTO, INFINITE or NONE instances become flagged or infinite lengths,
 * and everything else goes through the numeric path. toString reports the flags before the
 * inherited text.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.codes.Sizing;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.PrimitiveValue;
import com.aspose.imaging.internal.css5.Locales;
import com.aspose.imaging.internal.numeric.NumericValue;

public class AutoLength extends Locales
{
    /**
     * Set only by createAuto. When true, toString prints "auto" whatever value and unit are
     * stored.
     */
    private boolean auto;
    /**
     * Set only by createNone. toString checks it after auto.
     */
    private boolean none;

    public AutoLength(float value, Sizing unit)
    {
        super(value, unit);
    }

    public boolean isAuto()
    {
        return auto;
    }

    public boolean isNone()
    {
        return none;
    }

    @Override
    public String toString()
    {
        // Auto takes precedence over none if both are set, though each factory sets only one of
        // them.
        if (auto)
        {
            return "auto";
        }

        if (none)
        {
            return "none";
        }

        return super.toString();
    }

    static AutoLength createAuto()
    {
        // getValue reports 0 for an auto length, so callers need isAuto to tell it apart from a
        // real zero.
        AutoLength result = new AutoLength(0, Sizing.UNIT_TYPE_1);
        result.auto = true;
        return result;
    }

    static AutoLength createNone()
    {
        // As with createAuto, the stored 0 is indistinguishable from a real zero without isNone.
        AutoLength result = new AutoLength(0, Sizing.UNIT_TYPE_1);
        result.none = true;
        return result;
    }

    /**
     * Copies only the value and unit, so the result has both flags false even if the source is
     * itself a flagged AutoLength.
     */
    static AutoLength fromLength(Locales source)
    {
        return new AutoLength(source.getValue(), source.getUnit());
    }

    /**
     * Matches the primitive type code to the Sizing constant with the same number. For example,
     * type 5 reads getFloatValue(5) and yields UNIT_TYPE_5. Codes 0, 1, 18 to 27 and anything
     * above 30 reach the default branch, which reads the number as type 1 and tags it UNIT_TYPE_1.
     * Every branch returns a new object, so the result is never null.
     */
    static AutoLength parseUnit(NumericValue source)
    {
        switch (source.getPrimitiveType())
        {
            case 2:
                return new AutoLength(source.getFloatValue((short) 2), Sizing.UNIT_TYPE_2);
            case 3:
                return new AutoLength(source.getFloatValue((short) 3), Sizing.UNIT_TYPE_3);
            case 4:
                return new AutoLength(source.getFloatValue((short) 4), Sizing.UNIT_TYPE_4);
            case 5:
                return new AutoLength(source.getFloatValue((short) 5), Sizing.UNIT_TYPE_5);
            case 6:
                return new AutoLength(source.getFloatValue((short) 6), Sizing.UNIT_TYPE_6);
            case 7:
                return new AutoLength(source.getFloatValue((short) 7), Sizing.UNIT_TYPE_7);
            case 8:
                return new AutoLength(source.getFloatValue((short) 8), Sizing.UNIT_TYPE_8);
            case 9:
                return new AutoLength(source.getFloatValue((short) 9), Sizing.UNIT_TYPE_9);
            case 10:
                return new AutoLength(source.getFloatValue((short) 10), Sizing.UNIT_TYPE_10);
            // the remaining unit types are all read through unit type 10
            case 11:
                return new AutoLength(source.getFloatValue((short) 10), Sizing.UNIT_TYPE_11);
            case 12:
                return new AutoLength(source.getFloatValue((short) 10), Sizing.UNIT_TYPE_12);
            case 13:
                return new AutoLength(source.getFloatValue((short) 10), Sizing.UNIT_TYPE_13);
            case 14:
                return new AutoLength(source.getFloatValue((short) 10), Sizing.UNIT_TYPE_14);
            case 15:
                return new AutoLength(source.getFloatValue((short) 10), Sizing.UNIT_TYPE_15);
            case 16:
                return new AutoLength(source.getFloatValue((short) 10), Sizing.UNIT_TYPE_16);
            case 17:
                return new AutoLength(source.getFloatValue((short) 10), Sizing.UNIT_TYPE_17);
            case 28:
                return new AutoLength(source.getFloatValue((short) 10), Sizing.UNIT_TYPE_28);
            case 29:
                return new AutoLength(source.getFloatValue((short) 10), Sizing.UNIT_TYPE_29);
            case 30:
                return new AutoLength(source.getFloatValue((short) 10), Sizing.UNIT_TYPE_30);
            default:
                return new AutoLength(source.getFloatValue((short) 1), Sizing.UNIT_TYPE_1);
        }
    }

    public static AutoLength parse(CssValue source)
    {
        // Any CssValue that is not a PrimitiveValue makes this cast throw ClassCastException.
        PrimitiveValue primitive = (PrimitiveValue) source;
        // The keywords are compared by reference, so an equal but separate keyword object does not
        // match. A type-23 value that is none of the three falls through to the NumericValue cast
        // below.
        if (primitive.getPrimitiveType() == 23)
        {
            if (CssKeywords.AUTO == primitive)
            {
                return createAuto();
            }
            else if (CssKeywords.INFINITE == primitive)
            {
                // INFINITE yields an ordinary length of positive infinity in UNIT_TYPE_1, with
                // neither flag set.
                return new AutoLength(Float.POSITIVE_INFINITY, Sizing.UNIT_TYPE_1);
            }
            else if (CssKeywords.NONE == primitive)
            {
                return createNone();
            }
        }

        return parseUnit((NumericValue) source);
    }
}
