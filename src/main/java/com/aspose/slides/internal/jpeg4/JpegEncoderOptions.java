/*
 * Holds the settings a JPEG encoder reads, mostly as plain get/set pairs over table, header and
 * metadata objects. Quality is the one checked value: setQuality rejects anything outside 1 to 100
 * and stores a derived compression level beside it, and since quality has no getter, callers read
 * getCompressionLevel. The copy constructor assigns quality and level directly and shares the
 * referenced tables and metadata with the source options instead of cloning them.
 */
package com.aspose.slides.internal.jpeg4;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.imaging3.ImageOptionsBase;
import com.aspose.slides.internal.xmp.XmpMetadata;

public class JpegEncoderOptions extends ImageOptionsBase
{
	/**
	 * 1024 * 1024 * 100 is 104,857,600 bytes; there is no setter, so every instance reports this
	 * value.
	 */
	private int maxBufferSize = 1024 * 1024 * 100; // 100 MB

	public final int getMaxBufferSize()
	{
	    return this.maxBufferSize;
	}

	@Override
	public XmpMetadata getSource()
	{
	    return this.source;
	}

	@Override
	public void setSource(final XmpMetadata value)
	{
	    this.source = value;
	}

	private com.aspose.slides.internal.codec2.JfifHeader colorSpace;

	public final com.aspose.slides.internal.codec2.JfifHeader getColorSpace()
	{
		return colorSpace;
	}

	public final void setColorSpace(com.aspose.slides.internal.codec2.JfifHeader value)
	{
		colorSpace = value;
	}

	private String comment;

	public final String getComment()
	{
		return comment;
	}

	public final void setComment(String value)
	{
		comment = value;
	}

	private com.aspose.slides.internal.jfif.JfifInfo metadata;

	public final com.aspose.slides.internal.jfif.JfifInfo getMetadata()
	{
		return metadata;
	}

	public final void setMetadata(com.aspose.slides.internal.jfif.JfifInfo value)
	{
		metadata = value;
	}

	private int passes = 0;

	public final int getPasses()
	{
		return passes;
	}

	public final void setPasses(int value)
	{
		passes = value;
	}

	private byte filter = 8;

	public final byte getFilter()
	{
		return filter;
	}

	public final void setFilter(byte value)
	{
		filter = value;
	}

	private int quality;

	/**
	 * Sets the quality.
	 * @param value Quality value from 1 to 100.
	 */
	public final void setQuality(int value)
	{
		if (value > 100 || value < 1)
		{
			throw new ArgumentOutOfRangeException("Quality must be between 1 and 100.");
		}

		this.quality = value;
		// Recomputed on every accepted value so the level never lags quality; a rejected value
		// throws before either field changes.
		compressionLevel = computeCompressionLevel(value);
	}

	private int compressionLevel = 0;

	/**
	 * Gets the compression level.
	 * @return The compression level.
	 */
	public final int getCompressionLevel()
	{
		return compressionLevel;
	}

	/**
	 * Computes the compression level for the jpeg.
	 * @param quality The quality.
	 * @return Compression level.
	 */
	private static int computeCompressionLevel(int quality)
	{
		// Clamping to 1..100 keeps the divisor above zero even though setQuality already rejects
		// out-of-range values.
		if (quality <= 0)
		{
			quality = 1;
		}
		if (quality > 100)
		{
			quality = 100;
		}

		// Below 50 the level is 5000 / quality with integer division, otherwise 200 - 2 * quality:
		// quality 10 gives 500, 30 gives 166, 50 gives 100, 75 gives 50 and 100 gives 0, so higher
		// quality yields a smaller level.
		return quality < 50 ? 5000 / quality : 200 - (quality << 1);
	}

	private com.aspose.slides.internal.tables.EncodingTable quantTable;

	public final com.aspose.slides.internal.tables.EncodingTable getQuantTable()
	{
	    return this.quantTable;
	}

	public final void setQuantTable(com.aspose.slides.internal.tables.EncodingTable value) {
		this.quantTable = value;
	}

	private com.aspose.slides.internal.tables.EncodingTable huffmanTable;

	public final com.aspose.slides.internal.tables.EncodingTable getHuffmanTable()
	{
	    return this.huffmanTable;
	}

	public final void setHuffmanTable(com.aspose.slides.internal.tables.EncodingTable value)
	{
	    this.huffmanTable = value;
	}

	private int subsampling = 1;

	public final int getSubsampling()
	{
		return subsampling;
	}

	public final void setSubsampling(int value)
	{
		subsampling = value;
	}

	private int blockSize;

	public final int getBlockSize()
	{
	    return this.blockSize;
	}

	public final void setBlockSize(int value)
	{
	    this.blockSize = value;
	}

	private int blockCount;

	public final int getBlockCount()
	{
	    return this.blockCount;
	}

	public final void setBlockCount(int value)
	{
	    this.blockCount = value;
	}

	private com.aspose.slides.internal.codec2.ContextState colorProfile;

	public final com.aspose.slides.internal.codec2.ContextState getColorProfile()
	{
	    return this.colorProfile;
	}

	public final void setColorProfile(com.aspose.slides.internal.codec2.ContextState value)
	{
	    this.colorProfile = value;
	}

	private byte[] header;

	public final byte[] getHeader()
	{
	    return this.header;
	}

	public final void setHeader(byte[] value)
	{
	    this.header = value;
	}

	private byte[] trailer;

	public final byte[] getTrailer()
	{
	    return this.trailer;
	}

	public final void setTrailer(byte[] value)
	{
	    this.trailer = value;
	}

	/**
	 * Has no setter, so it stays 0.
	 */
	private int offset = 0;

	public final int getOffset()
	{
	    return this.offset;
	}

	/**
	 * Has no setter, so it stays true.
	 */
	private boolean enabled = true;

	public final boolean isEnabled()
	{
	    return this.enabled;
	}

	private DctTable dctTable;

	public final DctTable getDctTable()
	{
		return dctTable;
	}
	public final void setDctTable(DctTable value)
	{
		dctTable = value;
	}

	/**
	 * Initializes a new instance of the <see cref="JpegEncoderOptions"/> class.
	 */
	public JpegEncoderOptions()
	{
		// Quality 75 starts the level at 200 - 150 = 50.
		this.setQuality(75);
	}

	/**
	 * Initializes a new copy of the <see cref="JpegEncoderOptions"/> class.
	 * @param options Options for copy.
	 */
	public JpegEncoderOptions(JpegEncoderOptions options)
	{
		super(options);
		// Copied as a pair instead of through setQuality, so the level matches the source without
		// being recomputed.
		this.quality = options.quality;
		this.compressionLevel = options.compressionLevel;
		this.passes = options.passes;
		// References are assigned, so the copy and the source share these table, metadata and
		// color-space objects; fields not set here, such as header, trailer, block size, block
		// count and color profile, keep their defaults.
		this.quantTable = options.quantTable;
		this.huffmanTable = options.huffmanTable;
		this.subsampling = options.subsampling;
		this.comment = options.comment;
		this.metadata = options.metadata;
		this.colorSpace = options.colorSpace;
		this.filter = options.filter;
		this.setDctTable(options.getDctTable());
		this.setExtendedOptions(options.getExtendedOptions());
		// source is an inherited field, read and written through the overridden getSource and
		// setSource.
		this.source = options.source;
	}
}
