/*
 * Packs source samples into destination bytes line by line. Each source byte passes through
 * lookupTable, is shifted right by a step that grows within a group, and is OR-ed into an
 * accumulator that is written out once per group of bytesPerSample source bytes.
 */
package com.aspose.slides.internal.pixelconvert2;

public class IndexedBitPacker extends BitPackingConverter {
	
	/**
	 * Kept between calls and cleared only when a byte is written out.
	 */
	private byte accumulator;
	@Override
	protected void convertLine(byte[] src, int srcByteOffset, int srcBitAlignment, int bitsToConvert, int width,
			byte[] dst, int dstByteOffset, int dstLineSize) {
		// endByte is the index of the last source byte touched: with alignment 0, 10 samples and
		// srcBits 4 it is (0+40-1)/8 = 4, so byteLength is 5.
		int endByte = (int)((srcBitAlignment + bitsToConvert * this.srcBits - 1) / 8);
		int byteLength = endByte - srcBitAlignment / 8 + 1;
		// With srcBits 8 and sampleBits 4, bytesPerSample is 2 and shiftInc is 4, so the first
		// byte of each pair is not shifted and the second is shifted right by 4.
		int bytesPerSample = this.srcBits / this.sampleBits;
		int sampleBitsPerByte = bytesPerSample * 8;
		int shiftInc = 8 / bytesPerSample;
		int offsetNibble = srcBitAlignment % sampleBitsPerByte / 8;
		// Nonzero only when this span ends on the last byte of an image row, which lets a partly
		// filled group be flushed at the line end.
		int shiftSteps = endByte == ((imageBounds.getRight() * this.srcBits - 1) / 8) ? 1 : 0;//has extra byte to process
		for (int lineIndex = 0; lineIndex < width; lineIndex++)
		{
			int sourceIndex = (int)((long)srcByteOffset + (long)sourceLineSize * lineIndex);
			int destinationIndex = (int)(lineIndex * dstLineSize + dstByteOffset);
			int stepIndex = offsetNibble;
			for (int byteIndex = 0; byteIndex < byteLength; byteIndex++)
			{
				byte originalByte = src[sourceIndex++];
				byte remappedByte = (byte)((lookupTable[originalByte & 0xFF] & 255) >> shiftInc * stepIndex);
				this.accumulator = (byte)((int)(this.accumulator & 255) | (int)(remappedByte & 255));
				stepIndex++;
				if (stepIndex == bytesPerSample)
				{
					stepIndex = 0;
					dst[destinationIndex++] = (byte)this.accumulator;
					this.accumulator = 0;
				}
			}
			// Writes the partial group without moving destinationIndex, then clears the
			// accumulator.
			if (shiftSteps != 0 && stepIndex > 0)
			{
				dst[destinationIndex] = (byte)this.accumulator;
				this.accumulator = 0;
			}
		}
	}
}
