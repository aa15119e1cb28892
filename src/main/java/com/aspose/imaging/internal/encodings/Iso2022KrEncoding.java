package com.aspose.imaging.internal.encodings;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.encoding2.Decoder;
import com.aspose.imaging.internal.encoding2.Encoder;

/**
 * Кодовая страница 50225 (ISO-2022-KR)
 */
public class Iso2022KrEncoding extends CodePageEncoding
{
	public Iso2022KrEncoding()
	{
		super(50225);
	}

	@Override
	public int getMaxByteCount(int charCount) {
		if (charCount < 0) {
			throw new ArgumentOutOfRangeException("charCount");
		}

		// Extra room for the shift escape sequence.
		return (charCount * 3) + 8;
	}

	@Override
	public int getMaxCharCount(int byteCount) {
		if (byteCount < 0) {
			throw new ArgumentOutOfRangeException("byteCount");
		}

		// We keep a maximum of 3 leftover bytes around while converting.
		return byteCount + 3;
	}

	@Override
	public Encoder createEncoder() {
		return new Iso2022KrEncoder();
	}

	@Override
	public Decoder createDecoder() {
		return new Iso2022KrDecoder();
	}
}
