/*
 * Expands a one-bit-per-pixel bitmap into ARGB pixels, reading from any starting bit with the most
 * significant bit first. A static table holds eight colors for each of the 256 byte values. Each
 * pass of the loop copies a slice of one table row into pixels and overwrites what was there.
 */
package com.aspose.imaging.internal.unpackers;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.helpers.ArgbUtils;
import com.aspose.imaging.internal.imageresources.ScanlineWriter;

public class BitUnpacker implements ScanlineWriter
{
	// every byte value expanded to eight colors, most significant bit first
	static int[][] expandedBits;
	static
	{
		// A 0 bit maps to getWhite() and a 1 bit to getBlack(). This pairs with BitPacker, which
		// clears the bit for bright pixels.
		int[] colors = {ArgbUtils.getWhite(), ArgbUtils.getBlack()};

		expandedBits = new int[256][];
		for (int i = 0; i < expandedBits.length; i++)
        {
            expandedBits[i] = new int[8];
            for (int j = 0; j < 8; j++)
            {
                expandedBits[i][j] = colors[(i >> (7 - j)) & 1];
            }
        }
  
	}
	
	@Override
	public void writeScanline(int channelIndex, int[] pixels, int destPos, int length, byte[] src, int srcByte, int srcBit)
	{
		// Example: srcBit 6 and length 5 copy bits 6 and 7 of the first byte, move to the next
		// byte, then copy its bits 0 to 2.
		while (length > 0)
		{
            // number of bits to copy
            int readlen = MathUtils.minValue(0x08 - srcBit, length);
            
            System.arraycopy(
                expandedBits[src[srcByte] & 0xFF], srcBit, 
                pixels, destPos, srcBit+readlen - srcBit);
            destPos += srcBit + readlen - srcBit;

            length -= srcBit + readlen - srcBit;
            if ((srcBit + readlen) % 8 == 0)
            {
                srcByte++;
            }
            srcBit = 0;
        }
		
	}

}
