/*
 * Supplies fixed Helvetica metrics for text in the WinAnsi encoding. Vertical measures and
 * per-code advance widths are stored as static integers and multiplied by the requested font size.
 * Kerning is a nested map from a first character code to a map of second character code to
 * adjustment. The static initializer fills every table once, when the class loads, so all
 * instances share them; only the symbolic flag and the encoding object belong to each instance.
 * Glyph lookups go through the encoding object: a result of 0 counts as absent, so a notification
 * hook runs and the shared missing-glyph code is returned instead.
 */
package com.aspose.slides.internal.fonts;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.encodings.FontEncoding;
import com.aspose.slides.internal.encodings.GlyphCodes;

/**
 * Metrics for one built-in face whose numbers are hard-coded rather than read from a font program.
 * Every getter except the glyph lookups reads static data, so two instances differ only in their
 * symbolic flag and their encoding object.
 */
public class HelveticaWinAnsiFontMetrics extends FontMetrics2
{

	/**
	 * Delegates with false, so an instance built without arguments reports itself as non-symbolic.
	 */
	public HelveticaWinAnsiFontMetrics()
	{
		this(false);
	}

	/**
	 * Only the flag is set here. The encoding field's initializer has already run before this
	 * body, so a usable encoding object exists whatever value is passed.
	 */
	public HelveticaWinAnsiFontMetrics(boolean fontIsSymbolic)
	{
		// Replaces the field's default of false with the caller's choice; nothing else in the
		// class reads this flag besides isSymbolic().
		isSymbolic = fontIsSymbolic;
	}

	/**
	 * Always returns the WinAnsi name held in the static field, independent of the symbolic flag.
	 */
	@Override public String getEncodingName()
	{
		return encodingName;
	}

	/**
	 * fontName and baseFontName hold the same string, so callers get the same answer from this
	 * getter and from getBaseFontName().
	 */
	@Override public String getFontName()
	{
		return fontName;
	}

	@Override public String getBaseFontName()
	{
		return baseFontName;
	}

	/**
	 * Returns the product without dividing, so the result is in the table's units times the size.
	 * For example, a size of 12 gives 12 * 718 = 8616.
	 */
	@Override public int getAscent(int fontSize)
	{
		return fontSize * ascent;
	}

	/**
	 * Cap height and ascent share the value 718, so for any size this returns the same number as
	 * getAscent().
	 */
	@Override public int getCapHeight(int fontSize)
	{
		return fontSize * capHeight;
	}

	/**
	 * The stored descent is negative, so the result is negative for positive sizes. For example,
	 * 12 * -207 = -2484.
	 */
	@Override public int getDescent(int fontSize)
	{
		return fontSize * descent;
	}

	/**
	 * Same scaling as the other vertical metrics; a size of 10 gives 10 * 523 = 5230.
	 */
	@Override public int getXHeight(int fontSize)
	{
		return fontSize * xHeight;
	}

	/**
	 * charCode indexes the 256-entry width table directly, so a code outside 0 to 255 makes the
	 * array access throw. Codes the static block never assigns keep the default 0 and yield width
	 * 0 at any size; these are 0 to 31 and 127, 129, 141, 143, 144, 157, 160 and 173. For example,
	 * code 32 at size 12 gives 12 * 278 = 3336.
	 */
	@Override public int getCharWidth(int charCode, int fontSize)
	{
		return fontSize * charWidths[charCode];
	}

	/**
	 * Reports the per-instance flag set by the constructor; the static metrics are the same either
	 * way.
	 */
	@Override public boolean isSymbolic()
	{
		return isSymbolic;
	}

	/**
	 * Hands out the shared static map itself rather than a copy, so any change a caller makes is
	 * seen by every instance.
	 */
	@Override public Dictionary<Integer, Dictionary<Integer, Integer>> getKerningPairs()
	{
		return kerningPairs;
	}

	/**
	 * Runs the inherited ensureLoaded step first, then asks this instance's encoding for the glyph
	 * code. Any nonzero result is returned as is.
	 */
	@Override public int getGlyphId(int charCode)
	{
		ensureLoaded();
		int gid = encoding.getGlyphCode(charCode);
		// The encoding signals "no glyph" with 0, so only that exact value takes the fallback
		// path.
		if (gid != 0)
		{
			return gid;
		}

		// no glyph in the encoding: report it and fall back
		onMissingGlyph(charCode);
		return GlyphCodes.missingGlyphCode;
	}

	/**
	 * Answers from the encoding alone, without ensureLoaded and without the missing-glyph hook, so
	 * it can probe a character without side effects. The char widens to int, and only a strictly
	 * positive glyph code counts as encodable.
	 */
	@Override public boolean canEncode(char ch)
	{
		return encoding.getGlyphCode(ch) > 0;
	}

	/**
	 * The static string fields are read by the name getters and by the encoding initializer below;
	 * they are not changed anywhere in the class.
	 */
	private static String fontName = "Helvetica";
	private static String baseFontName = "Helvetica";
	/**
	 * Starts empty and receives its single entry at the very end of the static initializer.
	 */
	private static List<String> fontNames = new List<String>();
	private static String encodingName = "WinAnsiEncoding";
	/**
	 * Vertical metrics in the same unscaled units as the width table; each getter multiplies one
	 * of these by the font size.
	 */
	private static int capHeight = 718;
	private static int xHeight = 523;
	private static int ascent = 718;
	private static int descent = -207;
	/**
	 * firstChar and lastChar give the bounds 32 and 255 of the range the width table fills; the
	 * getters shown do not consult them.
	 */
	private static int firstChar = 32;
	private static int lastChar = 255;
	/**
	 * Sized to cover every single-byte code. Entries left unassigned stay 0, which getCharWidth
	 * returns as a zero width.
	 */
	private static int charWidths[] = new int[256];
	/**
	 * An instance field, so each construction calls FontEncoding.getEncoding. encodingName is
	 * static and already initialized by then, because class initialization finishes before any
	 * instance is created.
	 */
	private FontEncoding encoding = FontEncoding.getEncoding(encodingName);
	/**
	 * Outer key is the first character code of a pair; the inner map is keyed by the second code
	 * and holds the adjustment. The static block fills it before any instance exists.
	 */
	private static Dictionary<Integer, Dictionary<Integer, Integer>> kerningPairs = new Dictionary<Integer, Dictionary<Integer, Integer>>();
	/**
	 * Defaults to false and is then overwritten by the constructor in every case.
	 */
	private boolean isSymbolic = false;

	/**
	 * Java runs static initializers in textual order, so this block depends on charWidths,
	 * kerningPairs and fontNames already being created by the field declarations above it.
	 */
	static
	{
		{
			// glyph widths by character code
			charWidths[65] = 667;
			// The table is written in no particular code order; each assignment is independent, so
			// the order of these lines does not matter.
			charWidths[198] = 1000;
			charWidths[193] = 667;
			charWidths[194] = 667;
			charWidths[196] = 667;
			charWidths[192] = 667;
			charWidths[197] = 667;
			charWidths[195] = 667;
			charWidths[66] = 667;
			charWidths[67] = 722;
			charWidths[199] = 722;
			charWidths[68] = 722;
			charWidths[69] = 667;
			charWidths[201] = 667;
			charWidths[202] = 667;
			charWidths[203] = 667;
			charWidths[200] = 667;
			charWidths[208] = 722;
			// Codes 128 and above get widths too, so the full single-byte range beyond 31 is
			// covered except for the few codes listed at getCharWidth.
			charWidths[128] = 556;
			charWidths[70] = 611;
			charWidths[71] = 778;
			charWidths[72] = 722;
			charWidths[73] = 278;
			charWidths[205] = 278;
			charWidths[206] = 278;
			charWidths[207] = 278;
			charWidths[204] = 278;
			charWidths[74] = 500;
			charWidths[75] = 667;
			charWidths[76] = 556;
			charWidths[77] = 833;
			charWidths[78] = 722;
			charWidths[209] = 722;
			charWidths[79] = 778;
			charWidths[140] = 1000;
			charWidths[211] = 778;
			charWidths[212] = 778;
			charWidths[214] = 778;
			charWidths[210] = 778;
			charWidths[216] = 778;
			charWidths[213] = 778;
			charWidths[80] = 667;
			charWidths[81] = 778;
			charWidths[82] = 722;
			charWidths[83] = 667;
			charWidths[138] = 667;
			charWidths[84] = 611;
			charWidths[222] = 667;
			charWidths[85] = 722;
			charWidths[218] = 722;
			charWidths[219] = 722;
			charWidths[220] = 722;
			charWidths[217] = 722;
			charWidths[86] = 667;
			charWidths[87] = 944;
			charWidths[88] = 667;
			charWidths[89] = 667;
			charWidths[221] = 667;
			charWidths[159] = 667;
			charWidths[90] = 611;
			charWidths[142] = 611;
			charWidths[97] = 556;
			charWidths[225] = 556;
			charWidths[226] = 556;
			charWidths[180] = 333;
			charWidths[228] = 556;
			charWidths[230] = 889;
			charWidths[224] = 556;
			charWidths[38] = 667;
			charWidths[229] = 556;
			charWidths[94] = 469;
			charWidths[126] = 584;
			charWidths[42] = 389;
			// 1015 at code 64 is the largest width in the table; at size 10 getCharWidth returns
			// 10150.
			charWidths[64] = 1015;
			charWidths[227] = 556;
			charWidths[98] = 556;
			charWidths[92] = 278;
			charWidths[124] = 260;
			charWidths[123] = 334;
			charWidths[125] = 334;
			charWidths[91] = 278;
			charWidths[93] = 278;
			charWidths[166] = 260;
			charWidths[149] = 350;
			charWidths[99] = 500;
			charWidths[231] = 500;
			charWidths[184] = 333;
			charWidths[162] = 556;
			charWidths[136] = 333;
			charWidths[58] = 278;
			charWidths[44] = 278;
			charWidths[169] = 737;
			charWidths[164] = 556;
			charWidths[100] = 556;
			charWidths[134] = 556;
			charWidths[135] = 556;
			charWidths[176] = 400;
			charWidths[168] = 333;
			charWidths[247] = 584;
			charWidths[36] = 556;
			charWidths[101] = 556;
			charWidths[233] = 556;
			charWidths[234] = 556;
			charWidths[235] = 556;
			charWidths[232] = 556;
			charWidths[56] = 556;
			charWidths[133] = 1000;
			charWidths[151] = 1000;
			charWidths[150] = 556;
			charWidths[61] = 584;
			charWidths[240] = 556;
			charWidths[33] = 278;
			charWidths[161] = 333;
			charWidths[102] = 278;
			charWidths[53] = 556;
			charWidths[131] = 556;
			charWidths[52] = 556;
			charWidths[103] = 556;
			charWidths[223] = 611;
			charWidths[96] = 333;
			charWidths[62] = 584;
			charWidths[171] = 556;
			charWidths[187] = 556;
			charWidths[139] = 333;
			charWidths[155] = 333;
			charWidths[104] = 556;
			charWidths[45] = 333;
			charWidths[105] = 222;
			charWidths[237] = 278;
			charWidths[238] = 278;
			charWidths[239] = 278;
			charWidths[236] = 278;
			charWidths[106] = 222;
			charWidths[107] = 500;
			charWidths[108] = 222;
			charWidths[60] = 584;
			charWidths[172] = 584;
			charWidths[109] = 833;
			charWidths[175] = 333;
			charWidths[181] = 556;
			charWidths[215] = 584;
			charWidths[110] = 556;
			charWidths[57] = 556;
			charWidths[241] = 556;
			charWidths[35] = 556;
			charWidths[111] = 556;
			charWidths[243] = 556;
			charWidths[244] = 556;
			charWidths[246] = 556;
			charWidths[156] = 944;
			charWidths[242] = 556;
			charWidths[49] = 556;
			charWidths[189] = 834;
			charWidths[188] = 834;
			charWidths[185] = 333;
			charWidths[170] = 370;
			charWidths[186] = 365;
			charWidths[248] = 611;
			charWidths[245] = 556;
			charWidths[112] = 556;
			charWidths[182] = 537;
			charWidths[40] = 333;
			charWidths[41] = 333;
			charWidths[37] = 889;
			charWidths[46] = 278;
			charWidths[183] = 278;
			charWidths[137] = 1000;
			charWidths[43] = 584;
			charWidths[177] = 584;
			charWidths[113] = 556;
			charWidths[63] = 556;
			charWidths[191] = 611;
			charWidths[34] = 355;
			charWidths[132] = 333;
			charWidths[147] = 333;
			charWidths[148] = 333;
			charWidths[145] = 222;
			charWidths[146] = 222;
			charWidths[130] = 222;
			// 191 at code 39 is the smallest width the table assigns.
			charWidths[39] = 191;
			charWidths[114] = 333;
			charWidths[174] = 737;
			charWidths[115] = 500;
			charWidths[154] = 500;
			charWidths[167] = 556;
			charWidths[59] = 278;
			charWidths[55] = 556;
			charWidths[54] = 556;
			charWidths[47] = 278;
			// Code 32 gets 278; together with 33 it opens the filled range that firstChar names.
			charWidths[32] = 278;
			charWidths[163] = 556;
			charWidths[116] = 278;
			charWidths[254] = 556;
			charWidths[51] = 556;
			charWidths[190] = 834;
			charWidths[179] = 333;
			charWidths[152] = 333;
			charWidths[153] = 1000;
			charWidths[50] = 556;
			charWidths[178] = 333;
			charWidths[117] = 556;
			charWidths[250] = 556;
			charWidths[251] = 556;
			charWidths[252] = 556;
			charWidths[249] = 556;
			charWidths[95] = 556;
			charWidths[118] = 500;
			charWidths[119] = 722;
			charWidths[120] = 500;
			charWidths[121] = 500;
			charWidths[253] = 500;
			charWidths[255] = 500;
			charWidths[165] = 556;
			charWidths[122] = 500;
			charWidths[158] = 500;
			// Last width assignment; from here the block builds the kerning map.
			charWidths[48] = 556;
			// kerning adjustments: first character code -> (second character code -> adjustment)
			Dictionary<Integer, Integer> pairs = null;
			// Set by each lookup and read by the following if, which decides whether a new inner
			// map is needed.
			boolean containsKey;
			{
				// A one-element array acts as an out parameter: the lookup's result is read back
				// from ref_pairs[0] on the next line. It starts out holding the current value of
				// pairs, which is null only for this first group.
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				// Returns whether 107 already has an inner map. Each first code appears in only
				// one group here, so every lookup in this block misses and a fresh map is created.
				containsKey = kerningPairs.tryGetValue(107, ref_pairs);
				pairs = ref_pairs[0];
			}

			// On a miss, whatever ref_pairs[0] holds is discarded and a new map is registered. A
			// later group for the same first code would therefore extend the existing map rather
			// than replace it.
			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((107), pairs);
			}

			// Adjustments are stored as given. Here the inner map under 107 gets -20 for each of
			// 111 and 101.
			pairs.addItem((111), (-20));
			pairs.addItem((101), (-20));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(79, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((79), pairs);
			}

			// The group for first code 79 holds eight entries, ranging from -20 for 65 down to -70
			// for 89.
			pairs.addItem((65), (-20));
			pairs.addItem((87), (-30));
			pairs.addItem((89), (-70));
			pairs.addItem((84), (-40));
			pairs.addItem((46), (-40));
			pairs.addItem((86), (-50));
			pairs.addItem((88), (-60));
			pairs.addItem((44), (-40));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(104, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((104), pairs);
			}

			// A single-entry group: only the pair 104 followed by 121 is adjusted, by -30.
			pairs.addItem((121), (-30));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(87, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((87), pairs);
			}

			// Groups follow the same lookup-then-add pattern, so adding a pair means appending an
			// addItem line to the group for its first code.
			pairs.addItem((111), (-30));
			pairs.addItem((45), (-40));
			pairs.addItem((79), (-20));
			pairs.addItem((97), (-40));
			pairs.addItem((65), (-50));
			pairs.addItem((117), (-30));
			pairs.addItem((121), (-20));
			pairs.addItem((46), (-80));
			pairs.addItem((101), (-30));
			pairs.addItem((44), (-80));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(99, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((99), pairs);
			}

			pairs.addItem((107), (-20));
			pairs.addItem((44), (-15));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(112, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((112), pairs);
			}

			pairs.addItem((121), (-30));
			pairs.addItem((46), (-35));
			pairs.addItem((44), (-35));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(80, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((80), pairs);
			}

			pairs.addItem((111), (-50));
			pairs.addItem((97), (-40));
			// The map under 80 gives -120 for 65.
			pairs.addItem((65), (-120));
			// -180, used here for both 46 and 44, is the most negative adjustment in the whole
			// table.
			pairs.addItem((46), (-180));
			pairs.addItem((101), (-50));
			pairs.addItem((44), (-180));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(86, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((86), pairs);
			}

			pairs.addItem((111), (-80));
			pairs.addItem((45), (-80));
			pairs.addItem((79), (-40));
			pairs.addItem((58), (-40));
			pairs.addItem((97), (-70));
			pairs.addItem((65), (-80));
			pairs.addItem((117), (-70));
			pairs.addItem((46), (-125));
			pairs.addItem((71), (-40));
			pairs.addItem((101), (-80));
			pairs.addItem((59), (-40));
			pairs.addItem((44), (-125));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(118, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((118), pairs);
			}

			pairs.addItem((111), (-25));
			pairs.addItem((97), (-25));
			pairs.addItem((46), (-80));
			pairs.addItem((101), (-25));
			pairs.addItem((44), (-80));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(59, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((59), pairs);
			}

			// Code 32 also appears as a second code. Here it is the only entry under first code
			// 59.
			pairs.addItem((32), (-50));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(32, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((32), pairs);
			}

			// The group for first code 32 adjusts six following codes, including 147 and 145 from
			// the upper half of the code range.
			pairs.addItem((87), (-40));
			pairs.addItem((147), (-30));
			pairs.addItem((89), (-90));
			pairs.addItem((84), (-50));
			pairs.addItem((145), (-60));
			pairs.addItem((86), (-50));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(97, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((97), pairs);
			}

			pairs.addItem((119), (-20));
			pairs.addItem((121), (-30));
			pairs.addItem((118), (-20));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(65, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((65), pairs);
			}

			pairs.addItem((79), (-30));
			pairs.addItem((119), (-40));
			pairs.addItem((87), (-50));
			pairs.addItem((67), (-30));
			pairs.addItem((81), (-30));
			pairs.addItem((71), (-30));
			pairs.addItem((86), (-70));
			pairs.addItem((118), (-40));
			pairs.addItem((85), (-50));
			pairs.addItem((117), (-30));
			pairs.addItem((89), (-100));
			// As a worked lookup, the outer map gives the inner map for 65, and that map gives
			// -120 for 84.
			pairs.addItem((84), (-120));
			pairs.addItem((121), (-40));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(70, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((70), pairs);
			}

			pairs.addItem((111), (-30));
			pairs.addItem((114), (-45));
			pairs.addItem((97), (-50));
			pairs.addItem((65), (-80));
			pairs.addItem((46), (-150));
			pairs.addItem((101), (-30));
			pairs.addItem((44), (-150));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(85, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((85), pairs);
			}

			pairs.addItem((65), (-40));
			pairs.addItem((46), (-40));
			pairs.addItem((44), (-40));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(115, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((115), pairs);
			}

			pairs.addItem((119), (-30));
			pairs.addItem((46), (-15));
			pairs.addItem((44), (-15));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(122, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((122), pairs);
			}

			pairs.addItem((111), (-15));
			pairs.addItem((101), (-15));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(83, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((83), pairs);
			}

			pairs.addItem((46), (-20));
			pairs.addItem((44), (-20));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(111, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((111), pairs);
			}

			pairs.addItem((119), (-15));
			pairs.addItem((121), (-30));
			pairs.addItem((46), (-40));
			pairs.addItem((120), (-30));
			pairs.addItem((118), (-15));
			pairs.addItem((44), (-40));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(68, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((68), pairs);
			}

			pairs.addItem((65), (-40));
			pairs.addItem((87), (-40));
			pairs.addItem((89), (-90));
			pairs.addItem((46), (-70));
			pairs.addItem((86), (-70));
			pairs.addItem((44), (-70));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(146, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((146), pairs);
			}

			pairs.addItem((100), (-50));
			pairs.addItem((32), (-70));
			// A code can kern against itself: 146 followed by 146 is adjusted by -57, the same
			// value used for 145 followed by 145 further down.
			pairs.addItem((146), (-57));
			pairs.addItem((114), (-50));
			pairs.addItem((115), (-50));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(82, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((82), pairs);
			}

			pairs.addItem((79), (-20));
			pairs.addItem((87), (-30));
			pairs.addItem((85), (-40));
			pairs.addItem((89), (-50));
			pairs.addItem((84), (-30));
			pairs.addItem((86), (-50));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(75, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((75), pairs);
			}

			pairs.addItem((111), (-40));
			pairs.addItem((79), (-50));
			pairs.addItem((117), (-30));
			pairs.addItem((121), (-50));
			pairs.addItem((101), (-40));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(119, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((119), pairs);
			}

			pairs.addItem((111), (-10));
			pairs.addItem((97), (-15));
			pairs.addItem((46), (-60));
			pairs.addItem((101), (-10));
			pairs.addItem((44), (-60));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(58, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((58), pairs);
			}

			pairs.addItem((32), (-50));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(114, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((114), pairs);
			}

			// Positive values appear too. In the group for 114 several pairs, such as 116 at 40,
			// carry a positive adjustment, while 44 and 46 are negative.
			pairs.addItem((107), (15));
			pairs.addItem((58), (30));
			pairs.addItem((112), (30));
			pairs.addItem((108), (15));
			pairs.addItem((118), (30));
			pairs.addItem((44), (-50));
			pairs.addItem((59), (30));
			pairs.addItem((105), (15));
			pairs.addItem((109), (25));
			pairs.addItem((97), (-10));
			pairs.addItem((117), (15));
			pairs.addItem((116), (40));
			pairs.addItem((121), (30));
			pairs.addItem((46), (-50));
			pairs.addItem((110), (25));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(67, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((67), pairs);
			}

			pairs.addItem((46), (-30));
			pairs.addItem((44), (-30));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(145, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((145), pairs);
			}

			// A single-entry group whose inner map has 145 as its own only key.
			pairs.addItem((145), (-57));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(103, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((103), pairs);
			}

			pairs.addItem((114), (-10));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(66, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((66), pairs);
			}

			pairs.addItem((85), (-10));
			pairs.addItem((46), (-20));
			pairs.addItem((44), (-20));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(81, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((81), pairs);
			}

			pairs.addItem((85), (-10));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(76, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((76), pairs);
			}

			// Under first code 76, -160 for 146 is the largest magnitude in this group.
			pairs.addItem((148), (-140));
			pairs.addItem((146), (-160));
			pairs.addItem((87), (-70));
			pairs.addItem((89), (-140));
			pairs.addItem((121), (-30));
			pairs.addItem((84), (-110));
			pairs.addItem((86), (-110));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(98, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((98), pairs);
			}

			pairs.addItem((117), (-20));
			pairs.addItem((121), (-20));
			pairs.addItem((46), (-40));
			pairs.addItem((108), (-20));
			pairs.addItem((98), (-10));
			pairs.addItem((118), (-20));
			pairs.addItem((44), (-40));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(44, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((44), pairs);
			}

			// Codes 44 and 46 share the same entries for 148 and 146, both at -100.
			pairs.addItem((148), (-100));
			pairs.addItem((146), (-100));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(148, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((148), pairs);
			}

			pairs.addItem((32), (-40));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(109, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((109), pairs);
			}

			pairs.addItem((117), (-10));
			pairs.addItem((121), (-15));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(248, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((248), pairs);
			}

			// The group for 248 is the largest in the table, with 28 entries. Most of them are
			// -55; 118, 119 and 121 are -70, 120 is -85, and 44 and 46 are -95.
			pairs.addItem((107), (-55));
			pairs.addItem((104), (-55));
			pairs.addItem((99), (-55));
			pairs.addItem((112), (-55));
			pairs.addItem((113), (-55));
			pairs.addItem((118), (-70));
			pairs.addItem((105), (-55));
			pairs.addItem((97), (-55));
			pairs.addItem((117), (-55));
			pairs.addItem((116), (-55));
			pairs.addItem((106), (-55));
			pairs.addItem((115), (-55));
			pairs.addItem((122), (-55));
			pairs.addItem((100), (-55));
			pairs.addItem((111), (-55));
			pairs.addItem((119), (-70));
			pairs.addItem((114), (-55));
			pairs.addItem((103), (-55));
			pairs.addItem((108), (-55));
			pairs.addItem((98), (-55));
			pairs.addItem((44), (-95));
			pairs.addItem((109), (-55));
			pairs.addItem((102), (-55));
			pairs.addItem((121), (-70));
			pairs.addItem((46), (-95));
			pairs.addItem((110), (-55));
			pairs.addItem((120), (-85));
			pairs.addItem((101), (-55));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(102, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((102), pairs);
			}

			// Under first code 102, the second codes 148 and 146 carry the positive values 60 and
			// 50, while the other entries are -30.
			pairs.addItem((148), (60));
			pairs.addItem((111), (-30));
			pairs.addItem((146), (50));
			pairs.addItem((97), (-30));
			pairs.addItem((46), (-30));
			pairs.addItem((101), (-30));
			pairs.addItem((44), (-30));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(74, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((74), pairs);
			}

			pairs.addItem((97), (-20));
			pairs.addItem((65), (-20));
			pairs.addItem((117), (-20));
			pairs.addItem((46), (-30));
			pairs.addItem((44), (-30));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(89, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((89), pairs);
			}

			// Under first code 89, most entries are -140; 105 at -20 and 58 and 59 at -60 are the
			// smallest magnitudes.
			pairs.addItem((111), (-140));
			pairs.addItem((45), (-140));
			pairs.addItem((105), (-20));
			pairs.addItem((79), (-85));
			pairs.addItem((58), (-60));
			pairs.addItem((97), (-140));
			pairs.addItem((65), (-110));
			pairs.addItem((117), (-110));
			pairs.addItem((46), (-140));
			pairs.addItem((101), (-140));
			pairs.addItem((59), (-60));
			pairs.addItem((44), (-140));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(121, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((121), pairs);
			}

			pairs.addItem((111), (-20));
			pairs.addItem((97), (-20));
			pairs.addItem((46), (-100));
			pairs.addItem((101), (-20));
			pairs.addItem((44), (-100));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(84, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((84), pairs);
			}

			// The group for 84 has 14 entries. All are -120 except 79 at -40, 58 and 59 at -20,
			// and 45 at -140.
			pairs.addItem((111), (-120));
			pairs.addItem((79), (-40));
			pairs.addItem((58), (-20));
			pairs.addItem((119), (-120));
			pairs.addItem((114), (-120));
			pairs.addItem((44), (-120));
			pairs.addItem((59), (-20));
			pairs.addItem((45), (-140));
			pairs.addItem((65), (-120));
			pairs.addItem((97), (-120));
			pairs.addItem((117), (-120));
			pairs.addItem((121), (-120));
			pairs.addItem((46), (-120));
			pairs.addItem((101), (-120));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(46, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((46), pairs);
			}

			// The group for 46 reuses the -100 values seen under 44 and adds 32 at -60.
			pairs.addItem((148), (-100));
			pairs.addItem((32), (-60));
			pairs.addItem((146), (-100));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(110, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((110), pairs);
			}

			pairs.addItem((117), (-10));
			pairs.addItem((121), (-15));
			pairs.addItem((118), (-20));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(120, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((120), pairs);
			}

			// A single-entry group: 120 followed by 101 is adjusted by -30.
			pairs.addItem((101), (-30));
			{
				Dictionary<Integer, Integer>[] ref_pairs = new Dictionary[] { pairs };
				containsKey = kerningPairs.tryGetValue(101, ref_pairs);
				pairs = ref_pairs[0];
			}

			if (!containsKey)
			{
				pairs = new Dictionary<Integer, Integer>();
				kerningPairs.addItem((101), pairs);
			}

			// The group for 101 is the last kerning group; after it the block only fills the name
			// list.
			pairs.addItem((119), (-20));
			pairs.addItem((121), (-20));
			pairs.addItem((46), (-15));
			pairs.addItem((120), (-30));
			pairs.addItem((118), (-30));
			pairs.addItem((44), (-15));
			// Runs once per class load. fontNames therefore ends up with exactly one entry, added
			// after all widths and kerning pairs are in place.
			fontNames.addItem("Helvetica");
		}
	}
}
