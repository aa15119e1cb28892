/*
 * A row encoder without a palette that passes each output block straight to the processor and
 * writes nothing extra at the end of data.
 */
package com.aspose.imaging.internal.compression;

import com.aspose.imaging.IAdvancedBufferProcessor;

public class PlainLzwEncoder 
	extends LzwRowEncoder
{
	public PlainLzwEncoder(IAdvancedBufferProcessor bufferProcessor, int initialCodeSize)
	{
		super(bufferProcessor, initialCodeSize, 0, 1, 0, null, -1);
	}

	@Override
	protected void flushBlock(int length)
	{
		this.getProcessor().processBuffer(this.getOutputBuffer(), length);
	}

	@Override
	protected void flushEof()
	{
	}
}
