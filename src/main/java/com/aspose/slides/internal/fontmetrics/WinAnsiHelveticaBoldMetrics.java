/*
 * Supplies fixed metrics for one bold font under a single-byte encoding. These are vertical
 * measures, a 256-entry width table and a nested kerning map, all built once in a static
 * initializer and shared by every instance. Each instance adds only its own encoding object and a
 * symbolic flag set at construction. The scale and width methods multiply a stored value by the
 * caller's size, and the kerning getter hands out the shared map itself. Encoding a character runs
 * the inherited initEncoding step and then the per-instance encoding lookup, and falls back to a
 * missing-code constant when that lookup yields zero.
 */
package com.aspose.slides.internal.fontmetrics;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.encoding.CharEncoding;
import com.aspose.slides.internal.encoding.EncodingConstants;

/**
 * Overrides the FontMetrics2 getters with values taken from static tables, so two instances differ
 * only in their symbolic flag and their own encoding object.
 */
public class WinAnsiHelveticaBoldMetrics extends FontMetrics2 
{
	
	/**
	 * Returned unchanged by getBoldFontName; static, so it is the same for every instance.
	 */
	private static String boldFontName = "Helvetica-Bold"; 
	/**
	 * Returned unchanged by getDisplayName.
	 */
	private static String displayFontName = "Helvetica Bold"; 
	/**
	 * Assigned at the very end of the static block, after the kerning map is complete, and holds a
	 * single entry.
	 */
	private static List<String> fontAliases; 
	/**
	 * Returned by getEncodingName and kept equal to the name passed to CharEncoding.forName on the
	 * encoding field, so the reported name and the lookup table agree.
	 */
	private static String encodingName = "WinAnsiEncoding"; 
	/**
	 * Vertical measures are stored unscaled and only multiplied later, so scaleAscent(12) returns
	 * 12 * 718 = 8616.
	 */
	private static int ascent = 718; 
	private static int xHeight = 532; 
	private static int capHeight = 718; 
	/**
	 * The only negative vertical measure, so scaleDescent also returns a negative value, for
	 * example 10 * -207 = -2070.
	 */
	private static int descent = -207; 
	/**
	 * 32 and 255 equal the lowest and highest indexes that the static block assigns in
	 * glyphWidths.
	 */
	private static int firstChar = 32; 
	private static int lastChar = 255; 
	/**
	 * Indexed directly by character code 0 to 255. Any slot the static block never assigns,
	 * including every index below 32, keeps Java's default 0, so getGlyphWidth returns 0 for it.
	 */
	private static int[] glyphWidths = new int[256]; 
	/**
	 * Per-instance, unlike the tables, and created when the object is constructed. encodeChar runs
	 * initEncoding before reading it, and canEncode reads it directly.
	 */
	private CharEncoding encoding = CharEncoding.forName("WinAnsiEncoding"); 
	/**
	 * Outer key is the first character code of a pair and inner key the second; the inner value is
	 * the adjustment for that pair. The whole structure is static and shared by every instance.
	 */
	private static com.aspose.slides.Collections.Generic.Dictionary<Integer, com.aspose.slides.Collections.Generic.Dictionary<Integer, Integer>> kerningPairs; 
	/**
	 * Only set by the constructor and read by isSymbolic; it has no effect on the width or kerning
	 * tables.
	 */
	private boolean symbolic = false; 


	
	/**
	 * Runs once when the class is loaded, before any constructor, so every instance sees fully
	 * built width and kerning tables. It fills widths first, then kerning pairs, then the alias
	 * list.
	 */
	static
	{
		// Each assignment sets one code's unscaled width; with this entry, getGlyphWidth(65, 10)
		// returns 10 * 722 = 7220.
		glyphWidths[65] = 722;
		glyphWidths[198] = 1000;
		glyphWidths[193] = 722;
		glyphWidths[194] = 722;
		glyphWidths[196] = 722;
		glyphWidths[192] = 722;
		glyphWidths[197] = 722;
		glyphWidths[195] = 722;
		glyphWidths[66] = 722;
		glyphWidths[67] = 722;
		glyphWidths[199] = 722;
		glyphWidths[68] = 722;
		glyphWidths[69] = 667;
		glyphWidths[201] = 667;
		glyphWidths[202] = 667;
		glyphWidths[203] = 667;
		glyphWidths[200] = 667;
		glyphWidths[208] = 722;
		glyphWidths[128] = 556;
		glyphWidths[70] = 611;
		glyphWidths[71] = 778;
		glyphWidths[72] = 722;
		glyphWidths[73] = 278;
		glyphWidths[205] = 278;
		glyphWidths[206] = 278;
		glyphWidths[207] = 278;
		glyphWidths[204] = 278;
		glyphWidths[74] = 556;
		glyphWidths[75] = 722;
		glyphWidths[76] = 611;
		glyphWidths[77] = 833;
		glyphWidths[78] = 722;
		glyphWidths[209] = 722;
		glyphWidths[79] = 778;
		glyphWidths[140] = 1000;
		glyphWidths[211] = 778;
		glyphWidths[212] = 778;
		glyphWidths[214] = 778;
		glyphWidths[210] = 778;
		glyphWidths[216] = 778;
		glyphWidths[213] = 778;
		glyphWidths[80] = 667;
		glyphWidths[81] = 778;
		glyphWidths[82] = 722;
		glyphWidths[83] = 667;
		glyphWidths[138] = 667;
		glyphWidths[84] = 611;
		glyphWidths[222] = 667;
		glyphWidths[85] = 722;
		glyphWidths[218] = 722;
		glyphWidths[219] = 722;
		glyphWidths[220] = 722;
		glyphWidths[217] = 722;
		glyphWidths[86] = 667;
		glyphWidths[87] = 944;
		glyphWidths[88] = 667;
		glyphWidths[89] = 667;
		glyphWidths[221] = 667;
		glyphWidths[159] = 667;
		glyphWidths[90] = 611;
		glyphWidths[142] = 611;
		glyphWidths[97] = 556;
		glyphWidths[225] = 556;
		glyphWidths[226] = 556;
		glyphWidths[180] = 333;
		glyphWidths[228] = 556;
		glyphWidths[230] = 889;
		glyphWidths[224] = 556;
		glyphWidths[38] = 722;
		glyphWidths[229] = 556;
		glyphWidths[94] = 584;
		glyphWidths[126] = 584;
		glyphWidths[42] = 389;
		glyphWidths[64] = 975;
		glyphWidths[227] = 556;
		glyphWidths[98] = 611;
		glyphWidths[92] = 278;
		glyphWidths[124] = 280;
		glyphWidths[123] = 389;
		glyphWidths[125] = 389;
		glyphWidths[91] = 333;
		glyphWidths[93] = 333;
		glyphWidths[166] = 280;
		glyphWidths[149] = 350;
		glyphWidths[99] = 556;
		glyphWidths[231] = 556;
		glyphWidths[184] = 333;
		glyphWidths[162] = 556;
		glyphWidths[136] = 333;
		glyphWidths[58] = 333;
		glyphWidths[44] = 278;
		glyphWidths[169] = 737;
		glyphWidths[164] = 556;
		glyphWidths[100] = 611;
		glyphWidths[134] = 556;
		glyphWidths[135] = 556;
		glyphWidths[176] = 400;
		glyphWidths[168] = 333;
		glyphWidths[247] = 584;
		glyphWidths[36] = 556;
		glyphWidths[101] = 556;
		glyphWidths[233] = 556;
		glyphWidths[234] = 556;
		glyphWidths[235] = 556;
		glyphWidths[232] = 556;
		glyphWidths[56] = 556;
		glyphWidths[133] = 1000;
		glyphWidths[151] = 1000;
		glyphWidths[150] = 556;
		glyphWidths[61] = 584;
		glyphWidths[240] = 611;
		glyphWidths[33] = 333;
		glyphWidths[161] = 333;
		glyphWidths[102] = 333;
		glyphWidths[53] = 556;
		glyphWidths[131] = 556;
		glyphWidths[52] = 556;
		glyphWidths[103] = 611;
		glyphWidths[223] = 611;
		glyphWidths[96] = 333;
		glyphWidths[62] = 584;
		glyphWidths[171] = 556;
		glyphWidths[187] = 556;
		glyphWidths[139] = 333;
		glyphWidths[155] = 333;
		glyphWidths[104] = 611;
		glyphWidths[45] = 333;
		glyphWidths[105] = 278;
		glyphWidths[237] = 278;
		glyphWidths[238] = 278;
		glyphWidths[239] = 278;
		glyphWidths[236] = 278;
		glyphWidths[106] = 278;
		glyphWidths[107] = 556;
		glyphWidths[108] = 278;
		glyphWidths[60] = 584;
		glyphWidths[172] = 584;
		glyphWidths[109] = 889;
		glyphWidths[175] = 333;
		glyphWidths[181] = 611;
		glyphWidths[215] = 584;
		glyphWidths[110] = 611;
		glyphWidths[57] = 556;
		glyphWidths[241] = 611;
		glyphWidths[35] = 556;
		glyphWidths[111] = 611;
		glyphWidths[243] = 611;
		glyphWidths[244] = 611;
		glyphWidths[246] = 611;
		glyphWidths[156] = 944;
		glyphWidths[242] = 611;
		glyphWidths[49] = 556;
		glyphWidths[189] = 834;
		glyphWidths[188] = 834;
		glyphWidths[185] = 333;
		glyphWidths[170] = 370;
		glyphWidths[186] = 365;
		glyphWidths[248] = 611;
		glyphWidths[245] = 611;
		glyphWidths[112] = 611;
		glyphWidths[182] = 556;
		glyphWidths[40] = 333;
		glyphWidths[41] = 333;
		glyphWidths[37] = 889;
		glyphWidths[46] = 278;
		glyphWidths[183] = 278;
		glyphWidths[137] = 1000;
		glyphWidths[43] = 584;
		glyphWidths[177] = 584;
		glyphWidths[113] = 611;
		glyphWidths[63] = 611;
		glyphWidths[191] = 611;
		glyphWidths[34] = 474;
		glyphWidths[132] = 500;
		glyphWidths[147] = 500;
		glyphWidths[148] = 500;
		glyphWidths[145] = 278;
		glyphWidths[146] = 278;
		glyphWidths[130] = 278;
		glyphWidths[39] = 238;
		glyphWidths[114] = 389;
		glyphWidths[174] = 737;
		glyphWidths[115] = 556;
		glyphWidths[154] = 556;
		glyphWidths[167] = 556;
		glyphWidths[59] = 333;
		glyphWidths[55] = 556;
		glyphWidths[54] = 556;
		glyphWidths[47] = 278;
		// The lowest index assigned anywhere in the table, matching firstChar.
		glyphWidths[32] = 278;
		glyphWidths[163] = 556;
		glyphWidths[116] = 333;
		glyphWidths[254] = 611;
		glyphWidths[51] = 556;
		glyphWidths[190] = 834;
		glyphWidths[179] = 333;
		glyphWidths[152] = 333;
		glyphWidths[153] = 1000;
		glyphWidths[50] = 556;
		glyphWidths[178] = 333;
		glyphWidths[117] = 611;
		glyphWidths[250] = 611;
		glyphWidths[251] = 611;
		glyphWidths[252] = 611;
		glyphWidths[249] = 611;
		glyphWidths[95] = 556;
		glyphWidths[118] = 556;
		glyphWidths[119] = 778;
		glyphWidths[120] = 556;
		glyphWidths[121] = 556;
		glyphWidths[253] = 556;
		// The highest index assigned, matching lastChar and the last slot of the 256-entry array.
		glyphWidths[255] = 556;
		glyphWidths[165] = 556;
		glyphWidths[122] = 500;
		glyphWidths[158] = 500;
		glyphWidths[48] = 556;

		// kerning: first char code -> (second char code -> adjustment)
		kerningPairs = new Dictionary<>();
		// Reused by every block below to hold the inner map for the current first code.
		Dictionary localDictionary1;
		// out parameter of tryGetValue
		Dictionary[] found = new Dictionary[] { null };

		// True when the current first code has no inner map yet; recomputed by each block.
		boolean flag;
		// tryGetValue returns true on a hit, so the negation makes flag true exactly when 107 is
		// not yet an outer key.
		flag = !kerningPairs.tryGetValue(107, found);
		// Read right after the lookup. On a miss it may still hold a map from an earlier block,
		// which is why the miss branch below replaces it instead of trusting it.
		localDictionary1 = found[0];
		if (flag)
		{
			// A fresh inner map is created only on a miss. If a first code appeared in more than
			// one block, its pairs would therefore collect in one inner map.
			localDictionary1 = new Dictionary();
			// Registered in kerningPairs before any pair is added, so the entries added next are
			// reachable through the outer map.
			kerningPairs.addItem(107, localDictionary1);
		}
		// Adds one pair: looking up first code 107 and then second code 111 yields -15.
		localDictionary1.addItem(111, -15);
		
		// Every later block repeats the same lookup, create-on-miss, register and add steps for
		// its own first code. Keeping that order ensures a block's pairs never go into a map left
		// over from the previous block.
		flag = !kerningPairs.tryGetValue(79, found);
		localDictionary1 = found[0];
		if (flag)
		{
			localDictionary1 = new Dictionary();
			kerningPairs.addItem(79, localDictionary1);
		}
		localDictionary1.addItem(65, -50);
		localDictionary1.addItem(87, -50);
		localDictionary1.addItem(89, -70);
		localDictionary1.addItem(84, -40);
		localDictionary1.addItem(46, -40);
		localDictionary1.addItem(86, -50);
		localDictionary1.addItem(88, -50);
		// A block may list its second codes in any order, since each becomes a separate key in the
		// inner map.
		localDictionary1.addItem(44, -40);
		
		flag = !kerningPairs.tryGetValue(104, found);
		localDictionary1 = found[0];
		if (flag)
		{
			localDictionary1 = new Dictionary();
			kerningPairs.addItem(104, localDictionary1);
		}
		localDictionary1.addItem(121, -20);
		
		flag = !kerningPairs.tryGetValue(99, found);
		localDictionary1 = found[0];
		if (flag)
		{
			localDictionary1 = new Dictionary();
			kerningPairs.addItem(99, localDictionary1);
		}
		localDictionary1.addItem(107, -20);
		localDictionary1.addItem(104, -10);
		localDictionary1.addItem(121, -10);
		localDictionary1.addItem(108, -20);
	  
		flag = !kerningPairs.tryGetValue(87, found);
		localDictionary1 = found[0];
		if (flag)
		{
			localDictionary1 = new Dictionary();
			kerningPairs.addItem(87, localDictionary1);
		}
		localDictionary1.addItem(111, -60);
		localDictionary1.addItem(45, -40);
		localDictionary1.addItem(79, -20);
		localDictionary1.addItem(58, -10);
		localDictionary1.addItem(97, -40);
		localDictionary1.addItem(65, -60);
		localDictionary1.addItem(117, -45);
		localDictionary1.addItem(121, -20);
		localDictionary1.addItem(46, -80);
		localDictionary1.addItem(101, -35);
		localDictionary1.addItem(59, -10);
		localDictionary1.addItem(44, -80);

		flag = !kerningPairs.tryGetValue(112, found);
		localDictionary1 = found[0];
		if (flag)
		{
			localDictionary1 = new Dictionary();
			kerningPairs.addItem(112, localDictionary1);
		}
		localDictionary1.addItem(121, -15);
		
		flag = !kerningPairs.tryGetValue(80, found);
		localDictionary1 = found[0];
		if (flag)
		{
			localDictionary1 = new Dictionary();
			kerningPairs.addItem(80, localDictionary1);
		}
		localDictionary1.addItem(111, -40);
		localDictionary1.addItem(97, -30);
		localDictionary1.addItem(65, -100);
		localDictionary1.addItem(46, -120);
		localDictionary1.addItem(101, -30);
		localDictionary1.addItem(44, -120);
		
		flag = !kerningPairs.tryGetValue(86, found);
		localDictionary1 = found[0];
		if (flag)
		{
			localDictionary1 = new Dictionary();
			kerningPairs.addItem(86, localDictionary1);
		}
		localDictionary1.addItem(111, -90);
		localDictionary1.addItem(45, -80);
		localDictionary1.addItem(79, -50);
		localDictionary1.addItem(58, -40);
		localDictionary1.addItem(97, -60);
		localDictionary1.addItem(65, -80);
		localDictionary1.addItem(117, -60);
		localDictionary1.addItem(46, -120);
		localDictionary1.addItem(71, -50);
		localDictionary1.addItem(101, -50);
		localDictionary1.addItem(59, -40);
		localDictionary1.addItem(44, -120);
		
		flag = !kerningPairs.tryGetValue(59, found);
		localDictionary1 = found[0];
		if (flag)
		{
			localDictionary1 = new Dictionary();
			kerningPairs.addItem(59, localDictionary1);
		}
		// An inner map may hold a single pair; first code 59 gets only a -40 adjustment before
		// code 32.
		localDictionary1.addItem(32, -40);
	  
		flag = !kerningPairs.tryGetValue(118, found);
		localDictionary1 = found[0];
		if (flag)
		{
			localDictionary1 = new Dictionary();
			kerningPairs.addItem(118, localDictionary1);
		}
		localDictionary1.addItem(111, -30);
		localDictionary1.addItem(97, -20);
		localDictionary1.addItem(46, -80);
		localDictionary1.addItem(44, -80);
		
		// Code 32 is a first code here and also a second code in several other blocks, so pairs
		// are not symmetric: 32 followed by 89 gives -120 from this block.
		flag = !kerningPairs.tryGetValue(32, found);
		localDictionary1 = found[0];
		if (flag)
		{
			localDictionary1 = new Dictionary();
			kerningPairs.addItem(32, localDictionary1);
		}
		localDictionary1.addItem(87, -80);
		localDictionary1.addItem(147, -80);
		localDictionary1.addItem(89, -120);
		localDictionary1.addItem(84, -100);
		localDictionary1.addItem(145, -60);
		localDictionary1.addItem(86, -80);
		

	  flag = !kerningPairs.tryGetValue(97, found);
	  localDictionary1 = found[0];
	  if (flag)
	  {
		  localDictionary1 = new Dictionary();
		  kerningPairs.addItem(97, localDictionary1);
	  }
	  localDictionary1.addItem(119, -15);
	  localDictionary1.addItem(121, -20);
	  localDictionary1.addItem(103, -10);
	  localDictionary1.addItem(118, -15);
	  
	  flag = !kerningPairs.tryGetValue(65, found);
	  localDictionary1 = found[0];
	  if (flag)
	  {
		  localDictionary1 = new Dictionary();
		  kerningPairs.addItem(65, localDictionary1);
	  }
	  localDictionary1.addItem(79, -40);
	  localDictionary1.addItem(119, -30);
	  localDictionary1.addItem(87, -60);
	  localDictionary1.addItem(67, -40);
	  localDictionary1.addItem(81, -40);
	  localDictionary1.addItem(71, -50);
	  localDictionary1.addItem(86, -80);
	  localDictionary1.addItem(118, -40);
	  localDictionary1.addItem(85, -50);
	  localDictionary1.addItem(117, -30);
	  localDictionary1.addItem(89, -110);
	  localDictionary1.addItem(84, -90);
	  localDictionary1.addItem(121, -30);
	  
	  flag = !kerningPairs.tryGetValue(70, found);
	  localDictionary1 = found[0];
	  if (flag)
	  {
		  localDictionary1 = new Dictionary();
		  kerningPairs.addItem(70, localDictionary1);
	  }
	  localDictionary1.addItem(97, -20);
	  localDictionary1.addItem(65, -80);
	  localDictionary1.addItem(46, -100);
	  localDictionary1.addItem(44, -100);
	  
	  flag = !kerningPairs.tryGetValue(85, found);
	  localDictionary1 = found[0];
	  if (flag)
	  {
		  localDictionary1 = new Dictionary();
		  kerningPairs.addItem(85, localDictionary1);
	  }
	  localDictionary1.addItem(65, -50);
	  localDictionary1.addItem(46, -30);
	  localDictionary1.addItem(44, -30);
	  
	  flag = !kerningPairs.tryGetValue(115, found);
	  localDictionary1 = found[0];
	  if (flag)
	  {
		  localDictionary1 = new Dictionary();
		  kerningPairs.addItem(115, localDictionary1);
	  }
	  localDictionary1.addItem(119, -15);
	  
	  flag = !kerningPairs.tryGetValue(111, found);
	  localDictionary1 = found[0];
	  if (flag)
	  {
		  localDictionary1 = new Dictionary();
		  kerningPairs.addItem(111, localDictionary1);
	  }
	  localDictionary1.addItem(119, -15);
	  localDictionary1.addItem(121, -20);
	  localDictionary1.addItem(120, -30);
	  localDictionary1.addItem(118, -20);
	  
	  flag = !kerningPairs.tryGetValue(122, found);
	  localDictionary1 = found[0];
	  if (flag)
	  {
		  localDictionary1 = new Dictionary();
		  kerningPairs.addItem(122, localDictionary1);
	  }
	  // Not all adjustments are negative; the pair 122 then 101 stores +10.
	  localDictionary1.addItem(101, 10);
		
	  flag = !kerningPairs.tryGetValue(100, found);
	  localDictionary1 = found[0];
	  if (flag)
	  {
		  localDictionary1 = new Dictionary();
		  kerningPairs.addItem(100, localDictionary1);
	  }
	  // A code can be kerned against itself; 100 followed by 100 gives -10.
	  localDictionary1.addItem(100, -10);
	  localDictionary1.addItem(119, -15);
	  localDictionary1.addItem(121, -15);
	  localDictionary1.addItem(118, -15);
	  
	  flag = !kerningPairs.tryGetValue(68, found);
	  localDictionary1 = found[0];
	  if (flag)
	  {
		  localDictionary1 = new Dictionary();
		  kerningPairs.addItem(68, localDictionary1);
	  }
	  localDictionary1.addItem(65, -40);
	  localDictionary1.addItem(87, -40);
	  localDictionary1.addItem(89, -70);
	  localDictionary1.addItem(46, -30);
	  localDictionary1.addItem(86, -40);
	  localDictionary1.addItem(44, -30);
	  
	  flag = !kerningPairs.tryGetValue(146, found);
	  localDictionary1 = found[0];
	  if (flag)
	  {
		  localDictionary1 = new Dictionary();
		  kerningPairs.addItem(146, localDictionary1);
	  }
	  localDictionary1.addItem(100, -80);
	  localDictionary1.addItem(32, -80);
	  // Another self pair: 146 followed by 146 gives -46, stored in the same inner map as 146's
	  // other partners.
	  localDictionary1.addItem(146, -46);
	  localDictionary1.addItem(114, -40);
	  localDictionary1.addItem(108, -20);
	  localDictionary1.addItem(115, -60);
	  localDictionary1.addItem(118, -20);
	  
	  flag = !kerningPairs.tryGetValue(82, found);
	  localDictionary1 = found[0];
	  if (flag)
	  {
		  localDictionary1 = new Dictionary();
		  kerningPairs.addItem(82, localDictionary1);
	  }
	  localDictionary1.addItem(79, -20);
	  localDictionary1.addItem(87, -40);
	  localDictionary1.addItem(85, -20);
	  localDictionary1.addItem(89, -50);
	  localDictionary1.addItem(84, -20);
	  localDictionary1.addItem(86, -50);
	  
	  flag = !kerningPairs.tryGetValue(75, found);
	  localDictionary1 = found[0];
	  if (flag)
	  {
		  localDictionary1 = new Dictionary();
		  kerningPairs.addItem(75, localDictionary1);
	  }
	  localDictionary1.addItem(111, -35);
	  localDictionary1.addItem(79, -30);
	  localDictionary1.addItem(117, -30);
	  localDictionary1.addItem(121, -40);
	  localDictionary1.addItem(101, -15);
	  
	  flag = !kerningPairs.tryGetValue(58, found);
	  localDictionary1 = found[0];
	  if (flag)
	  {
		  localDictionary1 = new Dictionary();
		  kerningPairs.addItem(58, localDictionary1);
	  }
	  localDictionary1.addItem(32, -40);
	  
	  flag = !kerningPairs.tryGetValue(119, found);
	  localDictionary1 = found[0];
	  if (flag)
	  {
		  localDictionary1 = new Dictionary();
		  kerningPairs.addItem(119, localDictionary1);
	  }
	  localDictionary1.addItem(111, -20);
	  localDictionary1.addItem(46, -40);
	  localDictionary1.addItem(44, -40);
	  
	  flag = !kerningPairs.tryGetValue(114, found);
	  localDictionary1 = found[0];
	  if (flag)
	  {
		  localDictionary1 = new Dictionary();
		  kerningPairs.addItem(114, localDictionary1);
	  }
	  
	  localDictionary1.addItem(111, -20);
	  localDictionary1.addItem(100, -20);
	  localDictionary1.addItem(45, -20);
	  localDictionary1.addItem(99, -20);
	  // This block mixes signs. 114 then 116 gives +20 and 114 then 46 gives -60, so callers must
	  // not assume every adjustment is negative.
	  localDictionary1.addItem(116, 20);
	  localDictionary1.addItem(121, 10);
	  localDictionary1.addItem(46, -60);
	  localDictionary1.addItem(103, -15);
	  localDictionary1.addItem(113, -20);
	  localDictionary1.addItem(115, -15);
	  localDictionary1.addItem(118, 10);
	  localDictionary1.addItem(44, -60);
	  
	  flag = !kerningPairs.tryGetValue(145, found);
	  localDictionary1 = found[0];
	  if (flag)
	  {
		  localDictionary1 = new Dictionary();
		  kerningPairs.addItem(145, localDictionary1);
	  }
	  // 145 has only one partner, itself, with -46.
	  localDictionary1.addItem(145, -46);
	  
	  flag = !kerningPairs.tryGetValue(108, found);
	  localDictionary1 = found[0];
	  if (flag)
	  {
		  localDictionary1 = new Dictionary();
		  kerningPairs.addItem(108, localDictionary1);
	  }
	  localDictionary1.addItem(119, -15);
	  localDictionary1.addItem(121, -15);
	  
	  flag = !kerningPairs.tryGetValue(103, found);
	  localDictionary1 = found[0];
	  if (flag)
	  {
		  localDictionary1 = new Dictionary();
		  kerningPairs.addItem(103, localDictionary1);
	  }
	  localDictionary1.addItem(103, -10);
	  localDictionary1.addItem(101, 10);
	  
	  flag = !kerningPairs.tryGetValue(66, found);
	  localDictionary1 = found[0];
	  if (flag)
	  {
		  localDictionary1 = new Dictionary();
		  kerningPairs.addItem(66, localDictionary1);
	  }
	  localDictionary1.addItem(65, -30);
	  localDictionary1.addItem(85, -10);
	  
	  flag = !kerningPairs.tryGetValue(98, found);
	  localDictionary1 = found[0];
	  if (flag)
	  {
		  localDictionary1 = new Dictionary();
		  kerningPairs.addItem(98, localDictionary1);
	  }
	  localDictionary1.addItem(117, -20);
	  localDictionary1.addItem(121, -20);
	  localDictionary1.addItem(108, -10);
	  localDictionary1.addItem(118, -20);
	  
	  // The extra spaces after the equals sign do not change the lookup; this block follows the
	  // same steps as the others.
	  flag =   !kerningPairs.tryGetValue(76, found);
	  localDictionary1 = found[0];
	  if (flag)
	  {
		  localDictionary1 = new Dictionary();
		  kerningPairs.addItem(76, localDictionary1);
	  }
	  // The largest magnitudes in the table are here, -140 for 76 followed by 148 or 146.
	  localDictionary1.addItem(148, -140);
	  localDictionary1.addItem(146, -140);
	  localDictionary1.addItem(87, -80);
	  localDictionary1.addItem(89, -120);
	  localDictionary1.addItem(121, -30);
	  localDictionary1.addItem(84, -90);
	  localDictionary1.addItem(86, -110);
	  
	  flag = !kerningPairs.tryGetValue(81, found);
	  localDictionary1 = found[0];
	  if (flag)
	  {
		  localDictionary1 = new Dictionary();
		  kerningPairs.addItem(81, localDictionary1);
	  }
	  localDictionary1.addItem(85, -10);
	  // Two positive adjustments of +20 for first code 81.
	  localDictionary1.addItem(46, 20);
	  localDictionary1.addItem(44, 20);
	  
	  flag = !kerningPairs.tryGetValue(44, found);
	  localDictionary1 = found[0];
	  if (flag)
	  {
		  localDictionary1 = new Dictionary();
		  kerningPairs.addItem(44, localDictionary1);
	  }
	  localDictionary1.addItem(148, -120);
	  localDictionary1.addItem(32, -40);
	  localDictionary1.addItem(146, -120);
	  
	  flag = !kerningPairs.tryGetValue(148, found);
	  localDictionary1 = found[0];
	  if (flag)
	  {
		  localDictionary1 = new Dictionary();
		  kerningPairs.addItem(148, localDictionary1);
	  }
	  localDictionary1.addItem(32, -80);
	  
	  flag = !kerningPairs.tryGetValue(109, found);
	  localDictionary1 = found[0];
	  if (flag)
	  {
		  localDictionary1 = new Dictionary();
		  kerningPairs.addItem(109, localDictionary1);
	  }
	  localDictionary1.addItem(117, -20);
	  localDictionary1.addItem(121, -30);
	  
	  flag = !kerningPairs.tryGetValue(102, found);
	  localDictionary1 = found[0];
	  if (flag)
	  {
		  localDictionary1 = new Dictionary();
		  kerningPairs.addItem(102, localDictionary1);
	  }
	  // First code 102 gets +30 before 148 and 146 but -10 or -20 before the other four codes.
	  localDictionary1.addItem(148, 30);
	  localDictionary1.addItem(111, -20);
	  localDictionary1.addItem(146, 30);
	  localDictionary1.addItem(46, -10);
	  localDictionary1.addItem(101, -10);
	  localDictionary1.addItem(44, -10);
		
	  flag = !kerningPairs.tryGetValue(74, found);
	  localDictionary1 = found[0];
	  if (flag)
	  {
		  localDictionary1 = new Dictionary();
		  kerningPairs.addItem(74, localDictionary1);
	  }
	  localDictionary1.addItem(65, -20);
	  localDictionary1.addItem(117, -20);
	  localDictionary1.addItem(46, -20);
	  localDictionary1.addItem(44, -20);
	  
	  flag = !kerningPairs.tryGetValue(89, found);
	  localDictionary1 = found[0];
	  if (flag)
	  {
		  localDictionary1 = new Dictionary();
		  kerningPairs.addItem(89, localDictionary1);
	  }
	  localDictionary1.addItem(111, -100);
	  localDictionary1.addItem(79, -70);
	  localDictionary1.addItem(58, -50);
	  localDictionary1.addItem(97, -90);
	  localDictionary1.addItem(65, -110);
	  localDictionary1.addItem(117, -100);
	  localDictionary1.addItem(46, -100);
	  localDictionary1.addItem(101, -80);
	  localDictionary1.addItem(59, -50);
	  localDictionary1.addItem(44, -100);
	  
	  flag = !kerningPairs.tryGetValue(84, found);
	  localDictionary1 = found[0];
	  if (flag)
	  {
		  localDictionary1 = new Dictionary();
		  kerningPairs.addItem(84, localDictionary1);
	  }
	  localDictionary1.addItem(111, -80);
	  localDictionary1.addItem(79, -40);
	  localDictionary1.addItem(58, -40);
	  localDictionary1.addItem(119, -60);
	  localDictionary1.addItem(114, -80);
	  localDictionary1.addItem(44, -80);
	  localDictionary1.addItem(59, -40);
	  localDictionary1.addItem(45, -120);
	  localDictionary1.addItem(65, -90);
	  localDictionary1.addItem(97, -80);
	  localDictionary1.addItem(117, -90);
	  localDictionary1.addItem(121, -60);
	  localDictionary1.addItem(46, -80);
	  localDictionary1.addItem(101, -60);
	  
	  flag = !kerningPairs.tryGetValue(121, found);
	  localDictionary1 = found[0];
	  if (flag)
	  {
		  localDictionary1 = new Dictionary();
		  kerningPairs.addItem(121, localDictionary1);
	  }
	  localDictionary1.addItem(111, -25);
	  localDictionary1.addItem(97, -30);
	  localDictionary1.addItem(46, -80);
	  localDictionary1.addItem(101, -10);
	  localDictionary1.addItem(44, -80);
	  
	  flag = !kerningPairs.tryGetValue(46, found);
	  localDictionary1 = found[0];
	  if (flag)
	  {
		  localDictionary1 = new Dictionary();
		  kerningPairs.addItem(46, localDictionary1);
	  }
	  localDictionary1.addItem(148, -120);
	  localDictionary1.addItem(32, -40);
	  localDictionary1.addItem(146, -120);
  
	  flag = !kerningPairs.tryGetValue(110, found);
	  localDictionary1 = found[0];
	  if (flag)
	  {
		  localDictionary1 = new Dictionary();
		  kerningPairs.addItem(110, localDictionary1);
	  }
	  localDictionary1.addItem(117, -10);
	  localDictionary1.addItem(121, -20);
	  localDictionary1.addItem(118, -40);
	  
	  flag = !kerningPairs.tryGetValue(120, found);
	  localDictionary1 = found[0];
	  if (flag)
	  {
		  localDictionary1 = new Dictionary();
		  kerningPairs.addItem(120, localDictionary1);
	  }
	  localDictionary1.addItem(101, -10);
	  
	  flag = !kerningPairs.tryGetValue(101, found);
	  localDictionary1 = found[0];
	  if (flag)
	  {
		  localDictionary1 = new Dictionary();
		  kerningPairs.addItem(101, localDictionary1);
	  }
	  localDictionary1.addItem(119, -15);
	  localDictionary1.addItem(121, -15);
	  localDictionary1.addItem(46, 20);
	  localDictionary1.addItem(120, -15);
	  localDictionary1.addItem(118, -15);
	  localDictionary1.addItem(44, 10);
	  
	  // Built last, after all kerning entries, and filled with one alias string.
	  fontAliases = new List();
	  fontAliases.addItem("Helvetica");
	}
	
	/** 
	 Uses WinAnsiEncoding
	 
	*/
	public WinAnsiHelveticaBoldMetrics()
	{
			// Delegates with false, so a default-constructed instance reports isSymbolic() as
			// false.
			this(false);
	}

	/** 
	 Uses WinAnsiEncoding
	*/
	public WinAnsiHelveticaBoldMetrics(boolean symbolic)
	{
		// Only stores the flag; the static tables were already built when the class loaded, and
		// the encoding field was initialized before this body runs.
		this.symbolic = symbolic;
	}

	@Override
	public String getEncodingName()
	{
		// Reads a static field through this, so every instance returns the same name.
		return this.encodingName;
	}

	@Override
	public String getBoldFontName()
	{
		return this.boldFontName;
	}

	@Override
	public String getDisplayName()
	{
		return this.displayFontName;
	}

	@Override
	public int scaleCapHeight(int size)
	{
		// Multiplies without dividing, so scaleCapHeight(12) returns 12 * 718 = 8616. A very large
		// size overflows int and wraps.
		return size * this.capHeight;
	}

	@Override
	public int scaleAscent(int size)
	{
		// Same unscaled multiply as the cap height; because ascent and capHeight are both 718,
		// these two methods return equal results for any size.
		return size * this.ascent;
	}

	@Override
	public int scaleDescent(int size)
	{
		// The sign comes from the stored -207, so the result is zero or negative for any
		// non-negative size.
		return size * this.descent;
	}

	@Override
	public int scaleXHeight(int size)
	{
		// For example, scaleXHeight(10) returns 10 * 532 = 5320.
		return size * this.xHeight;
	}

	@Override
	public int getGlyphWidth(int glyphNumber, int size)
	{
		// Looks the code up directly in the 256-slot array, so a glyphNumber below 0 or above 255
		// throws ArrayIndexOutOfBoundsException. An unassigned code returns 0, and
		// getGlyphWidth(32, 12) returns 12 * 278 = 3336.
		return size * this.glyphWidths[glyphNumber];
	}

	@Override
	public boolean isSymbolic()
	{
		// Reflects only the constructor argument.
		return this.symbolic;
	}

	@Override
	public Dictionary<Integer, Dictionary<Integer, Integer>> getKerningPairs()
	{
		// Returns the shared static map itself, not a copy, so a caller that changes it changes
		// the kerning seen by every instance and by later calls.
		return this.kerningPairs;
	}

	@Override
	public int encodeChar(int letter)
	{
		// Called on every encodeChar call, before the encoding field is consulted.
		initEncoding();
		// Maps the character through this instance's encoding object.
		int localObject = this.encoding.getCode(letter);
		// A result of 0 is treated as "no mapping", so any nonzero code, including a negative one,
		// is returned as is.
		if (localObject != 0)
		{
			return localObject;
		}
		// Reached only when the lookup gave 0. fallbackEncode receives the character, and the
		// method still returns missingCode afterwards.
		fallbackEncode(letter);
		return EncodingConstants.missingCode;
	}

	@Override
	public boolean canEncode(char c)
	{
		// Does not call initEncoding first. It counts only codes greater than zero as encodable,
		// whereas encodeChar returns any nonzero code directly.
		return this.encoding.getCode(c) > 0;
	}
}
