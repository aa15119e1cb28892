/*
 * Converts colors between text names, hex strings, packed integers and ArgbColor values.
 * parseColor checks a small table of lower-case aliases first and passes any other text to
 * FontFamilyResolver.convertFrom. toColorName goes the other way: system colors become lower-case
 * names, named colors keep their names, and other colors become "#RRGGBB". fromBgr and toBgr read
 * and write the same 0x00BBGGRR layout, so a packed color survives a round trip through them,
 * apart from alpha.
 */
package com.aspose.imaging.internal.graphics;

import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;

public final class ColorConverter {
    /**
     * The lookup is exact after lower-casing, and the position in this array is the case number in
     * parseColor's switch, so inserting or reordering names shifts every case below it.
     */
    private static final StringIndexMap knownColorNames = new StringIndexMap(new String[]{"buttonface", "threedface", "buttonhighlight", "threedlightshadow", "buttonshadow", "captiontext", "threeddarkshadow", "threedhighlight", "background", "buttontext", "infobackground", "lightgrey"});

    private ColorConverter() {
    }

    /**
     * Lower-cases with the invariant culture, so "ButtonFace" and "BUTTONFACE" both hit index 0;
     * unmatched text keeps its original case when passed on.
     */
    public static ArgbColor parseColor(String str) {
        if (str == null || str.length() == 0) {
            // Null and "" both give a copy of EMPTY rather than the shared instance.
            return ArgbColor.EMPTY.copy();
        }
        switch (knownColorNames.indexOf(StringUtils2.toLowerInvariant(str))) {
            case 0:
            case 1:
                // Two aliases share one result, so "threedface" parses to ButtonFace, and
                // "threedlightshadow" (case 3) parses to ButtonHighlight.
                return SystemColorTable.getButtonFace();
            case 2:
            case 3:
                return SystemColorTable.getButtonHighlight();
            case 4:
                return SystemColorTable.getButtonShadow();
            case 5:
                return SystemColorTable.getCaptionText();
            case 6:
                return SystemColorTable.getThreeDDarkShadow();
            case 7:
                return SystemColorTable.getThreeDHighlight();
            case 8:
                return SystemColorTable.getBackground();
            case 9:
                return SystemColorTable.getButtonText();
            case 10:
                return SystemColorTable.getInfoBackground();
            case 11:
                // "lightgrey" is the spelling toColorName emits for LightGray, so that name parses
                // back to the same color.
                return ArgbColor.getLightGray();
            default:
                // The cast assumes convertFrom returns an ArgbColor; any other result type throws
                // ClassCastException here.
                return (ArgbColor) new FontFamilyResolver().convertFrom(CultureInfo.getInvariantCulture(), str);
        }
    }

    // The value is laid out as 0x00BBGGRR; a matching known color is preferred when one exists.
    static ArgbColor fromBgr(int i) {
        // Alpha is fixed at 255 and the top byte of i is dropped; for example, 0x00336699 gives
        // R=0x99, G=0x66, B=0x33. An empty lookup result means no known color matched, so the
        // plain color is returned.
        ArgbColor color = ArgbColor.fromArgb(255, i & 255, (i >> 8) & 255, (i >> 16) & 255).copy();
        ArgbColor knownColor = KnownColorTable.findKnownColor(color.copy()).copy();
        return knownColor.isEmpty() ? color : knownColor;
    }

    /**
     * Decodes through fromBgr, so the low byte is read as red here too.
     */
    public static ArgbColor fromArgbInt(int i) {
        return fromBgr(i);
    }

    public static ArgbColor fromWin32Color(int i) {
        return fromBgr(i);
    }

    /**
     * Returns "" for an empty color and for a system color that has no case below.
     */
    public static String toColorName(ArgbColor argbColor) {
        if (argbColor.isEmpty()) {
            return "";
        }
        if (argbColor.isSystemColor()) {
            int k = argbColor.toKnownColor();
            switch (k) {
                case 1:
                case 2:
                case 4:
                case 12:
                case 13:
                case 14:
                case 16:
                case 17:
                case 18:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                    // These known colors use their table name lower-cased with the invariant
                    // culture; the cases that follow map to fixed alias names instead.
                    return StringUtils2.toLower(KnownColorTable.getColorName(k), CultureInfo.getInvariantCulture());
                case 3:
                    return "captiontext";
                case 5:
                    return "buttonface";
                case 6:
                    return "buttonshadow";
                case 7:
                    return "threeddarkshadow";
                case 8:
                    return "buttonface";
                case 9:
                    return "buttonhighlight";
                case 10:
                    return "buttontext";
                case 11:
                    return "background";
                case 15:
                    return "highlight";
                case 19:
                    return "infobackground";
                // Any system color number not listed falls through to an empty name.
                default:
                    return "";
            }
        }
        // LightGray gets the "LightGrey" spelling; unnamed colors become hex, for example R=255,
        // G=128, B=0 gives "#FF8000".
        return argbColor.isNamedColor() ? ArgbColor.areEqual(argbColor, ArgbColor.getLightGray()) ? "LightGrey" : argbColor.getName() : toHexString(argbColor.getR() & 255, argbColor.getG() & 255, argbColor.getB() & 255);
    }

    /**
     * Maps 0..9 to '0'..'9' and 10..15 to 'A'..'F' (12 + 65 - 10 = 67 = 'C'); callers mask to four
     * bits first.
     */
    static char hexDigit(int i) {
        return (char) (i > 9 ? (i + 65) - 10 : i + 48);
    }

    /**
     * Writes the high nibble then the low nibble of each channel, so 10 gives "0A", and the result
     * is always seven characters.
     */
    static String toHexString(int i, int i2, int i3) {
        char[] cArr = new char[7];
        cArr[0] = '#';
        cArr[1] = hexDigit((i >> 4) & 15);
        cArr[2] = hexDigit(i & 15);
        cArr[3] = hexDigit((i2 >> 4) & 15);
        cArr[4] = hexDigit(i2 & 15);
        cArr[5] = hexDigit((i3 >> 4) & 15);
        cArr[6] = hexDigit(15 & i3);
        return new String(cArr);
    }

    // Packs the color as 0x00BBGGRR.
    public static int toBgr(ArgbColor argbColor) {
        // Alpha is discarded; R=0x99, G=0x66, B=0x33 packs to 0x00336699.
        return ((argbColor.getB() & 255) << 16) | ((argbColor.getG() & 255) << 8) | (argbColor.getR() & 255);
    }

    /**
     * Uses the same BGR packing as toBgr.
     */
    public static int toWin32Color(ArgbColor argbColor) {
        return toBgr(argbColor);
    }
}
