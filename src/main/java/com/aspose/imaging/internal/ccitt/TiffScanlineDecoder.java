/*
 * Decodes TIFF strips stored as raw packed rows by reading the bytes of each requested area
 * straight from the stream. decodeStrip hands a StripPixelReader to AreaTiler, which calls
 * prepareRow for each area. For each row the reader finds the row's strip through a PrefixSumTable
 * and computes the file offset of the area's first byte. It reads that range, feeds it to a
 * PixelCoder, and passes the finished pixels to the PaletteRowFiller. A failed read either aborts
 * decoding or, when a palette is present, marks the rest of the strip for background fill.
 */
package com.aspose.imaging.internal.ccitt;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.imaging.internal.bytes.AreaTiler;
import com.aspose.imaging.internal.bytes.DataBlock;
import com.aspose.imaging.internal.bytes.PixelColorSettings;
import com.aspose.imaging.internal.bytes.Point2;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.RangeReader;
import com.aspose.imaging.internal.codec4.PaletteRowFiller;
import com.aspose.imaging.internal.codec4.RowPreparer;
import com.aspose.imaging.internal.coding.PixelCoder;
import com.aspose.imaging.internal.coding.PrefixSumTable;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.options2.TiffDirectory;
import com.aspose.imaging.internal.palettes.ArrayHelper;
import com.aspose.imaging.internal.tiff3.TiffCodec;
import com.aspose.imaging.internal.tiff3.TiffStripDecoder;
import com.aspose.imaging.internal.tiffreader.TiffStreamReader2;

import java.awt.Color;

public class TiffScanlineDecoder extends TiffStripDecoder
{
	/**
	 * Per-area pixel cap shared by all instances, separate from the one in AbstractTiffDecoder;
	 * zero or less disables it.
	 */
	private static int maxPixels;
	private final PixelColorSettings colorMap;

	public TiffScanlineDecoder(TiffDirectory directory, int width, int height,
			PixelColorSettings colorMap)
	{
		super(directory, width, height);
		this.colorMap = colorMap;
	}

	public static int getMaxPixels()
	{
		return TiffScanlineDecoder.maxPixels;
	}

	public static void setMaxPixels(int value)
	{
		TiffScanlineDecoder.maxPixels = value;
	}

	@Override
	public void decodeStrip(TiffStreamReader2 reader, Rectangle2 rectangle, PaletteRowFiller filler)
	{
		RowPreparer rowReader = new StripPixelReader(this, reader, filler, rectangle.copy());
		AreaTiler.processAreaWhole(rectangle.copy(), rowReader);
	}

	static class StripPixelReader implements RowPreparer
	{
		private final TiffStreamReader2 buffer;
		private final long[] stripOffsets;
		private final PaletteRowFiller consumer;
		private final PrefixSumTable lookup;
		private final int bytesPerRow;
		private final PixelCoder predictor;
		private final PixelColorSettings palette;
		/**
		 * Stays white unless a palette with a non-zero value is given, in which case the palette's
		 * background color is used.
		 */
		private int backgroundColor = Color.WHITE.getRGB();
		private final int imageWidth;
		private final int rowsPerStrip;
		private final int tileRow;
		private final int lastByteIndex;
		private int lastY;
		private int stripEnd;

		public StripPixelReader(TiffScanlineDecoder owner, TiffStreamReader2 reader,
				PaletteRowFiller filler, Rectangle2 area)
		{
			this.tileRow = area.getLeft();
			this.rowsPerStrip = area.getRight();
			this.consumer = filler;
			this.buffer = reader;
			this.stripOffsets = owner.getDirectory().getStripOffsets();
			// Used below to find the strip of a row and the first row of a strip.
			this.lookup = new PrefixSumTable(owner.getHeight(), this.stripOffsets.length,
					owner.getRowsPerStrip());

			int[][] offsets = TiffCodec.getChannelTables(owner.getDirectory());
			// One coder serves every area; pixels it still holds are drained at the start of the
			// next call for the same top.
			this.predictor = owner.createPixelCoder(owner.getDirectory(), offsets, area.copy());
			this.imageWidth = owner.getDirectory().getBitsPerPixel();
			// imageWidth holds bits per pixel here, so 12 pixels at 4 bits take (48 + 7) / 8 = 6
			// bytes per row.
			this.bytesPerRow = (this.imageWidth * owner.getWidth() + 7) / 8;
			this.palette = owner.colorMap;
			// Byte index of the last pixel in a full row; 12 pixels at 4 bits give (48 - 1) / 8 =
			// 5.
			this.lastByteIndex = (this.imageWidth * owner.getWidth() - 1) / 8;
			if (this.palette != null && this.palette.getValue() != 0)
			{
				this.backgroundColor = this.palette.getBackgroundColor();
			}
		}

		@Override
		public void prepareRow(Rectangle2 area)
		{
			int width = area.getWidth();
			int rowStart = area.getLeft();
			int height = area.getHeight();
			int left = area.getRight();
			int top = area.getTop();
			int bottom = area.getBottom();

			int pixelCount = width * height;
			if (TiffScanlineDecoder.maxPixels > 0 && pixelCount > TiffScanlineDecoder.maxPixels)
			{
				throw new OutOfMemoryException();
			}

			int cursor = 0;
			int[] pixels = ArrayHelper.createIntArray(pixelCount);
			// A repeated top means the coder may still hold pixels for this band; lastY starts at
			// zero, so this also runs for a first area at top zero.
			if (this.lastY == top)
			{
				int[] cursorRef = new int[] { cursor };
				this.predictor.encodeBlock(pixels, cursorRef);
				cursor = cursorRef[0];
			}

			if (cursor < pixelCount)
			{
				// Byte offsets inside a row of the first pixel still to read and of the last pixel
				// before column left; at 1 bit per pixel, columns 0 to 10 give bytes 0 to 1, a
				// span of 2.
				int rowBase = this.imageWidth * (rowStart + cursor) / 8;
				int lastByteIndexRow = (this.imageWidth * left - 1) / 8;
				int span = lastByteIndexRow - rowBase + 1;
				int tableIndex = 0;
				// Top zero keeps the first strip without a search.
				if (top > 0)
				{
					tableIndex = this.lookup.findIndex(top);
				}

				int row = top;
				while (cursor < pixelCount && row < bottom)
				{
					// Moves to the next strip when the row reaches that strip's start row, but
					// only for areas whose right edge equals the one this reader was built with.
					if (row == this.lookup.getStartRow(tableIndex + 1) && this.rowsPerStrip == left)
					{
						tableIndex++;
					}

					// Rows before stripEnd belong to a strip whose read failed; they are filled
					// with background, and row is recomputed from the cursor.
					if (row < this.stripEnd)
					{
						int[] cursorRef = new int[] { cursor };
						fillBackground(pixels, top, width, cursorRef);
						cursor = cursorRef[0];
						row = cursor / width + top;
						continue;
					}

					if (rowStart == this.tileRow)
					{
						this.predictor.setRange(rowStart, row);
					}

					// strip offsets are unsigned 32-bit values
					long offset =
							(this.stripOffsets[tableIndex] & 0xFFFFFFFFL) + (row - this
									.lookup
									.getStartRow(tableIndex)) * this
									.bytesPerRow
									+ rowBase;

					// The offset above adds whole rows into the strip plus rowBase: a strip at
					// 1000 starting at row 16, row 18, 2 bytes per row and rowBase 0 give 1000 + 2
					// * 2 + 0 = 1004.
					int rowCount = 1;
					// Only full-width areas make the rows of a strip contiguous in the file. Such
					// rows are read in one range, up to the strip end or the area bottom.
					if (rowBase == 0 && lastByteIndexRow == this.lastByteIndex)
					{
						rowCount = MathUtils.min(this.lookup.getStartRow(tableIndex + 1) - row, bottom - row);
					}

					// Pixel index the cursor must reach once these rows are decoded, counted from
					// the area top.
					long limit = (row + rowCount - top) * width;
					RangeReader range = new RangeReader(this.buffer.getStream(), offset, rowCount * span);
					while (true)
					{
						// Blocks are pulled until the rows are decoded or a block reports failure
						// through a non-zero length.
						DataBlock block = range.read().duplicate();
						if (block.length != 0)
						{
							// Without a usable palette, a failed read aborts the whole decode.
							if (this.palette == null || this.palette.getValue() == 0)
							{
								throw new InvalidOperationException(
										StringUtils2.concat(new String[] {
												"TiffImageException: Failed to decode the image strip ",
												IntFormatter.toString(tableIndex),
												". Details: ",
												block.name }));
							}

							// Everything up to the next strip's start row is then filled with
							// background, in this call and in later calls through the row <
							// stripEnd check.
							this.stripEnd = this.lookup.getStartRow(tableIndex + 1);
							int[] cursorRef = new int[] { cursor };
							fillBackground(pixels, top, width, cursorRef);
							cursor = cursorRef[0];
						}
						else
						{
							int[] cursorRef = new int[] { cursor };
							this.predictor.decodeBlock(block.data, block.offset, pixels, cursorRef);
							cursor = cursorRef[0];

							if (cursor < limit)
							{
								continue;
							}
						}

						// Reached after a failure or once the cursor reaches limit, so the loop
						// moves past every row of this range.
						row += rowCount;
						break;
					}
				}
			}

			// Remembered so that a following area with the same top first drains the coder.
			this.lastY = top;
			this.consumer.fillRowsWithPalette(area.copy(), pixels, area.getSize().getWidth(), new Point2(
					area.getRight(), area.getBottom()));
		}

		/**
		 * Writes background from the cursor up to the first pixel of row stripEnd, capped at the
		 * end of the pixel array; when the cursor already lies past that point, nothing is
		 * written.
		 */
		private void fillBackground(int[] pixels, int top, int width, int[] cursorRef)
		{
			int limit = width * (this.stripEnd - top);
			int count = MathUtils.min(
					pixels.length - cursorRef[0], limit - cursorRef[0]);
			for (int p = 0; p < count; p++)
			{
				pixels[cursorRef[0]++] = this.backgroundColor;
			}
		}
	}
}
