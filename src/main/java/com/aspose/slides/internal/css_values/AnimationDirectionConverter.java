/*
 * Converts the animation-direction keywords "reverse" and "forward" to and from the integer codes
 * 0 and 1. tryParse normalizes a token with StringUtil.toLookupKey, finds its position in the
 * static NameIndex and writes the matching code, while nameOf and toKeyword turn a code back into
 * keyword text.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class AnimationDirectionConverter extends KeywordConverterBase
{
    private final static NameIndex animationDirections = new NameIndex("reverse", "forward");

    public AnimationDirectionConverter()
    {
    }

    @Override
    public String toKeyword(int value)
    {
        // Delegates to nameOf, so both methods share one mapping and throw on the same codes.
        return nameOf(value);
    }

    public String nameOf(int value)
    {
        switch (value)
        {
            case 0:
                return "reverse";
            case 1:
                return "forward";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String token, int[] result)
    {
        switch (animationDirections.indexOf(StringUtil.toLookupKey(token)))
        {
            case 0:
                result[0] = 0;
                return true;
            case 1:
                result[0] = 1;
                return true;
            default:
                throw new ArgumentException("token");
        }
    }
}
