/*
 * Provides fixed metrics and an encoder for the oblique Courier face to text code that works
 * through FontMetrics2. It has the same shape as the bold oblique class above: equal capHeight and
 * width table, with different names, xHeight, ascent and descent. Static fields hold every number
 * and are filled once when the class loads; the size getters multiply a stored value by fontSize.
 * Each instance looks up its FontEncoding by name, and encodeChar wraps that lookup with the
 * inherited beforeEncode and onMissingChar hooks.
 */
package com.aspose.slides.internal.fontmetrics;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.encoding.EncodingDefaults;
import com.aspose.slides.internal.encoding.FontEncoding;

public class CourierObliqueMetrics extends FontMetrics2
{
	private static String fontName = "Courier-Oblique";
	private static String displayName = "Courier Oblique";
	/**
	 * Gets its single entry, "Courier", at the end of the static block.
	 */
	private static List<String> aliases;
	private static String encodingName = "WinAnsiEncoding";
	private static int capHeight = 562;
	private static int xHeight = 426;
	private static int ascent = 629;
	private static int descent = -157;
	private static int firstChar = 32;
	private static int lastChar = 255;
	/**
	 * Read only by getCharWidth, which uses the raw character code as the index, so codes outside
	 * 0 to 255 fail there; slots the static block skips stay 0.
	 */
	private static int[] glyphWidths = new int[256];

    /**
     * Runs once on class load and after the field initializers above, so the array exists before
     * these writes; all written slots get 600, and unwritten ones keep width 0.
     */
    static
    {
	glyphWidths[65] = 600;
	glyphWidths[198] = 600;
	glyphWidths[193] = 600;
	glyphWidths[194] = 600;
	glyphWidths[196] = 600;
	glyphWidths[192] = 600;
	glyphWidths[197] = 600;
	glyphWidths[195] = 600;
	glyphWidths[66] = 600;
	glyphWidths[67] = 600;
	glyphWidths[199] = 600;
	glyphWidths[68] = 600;
	glyphWidths[69] = 600;
	glyphWidths[201] = 600;
	glyphWidths[202] = 600;
	glyphWidths[203] = 600;
	glyphWidths[200] = 600;
	glyphWidths[208] = 600;
	glyphWidths[128] = 600;
	glyphWidths[70] = 600;
	glyphWidths[71] = 600;
	glyphWidths[72] = 600;
	glyphWidths[73] = 600;
	glyphWidths[205] = 600;
	glyphWidths[206] = 600;
	glyphWidths[207] = 600;
	glyphWidths[204] = 600;
	glyphWidths[74] = 600;
	glyphWidths[75] = 600;
	glyphWidths[76] = 600;
	glyphWidths[77] = 600;
	glyphWidths[78] = 600;
	glyphWidths[209] = 600;
	glyphWidths[79] = 600;
	glyphWidths[140] = 600;
	glyphWidths[211] = 600;
	glyphWidths[212] = 600;
	glyphWidths[214] = 600;
	glyphWidths[210] = 600;
	glyphWidths[216] = 600;
	glyphWidths[213] = 600;
	glyphWidths[80] = 600;
	glyphWidths[81] = 600;
	glyphWidths[82] = 600;
	glyphWidths[83] = 600;
	glyphWidths[138] = 600;
	glyphWidths[84] = 600;
	glyphWidths[222] = 600;
	glyphWidths[85] = 600;
	glyphWidths[218] = 600;
	glyphWidths[219] = 600;
	glyphWidths[220] = 600;
	glyphWidths[217] = 600;
	glyphWidths[86] = 600;
	glyphWidths[87] = 600;
	glyphWidths[88] = 600;
	glyphWidths[89] = 600;
	glyphWidths[221] = 600;
	glyphWidths[159] = 600;
	glyphWidths[90] = 600;
	glyphWidths[142] = 600;
	glyphWidths[97] = 600;
	glyphWidths[225] = 600;
	glyphWidths[226] = 600;
	glyphWidths[180] = 600;
	glyphWidths[228] = 600;
	glyphWidths[230] = 600;
	glyphWidths[224] = 600;
	glyphWidths[38] = 600;
	glyphWidths[229] = 600;
	glyphWidths[94] = 600;
	glyphWidths[126] = 600;
	glyphWidths[42] = 600;
	glyphWidths[64] = 600;
	glyphWidths[227] = 600;
	glyphWidths[98] = 600;
	glyphWidths[92] = 600;
	glyphWidths[124] = 600;
	glyphWidths[123] = 600;
	glyphWidths[125] = 600;
	glyphWidths[91] = 600;
	glyphWidths[93] = 600;
	glyphWidths[166] = 600;
	glyphWidths[149] = 600;
	glyphWidths[99] = 600;
	glyphWidths[231] = 600;
	glyphWidths[184] = 600;
	glyphWidths[162] = 600;
	glyphWidths[136] = 600;
	glyphWidths[58] = 600;
	glyphWidths[44] = 600;
	glyphWidths[169] = 600;
	glyphWidths[164] = 600;
	glyphWidths[100] = 600;
	glyphWidths[134] = 600;
	glyphWidths[135] = 600;
	glyphWidths[176] = 600;
	glyphWidths[168] = 600;
	glyphWidths[247] = 600;
	glyphWidths[36] = 600;
	glyphWidths[101] = 600;
	glyphWidths[233] = 600;
	glyphWidths[234] = 600;
	glyphWidths[235] = 600;
	glyphWidths[232] = 600;
	glyphWidths[56] = 600;
	glyphWidths[133] = 600;
	glyphWidths[151] = 600;
	glyphWidths[150] = 600;
	glyphWidths[61] = 600;
	glyphWidths[240] = 600;
	glyphWidths[33] = 600;
	glyphWidths[161] = 600;
	glyphWidths[102] = 600;
	glyphWidths[53] = 600;
	glyphWidths[131] = 600;
	glyphWidths[52] = 600;
	glyphWidths[103] = 600;
	glyphWidths[223] = 600;
	glyphWidths[96] = 600;
	glyphWidths[62] = 600;
	glyphWidths[171] = 600;
	glyphWidths[187] = 600;
	glyphWidths[139] = 600;
	glyphWidths[155] = 600;
	glyphWidths[104] = 600;
	glyphWidths[45] = 600;
	glyphWidths[105] = 600;
	glyphWidths[237] = 600;
	glyphWidths[238] = 600;
	glyphWidths[239] = 600;
	glyphWidths[236] = 600;
	glyphWidths[106] = 600;
	glyphWidths[107] = 600;
	glyphWidths[108] = 600;
	glyphWidths[60] = 600;
	glyphWidths[172] = 600;
	glyphWidths[109] = 600;
	glyphWidths[175] = 600;
	glyphWidths[181] = 600;
	glyphWidths[215] = 600;
	glyphWidths[110] = 600;
	glyphWidths[57] = 600;
	glyphWidths[241] = 600;
	glyphWidths[35] = 600;
	glyphWidths[111] = 600;
	glyphWidths[243] = 600;
	glyphWidths[244] = 600;
	glyphWidths[246] = 600;
	glyphWidths[156] = 600;
	glyphWidths[242] = 600;
	glyphWidths[49] = 600;
	glyphWidths[189] = 600;
	glyphWidths[188] = 600;
	glyphWidths[185] = 600;
	glyphWidths[170] = 600;
	glyphWidths[186] = 600;
	glyphWidths[248] = 600;
	glyphWidths[245] = 600;
	glyphWidths[112] = 600;
	glyphWidths[182] = 600;
	glyphWidths[40] = 600;
	glyphWidths[41] = 600;
	glyphWidths[37] = 600;
	glyphWidths[46] = 600;
	glyphWidths[183] = 600;
	glyphWidths[137] = 600;
	glyphWidths[43] = 600;
	glyphWidths[177] = 600;
	glyphWidths[113] = 600;
	glyphWidths[63] = 600;
	glyphWidths[191] = 600;
	glyphWidths[34] = 600;
	glyphWidths[132] = 600;
	glyphWidths[147] = 600;
	glyphWidths[148] = 600;
	glyphWidths[145] = 600;
	glyphWidths[146] = 600;
	glyphWidths[130] = 600;
	glyphWidths[39] = 600;
	glyphWidths[114] = 600;
	glyphWidths[174] = 600;
	glyphWidths[115] = 600;
	glyphWidths[154] = 600;
	glyphWidths[167] = 600;
	glyphWidths[59] = 600;
	glyphWidths[55] = 600;
	glyphWidths[54] = 600;
	glyphWidths[47] = 600;
	glyphWidths[32] = 600;
	glyphWidths[163] = 600;
	glyphWidths[116] = 600;
	glyphWidths[254] = 600;
	glyphWidths[51] = 600;
	glyphWidths[190] = 600;
	glyphWidths[179] = 600;
	glyphWidths[152] = 600;
	glyphWidths[153] = 600;
	glyphWidths[50] = 600;
	glyphWidths[178] = 600;
	glyphWidths[117] = 600;
	glyphWidths[250] = 600;
	glyphWidths[251] = 600;
	glyphWidths[252] = 600;
	glyphWidths[249] = 600;
	glyphWidths[95] = 600;
	glyphWidths[118] = 600;
	glyphWidths[119] = 600;
	glyphWidths[120] = 600;
	glyphWidths[121] = 600;
	glyphWidths[253] = 600;
	glyphWidths[255] = 600;
	glyphWidths[165] = 600;
	glyphWidths[122] = 600;
	glyphWidths[158] = 600;
	glyphWidths[48] = 600;
	aliases = new List<String>();
	aliases.addItem("Courier");
    }

    /**
     * Resolved from encodingName for each new object; the static name is always set first, since
     * static initialization finishes before any constructor runs.
     */
    private FontEncoding encoding = FontEncoding.forName(encodingName);

    /**
     * Passes false on; the target constructor ignores its flag, so both forms build identical
     * objects.
     */
    public CourierObliqueMetrics() { this(false); }

    /**
     * The flag is unused here; the encoding field initializer is the only construction work.
     */
    public CourierObliqueMetrics(boolean viewSettings)
    {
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
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * Scales without division: fontSize 12 gives 12 * 629 = 7548, and very large sizes overflow
	 * int.
	 */
	@Override
	public int getAscent(int fontSize) {
		return fontSize * ascent;
	}

	@Override
	public int getCapHeight(int fontSize) {
		return fontSize * capHeight;
	}

	/**
	 * The negative stored descent keeps its sign: fontSize 12 gives 12 * -157 = -1884.
	 */
	@Override
	public int getDescent(int fontSize) {
		return fontSize * descent;
	}

	/**
	 * For example fontSize 10 gives 10 * 426 = 4260.
	 */
	@Override
	public int getXHeight(int fontSize) {
		return fontSize * xHeight;
	}

	/**
	 * A filled slot at fontSize 12 gives 7200, an unfilled slot 0; a negative code or one over 255
	 * throws ArrayIndexOutOfBoundsException.
	 */
	@Override
	public int getCharWidth(int charCode, int fontSize) {
		return fontSize * glyphWidths[charCode];
	}

	@Override
	public boolean hasKerningPairs() {
		return false;
	}

	/**
	 * Always a new empty dictionary, in line with hasKerningPairs returning false, so callers
	 * cannot change what later calls return.
	 */
	@Override
	public Dictionary<Integer, Dictionary<Integer, Integer>> getKerningPairs() {
		return new Dictionary<Integer, Dictionary<Integer, Integer>>();
	}

	/**
	 * beforeEncode runs before the lookup on every call; a code of 0 from encoding is treated as
	 * missing, which triggers onMissingChar and returns EncodingDefaults.missingCharCode.
	 */
	@Override
	public int encodeChar(int charCode)
	{
            beforeEncode();
            int result = encoding.getCode(charCode);
            if (result != 0)
		return result;
            // no code for this character in the encoding: fall back to the default code
            onMissingChar(charCode);
            return EncodingDefaults.missingCharCode;
	}

	@Override
	public boolean canEncode(char ch) {
		// Checks the same encoding without calling either hook; only a code greater than 0 counts
		// as encodable.
		return encoding.getCode((int) ch) > 0;
	}

}
