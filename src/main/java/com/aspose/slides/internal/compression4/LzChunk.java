package com.aspose.slides.internal.compression4;

import com.aspose.slides.internal.runtime.Operators;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.ms.System.Convert;
import com.aspose.slides.ms.System.MathHelper;

/** 
Copy token of a compressed chunk.
*/
class LzChunk extends TreeNode
{
	/** 
	Header of the chunk.
	*/
	private int header;

	/** 
	Offset number.
	*/
	private int offset;

	/** 
	Length of the chunk.
	*/
	private int length;


	@Override
	void readHeader(StreamReader2 reader)
	{
		byte low = reader.readByte();
		// Little-endian: the first byte is the low half. For example, bytes 0x34, 0x12 give
		// 0x1234.
		this.header = ((0xFF & reader.readByte()) << 8) + ((0xFF & low) << 0) & 0xFFFF;
	}

	@Override
	void writeHeader(EscherOutputStream writer)
	{
		writer.writeUInt16(this.header & 0xFFFF);
	}

	@Override
	public void decode(EscherOutputStream writer)
	{
		MemoryStream2 myStream = Operators.cast(writer.getStream(), MemoryStream2.class);

		// The bit split depends on the current output position, so the encoder must use the same
		// position. The result is ceil(log2(pos)) with a floor of 4; for example, position 100
		// gives 7.
		int numBits = calcBits(writer.getStream().getPosition());

		// Offset number bit count
		int offsetShift = 16 - numBits;
		// Bitmask for offset number
		int offsetMask = maskFor(offsetShift);

		// The top numBits bits hold the distance minus 1. For example, with numBits 4, header
		// 0x1005 gives distance 2 and length 5+3=8.
		this.offset = ((this.header & 0xFFFF & offsetMask) >> offsetShift) + 1;

		// Bitmask for data
		int dataMask = lowMaskFor(numBits);
		this.length = (this.header & 0xFFFF & dataMask) + 3;

		// A distance reaching before the start of the output is rejected.
		if (this.offset > writer.getStream().getPosition())
		{
			throw new FormatException();
		}

		// Copying one byte at a time lets a distance shorter than the length repeat bytes just
		// written.
		for (int i = 0; i < this.length; i++)
		{
			// This reads from the MemoryStream2 backing buffer, so the writer must sit on a
			// MemoryStream2.
			writer.writeByte(myStream.getBuffer()[(int) (writer.getStream().getPosition() - this.offset)]);
		}
	}

	/** 
	Encodes the provided flags.
	 
	 <param name="remaining">The remaining sequence length since current position.</param>
	 <param name="location">The match location.</param>
	 <param name="offset">The current position.</param>
	 <returns>Encoded data length.</returns>
	*/
	public final int encode(int remaining, int location, int offset)
	{
		// Stored as the distance minus 1, because decode adds 1 back.
		this.offset = location - 1;

		int shift = calcBits(offset);

		// The length field is the match length minus 3, capped to the low bits. For example, shift
		// 4 gives a cap of 0xFFFF>>4 = 4095.
		this.length = MathHelper.min(remaining - 3, 0xFFFF >> shift);

		this.header = this.length & 0xffff;
		this.header = ((this.header & 0xffff) | this.offset << (0x10 - shift) & 0xffff) & 0xffff;

		// Returns the number of source bytes this token covers.
		return this.length + 3;
	}

	/** 
	Calculates the number of bits by stream offset position.
	 
	 <param name="offset">The offset, current position in decompressed data.</param>
	 <returns>Bits count value.</returns>
	*/
	private int calcBits(long offset)
	{
		double log8 = MathHelper.log((double) offset, 2.0);
		int temp = Convert.toInt32(MathHelper.ceiling(log8));
		int bits = temp;

		if (bits < 4)
		{
			bits = 4;
		}
		return bits;
	}

	/** 
	Gets the mask value by bits count.
	 
	 <param name="numBits">The bits count.</param>
	 <returns>Mask value.</returns>
	*/
	private int maskFor(int numBits)
	{
		return Convert.toInt32(MathHelper.pow(2.0, 16 - numBits)) - 1 << numBits;
	}

	/** 
	Gets the value mask.
	 
	 <param name="numBits">The bits count.</param>
	 <returns>Mask value.</returns>
	*/
	private int lowMaskFor(int numBits)
	{
		return Convert.toInt32(MathHelper.pow(2.0, 16 - numBits)) - 1;
	}
}
