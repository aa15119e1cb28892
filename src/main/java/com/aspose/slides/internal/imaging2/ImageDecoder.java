/*
 * Turns LZW-compressed palette indices into 32-bit pixels. decodeFrame wraps the FrameSink in a
 * FrameLoader and calls readPixels. readPixels seeks to the stored offset, starts a fresh
 * LzwDecoder and drives a PixelLoader over regions through RegionProcessor. PixelLoader decodes
 * every index of a region and passes the part overlapping its frame to the ScanlineEncoder.
 * FrameLoader maps those indices through the palette with a PixelMapper and delivers int pixels to
 * the FrameSink.
 */
package com.aspose.slides.internal.imaging2;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.exceptions.OutOfMemoryException;
import com.aspose.slides.internal.buffering.BufferInfo;
import com.aspose.slides.internal.buffering.BufferUtils;
import com.aspose.slides.internal.buffering.ErrorHandler;
import com.aspose.slides.internal.buffering.ImageSettings;
import com.aspose.slides.internal.buffering.OffsetStream;
import com.aspose.slides.internal.buffering.Point2;
import com.aspose.slides.internal.buffering.Rectangle2;
import com.aspose.slides.internal.buffering.RegionProcessor;
import com.aspose.slides.internal.gif.GifFrame;
import com.aspose.slides.internal.gif.GraphicControlExtension;
import com.aspose.slides.internal.imageio.ImageLoadException;
import com.aspose.slides.internal.pixels.FrameSink;
import com.aspose.slides.internal.pixels.ImageDataLoader;
import com.aspose.slides.internal.pixels.PaletteSource;
import com.aspose.slides.internal.pixels.RegionHandler;
import com.aspose.slides.internal.pixels.ScanlineEncoder;
import com.aspose.slides.internal.lzw.LzwDecoder;
import com.aspose.slides.internal.structs.TypeChecks;

public class ImageDecoder implements ImageDataLoader
{
	private final OffsetStream dataStream;

	private final PaletteSource pixelsPalette;

	private final int logicalWidth;

	private final int logicalHeight;

	private final int bitDepth;

	private final boolean hasGlobalPalette;

	private final long offset;

	/**
	 * Optional and set through setContext before decoding; when null, FrameLoader leaves the
	 * palette's transparency untouched.
	 */
	private GifFrame imageContext;

	/**
	 * Only the stream and the palette are checked for null; width and height are masked to 16 bits
	 * wherever they are used.
	 */
	public ImageDecoder(OffsetStream loadPixelsDataStream, long bitStreamOffset, boolean hasGlobalPalette,
			PaletteSource pixelsPalette, int width, int height, int bitsPerPixel)
	{
		if (loadPixelsDataStream == null)
		{
			throw new ArgumentNullException("loadPixelsDataStream");
		}

		if (pixelsPalette == null)
		{
			throw new ArgumentNullException("pixelsPalette");
		}

		this.offset = bitStreamOffset;
		this.dataStream = loadPixelsDataStream;
		this.pixelsPalette = pixelsPalette;
		this.logicalWidth = width;
		this.logicalHeight = height;
		this.bitDepth = bitsPerPixel;
		this.hasGlobalPalette = hasGlobalPalette;
	}

	@Override
	public boolean canWrite()
	{
		return false;
	}

	@Override
	public ErrorHandler getErrorHandler()
	{
		throw new NotImplementedException();
	}

	@Override
	public void handleError(Rectangle2 area, ErrorHandler res, ScanlineEncoder encoder)
	{
		throw new NotImplementedException();
	}

	public void setContext(GifFrame imageContext)
	{
		this.imageContext = imageContext;
	}

	@Override
	public void decodeFrame(Rectangle2 bounds, FrameSink frameSink)
	{
		FrameLoader frameLoader = new FrameLoader(bounds.copy(), this, frameSink);

		readPixels(bounds.copy(), frameLoader);
	}

	public void readPixels(Rectangle2 bounds, ScanlineEncoder sink)
	{
		// Each call restarts from the same byte offset with a new decoder, so one ImageDecoder can
		// decode its data more than once.
		dataStream.seekWithOrigin(offset, 0);
		LzwDecoder decoder = new LzwDecoder(dataStream, bitDepth);
		decoder.initialize();

		PixelLoader loader = new PixelLoader(decoder, sink, bounds.copy());

		// The loader already holds a copy of the original bounds as its clip; the bounds are then
		// widened to start at 0,0 and span the full logical width. For example, (10,5)-(50,20)
		// with width 100 becomes (0,0)-(100,20).
		Rectangle2.fromLTRB(
				0,
				0,
				logicalWidth & 0xFFFF,
				bounds.getBottom()
		).copyTo(bounds);

		if (hasGlobalPalette)
		{
			RegionProcessor.decodeSized(bounds.copy(), logicalWidth & 0xFFFF, logicalHeight & 0xFFFF, loader);
		}
		else
		{
			RegionProcessor.decodeRegion(bounds.copy(), loader);
		}
	}

	private static class FrameLoader implements ScanlineEncoder
	{
		private final ImageDecoder owner;

		private final Rectangle2 frameInfo = new Rectangle2();

		private final FrameSink frameSink;

		public FrameLoader(Rectangle2 frameArea, ImageDecoder decoder, FrameSink sink)
		{
			owner = decoder;
			frameSink = sink;

			frameArea.copyTo(frameInfo);
		}

		@Override
		public void writePixels(Rectangle2 area, byte[] buffer, Point2 stride, Point2 palettePosition)
		{
			int[] palette = owner.pixelsPalette.getColors();

			// Transparency is applied only when a frame context with a transparent graphic control
			// extension was set.
			if (owner.imageContext != null)
			{
				GraphicControlExtension extension = owner.imageContext.getGraphicControlExtension();

				if (extension != null && extension.isTransparent())
				{
					// The mask makes the index 0..255, so only the upper bound matters; an index
					// of 200 with a 16-colour palette is ignored.
					int value = extension.getTransparentColorIndex() & 0xFF;

					if (value >= 0 && value < palette.length)
					{
						// Clears the top 8 bits, so 0xFF112233 becomes 0x00112233.
						palette[value] = (palette[value] & 0xFFFFFF);
					}
				}
			}

			PixelMapper mapper = new PixelMapper(buffer, area.copy(), palette, frameSink);

			RegionProcessor.decodeRegion(frameInfo.copy(), mapper);
		}

	}

	private static class PixelLoader implements RegionHandler
	{
		private final PaletteSource dataSource = null;

		private final ScanlineEncoder sink;

		private final LzwDecoder decoder;

		private final BufferInfo bufferInfo = null;

		private final Rectangle2 frameInfo = new Rectangle2();

		private final int[] paletteColors = null;

		private final byte transparentIndex = 0;

		private final int frameIndex = 0;

		private final int frameWidth = 0;

		private final boolean isInterlaced = false;

		public PixelLoader(LzwDecoder dec, ScanlineEncoder sc, Rectangle2 frame)
		{
			frame.copyTo(frameInfo);
			decoder = dec;
			sink = sc;
		}

		@Override
		public void process(Rectangle2 bounds)
		{
			int width = bounds.getWidth();
			int height = bounds.getHeight();
			int bufferSize = width * height;

			// A limit of zero or less disables the check; otherwise a region larger than the limit
			// is rejected before its buffer is allocated.
			if (BufferUtils.getAllocationLimit() > 0 && bufferSize > BufferUtils.getAllocationLimit())
			{
				throw new OutOfMemoryException();
			}

			// Only the overlap of this region with the requested frame is sent to the sink. An
			// empty overlap still decodes the region.
			Rectangle2 commonFrame = Rectangle2.intersect(bounds.copy(), frameInfo.copy())
					.copy();

			byte[] buffer = new byte[bufferSize];
			byte[] commonFrameBuf = null;

			if (commonFrame.getWidth() > 0 && commonFrame.getHeight() > 0)
			{
				if (!commonFrame.equals(TypeChecks.normalize(bounds)))
				{
					commonFrameBuf = new byte[commonFrame.getWidth() * commonFrame.getHeight()];
				}
			}

			// The whole region is decoded even where it lies outside the frame. Anything other
			// than exactly width*height indices, or a failed decode, raises ImageLoadException.
			ImageSettings result = decoder.decode(buffer, buffer.length).copy();
			int decodedCount = result.count;

			if (buffer.length != decodedCount || !result.enabled)
			{
				throw new ImageLoadException("Found inconsistency in image data. "
						+ "The image data contained has incorrect pixels count.");
			}

			if (commonFrame.getWidth() > 0 && commonFrame.getHeight() > 0)
			{
				// The overlap is converted to coordinates relative to the region, then shifted
				// back. For example, region (0,10)-(100,20) and frame (10,0)-(50,40) give overlap
				// (10,10)-(50,20), relative (10,0) size 40x10, then offset back to (10,10).
				Rectangle2 innerFrame = new Rectangle2(
						commonFrame.getLeft() - bounds.getLeft(),
						commonFrame.getTop() - bounds.getTop(),
						commonFrame.getWidth(),
						commonFrame.getHeight()
				);

				buffer = BufferUtils.copyRegion(buffer, width, height, commonFrameBuf, innerFrame.copy(), false);

				innerFrame.offsetBy(bounds.getLocation().copy());

				// Passes the overlap's top-left and bottom-right corners along with its index
				// buffer.
				sink.writePixels(
						innerFrame.copy(),
						buffer,
						innerFrame.getLocation().copy(),
						new Point2(innerFrame.getRight(), innerFrame.getBottom())
				);
			}
		}
	}

	private static class PixelMapper implements RegionHandler
	{
		private final byte[] indexes;

		private final int[] palette;

		private final FrameSink sink;

		private Rectangle2 frameInfo = new Rectangle2();

		public PixelMapper(byte[] buffer, Rectangle2 frame, int[] pal, FrameSink sc)
		{
			palette = pal;
			indexes = buffer;

			frame.copyTo(frameInfo);

			sink = sc;
		}

		@Override
		public void process(Rectangle2 bounds)
		{
			// Only the part of the frame inside the current region is mapped; an empty
			// intersection writes nothing.
			Rectangle2 innerFrame = Rectangle2.intersect(frameInfo.copy(), bounds.copy())
					.copy();

			if (!innerFrame.isEmpty())
			{
				int[] bufferOf32bpp = new int[innerFrame.getWidth() * innerFrame.getHeight()];

				for (int y = innerFrame.getTop(); y < innerFrame.getBottom(); y++)
				{
					// Source rows are frameInfo-wide in the index buffer; destination rows are
					// innerFrame-wide in the pixel buffer.
					final int srcOffset = (y - frameInfo.getTop()) * frameInfo.getWidth();
					final int destOffset = (y - innerFrame.getTop()) * innerFrame.getWidth();

					for (int x = 0; x < innerFrame.getWidth(); x++)
					{
						// The mask reads each index byte as unsigned, so 0xFF selects palette
						// entry 255 rather than a negative index.
						bufferOf32bpp[x + destOffset] = palette[indexes[x + srcOffset] & 0xFF];
					}
				}

				sink.writePixels(
						innerFrame.copy(),
						bufferOf32bpp,
						innerFrame.getLocation().copy(),
						new Point2(innerFrame.getRight(), innerFrame.getBottom())
				);
			}
		}
	}
}
