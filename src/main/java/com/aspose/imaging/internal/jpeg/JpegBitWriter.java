/*
 * Packs bit fields into bytes, most significant bit first, for a JpegMarkerWriter; pending bits
 * sit left-aligned at bit 23 of bitBuffer, fewer than 8 of them between calls.
 */
package com.aspose.imaging.internal.jpeg;

public class JpegBitWriter
{
	private final JpegMarkerWriter output;
	private int bitBuffer;
	private int bitCount;

	public JpegBitWriter(JpegMarkerWriter output)
	{
		this.output = output;
		bitCount = 0;
		bitBuffer = 0;
	}

	public JpegMarkerWriter getOutput()
	{
		return output;
	}

	public void writeBits(int bitData, int bitsCount)
	{
		if (bitsCount == 0) {
			throw new com.aspose.imaging.internal.Exceptions.Exception("Attempt to write 0 bits");
		} else {
			int bits = bitCount;
			int value = bitData & (1 << bitsCount) - 1;
			bits += bitsCount;
			// E.g. pending bits 101 plus new bits 11111 emit the byte 0xBF.
			value = value << 24 - bits | bitBuffer;

			// emit whole bytes, stuffing a zero after each 0xFF
			while (bits >= 8) {
				int temp = value >> 16 & 255;
				writeRawByte((byte)temp);
				if (temp == 255) {
					writeRawByte((byte)0);
				}

				value <<= 8;
				bits -= 8;
			}

			bitBuffer = value;
			bitCount = bits;
		}
	}

	public void writeRawByte(byte val)
	{
		output.writeByte(val);
	}

	public void flush()
	{
		// Seven one bits complete any pending partial byte; leftover padding bits are then
		// dropped.
		writeBits(127, 7);
		bitBuffer = 0;
		bitCount = 0;
	}
}
