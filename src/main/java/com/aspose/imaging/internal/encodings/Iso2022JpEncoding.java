/*
 * Binds code page 50222 to HalfwidthKatakanaEncoder and Iso2022JpEscapeDetector and reports
 * worst-case buffer sizes for each direction.
 */
package com.aspose.imaging.internal.encodings;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.encoding2.Decoder;
import com.aspose.imaging.internal.encoding2.Encoder;

/**
 * Кодовая страница 50222 (ISO-2022-JP)
 */
public class Iso2022JpEncoding extends CodePageEncoding
{
	public Iso2022JpEncoding() {
		super(50222);
	}

	@Override
	public int getMaxByteCount(int charCount) {
		if (charCount < 0)
			throw new ArgumentOutOfRangeException("charCount    ");

		// Five bytes per character plus nine spare; 4 characters give 29.
		return (charCount * 5) + 9;
	}
	@Override
	public int getMaxCharCount(int byteCount) {
		if (byteCount < 0)
			throw new ArgumentOutOfRangeException("byteCount");

		// Three characters beyond the byte count, so 10 bytes give 13.
		return byteCount + 3;
	}

	@Override
	public Encoder createEncoder() {
		return new HalfwidthKatakanaEncoder();
	}

	@Override
	public Decoder createDecoder() {
		return new Iso2022JpEscapeDetector();
	}
}
