package com.aspose.imaging.internal.tiff3;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.bytes.ColorReplacer;
import com.aspose.imaging.internal.bytes.FrameRowFiller;
import com.aspose.imaging.internal.bytes.PixelCache;
import com.aspose.imaging.internal.bytes.Point2;
import com.aspose.imaging.internal.bytes.RasterImage2;
import com.aspose.imaging.internal.bytes.RasterImageWrapper;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.codecerrors.CodecBaseException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.codec4.BufferedByteWriter;
import com.aspose.imaging.internal.codec4.PaletteRowFiller;
import com.aspose.imaging.internal.codec4.ProgressiveDecoder;
import com.aspose.imaging.internal.tagvalues.SignedShortTagValue;
import com.aspose.imaging.internal.tagvalues.UnsignedShortTagValue;
import com.aspose.imaging.internal.tiffmetadata.TiffExifDirectory;
import com.aspose.imaging.internal.options2.TiffDirectory;
import com.aspose.imaging.internal.tiffreader.TiffReaderFactory;
import com.aspose.imaging.internal.tiffreader.TiffStreamReader2;
import com.aspose.imaging.system.io.Stream;

/**
 * Represents TIFF image internals.
 */
public final class TiffFrame2 extends PixelCache
{
	/**
	 * Frame properties.
	 */
	private TiffDirectory options;

	private int height;
	private int width;

	/**
	 * Metadata.
	 */
	private TiffExifDirectory metadata;

	/**
	 * Initializes a new instance of the {@link TiffFrame2} class.
	 * 
	 * @param source Source raster image.
	 */
	public TiffFrame2(RasterImage2 source)
	{
		// With no options given, a new empty directory is used.
		this(source, new TiffDirectory(0));
	}

	/**
	 * Initializes a new instance of the {@link TiffFrame2} class.
	 * 
	 * @param source Source raster image.
	 * @param options Frame options.
	 */
	public TiffFrame2(RasterImage2 source, TiffDirectory options)
	{
		if (options == null)
		{
			throw new ArgumentNullException("options");
		}

		this.initFromSource(new RasterImageWrapper(source), options);
	}

	/**
	 * Initializes a new instance of the {@link TiffFrame2} class.
	 * 
	 * @param options Frame properties.
	 * @param width Frame width.
	 * @param height Frame height.
	 */
	public TiffFrame2(TiffDirectory options, int width, int height)
	{
		if (options == null)
		{
			throw new ArgumentNullException("options");
		}

		this.options = options;
		this.width = width;
		this.height = height;
	}

	/**
	 * Initializes a new instance of the {@link TiffFrame2} class.
	 * 
	 * @param options Frame options.
	 * @param width Frame width.
	 * @param height Frame height.
	 * @param imageData Image data.
	 */
	public TiffFrame2(TiffDirectory options, int width, int height, ProgressiveDecoder imageData)
	{
		if (options == null)
		{
			throw new ArgumentNullException("options");
		}

		this.options = options;
		this.width = width;
		this.height = height;

		// Image data is optional here, and a null value leaves the frame without a decoder.
		if (imageData != null)
		{
			this.setImageData(imageData);
		}
	}

	/**
	 * Gets bits per pixel of the TIFF frame
	 * 
	 * @return the bits per pixel taken from the options
	 */
	@Override
	public int getBitsPerPixel()
	{
		this.verifyNotDisposed();
		return this.getOptions().getBitsPerPixel();
	}

	/**
	 * Gets the options
	 * 
	 * @return the options
	 */
	public TiffDirectory getOptions()
	{
		this.verifyNotDisposed();
		return this.options;
	}

	@Override
	public int getHeight()
	{
		return this.height;
	}

	@Override
	public int getWidth()
	{
		return this.width;
	}

	/**
	 * Gets the metadata
	 * 
	 * @return the metadata
	 */
	public TiffExifDirectory getMetadata()
	{
		return this.metadata;
	}

	/**
	 * Replace meta data
	 * 
	 * @param metadata the new metadata
	 */
	public void setMetadata(TiffExifDirectory metadata)
	{
		this.metadata = metadata;
	}

	/**
	 * Creates a copy of a frame
	 * 
	 * @param sourceFrame the source frame
	 * @return TiffFrame2
	 */
	public static TiffFrame2 copyFrame(TiffFrame2 sourceFrame)
	{
		if (sourceFrame == null)
		{
			throw new ArgumentNullException("tiffFrame");
		}

		// copy the frame options
		TiffDirectory options = new TiffDirectory(sourceFrame.options);

		// create the new TiffFrame2 by options, width and height
		TiffFrame2 frame = new TiffFrame2(options, sourceFrame.width, sourceFrame.height);

		// share the image data if present
		if (sourceFrame.getImageData() != null)
		{
			// The decoder is shared and not copied, so both frames read from the same data.
			frame.setImageData(sourceFrame.getImageData());
		}
		else
		{
			// load pixels into the new frame
			sourceFrame.loadPixels(sourceFrame.getBounds().copyRect(), new FrameRowFiller(frame));
		}
		return frame;
	}

	/**
	 * Exports TIFF frame and uses specified options to change exported data.
	 * 
	 * @param sourceFrame The source frame.
	 * @param newOptions The new options.
	 * @return The exported frame.
	 */
	public static TiffFrame2 copyFrameWithOptions(TiffFrame2 sourceFrame, TiffDirectory newOptions)
	{
		if (sourceFrame == null)
		{
			throw new ArgumentNullException("tiffFrame");
		}

		if (newOptions == null)
		{
			throw new ArgumentNullException("options");
		}

		// create the new TiffFrame2 by options, width and height
		TiffFrame2 frame = new TiffFrame2(newOptions, sourceFrame.width, sourceFrame.height);

		// load pixels into the new frame
		sourceFrame.loadPixels(sourceFrame.getBounds().copyRect(), new FrameRowFiller(frame));
		return frame;
	}

	/**
	 * Writes the frame
	 * 
	 * @param rasterImage Raster image.
	 * @param dataStream ImageData stream
	 * @param lastFrame Marker for the last frame
	 * @param options the frame options
	 * @param metadata the related metadata
	 */
	public static void writeFrame(RasterImage2 rasterImage, TiffStreamReader2 dataStream, boolean lastFrame,
			TiffDirectory options, TiffExifDirectory metadata)
	{
		// reset the options before writing
		options.reset();

		options.setImageWidth((long) rasterImage.getWidth());
		options.setImageLength((long) rasterImage.getHeight());

		// The same extra tags as in TiffRowCodecFactory for this compression; the factory adds
		// them again when it builds the row codec.
		if (options.getCompression() == 7)
		{
			options.setRowsPerStrip((long) rasterImage.getHeight());

			SignedShortTagValue subFormat = new SignedShortTagValue(530);
			subFormat.setValues(new short[] { 2, 2 });

			UnsignedShortTagValue exBpp = new UnsignedShortTagValue(284);
			exBpp.setValues(new int[] { 1 });

			options.addTag(subFormat);
			options.addTag(exBpp);
		}

		// Placeholder single-entry arrays make the directory size known before any strip is
		// written. The real arrays replace them below.
		options.setStripByteCounts(new long[1]);
		options.setStripOffsets(new long[1]);

		// 278 is the RowsPerStrip tag; the StripWriter reads this default as a single strip.
		if (!options.hasTag(278))
		{
			// Set RowsPerStrip to maximum by default.
			options.setRowsPerStrip(0xFFFFFFFFL);
		}

		TiffTagValue[] metaSecondItems = null, metaThirdItems = null;

		if (metadata != null)
		{
			metaSecondItems = metadata.getSecondItems();
			metaThirdItems = metadata.getThirdItems();
		}

		final IfdWriter ifdWriter = new IfdWriter(options.getTags(), metaSecondItems, metaThirdItems);
		long ifdOffset = dataStream.getPosition();
		long ifdSize = ifdWriter.getByteCount();
		// Strip data starts right after the space reserved for the directory, at ifdOffset plus
		// ifdSize.
		TiffScanlineSink scanlineReceiver = new TiffScanlineSink(options,
			ValueConverter.toUnsignedInt(
				ValueConverter.toUnsignedInt(ValueConverter.toUnsignedInt(ifdOffset, 11), 10)
					+ ValueConverter.toUnsignedInt(ifdSize, 10), 10), dataStream,
			rasterImage.getWidth(), rasterImage.getHeight());

		// Premultiplied pixels pass through a color replacer, with the background color and row
		// alignment, before they are encoded.
		if (rasterImage.isPremultiplied())
		{
			ColorReplacer decompositor = new ColorReplacer(rasterImage.getRowAlignment(),
				rasterImage.getBackgroundColor(), scanlineReceiver);
			rasterImage.loadPixels(rasterImage.getBounds().copyRect(), decompositor);
		}
		else
		{
			TiffScanlineSink scanlineTiffSaver = scanlineReceiver;
			rasterImage.loadPixels(rasterImage.getBounds().copyRect(), scanlineTiffSaver);
		}

		options.setStripByteCounts(scanlineReceiver.getStripWriter().getStripByteCounts());
		options.setStripOffsets(scanlineReceiver.getStripWriter().getStripOffsets());
		options.setRowsPerStrip(scanlineReceiver.getStripWriter().getRowsPerStrip());

		// Refreshes RowsPerStrip, StripByteCounts and StripOffsets (278, 279, 273) with real
		// values; the entry sizes must match the reserved ones.
		ifdWriter.replaceEntries(new TiffTagValue[] { options.getTagValue(278), options.getTagValue(279), options.getTagValue(273) });

		// The end offset is taken before the seek back, so the directory writer gets the position
		// just after the strip data.
		long endOffset = scanlineReceiver.getStripWriter().getOffset();

		//write the collection
		dataStream.seek(ifdOffset, 0);
		ifdWriter.write(dataStream, endOffset, lastFrame);
	}

	/**
	 * Disposes all or part of resources.
	 */
	@Override
	protected void disposeManaged()
	{
		this.options = null;
		super.disposeManaged();
	}

	/**
	 * Saves image frame into specified stream.
	 * 
	 * @param stream Stream to save into.
	 */
	@Override
	public void saveData(Stream stream)
	{
		this.verifyNotDisposed();

		// 0x4949 ("II") unless the parent image provides a byte order
		int byteOrder = 18761;
		// The byte order of the parent multi-page image is used when there is one.
		if (ValueConverter.isInstance2(getParent(), TiffMultiPageImage.class))
		{
			byteOrder = ValueConverter.tryCast(getParent(), TiffMultiPageImage.class).getByteOrder();
		}

		writeFrame(this, TiffReaderFactory.create(stream, byteOrder), true, options, metadata);
	}

	@Override
	protected void renderSource(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	private void initFromSource(RasterImageWrapper source, TiffDirectory options)
	{
		this.setImageData(source);
		this.options = options;

		this.width = source.getRasterImage().getWidth();
		this.height = source.getRasterImage().getHeight();

		this.setColorModel(source.getRasterImage().getColorModel());
	}

	private static class TiffScanlineSink implements PaletteRowFiller
	{
		private final TiffStripWriter stripWriter;
		private final TiffRowDecoder rowCodec;

		public TiffScanlineSink(TiffDirectory options, long streamOffset, TiffStreamReader2 stream, int width,
				int height)
		{
			this.rowCodec = TiffRowCodecFactory.createRowCodec(options, width, height);
			long rowsPerStrip = options.getRowsPerStrip();
			// The codec applies predictor 2 during writing, so each buffer is changed before it
			// reaches the stream.
			this.stripWriter = new TiffStripWriter(stream, streamOffset, this.rowCodec.getHeight(), rowsPerStrip,
				this.rowCodec.getOptions().getPredictor() == 2);
		}

		public TiffStripWriter getStripWriter()
		{
			return stripWriter;
		}

		@Override
		public void fillRowsWithPalette(Rectangle2 bounds, int[] targetPixels, Point2 pointOnScreen, Point2 area)
		{
			try
			{
				this.rowCodec.decodeRow(targetPixels, bounds.copyRect(), stripWriter);
			}
			catch (OutOfMemoryError ex)
			{
				// Out-of-memory errors during encoding are turned into a codec exception.
				throw new CodecBaseException("Fatal error", ex);
			}
		}
	}

	private static class TiffStripWriter implements BufferedByteWriter
	{
		private final long rowsPerStrip;
		private final TiffStreamReader2 stream;
		private final boolean applyPredictor;
		private final long[] stripByteCounts;
		private final long[] stripOffsets;
		private long offset;
		private long rowCounter;
		private long stripIndex;
		private long stripBytes;
		private final long totalRows;

		public TiffStripWriter(TiffStreamReader2 stream, long startOffset, long totalRows, long rowsPerStrip,
				boolean applyPredictor)
		{
			this.applyPredictor = applyPredictor;
			this.stream = stream;
			this.offset = startOffset;
			// Zero means one strip covering all rows. A value larger than the image height also
			// gives one strip.
			this.rowsPerStrip = rowsPerStrip == 0 ? totalRows : rowsPerStrip;
			// Rounded up, e.g. 10 rows at 4 per strip gives 3 strips. 0xFFFFFFFF rows per strip
			// gives 1 strip.
			long stripCount = totalRows / this.rowsPerStrip;
			if ((totalRows % this.rowsPerStrip) != 0)
			{
				stripCount++;
			}

			this.stripOffsets = new long[(int)stripCount];
			this.stripByteCounts = new long[(int)stripCount];
			// Index 0 needs totalRows of at least 1; for zero rows the arrays are empty and this
			// assignment throws.
			this.stripOffsets[0] = startOffset;
			this.totalRows = totalRows;
		}

		public long[] getStripOffsets()
		{
			return this.stripOffsets;
		}

		public long[] getStripByteCounts()
		{
			return this.stripByteCounts;
		}

		public long getRowsPerStrip()
		{
			return this.rowsPerStrip;
		}

		public long getOffset()
		{
			return this.offset;
		}

		@Override
		public void write(byte[] buffer, int dataSize)
		{
			if (this.applyPredictor)
			{
				// The predictor changes the caller's buffer in place before it is written.
				TiffCodec.applyPredictor(buffer, 0, dataSize);
			}

			// Seeks before every write because the stream may have been moved between calls.
			this.stream.seek(offset, 0);
			this.stream.write(buffer, 0, dataSize);
			offset += dataSize;
			stripBytes += dataSize;
		}

		/// <summary>
		/// Flushes state of the writer.
		/// </summary>
		@Override
		public void flush()
		{
			this.rowCounter++;
			// A strip closes when a multiple of rowsPerStrip is reached, or at the last row for a
			// short final strip.
			if ((this.rowCounter % this.rowsPerStrip) == 0 || this.rowCounter == this.totalRows)
			{
				// next strip
				this.stripByteCounts[(int)this.stripIndex] = this.stripBytes;
				this.stripIndex++;
				if (this.stripIndex < this.stripOffsets.length)
				{
					// The next strip starts where this one ended, and no slot is written past the
					// last strip.
					this.stripOffsets[(int)this.stripIndex] = this.offset;
				}

				this.stripBytes = 0;
			}
		}

		@Override
		public void flushRows(int rowCount)
		{
			this.rowCounter += rowCount;
			// Only exact multiples close a strip, so a batch that crosses a strip boundary leaves
			// the strip open.
			if ((this.rowCounter % this.rowsPerStrip) == 0 || this.rowCounter == this.totalRows)
			{
				// next strip
				this.stripByteCounts[(int)this.stripIndex] = this.stripBytes;
				this.stripIndex++;
				if (this.stripIndex < this.stripOffsets.length)
				{
					this.stripOffsets[(int)this.stripIndex] = this.offset;
				}

				this.stripBytes = 0;
			}
		}
	}
}
