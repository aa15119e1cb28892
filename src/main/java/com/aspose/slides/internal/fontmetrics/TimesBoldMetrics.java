/*
 * Supplies fixed metrics for the bold Times face under WinAnsiEncoding: font names, vertical
 * metrics, a 256-slot advance-width table and a two-level kerning map. The static initializer
 * builds all of these once, and every instance shares them. Each instance owns only its encoding
 * object and its embedded flag. The scale methods and getCharWidth multiply a stored metric by the
 * point size and return that product with no further division. encodeChar runs prepareEncoding
 * before asking the encoding for a code, and on a miss it reports the code through
 * onCharNotEncoded before returning EncodingConstants.UNDEFINED_CHAR.
 */
package com.aspose.slides.internal.fontmetrics;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.encoding.EncodingConstants;
import com.aspose.slides.internal.encoding.FontEncoding;

/**
 * Answers every FontMetrics2 query from the static tables below, so creating instances costs only
 * an encoding lookup and a flag.
 */
public class TimesBoldMetrics extends FontMetrics2
{
	/**
	 * The name and metric fields are static: the static block below writes them, and the instance
	 * methods only read them.
	 */
	private static String baseFontName;
	private static String fullName;
	private static List<String> aliases;
	private static String encodingName;
	private static int capHeight;
	private static int xHeight;
	private static int ascent;
	private static int descent;
	/**
	 * Declared code range of the width table. No method in this class checks a code against it, so
	 * getCharWidth depends on the array length alone.
	 */
	private static int firstChar;
	private static int lastChar;
	/**
	 * Indexed directly by char code. A slot that is never assigned keeps Java's default 0, so that
	 * code reports zero width at every point size.
	 */
	private static int[] charWidths;
	/**
	 * Each instance resolves its own encoding object at construction time, and both encodeChar and
	 * canEncode translate codes through it.
	 */
	private FontEncoding encoding = FontEncoding.forName("WinAnsiEncoding");
	/**
	 * Per-instance flag set by the constructor and read only by isEmbedded.
	 */
	private boolean embedded;
	/**
	 * One map shared by all instances; getKerningPairs hands out this same object, so an edit made
	 * through that getter changes kerning for every instance.
	 */
	private static Dictionary<Integer, Dictionary<Integer, Integer>> kerningPairs;

	/**
	 * Runs once, on first use of the class and before any constructor body, so the getters never
	 * see unfilled tables.
	 */
	static
	{
		baseFontName = "Times-Bold";
		fullName = "Times Bold";

		encodingName = "WinAnsiEncoding";
		// Cap height and ascent hold the same value, so scaleCapHeight and scaleAscent return
		// equal results for any point size. Descent is stored as a negative number, so its scaled
		// value is negative too.
		capHeight = 676;
		xHeight = 461;
		ascent = 676;
		descent = -205;

		// Only these two values are stored here; the width assignments below start at 32 and stay
		// within 255.
		firstChar = 32;
		lastChar = 255;

		// The 256 slots cover every 8-bit code. The assignments below are not in code order, and
		// no index below 32 is assigned, so codes 0 to 31 have width 0.
		charWidths = new int[256];

		charWidths[65] = 722;
		charWidths[198] = 1000;
		charWidths[193] = 722;
		charWidths[194] = 722;
		charWidths[196] = 722;
		charWidths[192] = 722;
		charWidths[197] = 722;
		charWidths[195] = 722;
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
		charWidths[128] = 500;
		charWidths[70] = 611;
		charWidths[71] = 778;
		charWidths[72] = 778;
		charWidths[73] = 389;
		charWidths[205] = 389;
		charWidths[206] = 389;
		charWidths[207] = 389;
		charWidths[204] = 389;
		charWidths[74] = 500;
		charWidths[75] = 778;
		charWidths[76] = 667;
		charWidths[77] = 944;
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
		charWidths[80] = 611;
		charWidths[81] = 778;
		charWidths[82] = 722;
		charWidths[83] = 556;
		charWidths[138] = 556;
		charWidths[84] = 667;
		charWidths[222] = 611;
		charWidths[85] = 722;
		charWidths[218] = 722;
		charWidths[219] = 722;
		charWidths[220] = 722;
		charWidths[217] = 722;
		charWidths[86] = 722;
		charWidths[87] = 1000;
		charWidths[88] = 722;
		charWidths[89] = 722;
		charWidths[221] = 722;
		charWidths[159] = 722;
		charWidths[90] = 667;
		charWidths[142] = 667;
		charWidths[97] = 500;
		charWidths[225] = 500;
		charWidths[226] = 500;
		charWidths[180] = 333;
		charWidths[228] = 500;
		charWidths[230] = 722;
		charWidths[224] = 500;
		charWidths[38] = 833;
		charWidths[229] = 500;
		charWidths[94] = 581;
		charWidths[126] = 520;
		charWidths[42] = 500;
		charWidths[64] = 930;
		charWidths[227] = 500;
		charWidths[98] = 556;
		charWidths[92] = 278;
		charWidths[124] = 220;
		charWidths[123] = 394;
		charWidths[125] = 394;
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
		charWidths[100] = 556;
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
		charWidths[33] = 333;
		charWidths[161] = 333;
		charWidths[102] = 333;
		charWidths[53] = 500;
		charWidths[131] = 500;
		charWidths[52] = 500;
		charWidths[103] = 500;
		charWidths[223] = 556;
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
		charWidths[106] = 333;
		charWidths[107] = 556;
		charWidths[108] = 278;
		charWidths[60] = 570;
		charWidths[172] = 570;
		charWidths[109] = 833;
		charWidths[175] = 333;
		charWidths[181] = 556;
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
		charWidths[170] = 300;
		charWidths[186] = 330;
		charWidths[248] = 500;
		charWidths[245] = 500;
		charWidths[112] = 556;
		charWidths[182] = 540;
		charWidths[40] = 333;
		charWidths[41] = 333;
		charWidths[37] = 1000;
		charWidths[46] = 250;
		charWidths[183] = 250;
		charWidths[137] = 1000;
		charWidths[43] = 570;
		charWidths[177] = 570;
		charWidths[113] = 556;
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
		charWidths[114] = 444;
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
		charWidths[116] = 333;
		charWidths[254] = 556;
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
		charWidths[118] = 500;
		charWidths[119] = 722;
		charWidths[120] = 500;
		charWidths[121] = 500;
		charWidths[253] = 500;
		charWidths[255] = 500;
		charWidths[165] = 500;
		charWidths[122] = 444;
		charWidths[158] = 444;
		charWidths[48] = 500;

		// kerning adjustments, keyed by the left char code, then by the right char code
		kerningPairs = new Dictionary<Integer, Dictionary<Integer, Dictionary<Integer, Integer>>>() == null ? null : new Dictionary<Integer, Dictionary<Integer, Integer>>();
		// Points at the inner map of the left character currently being filled; each block below
		// re-points it before adding right-hand entries.
		Dictionary<Integer, Integer> left_ = null;
		// One-element array used as the out parameter of tryGetValue. lookup[0] receives the found
		// inner map, and the same array is reused by every block.
		Dictionary[] lookup = { null };
		// Fetches the inner map for 'O' if it already exists, otherwise creates it and registers
		// it under 'O'. With this pattern, a left code that is listed twice extends one map
		// instead of replacing it.
		if (kerningPairs.tryGetValue((int)'O', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'O', left_); }
		left_.addItem((int)'A', (int)-40);
		left_.addItem((int)'W', (int)-50);
		left_.addItem((int)'Y', (int)-50);
		left_.addItem((int)'T', (int)-40);
		// Zero adjustments are still stored as keys, so looking up 'O' then '.' finds an entry
		// with value 0 rather than finding no entry.
		left_.addItem((int)'.', (int)0);
		left_.addItem((int)'V', (int)-50);
		left_.addItem((int)'X', (int)-40);
		left_.addItem((int)',', (int)0);
		if (kerningPairs.tryGetValue((int)'k', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'k', left_); }
		left_.addItem((int)'o', (int)-15);
		left_.addItem((int)'y', (int)-15);
		left_.addItem((int)'e', (int)-10);
		if (kerningPairs.tryGetValue((int)'p', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'p', left_); }
		left_.addItem((int)'y', (int)0);
		if (kerningPairs.tryGetValue((int)'P', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'P', left_); }
		left_.addItem((int)'o', (int)-20);
		left_.addItem((int)'a', (int)-10);
		left_.addItem((int)'A', (int)-74);
		left_.addItem((int)'.', (int)-110);
		left_.addItem((int)'e', (int)-20);
		left_.addItem((int)',', (int)-92);
		if (kerningPairs.tryGetValue((int)'V', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'V', left_); }
		left_.addItem((int)'o', (int)-100);
		left_.addItem((int)'O', (int)-45);
		left_.addItem((int)':', (int)-92);
		left_.addItem((int)'G', (int)-30);
		left_.addItem((int)',', (int)-129);
		left_.addItem((int)';', (int)-92);
		left_.addItem((int)'-', (int)-74);
		left_.addItem((int)'i', (int)-37);
		// Order matters because the outer key is the left character. 'V' followed by 'A' maps to
		// -135, while the reverse pair, 'A' followed by 'V', maps to -145 in the 'A' block.
		left_.addItem((int)'A', (int)-135);
		left_.addItem((int)'a', (int)-92);
		left_.addItem((int)'u', (int)-92);
		left_.addItem((int)'.', (int)-145);
		left_.addItem((int)'e', (int)-100);
		if (kerningPairs.tryGetValue((int)'v', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'v', left_); }
		left_.addItem((int)'o', (int)-10);
		left_.addItem((int)'a', (int)-10);
		left_.addItem((int)'.', (int)-70);
		left_.addItem((int)'e', (int)-10);
		left_.addItem((int)',', (int)-55);
		// Left key ' ' is the same int as (int)32, which later blocks use as a right-hand key, so
		// both spellings refer to one code.
		if (kerningPairs.tryGetValue((int)' ', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)' ', left_); }
		left_.addItem((int)'A', (int)-55);
		left_.addItem((int)'W', (int)-30);
		// Keys written as numbers, such as 147 and 145, are ordinary int keys in the same inner
		// map as the char literals.
		left_.addItem((int)147, (int)0);
		left_.addItem((int)'Y', (int)-55);
		left_.addItem((int)'T', (int)-30);
		left_.addItem((int)145, (int)0);
		left_.addItem((int)'V', (int)-45);
		if (kerningPairs.tryGetValue((int)'a', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'a', left_); }
		left_.addItem((int)'w', (int)0);
		left_.addItem((int)'t', (int)0);
		left_.addItem((int)'y', (int)0);
		left_.addItem((int)'p', (int)0);
		left_.addItem((int)'g', (int)0);
		left_.addItem((int)'b', (int)0);
		left_.addItem((int)'v', (int)-25);
		if (kerningPairs.tryGetValue((int)'F', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'F', left_); }
		left_.addItem((int)'o', (int)-25);
		left_.addItem((int)'i', (int)0);
		left_.addItem((int)'r', (int)0);
		left_.addItem((int)'a', (int)-25);
		left_.addItem((int)'A', (int)-90);
		left_.addItem((int)'.', (int)-110);
		left_.addItem((int)'e', (int)-25);
		left_.addItem((int)',', (int)-92);
		if (kerningPairs.tryGetValue((int)'U', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'U', left_); }
		left_.addItem((int)'A', (int)-60);
		left_.addItem((int)'.', (int)-50);
		left_.addItem((int)',', (int)-50);
		if (kerningPairs.tryGetValue((int)'d', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'d', left_); }
		left_.addItem((int)'d', (int)0);
		left_.addItem((int)'w', (int)-15);
		left_.addItem((int)'y', (int)0);
		left_.addItem((int)'.', (int)0);
		left_.addItem((int)'v', (int)0);
		left_.addItem((int)',', (int)0);
		if (kerningPairs.tryGetValue((int)'S', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'S', left_); }
		left_.addItem((int)'.', (int)0);
		left_.addItem((int)',', (int)0);
		if (kerningPairs.tryGetValue((int)'z', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'z', left_); }
		left_.addItem((int)'o', (int)0);
		left_.addItem((int)'e', (int)0);
		if (kerningPairs.tryGetValue((int)'D', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'D', left_); }
		left_.addItem((int)'A', (int)-35);
		left_.addItem((int)'W', (int)-40);
		left_.addItem((int)'Y', (int)-40);
		left_.addItem((int)'.', (int)-20);
		left_.addItem((int)'V', (int)-40);
		left_.addItem((int)',', (int)0);
		// Code 146 is a left key here and also a right key inside its own inner map, at -63, so
		// the code repeated twice in a row has an adjustment.
		if (kerningPairs.tryGetValue((int)146, lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)146, left_); }
		left_.addItem((int)148, (int)0);
		left_.addItem((int)'d', (int)-20);
		left_.addItem((int)32, (int)-74);
		left_.addItem((int)146, (int)-63);
		left_.addItem((int)'r', (int)-20);
		left_.addItem((int)'t', (int)0);
		left_.addItem((int)'l', (int)0);
		left_.addItem((int)'s', (int)-37);
		left_.addItem((int)'v', (int)-20);
		if (kerningPairs.tryGetValue((int)':', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)':', left_); }
		left_.addItem((int)32, (int)0);
		if (kerningPairs.tryGetValue((int)'w', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'w', left_); }
		left_.addItem((int)'o', (int)-10);
		left_.addItem((int)'a', (int)0);
		left_.addItem((int)'h', (int)0);
		left_.addItem((int)'.', (int)-70);
		left_.addItem((int)'e', (int)0);
		left_.addItem((int)',', (int)-55);
		if (kerningPairs.tryGetValue((int)'K', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'K', left_); }
		left_.addItem((int)'o', (int)-25);
		left_.addItem((int)'O', (int)-30);
		left_.addItem((int)'u', (int)-15);
		left_.addItem((int)'y', (int)-45);
		left_.addItem((int)'e', (int)-25);
		if (kerningPairs.tryGetValue((int)'R', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'R', left_); }
		left_.addItem((int)'O', (int)-30);
		left_.addItem((int)'W', (int)-35);
		left_.addItem((int)'U', (int)-30);
		left_.addItem((int)'Y', (int)-35);
		left_.addItem((int)'T', (int)-40);
		left_.addItem((int)'V', (int)-55);
		if (kerningPairs.tryGetValue((int)145, lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)145, left_); }
		left_.addItem((int)'A', (int)-10);
		left_.addItem((int)145, (int)-63);
		if (kerningPairs.tryGetValue((int)'g', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'g', left_); }
		left_.addItem((int)'o', (int)0);
		left_.addItem((int)'i', (int)0);
		left_.addItem((int)'r', (int)0);
		left_.addItem((int)'a', (int)0);
		left_.addItem((int)'y', (int)0);
		left_.addItem((int)'.', (int)-15);
		left_.addItem((int)'g', (int)0);
		left_.addItem((int)'e', (int)0);
		left_.addItem((int)',', (int)0);
		if (kerningPairs.tryGetValue((int)'B', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'B', left_); }
		left_.addItem((int)'A', (int)-30);
		left_.addItem((int)'U', (int)-10);
		left_.addItem((int)'.', (int)0);
		left_.addItem((int)',', (int)0);
		if (kerningPairs.tryGetValue((int)'b', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'b', left_); }
		left_.addItem((int)'u', (int)-20);
		left_.addItem((int)'y', (int)0);
		left_.addItem((int)'.', (int)-40);
		left_.addItem((int)'l', (int)0);
		left_.addItem((int)'b', (int)-10);
		left_.addItem((int)'v', (int)-15);
		left_.addItem((int)',', (int)0);
		if (kerningPairs.tryGetValue((int)'Q', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'Q', left_); }
		left_.addItem((int)'U', (int)-10);
		left_.addItem((int)'.', (int)-20);
		left_.addItem((int)',', (int)0);
		if (kerningPairs.tryGetValue((int)',', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)',', left_); }
		left_.addItem((int)148, (int)-45);
		left_.addItem((int)32, (int)0);
		left_.addItem((int)146, (int)-55);
		if (kerningPairs.tryGetValue((int)'f', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'f', left_); }
		// This block holds positive values, 50 here and 55 for 146; every other non-zero entry in
		// the map is negative.
		left_.addItem((int)148, (int)50);
		left_.addItem((int)'o', (int)-25);
		left_.addItem((int)'i', (int)-25);
		left_.addItem((int)146, (int)55);
		left_.addItem((int)'a', (int)0);
		left_.addItem((int)'f', (int)0);
		left_.addItem((int)'.', (int)-15);
		left_.addItem((int)'l', (int)0);
		left_.addItem((int)'e', (int)0);
		left_.addItem((int)',', (int)-15);
		if (kerningPairs.tryGetValue((int)'T', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'T', left_); }
		left_.addItem((int)'o', (int)-92);
		left_.addItem((int)'O', (int)-18);
		left_.addItem((int)'w', (int)-74);
		left_.addItem((int)':', (int)-74);
		left_.addItem((int)'r', (int)-74);
		left_.addItem((int)'h', (int)0);
		left_.addItem((int)',', (int)-74);
		left_.addItem((int)';', (int)-74);
		left_.addItem((int)'-', (int)-92);
		left_.addItem((int)'i', (int)-18);
		left_.addItem((int)'A', (int)-90);
		left_.addItem((int)'a', (int)-92);
		left_.addItem((int)'u', (int)-92);
		left_.addItem((int)'y', (int)-74);
		left_.addItem((int)'.', (int)-90);
		left_.addItem((int)'e', (int)-92);
		if (kerningPairs.tryGetValue((int)'y', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'y', left_); }
		left_.addItem((int)'o', (int)-25);
		left_.addItem((int)'a', (int)0);
		left_.addItem((int)'.', (int)-70);
		left_.addItem((int)'e', (int)-10);
		left_.addItem((int)',', (int)-55);
		if (kerningPairs.tryGetValue((int)'x', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'x', left_); }
		left_.addItem((int)'e', (int)0);
		if (kerningPairs.tryGetValue((int)'e', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'e', left_); }
		left_.addItem((int)'w', (int)0);
		left_.addItem((int)'y', (int)0);
		left_.addItem((int)'p', (int)0);
		left_.addItem((int)'.', (int)0);
		left_.addItem((int)'g', (int)0);
		left_.addItem((int)'b', (int)0);
		left_.addItem((int)'x', (int)0);
		left_.addItem((int)'v', (int)-15);
		left_.addItem((int)',', (int)0);
		if (kerningPairs.tryGetValue((int)'c', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'c', left_); }
		left_.addItem((int)'k', (int)0);
		left_.addItem((int)'h', (int)0);
		left_.addItem((int)'y', (int)0);
		left_.addItem((int)'.', (int)0);
		left_.addItem((int)'l', (int)0);
		left_.addItem((int)',', (int)0);
		if (kerningPairs.tryGetValue((int)'W', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'W', left_); }
		left_.addItem((int)'o', (int)-75);
		left_.addItem((int)'O', (int)-10);
		left_.addItem((int)':', (int)-55);
		left_.addItem((int)'h', (int)0);
		left_.addItem((int)',', (int)-92);
		left_.addItem((int)';', (int)-55);
		left_.addItem((int)'-', (int)-37);
		left_.addItem((int)'i', (int)-18);
		left_.addItem((int)'A', (int)-120);
		left_.addItem((int)'a', (int)-65);
		left_.addItem((int)'u', (int)-50);
		left_.addItem((int)'y', (int)-60);
		left_.addItem((int)'.', (int)-92);
		left_.addItem((int)'e', (int)-65);
		if (kerningPairs.tryGetValue((int)'h', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'h', left_); }
		left_.addItem((int)'y', (int)-15);
		if (kerningPairs.tryGetValue((int)'G', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'G', left_); }
		left_.addItem((int)'.', (int)0);
		left_.addItem((int)',', (int)0);
		if (kerningPairs.tryGetValue((int)'i', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'i', left_); }
		left_.addItem((int)'v', (int)-10);
		// The 'A' block holds some of the largest adjustments in the table: 'A' before 'V' gives
		// -145, and 'A' before 'W' gives -130.
		if (kerningPairs.tryGetValue((int)'A', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'A', left_); }
		left_.addItem((int)'O', (int)-45);
		left_.addItem((int)146, (int)-74);
		left_.addItem((int)'w', (int)-90);
		left_.addItem((int)'W', (int)-130);
		left_.addItem((int)'C', (int)-55);
		left_.addItem((int)'p', (int)-25);
		left_.addItem((int)'Q', (int)-45);
		left_.addItem((int)'G', (int)-55);
		left_.addItem((int)'V', (int)-145);
		left_.addItem((int)'v', (int)-100);
		left_.addItem((int)148, (int)0);
		left_.addItem((int)'U', (int)-50);
		left_.addItem((int)'u', (int)-50);
		left_.addItem((int)'Y', (int)-100);
		left_.addItem((int)'y', (int)-74);
		left_.addItem((int)'T', (int)-95);
		if (kerningPairs.tryGetValue((int)147, lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)147, left_); }
		left_.addItem((int)'A', (int)-10);
		left_.addItem((int)145, (int)0);
		if (kerningPairs.tryGetValue((int)'N', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'N', left_); }
		left_.addItem((int)'A', (int)-20);
		left_.addItem((int)'.', (int)0);
		left_.addItem((int)',', (int)0);
		if (kerningPairs.tryGetValue((int)'s', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'s', left_); }
		left_.addItem((int)'w', (int)0);
		if (kerningPairs.tryGetValue((int)'o', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'o', left_); }
		left_.addItem((int)'w', (int)-10);
		left_.addItem((int)'y', (int)0);
		left_.addItem((int)'g', (int)0);
		left_.addItem((int)'x', (int)0);
		left_.addItem((int)'v', (int)-10);
		// 'r' has the most right-hand partners of any block, and many of them are zeros that are
		// stored only as explicit keys.
		if (kerningPairs.tryGetValue((int)'r', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'r', left_); }
		left_.addItem((int)'o', (int)-18);
		left_.addItem((int)'d', (int)0);
		left_.addItem((int)'k', (int)0);
		left_.addItem((int)'r', (int)0);
		left_.addItem((int)'c', (int)-18);
		left_.addItem((int)'p', (int)-10);
		left_.addItem((int)'g', (int)-10);
		left_.addItem((int)'l', (int)0);
		left_.addItem((int)'q', (int)-18);
		left_.addItem((int)'v', (int)-10);
		left_.addItem((int)',', (int)-92);
		left_.addItem((int)'-', (int)-37);
		left_.addItem((int)'i', (int)0);
		left_.addItem((int)'m', (int)0);
		left_.addItem((int)'a', (int)0);
		left_.addItem((int)'u', (int)0);
		left_.addItem((int)'t', (int)0);
		left_.addItem((int)'y', (int)0);
		left_.addItem((int)'.', (int)-100);
		left_.addItem((int)'n', (int)-15);
		left_.addItem((int)'s', (int)0);
		left_.addItem((int)'e', (int)-18);
		if (kerningPairs.tryGetValue((int)'l', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'l', left_); }
		left_.addItem((int)'w', (int)0);
		left_.addItem((int)'y', (int)0);
		// Under 'L', the numeric key 146 carries -110, which is larger in magnitude than the -92
		// used for the capital letters in the same block.
		if (kerningPairs.tryGetValue((int)'L', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'L', left_); }
		left_.addItem((int)148, (int)-20);
		left_.addItem((int)146, (int)-110);
		left_.addItem((int)'W', (int)-92);
		left_.addItem((int)'Y', (int)-92);
		left_.addItem((int)'y', (int)-55);
		left_.addItem((int)'T', (int)-92);
		left_.addItem((int)'V', (int)-92);
		if (kerningPairs.tryGetValue((int)148, lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)148, left_); }
		left_.addItem((int)32, (int)0);
		if (kerningPairs.tryGetValue((int)'m', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'m', left_); }
		left_.addItem((int)'u', (int)0);
		left_.addItem((int)'y', (int)0);
		if (kerningPairs.tryGetValue((int)'Y', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'Y', left_); }
		left_.addItem((int)'o', (int)-111);
		left_.addItem((int)'-', (int)-92);
		left_.addItem((int)'i', (int)-37);
		left_.addItem((int)'O', (int)-35);
		left_.addItem((int)':', (int)-92);
		left_.addItem((int)'a', (int)-85);
		left_.addItem((int)'A', (int)-110);
		left_.addItem((int)'u', (int)-92);
		left_.addItem((int)'.', (int)-92);
		left_.addItem((int)'e', (int)-111);
		left_.addItem((int)';', (int)-92);
		left_.addItem((int)',', (int)-92);
		if (kerningPairs.tryGetValue((int)'J', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'J', left_); }
		left_.addItem((int)'o', (int)-15);
		left_.addItem((int)'a', (int)-15);
		left_.addItem((int)'A', (int)-30);
		left_.addItem((int)'u', (int)-15);
		left_.addItem((int)'.', (int)-20);
		left_.addItem((int)'e', (int)-15);
		left_.addItem((int)',', (int)0);
		if (kerningPairs.tryGetValue((int)'.', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'.', left_); }
		left_.addItem((int)148, (int)-55);
		left_.addItem((int)146, (int)-55);
		if (kerningPairs.tryGetValue((int)'n', lookup)) { left_ = lookup[0]; } else { left_ = new Dictionary<Integer, Integer>(); kerningPairs.addItem((int)'n', left_); }
		left_.addItem((int)'u', (int)0);
		left_.addItem((int)'y', (int)0);
		left_.addItem((int)'v', (int)-40);

		// Built after the kerning map, this list holds one entry, "Times".
		aliases = new List<String>();
		aliases.addItem("Times");
	}

	/**
	 * Delegates to the flag constructor with embedded set to false.
	 */
	public TimesBoldMetrics()
	{
		this(false);
	}

	/**
	 * Stores the caller's flag. isEmbedded is the only reader, and nothing else in this class
	 * branches on it.
	 */
	public TimesBoldMetrics(boolean embedded)
	{
		this.embedded = false;

		this.embedded = embedded;
	}

	@Override
	public String getEncodingName()
	{
		return encodingName;
	}

	@Override
	public String getFontName()
	{
		return baseFontName;
	}

	@Override
	public String getFullName()
	{
		return fullName;
	}

	/**
	 * Returns the point size times 676 with no division. For example, scaleAscent(12) gives 12 *
	 * 676 = 8112. Point sizes above about 3.17 million overflow int.
	 */
	@Override
	public int scaleAscent(int pointSize)
	{
		return (int)pointSize * ascent;
	}

	/**
	 * Same product as scaleAscent because capHeight also holds 676. For example,
	 * scaleCapHeight(10) gives 6760.
	 */
	@Override
	public int scaleCapHeight(int pointSize)
	{
		return (int)pointSize * capHeight;
	}

	/**
	 * Multiplies by the negative descent. For example, scaleDescent(12) gives 12 * -205 = -2460.
	 */
	@Override
	public int scaleDescent(int pointSize)
	{
		return (int)pointSize * descent;
	}

	/**
	 * For example, scaleXHeight(10) gives 10 * 461 = 4610.
	 */
	@Override
	public int scaleXHeight(int pointSize)
	{
		return (int)pointSize * xHeight;
	}

	/**
	 * Reads the table slot for charCode and scales it. For example, getCharWidth(32, 12) gives 12
	 * * 250 = 3000. A charCode below 0 or above 255 throws ArrayIndexOutOfBoundsException, and an
	 * unassigned code returns 0.
	 */
	@Override
	public int getCharWidth(int charCode, int pointSize)
	{
		return (int)pointSize * charWidths[(int)charCode];
	}

	@Override
	public boolean isEmbedded()
	{
		return embedded;
	}

	/**
	 * Returns the live shared map, not a copy. A caller reads an adjustment by taking the left
	 * code's inner map and then the right code's value.
	 */
	@Override
	public Dictionary<Integer, Dictionary<Integer, Integer>> getKerningPairs()
	{
		return kerningPairs;
	}

	/**
	 * Converts a caller's code through this instance's encoding and returns either the encoded
	 * value or UNDEFINED_CHAR.
	 */
	@Override
	public int encodeChar(int code)
	{
		int uc = 0;
		// prepareEncoding is not defined in this class and runs on every call, before encoding is
		// read.
		prepareEncoding();
		uc = encoding.encode(code);
		// Only a zero result counts as a miss; any non-zero value, including a negative one, is
		// returned as the encoded code.
		if (uc != 0)
		{
			return (int)uc;
		}
		// On a miss, the code is reported through onCharNotEncoded first, and then the
		// UNDEFINED_CHAR constant is returned in place of 0.
		onCharNotEncoded((int)code);
		return EncodingConstants.UNDEFINED_CHAR;
	}

	/**
	 * Reports whether the encoding maps a single UTF-16 char, without calling onCharNotEncoded on
	 * a miss.
	 */
	@Override
	public boolean canEncode(char chr)
	{
		String character = String.valueOf(chr);
		int charCode;
		// The round trip through a one-character string gives back the same UTF-16 code unit, so
		// charCode equals (int) chr.
		charCode = character.charAt(0);
		// Only a positive encode result counts as encodable, so a result of 0 or a negative value
		// returns false.
		return encoding.encode((int)charCode) > 0;
	}
}
