/*
 * Packs LZW codes most-significant-bit first into 255-byte blocks and passes each full block to an
 * IAdvancedBufferProcessor. LzwEncoder calls emitCode for each code. writeFinalCode then adds the
 * end code, flushes the partial block and any leftover bits, reports the row count, and clears the
 * bit state for the next run.
 */
package com.aspose.imaging.internal.compression;

import com.aspose.imaging.IAdvancedBufferProcessor;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;

public class BufferedLzwEncoder extends LzwEncoder
{

	private final IAdvancedBufferProcessor bufferProcessor;
	private int bitBuffer;
	private int bitCount;
	private byte[] block;
	private int blockLength;

	public BufferedLzwEncoder(IAdvancedBufferProcessor bufferProcessor, int initialCodeSize)
	{
		super(initialCodeSize, 2);

		this.block = new byte[255];

		if (bufferProcessor == null)
		{
			throw new ArgumentNullException("bufferProcessor");
		}

		this.bufferProcessor = bufferProcessor;
	}

	@Override
	public void writeFinalCode(int rowCount)
	{
		super.writeFinalCode(rowCount);

		this.emitCode(this.getEndCode());

		if (this.blockLength > 0)
		{
			this.writeBuffer(this.blockLength);
		}

		this.blockLength = 0;

		this.block[this.blockLength] = 0;

		if (this.bitCount > 0)
		{
			// Leftover bits are left-aligned in one last byte: with 3 bits 101 pending, shifting
			// by 5 gives 10100000.
			this.block[this.blockLength++] = (byte)(this.bitBuffer << (8 - this.bitCount));
			this.block[this.blockLength] = 0;
		}

		this.bufferProcessor.processBuffer(this.block, this.blockLength);
		this.bufferProcessor.finishRows(rowCount);

		this.bitCount = 0;
		this.blockLength = 0;

		this.block[0] = 0;

		this.bitBuffer = 0;
	}

	@Override
	protected int computeLimit(int value)
	{
		return value - 1;
	}

	@Override
	protected void emitCode(int code)
	{
		// Each new code goes below the bits already pending, and every full byte is taken from the
		// top. A 9-bit code put into an empty buffer yields one byte of its top 8 bits and leaves
		// 1 bit behind.
		this.bitBuffer = (this.bitBuffer << this.getCodeBits()) | code;
		this.bitCount += this.getCodeBits();

		while (this.bitCount >= 8)
		{
			this.block[this.blockLength++] = (byte)((this.bitBuffer >> (this.bitCount - 8)));

			if (this.blockLength == this.block.length)
			{
				this.writeBuffer(this.blockLength);

				this.blockLength = 0;

				this.block[0] = 0;
			}
			else
			{
				this.block[this.blockLength] = 0;
			}

			this.bitCount -= 8;
		}
	}

	private void writeBuffer(int length)
	{
		this.bufferProcessor.processBuffer(this.block, length);
	}
}
