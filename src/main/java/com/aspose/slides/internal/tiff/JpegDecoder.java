/*
 * Writes one region of a raster image as a TIFF image directory followed by its pixel data,
 * through a DataWriter. decodeScan works on a private copy of the TIFF options and fills in
 * defaults according to compression. It builds the directory first to learn its size, so pixel
 * data can start right after it. Pixels then flow through a ScanDecoder, whose RestartTracker
 * writes the bytes and records strip offsets and byte counts. The directory's strip entries are
 * then patched from the tracker and the directory is written back at the starting position.
 */
package com.aspose.slides.internal.tiff;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.scan.ScanDataSource;
import com.aspose.slides.internal.layout.ScanLayoutBuilder;
import com.aspose.slides.internal.layout.StripLayoutFactory;
import com.aspose.slides.internal.encoder.ScanEncoder;
import com.aspose.slides.internal.strips.StripLayout;
import com.aspose.slides.internal.imaging3.AlphaBlender;
import com.aspose.slides.internal.imaging3.DisposableFilter;
import com.aspose.slides.internal.imaging3.PixelWriter;
import com.aspose.slides.internal.imaging3.RenderSettings;
import com.aspose.slides.internal.imaging3.Type3Font;
import com.aspose.slides.internal.imaging3.RasterImage2;
import com.aspose.slides.internal.imaging3.SharedStreamCache;
import com.aspose.slides.internal.imaging3.StreamWrapper;
import com.aspose.slides.internal.imaging3.ColorReplaceFilter;
import com.aspose.slides.internal.imaging3.PixelFormat2;
import com.aspose.slides.internal.imaging3.LoadOptions2;
import com.aspose.slides.internal.render4.BlockProcessor;
import com.aspose.slides.internal.render4.ByteSink;
import com.aspose.slides.internal.render4.StreamSource;
import com.aspose.slides.internal.render4.PixelSink;
import com.aspose.slides.internal.tiff3.ByteArrayValue2;
import com.aspose.slides.internal.tiff3.UnsignedIntArrayValue;
import com.aspose.slides.internal.tiffoptions2.TiffOptions2;
import com.aspose.slides.internal.directory.TiffDirectoryInfo;
import com.aspose.slides.internal.xmp.XmpMetadata;
import com.aspose.slides.internal.datastream.DataReaders;
import com.aspose.slides.internal.binarydata.DataWriter;
import com.aspose.slides.internal.raw.RawImageFactory;
import com.aspose.slides.internal.jpeg5.JpegLoader;
import com.aspose.slides.internal.codec2.JpegImage2;
import com.aspose.slides.internal.errors.ApplicationException2;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Image that holds TIFF options and an offset/length range. loadFromStream is the instance entry
 * into decodeScan, with this object as the owner image.
 */
public class JpegDecoder extends Type3Font
{
	private TiffOptions2 options;
	private int length;
	private int offset;
	/**
	 * Directory info whose entries and sub-entries decodeScan adds to the written directory.
	 */
	private TiffDirectoryInfo output;
	/**
	 * XMP metadata; decodeScan serialises it as UTF-8 into tag 700.
	 */
	private XmpMetadata context;

	/**
	 * Rejects null options. Unlike the private constructor used by create, this one never attaches
	 * a source.
	 */
	public JpegDecoder(TiffOptions2 options, int offset, int length)
	{
		if (options == null)
		{
			throw new ArgumentNullException("options");
		}
		this.options = options;
		this.offset = offset;
		this.length = length;
	}

	private JpegDecoder(TiffOptions2 options, int offset, int length, StreamSource filter)
	{
		if (options == null)
		{
			throw new ArgumentNullException("options");
		}
		this.options = options;
		this.offset = offset;
		this.length = length;
		if (filter != null)
		{
			setSource(filter);
		}
	}

	@Override
	public ArgbColor getBackgroundColor()
	{
		// decodeScan reads this same stream-settings colour from its option copy as the colour for
		// alpha blending.
		return getOptions().getStreamSettings();
	}

	@Override 
	public boolean isTiled()
	{
		// True only when the options' metadata flag is set and extra samples are non-zero;
		// decodeScan reads this flag from the owner image when choosing pixel filters.
		return getOptions().getMetadata() && getOptions().getExtraSamples() != 0;
	}

	@Override 
	public boolean isPalettized()
	{
		return getOptions().getMetadata() && getOptions().getExtraSamples() == 1;
	}

	@Override
	public XmpMetadata getMetadata()
	{
		return context;
	}

	@Override
	public void setMetadata(XmpMetadata value)
	{
		context = value;
	}

	public final TiffOptions2 getOptions()
	{
		// Returns the options only after the disposal check, because dispose2 sets them to null.
		checkDisposed();
		return options;
	}

	@Override
	public int getLength()
	{
		return length;
	}

	@Override
	public int getOffset()
	{
		return offset;
	}

	public final TiffDirectoryInfo getOutput()
	{
		return output;
	}

	public final void setOutput(TiffDirectoryInfo value)
	{
		output = value;
	}

	public static JpegDecoder create(TiffOptions2 value, int offset, int length, StreamSource filter)
	{
		return new JpegDecoder(value, offset, length, filter);
	}

	/**
	 * Expects the writer to be positioned where the directory must go. The pixel data is placed
	 * right after the directory. An empty rectangle means the owner's whole bounds. writeDirectory
	 * is passed through to TiffIfdDirectory.writeTo.
	 */
	public static void decodeScan(RasterImage2 owner, DataWriter writer, boolean writeDirectory, TiffOptions2 value, TiffDirectoryInfo directory, XmpMetadata metadata, IntRectangle rectangle)
	{
		TiffOptions2 _d;
    	// The caller's options are locked only while they are copied. Every later change goes to
    	// the copy, which the outer finally disposes, so the shared options object is never
    	// mutated.
    	synchronized (_d = value)
		{
			value = new TiffOptions2(value);
		}
    	try
    	{
			value.flush();
			if (rectangle.isEmpty())
			{
				// copyTo fills the given rectangle in place, so every later use sees the owner
				// bounds.
				owner.getBounds().copyTo(rectangle);
			}
    	// Width and height are stored as unsigned 32-bit values.
    	value.setImageWidth(rectangle.getWidth() & 0xffffffffL);
    	value.setImageLength(rectangle.getHeight() & 0xffffffffL);

			// A rows-per-strip value of 0xffffffff is replaced by the region height. For example,
			// a height of 300 gives 300 rows, which is a single strip.
			value.setRowsPerStrip(value.getRowsPerStrip() == 0xffffffffL ? rectangle.getHeight() & 0xffffffffL : value.getRowsPerStrip());
        
			// Compression 7 forces one strip for the whole region. It fills YCbCr subsampling (2,2
			// for photometric 6, otherwise 1,1) and planar configuration 1, but only when the
			// options lack tags 530 and 284.
			if (value.getCompression() == 7)
        {
				value.setRowsPerStrip(rectangle.getHeight() & 0xffffffffL);
				if (value.getPhotometricInterpretation() == 6)
            {
					if (!value.hasTag(530))
                {
						value.setYCbCrSubsampling(new int[] { 2, 2 });
                }
            }
            else
            {
					if (!value.hasTag(530))
                {
						value.setYCbCrSubsampling(new int[] { 1, 1 });
                }
            }
				if (!value.hasTag(284))
            {
					value.setPlanarConfiguration(1);
            }
        }
			// Compression 6 forces one strip and adds zero-valued tags 513 and 514, so that the
			// directory size already counts them. Their real values are patched in after the
			// pixels are written.
			if (value.getCompression() == 6)
        {
				value.setRowsPerStrip(rectangle.getHeight() & 0xffffffffL);

				UnsignedIntArrayValue tag = new UnsignedIntArrayValue(513);
				tag.setValues(new long[] { 0 });
				value.addTag(tag);

				tag = new UnsignedIntArrayValue(514);
				tag.setValues(new long[] { 0 });
				value.addTag(tag);
        }
			// Photometric 6 gets the 2,2 subsampling default here for every compression, again
			// only when tag 530 is absent.
			if (value.getPhotometricInterpretation() == 6)
        {
				if (!value.hasTag(530))
            {
					value.setYCbCrSubsampling(new int[] { 2, 2 });
            }
        }
			// One-element placeholder strip arrays let the directory size count these entries
			// before the real strip count is known.
			value.setStripByteCounts(new long[] { 0 });
			value.setStripOffsets(new long[] { 0 });
			if (!value.hasTag(278))
        {
				value.setRowsPerStrip(0xffffffffL);
        }
        StripLayout stripLayout = StripLayoutFactory.create(value);
			ScanDataSource source = ScanLayoutBuilder.build(value, owner, rectangle.copy());
        new ScanEncoder(source, stripLayout, true).encode(value);
			// Entries collected by the scan data source become tags of the written directory.
			value.addTags(source.collectEntries(false).toArray(new TiffDataType2[] { }));
			TiffDataType2[] directoryEntries = null;
        TiffDataType2[] subDirectoryEntries = null;
			if (directory != null)
        {
           directoryEntries = directory.getEntries();
           subDirectoryEntries = directory.getSubEntries();
        }
			TiffDataType2[] metadataEntries = null;
			if (metadata != null)
        {
            ByteArrayValue2 metadataPkt = new ByteArrayValue2(700);
			String xmp = metadata.serialize();
            metadataPkt.setData(Encoding.getUtf8().getBytes(xmp));
            metadataEntries = new TiffDataType2[] { metadataPkt };
        }
        // The directory combines the option tags, the directory info entries and the XMP packet,
        // if there is one.
        TiffIfdDirectory ifd = new TiffIfdDirectory(value.getTags(), directoryEntries, subDirectoryEntries, metadataEntries);
			// Pixel data starts at the writer position plus the directory size. For example,
			// position 8 and size 200 put the data at 208.
			long _offset = writer.getPosition();
			long length = ifd.getSize();
			ScanDecoder decoder = createScanDecoder(value, (_offset + length) & 0xffffffffL, writer, rectangle.getWidth(), rectangle.getHeight());
			try
			{
				// Only the part of the region inside the owner's bounds is read. If that part is
				// empty, no pixels are produced, but the writer is still flushed and the directory
				// still written.
				IntRectangle normalized = IntRectangle.intersect(rectangle.copy(), owner.getBounds().copy()).copy();
        PixelWriter pixelWriter = new PixelWriter(owner, rectangle.copy(), decoder, owner.getRenderSettings(), true);
        try
        {
				if (normalized.getWidth() > 0 && normalized.getHeight() > 0)
            {
					// Fast path for photometric 5 when the owner's raw format is RGB24 or CMYK.
					// Raw pixels are read as CMYK straight into the decoder through ScanSink,
					// bypassing PixelWriter. The row length is the channel count times the owner's
					// offset.
					if (owner.canUseFastPath() && owner.isWritable() && value.getPhotometricInterpretation() == 5 && owner.getRasterDefaults() != null &&
							(PixelFormat2.areEqual(owner.getRasterDefaults(), PixelFormat2.RGB24_PACKED) || PixelFormat2.areEqual(owner.getRasterDefaults(), PixelFormat2.CMYK)))
                {
                    RenderSettings dataFormat = new RenderSettings();
                    dataFormat.setOutput(PixelFormat2.CMYK);
                    dataFormat.setLength(dataFormat.getOutput().getChannelCount() * owner.getOffset());
					ScanSink sink = new ScanSink(decoder, dataFormat);
						owner.readPixels(normalized.copy(), dataFormat, sink);
                }
                else
                {
						PixelSink sink = pixelWriter;
						// The filters wrap each other. With both active, AlphaBlender is
						// outermost, so pixels are blended first and then passed to colour
						// replacement before PixelWriter.
						if (owner.isPalettized())
                    {
							sink = new ColorReplaceFilter(owner.getDataType().getValue(), owner.getBackgroundColor().toArgb(), sink);
                    }
						if (owner.isTiled() && value.getExtraSamples() == 0)
                    {
							sink = new AlphaBlender(value.getStreamSettings().toArgb(), sink);
                    }
						owner.writePixels(normalized.copy(), sink);
                }
            }
				// Flushing before dispose pushes buffered rows into the decoder, so the tracker's
				// offsets and sizes are complete before they are read below.
				pixelWriter.flush();
        }
        finally
        {
            if (pixelWriter != null) { pixelWriter.dispose(); }
        }
				// Real strip offsets and byte counts replace the placeholders. Rows per strip
				// becomes the tracker's interval.
				value.setStripByteCounts(decoder.getSizes());
				value.setStripOffsets(decoder.getOffsets());
				value.setRowsPerStrip(decoder.getTracker().getInterval());

        // Only the strip tags (278, 279, 273) and, for compression 6, tags 513 and 514 are
        // rewritten in the already sized directory.
        List<TiffDataType2> entries = new List<TiffDataType2>();
				entries.addItem(value.getTag(278));
				entries.addItem(value.getTag(279));
				entries.addItem(value.getTag(273));
				if (value.getCompression() == 6)
        {
				// Tag 513 gets the data start. Tag 514 spans from there to the end of the first
				// strip. For example: data start 208, shift 600, raw first strip 5000. That gives
				// an offset of 808 and a count of 4400, so tag 514 is 808 - 208 + 4400 = 5000.
				long _position = (_offset + length) & 0xffffffffL;
				UnsignedIntArrayValue offsetTag = (com.aspose.slides.internal.typing.TypeChecks.as(value.getTag(513), UnsignedIntArrayValue.class));
				if (offsetTag != null && offsetTag.getValues() != null)
            {
						offsetTag.getValues()[0] = _position;
				}
				UnsignedIntArrayValue lengthTag = (com.aspose.slides.internal.typing.TypeChecks.as(value.getTag(514), UnsignedIntArrayValue.class));
				if (lengthTag != null && lengthTag.getValues() != null)
            {
						lengthTag.getValues()[0] = ((value.getStripOffsets()[0] & 0xffffffffL) - (_position & 0xffffffffL) & 0xffffffffL) + (value.getStripByteCounts()[0] & 0xffffffffL) & 0xffffffffL;
				}
				entries.addItem(offsetTag);
				entries.addItem(lengthTag);
        }
				ifd.updateEntries(entries.toArray(new TiffDataType2[] { }));
        // The tracker position after the last write is the end of the pixel data; it is handed to
        // writeTo.
        long count = decoder.getTracker().getPosition();
        // This lock is the same one the tracker holds while writing pixel bytes. The writer is
        // moved back to the directory offset before the directory is written.
        synchronized (writer.getLock())
        {
				writer.setPosition(_offset);
				ifd.writeTo(writer, count & 0xffffffffL, writeDirectory);
        }
			}
			finally
			{
				if (decoder != null) { decoder.dispose(); }
			}
    	}
    	finally
    	{
    		if (value != null) value.dispose();
    	}
	}

	@Override
	protected void dispose2()
	{
		// Dropping the options makes later getOptions calls fail their disposal check.
		options = null;
		super.dispose2();
	}

	@Override
	protected void loadFromStream(Stream2 stream)
	{
		checkDisposed();
        // 0x4949 ("II") unless the image supplies its own byte order
        int endianness = 18761;
        if (com.aspose.slides.internal.typing.TypeChecks.isInstance(getImage(), TiffMultiFrame.class))
        {
            endianness = com.aspose.slides.internal.typing.TypeChecks.as(getImage(), TiffMultiFrame.class).initialize();
        }
		StreamWrapper streamWrapper = new StreamWrapper(stream);
		try
		{
        DataWriter reader = DataReaders.create(streamWrapper, endianness);
			// Always writes the directory, using this image's options, directory info, metadata
			// and a copy of its bounds.
			decodeScan(this, reader, true, options, output, getMetadata(), getBounds().copy());
		}
		finally
		{
			if (streamWrapper != null) { streamWrapper.dispose(); }
		}
	}

	@Override
	protected void setRange(int offset, int length)
	{
		// Changing the range marks the image modified.
		this.offset = offset;
		this.length = length;
		setModified(true);
	}

	/**
	 * Compression 6 gets LegacyScanDecoder, which shifts the first strip. Every other compression
	 * gets the plain ScanDecoder.
	 */
	protected static ScanDecoder createScanDecoder(TiffOptions2 options, long offset, DataWriter writer, int width, int height)
	{
		ScanDecoder stream;
		switch (options.getCompression())
		{
			case 6:
			{
				stream = new LegacyScanDecoder(options, offset, writer, width, height);
				break;
			}
			default:
			{
				stream = new ScanDecoder(options, offset, writer, width, height);
				break;
			}
		}

		return stream;
	}

	/**
	 * Adapts the block callbacks of readPixels in the fast path into decodeBytes calls on the
	 * decoder.
	 */
	private static class ScanSink implements BlockProcessor
	{
		private final ScanDecoder decoder;
		private final RenderSettings buffer;

		public ScanSink(ScanDecoder decoder, RenderSettings buffer)
		{
			this.decoder = decoder;
			this.buffer = buffer;
		}

		@Override
		public final void writeScan(IntRectangle bounds, byte[] scanData, IntPoint2 scanlineStride, IntPoint2 sourceShift)
		{
			writeScan(bounds.copy(), scanData, scanlineStride.copy(), sourceShift.copy(), null);
		}

		public final void writeScan(IntRectangle bounds, byte[] scanData, IntPoint2 scanlineStride, IntPoint2 sourceShift, LoadOptions2 options)
		{
			// Only CMYK and RGB24 output formats are accepted. Any other format throws
			// NotSupportedException. decodeScan always passes CMYK.
			if (PixelFormat2.areEqual(this.buffer.getOutput(), PixelFormat2.CMYK) || PixelFormat2.areEqual(this.buffer.getOutput(), PixelFormat2.RGB24_PACKED))
			{
				this.decoder.decodeBytes(bounds.copy(), scanData, this.buffer, scanlineStride.copy(), sourceShift.copy());
			}
			else
			{
				throw new NotSupportedException(StringUtil.format("PixelDataFormat {0} not supported the raw loader", this.buffer.getOutput()));
			}
		}
	}

	/**
	 * Decoder for compression 6. It reports the first strip as starting later, and shorter, by a
	 * value read back from the written bytes.
	 */
	private static class LegacyScanDecoder extends ScanDecoder
	{
		private boolean loaded = false;
		/**
		 * Stays -1 until a marker offset is found; loaded records that the lookup succeeded.
		 */
		private int restartInterval = -1;

		public LegacyScanDecoder(TiffOptions2 options, long offset, DataWriter writer, int width, int height)
		{
			super(options, offset, writer, width, height);
		}

		@Override
		public long[] getOffsets()
		{
			// Works on copies, so the tracker's own arrays keep the unshifted values.
			long[] offsets_ = new long[getTracker().getOffsets().length];
			com.aspose.slides.ms.System.ArrayHolder.copy(getTracker().getOffsets(), 0, offsets_, 0, offsets_.length);

			offsets_[0] = (offsets_[0] & 0xffffffffL) + (readRestartInterval() & 0xffffffffL) & 0xffffffffL;
			return offsets_;
		}

		@Override
		public long[] getSizes()
		{
			long[] sizes_ = new long[getTracker().getSizes().length];
			com.aspose.slides.ms.System.ArrayHolder.copy(getTracker().getSizes(), 0, sizes_, 0, sizes_.length);

			sizes_[0] = (sizes_[0] & 0xffffffffL) - (readRestartInterval() & 0xffffffffL) & 0xffffffffL;
			return sizes_;
		}

		/**
		 * Rewinds the stream copy kept by ScanStreamSink, parses it with JpegLoader and takes the
		 * first offset listed for the marker. The result is cached only when found; otherwise -1
		 * is returned and the parse is retried on the next call. If the tracker is not a
		 * ScanStreamSink, the method returns -1 without parsing. Runtime failures are rethrown as
		 * ApplicationException2.
		 */
		private int readRestartInterval()
		{
			if (!loaded)
			{
				try
				{
					ScanStreamSink sink = com.aspose.slides.internal.typing.TypeChecks.as(getTracker(), ScanStreamSink.class);
					if (sink != null)
					{
						JpegLoader loader = new JpegLoader();
						sink.getStream().setPosition(0);
						StreamWrapper s = null;
						try
						{
							s = new StreamWrapper(sink.getStream());
							JpegImage2 jpegImage = (JpegImage2)loader.read(s, null);
							try
							{
								List markerOffsets = JpegLoader.getOffsets((byte) -38, loader.getMarkerOffsets());
								if (markerOffsets != null && markerOffsets.size() != 0)
								{
									Object dummyRestartInterval = markerOffsets.get_Item(0);
									restartInterval = ((Integer)dummyRestartInterval).intValue();
									loaded = true;
								}
							}
							finally
							{
								// The parsed image is needed only for its marker offsets, so it is
								// disposed right away.
								if (jpegImage != null) { jpegImage.dispose(); }
							}
						}
						finally
						{
							((SharedStreamCache)SharedStreamCache.getInstance()).removeFromCache(s);
						}
					}
				}
				catch (RuntimeException ex)
				{
					throw new ApplicationException2("Failed to load JPEG image with old-style compression", ex);
				}
			}

			return restartInterval;
		}
	}

	/**
	 * Receives pixels as a PixelSink and passes them to the entropy decoder. The decoder emits
	 * bytes into the tracker, which writes them and records the strip layout.
	 */
	public static class ScanDecoder extends DisposableFilter implements PixelSink
	{
		private final RestartTracker tracker;
		private TiffRasterDecoder entropyDecoder;

		public ScanDecoder(TiffOptions2 options, long offset, DataWriter output, int imageWidth, int imageHeight)
		{
			entropyDecoder = RawImageFactory.create(options, imageWidth, imageHeight);
			long interval = options.getRowsPerStrip();
			// The tracker is sized from the decoder's sample count, with rows per strip as the
			// interval. The last flag, true when planar config is 2, makes the tracker reverse the
			// bit order of every written block.
			tracker= RestartTracker.createTracker(options, output, offset, (entropyDecoder.getSampleCount() & 0xffffffffL), interval, entropyDecoder.getLayout().getPlanarConfig() == 2);
		}

		public long[] getOffsets()
		{
			return tracker.getOffsets();
		}

		public long[] getSizes()
		{
			return tracker.getSizes();
		}

		public final RestartTracker getTracker()
		{
			return tracker;
		}

		@Override
		public final void decodeInts(IntRectangle bounds, int[] outputData, IntPoint2 scanlineStride, IntPoint2 sourceShift)
		{
			try
			{
				// Out-of-memory errors during decoding are rethrown as ApplicationException2.
				this.entropyDecoder.decodeInts(outputData, bounds.copy(), tracker);
			}
			catch (OutOfMemoryError ex)
			{
				throw new ApplicationException2("Fatal error", ex);
			}
		}

		public final void decodeBytes(IntRectangle bounds, byte[] rawData, RenderSettings buffer, IntPoint2 scanlineStride, IntPoint2 sourceShift)
		{
			try
			{
				this.entropyDecoder.decodeBytes(rawData, bounds.copy(), tracker, buffer);
			}
			catch (OutOfMemoryError ex)
			{
				throw new ApplicationException2("Fatal error", ex);
			}
		}

		@Override
		protected void dispose2()
		{
			// The entropy decoder is disposed and cleared only when it implements IDisposable.
			IDisposable disposable = com.aspose.slides.internal.typing.TypeChecks.as(entropyDecoder, IDisposable.class);
			if (disposable != null)
			{
				disposable.dispose();
				entropyDecoder = null;
			}
			super.dispose2();
		}
	}

	/**
	 * Tracker that also keeps an in-memory copy of every block written, for LegacyScanDecoder to
	 * parse later.
	 */
	private static class ScanStreamSink extends RestartTracker implements ByteSink
	{
		private final MemoryStream2 stream = new MemoryStream2();

		public ScanStreamSink(TiffOptions2 options, DataWriter output, long offset, long size, long interval, boolean unpad)
		{
			super(options, output, offset, size, interval, unpad);
		}

		final Stream2 getStream()
		{
			return stream;
		}

		@Override
		public final void writeBytes(byte[] scan, int size)
		{
			super.writeBytes(scan, size);
			// The copy is taken after the base write, so it receives bytes already bit-reversed
			// when reversal is on.
			this.stream.write(scan, 0, size);
		}
	}

	/**
	 * Writes blocks one after another from the start offset. A counter of processed units splits
	 * them into segments every interval units, with the start offset and byte size of each segment
	 * recorded.
	 */
	public static class RestartTracker implements ByteSink
	{
		private final DataWriter writer;
		private final long interval;
		private final long[] offsets;
		private final long[] sizes;
		private final long totalSize;
		private final boolean escapeData;
		private long position;
		private long counter;
		private long index;
		private long segmentSize;

		public RestartTracker(TiffOptions2 options, DataWriter writer, long offset, long size, long interval, boolean escapeData)
		{
			this.escapeData = escapeData;
			this.writer = writer;
			position = offset;
			// An interval of zero means the whole size forms a single segment.
			if ((interval & 0xffffffffL) == 0)
			{
				interval = size;
			}
			this.interval= interval;
			// The segment count is the size divided by the interval, rounded up. For example, 1000
			// / 300 gives 3, plus 1 for the remainder, so 4.
			long count = (size & 0xffffffffL) / (interval & 0xffffffffL) & 0xffffffffL;
			if ((size & 0xffffffffL) % (interval & 0xffffffffL) != 0)
			{
				count += 1;
			}
			// For planar configuration other than 1, each sample plane gets its own segments. The
			// 4 segments above become 12 with 3 samples per pixel.
			if (options.getPlanarConfiguration() != 1)
			{
				count = (count & 0xffffffffL) * (options.getSamplesPerPixel() & 0xffff) & 0xffffffffL;
			}
			this.offsets = new long[(int)(count & 0xffffffffL)];
			this.sizes = new long[(int)(count & 0xffffffffL)];
			// Only the first offset is known up front; each later one is stored when the previous
			// segment closes.
			this.offsets[0] = offset;
			this.totalSize = size;
		}

		public final long[] getOffsets()
		{
			return this.offsets;
		}

		public final long[] getSizes()
		{
			return this.sizes;
		}

		public final long getInterval()
		{
			return interval;
		}

		public final long getPosition()
		{
			return position;
		}

		static RestartTracker createTracker(TiffOptions2 options, DataWriter output, long offset, long size, long interval, boolean unpad)
		{
			RestartTracker stream;
			switch (options.getCompression())
			{
				case 6:
				{
					stream = new ScanStreamSink(options, output, offset, size, interval, unpad);
					break;
				}
				default:
				{
					stream = new RestartTracker(options, output, offset, size, interval, unpad);
					break;
				}
			}

			return stream;
		}

		@Override
		public void writeBytes(byte[] scan, int size)
		{
			if (escapeData)
			{
				// Reversal happens in place, so the caller's buffer is changed.
				TiffColorConverter.reverseBitOrder(scan, 0, size);
			}
            synchronized (writer.getLock())
            {
				writer.setPosition(position & 0xffffffffL);
				writer.writeBytes(scan, 0, size);
            }
			// Position and the current segment size both advance by the bytes written, kept within
			// 32 bits.
			position = (position & 0xffffffffL) + (size & 0xffffffffL) & 0xffffffffL;
			segmentSize = (segmentSize & 0xffffffffL) + (size & 0xffffffffL) & 0xffffffffL;
		}

		@Override
		public final void incrementCounter()
		{
			counter += 1;

			// A segment closes when the counter reaches a multiple of the interval or of the total
			// size. With interval 300 and size 1000, segments close at 300, 600, 900 and 1000.
			// After the last one, index equals the array length, so no further offset is stored.
			if (((counter & 0xffffffffL) % (interval & 0xffffffffL)) == 0 || ((counter & 0xffffffffL) % (totalSize & 0xffffffffL)) == 0)
			{
				sizes[(int)index++] = segmentSize;
				if ((index & 0xffffffffL) < offsets.length)
				{
					offsets[(int)index] = position;
				}
				segmentSize = 0;
			}
		}

		@Override
		public final void skipBytes(int size)
		{
			// Advances the counter by several units without writing any bytes. A segment closes
			// only if the new count lands exactly on a multiple, not when it passes one.
			counter = (counter & 0xffffffffL) + (size & 0xffffffffL) & 0xffffffffL;

			if (((counter & 0xffffffffL) % (interval & 0xffffffffL)) == 0 || ((counter & 0xffffffffL) % (totalSize & 0xffffffffL)) == 0)
			{
				sizes[(int)index++] = segmentSize;
				if ((index & 0xffffffffL) < offsets.length)
				{
					offsets[(int)index] = position;
				}
				segmentSize = 0;
			}
		}
	}

}
