/*
 * Packs a run of ARGB pixels into a one-bit-per-pixel bitmap. Writing can start at any bit of a
 * destination byte, and bit 0 is the most significant bit. The masks are built once. Each pass of
 * the loop fills the rest of one byte and keeps that byte's bits outside the written range.
 */
package com.aspose.imaging.internal.packers;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.imageresources.ScanlineCopier;

public class BitPacker implements ScanlineCopier 
{
	private static final int[] setMasks=new int[8];
	private static final int[]  clearMasks=new int[8];
	static
	{
        // Index i addresses bit 7 - i, so i = 0 gives mask 0x80 and i = 7 gives 0x01, and
        // clearMasks holds the complement of each.
        for (int i = 0; i < 8; i++)
        {
        	int mask = 1 << (7 - i % 8);
        	setMasks[i]= mask;
        	clearMasks[i]= ~mask;
        }
	}

	@Override
	public void copyScanline(int channelIndex, int[] pixels, int srcPos, int length, byte[] dest, int destByte, int destBit)
    {
        // Example: destBit 5 and length 10 write bits 5 to 7 of the first byte, then bits 0 to 6
        // of the next; the second byte stays current because 7 is not a multiple of 8.
        while (length > 0)
        {
            // number of bits to copy
            int writelen = MathUtils.minValue((0x08 - destBit), length);

            // Starting from the byte already in dest preserves the bits this pass does not touch.
            int destVal = ((byte)0x00 + dest[destByte] & 0xFF);
            for (int i = destBit; i < destBit + writelen; i++, srcPos++)
            {
                int pixel = pixels[srcPos];
                // a pixel with every channel above 127 clears the bit
                if (((pixel >> 16) & 0xFF) > 127 && ((pixel >> 8) & 0xFF) > 127 && (pixel & 0xFF) > 127 && ((pixel >>> 24) & 0xFF) > 127)
                {
                    // keep 0
                    destVal &= clearMasks[i];
                }
                else
                {
                    destVal |= setMasks[i];
                }
            }
            length -= destBit + writelen - destBit;

            dest[destByte] = (byte) (destVal & 0xFF);
            if ((destBit + writelen) % 8 == 0)
            {
                destByte++;
            }
            // Every pass after the first begins at the top bit of a byte.
            destBit = 0;
        }
    }


	
}
