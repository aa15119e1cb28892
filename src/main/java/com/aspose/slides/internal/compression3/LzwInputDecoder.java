/*
 * Supplies LzwDecoder with codes read most-significant-bit first from chunks pulled from a
 * ByteSource, refilling its byte buffer whenever it runs dry.
 */
package com.aspose.slides.internal.compression3;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.imaging3.ColorParams;
import com.aspose.slides.internal.imaging3.StreamOptions;
import com.aspose.slides.internal.render4.ByteSource;

/**
 Specialized LZW decoder, working with input bufferReader.
 */
public class LzwInputDecoder extends LzwDecoder
{
	private final ByteSource inputReader;
	private byte[] inputBuffer;
	private int inputLength;
	private int bitBuffer;

	/**
	 * Holds 8 minus the unread bits in bitBuffer, so 8 means none are held.
	 */
	private int bitsAvailable = 8;
	private int inputPos;

	public LzwInputDecoder(ByteSource bufferReader, int codeBits)
	{
		super(codeBits, 2);

		if (bufferReader == null)
		{
			throw new ArgumentNullException("bufferReader");
		}

		this.inputReader = bufferReader;
	}

	/**
	 * With 8-bit data and 9-bit codes the limit becomes 512 - 258 - 1 = 253, so the decoder widens
	 * codes when tableSize reaches 253.
	 */
	@Override
	protected int adjustMaxCode(int maxCode)
	{
		return maxCode - 1;
	}

	@Override
	protected StreamOptions readCode()
	{
		// E.g. 9-bit codes with no held bits: 17 drops to 9 then 1 after two bytes, the code is
		// the top 9 of those 16 bits, and 7 stay held.
		this.bitsAvailable += this.getCurrentCodeBits();
		StreamOptions returnVal = new StreamOptions();
		returnVal.enabled = true;

		while (this.bitsAvailable > 8)
		{
			// Input buffer empty, pulling data to buffer again
			if (this.inputPos >= this.inputLength)
			{
				// A nonzero bitDepth marks a failed read and its colorSpaceName becomes the error
				// label; otherwise palette and colorModel become the new buffer and its length,
				// and the loop re-checks.
				ColorParams result = this.inputReader.openChunk().read();
				if (result.bitDepth != 0)
				{
					returnVal.enabled = false;
					returnVal.label = result.colorSpaceName;
					break;
				}
				this.inputBuffer = result.palette;
				this.inputLength = result.colorModel;
				this.inputPos = 0;
				continue;
			}

			bitBuffer = (bitBuffer << 8) | (inputBuffer[inputPos++] & 255);
			bitsAvailable -= 8;
		}

		returnVal.count = (bitBuffer >> (8 - bitsAvailable)) & this.getCodeMask();
		return returnVal;
	}
}
