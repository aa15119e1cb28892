/*
 * Binds code page 50227 to Iso2022CnEncoder and Iso2022CnDecoder and gives the worst-case buffer
 * sizes that callers use before converting.
 */
package com.aspose.imaging.internal.encodings;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.encoding2.Decoder;
import com.aspose.imaging.internal.encoding2.Encoder;

/**
 * Кодовая страница 50227
 */
public class Iso2022CnEncoding extends CodePageEncoding
{
	public Iso2022CnEncoding()
	{
		super(50227);
	}

	@Override
	public int getMaxByteCount(int charCount) {
		if (charCount < 0) {
			throw new ArgumentOutOfRangeException("charCount");
		}

		// Two bytes per character plus two spare, e.g. 10 characters allow 22 bytes, the same size
		// the encoder's byte counting allocates.
		return (charCount * 2) + 2;
	}

	@Override
	public int getMaxCharCount(int byteCount) {
		if (byteCount < 0) {
			throw new ArgumentOutOfRangeException("byteCount");
		}

		// A pending lead byte may be flushed as an extra character.
		return byteCount + 1;
	}

	@Override
	public Encoder createEncoder() {
		return new Iso2022CnEncoder();
	}

	@Override
	public Decoder createDecoder() {
		return new Iso2022CnDecoder();
	}

}
