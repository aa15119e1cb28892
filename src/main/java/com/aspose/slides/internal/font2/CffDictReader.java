/*
 * Parses a CFF DICT byte sequence into a Hashtable that maps operator numbers to the operand lists
 * preceding them. parseDict calls readOperator until the shared position cursor reaches the end of
 * the array. readOperator and readReal take bytes only through readByte. Operands pile up in the
 * operands field until an operator byte moves that list into the table and starts a new one.
 */
package com.aspose.slides.internal.font2;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.bytes2.NumberParser;
import com.aspose.slides.internal.text.StringAccumulator;

public class CffDictReader
{
    private final byte[] data;

    /**
     * Never reset, so a second parseDict call reads nothing and returns the same table.
     */
    private int position;

    private final Hashtable dict;

    /**
     * Operands that come after the last operator in the data are never stored.
     */
    private List<Double> operands = new List<Double>();

    public CffDictReader(byte[] data)
    {
        this.data = data;
        this.dict = new Hashtable();
    }

    public final Hashtable parseDict()
    {
        while (position < data.length)
        {
            readOperator();
        }
        return dict;
    }

    // Reads one CFF DICT token: an operator stores the collected operands, anything else is an operand.
    private void readOperator()
    {
        byte[] b = new byte[5];

        b[0] = readByte();

        if (((b[0] & 0xff) >= 0) && ((b[0] & 0xff) <= 21))
        {
            if (((b[0] & 0xff) == 12))
            {
                // Escape byte: 12 followed by 5 is stored under key 1205.
                dict.addItem(1200 + (int) (readByte() & 0xff), operands);
            }
            else
            {
                dict.addItem((int) (b[0] & 0xff), operands);
            }
            operands = new List<Double>();

        }
        else if (((b[0] & 0xff) == 30))
        {
            operands.addItem(readReal());
        }
        else if (((b[0] & 0xff) >= 32) && ((b[0] & 0xff) <= 246))
        {
            // One-byte integer: 139 gives 0, 32 gives -107 and 246 gives 107.
            operands.addItem((double) ((b[0] & 0xff) - 139));
        }
        else
        {
            b[1] = readByte();
            if (((b[0] & 0xff) >= 247) && ((b[0] & 0xff) <= 250))
            {
                // Covers 108 to 1131: 247,0 gives 108 and 250,255 gives 768+255+108 = 1131.
                operands.addItem((double) (((b[0] & 0xff) - 247) * 256 + (b[1] & 0xff) + 108));
            }
            else if (((b[0] & 0xff) >= 251) && ((b[0] & 0xff) <= 254))
            {
                // Mirror range -108 to -1131: 251,0 gives -108.
                operands.addItem((double) (-1 * ((b[0] & 0xff) - 251) * 256 - (b[1] & 0xff) - 108));
            }
            else
            {
                b[2] = readByte();
                if (((b[0] & 0xff) == 28))
                {
                    // The short cast makes this value signed, so 28,0xFF,0xFF gives -1.
                    operands.addItem((double) (short) ((((b[1] & 0xff) << 8) | (b[2] & 0xff))));
                }
                else
                {
                    b[3] = readByte();
                    b[4] = readByte();
                    if (((b[0] & 0xff) == 29))
                    {
                        operands.addItem((double) (((b[1] & 0xff) << 24) | ((b[2] & 0xff) << 16) | ((b[3] & 0xff) << 8) | (b[4] & 0xff)));
                    }
                    else
                    {
                        // Leading bytes 22 to 27, 31 and 255 land here after four further bytes
                        // have been consumed.
                        throw new ArgumentException("DICT operand does not fall in either of acceptable values.");
                    }
                }
            }
        }

    }

    // Real numbers are packed as nibbles until the 0xf terminator nibble.
    private double readReal()
    {
        int[] nibArray;
        boolean done = false;
        int nibble;
        final StringAccumulator result = new StringAccumulator();

        while (!done)
        {
            nibble = (int)(readByte() & 0xff);
            // High nibble first: bytes 0xE2 0xA2 0x5F build -2, then -2.2, then -2.25, and nibble
            // 15 ends the loop after this byte.
            nibArray = new int[] {(nibble & 0xf0) >> 4, nibble & 0xf};

            for (int nibble2 : nibArray)
            {
                if ((nibble2 >= 0) && (nibble2 <= 9))
                {
                    result.append(NumberParser.formatInt(nibble2));
                }
                else
                {
                    switch (nibble2)
                    {
                        case 10:
                            result.append(".");
                            break;

                        case 11:
                            result.append("E");
                            break;

                        case 12:
                            result.append("E-");
                            break;

                        case 13:
                            throw new ArgumentException("Reserved nibble value.");

                        case 14:
                            result.append("-");
                            break;

                        case 15:
                            done = true;
                            break;
                    }
                }

            }

        }

        return NumberParser.parseDoubleOrZero(result.toString());
    }

    private byte readByte()
    {
        // Reading past the end of data throws ArrayIndexOutOfBoundsException, so a truncated token
        // aborts the parse.
        return data[position++];
    }
}
