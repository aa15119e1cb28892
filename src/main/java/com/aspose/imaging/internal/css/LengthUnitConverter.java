/*
 * Converts CSS unit suffixes to and from Sizing constants, covering lengths, angles, times,
 * frequencies, resolutions, percent and no unit. format switches on the numeric value: 0 gives
 * StringUtils.EMPTY, 1 gives "%", and 2 onward follow em, ex, px and so on. tryParse looks up the
 * normalized name in lengthUnitNames, where "%" and the empty entry sit last, at 18 and 19. The
 * two numberings are therefore offset by two for the named units: "px" is case 4 in format but
 * index 2 in the list.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.text.StringUtils;
import com.aspose.imaging.internal.codes.Sizing;

class LengthUnitConverter extends EnumConverter<Sizing> {
    /**
     * Positions here drive tryParse; the trailing "" entry at index 19 is the one tryParse maps to
     * Sizing.NONE.
     */
    private static final StringIndexMap lengthUnitNames = new StringIndexMap("em", "ex", "px", "cm", "mm", "in", "pt",
            "pc", "deg", "rad", "grad", "ms", "s", "hz", "khz", "dpi", "dpcm", "dppx", "%", "");

    @Override
    public String format(Sizing value) {
        switch (value.getValue()) {
            case 0:
                return StringUtils.EMPTY;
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
                // format emits the frequency units as "Hz" and "kHz", while the name list holds
                // lowercase "hz" and "khz" for tryParse to compare normalized input against.
                return "Hz";
            case 16:
                return "kHz";
            case 17:
                return "dpi";
            case 18:
                return "dpcm";
            case 19:
                return "dppx";
            // Any value outside 0..19 throws ArgumentException.
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String name, Sizing[] classRef) {
        switch (lengthUnitNames.indexOf(StringUtils.normalizeKey(name))) {
            case 0:
                classRef[0] = Sizing.EM;
                return true;
            case 1:
                classRef[0] = Sizing.EX;
                return true;
            case 2:
                classRef[0] = Sizing.PX;
                return true;
            case 3:
                classRef[0] = Sizing.CM;
                return true;
            case 4:
                classRef[0] = Sizing.MM;
                return true;
            case 5:
                classRef[0] = Sizing.IN;
                return true;
            case 6:
                classRef[0] = Sizing.PT;
                return true;
            case 7:
                classRef[0] = Sizing.PC;
                return true;
            case 8:
                classRef[0] = Sizing.DEG;
                return true;
            case 9:
                classRef[0] = Sizing.RAD;
                return true;
            case 10:
                classRef[0] = Sizing.GRAD;
                return true;
            case 11:
                // List entries "ms" and "s" (indices 11 and 12) resolve to MILLISECONDS and
                // SECONDS.
                classRef[0] = Sizing.MILLISECONDS;
                return true;
            case 12:
                classRef[0] = Sizing.SECONDS;
                return true;
            case 13:
                classRef[0] = Sizing.HZ;
                return true;
            case 14:
                classRef[0] = Sizing.KHZ;
                return true;
            case 15:
                classRef[0] = Sizing.DPI;
                return true;
            case 16:
                classRef[0] = Sizing.DPCM;
                return true;
            case 17:
                classRef[0] = Sizing.DPPX;
                return true;
            case 18:
                classRef[0] = Sizing.PERCENT;
                return true;
            case 19:
                classRef[0] = Sizing.NONE;
                return true;
            // No match returns false and leaves classRef[0] unchanged.
            default:
                return false;
        }
    }
}
