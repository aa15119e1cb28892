/*
 * Reads a fixed sequence of font metric fields from a BinaryStreamReader in constructor order and
 * maps selectionFlags bits to a compact style mask. Reading starts wherever the reader is
 * positioned, and the low 16 bits of version decide how many trailing fields are read.
 */
package com.aspose.imaging.internal.font4;

import com.aspose.imaging.internal.common.BinaryStreamReader;

public class TrueTypeHeader {

    public int version;
    public short xAvgCharWidth;
    public int usWeightClass;
    public int usWidthClass;
    public int fsType;
    public short ySubscriptXSize;
    public short ySubscriptYSize;
    public short ySubscriptXOffset;
    public short ySubscriptYOffset;
    public short ySuperscriptXSize;
    public short ySuperscriptYSize;
    public short ySuperscriptXOffset;
    public short ySuperscriptYOffset;
    public short yStrikeoutSize;
    public short yStrikeoutPosition;
    public short sFamilyClass;
    public byte[] panose; //10 bytes
    public long unicodeRange1;
    public long unicodeRange2;
    public long unicodeRange3;
    public long unicodeRange4;
    public byte[] vendorId;   //4 bytes
    public int selectionFlags;
    public int firstCharIndex;
    public int lastCharIndex;
    public short sTypoAscender;
    public short sTypoDescender;
    public short sTypoLineGap;
    public int usWinAscent;
    public int usWinDescent;
    public long codePageRange1;
    public long codePageRange2;
    public short sxHeight;
    public short sCapHeight;
    public int usDefaultChar;
    public int usBreakChar;
    public int usMaxContext;

    /**
     * Only the low 16 bits of selectionFlags are examined: bit 0 sets 2, bit 1 sets 4, bit 4 sets
     * 8 and bit 5 sets 1. Example: selectionFlags 0x21 has bits 0 and 5 set, giving 2 | 1 = 3; all
     * other bits are ignored.
     */
    public final int getStyleFlags() {

        int result = 0;

        if ((selectionFlags & 0xffff & (1 << 0)) != 0)
            result |= 2; //italic

        if ((selectionFlags & 0xffff & (1 << 1)) != 0)
            result |= 4; //underline

        if ((selectionFlags & 0xffff & (1 << 4)) != 0)
            result |= 8; //strikeout

        if ((selectionFlags & 0xffff & (1 << 5)) != 0)
            result |= 1; //bold

        return result;
    }

    /**
     * Field order and read widths must match the stream exactly, because one field read too many
     * or too few shifts every later value; exceptions from the reader propagate to the caller.
     */
    public TrueTypeHeader(BinaryStreamReader reader) {

        version = reader.readInt32();
        xAvgCharWidth = reader.readInt16();
        usWeightClass = reader.readInt32();
        usWidthClass = reader.readInt32();
        fsType = reader.readInt32();
        ySubscriptXSize = reader.readInt16();
        ySubscriptYSize = reader.readInt16();
        ySubscriptXOffset = reader.readInt16();
        ySubscriptYOffset = reader.readInt16();
        ySuperscriptXSize = reader.readInt16();
        ySuperscriptYSize = reader.readInt16();
        ySuperscriptXOffset = reader.readInt16();
        ySuperscriptYOffset = reader.readInt16();
        yStrikeoutSize = reader.readInt16();
        yStrikeoutPosition = reader.readInt16();
        sFamilyClass = reader.readInt16();
        panose = reader.readBytes(10);
        unicodeRange1 = reader.readInt64();
        unicodeRange2 = reader.readInt64();
        unicodeRange3 = reader.readInt64();
        unicodeRange4 = reader.readInt64();
        vendorId = reader.readBytes(4);
        selectionFlags = reader.readInt32();
        firstCharIndex = reader.readInt32();
        lastCharIndex = reader.readInt32();
        sTypoAscender = reader.readInt16();
        sTypoDescender = reader.readInt16();
        sTypoLineGap = reader.readInt16();
        usWinAscent = reader.readInt32();
        usWinDescent = reader.readInt32();
        // Version is masked to its low 16 bits, so 0x00010002 gives 2 and both optional blocks are
        // read; below 1, the code page ranges are set to 0 and nothing more is consumed.
        if ((version & 0xffff) >= 1) {
            codePageRange1 = reader.readInt64();
            codePageRange2 = reader.readInt64();
        } else {
            codePageRange1 = 0;
            codePageRange2 = 0;
        }
        // Below 2, these five fields keep Java's default 0 and nothing is read for them.
        if ((version & 0xffff) >= 2) {
            sxHeight = reader.readInt16();
            sCapHeight = reader.readInt16();
            usDefaultChar = reader.readInt32();
            usBreakChar = reader.readInt32();
            usMaxContext = reader.readInt32();
        }
    }
}
