/*
 * Decodes stored TIFF image data by choosing one strip decoder from the directory's compression
 * value at construction, then reusing it for every request. Each decodeInto rewinds the shared
 * stream, wraps it in a reader with the directory's byte order and lets the decoder push the
 * requested area into a row filler. Construction fails early, either on null options or stream, on
 * an unknown compression value, or through the TiffStripDecoder base constructor when strip
 * offsets and byte counts are absent or differ in length.
 */
package com.aspose.imaging.internal.tiff3;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.bytes.PixelColorSettings;
import com.aspose.imaging.internal.bytes.RawDataSettings2;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.codec4.PaletteRowFiller;
import com.aspose.imaging.internal.codec4.ProgressiveDecoder;
import com.aspose.imaging.internal.codec4.RowWriter;
import com.aspose.imaging.internal.ccitt.ByteStreamDecoder;
import com.aspose.imaging.internal.ccitt.CcittFaxDecoder;
import com.aspose.imaging.internal.tiffdecoders.CompressedStripDecoder;
import com.aspose.imaging.internal.tiffdecoders.PackBitsStripDecoder;
import com.aspose.imaging.internal.ccitt.PackedDecoder;
import com.aspose.imaging.internal.ccitt.PixelDecoder;
import com.aspose.imaging.internal.tiffdecoders.RawStripDecoder;
import com.aspose.imaging.internal.ccitt.TileDecoder;
import com.aspose.imaging.internal.tiffenums.TiffCompressions;
import com.aspose.imaging.internal.options2.TiffDirectory;
import com.aspose.imaging.internal.tiffreader.TiffReaderFactory;
import com.aspose.imaging.internal.tiffreader.TiffStreamReader2;
import com.aspose.imaging.system.io.Stream;

/**
 * Image data reader.
 */
public class TiffImageDataReader implements ProgressiveDecoder
{
	/**
	 * Width and height are not validated here; they are handed unchanged to whichever decoder
	 * createCodec builds.
	 */
	private final int width;
	private final int height;
	private final TiffDirectory options;
	private final Stream dataStream;
	private final PixelColorSettings tags;
	private final TiffStripDecoder codec;

	/**
	 * Ctor.
	 * 
	 * @param options Image data options.
	 * @param width Image width.
	 * @param height Image height.
	 * @param dataStream Image data stream.
	 * @param tags Image tags.
	 */
	public TiffImageDataReader(TiffDirectory options, int width, int height, Stream dataStream, PixelColorSettings tags)
	{
		// The null checks must come before createCodec, which dereferences options; tags is not
		// checked and is passed as is to the decoders that take it.
		if (options == null)
		{
			throw new ArgumentNullException("dataOptions");
		}

		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}

		this.options = options;
		this.dataStream = dataStream;
		this.width = width;
		this.height = height;
		this.tags = tags;
		// This must stay the last assignment, because createCodec reads options, width, height and
		// tags from the fields and would see null or zero if moved earlier.
		this.codec = createCodec();
	}

	@Override
	public boolean isSupported()
	{
		return false;
	}

	@Override
	public RawDataSettings2 getDecoderState()
	{
		throw new NotImplementedException();
	}

	/**
	 * Gets the codec.
	 * 
	 * @return The codec.
	 */
	public TiffStripDecoder getCodec()
	{
		return this.codec;
	}

	/**
	 * Decodes area and pushes colors into palette row filler.
	 * 
	 * @param desiredArea The area.
	 * @param rowFiller The interface for rows filling.
	 */
	@Override
	public void decodeInto(Rectangle2 desiredArea, PaletteRowFiller rowFiller)
	{
		// set stream to offset 0
		this.dataStream.seek(0L, 0);

		// A new reader is made on every call, after the stream was sought to 0 above. Decoding
		// therefore starts from the same position whatever a previous call left behind.
		TiffStreamReader2 reader = TiffReaderFactory.create(this.dataStream, this.options.getByteOrder());
		getCodec().decodeStrip(reader, desiredArea.copyRect(), rowFiller);
	}

	/**
	 * Processes area and return data using specified filler.
	 * 
	 * @param desiredArea The area.
	 * @param state the raw data state
	 * @param dataFiller The data filler.
	 */
	@Override
	public void process(Rectangle2 desiredArea, RawDataSettings2 state, RowWriter dataFiller)
	{
		throw new NotImplementedException();
	}

	/**
	 * Creates the codec.
	 * 
	 * @return Codec instance.
	 */
	private TiffStripDecoder createCodec()
	{
		TiffStripDecoder codec;
		// The compression value alone selects the decoder class and its extra setup; the choice is
		// made once, so later changes to options do not switch codecs.
		switch (this.options.getCompression())
		{
			case 1:
				codec = new RawStripDecoder(this.options, this.width, this.height, this.tags);
				break;
			case 2:
			case 3:
			case 4:
				codec = new CcittFaxDecoder(this.options, this.width, this.height, this.tags);
				break;
			case 5:
				// The setup uses the directory's fill order, its samples per pixel, the first
				// bits-per-sample entry, and a row size of width times samples per pixel (width
				// 100 with 3 samples gives 300). The cast is needed because setSamplesPerPixel is
				// called through CompressedStripDecoder.
				PixelDecoder deflate = new PixelDecoder(this.options, this.width, this.height, this.tags);
				deflate.setFillOrder(this.options.getFillOrder());
				((CompressedStripDecoder) deflate).setSamplesPerPixel(ValueConverter.toInt(this.options.getSamplesPerPixel(), 8));
				deflate.setBitsPerSample(ValueConverter.toInt(this.options.getBitsPerSample()[0], 8));
				deflate.setRowSize(this.width * ValueConverter.toInt(this.options.getSamplesPerPixel(), 8));
				deflate.setCompressionMode(8);
				codec = deflate;

				break;
			case 6:
				// The decoders for the values 6 and 7 receive no tags and no further setup beyond
				// options and size.
				codec = new TileDecoder(this.options, this.width, this.height);
				break;
			case 7:
				codec = new PackedDecoder(this.options, this.width, this.height);
				break;
			case 8:
			case (int) 32946:
				int bitsPerSample = 1;
				// Both values share this decoder with the extra true argument. The setup matches
				// the case-5 branch except that no compression mode is set.
				ByteStreamDecoder gDeflate = new ByteStreamDecoder(this.options, this.width, this.height, this.tags, true);
				gDeflate.setFillOrder(this.options.getFillOrder());
				((CompressedStripDecoder) gDeflate).setSamplesPerPixel(ValueConverter.toInt(this.options.getSamplesPerPixel(), 8));
				gDeflate.setBitsPerSample(ValueConverter.toInt(this.options.getBitsPerSample()[0], 8));
				gDeflate.setRowSize(this.width * ValueConverter.toInt(this.options.getSamplesPerPixel(), 8));
				codec = gDeflate;

				break;
			case (int) 0x8005:
				// The setup is the same as in the other configured branches, with the row size
				// again equal to width times samples per pixel.
				PackBitsStripDecoder packBits = new PackBitsStripDecoder(this.options, this.width, this.height, this.tags);
				packBits.setFillOrder(this.options.getFillOrder());
				((CompressedStripDecoder) packBits).setSamplesPerPixel(ValueConverter.toInt(this.options.getSamplesPerPixel(), 8));
				packBits.setBitsPerSample(ValueConverter.toInt(this.options.getBitsPerSample()[0], 8));
				packBits.setRowSize(this.width * ValueConverter.toInt(this.options.getSamplesPerPixel(), 8));
				codec = packBits;

				break;
			default:
				// Any other value, including a supported code mapped to the wrong branch, ends
				// construction with this exception. Its message carries the enum name of the
				// value.
				throw new ArgumentOutOfRangeException(
					StringUtils2.concat(new String[] { "codec not supported - Codec #",
						com.aspose.imaging.system.Enum.getName(TiffCompressions.class, this.options.getCompression()) }));
		}

		return codec;
	}

	/**
	 * Gets the options.
	 * 
	 * @return the options.
	 */
	public TiffDirectory getOptions()
	{
		// This returns the same directory instance given to the constructor, so changes through it
		// are visible to the codec that shares it.
		return this.options;
	}
}
