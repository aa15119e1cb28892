package com.aspose.slides.internal.compression3;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.render4.ByteSink;

public class LzwEncoder extends LzwEncoderBase
{
	private int bitBuffer;
	private int bitCount;
        private byte bufferPos;
	/**
	 * Output is sent in pieces of at most 255 bytes.
	 */
	private byte[] outBuffer = new byte[255];
    private final ByteSink bufferProcessor;

    /**
     LZW Encoder.
    
     @param bufferProcessor The processor receiving the encoded bytes.
     @param codeBits Size of the table in bits.
    
     @throws ArgumentNullException The bufferProcessor was <b>null</b>.
     @throws ArgumentOutOfRangeException The codeBits was outside the permitted range.
     */
	public LzwEncoder(ByteSink bufferProcessor, int codeBits)
	{
		super(codeBits, 2);

		if (bufferProcessor == null)
		{
			throw new ArgumentNullException("bufferProcessor");
		}
		this.bufferProcessor = bufferProcessor;
	}

    /**
     Writes the end code, outputs the remaining bits and flushes the buffer processor.
     */
	@Override
	public void finish(int options)
	{
        super.finish(options);
        // The end code must be written before the remaining bits are flushed.
        this.writeCode(this.getEndCode());

        if ((this.bufferPos & 0xff) > 0)
        {
            this.flushBuffer(this.bufferPos);
        }
        this.bufferPos = 0;

        if (this.bitCount > 0)
        {
            // The last partial byte is left-aligned and padded with zeros on the right.
            outBuffer[bufferPos++ & 0xff] = (byte)(this.bitBuffer << (8 - this.bitCount));
        }

        bufferProcessor.write(outBuffer, bufferPos & 0xff);
        bufferProcessor.flush(options);

        // Reset
        bitCount=0;
        bufferPos=0;
        bitBuffer=0;

	}

    /**
     Reduces the maximal code count by one.
     */
    @Override
    protected int adjustMaxCode(int maxCode)
    {
        return maxCode - 1;
    }
	@Override
	protected void writeCode(int code)
	{
            // Codes are packed most-significant first; only the low bitCount bits of bitBuffer are
            // still to be written.
            this.bitBuffer = (this.bitBuffer << this.getCurrentCodeBits()) | code;
            this.bitCount += this.getCurrentCodeBits();

            while (this.bitCount >= 8)
            {
                this.outBuffer[ this.bufferPos++ & 0xff] = (byte)(this.bitBuffer >> (bitCount - 8));
                if ((this.bufferPos & 0xff) == this.outBuffer.length)
                {
                    this.flushBuffer(this.bufferPos);
                    // A fresh array is used after each flush rather than reusing the old one.
                    this.outBuffer = new byte[255];
                    this.bufferPos = 0;
                }

                bitCount -= 8;
            }
	}

        private void flushBuffer(byte count)
        {
            this.bufferProcessor.write(outBuffer, count & 0xff);
        }
}
