/*
 * Decodes a CFF DICT byte stream held in source, working at the offset shared through
 * CffReaderBase. getOperandSize looks at the byte at offset to tell an integer operand, a real
 * operand and an operator apart, and the caller then uses readInteger, readReal or
 * getOperatorName. Each of these reads moves offset over the bytes it consumes and leaves it on
 * the last one, so the caller has to step past that byte before classifying the next item.
 * encodeInt32 builds the five-byte integer form that readInteger decodes.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.text3.StringAccumulator;
import com.aspose.slides.ms.System.DoubleHelper;

class CffDictReader extends CffReaderBase
{
    public CffDictReader(DataSource source)
    {
        super(source);
    }

    /**
     * Returns a kind code, not a byte count: 1 for the integer lead bytes 28, 29 and 32 to 254, 2
     * for the real lead byte 30, and 0 for any other byte. Offset is not moved.
     */
    public final int getOperandSize()
    {
        byte b0 = source.byteAt(offset);

        if (TypeChecks.toNumber(b0,6) >= 28 && TypeChecks.toNumber(b0,6) <= 29 || TypeChecks.toNumber(b0,6) >= 32 && TypeChecks.toNumber(b0,6) <= 254)
            return 1;
        else if (TypeChecks.toNumber(b0,6) == 30)
            return 2;
        return 0;
    }
    public final int readInteger()
    {
        int value = 0;

        byte b0 = source.byteAt(offset);

        if (TypeChecks.toNumber(b0,6) == 28)
        {
            // Both following bytes must exist, or the result stays 0 and offset does not move.
            // Example: 28 0xFF 0xFE gives 0xFFFE, and the short cast sign-extends it to -2.
            if (offset + 2 < source.getLength())
            {
                value = TypeChecks.toNumber(source.byteAt(++offset),6);
                value = (value << 8) | TypeChecks.toNumber(source.byteAt(++offset),6);
                value = (short)value;
            }
        }
        else if (TypeChecks.toNumber(b0,6) == 29)
        {
            // Four big-endian bytes fill a whole int, so no cast is needed. With fewer bytes left
            // the result is 0.
            if (offset + 4 < source.getLength())
            {
                value = TypeChecks.toNumber(source.byteAt(++offset),6);
                value = (value << 8) | TypeChecks.toNumber(source.byteAt(++offset),6);
                value = (value << 8) | TypeChecks.toNumber(source.byteAt(++offset),6);
                value = (value << 8) | TypeChecks.toNumber(source.byteAt(++offset),6);
            }
        }
        else
        {
            if (TypeChecks.toNumber(b0,6) <= 246)
                value = TypeChecks.toNumber(b0,6) - 139;
            else if (TypeChecks.toNumber(b0,6) <= 250)
            {
                if (offset + 1 < source.getLength())
                {
                    int b1 = TypeChecks.toNumber(source.byteAt(++offset),6);
                    // The positive two-byte form covers 108 to 1131. Example: 248 followed by 10
                    // gives 1*256 + 10 + 108 = 374.
                    value = (TypeChecks.toNumber(b0,6) - 247) * 256 + b1 + 108;
                }
            }
            else if (TypeChecks.toNumber(b0,6) <= 254)
            {
                if (offset + 1 < source.getLength())
                {
                    int b1 = TypeChecks.toNumber(source.byteAt(++offset),6);
                    // This is the negative mirror, covering -108 to -1131. Example: 251 followed
                    // by 0 gives -108.
                    value = -((TypeChecks.toNumber(b0,6) - 251) * 256) - b1 - 108;
                }
            }
        }

        return value;
    }

    /**
     * Offset must sit on the lead byte 30, which the pre-increment skips. Each following byte
     * holds two four-bit codes, high nibble first, and reading stops at code 15. Example: 0x1E
     * 0x2A 0x5F gives 2, separator, 5, which parses to 2.5, and offset is left on 0x5F.
     */
    public final double readReal()
    {
        byte b0 = source.byteAt(++offset);

        boolean first = true;
        boolean end = false;

        StringAccumulator sb = new StringAccumulator();

        byte digit;
        while (!end)
        {
            if (first)
                digit = (byte)(TypeChecks.toNumber(b0,6) >>> 4);
            else
                digit = (byte)(TypeChecks.toNumber(b0,6) & 0xf);

            if (TypeChecks.toNumber(digit,6) >= 0 && TypeChecks.toNumber(digit,6) <= 9)
                sb.appendByte(digit);
            else
            {
                switch (digit)
                {
                    case 10:
                        // The separator comes from the same current format that the final parse
                        // uses, so the text always matches what the parser expects.
                        sb.appendString (DefaultFormat.getCurrent().getNumberFormat().getDecimalSeparator());
                        break;
                    case 11:
                        sb.appendString ("E");
                        break;
                    case 12:
                        sb.appendString ("E-");
                        break;
                    case 14:
                        sb.appendString("-");
                        break;
                    case 15:
                        end = true;
                        break;
                }
            }

            if (end)
                break;

            first = !first;

            // A new byte is fetched only after both nibbles of the current one are used. The end
            // check above runs first, so a 15 in either nibble stops without moving past its byte.
            if (first) b0 = source.byteAt(++offset);
        }

        return DoubleHelper.parse(sb.toString(), DefaultFormat.getCurrent());
    }

    /**
     * Bytes above 31 raise PsFormatException. Escape byte 12 reads a second byte. Codes not
     * listed, or a 12 with no byte after it, give "N/A".
     */
    public final String getOperatorName()
    {
        byte b0 = source.byteAt(offset);

        if (TypeChecks.toNumber(b0,6) > 31)
        {
            throw new PsFormatException("Unexpected PS object type in PS program.");
        }

        switch (b0)
        {
            case 0:
                return "version";
            case 1:
                return "Notice";
            case 2:
                return "FullName";
            case 3:
                return "FamilyName";
            case 4:
                return "Weight";
            case 5:
                return "FontBBox";
            case 12:
                // two-byte operator: the next byte selects the operator
                if (offset + 1 < source.getLength())
                {
                    // Offset moves onto the second byte here, so a two-byte operator also ends on
                    // its last byte.
                    offset++;
                    switch (TypeChecks.toNumber(source.byteAt(offset),6))
                    {
                        case 0:
                            return "Copyright";
                        case 1:
                            return "isFixedPitch";
                        case 2:
                            return "ItalicAngle";
                        case 3:
                            return "UnderlinePosition";
                        case 4:
                            return "UnderlineThickness";
                        case 5:
                            return "PaintType";
                        case 6:
                            return "CharstringType";
                        case 7:
                            return "FontMatrix";
                        case 8:
                            return "StrokeWidth";
                        case 20:
                            return "SyntheticBase";
                        case 21:
                            return "PostScript";
                        case 22:
                            return "BaseFontName";
                        case 23:
                            return "BaseFontBlend";
                        case 30:
                            return "ROS";
                        case 31:
                            return "CIDFontVersion";
                        case 32:
                            return "CIDFontRevision";
                        case 33:
                            return "CIDFontType";
                        case 34:
                            return "CIDCount";
                        case 35:
                            return "UIDBase";
                        case 36:
                            return "FDArray";
                        case 37:
                            return "FDSelect";
                        case 38:
                            return "FontName";
                        default:
                            return "N/A";
                    }
                }
                return "N/A";
            case 13:
                return "UniqueID";
            case 14:
                return "XUID";
            case 15:
                return "charset";
            case 16:
                return "Encoding";
            case 17:
                return "CharStrings";
            case 18:
                return "Private";

            default: return "N/A";
        }
    }


    /**
     * Always uses the 29 form, even for values that would fit a shorter form, so the result is
     * always five bytes. Example: 1000 gives 29, 0, 0, 3, 0xE8.
     */
    public static byte[] encodeInt32(int value)
    {
        byte[] buff = new byte[5];
        buff[0] = 29;
        buff[1] = (byte)(value >> 24);
        buff[2] = (byte)(value >> 16);
        buff[3] = (byte)(value >> 8);
        buff[4] = (byte)value;
        return buff;
    }

}
