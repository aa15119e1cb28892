/*
 * Supplies fixed metrics for one standard italic serif font: constant vertical measures, a
 * 256-entry glyph width table and a two-level kerning dictionary, all built once when the class is
 * initialized and shared by every instance. Each size-dependent getter multiplies a stored integer
 * value by the caller's size, so all results come from the same static numbers. Only two things
 * vary per instance: the isSymbolic flag set by the constructor, and a CharEncoding looked up by
 * encoding name during construction. encodeCode sends character codes through that encoding and,
 * when the encoding has no mapping, registers the glyph through the inherited ensureGlyph and
 * returns the shared fallback code.
 */
package com.aspose.slides.internal.fontmetrics;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.encoding.CharEncoding;
import com.aspose.slides.internal.encoding.EncodingConstants;

/**
 * Overrides the StandardFontMetrics accessors with this font's constants. Static state is
 * read-only after class initialization as far as the shown code goes, except that getKerningPairs
 * hands out the live kerning dictionary.
 */
public class TimesItalicFontMetrics extends StandardFontMetrics
{
	private final static String postScriptName = "Times-Italic";
	private final static String displayName = "Times Italic";
	/**
	 * Shared by all instances and empty until the end of the kerning static block adds its single
	 * entry. It is filled in a static block rather than per construction, so creating many
	 * instances never adds duplicate names.
	 */
	private final static List<String> familyNames = new List<String>();

	/**
	 * Used twice: getEncodingName returns it, and the encoding field passes it to
	 * CharEncoding.forName. Changing it therefore changes both the reported name and the code
	 * mapping that encodeCode and isEncodable use.
	 */
	private final static String encodingName = "WinAnsiEncoding";

	/**
	 * Vertical measures in the same units as the width table. The scaled getters multiply them by
	 * size unchanged, so no rounding happens here.
	 */
	private final static int capHeight = 653;
	private final static int xHeight = 441;

	/**
	 * Descent is negative, so scaledDescent also returns a negative result for any positive size:
	 * size 10 gives -2050. The full ascent-to-descent span at size 10 is 6830 - (-2050) = 8880.
	 */
	private final static int ascent = 683;
	private final static int descent = -205;

	/**
	 * Bounds of the code range the width table is meant to cover. The array below is sized to 256
	 * entries, so codes 0 to 31 can also be indexed and read as width 0.
	 */
	private final static int firstChar = 32;
	private final static int lastChar = 255;

	/**
	 * Indexed directly by character code. Any index the static block does not assign keeps Java's
	 * default of 0, so a lookup for such a code yields a width of 0 rather than an error.
	 */
	private final static int[] glyphWidths;

	static
	{
		// Size 255 + 1 makes index 255 valid. Any code below 0 or above 255 passed to getCharWidth
		// throws ArrayIndexOutOfBoundsException, because nothing checks the range. Some codes
		// inside the range, such as 129, 141, 160 and 173, are never assigned and stay 0.
		glyphWidths = new int[255 + 1];
		// Assignments are in no numeric order. Assigning the same index twice would silently keep
		// only the later value. Example: index 65 holds 611, so getCharWidth(65, 12) returns 611 *
		// 12 = 7332.
		glyphWidths[65] = 611;
		glyphWidths[198] = 889;
		glyphWidths[193] = 611;
		glyphWidths[194] = 611;
		glyphWidths[196] = 611;
		glyphWidths[192] = 611;
		glyphWidths[197] = 611;
		glyphWidths[195] = 611;
		glyphWidths[66] = 611;
		glyphWidths[67] = 667;
		glyphWidths[199] = 667;
		glyphWidths[68] = 722;
		glyphWidths[69] = 611;
		glyphWidths[201] = 611;
		glyphWidths[202] = 611;
		glyphWidths[203] = 611;
		glyphWidths[200] = 611;
		glyphWidths[208] = 722;
		glyphWidths[128] = 500;
		glyphWidths[70] = 611;
		glyphWidths[71] = 722;
		glyphWidths[72] = 722;
		glyphWidths[73] = 333;
		glyphWidths[205] = 333;
		glyphWidths[206] = 333;
		glyphWidths[207] = 333;
		glyphWidths[204] = 333;
		glyphWidths[74] = 444;
		glyphWidths[75] = 667;
		glyphWidths[76] = 556;
		glyphWidths[77] = 833;
		glyphWidths[78] = 667;
		glyphWidths[209] = 667;
		glyphWidths[79] = 722;
		glyphWidths[140] = 944;
		glyphWidths[211] = 722;
		glyphWidths[212] = 722;
		glyphWidths[214] = 722;
		glyphWidths[210] = 722;
		glyphWidths[216] = 722;
		glyphWidths[213] = 722;
		glyphWidths[80] = 611;
		glyphWidths[81] = 722;
		glyphWidths[82] = 611;
		glyphWidths[83] = 500;
		glyphWidths[138] = 500;
		glyphWidths[84] = 556;
		glyphWidths[222] = 611;
		glyphWidths[85] = 722;
		glyphWidths[218] = 722;
		glyphWidths[219] = 722;
		glyphWidths[220] = 722;
		glyphWidths[217] = 722;
		glyphWidths[86] = 611;
		glyphWidths[87] = 833;
		glyphWidths[88] = 611;
		glyphWidths[89] = 556;
		glyphWidths[221] = 556;
		glyphWidths[159] = 556;
		glyphWidths[90] = 556;
		glyphWidths[142] = 556;
		glyphWidths[97] = 500;
		glyphWidths[225] = 500;
		glyphWidths[226] = 500;
		glyphWidths[180] = 333;
		glyphWidths[228] = 500;
		glyphWidths[230] = 667;
		glyphWidths[224] = 500;
		glyphWidths[38] = 778;
		glyphWidths[229] = 500;
		glyphWidths[94] = 422;
		glyphWidths[126] = 541;
		glyphWidths[42] = 500;
		glyphWidths[64] = 920;
		glyphWidths[227] = 500;
		glyphWidths[98] = 500;
		glyphWidths[92] = 278;
		glyphWidths[124] = 275;
		glyphWidths[123] = 400;
		glyphWidths[125] = 400;
		glyphWidths[91] = 389;
		glyphWidths[93] = 389;
		glyphWidths[166] = 275;
		glyphWidths[149] = 350;
		glyphWidths[99] = 444;
		glyphWidths[231] = 444;
		glyphWidths[184] = 333;
		glyphWidths[162] = 500;
		glyphWidths[136] = 333;
		glyphWidths[58] = 333;
		glyphWidths[44] = 250;
		glyphWidths[169] = 760;
		glyphWidths[164] = 500;
		glyphWidths[100] = 500;
		glyphWidths[134] = 500;
		glyphWidths[135] = 500;
		glyphWidths[176] = 400;
		glyphWidths[168] = 333;
		glyphWidths[247] = 675;
		glyphWidths[36] = 500;
		glyphWidths[101] = 444;
		glyphWidths[233] = 444;
		glyphWidths[234] = 444;
		glyphWidths[235] = 444;
		glyphWidths[232] = 444;
		glyphWidths[56] = 500;
		// 133 and 151 share 889. Code 137 a few lines below is the widest entry in the table at
		// 1000.
		glyphWidths[133] = 889;
		glyphWidths[151] = 889;
		glyphWidths[150] = 500;
		glyphWidths[61] = 675;
		glyphWidths[240] = 500;
		glyphWidths[33] = 333;
		glyphWidths[161] = 389;
		glyphWidths[102] = 278;
		glyphWidths[53] = 500;
		glyphWidths[131] = 500;
		glyphWidths[52] = 500;
		glyphWidths[103] = 500;
		glyphWidths[223] = 500;
		glyphWidths[96] = 333;
		glyphWidths[62] = 675;
		glyphWidths[171] = 500;
		glyphWidths[187] = 500;
		glyphWidths[139] = 333;
		glyphWidths[155] = 333;
		glyphWidths[104] = 500;
		glyphWidths[45] = 333;
		glyphWidths[105] = 278;
		glyphWidths[237] = 278;
		glyphWidths[238] = 278;
		glyphWidths[239] = 278;
		glyphWidths[236] = 278;
		glyphWidths[106] = 278;
		glyphWidths[107] = 444;
		glyphWidths[108] = 278;
		glyphWidths[60] = 675;
		glyphWidths[172] = 675;
		glyphWidths[109] = 722;
		glyphWidths[175] = 333;
		glyphWidths[181] = 500;
		glyphWidths[215] = 675;
		glyphWidths[110] = 500;
		glyphWidths[57] = 500;
		glyphWidths[241] = 500;
		glyphWidths[35] = 500;
		glyphWidths[111] = 500;
		glyphWidths[243] = 500;
		glyphWidths[244] = 500;
		glyphWidths[246] = 500;
		glyphWidths[156] = 667;
		glyphWidths[242] = 500;
		glyphWidths[49] = 500;
		glyphWidths[189] = 750;
		glyphWidths[188] = 750;
		glyphWidths[185] = 300;
		glyphWidths[170] = 276;
		glyphWidths[186] = 310;
		glyphWidths[248] = 500;
		glyphWidths[245] = 500;
		glyphWidths[112] = 500;
		glyphWidths[182] = 523;
		glyphWidths[40] = 333;
		glyphWidths[41] = 333;
		glyphWidths[37] = 833;
		glyphWidths[46] = 250;
		glyphWidths[183] = 250;
		glyphWidths[137] = 1000;
		glyphWidths[43] = 675;
		glyphWidths[177] = 675;
		glyphWidths[113] = 500;
		glyphWidths[63] = 500;
		glyphWidths[191] = 500;
		glyphWidths[34] = 420;
		glyphWidths[132] = 556;
		glyphWidths[147] = 556;
		glyphWidths[148] = 556;
		glyphWidths[145] = 333;
		glyphWidths[146] = 333;
		glyphWidths[130] = 333;
		glyphWidths[39] = 214;
		glyphWidths[114] = 389;
		glyphWidths[174] = 760;
		glyphWidths[115] = 389;
		glyphWidths[154] = 389;
		glyphWidths[167] = 500;
		glyphWidths[59] = 333;
		glyphWidths[55] = 500;
		glyphWidths[54] = 500;
		glyphWidths[47] = 278;
		// Index 32 holds 250. getCharWidth(32, 10) therefore returns 2500, and the same call at
		// size 12 returns 3000.
		glyphWidths[32] = 250;
		glyphWidths[163] = 500;
		glyphWidths[116] = 278;
		glyphWidths[254] = 500;
		glyphWidths[51] = 500;
		glyphWidths[190] = 750;
		glyphWidths[179] = 300;
		glyphWidths[152] = 333;
		glyphWidths[153] = 980;
		glyphWidths[50] = 500;
		glyphWidths[178] = 300;
		glyphWidths[117] = 500;
		glyphWidths[250] = 500;
		glyphWidths[251] = 500;
		glyphWidths[252] = 500;
		glyphWidths[249] = 500;
		glyphWidths[95] = 500;
		glyphWidths[118] = 444;
		glyphWidths[119] = 667;
		glyphWidths[120] = 444;
		glyphWidths[121] = 444;
		glyphWidths[253] = 444;
		glyphWidths[255] = 444;
		glyphWidths[165] = 500;
		glyphWidths[122] = 389;
		glyphWidths[158] = 389;
		glyphWidths[48] = 500;
	}

	// Kerning adjustments keyed by the first character, then by the following character.
	private final static Dictionary<Integer, Dictionary<Integer, Integer>> kerningPairs;

	/**
	 * Runs after the width block because Java executes static initializers in textual order.
	 * familyNames (declared with its initializer above) already exists by the time this block ends
	 * and appends to it.
	 */
	static
	{
		// The outer dictionary is keyed by the left character code. Each value is an inner
		// dictionary from the following character code to its adjustment.
		kerningPairs = new Dictionary<Integer, Dictionary<Integer, Integer>>();

		// Each for(;;) block executes exactly once, because it always reaches its break. The block
		// only scopes the local names leftChar, found, missing and d, so the next block can reuse
		// them.
		for(;;)
		{
			int leftChar = 79;

			// A one-element array acts as an out-parameter for tryGetValue, which writes the
			// existing inner dictionary into slot 0 when the key is present. When the key is
			// absent, found[0] stays null and the missing branch replaces d before it is used.
			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			// Every left code in the shown blocks is distinct, so the create-and-add branch runs
			// each time. The lookup only matters if a second block for an already-present left
			// code is added, in which case both blocks write into the same inner dictionary.
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			// Entries are stored exactly as given. A 0 entry is still a stored pair, so a caller's
			// tryGetValue finds it with value 0 instead of reporting it missing.
			d.addItem(65, -55);
			d.addItem(87, -50);
			d.addItem(89, -50);
			d.addItem(84, -40);
			d.addItem(46, 0);
			d.addItem(86, -50);
			d.addItem(88, -40);
			d.addItem(44, 0);

			break;
		}

		for(;;)
		{
			int leftChar = 107;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(111, -10);
			d.addItem(121, -10);
			d.addItem(101, -10);

			break;
		}

		for(;;)
		{
			// The block for 112 holds one pair with adjustment 0. A left code whose pairs are all
			// 0, such as 100, 83 or 122, still gets its own inner dictionary.
			int leftChar = 112;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(121, 0);

			break;
		}

		for(;;)
		{
			int leftChar = 80;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(111, -80);
			d.addItem(97, -80);
			d.addItem(65, -90);
			d.addItem(46, -135);
			d.addItem(101, -80);
			d.addItem(44, -135);

			break;
		}

		for(;;)
		{
			// The inner map for 86 has 13 entries. Example: looking up 86, then 111, yields -111,
			// and looking up 86, then 46, yields -129.
			int leftChar = 86;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(111, -111);
			d.addItem(79, -30);
			d.addItem(58, -65);
			d.addItem(71, 0);
			d.addItem(44, -129);
			d.addItem(59, -74);
			d.addItem(45, -55);
			d.addItem(105, -74);
			d.addItem(65, -60);
			d.addItem(97, -111);
			d.addItem(117, -74);
			d.addItem(46, -129);
			d.addItem(101, -111);

			break;
		}

		for(;;)
		{
			int leftChar = 118;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(111, 0);
			d.addItem(97, 0);
			d.addItem(46, -74);
			d.addItem(101, 0);
			d.addItem(44, -74);

			break;
		}

		for(;;)
		{
			// Left code 32 appears as a key here, and code 32 also appears as a right code under
			// other keys such as 146 (-111) and 44 (0). Pairs are directional, so the adjustment
			// for (a, b) says nothing about (b, a).
			int leftChar = 32;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(65, -18);
			d.addItem(87, -40);
			d.addItem(147, 0);
			d.addItem(89, -75);
			d.addItem(84, -18);
			d.addItem(145, 0);
			d.addItem(86, -35);

			break;
		}

		for(;;)
		{
			int leftChar = 97;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(119, 0);
			d.addItem(116, 0);
			d.addItem(121, 0);
			d.addItem(112, 0);
			d.addItem(103, -10);
			d.addItem(98, 0);
			d.addItem(118, 0);

			break;
		}

		for(;;)
		{
			int leftChar = 70;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(111, -105);
			d.addItem(105, -45);
			d.addItem(114, -55);
			d.addItem(97, -75);
			d.addItem(65, -115);
			d.addItem(46, -135);
			d.addItem(101, -75);
			d.addItem(44, -135);

			break;
		}

		for(;;)
		{
			int leftChar = 85;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(65, -40);
			d.addItem(46, -25);
			d.addItem(44, -25);

			break;
		}

		for(;;)
		{
			int leftChar = 100;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(100, 0);
			d.addItem(119, 0);
			d.addItem(121, 0);
			d.addItem(46, 0);
			d.addItem(118, 0);
			d.addItem(44, 0);

			break;
		}

		for(;;)
		{
			int leftChar = 83;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(46, 0);
			d.addItem(44, 0);

			break;
		}

		for(;;)
		{
			int leftChar = 122;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(111, 0);
			d.addItem(101, 0);

			break;
		}

		for(;;)
		{
			int leftChar = 68;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(65, -35);
			d.addItem(87, -40);
			d.addItem(89, -40);
			d.addItem(46, 0);
			d.addItem(86, -40);
			d.addItem(44, 0);

			break;
		}

		for(;;)
		{
			// Codes above 127 such as 146 and 148 are keyed the same way as the lower ones.
			// Because they are plain integers, they must match the code space the caller looks
			// them up in. 146 followed by 146 gives -111.
			int leftChar = 146;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(148, 0);
			d.addItem(100, -25);
			d.addItem(32, -111);
			d.addItem(146, -111);
			d.addItem(114, -25);
			d.addItem(116, -30);
			d.addItem(108, 0);
			d.addItem(115, -40);
			d.addItem(118, -10);

			break;
		}

		for(;;)
		{
			int leftChar = 58;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(32, 0);

			break;
		}

		for(;;)
		{
			int leftChar = 119;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(111, 0);
			d.addItem(97, 0);
			d.addItem(104, 0);
			d.addItem(46, -74);
			d.addItem(101, 0);
			d.addItem(44, -74);

			break;
		}

		for(;;)
		{
			int leftChar = 75;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(111, -40);
			d.addItem(79, -50);
			d.addItem(117, -40);
			d.addItem(121, -40);
			d.addItem(101, -35);

			break;
		}

		for(;;)
		{
			int leftChar = 82;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(79, -40);
			d.addItem(87, -18);
			d.addItem(85, -40);
			d.addItem(89, -18);
			d.addItem(84, 0);
			d.addItem(86, -18);

			break;
		}

		for(;;)
		{
			int leftChar = 145;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(65, 0);
			d.addItem(145, -111);

			break;
		}

		for(;;)
		{
			int leftChar = 103;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(111, 0);
			d.addItem(105, 0);
			d.addItem(114, 0);
			d.addItem(97, 0);
			d.addItem(121, 0);
			d.addItem(46, -15);
			d.addItem(103, -10);
			d.addItem(101, -10);
			d.addItem(44, -10);

			break;
		}

		for(;;)
		{
			int leftChar = 66;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(65, -25);
			d.addItem(85, -10);
			d.addItem(46, 0);
			d.addItem(44, 0);

			break;
		}

		for(;;)
		{
			int leftChar = 98;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(117, -20);
			d.addItem(121, 0);
			d.addItem(46, -40);
			d.addItem(108, 0);
			d.addItem(98, 0);
			d.addItem(118, 0);
			d.addItem(44, 0);

			break;
		}

		for(;;)
		{
			int leftChar = 81;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(85, -10);
			d.addItem(46, 0);
			d.addItem(44, 0);

			break;
		}

		for(;;)
		{
			int leftChar = 44;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(148, -140);
			d.addItem(32, 0);
			d.addItem(146, -140);

			break;
		}

		for(;;)
		{
			// The 102 map holds the only positive adjustment in the whole table: 146 maps to 92.
			// All other stored values are zero or negative.
			int leftChar = 102;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(148, 0);
			d.addItem(111, 0);
			d.addItem(105, -20);
			d.addItem(146, 92);
			d.addItem(97, 0);
			d.addItem(102, -18);
			d.addItem(46, -15);
			d.addItem(108, 0);
			d.addItem(101, 0);
			d.addItem(44, -10);

			break;
		}

		for(;;)
		{
			// The 84 map holds 16 pairs, ranging from 0 for 104 to -92 for 111, 97 and 101.
			int leftChar = 84;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(111, -92);
			d.addItem(79, -18);
			d.addItem(119, -74);
			d.addItem(58, -55);
			d.addItem(114, -55);
			d.addItem(104, 0);
			d.addItem(44, -74);
			d.addItem(59, -65);
			d.addItem(45, -74);
			d.addItem(105, -55);
			d.addItem(65, -50);
			d.addItem(97, -92);
			d.addItem(117, -55);
			d.addItem(121, -74);
			d.addItem(46, -74);
			d.addItem(101, -92);

			break;
		}

		for(;;)
		{
			int leftChar = 121;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(111, 0);
			d.addItem(97, 0);
			d.addItem(46, -55);
			d.addItem(101, 0);
			d.addItem(44, -55);

			break;
		}

		for(;;)
		{
			int leftChar = 120;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(101, 0);

			break;
		}

		for(;;)
		{
			int leftChar = 101;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(119, -15);
			d.addItem(121, -30);
			d.addItem(112, 0);
			d.addItem(46, -15);
			d.addItem(103, -40);
			d.addItem(98, 0);
			d.addItem(120, -20);
			d.addItem(118, -15);
			d.addItem(44, -10);

			break;
		}

		for(;;)
		{
			int leftChar = 99;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(107, -20);
			d.addItem(104, -15);
			d.addItem(121, 0);
			d.addItem(46, 0);
			d.addItem(108, 0);
			d.addItem(44, 0);

			break;
		}

		for(;;)
		{
			int leftChar = 87;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(111, -92);
			d.addItem(79, -25);
			d.addItem(58, -65);
			d.addItem(104, 0);
			d.addItem(44, -92);
			d.addItem(59, -65);
			d.addItem(45, -37);
			d.addItem(105, -55);
			d.addItem(65, -60);
			d.addItem(97, -92);
			d.addItem(117, -55);
			d.addItem(121, -70);
			d.addItem(46, -92);
			d.addItem(101, -92);

			break;
		}

		for(;;)
		{
			int leftChar = 104;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(121, 0);

			break;
		}

		for(;;)
		{
			int leftChar = 71;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(46, 0);
			d.addItem(44, 0);

			break;
		}

		for(;;)
		{
			int leftChar = 105;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(118, 0);

			break;
		}

		for(;;)
		{
			// Example trace for the pair (65, 86): the outer lookup on 65 returns the dictionary
			// filled here, and its inner lookup on 86 returns -105. The reverse pair (86, 65)
			// comes from the 86 block and is -60.
			int leftChar = 65;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(79, -40);
			d.addItem(146, -37);
			d.addItem(119, -55);
			d.addItem(87, -95);
			d.addItem(67, -30);
			d.addItem(112, 0);
			d.addItem(81, -40);
			d.addItem(71, -35);
			d.addItem(86, -105);
			d.addItem(118, -55);
			d.addItem(148, 0);
			d.addItem(85, -50);
			d.addItem(117, -20);
			d.addItem(89, -55);
			d.addItem(121, -55);
			d.addItem(84, -37);

			break;
		}

		for(;;)
		{
			int leftChar = 147;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(65, 0);
			d.addItem(145, 0);

			break;
		}

		for(;;)
		{
			int leftChar = 78;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(65, -27);
			d.addItem(46, 0);
			d.addItem(44, 0);

			break;
		}

		for(;;)
		{
			int leftChar = 115;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(119, 0);

			break;
		}

		for(;;)
		{
			int leftChar = 111;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(119, 0);
			d.addItem(121, 0);
			d.addItem(103, -10);
			d.addItem(120, 0);
			d.addItem(118, -10);

			break;
		}

		for(;;)
		{
			// With 22 pairs, this is the largest inner dictionary. Most entries are 0, and the
			// values 44 and 46 carry the largest adjustment at -111.
			int leftChar = 114;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(111, -45);
			d.addItem(100, -37);
			d.addItem(107, 0);
			d.addItem(114, 0);
			d.addItem(99, -37);
			d.addItem(112, 0);
			d.addItem(103, -37);
			d.addItem(108, 0);
			d.addItem(113, -37);
			d.addItem(118, 0);
			d.addItem(44, -111);
			d.addItem(45, -20);
			d.addItem(105, 0);
			d.addItem(109, 0);
			d.addItem(97, -15);
			d.addItem(117, 0);
			d.addItem(116, 0);
			d.addItem(121, 0);
			d.addItem(46, -111);
			d.addItem(110, 0);
			d.addItem(115, -10);
			d.addItem(101, -37);

			break;
		}

		for(;;)
		{
			int leftChar = 108;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(119, 0);
			d.addItem(121, 0);

			break;
		}

		for(;;)
		{
			int leftChar = 76;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(148, 0);
			d.addItem(146, -37);
			d.addItem(87, -55);
			d.addItem(89, -20);
			d.addItem(121, -30);
			d.addItem(84, -20);
			d.addItem(86, -55);

			break;
		}

		for(;;)
		{
			int leftChar = 148;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(32, 0);

			break;
		}

		for(;;)
		{
			int leftChar = 109;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(117, 0);
			d.addItem(121, 0);

			break;
		}

		for(;;)
		{
			int leftChar = 89;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(111, -92);
			d.addItem(45, -74);
			d.addItem(105, -74);
			d.addItem(79, -15);
			d.addItem(58, -65);
			d.addItem(97, -92);
			d.addItem(65, -50);
			d.addItem(117, -92);
			d.addItem(46, -92);
			d.addItem(101, -92);
			d.addItem(59, -65);
			d.addItem(44, -92);

			break;
		}

		for(;;)
		{
			int leftChar = 74;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(111, -25);
			d.addItem(97, -35);
			d.addItem(65, -40);
			d.addItem(117, -35);
			d.addItem(46, -25);
			d.addItem(101, -25);
			d.addItem(44, -25);

			break;
		}

		for(;;)
		{
			// The 46 map has only two right codes, 148 and 146, both -140. These are among the
			// largest-magnitude adjustments in the table, matched only by the same pairs under 44.
			int leftChar = 46;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(148, -140);
			d.addItem(146, -140);

			break;
		}

		for(;;)
		{
			int leftChar = 110;

			Dictionary<Integer, Integer>[] found = new Dictionary[] { null };
			boolean missing = !kerningPairs.tryGetValue(leftChar, found);
			Dictionary<Integer, Integer> d = found[0];
			if (missing)
			{
				d = new Dictionary<Integer, Integer>();
				kerningPairs.addItem(leftChar, d);
			}

			d.addItem(117, 0);
			d.addItem(121, 0);
			d.addItem(118, -40);

			break;
		}

		// Adding the family name at the very end of class initialization means the list holds
		// exactly one entry, "Times", before any instance can be created.
		familyNames.addItem("Times");
	}

	/**
	 * Delegates with false, so a default-constructed instance reports non-symbolic. Static tables
	 * are not rebuilt per construction.
	 */
	public TimesItalicFontMetrics()
	{
		this(false);
	}

	/**
	 * The instance field initializer for encoding runs after the implicit super() call and before
	 * this assignment, even though both fields are declared further down. By the time the body
	 * runs, the encoding lookup has already happened.
	 */
	public TimesItalicFontMetrics(boolean isSymbolic)
	{
		this.isSymbolic = isSymbolic;
	}

	/**
	 * Returns the same name that was passed to CharEncoding.forName, so the reported encoding and
	 * the one used by encodeCode always agree.
	 */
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
	public String getFontName()
	{
		return displayName;
	}

	/**
	 * Plain int multiplication: size 12 gives 683 * 12 = 8196. The product wraps silently once
	 * size exceeds about 3.14 million, because Java int arithmetic does not check for overflow.
	 */
	@Override
	public int scaledAscent(int size)
	{
		return ascent * size;
	}

	/**
	 * 653 * size, e.g. 6530 at size 10. It uses the same unchecked int multiplication as the other
	 * scaled getters.
	 */
	@Override
	public int scaledCapHeight(int size)
	{
		return capHeight * size;
	}

	/**
	 * Returns a negative value for positive sizes (size 12 gives -2460). A negative size flips it
	 * positive, because the sign of the stored value is multiplied through unchanged.
	 */
	@Override
	public int scaledDescent(int size)
	{
		return descent * size;
	}

	/**
	 * 441 * size, so size 12 gives 5292.
	 */
	@Override
	public int scaledXHeight(int size)
	{
		return xHeight * size;
	}

	/**
	 * Indexes the table without a range check. charCode 65 at size 10 returns 6110, an unassigned
	 * code such as 129 returns 0, and a code above 255 or below 0 throws
	 * ArrayIndexOutOfBoundsException. Kerning is not applied here: callers combine these widths
	 * with getKerningPairs themselves.
	 */
	@Override
	public int getCharWidth(int charCode, int size)
	{
		return glyphWidths[charCode] * size;
	}

	 /**
	  * Written only by the constructor in the shown code. It is an instance field, so two
	  * instances may disagree even though they share every metric table.
	  */
	 private boolean isSymbolic;
	@Override
	public boolean isSymbolic()
	{
		return isSymbolic;
	}

	/**
	 * Returns the static dictionary itself, not a copy. Any change a caller makes to it, or to one
	 * of its inner dictionaries, is seen by every instance and every later caller.
	 */
	@Override
	public Dictionary<Integer, Dictionary<Integer, Integer>> getKerningPairs()
	{
		return kerningPairs;
	}

	/**
	 * Looked up once per instance at construction time, through the name held in encodingName.
	 * Both encodeCode and isEncodable read this object.
	 */
	private CharEncoding encoding = CharEncoding.forName(encodingName);

	/**
	 * ensureLoaded runs first on every call, before the encoding lookup. A nonzero result from
	 * getCode is returned unchanged, and a result of 0 is treated as "no mapping". In that case
	 * the glyph for the original code is registered through ensureGlyph, and FALLBACK_CODE is
	 * returned instead of 0.
	 */
	@Override
	public int encodeCode(int code)
	{
		ensureLoaded();

		int charCode = encoding.getCode(code);
		// Zero is the only value that sends the code down the fallback path. Negative results from
		// getCode, if any occur, are returned as they are.
		if (charCode != 0)
		{
			return charCode;
		}
		else
		{
			// Not in the encoding: register the glyph and use the fallback code.
			ensureGlyph(code);
			return EncodingConstants.FALLBACK_CODE;
		}
	}

	/**
	 * Reports true only when the encoding returns a positive code, so a result of 0 means not
	 * encodable. Unlike encodeCode, it calls neither ensureLoaded nor ensureGlyph, so asking never
	 * registers anything.
	 */
	@Override
	public boolean isEncodable(char c)
	{
		return encoding.getCode(c) > 0;
	}
}
