/*
 * Converts unit suffixes for lengths, angles, times, frequencies and resolutions, plus "%" and a
 * unitless entry, to and from integer codes 0 to 19. The lookup table and the codes are ordered
 * differently, so tryParse translates each NameIndex position into a code and nameOf maps codes
 * back to text; the two switches must stay inverses of each other.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class LengthUnitConverter extends KeywordConverterBase
{
    /**
     * Twenty entries: positions 0 to 17 run from "em" to "dppx", then "%" is at 18 and the last
     * entry at 19.
     */
    private final static NameIndex lengthUnits = new NameIndex("em", "ex", "px", "cm", "mm", "in", "pt", "pc", "deg",
            "rad", "grad", "ms", "s", "Hz", "khz", "dpi", "dpcm", "dppx", "%", "");

    public LengthUnitConverter()
    {}

    @Override
    public String nameOf(int value)
    {
        // Codes put the unitless case at 0 and "%" at 1, followed by "em" at 2 up to "dppx" at 19.
        switch (value)
        {
            case 0:
                return StringUtil.Empty;
            case 1:
                return "%";
            case 2:
                return "em";
            case 3:
                return "ex";
            case 4:
                return "px";
            case 5:
                return "cm";
            case 6:
                return "mm";
            case 7:
                return "in";
            case 8:
                return "pt";
            case 9:
                return "pc";
            case 10:
                return "deg";
            case 11:
                return "rad";
            case 12:
                return "grad";
            case 13:
                return "ms";
            case 14:
                return "s";
            case 15:
                return "Hz";
            case 16:
                return "kHz";
            case 17:
                return "dpi";
            case 18:
                return "dpcm";
            case 19:
                return "dppx";
            default:
                throw new ArgumentException("value");
        }
    }

    /**
     * For the first eighteen table positions the code is the position plus two; for example "px"
     * is at position 2, becomes code 4, and nameOf(4) returns "px" again.
     */
    @Override
    public boolean tryParse(String token, int[] result)
    {
        // the lookup table puts "%" and "" last, while their values are 1 and 0
        switch (lengthUnits.indexOf(StringUtil.toLookupKey(token)))
        {
            case 0:
                result[0] = 2;
                return true;
            case 1:
                result[0] = 3;
                return true;
            case 2:
                result[0] = 4;
                return true;
            case 3:
                result[0] = 5;
                return true;
            case 4:
                result[0] = 6;
                return true;
            case 5:
                result[0] = 7;
                return true;
            case 6:
                result[0] = 8;
                return true;
            case 7:
                result[0] = 9;
                return true;
            case 8:
                result[0] = 10;
                return true;
            case 9:
                result[0] = 11;
                return true;
            case 10:
                result[0] = 12;
                return true;
            case 11:
                result[0] = 13;
                return true;
            case 12:
                result[0] = 14;
                return true;
            case 13:
                result[0] = 15;
                return true;
            case 14:
                result[0] = 16;
                return true;
            case 15:
                result[0] = 17;
                return true;
            case 16:
                result[0] = 18;
                return true;
            case 17:
                result[0] = 19;
                return true;
            // Position 18, "%", becomes code 1.
            case 18:
                result[0] = 1;
                return true;
            // The last table entry becomes code 0, which nameOf renders as StringUtil.Empty.
            case 19:
                result[0] = 0;
                return true;
            // Any other position throws, so the method never returns false and writes nothing for
            // an unknown unit.
            default:
                throw new ArgumentException("token");
        }
    }
}
