/*
 * Resizes a raster with a separable 7×7 Lanczos kernel of radius 3, built once from the base class
 * scale factors. When process receives the whole output image, it samples that array in place.
 * Otherwise it feeds incoming rows into a seven-row ring buffer, which is array-backed or
 * stream-backed if the array cannot be allocated. It emits each output row three rows behind the
 * input, so the rows below are already buffered. processRow maps each output pixel to a source
 * point, asks the buffer for a weighted color and passes the finished pixels to the row filler.
 */
package com.aspose.imaging.internal.bytes;

import com.aspose.imaging.internal.conversion.DoubleParser;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.palettes.ArrayHelper;
import com.aspose.imaging.internal.codec4.TableRowFiller;

import java.awt.Color;

/// <summary>
/// To resize by a quality. Can use for reducing a dimension of high quality images.
/// </summary>
class LanczosResampler extends Resampler
{
	/**
	 * Kernel offsets run from -3 to 3, giving 7 taps per axis; the ring buffer holds 2*3+1 = 7
	 * rows.
	 */
	private static final int radius = 3;
	private final int width;
	private final int height;
	private final double[][] kernel;
	/**
	 * Set only on the partial-rectangle path and kept across calls, so rows written by earlier
	 * calls stay available for later sampling.
	 */
	private KernelResampleBase buffer;

	public LanczosResampler(int newWidth, int newHeight, int sourceWidth, int sourceHeight, TableRowFiller filler)
	{
        super(newWidth, newHeight, sourceWidth, sourceHeight, filler);

		this.width = newWidth;
		this.height = newHeight;
		this.kernel = createKernel(this.getScaleX(), this.getScaleY());
	}

	@Override
	public void process(Rectangle2 rect, final int[] pixels, Point2 size, Point2 rasterSize)
	{
        // A rectangle covering the whole output at the origin means pixels already holds every
        // row. The array is wrapped without copying and each row is sampled directly.
        if ((rect.getWidth() == width) && (rect.getHeight() == height) & (rect.getX() == 0) & (rect.getY() == 0)) {
            ArrayKernelBuffer baseBuffer = new ArrayKernelBuffer(this.width, this.height, this.kernel);
            baseBuffer.setPixels(pixels);
            for (int y = 0; y < rect.getHeight(); y++) {
                processRow(baseBuffer, y);
            }
        } else {
            if (buffer == null) {
                // Seven rows of width pixels each; for example, width 100 gives 700 entries.
                int rowsCnt = radius * 2 + 1;
                int elementsCnt = rowsCnt * this.width;
                this.buffer = new ArrayKernelBuffer(this.width, this.height, this.kernel);
                boolean allocated = false;

                // The array buffer is tried first. OutOfMemoryError leaves allocated false, so the
                // stream-backed buffer replaces it.
                try {
                    this.buffer.allocate(elementsCnt);
                    allocated = true;
                }
                catch (OutOfMemoryError exc) {
                    // not enough memory for allocate in array. can be solve by using stream writing/loading
                }

                if (!allocated) {
                    this.buffer = new StreamKernelBuffer(this.width, this.height, this.kernel);
                    this.buffer.allocate(elementsCnt);
                }
            }

            for (int y = 0; y < rect.getHeight(); y++) {
                // Each row is stored under its absolute index rect.getY()+y before any output row
                // that depends on it is sampled.
                this.buffer.writeRow(pixels, y * rect.getWidth(), rect.getWidth(), rect.getY() + y);
                // Output rows are produced only when the raster width is a whole multiple of the
                // output width.
                if ((rect.getRasterWidth() % this.width) == 0) {
                    // At the last row of a raster as tall as the output, no more rows will arrive,
                    // so rows y-3 through y are all emitted now.
                    if (((rect.getRasterHeight()) == (this.height)) && (y == (rect.getHeight() - 1))) {
                        for (int i = 0; i <= radius; i++) {
                            processRow(buffer, (rect.getY() + y) + i - 3);
                        }
                    } else {
                        // Lagging three rows keeps the kernel's lower three rows in the buffer;
                        // rows that come out negative are ignored by processRow.
                        processRow(buffer, (rect.getY() + y) - 3);
                    }
                }
            }
        }
	}

	@Override
	protected void releaseResources()
	{
		// Stays null when only the full-image path has run.
		if (buffer != null)
			buffer.dispose();
		super.releaseResources();
	}

	/**
	 * Each axis uses L(t) = 3·sin(πt)·sin(πt/3)/(π²t²) with t = offset × scale, and entry
	 * [x+3][y+3] is the product of the two axis values. For example, scale 0.5 and offset 1 give t
	 * = 0.5 and L = 3·1·0.5/(π²·0.25) ≈ 0.61.
	 */
	private static double[][] createKernel(double scaleX, double scaleY)
	{
		int kernelSize = radius * 2 + 1;
		double[][] gaus = new double[kernelSize][kernelSize];

		for (int y = -radius; y <= radius; y++)
		{
			double scaleyY = y * scaleY;
			double valueY = (radius * MathUtils.sin(Math.PI * scaleyY) * MathUtils.sin((Math.PI * scaleyY) / radius) / (Math.PI * Math.PI * scaleyY * scaleyY));
			// At offset 0 the formula is 0/0 and yields NaN. 1 is the limit of L(t) as t
			// approaches 0, so the center tap gets full weight.
			if (DoubleParser.isNaN(valueY))
				valueY = 1;

			for (int x = -radius; x <= radius; x++)
			{
				double scaleXx = x * scaleX;
				double valueX = (radius * MathUtils.sin(Math.PI * (scaleXx)) * MathUtils.sin((Math.PI * scaleXx) / radius) / (Math.PI * Math.PI * scaleXx * scaleXx));
				if (DoubleParser.isNaN(valueX))
					valueX = 1.0;
				// The first index is the horizontal offset and the second the vertical, matching
				// the kernel[x…][y…] lookups in sampleColor.
				gaus[x + radius][y + radius] = valueX * valueY;
			}
		}

		return gaus;
	}

	private void processRow(KernelResampleBase buffer, int y)
	{
		// Negative rows come from the three-row lag at the top of the image and have nothing to
		// emit.
		if (y < 0)
			return;

		// The one-row request is clipped through getRegionPixels; an empty clip skips the row
		// entirely.
		Rectangle2 rect = getRegionPixels(new Rectangle2(0, y, this.width, 1));
		if (rect.getWidth() <= 0 || rect.getHeight() <= 0)
			return;

		int offsetX = rect.getX();
		int offsetY = rect.getY();
		PixelData pixelData = PixelBufferFactory.allocatePixels(rect.copy());
		int index = 0;
		int pixelDataWidth = pixelData.getInfo().getWidth();
		int total = rect.getWidth() * rect.getHeight();

		int rw = pixelData.getInfo().getWidth();
		int rh = pixelData.getInfo().getHeight();
		int x = 0;
		int rowIndex = 0;

		// A source point is (int)(ratio × (destination + 0.5)), taken at the pixel center. With
		// ratio 2, destination x 3 samples source x 7.
		double sx = getRatioX();
		double sy = getRatioY();

		TableRowFiller rowFiller = getRowFiller();
		while (index < total)
		{
			int maxX = offsetX + x + rw;
			// The tile is trimmed so it never extends past the raster's right or bottom edge.
			if (maxX > rect.getRasterWidth())
				rw -= (maxX - rect.getRasterWidth());

			int maxY = offsetY + rowIndex + rh;
			if (maxY > rect.getRasterHeight())
				rh -= (maxY - rect.getRasterHeight());

			for (int srcY = 0; srcY < rh; srcY++)
				for (int srcX = 0; srcX < rw; srcX++)
				{
					Color color = buffer.sampleColor((int)(sx * (offsetX + srcX + x + 0.5)), (int)(sy * (offsetY + srcY + rowIndex + 0.5)));
					pixelData.getPixels()[srcX + (srcY * pixelDataWidth)] = PixelBufferFactory.colorToArgb(color);
				}

			Rectangle2 newRect = new Rectangle2(offsetX + x, offsetY + rowIndex, rw, rh);
			// Each finished tile goes to the row filler together with its position and the raster
			// size.
			rowFiller.fillRowsWithTable(newRect.copy(), pixelData.getPixels(), newRect.getSize().copy(), new Point2(newRect.getRasterWidth(), newRect.getRasterHeight()));
			index += (rw * rh);

			// Multi-row tiles advance downward. Single-row tiles advance across and wrap to the
			// next row once x reaches the rectangle width, restoring rw, which trimming may have
			// shrunk.
			if (rh > 1)
			{
				rowIndex += rh;
			}
			else
			{
				x += rw;
				if (x >= rect.getWidth())
				{
					rowIndex++;
					x = 0;
					rw = pixelData.getInfo().getWidth();
				}
			}
		}
	}

	/**
	 * Common contract for the two row stores: allocate storage, append rows with writeRow, and get
	 * a normalized kernel-weighted color with sampleColor. kernelWidth and kernelHeight hold the
	 * image width and height, which clamp the sampling window.
	 */
	private static abstract class KernelResampleBase extends DisposableBase
	{
		protected final double[][] kernel;
		protected final int kernelWidth;
		protected final int kernelHeight;

		protected KernelResampleBase(int width, int height, double[][] kernel)
		{
			this.kernel = kernel;
			this.kernelWidth = width;
			this.kernelHeight = height;
		}

		public abstract void allocate(int size);

		public abstract void writeRow(int[] values, int offset, int width, int currentRow);

		public abstract Color sampleColor(int x, int y);
	}

	/**
	 * Stores each pixel as four bytes, A then R, G, B, in a cached stream. Positions are counted
	 * in pixels and multiplied by 4 when seeking.
	 */
	private static class StreamKernelBuffer extends KernelResampleBase
	{
		private SubStream stream;
		/**
		 * indexer is the next pixel slot to write; row is the absolute index of the last row
		 * written, which sampleColor uses to locate earlier rows.
		 */
		private int indexer;
		private int row;

		public StreamKernelBuffer(int width, int height, double[][] kernel)
		{
			super(width, height, kernel);
		}

		@Override
		public void allocate(int size)
		{
			// Four bytes per pixel.
			this.stream = StreamCache.allocate((long) (size * 4));
		}

		@Override
		public void writeRow(int[] values, int offset, int width, int currentRow)
		{
			// reuse 
			if (indexer == stream.getLength())
				indexer = 0;

			stream.seek(indexer * 4, 0);
			byte[] tmp = new byte[4];
			for (int i = 0; i < width; i++)
			{
				int color = values[offset++];

				tmp[0] = (byte)(color >> 24);
				tmp[1] = (byte)((color >> 16) & 0xFF);
				tmp[2] = (byte)((color >> 8) & 0xFF);
				tmp[3] = (byte)(color & 0xFF);
				stream.write(tmp);
				indexer++;
			}

			this.row = currentRow;
		}

		@Override
		public Color sampleColor(int srcX, int srcY)
		{
			double sumG = 0;
			double sumB = 0;
			double sumR = 0;
			double sumA = 0;

			int startX = MathUtils.max(0, srcX - radius);
			int endX = MathUtils.min(this.kernelWidth - 1, srcX + radius);
			int startY = MathUtils.max(0, srcY - radius);
			int endY = MathUtils.min(this.kernelHeight - 1, srcY + radius);

			double totalWeight = 0;
			// Starts one row past the start of endY, because the loop subtracts a row before
			// reading.
			long rowPtr = indexer - ((this.row - endY) * this.kernelWidth);
			for (int y = endY; y >= startY; y--)
			{
				rowPtr -= this.kernelWidth;
				if (rowPtr < 0)
					rowPtr = stream.getLength() - this.kernelWidth;

				stream.seek((rowPtr + startX) * 4L, 0);
				byte[] tmp = new byte[4];
				for (int x = startX; x <= endX; x++)
				{
					// x - srcX + radius and y - srcY + radius both fall in 0..6 because the window
					// is clamped to ±radius.
					double weight = kernel[x - srcX + radius][y - srcY + radius];
					stream.read(tmp);
					byte a = tmp[0];
					byte r = tmp[1];
					byte g = tmp[2];
					byte b = tmp[3];
					sumR += weight * (r & 0xFF);
					sumG += weight * (g & 0xFF);
					sumB += weight * (b & 0xFF);
					sumA += weight * (a & 0xFF);
					totalWeight += weight;
				}
			}

			// Dividing by totalWeight normalizes the weights, including windows cut short at image
			// edges; adding 0.5 rounds to nearest.
			int r = (int)((sumR / totalWeight) + 0.5);
			int g = (int)((sumG / totalWeight) + 0.5);
			int b = (int)((sumB / totalWeight) + 0.5);
			int a = (int)((sumA / totalWeight) + 0.5);
			// Negative Lanczos lobes can push results below 0 or above 255, so every channel is
			// clamped.
			if (r < 0)
				r = 0;
			if (g < 0)
				g = 0;
			if (b < 0)
				b = 0;
			if (a < 0)
				a = 0;
			if (r > 0xFF)
				r = 0xFF;
			if (g > 0xFF)
				g = 0xFF;
			if (b > 0xFF)
				b = 0xFF;
			if (a > 0xFF)
				a = 0xFF;

			return PixelBufferFactory.makeColor(a, r, g, b);
		}

		@Override
		protected void releaseResources()
		{
			stream.dispose();
			super.releaseResources();
		}

	}

	/**
	 * Holds packed ARGB ints, either in its own seven-row ring or, after setPixels, in the
	 * caller's whole-image array.
	 */
	private static class ArrayKernelBuffer extends KernelResampleBase
	{
		private int[] pixels;
		private int indexer;
		private int row;

		public ArrayKernelBuffer(int width, int height, double[][] kernel)
		{
			super(width, height, kernel);
		}

		public void setPixels(int[] values)
		{
			this.pixels = values;
			// Marks the array as fully written so row y sits at y×width. For a 10×4 image: length
			// 40, row 3, indexer 40. Then endY 1 gives rowPtr 40-20 = 20, and the loop's first
			// step moves it to 10, the start of row 1.
			this.row = ((pixels.length / kernelWidth) - 1);
			this.indexer = this.pixels.length;
		}

		@Override
		public void allocate(int size)
		{
			pixels = ArrayHelper.createIntArray(size);
		}

		@Override
		public void writeRow(int[] values, int offset, int width, int currentRow)
		{
			// reuse 
			if (indexer == pixels.length) 
				indexer = 0;

			for (int i = 0; i < width; i++)
			{
				int color = values[offset++];
				pixels[indexer++] = color;
			}

			this.row = currentRow;
		}

		@Override
		public Color sampleColor(int srcX, int srcY)
		{
			double sumG = 0;
			double sumB = 0;
			double sumR = 0;
			double sumA = 0;

			int startX = MathUtils.max(0, srcX - radius);
			int endX = MathUtils.min(this.kernelWidth - 1, srcX + radius);
			int startY = MathUtils.max(0, srcY - radius);
			int endY = MathUtils.min(this.kernelHeight - 1, srcY + radius);

			double totalWeight = 0;
			// For example, width 10 with rows 0–5 written gives indexer 60 and row 5. endY 5 sets
			// rowPtr to 60, and the first step moves it to 50, the start of row 5.
			int rowPtr = indexer - ((this.row - endY) * this.kernelWidth);
			for (int y = endY; y >= startY; y--)
			{
				rowPtr -= this.kernelWidth;
				// The buffer holds whole rows, so stepping below zero lands exactly one row before
				// slot 0, which is the last row slot.
				if (rowPtr < 0)
					rowPtr = pixels.length - this.kernelWidth;

				for (int x = startX; x <= endX; x++)
				{
					double weight = kernel[x - srcX + radius][y - srcY + radius];
					int color = pixels[x + rowPtr];
					byte a = (byte)(color >> 24);
					byte r = (byte)((color >> 16) & 0xFF);
					byte g = (byte)((color >> 8) & 0xFF);
					byte b = (byte)(color & 0xFF);
					sumR += weight * (r & 0xFF);
					sumG += weight * (g & 0xFF);
					sumB += weight * (b & 0xFF);
					sumA += weight * (a & 0xFF);
					totalWeight += weight;
				}
			}

            int r = (int)((sumR / totalWeight) + 0.5);
            int g = (int)((sumG / totalWeight) + 0.5);
            int b = (int)((sumB / totalWeight) + 0.5);
            int a = (int)((sumA / totalWeight) + 0.5);
            if (r < 0)
                r = 0;
            if (g < 0)
                g = 0;
            if (b < 0)
                b = 0;
            if (a < 0)
                a = 0;
            if (r > 0xFF)
                r = 0xFF;
            if (g > 0xFF)
                g = 0xFF;
            if (b > 0xFF)
                b = 0xFF;
            if (a > 0xFF)
                a = 0xFF;

            return PixelBufferFactory.makeColor(a, r, g, b);
		}
	}
}
