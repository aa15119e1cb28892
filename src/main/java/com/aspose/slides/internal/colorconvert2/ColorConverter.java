/*
 * Base of the colour stages that sit between a pixel source and a downstream BlockProcessor.
 * create picks a subclass from the subsampling value in the encoder options, and each subclass
 * sets stream and filter and supplies convertBytes and toBytes. Blocks arrive through writeBytes
 * as three bytes per pixel or through writeInts as packed ints. They are converted into cache and
 * forwarded with copies of their rectangle and points.
 */
package com.aspose.slides.internal.colorconvert2;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.imaging3.PixelFormat2;
import com.aspose.slides.internal.imaging3.ShortConstants;
import com.aspose.slides.internal.imaging3.StreamUtils;
import com.aspose.slides.internal.jpeg4.JpegEncoderOptions;
import com.aspose.slides.internal.render4.BlockProcessor;
import com.aspose.slides.internal.render4.PixelSink;
import com.aspose.slides.internal.render4.EncodingStage;

public abstract class ColorConverter implements BlockProcessor, PixelSink, EncodingStage {

	protected BlockProcessor stream;
	protected PixelFormat2 filter;
	protected byte[] cache = null;

	public static ColorConverter create(BlockProcessor stream, JpegEncoderOptions encoderOptions) {
		// Value 0 gives a one-channel luma converter, 1 a YCbCr one, 2 CMYK, 3 YCCK and 4 plain
		// RGB; any other value throws.
		switch (encoderOptions.getSubsampling()) {
			case 0:
				return new YccFixedConverter(stream);
			case 2:
				// Fills missing tables with defaults in the caller's options object, which is
				// modified as a side effect.
				applyDefaults(encoderOptions);
				Stream2 cmykQt = encoderOptions.getQuantTable() != null
						? StreamUtils.copyToMemoryStream(encoderOptions.getQuantTable().getSource(), true)
						: null;
				Stream2 cmykHt = encoderOptions.getHuffmanTable() != null
						? StreamUtils.copyToMemoryStream(encoderOptions.getHuffmanTable().getSource(), true)
						: null;
				return new CmykConverter(stream, cmykQt, cmykHt);
			case 3:
				applyDefaults(encoderOptions);
				Stream2 ycckQt = encoderOptions.getQuantTable() != null
						? StreamUtils.copyToMemoryStream(encoderOptions.getQuantTable().getSource(), true)
						: null;
				Stream2 ycckHt = encoderOptions.getHuffmanTable() != null
						? StreamUtils.copyToMemoryStream(encoderOptions.getHuffmanTable().getSource(), true)
						: null;
				return new YcckConverter(stream, ycckQt, ycckHt);
			case 4:
				return new RgbConverter(stream);
			case 1:
				return new YccLookupConverter(stream);
			default:
				throw new ArgumentOutOfRangeException();
		}

	}

	@Override
	public final void writeInts(IntRectangle rect, int[] data, IntPoint2 bs, IntPoint2 bl) {
		byte[] buffer = encodeInts(data);
		stream.writeBytes(rect.copy(), buffer, bs.copy(), bl.copy());
	}

	/**
	 * Each block is converted into the cache and that cache is sent on.
	 */
	@Override
	public final void writeBytes(IntRectangle rect, byte[] data, IntPoint2 bs, IntPoint2 bl) {
		// The cache holds one output byte per channel for each three-byte input pixel.
		cache = new byte[data.length / 3 * filter.getChannelCount()];
		convertBytes(data, cache);
		stream.writeBytes(rect.copy(), cache, bs.copy(), bl.copy());
	}

	@Override
	public final long getEncodedLength(long length) {
		// Returns (channel count + 3) times length; four channels and a length of 10 give 70.
		int dd = 3;
		return (long) (filter.getChannelCount() + dd) * length;
	}

	protected abstract void convertBytes(byte[] data, byte[] buffer);

	protected abstract byte[] toBytes(int[] data);

	/**
	 * Shares the cache with writeBytes; each call converts the data it is given.
	 */
	protected final byte[] encodeInts(int[] data) {
		cache = toBytes(data);
		return cache;
	}

	/**
	 * Only missing tables are replaced; tables already set are kept.
	 */
	private static void applyDefaults(JpegEncoderOptions encoderOptions) {
		if (encoderOptions.getQuantTable() == null) {
			encoderOptions.setQuantTable(ShortConstants.getDefaultQuantTable());
		}
		if (encoderOptions.getHuffmanTable() == null) {
			encoderOptions.setHuffmanTable(ShortConstants.getDefaultHuffmanTable());
		}
	}

	/**
	 * Redirects later output; blocks already forwarded are not affected.
	 */
	public void setStream(BlockProcessor stream) {
		this.stream = stream;
	}

	/**
	 * Drops the last converted block.
	 */
	public void clearCache() {
		cache = null;
	}

}
