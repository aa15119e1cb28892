/*
 * Inflates zlib-compressed TIFF image data for ImageDecoderBase. initialize must run first,
 * because it builds the ZlibDecoder over the input bit stream. hasHeader is forwarded to that
 * decoder to say whether the stream carries a zlib header. decode then decompresses sourceSize
 * bytes from the start of the buffer.
 */
package com.aspose.slides.internal.ccitt;

import com.aspose.slides.internal.bitstream.BitStreamReader;
import com.aspose.slides.internal.compression3.ZlibDecoder;
import com.aspose.slides.internal.imaging3.LoadOptions2;
import com.aspose.slides.internal.imaging3.StreamOptions;
import com.aspose.slides.internal.tiffoptions2.TiffOptions2;

public class ZlibImageDecoder extends ImageDecoderBase {
	private final boolean hasHeader;
	private ZlibDecoder zlibDecoder;

	public ZlibImageDecoder(TiffOptions2 options, int tileWidth, int tileHeight,
			LoadOptions2 settings, boolean hasHeader) {
		super(options, tileWidth, tileHeight, settings);
		this.hasHeader = hasHeader;
	}

	@Override
	protected void initialize(BitStreamReader input) {
		// A new decoder replaces any earlier one each time input is initialized.
		this.zlibDecoder = new ZlibDecoder(input, this.hasHeader);
	}

	@Override
	protected StreamOptions decode(byte[] buffer, int sourceSize) {
		return this.zlibDecoder.decompress(buffer, 0, sourceSize);
	}
}
