/*
 * Supplies fixed metrics for a single-byte font face: vertical measures, a 256-slot advance-width
 * table indexed by character code, a nested kerning map, and a WinAnsiEncoding lookup that turns
 * Unicode values into those codes. The static initializer fills the shared width table, kerning
 * map and alias list once, when the class loads, so every instance reads the same data and only
 * the encoding object and the useDefaults flag belong to an instance. Callers first turn a Unicode
 * value into a code with getCharCode, then pass that code to getCharWidth or use it as a key into
 * getKerningPairs. The size getters multiply a stored unit value by the requested point size and
 * do no division, so any further scaling is the caller's job.
 */
package com.aspose.slides.internal.fontmetrics;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.encodings.CharCodes;
import com.aspose.slides.internal.encodings.FontEncoding;

/**
 * Font metrics for Helvetica-Oblique
 */
public class HelveticaObliqueMetrics extends FontMetrics2
{

    /**
     * Short face name returned by getFontName; static and shared by every instance, so changing it
     * affects all metrics objects of this class.
     */
    private static String fontName = "Helvetica-Oblique";
    private static String fullName = "Helvetica Oblique";
    /**
     * Alternate names for the face, filled with one entry at the very end of the static block; it
     * stays null until that block finishes.
     */
    private static List<String> aliases;
    /**
     * Only reported through getEncodingName; the actual code lookups use the encoding instance
     * field, which is built from the same name, so the two must be kept in step if either is
     * changed.
     */
    private static String encodingName = "WinAnsiEncoding";
    /**
     * Unscaled vertical measures; each is multiplied by the point size in its getter, and
     * descender is negative, so getDescender returns a negative value for any positive point size.
     */
    private static int capHeight = 718;
    private static int xHeight = 523;
    private static int ascender = 718;
    private static int descender = -207;
    /**
     * Bounds of the code range the width table is populated for: codes 0 to 31 are never assigned
     * below, so they keep the array default of 0.
     */
    private static int firstChar = 32;
    private static int lastChar = 255;
    /**
     * Advance widths indexed directly by single-byte character code, 256 slots so codes 0 to 255
     * are all valid indices; any slot the static block does not assign stays 0, which getCharWidth
     * then reports as a zero width rather than an error.
     */
    private static int[] glyphWidths = new int[256];
    /**
     * Built per instance from the encoding name; getCharCode and containsChar both ask it for the
     * code of a Unicode value and treat 0 as "not encoded".
     */
    private FontEncoding encoding = FontEncoding.forName("WinAnsiEncoding");
    /**
     * Kerning adjustments keyed first by the left character code, then by the right one; the inner
     * value is added to the spacing between that ordered pair, negative to pull the glyphs
     * together and positive to push them apart. Pairs with no entry get no adjustment.
     */
    private static Dictionary<Integer, Dictionary<Integer, Integer>> kerningPairs;

    /**
     * Per-instance flag set only through the constructor and exposed by isUseDefaults; nothing in
     * this class reads it to change any returned metric.
     */
    private boolean useDefaults = false;

    /**
     * Runs once per class load, before any constructor, so every instance sees the complete width
     * table, kerning map and alias list; the assignments are independent and their order does not
     * matter.
     */
    static
    {
        // Each assignment stores one code's width in unscaled units, for example slot 65 gets 667,
        // so getCharWidth(65, 12) later returns 12 × 667 = 8004.
        glyphWidths[65] = 667;
        glyphWidths[198] = 1000;
        glyphWidths[193] = 667;
        glyphWidths[194] = 667;
        glyphWidths[196] = 667;
        glyphWidths[192] = 667;
        glyphWidths[197] = 667;
        glyphWidths[195] = 667;
        glyphWidths[66] = 667;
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
        glyphWidths[74] = 500;
        glyphWidths[75] = 667;
        glyphWidths[76] = 556;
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
        glyphWidths[38] = 667;
        glyphWidths[229] = 556;
        glyphWidths[94] = 469;
        glyphWidths[126] = 584;
        glyphWidths[42] = 389;
        glyphWidths[64] = 1015;
        glyphWidths[227] = 556;
        glyphWidths[98] = 556;
        glyphWidths[92] = 278;
        glyphWidths[124] = 260;
        glyphWidths[123] = 334;
        glyphWidths[125] = 334;
        glyphWidths[91] = 278;
        glyphWidths[93] = 278;
        glyphWidths[166] = 260;
        glyphWidths[149] = 350;
        glyphWidths[99] = 500;
        glyphWidths[231] = 500;
        glyphWidths[184] = 333;
        glyphWidths[162] = 556;
        glyphWidths[136] = 333;
        glyphWidths[58] = 278;
        glyphWidths[44] = 278;
        glyphWidths[169] = 737;
        glyphWidths[164] = 556;
        glyphWidths[100] = 556;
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
        glyphWidths[240] = 556;
        glyphWidths[33] = 278;
        glyphWidths[161] = 333;
        glyphWidths[102] = 278;
        glyphWidths[53] = 556;
        glyphWidths[131] = 556;
        glyphWidths[52] = 556;
        glyphWidths[103] = 556;
        glyphWidths[223] = 611;
        glyphWidths[96] = 333;
        glyphWidths[62] = 584;
        glyphWidths[171] = 556;
        glyphWidths[187] = 556;
        glyphWidths[139] = 333;
        glyphWidths[155] = 333;
        glyphWidths[104] = 556;
        glyphWidths[45] = 333;
        glyphWidths[105] = 222;
        glyphWidths[237] = 278;
        glyphWidths[238] = 278;
        glyphWidths[239] = 278;
        glyphWidths[236] = 278;
        glyphWidths[106] = 222;
        glyphWidths[107] = 500;
        glyphWidths[108] = 222;
        glyphWidths[60] = 584;
        glyphWidths[172] = 584;
        glyphWidths[109] = 833;
        glyphWidths[175] = 333;
        glyphWidths[181] = 556;
        glyphWidths[215] = 584;
        glyphWidths[110] = 556;
        glyphWidths[57] = 556;
        glyphWidths[241] = 556;
        glyphWidths[35] = 556;
        glyphWidths[111] = 556;
        glyphWidths[243] = 556;
        glyphWidths[244] = 556;
        glyphWidths[246] = 556;
        glyphWidths[156] = 944;
        glyphWidths[242] = 556;
        glyphWidths[49] = 556;
        glyphWidths[189] = 834;
        glyphWidths[188] = 834;
        glyphWidths[185] = 333;
        glyphWidths[170] = 370;
        glyphWidths[186] = 365;
        glyphWidths[248] = 611;
        glyphWidths[245] = 556;
        glyphWidths[112] = 556;
        glyphWidths[182] = 537;
        glyphWidths[40] = 333;
        glyphWidths[41] = 333;
        glyphWidths[37] = 889;
        glyphWidths[46] = 278;
        glyphWidths[183] = 278;
        glyphWidths[137] = 1000;
        glyphWidths[43] = 584;
        glyphWidths[177] = 584;
        glyphWidths[113] = 556;
        glyphWidths[63] = 556;
        glyphWidths[191] = 611;
        glyphWidths[34] = 355;
        glyphWidths[132] = 333;
        glyphWidths[147] = 333;
        glyphWidths[148] = 333;
        glyphWidths[145] = 222;
        glyphWidths[146] = 222;
        glyphWidths[130] = 222;
        glyphWidths[39] = 191;
        glyphWidths[114] = 333;
        glyphWidths[174] = 737;
        glyphWidths[115] = 500;
        glyphWidths[154] = 500;
        glyphWidths[167] = 556;
        glyphWidths[59] = 278;
        glyphWidths[55] = 556;
        glyphWidths[54] = 556;
        glyphWidths[47] = 278;
        glyphWidths[32] = 278;
        glyphWidths[163] = 556;
        glyphWidths[116] = 278;
        glyphWidths[254] = 556;
        glyphWidths[51] = 556;
        glyphWidths[190] = 834;
        glyphWidths[179] = 333;
        glyphWidths[152] = 333;
        glyphWidths[153] = 1000;
        glyphWidths[50] = 556;
        glyphWidths[178] = 333;
        glyphWidths[117] = 556;
        glyphWidths[250] = 556;
        glyphWidths[251] = 556;
        glyphWidths[252] = 556;
        glyphWidths[249] = 556;
        glyphWidths[95] = 556;
        glyphWidths[118] = 500;
        glyphWidths[119] = 722;
        glyphWidths[120] = 500;
        glyphWidths[121] = 500;
        glyphWidths[253] = 500;
        glyphWidths[255] = 500;
        glyphWidths[165] = 556;
        glyphWidths[122] = 500;
        glyphWidths[158] = 500;
        glyphWidths[48] = 556;

        // The outer map must exist before any lookup below, since every group starts with
        // tryGetValue on it.
        kerningPairs = new Dictionary<Integer, Dictionary<Integer, Integer>>();

        Dictionary<Integer, Integer> dict;
        // One-element raw array used as an out-parameter: tryGetValue writes the found inner map
        // into slot 0 and returns whether the key was present, and the ternary reads that slot
        // only on success.
        Dictionary[] refDict = new Dictionary[1];

        // Each group follows the same get-or-create pattern, so a left code that appeared in an
        // earlier group would reuse and extend its existing inner map instead of replacing it; in
        // this block each left code opens a group only once.
        dict = kerningPairs.tryGetValue(107, refDict) ? refDict[0] : null;
        // A missing left code yields null here; a fresh inner map is created and registered under
        // that key before any right codes are added to it.
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(107, dict);
        }
        // Right code and adjustment for the current left code; for left 107, a following 111 or
        // 101 is drawn 20 units closer.
        dict.addItem(111, -20);
        dict.addItem(101, -20);
        dict = kerningPairs.tryGetValue(79, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(79, dict);
        }
        dict.addItem(65, -20);
        dict.addItem(87, -30);
        dict.addItem(89, -70);
        dict.addItem(84, -40);
        dict.addItem(46, -40);
        dict.addItem(86, -50);
        dict.addItem(88, -60);
        dict.addItem(44, -40);
        dict = kerningPairs.tryGetValue(104, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(104, dict);
        }
        dict.addItem(121, -30);
        dict = kerningPairs.tryGetValue(87, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(87, dict);
        }
        dict.addItem(111, -30);
        dict.addItem(45, -40);
        dict.addItem(79, -20);
        dict.addItem(97, -40);
        dict.addItem(65, -50);
        dict.addItem(117, -30);
        dict.addItem(121, -20);
        dict.addItem(46, -80);
        dict.addItem(101, -30);
        dict.addItem(44, -80);
        dict = kerningPairs.tryGetValue(99, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(99, dict);
        }
        dict.addItem(107, -20);
        dict.addItem(44, -15);
        dict = kerningPairs.tryGetValue(112, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(112, dict);
        }
        dict.addItem(121, -30);
        dict.addItem(46, -35);
        dict.addItem(44, -35);
        dict = kerningPairs.tryGetValue(80, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(80, dict);
        }
        dict.addItem(111, -50);
        dict.addItem(97, -40);
        dict.addItem(65, -120);
        dict.addItem(46, -180);
        dict.addItem(101, -50);
        dict.addItem(44, -180);
        dict = kerningPairs.tryGetValue(86, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(86, dict);
        }
        dict.addItem(111, -80);
        dict.addItem(45, -80);
        dict.addItem(79, -40);
        dict.addItem(58, -40);
        dict.addItem(97, -70);
        dict.addItem(65, -80);
        dict.addItem(117, -70);
        dict.addItem(46, -125);
        dict.addItem(71, -40);
        dict.addItem(101, -80);
        dict.addItem(59, -40);
        dict.addItem(44, -125);
        dict = kerningPairs.tryGetValue(118, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(118, dict);
        }
        dict.addItem(111, -25);
        dict.addItem(97, -25);
        dict.addItem(46, -80);
        dict.addItem(101, -25);
        dict.addItem(44, -80);
        dict = kerningPairs.tryGetValue(59, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(59, dict);
        }
        dict.addItem(32, -50);
        // Left code 32 gets its own inner map; other groups also use 32 as a right code, so the
        // same code can kern on either side, for example left 59 then right 32 gives -50, while
        // left 32 then right 89 gives -90.
        dict = kerningPairs.tryGetValue(32, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(32, dict);
        }
        dict.addItem(87, -40);
        dict.addItem(147, -30);
        dict.addItem(89, -90);
        dict.addItem(84, -50);
        dict.addItem(145, -60);
        dict.addItem(86, -50);
        dict = kerningPairs.tryGetValue(97, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(97, dict);
        }
        dict.addItem(119, -20);
        dict.addItem(121, -30);
        dict.addItem(118, -20);
        dict = kerningPairs.tryGetValue(65, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(65, dict);
        }
        dict.addItem(79, -30);
        dict.addItem(119, -40);
        dict.addItem(87, -50);
        dict.addItem(67, -30);
        dict.addItem(81, -30);
        dict.addItem(71, -30);
        dict.addItem(86, -70);
        dict.addItem(118, -40);
        dict.addItem(85, -50);
        dict.addItem(117, -30);
        dict.addItem(89, -100);
        dict.addItem(84, -120);
        dict.addItem(121, -40);
        dict = kerningPairs.tryGetValue(70, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(70, dict);
        }
        dict.addItem(111, -30);
        dict.addItem(114, -45);
        dict.addItem(97, -50);
        dict.addItem(65, -80);
        dict.addItem(46, -150);
        dict.addItem(101, -30);
        dict.addItem(44, -150);
        dict = kerningPairs.tryGetValue(85, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(85, dict);
        }
        dict.addItem(65, -40);
        dict.addItem(46, -40);
        dict.addItem(44, -40);
        dict = kerningPairs.tryGetValue(115, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(115, dict);
        }
        dict.addItem(119, -30);
        dict.addItem(46, -15);
        dict.addItem(44, -15);
        dict = kerningPairs.tryGetValue(122, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(122, dict);
        }
        dict.addItem(111, -15);
        dict.addItem(101, -15);
        dict = kerningPairs.tryGetValue(83, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(83, dict);
        }
        dict.addItem(46, -20);
        dict.addItem(44, -20);
        dict = kerningPairs.tryGetValue(111, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(111, dict);
        }
        dict.addItem(119, -15);
        dict.addItem(121, -30);
        dict.addItem(46, -40);
        dict.addItem(120, -30);
        dict.addItem(118, -15);
        dict.addItem(44, -40);
        dict = kerningPairs.tryGetValue(68, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(68, dict);
        }
        dict.addItem(65, -40);
        dict.addItem(87, -40);
        dict.addItem(89, -90);
        dict.addItem(46, -70);
        dict.addItem(86, -70);
        dict.addItem(44, -70);
        dict = kerningPairs.tryGetValue(146, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(146, dict);
        }
        dict.addItem(100, -50);
        dict.addItem(32, -70);
        dict.addItem(146, -57);
        dict.addItem(114, -50);
        dict.addItem(115, -50);
        dict = kerningPairs.tryGetValue(82, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(82, dict);
        }
        dict.addItem(79, -20);
        dict.addItem(87, -30);
        dict.addItem(85, -40);
        dict.addItem(89, -50);
        dict.addItem(84, -30);
        dict.addItem(86, -50);
        dict = kerningPairs.tryGetValue(75, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(75, dict);
        }
        dict.addItem(111, -40);
        dict.addItem(79, -50);
        dict.addItem(117, -30);
        dict.addItem(121, -50);
        dict.addItem(101, -40);
        dict = kerningPairs.tryGetValue(119, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(119, dict);
        }
        dict.addItem(111, -10);
        dict.addItem(97, -15);
        dict.addItem(46, -60);
        dict.addItem(101, -10);
        dict.addItem(44, -60);
        dict = kerningPairs.tryGetValue(58, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(58, dict);
        }
        dict.addItem(32, -50);
        dict = kerningPairs.tryGetValue(114, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(114, dict);
        }
        // Several adjustments in this group are positive, so for left 114 a following 116 is
        // pushed 40 units further away, while a following 44 or 46 is still pulled in by 50.
        dict.addItem(107, 15);
        dict.addItem(58, 30);
        dict.addItem(112, 30);
        dict.addItem(108, 15);
        dict.addItem(118, 30);
        dict.addItem(44, -50);
        dict.addItem(59, 30);
        dict.addItem(105, 15);
        dict.addItem(109, 25);
        dict.addItem(97, -10);
        dict.addItem(117, 15);
        dict.addItem(116, 40);
        dict.addItem(121, 30);
        dict.addItem(46, -50);
        dict.addItem(110, 25);
        dict = kerningPairs.tryGetValue(67, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(67, dict);
        }
        dict.addItem(46, -30);
        dict.addItem(44, -30);
        dict = kerningPairs.tryGetValue(145, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(145, dict);
        }
        // A code may kern against itself: left 145 followed by right 145 gives -57, and left 146
        // followed by 146 likewise gives -57 in its own group above.
        dict.addItem(145, -57);
        dict = kerningPairs.tryGetValue(103, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(103, dict);
        }
        dict.addItem(114, -10);
        dict = kerningPairs.tryGetValue(66, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(66, dict);
        }
        dict.addItem(85, -10);
        dict.addItem(46, -20);
        dict.addItem(44, -20);
        dict = kerningPairs.tryGetValue(81, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(81, dict);
        }
        dict.addItem(85, -10);
        dict = kerningPairs.tryGetValue(76, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(76, dict);
        }
        dict.addItem(148, -140);
        dict.addItem(146, -160);
        dict.addItem(87, -70);
        dict.addItem(89, -140);
        dict.addItem(121, -30);
        dict.addItem(84, -110);
        dict.addItem(86, -110);
        dict = kerningPairs.tryGetValue(98, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(98, dict);
        }
        dict.addItem(117, -20);
        dict.addItem(121, -20);
        dict.addItem(46, -40);
        dict.addItem(108, -20);
        dict.addItem(98, -10);
        dict.addItem(118, -20);
        dict.addItem(44, -40);
        dict = kerningPairs.tryGetValue(44, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(44, dict);
        }
        dict.addItem(148, -100);
        dict.addItem(146, -100);
        dict = kerningPairs.tryGetValue(148, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(148, dict);
        }
        dict.addItem(32, -40);
        dict = kerningPairs.tryGetValue(109, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(109, dict);
        }
        dict.addItem(117, -10);
        dict.addItem(121, -15);
        // Left 248 carries the largest inner map of this block, with most right codes at -55 and a
        // few at -70, -85 or -95; a caller summing pair adjustments over a string picks exactly
        // one value per adjacent pair.
        dict = kerningPairs.tryGetValue(248, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(248, dict);
        }
        dict.addItem(107, -55);
        dict.addItem(104, -55);
        dict.addItem(99, -55);
        dict.addItem(112, -55);
        dict.addItem(113, -55);
        dict.addItem(118, -70);
        dict.addItem(105, -55);
        dict.addItem(97, -55);
        dict.addItem(117, -55);
        dict.addItem(116, -55);
        dict.addItem(106, -55);
        dict.addItem(115, -55);
        dict.addItem(122, -55);
        dict.addItem(100, -55);
        dict.addItem(111, -55);
        dict.addItem(119, -70);
        dict.addItem(114, -55);
        dict.addItem(103, -55);
        dict.addItem(108, -55);
        dict.addItem(98, -55);
        dict.addItem(44, -95);
        dict.addItem(109, -55);
        dict.addItem(102, -55);
        dict.addItem(121, -70);
        dict.addItem(46, -95);
        dict.addItem(110, -55);
        dict.addItem(120, -85);
        dict.addItem(101, -55);
        dict = kerningPairs.tryGetValue(102, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(102, dict);
        }
        dict.addItem(148, 60);
        dict.addItem(111, -30);
        dict.addItem(146, 50);
        dict.addItem(97, -30);
        dict.addItem(46, -30);
        dict.addItem(101, -30);
        dict.addItem(44, -30);
        dict = kerningPairs.tryGetValue(74, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(74, dict);
        }
        dict.addItem(97, -20);
        dict.addItem(65, -20);
        dict.addItem(117, -20);
        dict.addItem(46, -30);
        dict.addItem(44, -30);
        dict = kerningPairs.tryGetValue(89, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(89, dict);
        }
        dict.addItem(111, -140);
        dict.addItem(45, -140);
        dict.addItem(105, -20);
        dict.addItem(79, -85);
        dict.addItem(58, -60);
        dict.addItem(97, -140);
        dict.addItem(65, -110);
        dict.addItem(117, -110);
        dict.addItem(46, -140);
        dict.addItem(101, -140);
        dict.addItem(59, -60);
        dict.addItem(44, -140);
        dict = kerningPairs.tryGetValue(121, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(121, dict);
        }
        dict.addItem(111, -20);
        dict.addItem(97, -20);
        dict.addItem(46, -100);
        dict.addItem(101, -20);
        dict.addItem(44, -100);
        dict = kerningPairs.tryGetValue(84, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(84, dict);
        }
        dict.addItem(111, -120);
        dict.addItem(79, -40);
        dict.addItem(58, -20);
        dict.addItem(119, -120);
        dict.addItem(114, -120);
        dict.addItem(44, -120);
        dict.addItem(59, -20);
        dict.addItem(45, -140);
        dict.addItem(65, -120);
        dict.addItem(97, -120);
        dict.addItem(117, -120);
        dict.addItem(121, -120);
        dict.addItem(46, -120);
        dict.addItem(101, -120);
        dict = kerningPairs.tryGetValue(46, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(46, dict);
        }
        dict.addItem(148, -100);
        dict.addItem(32, -60);
        dict.addItem(146, -100);
        dict = kerningPairs.tryGetValue(110, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(110, dict);
        }
        dict.addItem(117, -10);
        dict.addItem(121, -15);
        dict.addItem(118, -20);
        dict = kerningPairs.tryGetValue(120, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(120, dict);
        }
        dict.addItem(101, -30);
        dict = kerningPairs.tryGetValue(101, refDict) ? refDict[0] : null;
        if (dict == null)
        {
            dict = new Dictionary<Integer, Integer>();
            kerningPairs.addItem(101, dict);
        }
        dict.addItem(119, -20);
        dict.addItem(121, -20);
        dict.addItem(46, -15);
        dict.addItem(120, -30);
        dict.addItem(118, -30);
        dict.addItem(44, -15);
        // Created last, after all kerning data, so aliases is non-null once class loading
        // completes.
        aliases = new List<String>();
        aliases.addItem("Helvetica");
    }

    /**
     * Delegates with false, so a metrics object built without arguments reports isUseDefaults as
     * false.
     */
    public HelveticaObliqueMetrics()
    {
        this(false);
    }

    /**
     * Only sets the per-instance flag; the shared tables are already filled by the static block,
     * and the encoding field initializer runs before this body.
     */
    public HelveticaObliqueMetrics(boolean useDefaults)
    {
        this.useDefaults = useDefaults;
    }

    @Override
    public String getEncodingName()
    {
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

    /**
     * Multiplies the stored ascender by the point size with no division: pointSize 10 gives 10 ×
     * 718 = 7180. Very large point sizes can overflow int silently.
     */
    @Override
    public int getAscender(int pointSize)
    {
        return pointSize * ascender;
    }

    @Override
    public int getCapHeight(int pointSize)
    {
        return pointSize * capHeight;
    }

    /**
     * Keeps the sign of the stored descender, so pointSize 10 gives 10 × -207 = -2070; callers
     * measuring total line height must subtract this value, not add it.
     */
    @Override
    public int getDescender(int pointSize)
    {
        return pointSize * descender;
    }

    @Override
    public int getXHeight(int pointSize)
    {
        return pointSize * xHeight;
    }

    /**
     * Looks up the width by direct array index, so charCode must already be a single-byte code
     * from getCharCode, not a raw Unicode value above 255.
     */
    @Override
    public int getCharWidth(int charCode, int pointSize)
    {
        // A code outside 0 to 255 throws ArrayIndexOutOfBoundsException; a code in range but never
        // assigned, such as any code below 32, returns 0 for every point size. Example: code 87 at
        // pointSize 12 gives 12 × 944 = 11328.
        return pointSize * glyphWidths[charCode];
    }

    @Override
    public boolean isUseDefaults()
    {
        return useDefaults;
    }

    /**
     * Returns the shared static map itself, not a copy, so any change a caller makes to it is seen
     * by every instance of this class.
     */
    @Override
    public Dictionary<Integer, Dictionary<Integer, Integer>> getKerningPairs()
    {
        return kerningPairs;
    }

    /**
     * Maps a Unicode value to this face's single-byte code, returning the encoding's code when it
     * has one and CharCodes.MISSING_CHAR otherwise.
     */
    @Override
    public int getCharCode(int unicode)
    {
        // Called on every lookup, before the encoding is consulted, so the inherited preparation
        // step runs even when the value is found.
        prepare();

        int charCode;

        // A result of 0 is treated as "not encoded", so a Unicode value whose code really is 0
        // falls through to the missing path as well.
        if ((charCode = encoding.getCode(unicode)) != 0)
            return charCode;

        // Reached only for values the encoding cannot map; the inherited prepareGlyph is given the
        // original Unicode value, not a code.
        prepareGlyph(unicode);

        // The returned constant is what getCharWidth and the kerning map receive for unmapped
        // characters, so its slot in the width table decides the width used for them.
        return CharCodes.MISSING_CHAR;
    }

    /**
     * Answers presence using the encoding alone; it does not call prepare or prepareGlyph, so it
     * has none of getCharCode's side effects.
     */
    @Override
    public boolean containsChar(char c)
    {
        // Only a strictly positive code counts as present, so a value the encoding maps to 0 is
        // reported as absent, matching how getCharCode treats 0.
        if (encoding.getCode(c) > 0)
            return true;
        else
            return false;
    }
}
