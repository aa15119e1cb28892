/*
 * Spreads quantization error across pixels in the Floyd-Steinberg pattern while streaming rows to
 * a wrapped filler. Incoming rows are copied into two padded error rows; once two rows are held,
 * distributeError maps the upper row to palette colors and pushes error into its right neighbor
 * and the three pixels below, and flushRowRange takes the finished upper row. That either collects
 * rows in outputBuffer until flushPendingRows passes a full batch on, or sends a narrower row in
 * slices. The error rows, rowCounter and the pending batch all persist between calls.
 */
package com.aspose.imaging.internal.dithering2;

import com.aspose.imaging.internal.bytes.PixelBufferFactory;
import com.aspose.imaging.internal.bytes.PixelData;
import com.aspose.imaging.internal.bytes.Point2;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;
import com.aspose.imaging.internal.codec4.PaletteRowFiller;
import com.aspose.imaging.internal.codecerrors.CodecBaseException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.palettes.ArrayHelper;

public class FloydSteinbergDitherer extends Ditherer
{
	/**
	 * Same object as the base class's source, returned by getSource.
	 */
	private final PaletteRowFiller source4;
	private final int[] outputBuffer;
	/**
	 * Both error rows have one padding slot on each side (width + 2), so col - 1 and col + 1 stay
	 * in range at both image edges.
	 */
	private final int[] currentErrors;
	private final int[] nextErrors;
	/**
	 * Palette colors copied at construction, indexed by the value findColorIndex returns.
	 */
	private final int[] colorLookup;
	/**
	 * Number of rows already copied into outputBuffer and not yet passed on.
	 */
	private int pendingRows;
	/**
	 * Size of the batch buffer; its origin is also moved with setOrigin as rows are sent.
	 */
	private Rectangle2 pendingRect = new Rectangle2();
	/**
	 * Counts rows received; dithering starts only once it reaches 2, when both error rows hold
	 * data.
	 */
	private int rowCounter;

	public FloydSteinbergDitherer(int width, int height, Rectangle2 rectangle, int bitsPerPixel,
								  ColorPaletteAccess palette, PaletteRowFiller source,
								  boolean hasTransparentIndex, int transparentIndex, int rowOffset)
	{
		super(width, height, bitsPerPixel, rectangle, source, hasTransparentIndex,
				transparentIndex, rowOffset, palette);
		this.source4 = source;
		this.currentErrors = new int[width + 2];
		this.nextErrors = new int[width + 2];
		// Allocates the batch buffer for the region; a zero width or height throws.
		PixelData pixelData = PixelBufferFactory.allocatePixels(rectangle.copy());
		if (pixelData.getInfo().getHeight() < 1 || pixelData.getInfo().getWidth() < 1)
		{
			throw new CodecBaseException("Cannot allocate buffer. Fatal exception.");
		}
		
		this.outputBuffer = pixelData.getPixels();
		pixelData.getInfo().copyTo(this.pendingRect);
		this.colorLookup = new int[this.quantizer.getPaletteSize()];
		// Offsets and length are passed scaled by four (shifted left by two), the same convention
		// every ArrayHelper.copy call in this class follows.
		ArrayHelper.copy(this.quantizer.getPaletteIndices(), 0,
				this.colorLookup, 0, this.quantizer.getPaletteSize() << 2);
	}

    public PaletteRowFiller getSource()
	{
		return source4;
	}

	@Override
	public void fillRowsWithPalette(Rectangle2 rectangle, int[] pixels, Point2 topLeft,
									Point2 bottomRight)
	{
		int currentPixel = 0;
		int rectWidth = rectangle.getWidth();
		int pixelsRemaining = rectWidth * rectangle.getHeight();
		int y = rectangle.getY();
		int x = rectangle.getX();
		// Rows are dithered only when the region reaches the image's right edge; otherwise they
		// are copied into the error rows and nothing is flushed.
		boolean wideEnough = ((rectangle.getRight()) == getWidth());
		boolean lastRow = false;
		// lastRow keeps the loop running once more after all pixels are consumed, so the final
		// image row is dithered against a padding row.
		while ((currentPixel < pixelsRemaining) || lastRow)
		{
			int toProcess = MathUtils.min(getWidth(), rectWidth);
			// The first row received goes into currentErrors and every later row into nextErrors.
			int[] baseErrors = nextErrors;
			if (rowCounter == 0)
			{
				baseErrors = currentErrors;
			}
			// On the extra pass the whole lower row is filled with rowOffsetDefault instead of
			// input.
			if (lastRow)
			{
				for (int n = 0; (n < baseErrors.length); n++)
				{
					baseErrors[n] = rowOffsetDefault;
				}
			}
			else
			{
				// Padding slots get rowOffsetDefault, and pixels land from index x + 1 so the left
				// pad is skipped.
				baseErrors[0] = rowOffsetDefault;
				baseErrors[getWidth() + 1] = rowOffsetDefault;
				ArrayHelper.copy(pixels, (currentPixel << 2), baseErrors, (x + 1) << 2,
						(toProcess << 2));
			}
			currentPixel += (toProcess);
			if (!wideEnough)
			{
				continue;
			}
			rowCounter++;
			// After a single row there is no row below to push error into.
			if (rowCounter < 2)
			{
				continue;
			}
			distributeError(currentErrors, nextErrors);
			// The row just finished lags two rows behind the pixel count: with y 0, width 100 and
			// 300 pixels consumed, 300 / 100 - 2 + 0 gives row 1.
			int bufferRow = ((currentPixel / rectWidth) - 2) + y;
			flushRowRange(bufferRow);
			// Stops at the region's bottom row or the image's bottom row.
			if ((bufferRow == this.rectangle.getBottom() - 1) || (bufferRow == getHeight() - 1))
			{
				break;
			}
			// The lower row becomes the upper row for the next step.
			System.arraycopy(nextErrors, 0, currentErrors, 0, currentErrors.length);
			// When the flushed row is the second-to-last image row, one more pass runs for the
			// last row.
			lastRow = (bufferRow == (getHeight() - 2));
		}
		// Passes on a batch only if it is full; a partial batch waits until pendingRows reaches
		// the buffer height.
		flushPendingRows();
	}
	
	/**
	 * Ignores rows outside the region. When the batch buffer is as wide as the region, the row's
	 * region columns are appended to outputBuffer after any full batch is sent; otherwise the row
	 * is passed on in slices no wider than the buffer.
	 */
	private void flushRowRange(int bufferRow)
	{
		Rectangle2 rowRect = new Rectangle2(0, bufferRow, getWidth(), 1);
		Rectangle2 targetRowRect = Rectangle2.intersect(rectangle, rowRect);
		if ((targetRowRect.getWidth() <= 0) || (targetRowRect.getHeight() <= 0))
		{
			return;
		}
		if (pendingRect.getWidth() == rectangle.getWidth())
		{
			flushPendingRows();
			int pos = (pendingRows * pendingRect.getWidth());
			// Adding 1 skips the left padding slot of the error row.
			int sourcePos = rectangle.getX() + 1;
			int length = pendingRect.getWidth();
			ArrayHelper.copy(currentErrors, sourcePos << 2, outputBuffer, pos << 2, length << 2);
			pendingRows++;
			return;
		}
		int pendingX = rectangle.getX();
		int pendingWidth = pendingRect.getWidth();
		int pendingLength = MathUtils.min(rectangle.getRight() - pendingX, pendingWidth);
		while (pendingLength > 0)
		{
			ArrayHelper.copy(currentErrors, (pendingX + 1) << 2, outputBuffer, 0,
					pendingLength << 2);
			Rectangle2 pendingRowRect = new Rectangle2(pendingX, pendingRect.getY(), pendingLength,
					1);
			source4.fillRowsWithPalette(pendingRowRect, outputBuffer, pendingRowRect.getLocation(),
					new Point2(pendingRowRect.getRight(), pendingRowRect.getBottom()));
			pendingX += pendingLength;
			pendingLength = MathUtils.min(rectangle.getRight() - pendingX, pendingWidth);
		}
		pendingRect.setOrigin(0, 1);
	}
	/**
	 * Returns early until the buffer holds pendingRect.getHeight() rows; then passes them in one
	 * call at the region's x, sets pendingRect's origin from the row count, trims its bottom to
	 * the region and resets the count.
	 */
	private void flushPendingRows()
	{
        if (pendingRows < pendingRect.getHeight())
		{
			return;
		}
		Rectangle2 pendingRowRect = new Rectangle2(rectangle.getX(), pendingRect.getY(),
				pendingRect.getWidth(), pendingRect.getHeight());
		source4.fillRowsWithPalette(pendingRowRect, outputBuffer, pendingRowRect.getLocation(),
				new Point2(pendingRect.getRight(), pendingRect.getBottom()));
		pendingRect.setOrigin(0, pendingRows);
		if (pendingRect.getBottom() > rectangle.getBottom())
		{
			Rectangle2 res = Rectangle2.fromBounds(pendingRect.getX(), pendingRect.getY(),
					pendingRect.getRight(), rectangle.getBottom());
            res.copyTo(pendingRect);
        }
		pendingRows = 0;
	}

	/**
	 * Replaces each upper-row pixel with its palette color and adds sixteenths of the per-channel
	 * error to neighbors: 7 right, 3 below-left, 5 below, 1 below-right. For example, red 200
	 * mapped to palette red 152 gives error 3, so a right neighbor's red 100 becomes 121.
	 */
	private void distributeError(int[] rowBuffer1, int[] rowBuffer2)
	{
		for (int col = 1; col < (getWidth() + 1); col++)
		{
			int pixel1 = rowBuffer1[col];
			int pixel2 = rowBuffer1[col + 1];
			int pixel3 = rowBuffer2[col - 1];
			int pixel4 = rowBuffer2[col];
			int pixel5 = rowBuffer2[col + 1];

			// A column is left as it is when any of its five pixels equals the transparent value.
			if (hasTransparentIndex)
            {
                if (pixel1 == transparentIndex ||
                    pixel2 == transparentIndex ||
                    pixel3 == transparentIndex ||
                    pixel4 == transparentIndex ||
                    pixel5 == transparentIndex)
                {
                    continue;
                }
            }
			
			int color1Index = colorMapper.findColorIndex(pixel1);
			int color1 = resolveColor(this.colorLookup[color1Index]);
			int color1R = (color1 >> 16) & 255;
			int color1G = (color1 >> 8) & 255;
			int color1B = (color1 & 255);
			int color3R = (pixel1 >> 16) & 255;
			int color3G = (pixel1 >> 8) & 255;
			int color3B = (pixel1 & 255);

			double errR = ((double)(color3R - color1R)) / 16;
			double errG = ((double)(color3G - color1G)) / 16;
			double errB = ((double)(color3B - color1B)) / 16;

			rowBuffer1[col] = color1;

			// Neighbor results are forced opaque, clamped to 0..255 per channel and passed through
			// resolveColor.
			rowBuffer1[col + 1] = (0xff000000 | ((clampChannel(ValueConverter.toInt(((pixel2 >> 16) & 255) + (7 * errR))) << 16) |
											  (clampChannel(ValueConverter.toInt(((pixel2 >> 8) & 255) + (7 * errG)))  <<  8) |
											  (clampChannel(ValueConverter.toInt((pixel2 & 255) + (7 * errB))))));
			rowBuffer1[col + 1] = resolveColor(rowBuffer1[col + 1]);
			
			rowBuffer2[col - 1] = (0xff000000 | ((clampChannel(ValueConverter.toInt(((pixel3 >> 16) & 255) + (3 * errR))) << 16) |
											  (clampChannel(ValueConverter.toInt(((pixel3 >> 8) & 255) + (3 * errG)))  <<  8) |
											  (clampChannel(ValueConverter.toInt((pixel3 & 255) + (3 * errB))))));
			rowBuffer2[col - 1] = resolveColor(rowBuffer2[col - 1]);

			rowBuffer2[col] = (0xff000000 | ((clampChannel(ValueConverter.toInt(((pixel4 >> 16) & 255) + (5 * errR))) << 16) |
											  (clampChannel(ValueConverter.toInt(((pixel4 >> 8) & 255) + (5 * errG)))  <<  8) |
											  (clampChannel(ValueConverter.toInt((pixel4 & 255) + (5 * errB))))));
			rowBuffer2[col] = resolveColor(rowBuffer2[col]);

			rowBuffer2[col + 1] = (0xff000000 | ((clampChannel(ValueConverter.toInt(((pixel5 >> 16) & 255) + errR)) << 16) |
											  (clampChannel(ValueConverter.toInt(((pixel5 >> 8) & 255) + errG))  <<  8) |
											  (clampChannel(ValueConverter.toInt((pixel5 & 255) + errB)))));
			rowBuffer2[col + 1] = resolveColor(rowBuffer2[col + 1]);
		}
	}
	/**
	 * Limits a channel to 0..255; for example -4 becomes 0 and 300 becomes 255.
	 */
	private int clampChannel(int c)
	{
		return MathUtils.max(0, MathUtils.min(255, c));
	}
}
