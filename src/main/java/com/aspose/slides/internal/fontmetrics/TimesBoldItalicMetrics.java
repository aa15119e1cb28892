/*
 * Holds fixed metrics for a bold italic Times face: its names, its vertical metrics, one advance
 * width per single-byte code and a table of kerning adjustments. The static initializer fills the
 * width and kerning tables once, and every instance shares them. Each instance holds only its
 * fallback flag and its own encoding object, which it builds from the encoding name. The scaled
 * getters multiply a stored value by the caller's size and never divide, so the result stays in
 * stored units times size. Glyph lookups go through the encoding, and a code of zero from it
 * counts as unmapped.
 */
package com.aspose.slides.internal.fontmetrics;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.encodings.GlyphCodes;

public class TimesBoldItalicMetrics extends FontMetrics2
{

	/**
	 * With no argument the object starts with fallback disabled, because the call delegates with
	 * false.
	 */
	public TimesBoldItalicMetrics()
	{
		this(false);
	}

	/**
	 * The field initializer sets the flag to false before this body runs, and this assignment then
	 * replaces it with the caller's value.
	 */
	public TimesBoldItalicMetrics(boolean fallbackEnabled)
	{
		this.fallbackEnabled = fallbackEnabled;
	}

	/**
	 * The static initializer fills this list last, with the single entry "Times". No getter shown
	 * here returns it.
	 */
	private static List<String> familyNames;

	@Override
	public String getEncodingName()
	{
		return encodingName;
	}

	@Override
	public String getPostScriptName()
	{
		return postScriptName;
	}

	@Override
	public String getDisplayName()
	{
		return displayName;
	}

	/**
	 * Multiplies the stored ascent of 699 by size and does not divide, so size 12 gives 8388. A
	 * very large size overflows int silently.
	 */
	@Override
	public int getScaledAscent(int size)
	{
		return size * ascent;
	}

	/**
	 * Works the same way as ascent: size 10 gives 669 * 10 = 6690.
	 */
	@Override
	public int getScaledCapHeight(int size)
	{
		return size * capHeight;
	}

	/**
	 * The stored descent is negative, so any positive size gives a negative result. For example,
	 * size 10 gives -2050.
	 */
	@Override
	public int getScaledDescent(int size)
	{
		return size * descent;
	}

	/**
	 * Stored x-height 462 times size. Size 2 gives 924.
	 */
	@Override
	public int getScaledXHeight(int size)
	{
		return size * xHeight;
	}

	/**
	 * charCode indexes the 256-entry table directly, so a code below 0 or above 255 throws
	 * ArrayIndexOutOfBoundsException. A code the static block never assigned, such as 0 through
	 * 31, has width 0. For example, code 65 at size 10 gives 667 * 10 = 6670.
	 */
	@Override
	public int getCharWidth(int charCode, int size)
	{
		return size * charWidths[charCode];
	}

	@Override
	public boolean isFallbackEnabled()
	{
		return this.fallbackEnabled;
	}

	/**
	 * Returns the shared static dictionary itself, not a copy, so a change made through it affects
	 * every instance. The outer key is the first code of a pair, the inner key is the second code,
	 * and the value is the adjustment in the same units as the widths. A pair with no entry has no
	 * stored adjustment, which is different from an entry of 0.
	 */
	@Override
	public Dictionary<Integer, Dictionary<Integer, Integer>> getKerningPairs()
	{
		return kerningPairs;
	}

	@Override
	public int getGlyphCode(int charCode)
	{
		// Called before every encoding lookup in this method. hasGlyph does not call it.
		prepareLookup();
		int result = encoding.getCode(charCode);
		// Zero is the encoding's "no mapping" result here, so only a non-zero code is returned
		// directly.
		if (result != 0)
			return result;

		// Not mapped by the encoding: report it and use the undefined glyph code
		reportMissingGlyph(charCode);
		return GlyphCodes.undefinedCode;
	}

	/**
	 * This is a quiet check. It does not call prepareLookup or report a miss, and it treats both
	 * zero and negative codes as absent.
	 */
	@Override
	public boolean hasGlyph(char ch)
	{
		return encoding.getCode(ch) > 0;
	}

	private static String postScriptName = "Times-BoldItalic";

	private static String displayName = "Times Bold Italic";

	/**
	 * Both the per-instance encoding field and getEncodingName use this name, so changing it
	 * changes which code table every lookup goes through.
	 */
	private static String encodingName = "WinAnsiEncoding";

	/**
	 * These are in the same units as charWidths, and the scaled getters multiply them by the size
	 * without any further scaling.
	 */
	private static int capHeight = 669;
	private static int xHeight = 462;
	private static int ascent = 699;
	/**
	 * This is the only negative vertical metric, so getScaledDescent returns values below zero.
	 */
	private static int descent = -205;

	private static int spaceCharCode = 32;
	/**
	 * This matches the last valid index of charWidths, which has 256 entries numbered 0 to 255.
	 */
	private static int maxCharCode = 255;
	/**
	 * Each instance builds this object when its fields are initialized. The static encodingName is
	 * already set by then, because static initialization finishes before any constructor runs.
	 */
	private com.aspose.slides.internal.encodings.FontEncoding encoding = com.aspose.slides.internal.encodings.FontEncoding.getEncoding(encodingName);

	/**
	 * Every slot starts at 0, and the static block assigns only some of them. A code the block
	 * skips has zero width.
	 */
	private static int[] charWidths = new int[256];


	/**
	 * This field has no initializer. The static block assigns it, and all instances then share it.
	 */
	private static Dictionary<Integer, Dictionary<Integer, Integer>> kerningPairs;

	private boolean fallbackEnabled = false;


	/**
	 * Static fields and this block run in textual order. charWidths therefore exists before the
	 * assignments below, and kerningPairs is created here before any lookup uses it.
	 */
	static
	{
		charWidths[65] = 667;
		charWidths[198] = 944;
		charWidths[193] = 667;
		charWidths[194] = 667;
		charWidths[196] = 667;
		charWidths[192] = 667;
		charWidths[197] = 667;
		charWidths[195] = 667;
		charWidths[66] = 667;
		charWidths[67] = 667;
		charWidths[199] = 667;
		charWidths[68] = 722;
		charWidths[69] = 667;
		charWidths[201] = 667;
		charWidths[202] = 667;
		charWidths[203] = 667;
		charWidths[200] = 667;
		charWidths[208] = 722;
		charWidths[128] = 500;
		charWidths[70] = 667;
		charWidths[71] = 722;
		charWidths[72] = 778;
		charWidths[73] = 389;
		charWidths[205] = 389;
		charWidths[206] = 389;
		charWidths[207] = 389;
		charWidths[204] = 389;
		charWidths[74] = 500;
		charWidths[75] = 667;
		charWidths[76] = 611;
		charWidths[77] = 889;
		charWidths[78] = 722;
		charWidths[209] = 722;
		charWidths[79] = 722;
		charWidths[140] = 944;
		charWidths[211] = 722;
		charWidths[212] = 722;
		charWidths[214] = 722;
		charWidths[210] = 722;
		charWidths[216] = 722;
		charWidths[213] = 722;
		charWidths[80] = 611;
		charWidths[81] = 722;
		charWidths[82] = 667;
		charWidths[83] = 556;
		charWidths[138] = 556;
		charWidths[84] = 611;
		charWidths[222] = 611;
		charWidths[85] = 722;
		charWidths[218] = 722;
		charWidths[219] = 722;
		charWidths[220] = 722;
		charWidths[217] = 722;
		charWidths[86] = 667;
		charWidths[87] = 889;
		charWidths[88] = 667;
		charWidths[89] = 611;
		charWidths[221] = 611;
		charWidths[159] = 611;
		charWidths[90] = 611;
		charWidths[142] = 611;
		charWidths[97] = 500;
		charWidths[225] = 500;
		charWidths[226] = 500;
		charWidths[180] = 333;
		charWidths[228] = 500;
		charWidths[230] = 722;
		charWidths[224] = 500;
		charWidths[38] = 778;
		charWidths[229] = 500;
		charWidths[94] = 570;
		charWidths[126] = 570;
		charWidths[42] = 500;
		charWidths[64] = 832;
		charWidths[227] = 500;
		charWidths[98] = 500;
		charWidths[92] = 278;
		charWidths[124] = 220;
		charWidths[123] = 348;
		charWidths[125] = 348;
		charWidths[91] = 333;
		charWidths[93] = 333;
		charWidths[166] = 220;
		charWidths[149] = 350;
		charWidths[99] = 444;
		charWidths[231] = 444;
		charWidths[184] = 333;
		charWidths[162] = 500;
		charWidths[136] = 333;
		charWidths[58] = 333;
		charWidths[44] = 250;
		charWidths[169] = 747;
		charWidths[164] = 500;
		charWidths[100] = 500;
		charWidths[134] = 500;
		charWidths[135] = 500;
		charWidths[176] = 400;
		charWidths[168] = 333;
		charWidths[247] = 570;
		charWidths[36] = 500;
		charWidths[101] = 444;
		charWidths[233] = 444;
		charWidths[234] = 444;
		charWidths[235] = 444;
		charWidths[232] = 444;
		charWidths[56] = 500;
		charWidths[133] = 1000;
		charWidths[151] = 1000;
		charWidths[150] = 500;
		charWidths[61] = 570;
		charWidths[240] = 500;
		charWidths[33] = 389;
		charWidths[161] = 389;
		charWidths[102] = 333;
		charWidths[53] = 500;
		charWidths[131] = 500;
		charWidths[52] = 500;
		charWidths[103] = 500;
		charWidths[223] = 500;
		charWidths[96] = 333;
		charWidths[62] = 570;
		charWidths[171] = 500;
		charWidths[187] = 500;
		charWidths[139] = 333;
		charWidths[155] = 333;
		charWidths[104] = 556;
		charWidths[45] = 333;
		charWidths[105] = 278;
		charWidths[237] = 278;
		charWidths[238] = 278;
		charWidths[239] = 278;
		charWidths[236] = 278;
		charWidths[106] = 278;
		charWidths[107] = 500;
		charWidths[108] = 278;
		charWidths[60] = 570;
		charWidths[172] = 606;
		charWidths[109] = 778;
		charWidths[175] = 333;
		charWidths[181] = 576;
		charWidths[215] = 570;
		charWidths[110] = 556;
		charWidths[57] = 500;
		charWidths[241] = 556;
		charWidths[35] = 500;
		charWidths[111] = 500;
		charWidths[243] = 500;
		charWidths[244] = 500;
		charWidths[246] = 500;
		charWidths[156] = 722;
		charWidths[242] = 500;
		charWidths[49] = 500;
		charWidths[189] = 750;
		charWidths[188] = 750;
		charWidths[185] = 300;
		charWidths[170] = 266;
		charWidths[186] = 300;
		charWidths[248] = 500;
		charWidths[245] = 500;
		charWidths[112] = 500;
		charWidths[182] = 500;
		charWidths[40] = 333;
		charWidths[41] = 333;
		charWidths[37] = 833;
		charWidths[46] = 250;
		charWidths[183] = 250;
		charWidths[137] = 1000;
		charWidths[43] = 570;
		charWidths[177] = 570;
		charWidths[113] = 500;
		charWidths[63] = 500;
		charWidths[191] = 500;
		charWidths[34] = 555;
		charWidths[132] = 500;
		charWidths[147] = 500;
		charWidths[148] = 500;
		charWidths[145] = 333;
		charWidths[146] = 333;
		charWidths[130] = 333;
		charWidths[39] = 278;
		charWidths[114] = 389;
		charWidths[174] = 747;
		charWidths[115] = 389;
		charWidths[154] = 389;
		charWidths[167] = 500;
		charWidths[59] = 333;
		charWidths[55] = 500;
		charWidths[54] = 500;
		charWidths[47] = 278;
		charWidths[32] = 250;
		charWidths[163] = 500;
		charWidths[116] = 278;
		charWidths[254] = 500;
		charWidths[51] = 500;
		charWidths[190] = 750;
		charWidths[179] = 300;
		charWidths[152] = 333;
		charWidths[153] = 1000;
		charWidths[50] = 500;
		charWidths[178] = 300;
		charWidths[117] = 556;
		charWidths[250] = 556;
		charWidths[251] = 556;
		charWidths[252] = 556;
		charWidths[249] = 556;
		charWidths[95] = 500;
		charWidths[118] = 444;
		charWidths[119] = 667;
		charWidths[120] = 500;
		charWidths[121] = 444;
		charWidths[253] = 444;
		charWidths[255] = 444;
		charWidths[165] = 500;
		charWidths[122] = 389;
		charWidths[158] = 389;
		charWidths[48] = 500;


		// The outer map is keyed by the first code of a pair. Every block below either finds or
		// adds the inner map for one first code.
		kerningPairs = new Dictionary<Integer, Dictionary<Integer, Integer>>();
		Dictionary<Integer, Integer> ht = null;
		// The one-element array works as an out parameter for tryGetValue: after each call,
		// htRef[0] holds the inner map it found.
		@SuppressWarnings("unchecked")
		Dictionary<Integer, Integer>[] htRef = new Dictionary[] { ht };
		// For each first code, isdef is true when no inner map exists yet. In that case the block
		// creates one and registers it before adding pairs. A first code that appeared twice would
		// reuse its existing inner map.
		boolean isdef = false;


		// This lookup has the same shape as every block that follows: look up, copy out of htRef,
		// create the inner map if it is missing, then add the second-code adjustments.
		isdef = !kerningPairs.tryGetValue(79, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(79,ht);
		}


		// Code 79 followed by code 65 gets -40. Entries with 0, such as the one for 46, record the
		// pair with no adjustment.
		ht.addItem(65, -40);
		ht.addItem(87, -50);
		ht.addItem(89, -50);
		ht.addItem(84, -40);
		ht.addItem(46, 0);
		ht.addItem(86, -50);
		ht.addItem(88, -40);
		ht.addItem(44, 0);

		isdef = !kerningPairs.tryGetValue(107, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(107,ht);
		}


		ht.addItem(111, -10);
		ht.addItem(121, 0);
		ht.addItem(101, -30);

		isdef = !kerningPairs.tryGetValue(112, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(112,ht);
		}


		ht.addItem(121, 0);

		isdef = !kerningPairs.tryGetValue(80, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(80,ht);
		}


		ht.addItem(111, -55);
		ht.addItem(97, -40);
		ht.addItem(65, -85);
		// The pairs 80 then 46 and 80 then 44 get -129, the largest reduction in this block.
		ht.addItem(46, -129);
		ht.addItem(101, -50);
		ht.addItem(44, -129);

		isdef = !kerningPairs.tryGetValue(86, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(86,ht);
		}


		// First code 86 has thirteen pairs. Its biggest reductions are -111 for seconds 111, 97
		// and 101 and -129 for 44 and 46.
		ht.addItem(111, -111);
		ht.addItem(79, -30);
		ht.addItem(58, -74);
		ht.addItem(71, -10);
		ht.addItem(44, -129);
		ht.addItem(59, -74);
		ht.addItem(45, -70);
		ht.addItem(105, -55);
		ht.addItem(65, -85);
		ht.addItem(97, -111);
		ht.addItem(117, -55);
		ht.addItem(46, -129);
		ht.addItem(101, -111);

		isdef = !kerningPairs.tryGetValue(118, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(118,ht);
		}


		ht.addItem(111, -15);
		ht.addItem(97, 0);
		ht.addItem(46, -37);
		ht.addItem(101, -15);
		ht.addItem(44, -37);

		// First code 32 has entries. A run whose first character is code 32 is therefore adjusted
		// too, for example -37 before 65 and -70 before 87.
		isdef = !kerningPairs.tryGetValue(32, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(32,ht);
		}


		ht.addItem(65, -37);
		ht.addItem(87, -70);
		ht.addItem(147, 0);
		ht.addItem(89, -70);
		ht.addItem(84, 0);
		ht.addItem(145, 0);
		ht.addItem(86, -70);

		isdef = !kerningPairs.tryGetValue(97, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(97,ht);
		}


		// Every pair in this block is 0. Looking one of them up finds a value that changes
		// nothing.
		ht.addItem(119, 0);
		ht.addItem(116, 0);
		ht.addItem(121, 0);
		ht.addItem(112, 0);
		ht.addItem(103, 0);
		ht.addItem(98, 0);
		ht.addItem(118, 0);

		isdef = !kerningPairs.tryGetValue(70, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(70,ht);
		}


		ht.addItem(111, -70);
		ht.addItem(105, -40);
		ht.addItem(114, -50);
		ht.addItem(97, -95);
		// 70 then 65 gives -100, the same reduction as 70 then 101.
		ht.addItem(65, -100);
		ht.addItem(46, -129);
		ht.addItem(101, -100);
		ht.addItem(44, -129);

		isdef = !kerningPairs.tryGetValue(85, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(85,ht);
		}


		ht.addItem(65, -45);
		ht.addItem(46, 0);
		ht.addItem(44, 0);

		isdef = !kerningPairs.tryGetValue(100, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(100,ht);
		}


		ht.addItem(100, 0);
		ht.addItem(119, 0);
		ht.addItem(121, 0);
		ht.addItem(46, 0);
		ht.addItem(118, 0);
		ht.addItem(44, 0);

		isdef = !kerningPairs.tryGetValue(83, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(83,ht);
		}


		ht.addItem(46, 0);
		ht.addItem(44, 0);

		isdef = !kerningPairs.tryGetValue(122, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(122,ht);
		}


		ht.addItem(111, 0);
		ht.addItem(101, 0);

		isdef = !kerningPairs.tryGetValue(68, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(68,ht);
		}


		ht.addItem(65, -25);
		ht.addItem(87, -40);
		ht.addItem(89, -50);
		ht.addItem(46, 0);
		ht.addItem(86, -50);
		ht.addItem(44, 0);

		// First code 146 pairs with code 32 and with itself at -74 each, and the same code also
		// appears as a second code in other blocks.
		isdef = !kerningPairs.tryGetValue(146, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(146,ht);
		}


		ht.addItem(148, 0);
		ht.addItem(100, -15);
		ht.addItem(32, -74);
		ht.addItem(146, -74);
		ht.addItem(114, -15);
		ht.addItem(116, -37);
		ht.addItem(108, 0);
		ht.addItem(115, -74);
		ht.addItem(118, -15);

		isdef = !kerningPairs.tryGetValue(58, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(58,ht);
		}


		// This is a single zero entry, so the inner map for 58 holds only one pair and it adjusts
		// nothing.
		ht.addItem(32, 0);

		isdef = !kerningPairs.tryGetValue(119, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(119,ht);
		}


		ht.addItem(111, -15);
		ht.addItem(97, -10);
		ht.addItem(104, 0);
		ht.addItem(46, -37);
		ht.addItem(101, -10);
		ht.addItem(44, -37);

		isdef = !kerningPairs.tryGetValue(75, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(75,ht);
		}


		ht.addItem(111, -25);
		ht.addItem(79, -30);
		ht.addItem(117, -20);
		ht.addItem(121, -20);
		ht.addItem(101, -25);

		isdef = !kerningPairs.tryGetValue(82, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(82,ht);
		}


		// First code 82 takes the largest reduction, -40, before seconds 79 and 85.
		ht.addItem(79, -40);
		ht.addItem(87, -18);
		ht.addItem(85, -40);
		ht.addItem(89, -18);
		ht.addItem(84, -30);
		ht.addItem(86, -18);

		isdef = !kerningPairs.tryGetValue(145, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(145,ht);
		}


		ht.addItem(65, 0);
		ht.addItem(145, -74);

		isdef = !kerningPairs.tryGetValue(103, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(103,ht);
		}


		// All nine pairs for first code 103 are 0.
		ht.addItem(111, 0);
		ht.addItem(105, 0);
		ht.addItem(114, 0);
		ht.addItem(97, 0);
		ht.addItem(121, 0);
		ht.addItem(46, 0);
		ht.addItem(103, 0);
		ht.addItem(101, 0);
		ht.addItem(44, 0);

		isdef = !kerningPairs.tryGetValue(66, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(66,ht);
		}


		ht.addItem(65, -25);
		ht.addItem(85, -10);
		ht.addItem(46, 0);
		ht.addItem(44, 0);

		isdef = !kerningPairs.tryGetValue(98, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(98,ht);
		}


		ht.addItem(117, -20);
		ht.addItem(121, 0);
		ht.addItem(46, -40);
		ht.addItem(108, 0);
		ht.addItem(98, -10);
		ht.addItem(118, 0);
		ht.addItem(44, 0);

		isdef = !kerningPairs.tryGetValue(81, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(81,ht);
		}


		ht.addItem(85, -10);
		ht.addItem(46, 0);
		ht.addItem(44, 0);

		isdef = !kerningPairs.tryGetValue(44, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(44,ht);
		}


		// First code 44 pairs with 148 and 146 at -95 each. First code 46 below uses the same
		// values.
		ht.addItem(148, -95);
		ht.addItem(32, 0);
		ht.addItem(146, -95);

		isdef = !kerningPairs.tryGetValue(102, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(102,ht);
		}


		ht.addItem(148, 0);
		ht.addItem(111, -10);
		ht.addItem(105, 0);
		// At 55, this is the only positive adjustment in the whole table, so this pair moves in
		// the opposite direction from every other non-zero pair.
		ht.addItem(146, 55);
		ht.addItem(97, 0);
		ht.addItem(102, -18);
		ht.addItem(46, -10);
		ht.addItem(108, 0);
		ht.addItem(101, -10);
		ht.addItem(44, -10);

		isdef = !kerningPairs.tryGetValue(84, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(84,ht);
		}


		// First code 84 has sixteen pairs. Most are -92, -74 or -37, and the pair with second code
		// 104 is 0.
		ht.addItem(111, -95);
		ht.addItem(79, -18);
		ht.addItem(119, -37);
		ht.addItem(58, -74);
		ht.addItem(114, -37);
		ht.addItem(104, 0);
		ht.addItem(44, -92);
		ht.addItem(59, -74);
		ht.addItem(45, -92);
		ht.addItem(105, -37);
		ht.addItem(65, -55);
		ht.addItem(97, -92);
		ht.addItem(117, -37);
		ht.addItem(121, -37);
		ht.addItem(46, -92);
		ht.addItem(101, -92);

		isdef = !kerningPairs.tryGetValue(121, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(121,ht);
		}


		ht.addItem(111, 0);
		ht.addItem(97, 0);
		ht.addItem(46, -37);
		ht.addItem(101, 0);
		ht.addItem(44, -37);

		isdef = !kerningPairs.tryGetValue(120, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(120,ht);
		}


		ht.addItem(101, -10);

		isdef = !kerningPairs.tryGetValue(101, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(101,ht);
		}


		ht.addItem(119, 0);
		ht.addItem(121, 0);
		ht.addItem(112, 0);
		ht.addItem(46, 0);
		ht.addItem(103, 0);
		ht.addItem(98, -10);
		ht.addItem(120, 0);
		ht.addItem(118, 0);
		ht.addItem(44, 0);

		isdef = !kerningPairs.tryGetValue(99, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(99,ht);
		}


		ht.addItem(107, -10);
		ht.addItem(104, -10);
		ht.addItem(121, 0);
		ht.addItem(46, 0);
		ht.addItem(108, 0);
		ht.addItem(44, 0);

		isdef = !kerningPairs.tryGetValue(87, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(87,ht);
		}


		// First code 87 has a wider spread, from -15 for second code 79 to -90 for second code
		// 101.
		ht.addItem(111, -80);
		ht.addItem(79, -15);
		ht.addItem(58, -55);
		ht.addItem(104, 0);
		ht.addItem(44, -74);
		ht.addItem(59, -55);
		ht.addItem(45, -50);
		ht.addItem(105, -37);
		ht.addItem(65, -74);
		ht.addItem(97, -85);
		ht.addItem(117, -55);
		ht.addItem(121, -55);
		ht.addItem(46, -74);
		ht.addItem(101, -90);

		isdef = !kerningPairs.tryGetValue(104, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(104,ht);
		}


		ht.addItem(121, 0);

		isdef = !kerningPairs.tryGetValue(71, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(71,ht);
		}


		ht.addItem(46, 0);
		ht.addItem(44, 0);

		isdef = !kerningPairs.tryGetValue(105, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(105,ht);
		}


		ht.addItem(118, 0);

		isdef = !kerningPairs.tryGetValue(65, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(65,ht);
		}


		// First code 65 has the largest single reduction in the table: -100 before second code 87.
		ht.addItem(79, -50);
		ht.addItem(146, -74);
		ht.addItem(119, -74);
		ht.addItem(87, -100);
		ht.addItem(67, -65);
		ht.addItem(112, 0);
		ht.addItem(81, -55);
		ht.addItem(71, -60);
		ht.addItem(86, -95);
		ht.addItem(118, -74);
		ht.addItem(148, 0);
		ht.addItem(85, -50);
		ht.addItem(117, -30);
		ht.addItem(89, -70);
		ht.addItem(121, -74);
		ht.addItem(84, -55);

		isdef = !kerningPairs.tryGetValue(147, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(147,ht);
		}


		// Both pairs for first code 147 are 0.
		ht.addItem(65, 0);
		ht.addItem(145, 0);

		isdef = !kerningPairs.tryGetValue(78, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(78,ht);
		}


		ht.addItem(65, -30);
		ht.addItem(46, 0);
		ht.addItem(44, 0);

		isdef = !kerningPairs.tryGetValue(115, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(115,ht);
		}


		ht.addItem(119, 0);

		isdef = !kerningPairs.tryGetValue(111, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(111,ht);
		}


		ht.addItem(119, -25);
		ht.addItem(121, -10);
		ht.addItem(103, 0);
		ht.addItem(120, -10);
		ht.addItem(118, -15);

		isdef = !kerningPairs.tryGetValue(114, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(114,ht);
		}


		// First code 114 lists twenty-two second codes. All are 0 except 44 and 46, which get -65.
		ht.addItem(111, 0);
		ht.addItem(100, 0);
		ht.addItem(107, 0);
		ht.addItem(114, 0);
		ht.addItem(99, 0);
		ht.addItem(112, 0);
		ht.addItem(103, 0);
		ht.addItem(108, 0);
		ht.addItem(113, 0);
		ht.addItem(118, 0);
		ht.addItem(44, -65);
		ht.addItem(45, 0);
		ht.addItem(105, 0);
		ht.addItem(109, 0);
		ht.addItem(97, 0);
		ht.addItem(117, 0);
		ht.addItem(116, 0);
		ht.addItem(121, 0);
		ht.addItem(46, -65);
		ht.addItem(110, 0);
		ht.addItem(115, 0);
		ht.addItem(101, 0);

		isdef = !kerningPairs.tryGetValue(108, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(108,ht);
		}


		ht.addItem(119, 0);
		ht.addItem(121, 0);

		isdef = !kerningPairs.tryGetValue(76, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(76,ht);
		}


		// First code 76 mixes a zero entry for 148 with reductions between -18 and -55.
		ht.addItem(148, 0);
		ht.addItem(146, -55);
		ht.addItem(87, -37);
		ht.addItem(89, -37);
		ht.addItem(121, -37);
		ht.addItem(84, -18);
		ht.addItem(86, -37);

		isdef = !kerningPairs.tryGetValue(148, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(148,ht);
		}


		ht.addItem(32, 0);

		isdef = !kerningPairs.tryGetValue(109, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(109,ht);
		}


		ht.addItem(117, 0);
		ht.addItem(121, 0);

		isdef = !kerningPairs.tryGetValue(89, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(89,ht);
		}


		// First code 89 reaches -111 before seconds 111 and 101, matching the largest values under
		// first code 86.
		ht.addItem(111, -111);
		ht.addItem(45, -92);
		ht.addItem(105, -55);
		ht.addItem(79, -25);
		ht.addItem(58, -92);
		ht.addItem(97, -92);
		ht.addItem(65, -74);
		ht.addItem(117, -92);
		ht.addItem(46, -74);
		ht.addItem(101, -111);
		ht.addItem(59, -92);
		ht.addItem(44, -92);

		isdef = !kerningPairs.tryGetValue(74, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(74,ht);
		}


		ht.addItem(111, -40);
		ht.addItem(97, -40);
		ht.addItem(65, -25);
		ht.addItem(117, -40);
		ht.addItem(46, -10);
		ht.addItem(101, -40);
		ht.addItem(44, -10);

		isdef = !kerningPairs.tryGetValue(46, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(46,ht);
		}


		// First code 46 repeats the -95 pair values of first code 44.
		ht.addItem(148, -95);
		ht.addItem(146, -95);

		isdef = !kerningPairs.tryGetValue(110, htRef);
		ht = htRef[0];
		if (isdef)
		{
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(110,ht);
		}


		ht.addItem(117, 0);
		ht.addItem(121, 0);
		// Only the pair with second code 118 is non-zero for first code 110. Its inner map is the
		// last one added to the outer map.
		ht.addItem(118, -40);

		// The family list is built after all kerning data, and it gets exactly one entry.
		familyNames = new List<String>();
		familyNames.addItem("Times");
	}
}
