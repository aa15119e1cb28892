/*
 * Maps the three flex-wrap keywords to FlexWrap constants and back. tryParse matches the lowered
 * text by its list position, and format switches on the constant's numeric value.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.cssvalues.FlexWrap;
import com.aspose.imaging.internal.conversion.StringUtils2;

class FlexWrapConverter extends EnumConverter<FlexWrap>
{
    private static final StringIndexMap lookup = new StringIndexMap("nowrap",
            "wrap", "wrap-reverse");
    
    @Override
	public String format(FlexWrap value)
    {
        // Any value other than 0, 1 or 2 throws ArgumentException.
        switch (value.getValue())
        {
            case 0:
                return "nowrap";
            case 1:
                return "wrap";
            case 2:
                return "wrap-reverse";
            default:
                break;
        }

        throw new ArgumentException("value");
    }

    @Override
	public boolean tryParse(String s, FlexWrap[] result)
    {
        // "WRAP" becomes "wrap" at position 1, so result[0] is set to FlexWrap.WRAP.
        switch (lookup.indexOf(StringUtils2.toLowerInvariant(s)))
        {
            case 0:
                result[0] = FlexWrap.NOWRAP;
                return true;
            case 1:
                result[0] = FlexWrap.WRAP;
                return true;
            case 2:
                result[0] = FlexWrap.WRAP_REVERSE;
                return true;
            default:
                break;
        }

        // A miss leaves result[0] as it was, and the base parse2 then throws ArgumentException.
        return false;
    }
}
