/*
 * Reads and writes an end-of-file record whose payload holds a palette entry count, an offset to
 * the palette, four-byte colours and a final dword with the record's total size. The reader checks
 * that size and the palette bounds before reading any colour. The writer places the colours right
 * after the two header dwords.
 */
package com.aspose.imaging.internal.emfheader;

import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.binary.BinaryConverter;
import com.aspose.imaging.internal.records2.Record;

import java.awt.Color;
import java.io.IOException;

public final class EmfEofRecord extends Record 
{
    Color[] palette;

    @Override
    public void read(byte[] b, int iOffset, int iSize) throws ImageException2, IOException
    {
        // The trailing dword must equal the payload size plus 8. A 0 there marks an empty record
        // and leaves palette null.
        int iSum = BinaryConverter.readInt(b, iOffset + iSize - 4);
        if (iSum == 0)
        {
            // Empty EOF record
            return;
        }

        if (iSum - 8 != iSize)
        {
            throw new IOException("Error in EMREOF record");
        }

        // The stored palette offset counts from 8 bytes before iOffset, so it is rebased onto the
        // buffer here.
        final int iOrigOffset = iOffset - 8;

        int iNumPal = BinaryConverter.readInt(b, iOffset);
        iOffset += 4;
        int iOffPal = BinaryConverter.readInt(b, iOffset) + iOrigOffset;
        iOffset += 4;
        if (iNumPal > 0)
        {
            // Read palette
            if (iOffPal < iOffset || iOffPal + iNumPal * 4 > iOffset + iSize - 4)
            {
                throw new IOException("Error reading palette");
            }

            palette = new Color[iNumPal];
            for (int i = 0; i < iNumPal; i++, iOffPal += 4)
            {
                palette[i] = BinaryConverter.readColor(b, iOffPal);
            }
        }
    }

    @Override
    public int getType() 
    {
        return 14;
    }

    @Override
    public int getPayloadSize() 
    {
        // Three dwords plus one per colour: a two-colour palette gives (3 + 2) * 4 = 20.
        return ( 3 + ( palette != null ? palette.length : 0 ) ) * 4;
    }

    @Override
    public int writeData(byte[] b, int iOffset) 
    {
        final int iOrigOffset = iOffset - 8;
        int iNumPal = palette != null ? palette.length : 0;
        BinaryConverter.writeInt(b, iOffset, iNumPal);
        iOffset += 4;
        // At this point iOffset - iOrigOffset is 12, so the offset written is 16, which is where
        // the first colour lands.
        BinaryConverter.writeInt(b, iOffset, iNumPal > 0 ? iOffset - iOrigOffset + 4 : 0);
        iOffset += 4;
        for (int i = 0; i < iNumPal; i++)
        {
            BinaryConverter.writeColor(b, iOffset, palette[i]);
            iOffset += 4;
        }

        // With no palette this writes 20, the value read expects for a 12-byte payload.
        BinaryConverter.writeInt(b, iOffset, iOffset - iOrigOffset + 4);
        iOffset += 4;
        return iOffset;
    }
}
