/*
 * Maps an integer character code to the entry of a fixed, ascending table of inclusive code ranges
 * that contains it. getBlockNames and getBlock scan the same static table in the same way: they
 * reject negative codes up front, test each range in order and stop at the first one that holds
 * the code. getBlockNames returns that range's names as an array, and getBlock returns the range
 * object itself. Codes that fall in a gap between ranges, or above the last range, match nothing,
 * so both methods return null for them. The table is built once at class load and nothing here
 * changes it afterwards.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

/// <summary>
///     Simple facility for looking up the Unicode block that contains a character code.
/// </summary>
class UnicodeBlocks
{
    /**
     * Table of inclusive start/end ranges, listed in ascending order of start with no overlaps,
     * running from 0x0 to 0x10FFFF. It is not contiguous: some codes lie between two entries, for
     * example 0x870 to 0x89F (after the 0x860–0x86F entry and before 0x8A0) and 0x2FE0 to 0x2FEF.
     * Lookups return null for such codes. Each entry is built with an empty name array, so a
     * lookup that matches gets a range with no names. Both lookup methods assume the entry at
     * index 0 has the lowest start, so a new entry with a lower start must go first.
     */
    private static UnicodeBlock[] blocks =
        {
            new UnicodeBlock(0x0, 0x7F, new String[0]),
            new UnicodeBlock(0x80, 0xFF, new String[0]),
            new UnicodeBlock(0x100, 0x17F, new String[0]),
            new UnicodeBlock(0x180, 0x24F, new String[0]),
            new UnicodeBlock(0x250, 0x2AF, new String[0]),
            new UnicodeBlock(0x2B0, 0x2FF, new String[0]),
            new UnicodeBlock(0x300, 0x36F, new String[0]),
            new UnicodeBlock(0x370, 0x3FF, new String[0]),
            new UnicodeBlock(0x400, 0x4FF, new String[0]),
            new UnicodeBlock(0x500, 0x52F, new String[0]),
            new UnicodeBlock(0x530, 0x58F, new String[0]),
            new UnicodeBlock(0x590, 0x5FF, new String[0]),
            new UnicodeBlock(0x600, 0x6FF, new String[0]),
            new UnicodeBlock(0x700, 0x74F, new String[0]),
            new UnicodeBlock(0x750, 0x77F, new String[0]),
            new UnicodeBlock(0x780, 0x7BF, new String[0]),
            new UnicodeBlock(0x7C0, 0x7FF, new String[0]),
            new UnicodeBlock(0x800, 0x83F, new String[0]),
            new UnicodeBlock(0x840, 0x85F, new String[0]),
            new UnicodeBlock(0x860, 0x86F, new String[0]),
            new UnicodeBlock(0x8A0, 0x8FF, new String[0]),
            new UnicodeBlock(0x900, 0x97F, new String[0]),
            new UnicodeBlock(0x980, 0x9FF, new String[0]),
            new UnicodeBlock(0xA00, 0xA7F, new String[0]),
            new UnicodeBlock(0xA80, 0xAFF, new String[0]),
            new UnicodeBlock(0xB00, 0xB7F, new String[0]),
            new UnicodeBlock(0xB80, 0xBFF, new String[0]),
            new UnicodeBlock(0xC00, 0xC7F, new String[0]),
            new UnicodeBlock(0xC80, 0xCFF, new String[0]),
            new UnicodeBlock(0xD00, 0xD7F, new String[0]),
            new UnicodeBlock(0xD80, 0xDFF, new String[0]),
            new UnicodeBlock(0xE00, 0xE7F, new String[0]),
            new UnicodeBlock(0xE80, 0xEFF, new String[0]),
            new UnicodeBlock(0xF00, 0xFFF, new String[0]),
            new UnicodeBlock(0x1000, 0x109F, new String[0]),
            new UnicodeBlock(0x10A0, 0x10FF, new String[0]),
            new UnicodeBlock(0x1100, 0x11FF, new String[0]),
            new UnicodeBlock(0x1200, 0x137F, new String[0]),
            new UnicodeBlock(0x1380, 0x139F, new String[0]),
            new UnicodeBlock(0x13A0, 0x13FF, new String[0]),
            new UnicodeBlock(0x1400, 0x167F, new String[0]),
            new UnicodeBlock(0x1680, 0x169F, new String[0]),
            new UnicodeBlock(0x16A0, 0x16FF, new String[0]),
            new UnicodeBlock(0x1700, 0x171F, new String[0]),
            new UnicodeBlock(0x1720, 0x173F, new String[0]),
            new UnicodeBlock(0x1740, 0x175F, new String[0]),
            new UnicodeBlock(0x1760, 0x177F, new String[0]),
            new UnicodeBlock(0x1780, 0x17FF, new String[0]),
            new UnicodeBlock(0x1800, 0x18AF, new String[0]),
            new UnicodeBlock(0x18B0, 0x18FF, new String[0]),
            new UnicodeBlock(0x1900, 0x194F, new String[0]),
            new UnicodeBlock(0x1950, 0x197F, new String[0]),
            new UnicodeBlock(0x1980, 0x19DF, new String[0]),
            new UnicodeBlock(0x19E0, 0x19FF, new String[0]),
            new UnicodeBlock(0x1A00, 0x1A1F, new String[0]),
            new UnicodeBlock(0x1A20, 0x1AAF, new String[0]),
            new UnicodeBlock(0x1AB0, 0x1AFF, new String[0]),
            new UnicodeBlock(0x1B00, 0x1B7F, new String[0]),
            new UnicodeBlock(0x1B80, 0x1BBF, new String[0]),
            new UnicodeBlock(0x1BC0, 0x1BFF, new String[0]),
            new UnicodeBlock(0x1C00, 0x1C4F, new String[0]),
            new UnicodeBlock(0x1C50, 0x1C7F, new String[0]),
            new UnicodeBlock(0x1C80, 0x1C8F, new String[0]),
            new UnicodeBlock(0x1C90, 0x1CBF, new String[0]),
            new UnicodeBlock(0x1CC0, 0x1CCF, new String[0]),
            new UnicodeBlock(0x1CD0, 0x1CFF, new String[0]),
            new UnicodeBlock(0x1D00, 0x1D7F, new String[0]),
            new UnicodeBlock(0x1D80, 0x1DBF, new String[0]),
            new UnicodeBlock(0x1DC0, 0x1DFF, new String[0]),
            new UnicodeBlock(0x1E00, 0x1EFF, new String[0]),
            new UnicodeBlock(0x1F00, 0x1FFF, new String[0]),
            new UnicodeBlock(0x2000, 0x206F, new String[0]),
            new UnicodeBlock(0x2070, 0x209F, new String[0]),
            new UnicodeBlock(0x20A0, 0x20CF, new String[0]),
            new UnicodeBlock(0x20D0, 0x20FF, new String[0]),
            new UnicodeBlock(0x2100, 0x214F, new String[0]),
            new UnicodeBlock(0x2150, 0x218F, new String[0]),
            new UnicodeBlock(0x2190, 0x21FF, new String[0]),
            new UnicodeBlock(0x2200, 0x22FF, new String[0]),
            new UnicodeBlock(0x2300, 0x23FF, new String[0]),
            new UnicodeBlock(0x2400, 0x243F, new String[0]),
            new UnicodeBlock(0x2440, 0x245F, new String[0]),
            new UnicodeBlock(0x2460, 0x24FF, new String[0]),
            new UnicodeBlock(0x2500, 0x257F, new String[0]),
            new UnicodeBlock(0x2580, 0x259F, new String[0]),
            new UnicodeBlock(0x25A0, 0x25FF, new String[0]),
            new UnicodeBlock(0x2600, 0x26FF, new String[0]),
            new UnicodeBlock(0x2700, 0x27BF, new String[0]),
            new UnicodeBlock(0x27C0, 0x27EF, new String[0]),
            new UnicodeBlock(0x27F0, 0x27FF, new String[0]),
            new UnicodeBlock(0x2800, 0x28FF, new String[0]),
            new UnicodeBlock(0x2900, 0x297F, new String[0]),
            new UnicodeBlock(0x2980, 0x29FF, new String[0]),
            new UnicodeBlock(0x2A00, 0x2AFF, new String[0]),
            new UnicodeBlock(0x2B00, 0x2BFF, new String[0]),
            new UnicodeBlock(0x2C00, 0x2C5F, new String[0]),
            new UnicodeBlock(0x2C60, 0x2C7F, new String[0]),
            new UnicodeBlock(0x2C80, 0x2CFF, new String[0]),
            new UnicodeBlock(0x2D00, 0x2D2F, new String[0]),
            new UnicodeBlock(0x2D30, 0x2D7F, new String[0]),
            new UnicodeBlock(0x2D80, 0x2DDF, new String[0]),
            new UnicodeBlock(0x2DE0, 0x2DFF, new String[0]),
            new UnicodeBlock(0x2E00, 0x2E7F, new String[0]),
            new UnicodeBlock(0x2E80, 0x2EFF, new String[0]),
            new UnicodeBlock(0x2F00, 0x2FDF, new String[0]),
            new UnicodeBlock(0x2FF0, 0x2FFF, new String[0]),
            new UnicodeBlock(0x3000, 0x303F, new String[0]),
            new UnicodeBlock(0x3040, 0x309F, new String[0]),
            new UnicodeBlock(0x30A0, 0x30FF, new String[0]),
            new UnicodeBlock(0x3100, 0x312F, new String[0]),
            new UnicodeBlock(0x3130, 0x318F, new String[0]),
            new UnicodeBlock(0x3190, 0x319F, new String[0]),
            new UnicodeBlock(0x31A0, 0x31BF, new String[0]),
            new UnicodeBlock(0x31C0, 0x31EF, new String[0]),
            new UnicodeBlock(0x31F0, 0x31FF, new String[0]),
            new UnicodeBlock(0x3200, 0x32FF, new String[0]),
            new UnicodeBlock(0x3300, 0x33FF, new String[0]),
            new UnicodeBlock(0x3400, 0x4DBF, new String[0]),
            new UnicodeBlock(0x4DC0, 0x4DFF, new String[0]),
            new UnicodeBlock(0x4E00, 0x9FFF, new String[0]),
            new UnicodeBlock(0xA000, 0xA48F, new String[0]),
            new UnicodeBlock(0xA490, 0xA4CF, new String[0]),
            new UnicodeBlock(0xA4D0, 0xA4FF, new String[0]),
            new UnicodeBlock(0xA500, 0xA63F, new String[0]),
            new UnicodeBlock(0xA640, 0xA69F, new String[0]),
            new UnicodeBlock(0xA6A0, 0xA6FF, new String[0]),
            new UnicodeBlock(0xA700, 0xA71F, new String[0]),
            new UnicodeBlock(0xA720, 0xA7FF, new String[0]),
            new UnicodeBlock(0xA800, 0xA82F, new String[0]),
            new UnicodeBlock(0xA830, 0xA83F, new String[0]),
            new UnicodeBlock(0xA840, 0xA87F, new String[0]),
            new UnicodeBlock(0xA880, 0xA8DF, new String[0]),
            new UnicodeBlock(0xA8E0, 0xA8FF, new String[0]),
            new UnicodeBlock(0xA900, 0xA92F, new String[0]),
            new UnicodeBlock(0xA930, 0xA95F, new String[0]),
            new UnicodeBlock(0xA960, 0xA97F, new String[0]),
            new UnicodeBlock(0xA980, 0xA9DF, new String[0]),
            new UnicodeBlock(0xA9E0, 0xA9FF, new String[0]),
            new UnicodeBlock(0xAA00, 0xAA5F, new String[0]),
            new UnicodeBlock(0xAA60, 0xAA7F, new String[0]),
            new UnicodeBlock(0xAA80, 0xAADF, new String[0]),
            new UnicodeBlock(0xAAE0, 0xAAFF, new String[0]),
            new UnicodeBlock(0xAB00, 0xAB2F, new String[0]),
            new UnicodeBlock(0xAB30, 0xAB6F, new String[0]),
            new UnicodeBlock(0xAB70, 0xABBF, new String[0]),
            new UnicodeBlock(0xABC0, 0xABFF, new String[0]),
            new UnicodeBlock(0xAC00, 0xD7AF, new String[0]),
            new UnicodeBlock(0xD7B0, 0xD7FF, new String[0]),
            new UnicodeBlock(0xD800, 0xDB7F, new String[0]),
            new UnicodeBlock(0xDB80, 0xDBFF, new String[0]),
            new UnicodeBlock(0xDC00, 0xDFFF, new String[0]),
            new UnicodeBlock(0xE000, 0xF8FF, new String[0]),
            new UnicodeBlock(0xF900, 0xFAFF, new String[0]),
            new UnicodeBlock(0xFB00, 0xFB4F, new String[0]),
            new UnicodeBlock(0xFB50, 0xFDFF, new String[0]),
            new UnicodeBlock(0xFE00, 0xFE0F, new String[0]),
            new UnicodeBlock(0xFE10, 0xFE1F, new String[0]),
            new UnicodeBlock(0xFE20, 0xFE2F, new String[0]),
            new UnicodeBlock(0xFE30, 0xFE4F, new String[0]),
            new UnicodeBlock(0xFE50, 0xFE6F, new String[0]),
            new UnicodeBlock(0xFE70, 0xFEFF, new String[0]),
            new UnicodeBlock(0xFF00, 0xFFEF, new String[0]),
            new UnicodeBlock(0xFFF0, 0xFFFF, new String[0]),
            new UnicodeBlock(0x10000, 0x1007F, new String[0]),
            new UnicodeBlock(0x10080, 0x100FF, new String[0]),
            new UnicodeBlock(0x10100, 0x1013F, new String[0]),
            new UnicodeBlock(0x10140, 0x1018F, new String[0]),
            new UnicodeBlock(0x10190, 0x101CF, new String[0]),
            new UnicodeBlock(0x101D0, 0x101FF, new String[0]),
            new UnicodeBlock(0x10280, 0x1029F, new String[0]),
            new UnicodeBlock(0x102A0, 0x102DF, new String[0]),
            new UnicodeBlock(0x102E0, 0x102FF, new String[0]),
            new UnicodeBlock(0x10300, 0x1032F, new String[0]),
            new UnicodeBlock(0x10330, 0x1034F, new String[0]),
            new UnicodeBlock(0x10350, 0x1037F, new String[0]),
            new UnicodeBlock(0x10380, 0x1039F, new String[0]),
            new UnicodeBlock(0x103A0, 0x103DF, new String[0]),
            new UnicodeBlock(0x10400, 0x1044F, new String[0]),
            new UnicodeBlock(0x10450, 0x1047F, new String[0]),
            new UnicodeBlock(0x10480, 0x104AF, new String[0]),
            new UnicodeBlock(0x104B0, 0x104FF, new String[0]),
            new UnicodeBlock(0x10500, 0x1052F, new String[0]),
            new UnicodeBlock(0x10530, 0x1056F, new String[0]),
            new UnicodeBlock(0x10600, 0x1077F, new String[0]),
            new UnicodeBlock(0x10800, 0x1083F, new String[0]),
            new UnicodeBlock(0x10840, 0x1085F, new String[0]),
            new UnicodeBlock(0x10860, 0x1087F, new String[0]),
            new UnicodeBlock(0x10880, 0x108AF, new String[0]),
            new UnicodeBlock(0x108E0, 0x108FF, new String[0]),
            new UnicodeBlock(0x10900, 0x1091F, new String[0]),
            new UnicodeBlock(0x10920, 0x1093F, new String[0]),
            new UnicodeBlock(0x10980, 0x1099F, new String[0]),
            new UnicodeBlock(0x109A0, 0x109FF, new String[0]),
            new UnicodeBlock(0x10A00, 0x10A5F, new String[0]),
            new UnicodeBlock(0x10A60, 0x10A7F, new String[0]),
            new UnicodeBlock(0x10A80, 0x10A9F, new String[0]),
            new UnicodeBlock(0x10AC0, 0x10AFF, new String[0]),
            new UnicodeBlock(0x10B00, 0x10B3F, new String[0]),
            new UnicodeBlock(0x10B40, 0x10B5F, new String[0]),
            new UnicodeBlock(0x10B60, 0x10B7F, new String[0]),
            new UnicodeBlock(0x10B80, 0x10BAF, new String[0]),
            new UnicodeBlock(0x10C00, 0x10C4F, new String[0]),
            new UnicodeBlock(0x10C80, 0x10CFF, new String[0]),
            new UnicodeBlock(0x10D00, 0x10D3F, new String[0]),
            new UnicodeBlock(0x10E60, 0x10E7F, new String[0]),
            new UnicodeBlock(0x10F00, 0x10F2F, new String[0]),
            new UnicodeBlock(0x10F30, 0x10F6F, new String[0]),
            new UnicodeBlock(0x10FE0, 0x10FFF, new String[0]),
            new UnicodeBlock(0x11000, 0x1107F, new String[0]),
            new UnicodeBlock(0x11080, 0x110CF, new String[0]),
            new UnicodeBlock(0x110D0, 0x110FF, new String[0]),
            new UnicodeBlock(0x11100, 0x1114F, new String[0]),
            new UnicodeBlock(0x11150, 0x1117F, new String[0]),
            new UnicodeBlock(0x11180, 0x111DF, new String[0]),
            new UnicodeBlock(0x111E0, 0x111FF, new String[0]),
            new UnicodeBlock(0x11200, 0x1124F, new String[0]),
            new UnicodeBlock(0x11280, 0x112AF, new String[0]),
            new UnicodeBlock(0x112B0, 0x112FF, new String[0]),
            new UnicodeBlock(0x11300, 0x1137F, new String[0]),
            new UnicodeBlock(0x11400, 0x1147F, new String[0]),
            new UnicodeBlock(0x11480, 0x114DF, new String[0]),
            new UnicodeBlock(0x11580, 0x115FF, new String[0]),
            new UnicodeBlock(0x11600, 0x1165F, new String[0]),
            new UnicodeBlock(0x11660, 0x1167F, new String[0]),
            new UnicodeBlock(0x11680, 0x116CF, new String[0]),
            new UnicodeBlock(0x11700, 0x1173F, new String[0]),
            new UnicodeBlock(0x11800, 0x1184F, new String[0]),
            new UnicodeBlock(0x118A0, 0x118FF, new String[0]),
            new UnicodeBlock(0x119A0, 0x119FF, new String[0]),
            new UnicodeBlock(0x11A00, 0x11A4F, new String[0]),
            new UnicodeBlock(0x11A50, 0x11AAF, new String[0]),
            new UnicodeBlock(0x11AC0, 0x11AFF, new String[0]),
            new UnicodeBlock(0x11C00, 0x11C6F, new String[0]),
            new UnicodeBlock(0x11C70, 0x11CBF, new String[0]),
            new UnicodeBlock(0x11D00, 0x11D5F, new String[0]),
            new UnicodeBlock(0x11D60, 0x11DAF, new String[0]),
            new UnicodeBlock(0x11EE0, 0x11EFF, new String[0]),
            new UnicodeBlock(0x11FC0, 0x11FFF, new String[0]),
            new UnicodeBlock(0x12000, 0x123FF, new String[0]),
            new UnicodeBlock(0x12400, 0x1247F, new String[0]),
            new UnicodeBlock(0x12480, 0x1254F, new String[0]),
            new UnicodeBlock(0x13000, 0x1342F, new String[0]),
            new UnicodeBlock(0x13430, 0x1343F, new String[0]),
            new UnicodeBlock(0x14400, 0x1467F, new String[0]),
            new UnicodeBlock(0x16800, 0x16A3F, new String[0]),
            new UnicodeBlock(0x16A40, 0x16A6F, new String[0]),
            new UnicodeBlock(0x16AD0, 0x16AFF, new String[0]),
            new UnicodeBlock(0x16B00, 0x16B8F, new String[0]),
            new UnicodeBlock(0x16E40, 0x16E9F, new String[0]),
            new UnicodeBlock(0x16F00, 0x16F9F, new String[0]),
            new UnicodeBlock(0x16FE0, 0x16FFF, new String[0]),
            new UnicodeBlock(0x17000, 0x187FF, new String[0]),
            new UnicodeBlock(0x18800, 0x18AFF, new String[0]),
            new UnicodeBlock(0x1B000, 0x1B0FF, new String[0]),
            new UnicodeBlock(0x1B100, 0x1B12F, new String[0]),
            new UnicodeBlock(0x1B130, 0x1B16F, new String[0]),
            new UnicodeBlock(0x1B170, 0x1B2FF, new String[0]),
            new UnicodeBlock(0x1BC00, 0x1BC9F, new String[0]),
            new UnicodeBlock(0x1BCA0, 0x1BCAF, new String[0]),
            new UnicodeBlock(0x1D000, 0x1D0FF, new String[0]),
            new UnicodeBlock(0x1D100, 0x1D1FF, new String[0]),
            new UnicodeBlock(0x1D200, 0x1D24F, new String[0]),
            new UnicodeBlock(0x1D2E0, 0x1D2FF, new String[0]),
            new UnicodeBlock(0x1D300, 0x1D35F, new String[0]),
            new UnicodeBlock(0x1D360, 0x1D37F, new String[0]),
            new UnicodeBlock(0x1D400, 0x1D7FF, new String[0]),
            new UnicodeBlock(0x1D800, 0x1DAAF, new String[0]),
            new UnicodeBlock(0x1E000, 0x1E02F, new String[0]),
            new UnicodeBlock(0x1E100, 0x1E14F, new String[0]),
            new UnicodeBlock(0x1E2C0, 0x1E2FF, new String[0]),
            new UnicodeBlock(0x1E800, 0x1E8DF, new String[0]),
            new UnicodeBlock(0x1E900, 0x1E95F, new String[0]),
            new UnicodeBlock(0x1EC70, 0x1ECBF, new String[0]),
            new UnicodeBlock(0x1ED00, 0x1ED4F, new String[0]),
            new UnicodeBlock(0x1EE00, 0x1EEFF, new String[0]),
            new UnicodeBlock(0x1F000, 0x1F02F, new String[0]),
            new UnicodeBlock(0x1F030, 0x1F09F, new String[0]),
            new UnicodeBlock(0x1F0A0, 0x1F0FF, new String[0]),
            new UnicodeBlock(0x1F100, 0x1F1FF, new String[0]),
            new UnicodeBlock(0x1F200, 0x1F2FF, new String[0]),
            new UnicodeBlock(0x1F300, 0x1F5FF, new String[0]),
            new UnicodeBlock(0x1F600, 0x1F64F, new String[0]),
            new UnicodeBlock(0x1F650, 0x1F67F, new String[0]),
            new UnicodeBlock(0x1F680, 0x1F6FF, new String[0]),
            new UnicodeBlock(0x1F700, 0x1F77F, new String[0]),
            new UnicodeBlock(0x1F780, 0x1F7FF, new String[0]),
            new UnicodeBlock(0x1F800, 0x1F8FF, new String[0]),
            new UnicodeBlock(0x1F900, 0x1F9FF, new String[0]),
            new UnicodeBlock(0x1FA00, 0x1FA6F, new String[0]),
            new UnicodeBlock(0x1FA70, 0x1FAFF, new String[0]),
            new UnicodeBlock(0x20000, 0x2A6DF, new String[0]),
            new UnicodeBlock(0x2A700, 0x2B73F, new String[0]),
            new UnicodeBlock(0x2B740, 0x2B81F, new String[0]),
            new UnicodeBlock(0x2B820, 0x2CEAF, new String[0]),
            new UnicodeBlock(0x2CEB0, 0x2EBEF, new String[0]),
            new UnicodeBlock(0x2F800, 0x2FA1F, new String[0]),
            new UnicodeBlock(0xE0000, 0xE007F, new String[0]),
            new UnicodeBlock(0xE0100, 0xE01EF, new String[0]),
            new UnicodeBlock(0xF0000, 0xFFFFF, new String[0]),
            new UnicodeBlock(0x100000, 0x10FFFF, new String[0])
        };

    /// <summary>
    ///     Retrieves the names of the Unicode block that contains the
    ///     specified character code, or null if no block contains it.
    /// </summary>
    public static String[] getBlockNames(int c)
    {
        // Stays null unless a range matches, so gaps, negative codes and codes above 0x10FFFF all
        // come back as null rather than an empty array.
        String[] result = null;
        // blocks[0] starts at 0x0, so in practice only negative codes take this exit. The loop
        // below would also find no match for them; this check just skips the scan.
        if (c < blocks[0].getStart())
        {
            return result;
        }

        // Linear scan in table order. It keeps testing entries until one matches and does not use
        // the ascending order to stop early, so a code in a gap or above the table is checked
        // against every entry before null is returned.
        for (UnicodeBlock b : blocks)
        {
            // Both bounds are inclusive. For example, c = 0x7F matches the first entry (0x0–0x7F)
            // and c = 0x80 matches the second (0x80–0xFF). Because the ranges do not overlap, the
            // first match is the only one, and the break below changes nothing but the run time.
            if ((c >= b.getStart()) && (c <= b.getEnd()))
            {
                // Converts the matched range's name list into a String array. Every table entry is
                // built from an empty array, so for the shown table this is the conversion of an
                // empty list. Callers must tell a match (an array) from no match (null) by
                // checking for null, not by the array's length.
                result = b.getNames().toArray(new String[] {});
                break;
            }
        }

        // For example, c = 0x2FE5 lies after 0x2F00–0x2FDF and before 0x2FF0–0x2FFF, so no entry
        // matches and null is returned. A code such as 0x1F600 matches the 0x1F600–0x1F64F entry
        // and returns that entry's names.
        return result;
    }

    /**
     * Same lookup as getBlockNames, but it returns the matching table entry itself, so callers can
     * read its start and end. The returned object is the shared instance stored in the static
     * table, not a new one. It is null for negative codes, for codes in gaps between ranges and
     * for codes above 0x10FFFF.
     */
    public static UnicodeBlock getBlock(int c)
    {
        UnicodeBlock result = null;
        // As in getBlockNames, only negative codes leave here, because the first entry starts at
        // 0x0.
        if (c < blocks[0].getStart())
        {
            return result;
        }

        // The scan and its first-match rule are the same as in getBlockNames, so the two methods
        // always agree on which range a code belongs to. If the matching rule is changed in one
        // method, it must be changed in the other too.
        for (UnicodeBlock b : blocks)
        {
            if ((c >= b.getStart()) && (c <= b.getEnd()))
            {
                // Holds a reference to the table's entry. The entry's fields have no setters, but
                // its getNames method returns the stored list object directly.
                result = b;
                break;
            }
        }

        // The parameter is an int, so supplementary codes above 0xFFFF, such as 0x20000 in the
        // 0x20000–0x2A6DF entry, can be found when a full code point is passed. A single char
        // value can only reach the entries up to 0xFFFF, and a lone surrogate value lands in one
        // of the 0xD800–0xDFFF entries.
        return result;
    }

    /**
     * One inclusive code range with a list of names. Its start, end and name list are set only by
     * the constructor and have no setters.
     */
    static class UnicodeBlock
    {
        /**
         * Lowest code in the range, inclusive. The lookups compare codes against it with >=.
         */
        private int start;
        /**
         * Highest code in the range, inclusive. The lookups compare codes against it with <=. The
         * constructor does not check that it is at least start; a range with end below start would
         * never match.
         */
        private int end;
        /**
         * Names for the range, held in the library's generic List type. Every entry in the shown
         * table has an empty list.
         */
        private List<String> names;

        public final int getStart()
        {
            return start;
        }

        public final int getEnd()
        {
            return end;
        }

        /**
         * Returns the stored list object itself rather than a new list. getBlockNames converts it
         * to an array before handing it out, but getBlock callers reach this same list through the
         * shared entry.
         */
        public final List<String> getNames()
        {
            return this.names;
        }

        /**
         * Takes the inclusive bounds and an array of names. It performs no validation, so the
         * table's ordering and non-overlap rules depend entirely on how the static initializer
         * lists the entries.
         */
        public UnicodeBlock(int start, int end, String[] names)
        {
            this.start = start;
            this.end = end;
            // Wraps the name array as a list through ArrayHolder.toList and builds the stored List
            // from it. For the empty arrays used throughout the table, the result is an empty
            // list.
            this.names = new List<String>(com.aspose.slides.ms.System.ArrayHolder.toList(names));
        }
    }
}
