/*
 * Decodes a compressed TIFF strip image area by area into palette-filled pixel rows, and leaves
 * the decompression itself to subclasses. decodeStrip wraps the requested rectangle in a
 * StripRowReader and hands it to AreaTiler, which drives prepareRow for each area. The reader
 * keeps a PixelCoder and a byte window between calls. When a strip is used up or a seek is
 * pending, it positions the strip reader and calls initDecompressor before any decompressBlock
 * call. It then alternates decompressBlock with decodeBlock until the area is full. When a palette
 * is available, strips whose data fails to decompress are replaced by background color.
 */
package com.aspose.imaging.internal.ccitt;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.imaging.internal.bilevel.TiffStripReader;
import com.aspose.imaging.internal.bytes.AreaTiler;
import com.aspose.imaging.internal.bytes.MemoryUtils;
import com.aspose.imaging.internal.bytes.PixelColorSettings;
import com.aspose.imaging.internal.bytes.Point2;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.TransformOptions;
import com.aspose.imaging.internal.codec4.PaletteRowFiller;
import com.aspose.imaging.internal.codec4.RowPreparer;
import com.aspose.imaging.internal.coding.PixelCoder;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.options2.TiffDirectory;
import com.aspose.imaging.internal.palettes.ArrayHelper;
import com.aspose.imaging.internal.tiff3.TiffCodec;
import com.aspose.imaging.internal.tiff3.TiffStripDecoder;
import com.aspose.imaging.internal.tiffreader.TiffStreamReader2;

abstract class AbstractTiffDecoder extends TiffStripDecoder
{
	/**
	 * Pixel cap per area, shared by all instances of this class; prepareRow rejects an area whose
	 * width times height exceeds it, and zero or a negative value turns the check off.
	 */
	private static int maxPixels;
	private final PixelColorSettings colorMap;
	private int currentStrip;
	private boolean cacheEnabled;
	private int sampleDepth;
	private int stripRows;
	private int tileCount;

	public AbstractTiffDecoder(TiffDirectory directory, int width, int height, PixelColorSettings colorMap)
	{
		super(directory, width, height);
		this.colorMap = colorMap;
	}

	public static int getMaxPixels()
	{
		return AbstractTiffDecoder.maxPixels;
	}

	public static void setMaxPixels(int value)
	{
		AbstractTiffDecoder.maxPixels = value;
	}

	public int getCurrentStrip()
	{
		return this.currentStrip;
	}

	public void setCurrentStrip(int value)
	{
		this.currentStrip = value;
	}

	public boolean isCacheEnabled()
	{
		return this.cacheEnabled;
	}

	public void setCacheEnabled(boolean value)
	{
		this.cacheEnabled = value;
	}

	public int getSampleDepth()
	{
		return this.sampleDepth;
	}

	public void setSampleDepth(int value)
	{
		this.sampleDepth = value;
	}

	public int getStripRows()
	{
		return this.stripRows;
	}

	public void setStripRows(int value)
	{
		this.stripRows = value;
	}

	public int getTileCount()
	{
		return this.tileCount;
	}

	public void setTileCount(int value)
	{
		this.tileCount = value;
	}

	/**
	 * Called after the strip reader has been positioned on a new strip and before any
	 * decompressBlock call, so the subclass can bind to that strip's data.
	 */
	protected abstract void initDecompressor(TiffStripReader reader);

	/**
	 * Fills buffer with decompressed bytes; expectedSize is the number of bytes still wanted from
	 * the current strip, capped by the buffer length. prepareRow passes the result's mode on to
	 * decodeBlock, treats enabled false as corrupt data, and reports name in the error.
	 */
	protected abstract TransformOptions decompressBlock(byte[] buffer, int expectedSize);

	@Override
	public void decodeStrip(TiffStreamReader2 reader, Rectangle2 rectangle, PaletteRowFiller rowFiller)
	{
		RowPreparer rowReader = new StripRowReader(this, reader, rowFiller, rectangle.copy());
		AreaTiler.processAreaWhole(rectangle.copy(), rowReader);
	}

	private static class StripRowReader implements RowPreparer
	{
		private final AbstractTiffDecoder owner;
		private final PaletteRowFiller sink;
		private final TiffStripReader stripLayout;
		/**
		 * Holds the owner's rows per strip; it sizes the decode buffer and caps the row count of a
		 * strip.
		 */
		private final int pixelSize;
		private final Rectangle2 scratch = new Rectangle2();
		private final int stripRowBytes;
		private final int[][] stripOffsets;
		private final PixelColorSettings palette;
		/**
		 * Rows before this index lie in a strip that failed to decode and are filled with
		 * background; it starts at zero, so nothing is skipped at first.
		 */
		private int decodedUpTo;
		private PixelCoder decoder;
		/**
		 * Decoded byte count at which the current strip is used up; it is zero before the first
		 * strip, and that forces the first seek.
		 */
		private int stripLimit;
		/**
		 * Set after a background fill so that the next decoded row repositions the strip reader
		 * instead of continuing with the old coder.
		 */
		private boolean needsSeek;

		public StripRowReader(AbstractTiffDecoder owner, TiffStreamReader2 reader, PaletteRowFiller sink,
				Rectangle2 area)
		{
			area.copyTo(this.scratch);

			this.sink = sink;
			this.owner = owner;
			long[] offsets = this.owner.getDirectory().getStripOffsets();
			this.pixelSize = owner.getRowsPerStrip();
			int bitsPerPixel = this.owner.getDirectory().getBitsPerPixel();
			// Bytes in one packed image row, rounded up to whole bytes: a width of 10 at 1 bit per
			// pixel gives (10 + 7) / 8 = 2.
			this.stripRowBytes = (this.owner.getWidth() * bitsPerPixel + 7) / 8;
			this.stripLayout = new TiffStripReader(reader.getStream(), this.owner.getDirectory(), this
							.owner
							.getHeight(),
					offsets.length,
					this.pixelSize);
			this.stripOffsets = TiffCodec.getChannelTables(this.owner.getDirectory());
			this.palette = this.owner.colorMap;
		}

		@Override
		public void prepareRow(Rectangle2 area)
		{
			int rowLength = area.getWidth() * area.getHeight();
			if (maxPixels > 0 && rowLength > maxPixels)
			{
				throw new OutOfMemoryException();
			}

			int index = 0;
			int[] pixels = ArrayHelper.createIntArray(rowLength);
			// Decode window holding one strip's worth of rows; each decompressBlock call fills at
			// most this many bytes.
			byte[] buffer = MemoryUtils.allocateBytes(this.stripRowBytes * this.pixelSize);

			try
			{
				while (index < rowLength)
				{
					int coded = 0;
					// Image row of the next pixel to produce: width 8, top 16 and index 20 give
					// row 18.
					int row = index / area.getWidth() + area.getTop();
					if (row < this.decodedUpTo)
					{
						// Pixels the coder still holds from earlier input are handed out first, so
						// they are not lost before the background fill.
						if (this.decoder != null)
						{
							int[] cursorRef = new int[] { index };
							this.decoder.encodeBlock(pixels, cursorRef);
							index = cursorRef[0];

							if (index == rowLength)
							{
								continue;
							}
						}

						int background = this.palette.getBackgroundColor();
						// Fills background up to the roundUp boundary for this row, but never past
						// the end of the area.
						int count = MathUtils.min(
								(this.stripLayout.roundUp(row) - area.getTop()) * area.getWidth() - index,
								rowLength - index);
						for (int p = 0; p < count; p++)
						{
							pixels[index++] = background;
						}

						this.needsSeek = true;
					}
					else
					{
						boolean more = false;
						if (this.decoder != null)
						{
							coded = this.decoder.getLength();
							more = this.decoder.hasMore();
						}

						// Reads as needsSeek || (coded == stripLimit && !more). On the first call
						// decoder is null, so coded and stripLimit are both zero and more is
						// false, which forces the initial seek.
						if (this.needsSeek || coded == this.stripLimit && !more)
						{
							int stripStart = this.stripLayout.seekStrip(row);
							// initDecompressor must follow seekStrip so that the subclass reads
							// the newly selected strip.
							this.owner.initDecompressor(this.stripLayout);
							this.decoder = this.owner.createPixelCoder(this.owner.getDirectory(), this.stripOffsets,
									this.scratch
											.copy());
							// The last strip may be short: with height 100 and 16 rows per strip,
							// a strip starting at row 96 holds min(4, 16) = 4 rows, times
							// stripRowBytes.
							this.stripLimit = MathUtils.min(this.owner.getHeight() - stripStart,
									this
											.pixelSize) * this.stripRowBytes;
							this.decoder.skipBits(stripStart);
							this.needsSeek = false;
						}

						int[] cursorRef = new int[] { index };
						this.decoder.encodeBlock(pixels, cursorRef);
						index = cursorRef[0];

						if (index < rowLength)
						{
							// Requests only the bytes left in the strip, at most one buffer: with
							// 200 bytes decoded, a 64-byte buffer and a limit of 240, skip is
							// min(264, 240) - 200 = 40.
							int skip = MathUtils.min(this.decoder.getLength() + buffer.length,
									this.stripLimit)
									- this
									.decoder
									.getLength();

							TransformOptions result = this.owner.decompressBlock(buffer, skip)
									.copy();
							int mode = result.mode;

							cursorRef[0] = index;
							this.decoder.decodeBlock(buffer, mode, pixels, cursorRef);
							index = cursorRef[0];

							// Pixels decoded before the failure stay in place; the rest of the
							// strip becomes background through decodedUpTo on the following
							// passes.
							if (!result.enabled)
							{
								// Without a usable palette there is no background color, so
								// corrupt data aborts decoding.
								if (this.palette == null || this.palette.getValue() == 0)
								{
									throw new InvalidOperationException(
											StringUtils2.concat(new String[] { "TiffImageException: The strip ",
													IntFormatter.toString(this.stripLayout
															.getStripIndex()),
													" has corrupt data and cannot be decoded. Error: ",
													result.name }));
								}

								// skip the rest of the corrupt strip and fill it with the background
								this.decodedUpTo = this.stripLayout.roundUp(row);
								this.needsSeek = true;
							}
						}
					}
				}

				// Runs only once every pixel of the area has been produced.
				this.sink.fillRowsWithPalette(area.copy(), pixels, area.getSize().getWidth(), new Point2(
						area.getRight(), area.getBottom()));
			}
			catch (OutOfMemoryError ex)
			{
				// An out-of-memory error from the large allocations is rethrown as the library's
				// exception, with the original error kept as the cause.
				throw new OutOfMemoryException("FrameworkException: Fatal error", ex);
			}
		}
	}
}
