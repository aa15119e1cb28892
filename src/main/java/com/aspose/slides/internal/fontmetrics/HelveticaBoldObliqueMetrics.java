/*
 * Holds fixed font metrics for one bold oblique face and answers size-scaled measurement and
 * kerning queries through the FontMetrics2 overrides. Two static initializers run once at class
 * load, in source order. The first fills a 256-slot width table indexed by character code; the
 * second builds a nested map of pair kerning amounts and then the family list. Instance methods
 * read that shared static state, and each instance adds only its embedded flag and an encoding
 * object used by getCharWidth and isEncoded. Metric getters multiply the stored unit values by the
 * requested size without any division or rounding.
 */
package com.aspose.slides.internal.fontmetrics;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.encoding.EncodingDefaults;
import com.aspose.slides.internal.encoding.FontEncoding;

/**
 * Every metric value lives in static fields, so all instances report the same widths, heights and
 * kerning; instances differ only in the embedded flag and each holds its own encoding object.
 */
public class HelveticaBoldObliqueMetrics extends FontMetrics2
{
    /**
     * Returned unchanged by getFontName; the full name below is returned by getFullName.
     */
    private static String fontName = "Helvetica-BoldOblique";

    private static String fullName = "Helvetica Bold Oblique";

    // filled at the end of the kerning static block
    private static List<String> fontFamilies;

    /**
     * Returned by getEncodingName. The encoding field near the end passes its own copy of the same
     * literal to FontEncoding.forName, so changing this string alone does not change which
     * encoding getCharWidth and isEncoded consult.
     */
    private static String encodingName = "WinAnsiEncoding";

    /**
     * Vertical metrics are stored unscaled and each getter multiplies by size, so ascender 718 at
     * size 10 yields 7180.
     */
    private static int ascender = 718;

    /**
     * Returned by getXHeight as 532 * size, for example 6384 at size 12.
     */
    private static int xHeight = 532;

    private static int capHeight = 718;

    /**
     * The only negative vertical metric; getDescender keeps the sign, so size 10 gives -2070
     * rather than a magnitude.
     */
    private static int descender = -207;

    /**
     * Code 32 gets width 278 in the table below and also appears in the kerning map as a first
     * code and as a second code.
     */
    private static int spaceCode = 32;

    /**
     * Equals the last valid index of widths, whose length is 256, so codes 0 through maxChar can
     * be looked up without going out of bounds.
     */
    private static int maxChar = 255;

    /**
     * Indexed directly by character code; any slot the static block below never assigns keeps
     * Java's default of 0.
     */
    private static int[] widths = new int[256];
	
	/**
	 * Runs once at class initialization, before the kerning block, because static initializers
	 * execute in source order. The assignments are not sorted by code; each writes a single slot,
	 * so reordering them leaves the table unchanged unless one code were assigned twice, in which
	 * case the later write would win.
	 */
	static
	{
		// Example: widths[65] is 722, so getScaledCharWidth(65, 12) returns 722 * 12 = 8664.
		widths[65] = 722;
		widths[198] = 1000;
		widths[193] = 722;
		widths[194] = 722;
		widths[196] = 722;
		widths[192] = 722;
		widths[197] = 722;
		widths[195] = 722;
		widths[66] = 722;
		widths[67] = 722;
		widths[199] = 722;
		widths[68] = 722;
		widths[69] = 667;
		widths[201] = 667;
		widths[202] = 667;
		widths[203] = 667;
		widths[200] = 667;
		widths[208] = 722;
		// Codes above 127 are filled too, such as 128 with 556, so the table covers the
		// single-byte range beyond 32 to 126.
		widths[128] = 556;
		widths[70] = 611;
		widths[71] = 778;
		widths[72] = 722;
		widths[73] = 278;
		widths[205] = 278;
		widths[206] = 278;
		widths[207] = 278;
		widths[204] = 278;
		widths[74] = 556;
		widths[75] = 722;
		widths[76] = 611;
		widths[77] = 833;
		widths[78] = 722;
		widths[209] = 722;
		widths[79] = 778;
		widths[140] = 1000;
		widths[211] = 778;
		widths[212] = 778;
		widths[214] = 778;
		widths[210] = 778;
		widths[216] = 778;
		widths[213] = 778;
		widths[80] = 667;
		widths[81] = 778;
		widths[82] = 722;
		widths[83] = 667;
		widths[138] = 667;
		widths[84] = 611;
		widths[222] = 667;
		widths[85] = 722;
		widths[218] = 722;
		widths[219] = 722;
		widths[220] = 722;
		widths[217] = 722;
		widths[86] = 667;
		widths[87] = 944;
		widths[88] = 667;
		widths[89] = 667;
		widths[221] = 667;
		widths[159] = 667;
		widths[90] = 611;
		widths[142] = 611;
		widths[97] = 556;
		widths[225] = 556;
		widths[226] = 556;
		widths[180] = 333;
		widths[228] = 556;
		widths[230] = 889;
		widths[224] = 556;
		widths[38] = 722;
		widths[229] = 556;
		widths[94] = 584;
		widths[126] = 584;
		widths[42] = 389;
		widths[64] = 975;
		widths[227] = 556;
		widths[98] = 611;
		widths[92] = 278;
		widths[124] = 280;
		widths[123] = 389;
		widths[125] = 389;
		widths[91] = 333;
		widths[93] = 333;
		widths[166] = 280;
		widths[149] = 350;
		widths[99] = 556;
		widths[231] = 556;
		widths[184] = 333;
		widths[162] = 556;
		widths[136] = 333;
		widths[58] = 333;
		widths[44] = 278;
		widths[169] = 737;
		widths[164] = 556;
		widths[100] = 611;
		widths[134] = 556;
		widths[135] = 556;
		widths[176] = 400;
		widths[168] = 333;
		widths[247] = 584;
		widths[36] = 556;
		widths[101] = 556;
		widths[233] = 556;
		widths[234] = 556;
		widths[235] = 556;
		widths[232] = 556;
		widths[56] = 556;
		widths[133] = 1000;
		widths[151] = 1000;
		widths[150] = 556;
		widths[61] = 584;
		widths[240] = 611;
		widths[33] = 333;
		widths[161] = 333;
		widths[102] = 333;
		widths[53] = 556;
		widths[131] = 556;
		widths[52] = 556;
		widths[103] = 611;
		widths[223] = 611;
		widths[96] = 333;
		widths[62] = 584;
		widths[171] = 556;
		widths[187] = 556;
		widths[139] = 333;
		widths[155] = 333;
		widths[104] = 611;
		widths[45] = 333;
		widths[105] = 278;
		widths[237] = 278;
		widths[238] = 278;
		widths[239] = 278;
		widths[236] = 278;
		widths[106] = 278;
		widths[107] = 556;
		widths[108] = 278;
		widths[60] = 584;
		widths[172] = 584;
		widths[109] = 889;
		widths[175] = 333;
		widths[181] = 611;
		widths[215] = 584;
		widths[110] = 611;
		widths[57] = 556;
		widths[241] = 611;
		widths[35] = 556;
		widths[111] = 611;
		widths[243] = 611;
		widths[244] = 611;
		widths[246] = 611;
		widths[156] = 944;
		widths[242] = 611;
		widths[49] = 556;
		widths[189] = 834;
		widths[188] = 834;
		widths[185] = 333;
		widths[170] = 370;
		widths[186] = 365;
		widths[248] = 611;
		widths[245] = 611;
		widths[112] = 611;
		widths[182] = 556;
		widths[40] = 333;
		widths[41] = 333;
		widths[37] = 889;
		widths[46] = 278;
		widths[183] = 278;
		widths[137] = 1000;
		widths[43] = 584;
		widths[177] = 584;
		widths[113] = 611;
		widths[63] = 611;
		widths[191] = 611;
		widths[34] = 474;
		widths[132] = 500;
		widths[147] = 500;
		widths[148] = 500;
		widths[145] = 278;
		widths[146] = 278;
		widths[130] = 278;
		widths[39] = 238;
		widths[114] = 389;
		widths[174] = 737;
		widths[115] = 556;
		widths[154] = 556;
		widths[167] = 556;
		widths[59] = 333;
		widths[55] = 556;
		widths[54] = 556;
		widths[47] = 278;
		// The slot for spaceCode; 278 is what getScaledCharWidth returns for code 32 at size 1.
		widths[32] = 278;
		widths[163] = 556;
		widths[116] = 333;
		widths[254] = 611;
		widths[51] = 556;
		widths[190] = 834;
		widths[179] = 333;
		widths[152] = 333;
		widths[153] = 1000;
		widths[50] = 556;
		widths[178] = 333;
		widths[117] = 611;
		widths[250] = 611;
		widths[251] = 611;
		widths[252] = 611;
		widths[249] = 611;
		widths[95] = 556;
		widths[118] = 556;
		widths[119] = 778;
		widths[120] = 556;
		widths[121] = 556;
		widths[253] = 556;
		widths[255] = 556;
		widths[165] = 556;
		widths[122] = 500;
		widths[158] = 500;
		// Last assignment. Some codes are never written, for example 0 to 31 and 127, so
		// getScaledCharWidth returns 0 for them at any size instead of failing.
		widths[48] = 556;
	};

    /**
     * The outer key is the first character code of an ordered pair, the inner key is the second,
     * and the value is the signed kerning amount for that pair. Order matters: the entry for 107
     * then 111 says nothing about 111 then 107. A pair missing at either level has no entry at
     * all.
     */
    private static Dictionary<Integer, Dictionary<Integer, Integer>> kerningPairs = 
		new Dictionary<Integer, Dictionary<Integer, Integer>>();

	/**
	 * Must stay below the kerningPairs declaration. The block reaches the map through the
	 * class-qualified name, which Java accepts even as a forward reference. If this block ran
	 * first, kerningPairs would still be null, the first tryGetValue would throw, and class
	 * initialization would fail.
	 */
	static
	{
		{
			// Scratch locals reused by every group below: k aliases the shared map, first is the
			// inner map for the current first code, and d holds a freshly made inner map.
			Dictionary<Integer, Dictionary<Integer, Integer>> k;
			Dictionary<Integer, Integer> first;
			Dictionary<Integer, Integer> d;
			// receives the value found by tryGetValue
			@SuppressWarnings("unchecked")
			Dictionary<Integer, Integer>[] outValue = new Dictionary[1];

			// Alias only; entries added through k land in the static map that getKerningPairs
			// returns.
			k = HelveticaBoldObliqueMetrics.kerningPairs;
			// Each group follows the same get-or-create sequence: look up the first code, create
			// and register an empty inner map if it is absent, then add that code's second codes
			// and amounts.
			first = null;
			{
				// tryGetValue reports whether the key exists and writes the found inner map into
				// outValue[0], the one-slot array that acts as an out parameter.
				boolean notFound = !k.tryGetValue(107, outValue); 
				// When the key is missing, whatever outValue[0] holds is read here but replaced by
				// the new map before first is used.
				first = outValue[0];
				boolean mustCreate = notFound;
				// The do-while(false) body runs exactly once and the break only leaves it, so this
				// works as a plain conditional block.
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						// Registered in the outer map before its pairs are added, then filled
						// through first.
						k.addItem(107, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			// Example pair: outer key 107, inner key 111, amount -15.
			first.addItem(111, -15);
			// first is cleared between groups, so a group without its lookup would fail on addItem
			// rather than silently add to the previous code's map.
			first = null;
			{
				boolean notFound = !k.tryGetValue(79, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(79, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			// First code 79 carries eight second codes; each addItem adds one inner entry, and no
			// second code repeats within this group.
			first.addItem(65, -50);
			first.addItem(87, -50);
			first.addItem(89, -70);
			first.addItem(84, -40);
			first.addItem(46, -40);
			first.addItem(86, -50);
			first.addItem(88, -50);
			first.addItem(44, -40);
			first = null;
			{
				boolean notFound = !k.tryGetValue(104, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(104, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			first.addItem(121, -20);
			first = null;
			{
				boolean notFound = !k.tryGetValue(99, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(99, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			first.addItem(107, -20);
			first.addItem(104, -10);
			first.addItem(121, -10);
			first.addItem(108, -20);
			first = null;
			{
				boolean notFound = !k.tryGetValue(87, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(87, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			first.addItem(111, -60);
			first.addItem(45, -40);
			first.addItem(79, -20);
			first.addItem(58, -10);
			first.addItem(97, -40);
			first.addItem(65, -60);
			first.addItem(117, -45);
			first.addItem(121, -20);
			first.addItem(46, -80);
			first.addItem(101, -35);
			first.addItem(59, -10);
			first.addItem(44, -80);
			first = null;
			{
				boolean notFound = !k.tryGetValue(112, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(112, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			first.addItem(121, -15);
			first = null;
			{
				boolean notFound = !k.tryGetValue(80, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(80, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			first.addItem(111, -40);
			first.addItem(97, -30);
			first.addItem(65, -100);
			first.addItem(46, -120);
			first.addItem(101, -30);
			first.addItem(44, -120);
			first = null;
			{
				boolean notFound = !k.tryGetValue(86, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(86, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			first.addItem(111, -90);
			first.addItem(45, -80);
			first.addItem(79, -50);
			first.addItem(58, -40);
			first.addItem(97, -60);
			first.addItem(65, -80);
			first.addItem(117, -60);
			first.addItem(46, -120);
			first.addItem(71, -50);
			first.addItem(101, -50);
			first.addItem(59, -40);
			first.addItem(44, -120);
			first = null;
			{
				boolean notFound = !k.tryGetValue(59, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(59, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			// One-entry group: 59 followed by spaceCode 32 gets -40; 58, 44 and 46 before 32 get
			// the same -40.
			first.addItem(32, -40);
			first = null;
			{
				boolean notFound = !k.tryGetValue(118, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(118, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			first.addItem(111, -30);
			first.addItem(97, -20);
			first.addItem(46, -80);
			first.addItem(44, -80);
			first = null;
			{
				boolean notFound = !k.tryGetValue(32, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(32, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			// Code 32 is also a first key here, so spaceCode has entries on both sides of a pair;
			// 89 after 32 gets -120, the largest amount in this group.
			first.addItem(87, -80);
			first.addItem(147, -80);
			first.addItem(89, -120);
			first.addItem(84, -100);
			first.addItem(145, -60);
			first.addItem(86, -80);
			first = null;
			{
				boolean notFound = !k.tryGetValue(97, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(97, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			first.addItem(119, -15);
			first.addItem(121, -20);
			first.addItem(103, -10);
			first.addItem(118, -15);
			first = null;
			{
				boolean notFound = !k.tryGetValue(65, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(65, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			// 65 has thirteen second codes, and its largest amount is -110, for 89.
			first.addItem(79, -40);
			first.addItem(119, -30);
			first.addItem(87, -60);
			first.addItem(67, -40);
			first.addItem(81, -40);
			first.addItem(71, -50);
			first.addItem(86, -80);
			first.addItem(118, -40);
			first.addItem(85, -50);
			first.addItem(117, -30);
			first.addItem(89, -110);
			first.addItem(84, -90);
			first.addItem(121, -30);
			first = null;
			{
				boolean notFound = !k.tryGetValue(70, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(70, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			first.addItem(97, -20);
			first.addItem(65, -80);
			first.addItem(46, -100);
			first.addItem(44, -100);
			first = null;
			{
				boolean notFound = !k.tryGetValue(85, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(85, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			first.addItem(65, -50);
			first.addItem(46, -30);
			first.addItem(44, -30);
			first = null;
			{
				boolean notFound = !k.tryGetValue(115, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(115, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			first.addItem(119, -15);
			first = null;
			{
				boolean notFound = !k.tryGetValue(111, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(111, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			first.addItem(119, -15);
			first.addItem(121, -20);
			first.addItem(120, -30);
			first.addItem(118, -20);
			first = null;
			{
				boolean notFound = !k.tryGetValue(122, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(122, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			// A positive amount: 101 after 122 gets +10, so entries are not all negative and the
			// sign is stored as given.
			first.addItem(101, 10);
			first = null;
			{
				boolean notFound = !k.tryGetValue(100, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(100, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			first.addItem(100, -10);
			first.addItem(119, -15);
			first.addItem(121, -15);
			first.addItem(118, -15);
			first = null;
			{
				boolean notFound = !k.tryGetValue(68, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(68, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			first.addItem(65, -40);
			first.addItem(87, -40);
			first.addItem(89, -70);
			first.addItem(46, -30);
			first.addItem(86, -40);
			first.addItem(44, -30);
			first = null;
			{
				boolean notFound = !k.tryGetValue(146, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(146, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			first.addItem(100, -80);
			first.addItem(32, -80);
			// The same code may sit on both sides: the inner map of 146 holds 146 with -46, and
			// 145 below does the same with 145.
			first.addItem(146, -46);
			first.addItem(114, -40);
			first.addItem(108, -20);
			first.addItem(115, -60);
			first.addItem(118, -20);
			first = null;
			{
				boolean notFound = !k.tryGetValue(82, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(82, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			first.addItem(79, -20);
			first.addItem(87, -40);
			first.addItem(85, -20);
			first.addItem(89, -50);
			first.addItem(84, -20);
			first.addItem(86, -50);
			first = null;
			{
				boolean notFound = !k.tryGetValue(75, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(75, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			first.addItem(111, -35);
			first.addItem(79, -30);
			first.addItem(117, -30);
			first.addItem(121, -40);
			first.addItem(101, -15);
			first = null;
			{
				boolean notFound = !k.tryGetValue(58, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(58, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			first.addItem(32, -40);
			first = null;
			{
				boolean notFound = !k.tryGetValue(119, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(119, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			first.addItem(111, -20);
			first.addItem(46, -40);
			first.addItem(44, -40);
			first = null;
			{
				boolean notFound = !k.tryGetValue(114, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(114, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			first.addItem(111, -20);
			first.addItem(100, -20);
			first.addItem(45, -20);
			first.addItem(99, -20);
			// Signs mix within one group: after 114, code 116 gets +20, codes 121 and 118 get +10,
			// and the other second codes get negative values.
			first.addItem(116, 20);
			first.addItem(121, 10);
			first.addItem(46, -60);
			first.addItem(103, -15);
			first.addItem(113, -20);
			first.addItem(115, -15);
			first.addItem(118, 10);
			first.addItem(44, -60);
			first = null;
			{
				boolean notFound = !k.tryGetValue(145, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(145, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			first.addItem(145, -46);
			first = null;
			{
				boolean notFound = !k.tryGetValue(108, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(108, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			first.addItem(119, -15);
			first.addItem(121, -15);
			first = null;
			{
				boolean notFound = !k.tryGetValue(103, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(103, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			first.addItem(103, -10);
			first.addItem(101, 10);
			first = null;
			{
				boolean notFound = !k.tryGetValue(66, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(66, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			first.addItem(65, -30);
			first.addItem(85, -10);
			first = null;
			{
				boolean notFound = !k.tryGetValue(98, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(98, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			first.addItem(117, -20);
			first.addItem(121, -20);
			first.addItem(108, -10);
			first.addItem(118, -20);
			first = null;
			{
				boolean notFound = !k.tryGetValue(76, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(76, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			// -140 is the largest magnitude in the whole map, for 76 before 148 and before 146.
			first.addItem(148, -140);
			first.addItem(146, -140);
			first.addItem(87, -80);
			first.addItem(89, -120);
			first.addItem(121, -30);
			first.addItem(84, -90);
			first.addItem(86, -110);
			first = null;
			{
				boolean notFound = !k.tryGetValue(81, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(81, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			first.addItem(85, -10);
			first.addItem(46, 20);
			first.addItem(44, 20);
			first = null;
			{
				boolean notFound = !k.tryGetValue(44, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(44, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			first.addItem(148, -120);
			first.addItem(32, -40);
			first.addItem(146, -120);
			first = null;
			{
				boolean notFound = !k.tryGetValue(148, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(148, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			first.addItem(32, -80);
			first = null;
			{
				boolean notFound = !k.tryGetValue(109, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(109, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			first.addItem(117, -20);
			first.addItem(121, -30);
			first = null;
			{
				boolean notFound = !k.tryGetValue(102, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(102, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			// Group 102 has +30 for 148 and 146 alongside negative values for its other second
			// codes.
			first.addItem(148, 30);
			first.addItem(111, -20);
			first.addItem(146, 30);
			first.addItem(46, -10);
			first.addItem(101, -10);
			first.addItem(44, -10);
			first = null;
			{
				boolean notFound = !k.tryGetValue(74, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(74, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			first.addItem(65, -20);
			first.addItem(117, -20);
			first.addItem(46, -20);
			first.addItem(44, -20);
			first = null;
			{
				boolean notFound = !k.tryGetValue(89, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(89, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			first.addItem(111, -100);
			first.addItem(79, -70);
			first.addItem(58, -50);
			first.addItem(97, -90);
			first.addItem(65, -110);
			first.addItem(117, -100);
			first.addItem(46, -100);
			first.addItem(101, -80);
			first.addItem(59, -50);
			first.addItem(44, -100);
			first = null;
			{
				boolean notFound = !k.tryGetValue(84, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(84, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			// 84 ends up with fourteen second codes, the largest inner map. It had no entry before
			// this group, so its lookup created a fresh map.
			first.addItem(111, -80);
			first.addItem(79, -40);
			first.addItem(58, -40);
			first.addItem(119, -60);
			first.addItem(114, -80);
			first.addItem(44, -80);
			first.addItem(59, -40);
			first.addItem(45, -120);
			first.addItem(65, -90);
			first.addItem(97, -80);
			first.addItem(117, -90);
			first.addItem(121, -60);
			first.addItem(46, -80);
			first.addItem(101, -60);
			first = null;
			{
				boolean notFound = !k.tryGetValue(121, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(121, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			first.addItem(111, -25);
			first.addItem(97, -30);
			first.addItem(46, -80);
			first.addItem(101, -10);
			first.addItem(44, -80);
			first = null;
			{
				boolean notFound = !k.tryGetValue(46, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(46, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			first.addItem(148, -120);
			first.addItem(32, -40);
			first.addItem(146, -120);
			first = null;
			{
				boolean notFound = !k.tryGetValue(110, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(110, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			first.addItem(117, -10);
			first.addItem(121, -20);
			first.addItem(118, -40);
			first = null;
			{
				boolean notFound = !k.tryGetValue(120, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(120, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			first.addItem(101, -10);
			first = null;
			{
				boolean notFound = !k.tryGetValue(101, outValue); 
				first = outValue[0];
				boolean mustCreate = notFound;
				do
				{
					if (mustCreate == true)
					{
						d = new Dictionary<Integer, Integer>();
						k.addItem(101, d);
						first = d;
					}
					break;
				}
				while (false);
			}
			first.addItem(119, -15);
			first.addItem(121, -15);
			first.addItem(46, 20);
			first.addItem(120, -15);
			first.addItem(118, -15);
			// Last pair. No first code appears in two groups, so each of the 45 lookups above took
			// the create branch.
			first.addItem(44, 10);

            // Built after the kerning data in the same block, so it is ready whenever the class
            // is; it holds one family name.
            fontFamilies = new List<String>();
			fontFamilies.addItem("Helvetica");
		}
	}

    public HelveticaBoldObliqueMetrics()
    {
        // Delegates with false, so a default instance reports isEmbedded as false.
        this(false);
    }

	public HelveticaBoldObliqueMetrics(boolean embedded)
	{ 
	    // The field initializer embedded = false runs before this constructor body, so this
	    // assignment is the value that stays. For the no-argument constructor the initializer runs
	    // once, in the delegated constructor.
	    this.embedded = embedded; 
	}

    /**
     * The only per-instance flag. It is read by isEmbedded and is not changed after construction
     * in this class.
     */
    private boolean embedded = false;

    @Override
    public String getEncodingName()
    {
        // The same static string for every instance.
        return encodingName;
    }

    @Override
    public String getFontName()
    {
        return fontName;
    }

    @Override
    public String getFullName()
    {
        return fullName;
    }

    @Override
    public int getCapHeight(int size)
    {
        // A plain int multiply with no rounding: capHeight 718 at size 12 gives 8616. The product
        // overflows int only for sizes above about 2.99 million.
        return capHeight * size;
    }

    @Override
    public int getAscender(int size)
    {
        // Matches getCapHeight for any size, because ascender and capHeight are both 718.
        return ascender * size;
    }

    @Override
    public int getDescender(int size)
    {
        // Negative for any positive size: size 12 gives -2484.
        return descender * size;
    }

    @Override
    public int getXHeight(int size)
    {
        return xHeight * size;
    }

    @Override
    public int getScaledCharWidth(int charCode, int size)
    {
        // Reads widths directly. Codes outside 0 to 255 throw ArrayIndexOutOfBoundsException, and
        // unassigned codes return 0. Example: code 87 at size 10 gives 944 * 10 = 9440.
        return size * widths[charCode];
    }

    @Override
    public boolean isEmbedded()
    {
        // Set only by the constructor.
        return embedded;
    }

    @Override
    public Dictionary<Integer, Dictionary<Integer, Integer>> getKerningPairs()
    {
        // Returns the shared static map itself, so every instance and caller sees one object, and
        // any change made through it affects all instances.
        return kerningPairs;
    }

    /**
     * One encoding object per instance, built during field initialization before the constructor
     * body runs, so it is ready for getCharWidth and isEncoded.
     */
    private FontEncoding encoding = 
	    FontEncoding.forName("WinAnsiEncoding");

    @Override
    public int getCharWidth(int charCode)
    {
        // Called first on every request, before the encoding lookup.
        ensureInitialized();
        // The result comes from encoding.getCode, not from the widths table, so getCharWidth and
        // getScaledCharWidth(code, 1) read different sources.
        int width = encoding.getCode(charCode);
        // A zero result means no mapping; any nonzero value, including a negative one, is returned
        // as is.
        if (width != 0)
            return width;
        // not in the encoding: report it and fall back to the shared default
        reportMissingChar(charCode);
        // A missing code is reported first and then answered with the shared fallback, so the
        // caller receives EncodingDefaults.missingCode instead of 0.
        return EncodingDefaults.missingCode;
    }

    @Override
    public boolean isEncoded(char c)
    {
        // The char widens to int for getCode, and only a strictly positive result counts as
        // encoded, so 0 and negative values both give false. Unlike getCharWidth, this neither
        // calls ensureInitialized nor reports a miss.
        return this.encoding.getCode(c) > 0x00;
    }
}
