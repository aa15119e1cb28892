/*
 * Abstract base for the BMP pixel loaders. It describes the image's raw layout and serves two load
 * paths, raw bytes in a requested format and ARGB32 pixels. Each path builds a RowReaderBase
 * subclass, packs it with the image context and passes it with the rectangle and load options to
 * RectangleProcessor.process. readRowBytes picks RLE8, RLE4, DXT or plain strided reading from the
 * header's compression code. Concrete subclasses supply readPixelRows to turn those bytes into
 * ARGB. setImage must be called before either load method, because both read the image's width and
 * context.
 */
package com.aspose.imaging.internal.bitmapdecode;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.IIndexedColorConverter;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.Point;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.bmp.BmpImage;
import com.aspose.imaging.internal.Exceptions.IndexOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.allocation.DefaultContextHolder;
import com.aspose.imaging.internal.allocation.SizeCalculator;
import com.aspose.imaging.internal.bmploaders.Bmp16BitLoader;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.PixelBuffers;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.internal.helpers.RegionByteCounter;
import com.aspose.imaging.internal.streams3.OffsetStream;
import com.aspose.imaging.internal.pixelconvert.ConverterRegistry;
import com.aspose.imaging.internal.pixelconvert.PixelRowConverter;
import com.aspose.imaging.internal.stream.CompressionDispatch;
import com.aspose.imaging.IColorConverter;
import com.aspose.imaging.system.io.Stream;

public abstract class BmpRasterLoader extends BmpRasterSource implements IRasterImageArgb32PixelLoader
{
	/**
	 * May be null. It is forwarded to the rectangle processor, and createConverter checks it
	 * before reading its user data.
	 */
	private final LoadOptions loadOptions;
	/**
	 * Set from outside through setImage. The load methods dereference it with no null check.
	 */
	private BmpImage image;

	/**
	 * Initializes a new instance of the {@link BmpRasterLoader}  class
	 *  @param header - BMP identification data to describe the image.
	 * @param streamContainer - a stream container which provides data
	 * @param palette - image color palette
	 * @param loadOptions - the load options
	 */
	protected BmpRasterLoader(BitmapHeader header, StreamContainer streamContainer, IColorPalette palette, LoadOptions loadOptions)
	{
		super(header, streamContainer, palette);
		this.loadOptions = loadOptions;
	}

	public BmpImage getImage()
	{
		return image;
	}

	public void setImage(BmpImage value)
	{
		image = value;
	}

	/**
	 * Holds raw data settings
	 */
	@Override
	public RawDataSettings getRawDataSettings()
	{
		// Line size is the header stride, so it includes the row padding stored in the file. The
		// format comes only from the bit count.
		RawDataSettings settings = new RawDataSettings();
		BitmapHeader header = getHeader();
		settings.setColorPalette(getPalette());
		settings.setLineSize(header.getStride());

		// The bit count is masked to an unsigned 16-bit value before it is matched.
		switch (header.getBitsPerPixel() & 0XFFFF)
		{
			case 1:
				settings.setPixelDataFormat(PixelDataFormat.getRgbIndexed1Bpp());
				break;
			case 2:
				settings.setPixelDataFormat(PixelDataFormat.getRgbIndexed2Bpp());
				break;
			case 4:
				settings.setPixelDataFormat(PixelDataFormat.getRgbIndexed4Bpp());
				break;
			case 8:
				settings.setPixelDataFormat(PixelDataFormat.getRgbIndexed8Bpp());
				break;
			case 16:
				// A 16-bit header is expected to belong to a Bmp16BitLoader, which reports whether
				// its layout is RGB565. Otherwise RGB555 is assumed.
				boolean isRgb565 = ValueConverter.tryCast(this, Bmp16BitLoader.class).isRgb565();
				settings.setPixelDataFormat(isRgb565 ? PixelDataFormat.getRgb16Bpp565()
					: PixelDataFormat.getRgb16Bpp555());
				break;
			case 24:
				settings.setPixelDataFormat(PixelDataFormat.getRgb24Bpp());
				break;
			case 32:
				settings.setPixelDataFormat(PixelDataFormat.getRgb32Bpp());
				break;
			default:
				// Any bit count not listed here, such as 0 or 64, stops with
				// NotSupportedException.
				throw new NotSupportedException(StringUtils.concat(new String[] { "The ",
					IntFormatter.format(header.getBitsPerPixel() & 0XFFFF), " bits count is not supported." }));
		}

		return settings;
	}


	/**
	 * Indication whether raw data is available
	 */
	@Override
	public boolean isRawDataAvailable()
	{
		// DXT blocks have no row-based raw form, so only RLE and plain data report raw data as
		// available.
		return !getHeader().isDxtCompressed();
	}



	/**
	 * Loads all the image data with the specified {@link RawDataSettings}
	 */
	@Override
	public void loadRawData(Rectangle rectangle, RawDataSettings settings, IPartialRawDataLoader partialLoader)
	{
		// The full image width is passed so getLineBytes can tell when a rectangle spans whole
		// rows.
		RawDataLoader imageArrayLoader = new RawDataLoader(this, settings,
			partialLoader, image.getWidth());
		imageArrayLoader.pack(image.getContext());
		RectangleProcessor.process(rectangle, imageArrayLoader, loadOptions);
	}

	/**
	 * Reads all the image data directly to ARGB-32 pixels ignoring {@link RawDataSettings}.
	 */
	@Override
	public void loadPartialArgb32Pixels(Rectangle rectangle, IPartialArgb32PixelLoader pixelLoader)
	{
		// Pixels are decoded straight to ARGB32, and the caller's raw data settings play no part.
		Argb32Loader imageArrayLoader = new Argb32Loader(this, pixelLoader);
		imageArrayLoader.pack(image.getContext());
		RectangleProcessor.process(rectangle, imageArrayLoader, loadOptions);
	}


	/**
	 * Subclasses fill pixels for the rectangle from data, which holds the rows returned by
	 * readRowBytes in top-down order. stride is the byte count of one row in data (data.length /
	 * rectangle height).
	 */
	public abstract void readPixelRows(int[] pixels, byte[] data, Rectangle rectangle, int stride);

	/**
	 * Allows any data processing tasks before working with final raw data
	 */
	public void onPixelData(byte[] pixels)
	{
	}

	/**
	 * Base class for ARGB32 pixel loader and RawData loader, contains common implementation
	 */
	private static class RowReaderBase extends DefaultContextHolder
	{
		/**
		 * Supplies the header, stream, palettes and layout math shared by both loaders.
		 */
		protected final BmpRasterLoader owner;

		protected RowReaderBase(BmpRasterLoader owner)
		{
			this.owner = owner;
		}

		/**
		 * Returns the rectangle's source bytes, rows ordered top-down. RLE8 gives one byte per
		 * pixel. RLE4 gives two pixels per byte. DXT gives the block data. Plain data gives
		 * rowByteCount bytes per row, copied from the file.
		 */
		protected byte[] readRowBytes(Rectangle rectangle)
		{
			final BitmapHeader header = owner.getHeader();
			// RLE8 compression
			if (header.getCompression() == 1L)
			{
				// RLE8 is only decoded for 8-bit headers. Any other count means a corrupt header.
				int bitsPerPixel = header.getBitsPerPixel() & 0xFFFF;
				if (bitsPerPixel != 8)
				{
					throw new NotSupportedException(
						StringUtils.format(
							"BMP RLE 8-bit compression implies 8 bits per pixel. The actual number of bits {0} is not valid. Perhaps the file header is broken.",
							new Object[] { header.getBitsPerPixel() }));
				}

				// Output is packed tightly, width bytes per row, with no padding. Pixels the
				// stream never writes stay zero.
				byte[] result = new byte[rectangle.getWidth() * rectangle.getHeight()];
				OffsetStream offsetStream = new OffsetStream(owner.getStream().getBaseStream());
				try
				{
					// Decoding starts wherever the base stream already is, so the caller must
					// leave it at the start of the compressed data.
					offsetStream.setPosition(offsetStream.getBaseStream().getPosition());
					final int top;
					final int stride;
					// A non-negative height means bottom-up storage: the first encoded row is the
					// last image row and y counts down. A negative height starts at row 0 and
					// counts up.
					if (header.getHeight() >= 0)
					{
						top = header.getHeight() - 1;
						stride = -1;
					}
					else
					{
						top = 0;
						stride = 1;
					}

					decodeRle8(offsetStream, result, rectangle, header.getWidth(), top, stride);
				}
				finally
				{
					// The wrapper is disposed even when decoding throws, such as on a delta that
					// runs past the image width.
					offsetStream.dispose();
				}
				return result;
			}
			// RLE4 compression
			else if (header.getCompression() == 2L)
			{
				int bitsPerPixel = header.getBitsPerPixel() & 0xFFFF;
				if (bitsPerPixel != 4)
				{
					throw new NotSupportedException(
						StringUtils.format(
							"BMP RLE 4-bit compression implies 4 bits per pixel. The actual number of bits {0} is not valid. Perhaps the file header is broken.",
							new Object[] { header.getBitsPerPixel() }));
				}

				// Two 4-bit pixels per byte. The RLE4 decoders index rows as width/2 bytes to
				// match this.
				byte[] result = new byte[rectangle.getWidth() * rectangle.getHeight() / 2];
				OffsetStream offsetStream = new OffsetStream(owner.getStream().getBaseStream());
				try
				{
					offsetStream.setPosition(offsetStream.getBaseStream().getPosition());
					final int top;
					final int stride;
					if (header.getHeight() >= 0)
					{
						top = header.getHeight() - 1;
						stride = -1;
					}
					else
					{
						top = 0;
						stride = 1;
					}

					decodeRle4(offsetStream, result, rectangle.Clone(), header.getWidth(), top, stride);
				}
				finally
				{
					offsetStream.dispose();
				}

				return result;
			}
			else
			{
				if (header.isDxtCompressed())
				{
					return readDxtData(rectangle);
				}
				else
				{
					// Plain data: the layout gives the file offset of the rectangle's top row, the
					// bytes per row and the signed step between rows.
					final RegionLayout layout = this.owner.computeLayout(rectangle);
					long size = layout.rowByteCount * rectangle.getHeight();

					byte[] buffer = new byte[(int)size];
					// Rows are copied one by one, because the file may store them bottom-up and
					// padded.
					readRows(buffer, layout.rowByteCount, layout.startOffset, layout.rowStep, rectangle.getHeight());

					return buffer;
				}
			}
		}

		/**
		 * Reads byte pairs. A non-zero first byte repeats the second byte that many times. 0,0
		 * ends a line, 0,1 ends the bitmap, 0,2 is a delta, and 0,n is an absolute run of n bytes.
		 * The loop stops once y leaves the rectangle in the direction of travel. Pixels outside
		 * the rectangle still advance x.
		 */
		private static void decodeRle8(Stream stream, byte[] result, Rectangle rectangle, int imageWidth, int top,
			int stride)
		{
			int x = 0;
			int y = top;
			while ((stride >= 0 || y >= rectangle.getTop())
				&& (stride <= 0 || y <= rectangle.getBottom()))
			{
				int b1 = stream.readByte();
				int b2 = stream.readByte();
				// A negative read means end of stream. Decoding stops and leaves the rest of the
				// output zero.
				if (b1 < 0 || b2 < 0)
				{
					break;
				}
				if (b1 != 0)
				{
					int count = (b1 & 0xFF);
					// Runs are clipped at the image width, so x never passes imageWidth until the
					// next end-of-line.
					for (int i = 0; i < count && x != imageWidth; i++, x++)
					{
						if (rectangle.contains(x, y))
						{
							// Rectangle-relative index. For example, with rectangle left 2, top 5,
							// width 10, pixel (4,7) lands at 2*10+2 = 22.
							result[(y - rectangle.getTop()) * rectangle.getWidth() + (x - rectangle
								.getLeft())] = (byte)b2;
						}
					}
				}
				else
				{
					if (b2 == 0)
					{
						// End of line: back to column 0, one row on in the stored direction.
						x = 0;
						y += stride;
					}
					else if (b2 == 1)
					{
						break;
					}
					else if (b2 == 2)
					{
						// deltas
						int offsetX = stream.readByte();
						int offsetY = stream.readByte();
						// Delta: move right by offsetX and move offsetY rows in the direction of
						// stride. A jump to or past the image width throws.
						x += offsetX & 0xFF;
						y += (offsetY & 0xFF) * stride;

						if (x >= imageWidth)
							throw new IndexOutOfRangeException("X coordinate is out of bounds");
					}
					else
					{
						int count = (b2 & 0xFF);

						// Absolute runs are padded to a 16-bit boundary. Count 3 gives
						// (24+15)/16*2 = 4 bytes; count 4 also gives 4.
						int paddedByteCount = ((count * 8) + 15) / 16 * 2;
						byte[] buffer = new byte[paddedByteCount];
						// The whole padded block is consumed, so the next pair stays aligned even
						// when the run is clipped at the image width.
						stream.read(buffer, 0, buffer.length);
						for (int i = 0; i < count && x != imageWidth; i++, x++)
						{
							if (rectangle.contains(x, y))
							{
								result[(y - rectangle.getTop()) * rectangle.getWidth()
									+ (x - rectangle.getLeft())] = buffer[i];
							}
						}
					}
				}
			}
		}

		/**
		 * Same pair grammar as RLE8, on nibbles. bitX grows by 4 per pixel: even multiples of 8
		 * select the high nibble of an output byte, odd ones the low nibble.
		 */
		private static void decodeRle4(Stream stream, byte[] result, Rectangle rectangle, int imageWidth, int top,
			int stride)
		{
			int x = 0;
			int y = top;

			int bitX = 0;
			while ((stride >= 0 || y >= rectangle.getTop())
				&& (stride <= 0 || y <= rectangle.getBottom()))
			{
				int b1 = stream.readByte();
				int b2 = stream.readByte();
				if (b1 < 0 || b2 < 0)
				{
					break;
				}
				if (b1 != 0)
				{
					// One-element arrays let the helpers hand back the advanced x and bit
					// position.
					int[] x1 = new int[] { x }, bitPosition = new int[] { bitX };
					decodeRle4Run(result, rectangle, imageWidth, b1, b2, x1, y, bitPosition);

					x = x1[0];
					bitX = bitPosition[0];
				}
				else
				{
					if (b2 == 0)
					{
						x = 0;
						y += stride;
						// The bit position restarts with each row, so every row begins on a high
						// nibble.
						bitX = 0;
					}
					else if (b2 == 1)
					{
						break;
					}
					else if (b2 == 2)
					{
						int offsetX = stream.readByte();
						int offsetY = stream.readByte();

						x += offsetX & 0xFF;
						y += (offsetY & 0xFF) * stride;
						// Keeps bitX in step with x, so the nibble choice stays correct after the
						// jump.
						bitX += 4 * (offsetX & 0xFF);

						if (x >= imageWidth)
							throw new IndexOutOfRangeException("X coordinate is out of bounds");
					}
					else
					{
						int[] x1 = new int[] { x }, bitPosition = new int[] { bitX };
						decodeRle4Absolute(stream, result, rectangle, imageWidth, b2, x1, y, bitPosition);

						x = x1[0];
						bitX = bitPosition[0];
					}
				}
			}
		}

		/**
		 * Reads count literal nibbles, high then low from each byte. The block is padded to 16
		 * bits: count 5 gives (20+15)/16*2 = 4 bytes.
		 */
		private static void decodeRle4Absolute(Stream stream, byte[] result, Rectangle rectangle, int imageWidth,
			int b2, int[] x, int y, int[] bitX)
		{
			int count = (b2 & 0xFF);
			int paddedByteCount = ((count * 4) + 15) / 16 * 2;
			byte[] buffer = new byte[paddedByteCount];
			stream.read(buffer, 0, buffer.length);
			int realCount = 0;
			for (int i = 0; i < paddedByteCount && x[0] != imageWidth; i++)
			{
				int nibble;
				nibble = (byte)((buffer[i] & 0xFF) >> 4);

				if (rectangle.contains(x[0], y))
				{
					int idx = (y - rectangle.getTop()) * (rectangle.getWidth() / 2)
						+ ((x[0] - rectangle.getLeft()) / 2);

					// Results are combined with OR, which relies on the output array starting
					// zeroed and each nibble being written once.
					if (bitX[0] % 8 == 0)
					{
						result[idx] = (byte)(nibble << 4 | result[idx] & 0xFF);
					}
					else
					{
						result[idx] = (byte)((result[idx] & 0xFF) | nibble & 0xFF);
					}
				}

				bitX[0] += 4;
				x[0]++;
				// An odd count ends after a high nibble, so the low nibble of the last byte is
				// ignored.
				if (++realCount >= count)
					break;

				nibble = (byte)(buffer[i] & 0xFF & 0xF);

				if (rectangle.contains(x[0], y))
				{
					int idx = (y - rectangle.getTop()) * (rectangle.getWidth() / 2)
						+ ((x[0] - rectangle.getLeft()) / 2);

					if (bitX[0] % 8 == 0)
					{
						result[idx] = (byte)((nibble & 0xFF) << 4 | result[idx] & 0xFF);
					}
					else
					{
						result[idx] = (byte)((result[idx] & 0xFF) | nibble & 0xFF);
					}
				}

				bitX[0] += 4;
				x[0]++;

				if (++realCount >= count)
					break;
			}
		}

		private static void decodeRle4Run(byte[] result, Rectangle rectangle, int imageWidth, int b1, int b2, int[] x,
			int y, int[] bitX)
		{
			// An encoded run alternates b2's two nibbles. b1=5, b2=0x12 yields 1,2,1,2,1.
			int count = (b1 & 0xFF);
			byte hiNibble, lewNibble;
			// b2 comes from readByte as 0..255, so the shift yields the high nibble without a
			// sign.
			hiNibble = (byte)(b2 >> 4);
			lewNibble = (byte)(b2 & 0xF);

			for (int i = 0; i < count && x[0] != imageWidth; i++)
			{
				if (rectangle.contains(x[0], y))
				{
					int idx = (y - rectangle.getTop()) * (rectangle.getWidth() / 2)
						+ ((x[0] - rectangle.getLeft()) / 2);
					if (bitX[0] % 8 == 0)
					{
						result[idx] = (byte)((i % 2 == 0 ? hiNibble : lewNibble) << 4
							| result[idx] & 0xFF);
					}
					else
					{
						result[idx] = (byte)((result[idx] & 0xFF)
							| ((i % 2 == 0 ? hiNibble : lewNibble) & 0xFF));
					}
				}

				bitX[0] += 4;
				x[0]++;
			}
		}

		/**
		 * The DXT1 byte size for the rectangle comes from CompressionDispatch. The bytes are read
		 * from the base stream's current position.
		 */
		private byte[] readDxtData(Rectangle rectangle)
		{
			long byteCount = CompressionDispatch.dxt1DataSize(rectangle.getWidth(), rectangle.getHeight());
			byte[] bytes = new byte[(int)byteCount];
			OffsetStream offsetStream = new OffsetStream(owner.getStream().getBaseStream());
			try
			{
				offsetStream.setPosition(offsetStream.getBaseStream().getPosition());
				offsetStream.read(bytes, 0, bytes.length);
			}
			finally
			{
				offsetStream.close();
			}

			return bytes;
		}

		/**
		 * Copies height rows of lineSize bytes into consecutive slots of bytes. The position is
		 * reset before each read, because the step may be negative for bottom-up files and may
		 * exceed lineSize because of padding.
		 */
		private void readRows(byte[] bytes, int lineSize, long startOffset, long stride, int height)
		{
			int i = 0;
			OffsetStream offsetStream = new OffsetStream(owner.getStream().getBaseStream());
			try
			{
				long offset = startOffset;
				while (i < height)
				{
					offsetStream.setPosition(offset);
					offsetStream.read(bytes, lineSize * i, lineSize);
					offset += stride;
					i++;
				}
			}
			finally
			{
				offsetStream.close();
			}
		}
	}

	/**
	 * Decodes a rectangle to ARGB32 ints and delivers them to the caller's partial pixel loader.
	 */
	private static class Argb32Loader extends RowReaderBase implements RegionByteCounter
	{
		private final IPartialArgb32PixelLoader pixelLoader;

		public Argb32Loader(BmpRasterLoader owner, IPartialArgb32PixelLoader pixelLoader)
		{
			super(owner);
			this.pixelLoader = pixelLoader;
		}

		@Override
		public final void saveRegion(Rectangle rectangle)
		{
			int length = rectangle.getWidth() * rectangle.getHeight();
			int maxPixelCount = PixelBuffers.getMaxPixelCount();
			// A non-positive limit means no cap. Above the cap, allocation is refused up front.
			if (maxPixelCount > 0 && length > maxPixelCount)
			{
				throw new OutOfMemoryError();
			}

			int[] result = new int[length];
			byte[] data = readRowBytes(rectangle);

			// Bytes per row in data. For plain data this is the layout's rowByteCount; for RLE8 it
			// is the rectangle width.
			int stride = data.length / rectangle.getHeight();

			decodePixels(result, data, rectangle.Clone(), stride);

			// The end point passed is (right, bottom) of the rectangle.
			pixelLoader.process(rectangle, result, rectangle.getLocation(), new Point(rectangle.getRight(), rectangle.getBottom()));
		}

		@Override
		public long getRegionByteCount(Rectangle rectangle)
		{
			// Memory estimate: one int per pixel plus the plain-layout source bytes. The plain
			// layout is used for every compression.
			long regionByteCount = SizeCalculator.byteSize(int.class,
				rectangle.getWidth() * rectangle.getHeight());

			final RegionLayout layout = owner.computeLayout(rectangle);

			int byteCount = layout.rowByteCount * rectangle.getHeight();

			regionByteCount += SizeCalculator.byteSize(byte.class, byteCount);
			return regionByteCount;
		}

		@Override
		public long getRowByteCount(Rectangle rectangle)
		{
			long regionByteCount = SizeCalculator.byteSize(int.class, rectangle.getWidth());

			final RegionLayout layout = owner.computeLayout(rectangle);

			int byteCount = layout.rowByteCount;

			regionByteCount += SizeCalculator.byteSize(byte.class, byteCount);
			return regionByteCount;
		}

		@Override
		public long getByteCount()
		{
			// Per-pixel cost: one int for output plus one byte of source.
			long byteCount = SizeCalculator.byteSize(int.class, 1);
			byteCount += SizeCalculator.byteSize(byte.class, 1);
			return byteCount;
		}

		private void decodePixels(int[] result, byte[] data, Rectangle rectangle, int stride)
		{
			BitmapHeader header = owner.getHeader();
			// DXT blocks are decoded by CompressionDispatch from the compression code. Every other
			// kind goes to the subclass.
			if (header.isDxtCompressed())
			{
				CompressionDispatch.decode(header.getCompression(), result, data, rectangle.Clone());
			}
			else
			{
				owner.readPixelRows(result, data, rectangle, stride);
			}
		}
	}

	/**
	 * Converts source bytes to the format, palette and dithering in the caller's RawDataSettings.
	 * These are copied into fields at construction.
	 */
	private static class RawDataLoader extends RowReaderBase implements RegionByteCounter
	{
		private final IPartialRawDataLoader loader;
		private final int width;
		private final PixelDataFormat format;
		private final IColorPalette palette;
		private final int ditheringMethod;
		private final IIndexedColorConverter indexedConverter;
		private final IColorConverter customConverter;
		private final int fallbackIndex;
		private final int lineSize;

		public RawDataLoader(BmpRasterLoader owner, RawDataSettings settings, IPartialRawDataLoader loader, int width)
		{
			super(owner);
			this.loader = loader;
			this.width = width;
			this.format = settings.getPixelDataFormat();
			this.palette = settings.getColorPalette();
			this.ditheringMethod = settings.getDitheringMethod();
			this.indexedConverter = settings.getIndexedColorConverter();
			this.customConverter = settings.getCustomColorConverter();
			this.fallbackIndex = settings.getFallbackIndex();
			this.lineSize = settings.getLineSize();
		}

		@Override
		public final void saveRegion(Rectangle rectangle)
		{
			byte[] data = readRowBytes(rectangle);

			// The subclass hook may change the bytes in place before conversion.
			owner.onPixelData(data);

			BitmapHeader header = owner.getHeader();
			BitmapHeader dataHeader = new BitmapHeader();
			dataHeader.resetToDefaults();
			dataHeader.setWidth(header.getWidth());
			dataHeader.setBitsPerPixel(this.format.getBitsPerPixel() & 0xFFFF);

			// Output rows use the target line size from getLineBytes, so partial rectangles get no
			// full-row padding.
			byte[] result = new byte[getLineBytes(rectangle) * rectangle.getHeight()];
			PixelRowConverter convertor = createConverter(header, rectangle);
			convertor.convert(rectangle, data, 0, result, 0);

			loader.process(rectangle, result, rectangle.getLocation(), new Point(rectangle.getRight(), rectangle.getBottom()));
		}

		@Override
		public long getRegionByteCount(Rectangle rectangle)
		{
			final RegionLayout layout = owner.computeLayout(rectangle);
			int byteCount = layout.rowByteCount * rectangle.getHeight();
			long regionByteCount = SizeCalculator.byteSize(byte.class, byteCount);

			// The target cost uses a full-image-width stride at the target bit count. This is
			// never less than getLineBytes for a partial rectangle.
			BitmapHeader dataHeader = new BitmapHeader();
			dataHeader.resetToDefaults();
			dataHeader.setWidth(owner.getHeader().getWidth());
			dataHeader.setBitsPerPixel(this.format.getBitsPerPixel() & 0xFFFF);
			byteCount = dataHeader.getStride() * rectangle.getHeight();
			regionByteCount += SizeCalculator.byteSize(byte.class, byteCount);

			return regionByteCount;
		}

		@Override
		public long getRowByteCount(Rectangle rectangle)
		{
			final RegionLayout layout = owner.computeLayout(rectangle);
			int byteCount = layout.rowByteCount;
			long regionByteCount = SizeCalculator.byteSize(byte.class, byteCount);

			BitmapHeader dataHeader = new BitmapHeader();
			dataHeader.resetToDefaults();
			dataHeader.setWidth(owner.getHeader().getWidth());
			dataHeader.setBitsPerPixel(this.format.getBitsPerPixel() & 0xFFFF);
			byteCount = dataHeader.getStride();
			regionByteCount += SizeCalculator.byteSize(byte.class, byteCount);

			return regionByteCount;
		}

		@Override
		public long getByteCount()
		{
			return 32L + 24L + 2L;
		}

		private PixelRowConverter createConverter(BitmapHeader header, Rectangle rectangle)
		{
			Object converterContext = null;

			// Without load options the converter gets a null context.
			if (this.owner.loadOptions != null)
			{
				converterContext = this.owner.loadOptions.getUserData();
			}

			RegionLayout region = owner.computeLayout(rectangle);
			// The source is described by the layout's row byte count, the image palette and the
			// header format. The target is described by the settings' palette, format and computed
			// line size.
			return ConverterRegistry.create(rectangle.getWidth(), rectangle.getHeight(), region.rowByteCount, owner.getPalette(),
				header.getPixelDataFormat(), rectangle, this.palette,
				this.format, getLineBytes(rectangle), ditheringMethod,
				this.indexedConverter, customConverter, fallbackIndex, converterContext);
		}

		/**
		 * Full-width rectangles use the settings' line size as given. Otherwise the bytes spanning
		 * the pixels are counted: 4 bpp, left 3, right 10 gives leftOffset 12/8 = 1 and bytesX
		 * (40+7)/8 - 1 = 4.
		 */
		private int getLineBytes(Rectangle rectangle)
		{
			int left = rectangle.getLeft();
			int right = rectangle.getRight();
			if (left == 0 && right == this.width)
			{
				return this.lineSize;
			}

			int pixelBits = this.format.getBitsPerPixel();
			int leftOffset = (pixelBits * left) / 8;
			int bytesX = (pixelBits * right + 7) / 8 - leftOffset;
			return bytesX;
		}
	}
}
