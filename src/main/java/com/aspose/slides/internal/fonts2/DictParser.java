/*
 * Decodes a CFF DICT byte block into a map from operator code to the operand values that came
 * before it. parse calls readEntry until the bytes run out; readEntry either adds one decoded
 * number to the pending operand list or, on an operator byte, files that list under the operator
 * and starts a new one. Operands left after the last operator are not returned.
 */
package com.aspose.slides.internal.fonts2;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.format.InvariantFormatter;
import com.aspose.slides.internal.text.StringAccumulator;

public class DictParser
{
    private final byte[] data;
    /**
     * Index of the next unread byte, shared by readEntry, readReal and readByte.
     */
    private int pos;

    private final Dictionary<Integer, List<Double>> operators;
    /**
     * Operands read since the last operator; handed to the operators map as they are and then
     * replaced by a new list.
     */
    private List<Double> operands = new List<Double>();

    public DictParser(byte[] data)
    {
        this.data = data;
        operators = new Dictionary<Integer, List<Double>>();
    }

    public final Dictionary<Integer, List<Double>> parse()
    {
        while (pos < data.length)
            readEntry();
        return operators;
    }

    private void readEntry()
    {
        byte[] _byte = new byte[5];
        _byte[0] = readByte();
        if ((_byte[0] & 0xFF) >= 0 && (_byte[0] & 0xFF) <= 21)
        {
            if ((_byte[0] & 0xFF) == 12)
            {
                _byte[1] = readByte();
                // Byte 12 is an escape: the two-byte operator 12 x is stored as 1200 + x, so 12 7
                // becomes 1207.
                operators.addItem(1200 + (_byte[1] & 0xFF), operands);
            }
            else
            {
                operators.addItem((_byte[0] & 0xFF), operands);
            }
            operands = new List<Double>();
            return;
        }
        if ((_byte[0] & 0xFF) == 30)
        {
            operands.addItem(readReal());
            return;
        }
        if ((_byte[0] & 0xFF) >= 32 && (_byte[0] & 0xFF) <= 246)
        {
            // One-byte integers: 32..246 map to -107..107, so 139 gives 0.
            operands.addItem((double)((_byte[0] & 0xFF) - 139));
            return;
        }

        // Each remaining form needs at least one more byte, so that byte is read before the range
        // checks.
        _byte[1] = readByte();

        if ((_byte[0] & 0xFF) >= 247 && (_byte[0] & 0xFF) <= 250)
        {
            // For example 247, 0 gives 108, and 250, 255 gives 1131.
            operands.addItem((double)(((_byte[0] & 0xFF) - 247) * 256 + (_byte[1] & 0xFF) + 108));
            return;
        }
        if ((_byte[0] & 0xFF) >= 251 && (_byte[0] & 0xFF) <= 254)
        {
            // For example 251, 0 gives -108, and 254, 255 gives -1131.
            operands.addItem((double)(-1 * ((_byte[0] & 0xFF) - 251) * 256 - (_byte[1] & 0xFF) - 108));
            return;
        }

        _byte[2] = readByte();

        if ((_byte[0] & 0xFF) == 28)
        {
            // The short cast makes the value signed: bytes 0xFF 0xFE give -2.
            operands.addItem((double)((short)((_byte[1] & 0xFF) << 8 | (_byte[2] & 0xFF))));
            return;
        }

        _byte[3] = readByte();
        _byte[4] = readByte();

        if ((_byte[0] & 0xFF) == 29)
        {
            // Four big-endian bytes; the int shift carries the sign, so 0xFF 0xFF 0xFF 0xFF gives
            // -1.
            operands.addItem((double)((_byte[1] & 0xFF) << 24 | (_byte[2] & 0xFF) << 16 | (_byte[3] & 0xFF) << 8 | _byte[4] & 0xFF));
            return;
        }

        // Reached for lead bytes 22..27, 31 and 255, after four further bytes have already been
        // consumed.
        throw new ArgumentException("DICT operand does not fall in either of acceptable values.");
    }

    /**
     * Builds the number's text from two nibbles per byte until a 15 nibble appears; nibble 13
     * throws. For example, bytes 0xE2 0xA2 0x5F spell "-2.25".
     */
    private double readReal()
    {
        boolean stop = false;
        StringAccumulator b = new StringAccumulator();
        // read full number
        while (!stop)
        {
            int val = readByte() & 0xFF;
            int[] nibbles = new int[] { (val & 0xF0) >> 4, val & 0xF };
            for (int i = 0; i < 2; i++)
                if (nibbles[i] >= 0 && nibbles[i] <= 9)
                {
                    b.append(InvariantFormatter.formatInt(nibbles[i]));
                }
                else
                {
                    switch (nibbles[i])
                    {
                        case 10:
                        {
                            b.append(".");
                            break;
                        }
                        case 11:
                        {
                            b.append("E");
                            break;
                        }
                        case 12:
                        {
                            b.append("E-");
                            break;
                        }
                        case 13:
                        {
                            throw new ArgumentException("Reserved nibble value.");
                        }
                        case 14:
                        {
                            b.append("-");
                            break;
                        }
                        case 15:
                        {
                            stop = true;
                            break;
                        }
                    }
                }
        }
        return (double)InvariantFormatter.parseDoubleOrZero(b.toString());
    }

    private byte readByte()
    {
        // Reading past the end of data throws ArrayIndexOutOfBoundsException, so a truncated entry
        // ends parsing with that exception.
        return this.data[pos++];
    }
}
