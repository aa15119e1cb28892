package com.aspose.imaging.internal.gifpixels;

import com.aspose.imaging.ColorPalette;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.GifImageException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.system.io.Stream;

/**
 * Static helpers for GIF color tables and for chains of data sub-blocks.
 */
public final class GifPaletteWriter
{
	private static final byte BLOCK_TERMINATOR = 0;
	private static final int BYTES_PER_COLOR = 3;

	public static IColorPalette readPalette(StreamContainer stream, int palSize)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		// palSize must be positive. Each entry takes 3 bytes, so 256 entries read 768 bytes.
		if (palSize <= 0)
		{
			throw new NotSupportedException("palSize");
		}
 
        int bufLength = BYTES_PER_COLOR * palSize;

        int[] entries = new int[palSize];

		byte[] buffer = new byte[bufLength];

		// A single read must deliver the whole table; fewer bytes throws.
		if (bufLength != stream.read(buffer))
		{
			throw new GifImageException("Cannot load palette. Not enough bytes to read from the stream.");
		}

		// Every loaded entry is fully opaque.
		int alpha = 255 << 24;

		for (int i = 0; i < palSize; i++)
		{
			// (256 + v) & 0xFF reduces to v, so each RGB triple packs into 0xAARRGGBB. For
			// example, bytes 12 34 56 (hex) become 0xFF123456.
			entries[i] = alpha
					| (((256 + (buffer[BYTES_PER_COLOR * i] & 0xFF))) & 0xFF) << 16
					| (((256 + (buffer[BYTES_PER_COLOR * i + 1] & 0xFF))) & 0xFF) << 8
					| (((256 + (buffer[BYTES_PER_COLOR * i + 2]) & 0xFF)) & 0xFF);
		}

		return new ColorPalette(entries);
	}

	public static void writePalette(StreamContainer stream, IColorPalette palette)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		if (palette == null)
		{
			throw new ArgumentNullException("palette");
		}

		// Alpha is dropped. Exactly 3 bytes are written per entry, with no padding up to a power
		// of two.
		int[] entries = palette.getArgb32Entries();

		byte[] buffer = new byte[BYTES_PER_COLOR * entries.length];
		int ptr = 0;

		for (int i = 0; i < entries.length; i++)
		{
			int color = entries[i];

			byte rValue = (byte)((color >> 16) & 0xFF);
			byte gValue = (byte)((color >> 8) & 0xFF);
			byte bValue = (byte)(color & 0xFF);
			
			buffer[ptr++] = rValue;
			buffer[ptr++] = gValue;
			buffer[ptr++] = bValue;
		}

		stream.write(buffer);
	}

	public static byte[] readBytes(StreamContainer streamContainer, int size)
	{
		if (streamContainer == null)
		{
			throw new ArgumentNullException("streamContainer");
		}

		byte[] buffer = new byte[size];

		// As with readPalette, a single short read throws and is not retried.
		if (streamContainer.read(buffer) != size)
		{
			throw new GifImageException("Cannot load data. There is not enough bytes to read from stream.");
		}
			
		return buffer;
	}

	/**
	 * Writes data blocks.
	 *
	 * @param data Data to write. If data not a multiple of 255, then the last block will be less than 255 bytes.
	 * @param stream Stream instance.
	 * @see #readSubBlocks(StreamContainer)
	 */
	public static void writeSubBlocks(byte[] data, StreamContainer stream)
	{
		writeSubBlocks(data, stream.getBaseStream());
	}

	/**
	 * Writes data blocks.
	 *
	 * @param data Data to write. If data not a multiple of 255, then the last block will be less than 255 bytes.
	 * @param stream Stream instance.
	 * @see #readSubBlocks(Stream)
	 */
	public static void writeSubBlocks(byte[] data, Stream stream)
	{
		if (data != null)
		{

			int blockSize;
			
			// Each sub-block is a length byte (1-255) followed by that many bytes. For example,
			// 600 bytes are written as blocks of 255, 255 and 90 and then the 0 terminator. Null
			// or empty data writes only the terminator.
			for (int index = 0; index < data.length; index += blockSize)
			{
				blockSize = MathUtils.min(255, data.length - index);
				stream.writeByte((byte)blockSize);
				stream.write(data, index, blockSize);
			}
		}

		stream.writeByte(BLOCK_TERMINATOR);
	}

	/**
	 * Reads the data blocks.
	 *
	 * @param stream The stream.
	 * @return Data from data sub-blocks.
	 * @see #writeSubBlocks(byte[], Stream)
	 */
	public static byte[] readSubBlocks(StreamContainer stream)
	{
		return readSubBlocks(stream.getBaseStream());
	}

	/**
	 * Reads the data blocks.
	 *
	 * @param stream The stream.
	 * @return Data from data sub-blocks.
	 * @see #writeSubBlocks(byte[], Stream)
	 */
	public static byte[] readSubBlocks(Stream stream)
	{
		// Two passes: the first sums block sizes by seeking past each block. The second rewinds to
		// pos and copies the bytes into one array.
		long pos = stream.getPosition();

		int blockSize = stream.readByte();
		int totalSize = 0;

		while (blockSize != BLOCK_TERMINATOR)
		{
			totalSize += blockSize;
			// skip the block relative to the current position
			stream.seek(blockSize, 1);
			blockSize = stream.readByte();

			// End of stream inside the chain returns a one-byte array holding 0 instead of
			// throwing.
			if (blockSize == -1)
			{
				return new byte[] { 0 };
			}
		}

		// [0] -- block's length (== 0) -> empty data sub-blocks
		byte[] imageData = new byte[totalSize];

		// back to the start position
		stream.seek(pos, 0);

		// The second pass rereads each length byte before copying that block.
		for (int index = 0; index < totalSize; index += blockSize)
		{
			blockSize = stream.readByte();
			
			if (stream.read(imageData, index, blockSize) != blockSize)
			{
				throw new GifImageException(
						"Cannot load application data. There is not enough bytes to read from stream.");
			}
		}

		// The chain must end with a 0 length byte.
		if (stream.readByte() != BLOCK_TERMINATOR)
		{
			throw new GifImageException(
					"Cannot load application data. The block terminator" + " is expected after a sequence of data sub-blocks.");
		}

		return imageData;
	}

	private GifPaletteWriter()
	{
		//empty
	}
}
