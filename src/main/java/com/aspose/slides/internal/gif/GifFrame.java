package com.aspose.slides.internal.gif;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.buffering.BufferUtils;
import com.aspose.slides.internal.buffering.CachedRenderOperation;
import com.aspose.slides.internal.buffering.CachingColorMap;
import com.aspose.slides.internal.buffering.Disposable;
import com.aspose.slides.internal.buffering.OffsetStream;
import com.aspose.slides.internal.buffering.PixelReader;
import com.aspose.slides.internal.buffering.Point2;
import com.aspose.slides.internal.buffering.PixelSourceBase;
import com.aspose.slides.internal.buffering.Rectangle2;
import com.aspose.slides.internal.compression.LzwEncoder;
import com.aspose.slides.internal.giferrors.InvalidGifBlockException;
import com.aspose.slides.internal.imaging2.GifBlock;
import com.aspose.slides.internal.imaging2.GifImage2;
import com.aspose.slides.internal.imaging2.GifStreamUtils;
import com.aspose.slides.internal.imaging2.ImageDecoder;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.paletteerrors.MissingPaletteException;
import com.aspose.slides.internal.pixels.ByteSink;
import com.aspose.slides.internal.pixels.PaletteSource;
import com.aspose.slides.internal.pixels.PixelWriter;
import com.aspose.slides.internal.pixels.RunVisitor;
import com.aspose.slides.internal.pixels.ScanlineEncoder;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.BitConverter;
import com.aspose.slides.ms.System.MathHelper;

/**
 * Represents image frame in GIF image.
 *
 */

public final class GifFrame extends CachedRenderOperation implements GifBlock
{
	/**
	 * Kept within 2..8 by initialize.
	 */
	private byte lzwMinimumCodeSize;
	private int width;
	private int height;
	private int left;
	private int top;
	/**
	 * Bit 0x80 means a local palette is present, 0x40 interlaced, 0x20 sorted, and the low three
	 * bits hold the palette size exponent.
	 */
	private byte packedFields;

	/**
	 * Initializes a new instance of the {@link GifFrame} class with specified dimensions.
	 *
	 * @param width
	 *            Width of the frame.
	 * @param height
	 *            Height of the frame.
	 */
	public GifFrame(int width, int height)
	{
		this(0, 0, width, height);
	}

	/**
	 * Initializes a new instance of the {@link GifFrame} class with specified dimensions.
	 *
	 * @param left
	 *            Left edge of the frame.
	 * @param top
	 *            Top edge of the frame.
	 * @param width
	 *            Width of the frame.
	 * @param height
	 *            Height of the frame.
	 */
	public GifFrame(int left, int top, int width, int height)
	{
		this(null, left, top, width, height, (PaletteSource)null, false, false, (byte)8);
	}

	/**
	 * Initializes a new instance of the {@link GifFrame} class with specified dimensions, palette, indication if palette is sorted
	 * and whether pixels should be arranged interlaced.
	 *
	 * @param left
	 *            Left edge of the frame.
	 * @param top
	 *            Top edge of the frame.
	 * @param width
	 *            Width of the frame.
	 * @param height
	 *            Height of the frame.
	 * @param colorPalette
	 *            Color palette.
	 * @param sortedPalette
	 *            {@code true} if sorted palette; otherwise, {@code false}
	 * @param interlacedPixels
	 *            {@code true} if pixels are interlaced; otherwise, {@code false}
	 * @param lzwMinimumCodeSize
	 *            LZW minimum code size.
	 */
	public GifFrame(int left, int top, int width, int height, PaletteSource colorPalette, boolean sortedPalette, boolean interlacedPixels, byte lzwMinimumCodeSize)
	{
		this((ImageDecoder)null, left, top, width, height, colorPalette, sortedPalette, interlacedPixels, lzwMinimumCodeSize);
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="GifFrame" /> class
	/// with specified <see cref="ImageDecoder"/>, dimensions, palette,
	/// palette sorting order indication and pixels interlacing flag.
	/// </summary>
	/// <param name="decoder">The decoder object.</param>
	/// <param name="left">Left edge of the frame.</param>
	/// <param name="top">Top edge of the frame.</param>
	/// <param name="width">Width of the frame.</param>
	/// <param name="height">Height of the frame.</param>
	/// <param name="colorPalette">Color palette.</param>
	/// <param name="sortedPalette">
	/// <c>true</c> if palette is sorted; otherwise, <c>false</c>.
	/// </param>
	/// <param name="interlacedPixels">
	/// <c>true</c> if pixels are arranged interlaced; otherwise, <c>false</c>.
	/// </param>
	/// <param name="lzwMinimumCodeSize">LZW minimum code size.</param>
	public GifFrame(ImageDecoder decoder, int left, int top, int width, int height, PaletteSource colorPalette, boolean sortedPalette, boolean interlacedPixels, byte lzwMinimumCodeSize)
	{
		super(colorPalette);

		// Dimensions are passed through TypeChecks.toInt before being stored.
		initialize(colorPalette, left, top, TypeChecks.toInt(width, 8), TypeChecks.toInt(height, 8), sortedPalette, interlacedPixels, lzwMinimumCodeSize);

		if (decoder != null)
		{
			// Attaching the decoder as pixel source lets LzwPixelWriter take the direct path that
			// re-encodes the decoder's index bytes without a palette lookup.
			setPixelSource(decoder);
			decoder.setContext(this);
		}
	}

	@Override
	public int getWidth()
	{
		return width;
	}

	@Override
	public int getHeight()
	{
		return height;
	}

	public boolean isInterlaced()
	{
		throwIfDisposed();
		return (packedFields & 0x40) != 0;
	}

	public int getLeft()
	{
		throwIfDisposed();
		return left;
	}

	public int getTop()
	{
		throwIfDisposed();
		return top;
	}

	/**
	 * Feeds frame pixels to the LZW encoder and forwards the encoded bytes to the output stream;
	 * the encoder is finished once every width * height pixel has been received.
	 */
	private static class LzwPixelWriter extends Disposable implements RunVisitor, ScanlineEncoder, PixelWriter, ByteSink
	{
		private final OffsetStream outputStream;
		private final PaletteSource palette;
		private final CachingColorMap codeTable;
		private final LzwEncoder blockWriter;
		private final int height;
		private byte[] buffer = null;
		private final PixelSourceBase frame;
		private int bufferPosition;
		private int remainingPixels;

		public LzwPixelWriter(PixelSourceBase source, OffsetStream baseStream, PaletteSource colorPalette, int lzwMinimumCodeSize, int width, int height)
		{
			frame = source;
			palette = colorPalette;
			codeTable = new CachingColorMap(colorPalette);
			// A fresh OffsetStream over the same base stream, rewound so encoded bytes are written
			// relative to that base.
			outputStream = new OffsetStream(baseStream.getBaseStream());
			outputStream.rewind();
			blockWriter = new LzwEncoder(this, lzwMinimumCodeSize);
			blockWriter.start();
			this.height = height;
			remainingPixels = height * width;
			// The index buffer is only needed when colors must be mapped through the palette; the
			// direct path writes raw index bytes and leaves buffer null.
			if (!canWriteDirect())
			{
				buffer = BufferUtils.allocate(remainingPixels);
			}
		}

		@Override
		public void writePixels(Rectangle2 bounds, int[] pixels, Point2 start, Point2 pad)
		{
			int i;

			// Pixels are mapped to palette indices into the buffer, flushing to the encoder each
			// time the buffer fills, until this batch is consumed.
			int rem = MathHelper.min(buffer.length - bufferPosition, pixels.length);
			int j = 0;
			while (true)
			{
				for (i = 0; i < rem; i++)
				{
					int sourceColor = pixels[j++];
					// The cast keeps only the low 8 bits of the mapped index.
					buffer[bufferPosition++] = (byte)codeTable.source(sourceColor);
				}

				if (buffer.length - bufferPosition == 0)
				{
					blockWriter.encode(buffer, bufferPosition);
					bufferPosition = 0;
				}

				rem = MathHelper.min(buffer.length - bufferPosition, pixels.length - j);
				if (rem <= 0)
				{
					break;
				}
			}

			// Completion depends on callers delivering exactly width * height pixels in total; a
			// batch that overshoots skips the final flush and finish.
			remainingPixels -= pixels.length;

			if (remainingPixels == 0)
			{
				// ensure the remainder of the buffer is written to the encoder
				blockWriter.encode(buffer, bufferPosition);

				blockWriter.finish(height);
			}
		}

		@Override
		public void writeRawBytes(Rectangle2 bounds, byte[] pixels, Point2 start, Point2 pad)
		{

			blockWriter.encode(pixels, pixels.length);
			remainingPixels -= pixels.length;
			if (remainingPixels == 0)
			{
				blockWriter.finish(height);
			}
		}

		@Override
		public void writeBytes(byte[] data, int count)
		{
			outputStream.writeRange(data, 0, count);
		}

		@Override
		public void onLzwCode(int code)
		{
		}

		@Override
		public void visitRun(Rectangle2 bounds)
		{
			if (canWriteDirect())
			{
				// Direct path: the decoder supplies already-indexed bytes, which arrive through
				// writeRawBytes.
				ImageDecoder decoder = (ImageDecoder)((GifFrame)frame).getPixelSource();
				decoder.readPixels(bounds.copy(), this);
			}
			else
			{
				frame.loadPixels(bounds.copy(), this);
			}
		}

		@Override
		protected void releaseManaged()
		{
			outputStream.dispose();
			super.releaseManaged();
		}

		/**
		 * True only when the source is a GifFrame whose pixel source is an ImageDecoder.
		 */
		private boolean canWriteDirect()
		{
			return (TypeChecks.isInstance(frame, GifFrame.class)
					&& TypeChecks.isInstance(
							TypeChecks.asType(frame, GifFrame.class).getPixelSource(),
							ImageDecoder.class));
		}
	}

	/**
	 * Gets a value indicating whether a transparent color index is used by the frame.
	 *
	 * @return {@code true} if the preceding graphic control extension marks a transparent color; otherwise, {@code false}
	 */
	@Override
	public boolean isLocked()
	{
		GraphicControlExtension graphicControl = getGraphicControlExtension();
		if (graphicControl == null)
			return false;
		return graphicControl.isTransparent();
	}

	/**
	 * Sets a value indicating whether a transparent color index is used by the frame.
	 *
	 * @param value
	 *            {@code true} if a transparent color index is used; otherwise, {@code false}
	 * @exception InvalidGifBlockException
	 *                InvalidGifBlockException
	 */


	@Override
	public void setLocked(boolean value)
	{
		// getGraphicControlExtension is looked up twice; between calls the block list is not
		// changed here.
		if (getGraphicControlExtension() != null)
		{
			getGraphicControlExtension().setTransparent(value);
		}
		else
		{
			// A new extension can only be inserted when the frame belongs to a GifImage2.
			if (!TypeChecks.isInstance(getParent(), GifImage2.class))
			{
				throw new InvalidGifBlockException("The block does not belong to any image and transparent color could not be set.");
			}

			GifBlock[] blocks = TypeChecks.asType(getParent(),
					GifImage2.class).getBlocks();
			for (int i = 0; i < blocks.length; i++)
			{
				if (blocks[i] == this)
				{
					GifImage2 parentImage = (GifImage2)TypeChecks.asType((getParent()), GifImage2.class);
					GraphicControlExtension graphicControl = new GraphicControlExtension();
					graphicControl.setTransparent(value);
					// Inserting at the frame's own index places the extension directly before the
					// frame, where getGraphicControlExtension looks for it.
					parentImage.insertBlock(i, graphicControl);
				}
			}
		}
	}

	private PaletteSource getEffectivePalette()
	{
		PaletteSource effectivePalette = null;
		if (getParent() != null)
		{
			effectivePalette = getParent().getColorModel();
		}
		return selectPalette(this.getColorModel(), effectivePalette);
	}

	/**
	 * The frame's local palette takes precedence over the global one; with neither,
	 * MissingPaletteException is thrown.
	 */
	public static PaletteSource selectPalette(PaletteSource framePalette, PaletteSource globalPalette)
	{
		PaletteSource resultPalette = null;
		if (framePalette != null)
		{
			resultPalette = framePalette;
		}
		else
		{
			if (globalPalette != null)
			{
				resultPalette = globalPalette;
			}
		}

		if (resultPalette == null)
		{
			throw new MissingPaletteException("Cannot work with GIF frame pixels since palette is not present neither in GIF image nor in GIF frame. Tip: setup color palette first.");
		}

		return resultPalette;
	}

	public static byte buildPackedFields(PaletteSource colorPalette, boolean sortedPalette, boolean interlacedPixels)
	{
		byte fields = 0;
		if (colorPalette != null)
		{
			// A single-entry palette cannot be encoded as a size exponent, so it is rejected up
			// front.
			if (colorPalette.getEntriesCount() == 1)
			{
				throw new ArgumentOutOfRangeException("colorPalette", "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");
			}

			byte sizeFlagValue = 0;
			int entryCount = colorPalette.getEntriesCount();
			// Counts halvings down to 2 to get the size exponent; 256 entries give 7, 2 entries
			// give 0. An odd count above 2 is rejected.
			while (entryCount > 2)
			{
				if ((entryCount & 1) == 1)
				{
					throw new ArgumentOutOfRangeException("colorPalette", "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");
				}

				entryCount >>= 1;
				sizeFlagValue++;
			}

			fields = (byte)((fields | sizeFlagValue) | 0x80);
		}

		if (sortedPalette)
		{
			fields |= 0x20;
		}

		if (interlacedPixels)
		{
			fields |= 0x40;
		}

		return fields;
	}

	@Override
	protected void applyRegion(int width, int height)
	{
		this.width = (int)width;
		this.height = (int)height;
	}

	@Override
	protected void onColorModelChanged(PaletteSource oldModel, PaletteSource newModel)
	{
		// Sorted and interlaced bits are preserved while the palette-dependent bits are rebuilt
		// for the new model.
		packedFields = buildPackedFields(newModel, ((packedFields & 0x20) > 0), ((packedFields & 0x40) > 0));
		super.onColorModelChanged(oldModel, newModel);
	}

	@Override
	protected void saveData(Stream2 stream)
	{
		throwIfDisposed();

		OffsetStream outputStream = new OffsetStream(stream);
		try
		{
			// The descriptor must precede the local palette, which must precede the image data.
			writeImageDescriptor(outputStream, new Rectangle2(TypeChecks.toInt((int)left, 8), TypeChecks.toInt((int)top, 8), (int)width, (int)height), packedFields);

			PaletteSource framePalette = getColorModel();
			if (framePalette != null)
			{
				GifStreamUtils.writePalette(outputStream, framePalette);
			}

			// Encoding uses the effective palette, which may be the global one even when no local
			// palette was written.
			writeImageData(this, outputStream, getEffectivePalette(), lzwMinimumCodeSize, isInterlaced());
		}
		finally
		{
			if (outputStream != null)
				outputStream.dispose();
		}
	}
	static void writeImageDescriptor(OffsetStream outputStream, Rectangle2 rect, byte packedFields)
	{
		outputStream.writeSingleByte((byte)0x2C);
		// Each field is written as the bytes BitConverter returns for a short, giving 2 bytes per
		// field.
		outputStream.writeAll(BitConverter.getBytes(TypeChecks.toShort(rect.getLeft(), 9)));
		outputStream.writeAll(BitConverter.getBytes(TypeChecks.toShort(rect.getTop(), 9)));
		outputStream.writeAll(BitConverter.getBytes(TypeChecks.toShort(rect.getWidth(), 9)));
		outputStream.writeAll(BitConverter.getBytes(TypeChecks.toShort(rect.getHeight(), 9)));
		outputStream.writeSingleByte(packedFields);
	}
	static void writeImageData(PixelSourceBase frame, OffsetStream outputStream, PaletteSource colorPalette, byte lzwMinimumCodeSize, boolean interlace)
	{
		if (colorPalette == null)
		{
			throw new ArgumentNullException("palette");
		}

		// The LZW minimum code size byte must come right before the compressed sub-blocks.
		outputStream.writeSingleByte(lzwMinimumCodeSize);
		writeCompressedData(frame, outputStream, colorPalette, lzwMinimumCodeSize, interlace);
	}

	private static void writeCompressedData(PixelSourceBase frame, OffsetStream outputStream, PaletteSource colorPalette, byte lzwMinimumCodeSize, boolean interlace)
	{
		LzwPixelWriter writer = new LzwPixelWriter(frame, outputStream, colorPalette, TypeChecks.toInt(lzwMinimumCodeSize, 6), frame.getWidth(), frame.getHeight());

		try
		{
			if (interlace)
			{
				// Interlaced frames are fed to the encoder in interlaced row order rather than top
				// to bottom.
				PixelReader.processInterlaced(frame.getBounds().copy(), frame.getWidth(), frame.getHeight(), writer);
			}
			else
			{
				PixelReader.process(frame.getBounds().copy(), writer);
			}
		}
		finally
		{
			if (writer != null)
				writer.dispose();
		}
	}

	private void initialize(PaletteSource colorPalette, int left, int top, int width, int height, boolean sortedPalette, boolean interlacedPixels, byte lzwMinimumCodeSize)
	{
		packedFields = buildPackedFields(colorPalette, sortedPalette, interlacedPixels);
		this.left = left;
		this.top = top;

		// set lzw code size
		if (TypeChecks.toInt(lzwMinimumCodeSize, 6) > 8)
			this.lzwMinimumCodeSize = 8;
		else if (TypeChecks.toInt(lzwMinimumCodeSize, 6) < 2)
			this.lzwMinimumCodeSize = 2;
		else
			this.lzwMinimumCodeSize = lzwMinimumCodeSize;

		// set width and height
		this.width = width;
		this.height = height;
	}

	/// <summary>
	/// Gets the graphic control extension if found. 
	/// Returns null if not exists.
	/// </summary>
	/// <value>
	/// The graphic control extension.
	/// </value>
	public GraphicControlExtension getGraphicControlExtension()
	{
		GraphicControlExtension result = null;

		GifBlock previousBlock = null;
		if (TypeChecks.isInstance(getParent(), GifImage2.class))
		{
			GifBlock[] blocks = TypeChecks.asType(getParent(), GifImage2.class).getBlocks();
			for (int i = 0; i < blocks.length; i++)
			{
				// search for the block
				if (blocks[i] == this)
				{
					// the extension, if any, directly precedes the frame
					if (i > 0)
					{
						previousBlock = blocks[i - 1];
					}
					break;
				}

			}

			// Only the block immediately before the frame counts; an extension placed elsewhere is
			// not found.
			if (previousBlock != null && TypeChecks.isInstance(previousBlock, GraphicControlExtension.class))
			{
				result = (GraphicControlExtension)previousBlock;
			}
		}

		return result;
	}

}
