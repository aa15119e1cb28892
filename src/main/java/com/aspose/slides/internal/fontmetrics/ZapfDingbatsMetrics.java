/*
 * Supplies built-in metrics for the ZapfDingbats symbol font, in the same way as CourierMetrics.
 * Widths and vertical metrics live in static fields set once at class load, and each instance
 * holds an encoding looked up under the name ZapfDingbatsEncoding. Getters scale stored values by
 * the requested size, and getCharWidth indexes the width table by code. encodeChar translates
 * characters through the encoding, reports unmapped ones and returns a default code. Widths differ
 * from code to code, and no kerning is provided.
 */
package com.aspose.slides.internal.fontmetrics;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.encodings.FontEncoding;
import com.aspose.slides.internal.encodings.GlyphCodes;

public class ZapfDingbatsMetrics extends FontMetrics2 {
    private static String fontName = "ZapfDingbats";
    private static String fullName = "ITC Zapf Dingbats";
    /**
     * Filled in the static block with a single entry, the font name.
     */
    private static List<String> aliases;
    private static String encodingName = "ZapfDingbatsEncoding";
    /**
     * capHeight and ascent hold the same value, so getCapHeight and getAscent return equal results
     * for any size.
     */
    private static int capHeight = 820;
    private static int xHeight = 426;
    private static int ascent = 820;
    private static int descent = -143;
    /**
     * Declared code range of 32 to 255. getCharWidth does not check it before indexing the table.
     */
    private static int firstChar = 32;
    private static int lastChar = 255;
    /**
     * Shared table indexed by 8-bit code. The static block leaves codes 0 to 31, 127, 142 to 160,
     * 240 and 255 unset, so those keep Java's default 0 and report zero width.
     */
    private static int[] glyphWidths = new int[256];
    /**
     * Set once per instance by the constructor and read by encodeChar and canEncode.
     */
    private FontEncoding encoding;

    static {
        // Assignments run in code order up to 254 and then fill 128 to 141 out of order. Each slot
        // is written only once, so the order does not affect the result.
        glyphWidths[32] = 278;
        glyphWidths[33] = 974;
        glyphWidths[34] = 961;
        glyphWidths[35] = 974;
        glyphWidths[36] = 980;
        glyphWidths[37] = 719;
        glyphWidths[38] = 789;
        glyphWidths[39] = 790;
        glyphWidths[40] = 791;
        glyphWidths[41] = 690;
        glyphWidths[42] = 960;
        glyphWidths[43] = 939;
        glyphWidths[44] = 549;
        glyphWidths[45] = 855;
        glyphWidths[46] = 911;
        glyphWidths[47] = 933;
        glyphWidths[48] = 911;
        glyphWidths[49] = 945;
        glyphWidths[50] = 974;
        glyphWidths[51] = 755;
        glyphWidths[52] = 846;
        glyphWidths[53] = 762;
        glyphWidths[54] = 761;
        glyphWidths[55] = 571;
        glyphWidths[56] = 677;
        glyphWidths[57] = 763;
        glyphWidths[58] = 760;
        glyphWidths[59] = 759;
        glyphWidths[60] = 754;
        glyphWidths[61] = 494;
        glyphWidths[62] = 552;
        glyphWidths[63] = 537;
        glyphWidths[64] = 577;
        glyphWidths[65] = 692;
        glyphWidths[66] = 786;
        glyphWidths[67] = 788;
        glyphWidths[68] = 788;
        glyphWidths[69] = 790;
        glyphWidths[70] = 793;
        glyphWidths[71] = 794;
        glyphWidths[72] = 816;
        glyphWidths[73] = 823;
        glyphWidths[74] = 789;
        glyphWidths[75] = 841;
        glyphWidths[76] = 823;
        glyphWidths[77] = 833;
        glyphWidths[78] = 816;
        glyphWidths[79] = 831;
        glyphWidths[80] = 923;
        glyphWidths[81] = 744;
        glyphWidths[82] = 723;
        glyphWidths[83] = 749;
        glyphWidths[84] = 790;
        glyphWidths[85] = 792;
        glyphWidths[86] = 695;
        glyphWidths[87] = 776;
        glyphWidths[88] = 768;
        glyphWidths[89] = 792;
        glyphWidths[90] = 759;
        glyphWidths[91] = 707;
        glyphWidths[92] = 708;
        glyphWidths[93] = 682;
        glyphWidths[94] = 701;
        glyphWidths[95] = 826;
        glyphWidths[96] = 815;
        glyphWidths[97] = 789;
        glyphWidths[98] = 789;
        glyphWidths[99] = 707;
        glyphWidths[100] = 687;
        glyphWidths[101] = 696;
        glyphWidths[102] = 689;
        glyphWidths[103] = 786;
        glyphWidths[104] = 787;
        glyphWidths[105] = 713;
        glyphWidths[106] = 791;
        glyphWidths[107] = 785;
        glyphWidths[108] = 791;
        glyphWidths[109] = 873;
        glyphWidths[110] = 761;
        glyphWidths[111] = 762;
        glyphWidths[112] = 762;
        glyphWidths[113] = 759;
        glyphWidths[114] = 759;
        glyphWidths[115] = 892;
        glyphWidths[116] = 892;
        glyphWidths[117] = 788;
        glyphWidths[118] = 784;
        glyphWidths[119] = 438;
        glyphWidths[120] = 138;
        glyphWidths[121] = 277;
        glyphWidths[122] = 415;
        glyphWidths[123] = 392;
        glyphWidths[124] = 392;
        glyphWidths[125] = 668;
        glyphWidths[126] = 668;
        glyphWidths[161] = 732;
        glyphWidths[162] = 544;
        glyphWidths[163] = 544;
        glyphWidths[164] = 910;
        glyphWidths[165] = 667;
        glyphWidths[166] = 760;
        glyphWidths[167] = 760;
        glyphWidths[168] = 776;
        glyphWidths[169] = 595;
        glyphWidths[170] = 694;
        glyphWidths[171] = 626;
        glyphWidths[172] = 788;
        glyphWidths[173] = 788;
        glyphWidths[174] = 788;
        glyphWidths[175] = 788;
        glyphWidths[176] = 788;
        glyphWidths[177] = 788;
        glyphWidths[178] = 788;
        glyphWidths[179] = 788;
        glyphWidths[180] = 788;
        glyphWidths[181] = 788;
        glyphWidths[182] = 788;
        glyphWidths[183] = 788;
        glyphWidths[184] = 788;
        glyphWidths[185] = 788;
        glyphWidths[186] = 788;
        glyphWidths[187] = 788;
        glyphWidths[188] = 788;
        glyphWidths[189] = 788;
        glyphWidths[190] = 788;
        glyphWidths[191] = 788;
        glyphWidths[192] = 788;
        glyphWidths[193] = 788;
        glyphWidths[194] = 788;
        glyphWidths[195] = 788;
        glyphWidths[196] = 788;
        glyphWidths[197] = 788;
        glyphWidths[198] = 788;
        glyphWidths[199] = 788;
        glyphWidths[200] = 788;
        glyphWidths[201] = 788;
        glyphWidths[202] = 788;
        glyphWidths[203] = 788;
        glyphWidths[204] = 788;
        glyphWidths[205] = 788;
        glyphWidths[206] = 788;
        glyphWidths[207] = 788;
        glyphWidths[208] = 788;
        glyphWidths[209] = 788;
        glyphWidths[210] = 788;
        glyphWidths[211] = 788;
        glyphWidths[212] = 894;
        glyphWidths[213] = 838;
        glyphWidths[214] = 1016;
        glyphWidths[215] = 458;
        glyphWidths[216] = 748;
        glyphWidths[217] = 924;
        glyphWidths[218] = 748;
        glyphWidths[219] = 918;
        glyphWidths[220] = 927;
        glyphWidths[221] = 928;
        glyphWidths[222] = 928;
        glyphWidths[223] = 834;
        glyphWidths[224] = 873;
        glyphWidths[225] = 828;
        glyphWidths[226] = 924;
        glyphWidths[227] = 924;
        glyphWidths[228] = 917;
        glyphWidths[229] = 930;
        glyphWidths[230] = 931;
        glyphWidths[231] = 463;
        glyphWidths[232] = 883;
        glyphWidths[233] = 836;
        glyphWidths[234] = 836;
        glyphWidths[235] = 867;
        glyphWidths[236] = 867;
        glyphWidths[237] = 696;
        glyphWidths[238] = 696;
        glyphWidths[239] = 874;
        glyphWidths[241] = 874;
        glyphWidths[242] = 760;
        glyphWidths[243] = 946;
        glyphWidths[244] = 771;
        glyphWidths[245] = 865;
        glyphWidths[246] = 771;
        glyphWidths[247] = 888;
        glyphWidths[248] = 967;
        glyphWidths[249] = 888;
        glyphWidths[250] = 831;
        glyphWidths[251] = 873;
        glyphWidths[252] = 927;
        glyphWidths[253] = 970;
        glyphWidths[254] = 918;
        // These fourteen assignments cover 128 to 141, the only codes between 127 and 160 that
        // receive a width.
        glyphWidths[137] = 410;
        glyphWidths[135] = 509;
        glyphWidths[140] = 334;
        glyphWidths[134] = 509;
        glyphWidths[128] = 390;
        glyphWidths[138] = 234;
        glyphWidths[132] = 276;
        glyphWidths[129] = 390;
        glyphWidths[136] = 410;
        glyphWidths[131] = 317;
        glyphWidths[130] = 317;
        glyphWidths[133] = 276;
        glyphWidths[141] = 334;
        glyphWidths[139] = 234;
        // Runs during class initialisation after the widths are set, so the list is ready before
        // any instance exists.
        aliases = new List<String>();
        aliases.addItem("ZapfDingbats");
    }

    /**
     * Passes false on. The flag is never read, so both constructors give the same result.
     */
    public ZapfDingbatsMetrics() {
        this(false);
    }

    /**
     * The argument is ignored. Only the encoding is looked up, using the same name that
     * getEncodingName reports.
     */
    public ZapfDingbatsMetrics(boolean ViewSettings) {
        encoding = FontEncoding.forName("ZapfDingbatsEncoding");
    }

    @Override
    public String getEncodingName() {
        return encodingName;
    }

    @Override
    public String getFontName() {
        return fontName;
    }

    @Override
    public String getFullName() {
        return fullName;
    }

    @Override
    public int getAscent(int size) {
        // Linear scaling: size 12 gives 12 * 820 = 9840, the same as getCapHeight for that size.
        return size * ascent;
    }

    @Override
    public int getCapHeight(int size) {
        return size * capHeight;
    }

    @Override
    public int getDescent(int size) {
        // Stays negative: size 12 gives 12 * -143 = -1716.
        return size * descent;
    }

    @Override
    public int getXHeight(int size) {
        return size * xHeight;
    }

    @Override
    public int getCharWidth(int charCode, int size) {
        // Table value times size: code 214, the widest entry, gives 1016 * 10 = 10160 at size 10,
        // and code 120 gives 138 * 10 = 1380. Unset codes such as 240 give 0, and codes outside 0
        // to 255 throw ArrayIndexOutOfBoundsException.
        return size * glyphWidths[charCode];
    }

    @Override
    public boolean hasKerning() {
        // Matches getKerningPairs, which always returns an empty map.
        return false;
    }

    @Override
    public Dictionary<Integer, Dictionary<Integer, Integer>> getKerningPairs() {
        // A fresh empty dictionary on each call, so no state is kept between calls.
        return new Dictionary<Integer, Dictionary<Integer, Integer>>();
    }

    @Override
    public int encodeChar(int charCode) {
        // The inherited load step runs before the lookup.
        ensureLoaded();
        int result = encoding.lookup(charCode);
        // Zero is the only lookup result treated as unmapped. Any other result is returned
        // unchanged.
        if (result != 0) {
            return result;
        }
        // unmapped character: report it and fall back to the default code
        onMissingChar(charCode);
        return GlyphCodes.DEFAULT;
    }

    @Override
    public boolean canEncode(char charCode) {
        // True only for a positive lookup result. This check skips ensureLoaded and does not call
        // onMissingChar for a failed lookup.
        if (encoding.lookup(charCode) > 0) {
            return true;
        } else {
            return false;
        }
    }
}
