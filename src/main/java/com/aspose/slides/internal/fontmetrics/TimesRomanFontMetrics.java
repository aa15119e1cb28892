/*
 * Supplies fixed metrics for the Times-Roman base font: vertical measures, per-code advance
 * widths, kerning adjustments, and character-to-code mapping through a WinAnsi encoding. All
 * metric data lives in static fields that the static initializer fills once when the class loads,
 * so every instance shares one width table and one kerning map. Only the encoding object and the
 * substituted flag belong to each instance. The size-dependent getters multiply a stored unit
 * value by the requested size and never divide, so any further scaling is left to the caller.
 * Character lookups go through getEncodedChar, which calls the inherited ensureLoaded first and
 * calls applyFallback when the encoding yields no code.
 */
package com.aspose.slides.internal.fontmetrics;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.textencoding.CharEncoding;
import com.aspose.slides.internal.textencoding.GlyphCodes;

/**
 * Every override answers from constants or the shared static tables, except isSubstituted and the
 * two encoding methods, which read per-instance state.
 */
public class TimesRomanFontMetrics extends FontMetrics2 {
	/**
	 * Returned unchanged by getBaseFontName.
	 */
	private static String baseFontName = "Times-Roman";
	/**
	 * Returned unchanged by getFamilyName.
	 */
	private static String familyName = "Times Roman";
	/**
	 * Starts empty and receives "Times" at the end of the static block. Field initializers run in
	 * textual order before that block, so the list already exists when the block appends to it.
	 * None of the shown methods return it.
	 */
	private static List<String> aliases = new List<String>();
	/**
	 * Returned by getEncodingName, and it matches the name used to build the per-instance encoding
	 * field.
	 */
	private static String encodingName = "WinAnsiEncoding";
	/**
	 * Unit values for the vertical metrics; each is multiplied by the caller's size in the
	 * matching getter.
	 */
	private static int capHeightUnits = 662;
	private static int xHeightUnits = 450;
	private static int ascentUnits = 683;
	/**
	 * This value is negative, so getDescent returns a negative result for any positive size and
	 * zero for size zero.
	 */
	private static int descentUnits = -217;
	private static int firstChar = 32;
	private static int lastChar = 255;
	/**
	 * Holds 256 advance widths indexed directly by character code (0 to 255), in the same units as
	 * the vertical metrics. It is assigned in the static block rather than inline, next to the
	 * kerning data.
	 */
	private static int[] glyphWidths;
	
	/**
	 * Built separately for each instance when the object is constructed. It is used by
	 * getEncodedChar and isEncodable to map a character to its code in this encoding.
	 */
	private CharEncoding encoding = CharEncoding.forName("WinAnsiEncoding");
	/**
	 * Maps the first code of a pair to an inner map, and that inner map goes from the following
	 * code to an adjustment in width units. It is shared by all instances and filled only in the
	 * static block.
	 */
	private static Dictionary<Integer, Dictionary<Integer, Integer>> kerningPairs;
	
	/**
	 * Set only by the constructor and reported back by isSubstituted; no metric value depends on
	 * it.
	 */
	private boolean substituted = false;

	/**
	 * The no-argument form delegates to the flag constructor, so a default instance reports
	 * isSubstituted as false.
	 */
	public TimesRomanFontMetrics() {
		this(false);
	}
	
	public TimesRomanFontMetrics(boolean substituted) {
		this.substituted = substituted;
	}
	
	@Override
	public String getEncodingName() {
		return encodingName;
	}
	
	@Override
	public String getBaseFontName() {
		return baseFontName;
	}
	
	@Override
	public String getFamilyName() {
		return familyName;
	}
	
	@Override
	public int getAscent(int size) {
		// Returns the size multiplied by 683 without division. For example, size 12 gives 8196,
		// and the caller decides how to scale that back.
		return size*ascentUnits;
	}
	@Override
	public int getCapHeight(int size) {
		// Size 10 gives 6620.
		return size*capHeightUnits;
	}
	@Override
	public int getDescent(int size) {
		// Because the stored unit is negative, size 12 gives -2604.
		return size*descentUnits;
	}
	@Override
	public int getXHeight(int size) {
		// Size 10 gives 4500.
		return size*xHeightUnits;
	}
	@Override
	public int getCharWidth(int code, int size) {
		// Reads glyphWidths by raw code, so a code outside 0 to 255 throws
		// ArrayIndexOutOfBoundsException; codes 0 to 31 return 0 at any size. Example: 'A' is code
		// 65, whose width is 722, so getCharWidth(65, 10) returns 7220.
		return size*glyphWidths[code];
	}
	@Override
	public boolean isSubstituted() {
		return substituted;
	}
	@Override
	public Dictionary<Integer, Dictionary<Integer, Integer>> getKerningPairs() {
		// Returns the shared static map itself rather than a copy, so changes made through the
		// result affect every instance.
		return kerningPairs;
	}
	
	@Override
	public int getEncodedChar(int code) {
		// The inherited loading step runs before any lookup, on every call.
		ensureLoaded();
		// A result of zero from the encoding is treated as "no code for this character"; any other
		// value, including a negative one, is returned as is.
		int c = encoding.getCode(code);
		if (c != 0)
			return c;
		
		// Only the unmapped path reaches this call, and it always ends by returning
		// GlyphCodes.UNDEFINED_CODE rather than a real code.
		applyFallback(code);
		return GlyphCodes.UNDEFINED_CODE;
	}
	
	@Override
	public boolean isEncodable(char ch) {
		// Unlike getEncodedChar, this check does not call ensureLoaded or applyFallback, and it
		// accepts only strictly positive codes.
		return encoding.getCode(ch) > 0;
	}
	
	static {
		// Sixteen rows of sixteen entries cover codes 0 to 255 in order, so the row number times
		// 16 plus the column gives the code. Entries of 0, such as codes 0 to 31 and 127, make
		// getCharWidth return 0. Example: space, code 32, is the first entry of the third row,
		// which is 250.
		glyphWidths = new int[] {
				0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
				250, 333, 408, 500, 500, 833, 778, 180, 333, 333, 500, 564, 250, 333, 250, 278,
				500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 278, 278, 564, 564, 564, 444,
				921, 722, 667, 667, 722, 611, 556, 722, 722, 333, 389, 722, 611, 889, 722, 722,
				556, 722, 667, 556, 611, 722, 722, 944, 722, 722, 611, 333, 278, 333, 469, 500,
				333, 444, 500, 444, 500, 444, 333, 500, 500, 278, 278, 500, 278, 778, 500, 500,
				500, 500, 333, 389, 278, 500, 500, 722, 500, 500, 444, 480, 200, 480, 541, 0,
				500, 0, 333, 500, 444, 1000, 500, 500, 333, 1000, 556, 333, 889, 0, 611, 0,
				0, 333, 333, 444, 444, 350, 500, 1000, 333, 980, 389, 333, 722, 0, 444, 722,
				0, 333, 500, 500, 500, 500, 200, 500, 333, 760, 276, 500, 564, 0, 760, 333,
				400, 564, 300, 300, 333, 500, 453, 250, 333, 300, 310, 500, 750, 750, 750, 444,
				722, 722, 722, 722, 722, 722, 889, 667, 611, 611, 611, 611, 333, 333, 333, 333,
				722, 722, 722, 722, 722, 722, 722, 564, 722, 722, 722, 722, 722, 722, 556, 500,
				444, 444, 444, 444, 444, 444, 667, 444, 444, 444, 444, 444, 278, 278, 278, 278,
				500, 500, 500, 500, 500, 500, 500, 564, 500, 500, 500, 500, 500, 500, 500, 500
		};
		// Codes 145-148 are the WinAnsi curly quotes (left/right single, left/right double).
		kerningPairs = new Dictionary<Integer, Dictionary<Integer, Integer>>();
		// Both scratch variables are reused by every per-character block below; each block
		// reassigns them before use.
		Dictionary<Integer, Integer> ht = null;
		boolean result = false;
		
	    // A one-element array acts as an out parameter: tryGetValue stores the found inner map in
	    // slot 0 and returns whether the key was present.
	    Dictionary<Integer, Integer>[] argRef2 = new Dictionary[1];
	    // result is true when 'O' has no inner map yet. Each first-character key appears only once
	    // in this block, so every lookup misses and a fresh map is created.
	    result = !kerningPairs.tryGetValue((int)'O', argRef2);
	    ht = argRef2[0];
		// On a miss, a new inner map is created and registered under the first character. Later
		// additions then go into the map that kerningPairs already holds.
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'O', ht);
		}
		// Example: 'O' followed by 'A' narrows the gap by 35 units, which at size 10 is 350 in the
		// same scale as getCharWidth.
		ht.addItem((int)'A', -35);
		ht.addItem((int)'W', -35);
		ht.addItem((int)'Y', -50);
		ht.addItem((int)'T', -40);
		// Zero adjustments are stored as explicit entries, so a lookup of 'O' then '.' finds the
		// value 0 instead of missing.
		ht.addItem((int)'.', 0);
		ht.addItem((int)'V', -50);
		ht.addItem((int)'X', -40);
		ht.addItem((int)',', 0);
		Dictionary<Integer, Integer>[] argRef5 = new Dictionary[1];
	
		// The same lookup, create, and fill pattern repeats for every first character that
		// follows.
		result = !kerningPairs.tryGetValue((int)'k', argRef5);
		ht = argRef5[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'k', ht);
		}
		ht.addItem((int)'o', -10);
		ht.addItem((int)'y', -15);
		ht.addItem((int)'e', -10);
		Dictionary<Integer, Integer>[] argRef6 = new Dictionary[1];
		result = !kerningPairs.tryGetValue((int)'p', argRef6);
		ht = argRef6[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'p', ht);
		}
		ht.addItem((int)'y', -10);
		Dictionary<Integer, Integer>[] argRef7 = new Dictionary[1];
		result = !kerningPairs.tryGetValue((int)'P', argRef7);
		ht = argRef7[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'P', ht);
		}
		ht.addItem((int)'o', 0);
		ht.addItem((int)'a', -15);
		// 'P' followed by 'A' is -92. Sentence punctuation after 'P' is tightened further, to
		// -111.
		ht.addItem((int)'A', -92);
		ht.addItem((int)'.', -111);
		ht.addItem((int)'e', 0);
		ht.addItem((int)',', -111);
		Dictionary<Integer, Integer>[] argRef8 = new Dictionary[1];
		result = !kerningPairs.tryGetValue((int)'V', argRef8);
		ht = argRef8[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'V', ht);
		}
		// 'V' has one of the larger inner maps, with its strongest pull on 'A' at -135.
		ht.addItem((int)'o', -129);
		ht.addItem((int)'O', -40);
		ht.addItem((int)':', -74);
		ht.addItem((int)'G', -15);
		ht.addItem((int)',', -129);
		ht.addItem((int)';', -74);
		ht.addItem((int)'-', -100);
		ht.addItem((int)'i', -60);
		// For example, "VA" at size 10 reduces the combined width 7220 + 7220 by 1350.
		ht.addItem((int)'A', -135);
		ht.addItem((int)'a', -111);
		ht.addItem((int)'u', -75);
		ht.addItem((int)'.', -129);
		ht.addItem((int)'e', -111);
		Dictionary<Integer, Integer>[] argRef9 = new Dictionary[1];
		result = !kerningPairs.tryGetValue((int)'v', argRef9);
		ht = argRef9[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'v', ht);
		}
		ht.addItem((int)'o', -20);
		ht.addItem((int)'a', -25);
		ht.addItem((int)'.', -65);
		ht.addItem((int)'e', -15);
		ht.addItem((int)',', -65);
		Dictionary<Integer, Integer>[] argRef10 = new Dictionary[1];
		// The space character also acts as a first character here, so a space can be tightened
		// against some capitals that follow it.
		result = !kerningPairs.tryGetValue((int)' ', argRef10);
		ht = argRef10[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)' ', ht);
		}
		ht.addItem((int)'A', -55);
		ht.addItem((int)'W', -30);
		// The raw integers 145 to 148 are used as keys directly, with no char cast, because they
		// are WinAnsi codes rather than ASCII characters.
		ht.addItem(147, 0);
		ht.addItem((int)'Y', -90);
		ht.addItem((int)'T', -18);
		ht.addItem(145, 0);
		ht.addItem((int)'V', -50);
		Dictionary<Integer, Integer>[] argRef11 = new Dictionary[1];
		result = !kerningPairs.tryGetValue((int)'a', argRef11);
		ht = argRef11[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'a', ht);
		}
		ht.addItem((int)'w', -15);
		ht.addItem((int)'t', 0);
		ht.addItem((int)'y', 0);
		ht.addItem((int)'p', 0);
		ht.addItem((int)'g', 0);
		ht.addItem((int)'b', 0);
		ht.addItem((int)'v', -20);
		Dictionary<Integer, Integer>[] argRef12 = new Dictionary[1];
		result = !kerningPairs.tryGetValue((int)'F', argRef12);
		ht = argRef12[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'F', ht);
		}
		ht.addItem((int)'o', -15);
		ht.addItem((int)'i', 0);
		ht.addItem((int)'r', 0);
		ht.addItem((int)'a', -15);
		ht.addItem((int)'A', -74);
		ht.addItem((int)'.', -80);
		ht.addItem((int)'e', 0);
		ht.addItem((int)',', -80);
		Dictionary<Integer, Integer>[] argRef13 = new Dictionary[1];
		result = !kerningPairs.tryGetValue((int)'U', argRef13);
		ht = argRef13[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'U', ht);
		}
		ht.addItem((int)'A', -40);
		ht.addItem((int)'.', 0);
		ht.addItem((int)',', 0);
		Dictionary<Integer, Integer>[] argRef14 = new Dictionary[1];
	
		result = !kerningPairs.tryGetValue((int)'d', argRef14);
		ht = argRef14[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'d', ht);
		}
		ht.addItem((int)'d', 0);
		ht.addItem((int)'w', 0);
		ht.addItem((int)'y', 0);
		ht.addItem((int)'.', 0);
		ht.addItem((int)'v', 0);
		ht.addItem((int)',', 0);
		Dictionary<Integer, Integer>[] argRef15 = new Dictionary[1];
		result = !kerningPairs.tryGetValue((int)'S', argRef15);
		ht = argRef15[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'S', ht);
		}
		ht.addItem((int)'.', 0);
		ht.addItem((int)',', 0);
		Dictionary<Integer, Integer>[] argRef16 = new Dictionary[1];
		result = !kerningPairs.tryGetValue((int)'z', argRef16);
		ht = argRef16[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'z', ht);
		}
		ht.addItem((int)'o', 0);
		ht.addItem((int)'e', 0);
		Dictionary<Integer, Integer>[] argRef17 = new Dictionary[1];
		result = !kerningPairs.tryGetValue((int)'D', argRef17);
		ht = argRef17[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'D', ht);
		}
		ht.addItem((int)'A', -40);
		ht.addItem((int)'W', -30);
		ht.addItem((int)'Y', -55);
		ht.addItem((int)'.', 0);
		ht.addItem((int)'V', -40);
		ht.addItem((int)',', 0);
		Dictionary<Integer, Integer>[] argRef18 = new Dictionary[1];
		// Code 146 is a first-character key here, and it also appears as a following key in
		// several other inner maps.
		result = !kerningPairs.tryGetValue(146, argRef18);
		ht = argRef18[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(146, ht);
		}
		ht.addItem(148, 0);
		ht.addItem((int)'d', -50);
		ht.addItem((int)' ', -74);
		// A repeated 146 is tightened by 74 units, the same value as 146 followed by a space.
		ht.addItem(146, -74);
		ht.addItem((int)'r', -50);
		ht.addItem((int)'t', -18);
		ht.addItem((int)'l', -10);
		ht.addItem((int)'s', -55);
		ht.addItem((int)'v', -50);
		Dictionary<Integer, Integer>[] argRef19 = new Dictionary[1];
		result = !kerningPairs.tryGetValue((int)':', argRef19);
		ht = argRef19[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)':', ht);
		}
		ht.addItem((int)' ', 0);
		Dictionary<Integer, Integer>[] argRef20 = new Dictionary[1];
		result = !kerningPairs.tryGetValue((int)'w', argRef20);
		ht = argRef20[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'w', ht);
		}
		ht.addItem((int)'o', -10);
		ht.addItem((int)'a', -10);
		ht.addItem((int)'h', 0);
		ht.addItem((int)'.', -65);
		ht.addItem((int)'e', 0);
		ht.addItem((int)',', -65);
		Dictionary<Integer, Integer>[] argRef21 = new Dictionary[1];
		result = !kerningPairs.tryGetValue((int)'K', argRef21);
		ht = argRef21[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'K', ht);
		}
		ht.addItem((int)'o', -35);
		ht.addItem((int)'O', -30);
		ht.addItem((int)'u', -15);
		ht.addItem((int)'y', -25);
		ht.addItem((int)'e', -25);
		Dictionary<Integer, Integer>[] argRef22 = new Dictionary[1];
		result = !kerningPairs.tryGetValue((int)'R', argRef22);
		ht = argRef22[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'R', ht);
		}
		ht.addItem((int)'O', -40);
		ht.addItem((int)'W', -55);
		ht.addItem((int)'U', -40);
		ht.addItem((int)'Y', -65);
		ht.addItem((int)'T', -60);
		ht.addItem((int)'V', -80);
		Dictionary<Integer, Integer>[] argRef23 = new Dictionary[1];
		// Code 145 followed by itself is also -74, which mirrors the 146 pairing above.
		result = !kerningPairs.tryGetValue(145, argRef23);
		ht = argRef23[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(145, ht);
		}
		ht.addItem((int)'A', -80);
		ht.addItem(145, -74);
		Dictionary<Integer, Integer>[] argRef24 = new Dictionary[1];
		result = !kerningPairs.tryGetValue((int)'g', argRef24);
		ht = argRef24[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'g', ht);
		}
		ht.addItem((int)'o', 0);
		ht.addItem((int)'i', 0);
		ht.addItem((int)'r', 0);
		ht.addItem((int)'a', -5);
		ht.addItem((int)'y', 0);
		ht.addItem((int)'.', 0);
		ht.addItem((int)'g', 0);
		ht.addItem((int)'e', 0);
		ht.addItem((int)',', 0);
		Dictionary<Integer, Integer>[] argRef25 = new Dictionary[1];
	
		result = !kerningPairs.tryGetValue((int)'B', argRef25);
		ht = argRef25[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'B', ht);
		}
		ht.addItem((int)'A', -35);
		ht.addItem((int)'U', -10);
		ht.addItem((int)'.', 0);
		ht.addItem((int)',', 0);
		Dictionary<Integer, Integer>[] argRef26 = new Dictionary[1];
		result = !kerningPairs.tryGetValue((int)'b', argRef26);
		ht = argRef26[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'b', ht);
		}
		ht.addItem((int)'u', -20);
		ht.addItem((int)'y', 0);
		ht.addItem((int)'.', -40);
		ht.addItem((int)'l', 0);
		ht.addItem((int)'b', 0);
		ht.addItem((int)'v', -15);
		ht.addItem((int)',', 0);
		Dictionary<Integer, Integer>[] argRef27 = new Dictionary[1];
		result = !kerningPairs.tryGetValue((int)'Q', argRef27);
		ht = argRef27[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'Q', ht);
		}
		ht.addItem((int)'U', -10);
		ht.addItem((int)'.', 0);
		ht.addItem((int)',', 0);
		Dictionary<Integer, Integer>[] argRef28 = new Dictionary[1];
		result = !kerningPairs.tryGetValue((int)',', argRef28);
		ht = argRef28[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)',', ht);
		}
		ht.addItem(148, -70);
		ht.addItem((int)' ', 0);
		ht.addItem(146, -70);
		Dictionary<Integer, Integer>[] argRef29 = new Dictionary[1];
		result = !kerningPairs.tryGetValue((int)'f', argRef29);
		ht = argRef29[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'f', ht);
		}
		ht.addItem(148, 0);
		ht.addItem((int)'o', 0);
		ht.addItem((int)'i', -20);
		// This is a positive adjustment, so 'f' followed by 146 adds 55 units of space instead of
		// removing it.
		ht.addItem(146, 55);
		ht.addItem((int)'a', -10);
		ht.addItem((int)'f', -25);
		ht.addItem((int)'.', 0);
		ht.addItem((int)'l', 0);
		ht.addItem((int)'e', 0);
		ht.addItem((int)',', 0);
		Dictionary<Integer, Integer>[] argRef30 = new Dictionary[1];
		result = !kerningPairs.tryGetValue((int)'T', argRef30);
		ht = argRef30[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'T', ht);
		}
		// 'T' has the largest inner map among the capitals, with adjustments from 0 for 'h' down
		// to -93 for 'A'.
		ht.addItem((int)'o', -80);
		ht.addItem((int)'O', -18);
		ht.addItem((int)'w', -80);
		ht.addItem((int)':', -50);
		ht.addItem((int)'r', -35);
		ht.addItem((int)'h', 0);
		ht.addItem((int)',', -74);
		ht.addItem((int)';', -55);
		ht.addItem((int)'-', -92);
		ht.addItem((int)'i', -35);
		ht.addItem((int)'A', -93);
		ht.addItem((int)'a', -80);
		ht.addItem((int)'u', -45);
		ht.addItem((int)'y', -80);
		ht.addItem((int)'.', -74);
		ht.addItem((int)'e', -70);
		Dictionary<Integer, Integer>[] argRef31 = new Dictionary[1];
		result = !kerningPairs.tryGetValue((int)'y', argRef31);
		ht = argRef31[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'y', ht);
		}
		ht.addItem((int)'o', 0);
		ht.addItem((int)'a', 0);
		ht.addItem((int)'.', -65);
		ht.addItem((int)'e', 0);
		ht.addItem((int)',', -65);
		Dictionary<Integer, Integer>[] argRef32 = new Dictionary[1];
		result = !kerningPairs.tryGetValue((int)'x', argRef32);
		ht = argRef32[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'x', ht);
		}
		ht.addItem((int)'e', -15);
		Dictionary<Integer, Integer>[] argRef33 = new Dictionary[1];
		result = !kerningPairs.tryGetValue((int)'e', argRef33);
		ht = argRef33[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'e', ht);
		}
		ht.addItem((int)'w', -25);
		ht.addItem((int)'y', -15);
		ht.addItem((int)'p', 0);
		ht.addItem((int)'.', 0);
		ht.addItem((int)'g', -15);
		ht.addItem((int)'b', 0);
		ht.addItem((int)'x', -15);
		ht.addItem((int)'v', -25);
		ht.addItem((int)',', 0);
		Dictionary<Integer, Integer>[] argRef34 = new Dictionary[1];
		result = !kerningPairs.tryGetValue((int)'c', argRef34);
		ht = argRef34[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'c', ht);
		}
		ht.addItem((int)'k', 0);
		ht.addItem((int)'h', 0);
		ht.addItem((int)'y', -15);
		ht.addItem((int)'.', 0);
		ht.addItem((int)'l', 0);
		ht.addItem((int)',', 0);
		Dictionary<Integer, Integer>[] argRef35 = new Dictionary[1];
		result = !kerningPairs.tryGetValue((int)'W', argRef35);
		ht = argRef35[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'W', ht);
		}
		ht.addItem((int)'o', -80);
		ht.addItem((int)'O', -10);
		ht.addItem((int)':', -37);
		ht.addItem((int)'h', 0);
		ht.addItem((int)',', -92);
		ht.addItem((int)';', -37);
		ht.addItem((int)'-', -65);
		ht.addItem((int)'i', -40);
		ht.addItem((int)'A', -120);
		ht.addItem((int)'a', -80);
		ht.addItem((int)'u', -50);
		ht.addItem((int)'y', -73);
		ht.addItem((int)'.', -92);
		ht.addItem((int)'e', -80);
		Dictionary<Integer, Integer>[] argRef36 = new Dictionary[1];
		result = !kerningPairs.tryGetValue((int)'h', argRef36);
		ht = argRef36[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'h', ht);
		}
		ht.addItem((int)'y', -5);
		Dictionary<Integer, Integer>[] argRef37 = new Dictionary[1];
		result = !kerningPairs.tryGetValue((int)'G', argRef37);
		ht = argRef37[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'G', ht);
		}
		ht.addItem((int)'.', 0);
		ht.addItem((int)',', 0);
		Dictionary<Integer, Integer>[] argRef38 = new Dictionary[1];
		result = !kerningPairs.tryGetValue((int)'i', argRef38);
		ht = argRef38[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'i', ht);
		}
		ht.addItem((int)'v', -25);
		Dictionary<Integer, Integer>[] argRef39 = new Dictionary[1];
		result = !kerningPairs.tryGetValue((int)'A', argRef39);
		ht = argRef39[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'A', ht);
		}
		// 'A' also serves as a first character, so both "AV" (-135 here) and "VA" (-135 under 'V')
		// are tightened by the same amount.
		ht.addItem((int)'O', -55);
		ht.addItem(146, -111);
		ht.addItem((int)'w', -92);
		ht.addItem((int)'W', -90);
		ht.addItem((int)'C', -40);
		ht.addItem((int)'p', 0);
		ht.addItem((int)'Q', -55);
		ht.addItem((int)'G', -40);
		ht.addItem((int)'V', -135);
		ht.addItem((int)'v', -74);
		ht.addItem(148, 0);
		ht.addItem((int)'U', -55);
		ht.addItem((int)'u', 0);
		ht.addItem((int)'Y', -105);
		ht.addItem((int)'y', -92);
		ht.addItem((int)'T', -111);
		Dictionary<Integer, Integer>[] argRef40 = new Dictionary[1];
		// Code 147 kerns only against 'A' and against code 145 (explicitly 0).
		result = !kerningPairs.tryGetValue(147, argRef40);
		ht = argRef40[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(147, ht);
		}
		ht.addItem((int)'A', -80);
		ht.addItem(145, 0);
		Dictionary<Integer, Integer>[] argRef41 = new Dictionary[1];
		result = !kerningPairs.tryGetValue((int)'N', argRef41);
		ht = argRef41[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'N', ht);
		}
		ht.addItem((int)'A', -35);
		ht.addItem((int)'.', 0);
		ht.addItem((int)',', 0);
		Dictionary<Integer, Integer>[] argRef42 = new Dictionary[1];
		result = !kerningPairs.tryGetValue((int)'s', argRef42);
		ht = argRef42[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'s', ht);
		}
		ht.addItem((int)'w', 0);
		Dictionary<Integer, Integer>[] argRef43 = new Dictionary[1];
		result = !kerningPairs.tryGetValue((int)'o', argRef43);
		ht = argRef43[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'o', ht);
		}
		ht.addItem((int)'w', -25);
		ht.addItem((int)'y', -10);
		ht.addItem((int)'g', 0);
		ht.addItem((int)'x', 0);
		ht.addItem((int)'v', -15);
		Dictionary<Integer, Integer>[] argRef44 = new Dictionary[1];
		result = !kerningPairs.tryGetValue((int)'r', argRef44);
		ht = argRef44[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'r', ht);
		}
		ht.addItem((int)'o', 0);
		ht.addItem((int)'d', 0);
		ht.addItem((int)'k', 0);
		ht.addItem((int)'r', 0);
		ht.addItem((int)'c', 0);
		ht.addItem((int)'p', 0);
		ht.addItem((int)'g', -18);
		ht.addItem((int)'l', 0);
		ht.addItem((int)'q', 0);
		ht.addItem((int)'v', 0);
		ht.addItem((int)',', -40);
		ht.addItem((int)'-', -20);
		ht.addItem((int)'i', 0);
		ht.addItem((int)'m', 0);
		ht.addItem((int)'a', 0);
		ht.addItem((int)'u', 0);
		ht.addItem((int)'t', 0);
		ht.addItem((int)'y', 0);
		ht.addItem((int)'.', -55);
		ht.addItem((int)'n', 0);
		ht.addItem((int)'s', 0);
		ht.addItem((int)'e', 0);
		Dictionary<Integer, Integer>[] argRef45 = new Dictionary[1];
		result = !kerningPairs.tryGetValue((int)'l', argRef45);
		ht = argRef45[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'l', ht);
		}
		ht.addItem((int)'w', -10);
		ht.addItem((int)'y', 0);
		Dictionary<Integer, Integer>[] argRef46 = new Dictionary[1];
		result = !kerningPairs.tryGetValue((int)'L', argRef46);
		ht = argRef46[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'L', ht);
		}
		ht.addItem(148, 0);
		ht.addItem(146, -92);
		ht.addItem((int)'W', -74);
		ht.addItem((int)'Y', -100);
		ht.addItem((int)'y', -55);
		ht.addItem((int)'T', -92);
		ht.addItem((int)'V', -100);
		Dictionary<Integer, Integer>[] argRef47 = new Dictionary[1];
	
		// Code 148 as a first character has just one entry: a zero adjustment before a space.
		result = !kerningPairs.tryGetValue(148, argRef47);
		ht = argRef47[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem(148, ht);
		}
		ht.addItem((int)' ', 0);
		Dictionary<Integer, Integer>[] argRef48 = new Dictionary[1];
	
		result = !kerningPairs.tryGetValue((int)'m', argRef48);
		ht = argRef48[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'m', ht);
		}
		ht.addItem((int)'u', 0);
		ht.addItem((int)'y', 0);
		Dictionary<Integer, Integer>[] argRef49 = new Dictionary[1];
	
		// 'Y' pulls hard on lowercase letters and punctuation; for example, "Y." at size 10 loses
		// 1290 units.
		result = !kerningPairs.tryGetValue((int)'Y', argRef49);
		ht = argRef49[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'Y', ht);
		}
		ht.addItem((int)'o', -110);
		ht.addItem((int)'-', -111);
		ht.addItem((int)'i', -55);
		ht.addItem((int)'O', -30);
		ht.addItem((int)':', -92);
		ht.addItem((int)'a', -100);
		ht.addItem((int)'A', -120);
		ht.addItem((int)'u', -111);
		ht.addItem((int)'.', -129);
		ht.addItem((int)'e', -100);
		ht.addItem((int)';', -92);
		ht.addItem((int)',', -129);
		Dictionary<Integer, Integer>[] argRef50 = new Dictionary[1];
		result = !kerningPairs.tryGetValue((int)'J', argRef50);
		ht = argRef50[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'J', ht);
		}
		ht.addItem((int)'o', 0);
		ht.addItem((int)'a', 0);
		ht.addItem((int)'A', -60);
		ht.addItem((int)'u', 0);
		ht.addItem((int)'.', 0);
		ht.addItem((int)'e', 0);
		ht.addItem((int)',', 0);
		Dictionary<Integer, Integer>[] argRef51 = new Dictionary[1];
		// The period kerns only before the closing quote codes 146 and 148, each at -70, which
		// matches the comma entries.
		result = !kerningPairs.tryGetValue((int)'.', argRef51);
		ht = argRef51[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'.', ht);
		}
		ht.addItem(148, -70);
		ht.addItem(146, -70);
		Dictionary<Integer, Integer>[] argRef52 = new Dictionary[1];
		result = !kerningPairs.tryGetValue((int)'n', argRef52);
		ht = argRef52[0];
		if (result) {
			ht = new Dictionary<Integer, Integer>();
			kerningPairs.addItem((int)'n', ht);
		}
		ht.addItem((int)'u', 0);
		ht.addItem((int)'y', -15);
		ht.addItem((int)'v', -40);
		// This runs last in the static block, after the width table and kerning map are complete;
		// it adds a single alternative name to the shared list.
		aliases.addItem("Times");
	}
}
