/*
 * Converts YCbCr pixels to palette indices. Each pixel becomes an opaque 0xAARRGGBB value built
 * from the static chroma tables and the byte table in buffer, and CachedPalette maps that value to
 * an index. The indices are packed several to a byte, from the high bits down. setup must run
 * first, since it builds the palette cache, the highest allowed index and the first bit position.
 * convertLine reads interleaved Y, Cb, Cr bytes and convertPlanes reads three separate planes.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.bits.BitOperations;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.imaging3.CachedPalette;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;

public class PaletteConverter extends YCbCrTableConverter {
	private byte accumulator;
	private CachedPalette paletteQuantizer;
	private int maxWeightSum;
	private int firstBitPos;
	
	@Override
	protected void convertLine(byte[] src, int srcByteOffset, int srcBitAlignment, int bitsToConvert, int width,
			byte[] dst, int dstByteOffset, int dstLineSize)
	{
		// Picks the bit slot of the first pixel from its position within a byte: with 2 samples
		// per byte and 4-bit samples, an even pixel offset gives (2-0-1)*4 = 4 (the high nibble)
		// and an odd offset gives 0.
		int startBitPos = (samplesPerByte - (srcBitAlignment / srcBits) % samplesPerByte - 1) * sampleBits;
		this.convertWithPalette(src, srcByteOffset, srcBitAlignment, bitsToConvert, width, dst, dstByteOffset, dstLineSize, startBitPos);
	}

	@Override
	protected void setup()
	{
		super.setup();
		// A palette is required whenever samples are 8 bits or fewer.
		if (sampleBits <= 8 && targetPalette == null)
			throw new ArgumentNullException("DestinationColorPalette");
		this.paletteQuantizer = new CachedPalette(this.targetPalette);
		// The largest index that fits in a sample: 4-bit samples give 2^4-1 = 15.
		this.maxWeightSum = TypeChecks.castToInt(MathHelper.pow(2.0, this.sampleBits), 14) - 1;
		// The bit position the packing restarts at after each flush: 4 for 4-bit samples, 7 for
		// 1-bit samples.
		this.firstBitPos = 8 - sampleBits;// bit position of the first sample in a byte
	}

	protected final void convertWithPalette(byte[] src, int srcByteOffset, int srcBitAlignment, int bitsToConvert, int width,
			byte[] dst, int dstByteOffset, int dstLineSize, int startBitPos)
	{
		// Runs width times, once per line, and each pass converts bitsToConvert pixels of 3 bytes
		// each.
		for (int y = 0; y < width; y++)
		{
			int sourceIndex = (int)((long)srcByteOffset + (long)sourceLineSize * y);
			int destinationIndex = (int)(y * dstLineSize + dstByteOffset);
			int index = startBitPos;//first bit
			int tableOffset = buffer.getOffset();
			byte[] table = buffer.getByteTable();
			int srcInd = sourceIndex;
			for (int lineIndex = 0; lineIndex < bitsToConvert; lineIndex++)
			{
				byte y1 = src[srcInd++];
				byte cb1 = src[srcInd++];
				byte cr1 = src[srcInd++];

				// Alpha is fixed at 0xFF, and red, green and blue are OR-ed in below it.
				int paletteY = 0xFF000000;

				int red = table[tableOffset + (int)(y1 & 255) + this.crToRTable[cr1 & 255]] & 255;
				paletteY = paletteY | (red << 16);

				// The two green table terms are 16.16 fixed-point values, so their sum is shifted
				// down 16 bits before it is added to Y as an offset into the table.
				int green = table[tableOffset + (int)(y1 & 255)
						+ BitOperations.shiftRight(this.cbToGTable[cb1 & 255] + this.crToGTable[cr1 & 255], 16)] & 255;
				paletteY = paletteY | (green << 8);

				int blue = table[tableOffset + (int)(y1 & 255) + this.cbToBTable[cb1 & 255]] & 255;
				paletteY = paletteY | blue;
				int closestColorIndex = this.paletteQuantizer.lookup(paletteY);
				// Any index too large for a sample is replaced by fallbackIndex so it cannot spill
				// into the neighbouring slot.
				if (closestColorIndex > this.maxWeightSum)
					closestColorIndex = fallbackIndex;
				int tempByte = closestColorIndex << index;// move the index to its bit position
				this.accumulator = (byte)((int)(this.accumulator & 255) | (int)((byte)tempByte & 255));
				index -= sampleBits;
				// A byte is flushed when it is full or at the last pixel of the line. With 4-bit
				// samples the index goes 4, 0, -4, so a flush follows every second pixel.
				if (index < 0 || lineIndex + 1 == bitsToConvert)
				{
					index = this.firstBitPos;
					dst[destinationIndex++] = (byte)this.accumulator;
					this.accumulator = 0;
				}
			}
		}
	}
	
	@Override
	protected void convertPlanes(IntRectangle sourceBounds, byte[][] srcPlanes, int srcByteOffset, int srcBitAlignment, int bitsToConvert, int width,
			byte[] dst, int dstByteOffset, int dstLineSize, int planeLineSize)
	{
		int highBitPos = (samplesPerByte - (srcBitAlignment / srcBits) % samplesPerByte - 1) * sampleBits;
		// The number of bytes to skip after each row to reach the start of the next row of the
		// plane.
		int lineOffset = planeLineSize - sourceBounds.getWidth();
		// All three planes share this index, so Y, Cb and Cr are read from the same position.
		int sourceIndex = srcByteOffset + sourceBounds.getLeft();
		int table_offset = buffer.getOffset();
		byte[] table = buffer.getByteTable();
		byte[] ybuf = srcPlanes[0];
		byte[] cbbuf = srcPlanes[1];
		byte[] crbuf = srcPlanes[2];
		// Output starts at index 0 of dst. Rows follow each other directly, and the flush at each
		// row end makes every row begin on a new byte.
		int destinationIndex = 0;
		// The fields are copied into locals for the inner loop. accumulator2 is not written back
		// to the field.
		int maxWeightSum2 = this.maxWeightSum;
		int fallbackIndex2 = this.fallbackIndex;
		int sampleBits2 = this.sampleBits;
		byte accumulator2 = this.accumulator;
		int firstBitPos2 = this.firstBitPos;
		for (int y = 0; y < sourceBounds.getHeight(); y++)
		{
			// Each row restarts at highBitPos, while flushes within the row restart at
			// firstBitPos.
			int index = highBitPos;
			for (int x = sourceBounds.getLeft(); x < sourceBounds.getRight(); x++)
			{
				byte y1 = ybuf[sourceIndex];
				byte cb1 = cbbuf[sourceIndex];
				byte cr1 = crbuf[sourceIndex];

				int table_offset_y = table_offset + (int)(y1 & 255);
				int paletteY = 0xFF000000;

				int red = table[table_offset_y + this.crToRTable[cr1 & 255]] & 255;
				paletteY = (int)(paletteY | (int)(red << 16));
				int green = table[table_offset_y + (int)((this.cbToGTable[cb1 & 255] + this.crToGTable[cr1 & 255]) >> 16)] & 255;
				paletteY = (int)(paletteY | (int)(green << 8));
				int blue = table[table_offset_y + this.cbToBTable[cb1 & 255]] & 255;
				paletteY = (int)(paletteY | blue);
				int closestColorIndex = this.paletteQuantizer.lookup(paletteY);
				if (closestColorIndex > maxWeightSum2)
					closestColorIndex = fallbackIndex2;
				int tempByte = closestColorIndex << index;// move the index to its bit position
				accumulator2 = (byte)((int)(accumulator2 & 255) | (int)((byte)tempByte & 255));
				index -= sampleBits2;
				// The row end forces a flush, so a partly filled byte is never carried into the
				// next row.
				if (index < 0 || x + 1 == sourceBounds.getRight())
				{
					index = firstBitPos2;
					dst[destinationIndex++] = (byte)accumulator2;
					accumulator2 = 0;
				}
				sourceIndex++;
			}
			// Skips the padding past the rectangle's right edge.
			sourceIndex += lineOffset;
		}
	}
}
