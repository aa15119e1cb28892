package com.aspose.imaging.internal.gifreaders;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.bytes.SubStream;
import com.aspose.imaging.internal.bytes.Palette;
import com.aspose.imaging.internal.tagerrors.TagDecodingException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.gif.GifBlock2;
import com.aspose.imaging.internal.gif.GifFrameReader;
import com.aspose.imaging.internal.gif.GifIoUtils;
import com.aspose.imaging.internal.gifblocks.ImageDescriptor;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;

/**
 * GIF image descriptor reader
 */
public class ImageDescriptorReader extends AbstractBlockReader
{
	/** 
	 * Determines whether this instance can open the specified stream container.
	 * 
	 * @param streamContainer The stream container.
	 * @return
	 * <c>true</c> if this instance can open the specified stream container; otherwise,
	 * <c>false</c> .
	 */
	@Override
	public boolean canOpen(SubStream streamContainer)
	{
		boolean result = false;
		if (streamContainer == null)
		{
			throw new ArgumentNullException("streamContainer");
		}

		// Read the image separator
		result = streamContainer.readByte() == 0x2c;
		return result;
	}

	/** 
	 * Open GIF block
	 * 
	 * @param streamContainer The stream container.
	 * @param globalColorPalette The global color palette.
	 * @return GIF Block
	 */
	@Override
	public GifBlock2 open(SubStream streamContainer, ColorPaletteAccess globalColorPalette)
	{
		// Read the image header data.
		// Read the image separator and the data bytes.
		// The image descriptor is 10 bytes
		byte[] actualBytes = GifIoUtils.readBytes(streamContainer, 10);
		// Validate the image separator
		if (actualBytes[0] != 0x2c)
		{
			throw new TagDecodingException("Extension label is unexpected for image descriptor block.");
		}

		// Read Image Left Position
		// Position from left of logical screen in pixels stored as a 2 byte
		// (little-endian) word.
		int actualLeft = com.aspose.imaging.internal.conversion.ByteConverter.readUInt16(actualBytes, 1);

		// Read Image Top Position
		// Position from top of logical screen in pixels stored as a 2 byte
		// (little-endian) word.
		int actualTop = com.aspose.imaging.internal.conversion.ByteConverter.readUInt16(actualBytes, 3);

		// Read the image Width
		// Width of the image in pixels stored as a 2 byte (little-endian) word.
		int actualWidth = com.aspose.imaging.internal.conversion.ByteConverter.readUInt16(actualBytes, 5);

		// Read the image Height
		// Height of the image in pixels stored as a 2 byte (little-endian) word.
		int actualHeight = com.aspose.imaging.internal.conversion.ByteConverter.readUInt16(actualBytes, 7);

		// Representing each of the Packed Fields
		byte actualPackedFields = actualBytes[9];
		ColorPaletteAccess localColorPalette = null;
		// Bit 0x80 flags a local color table; without it the frame falls back to the global
		// palette through resolvePalette.
		if ((actualPackedFields & 0x80) != 0)
		{
			// Calculate the pow-of-2 size of this palette.
			int actualColorCount = 2 << (actualPackedFields & 0x07);

			// Now read the palette.
			localColorPalette = GifIoUtils.readPalette(streamContainer, actualColorCount);
		}

		byte actualLzwMinimumCodeSize = (byte)streamContainer.readByte();

		// skip data
		long actualStreamLength = streamContainer.getLength();
		long actualStreamPosition = streamContainer.getPosition();
		// The LZW data start is recorded before the skip loop, because the frame reader decodes
		// from this position later.
		final long actualStartPosition = actualStreamPosition;
		byte actualRasterBlockSize = 1;
		while (actualRasterBlockSize != 0)
		{
			// The Raster Data stream is represented as a linked list of sub-blocks. 
			// Each sub-block consisting of 1 to 255 data bytes, preceded
			// by a non-zero byte representing the number of data bytes to follow.
			final int imgBlockSizeResult = streamContainer.readByte();
			// A negative result means end of stream; the loop stops without a terminator.
			if (imgBlockSizeResult < 0)
			{
				break;
			}

			long blockDataStart = actualStreamPosition + 1L;
			actualRasterBlockSize = (byte)imgBlockSizeResult;
			// A truncated sub-block: skip the bytes that remain and stop reading.
			long availableBytes = MathUtils.min(blockDataStart + (actualRasterBlockSize & 0xffL), actualStreamLength) - blockDataStart;
			// Sizes are compared as unsigned values, so 255 is not read as -1.
			if (ValueConverter.toInt(actualRasterBlockSize, 6) != availableBytes)
			{
				streamContainer.seek(availableBytes, 1);
				break;
			}

			streamContainer.seek((actualRasterBlockSize & 0xffL), 1);
			// Position is tracked by hand as the sum of header and data bytes, not by asking the
			// stream again.
			actualStreamPosition = blockDataStart + (actualRasterBlockSize & 0xffL);
		}

		// Bit 0x40 is the interlace flag; bit 0x20, passed to the descriptor below, is the
		// sorted-palette flag.
		GifFrameReader frameReader = new GifFrameReader(streamContainer,
				actualStartPosition, (actualPackedFields & 0x40) != 0,
				new Palette(ImageDescriptor.resolvePalette(localColorPalette,
						globalColorPalette).getPaletteIndices()), actualWidth, actualHeight, actualLzwMinimumCodeSize & 0xff);

		// Read and store the block data.
		ImageDescriptor frame = new ImageDescriptor(
				frameReader,
				actualLeft,
				actualTop,
				actualWidth,
				actualHeight,
				localColorPalette,
				(actualPackedFields & 0x20) > 0,
				(actualPackedFields & 0x40) > 0,
				actualLzwMinimumCodeSize);
		frame.readImageData(streamContainer);
		return frame;
	}
}
