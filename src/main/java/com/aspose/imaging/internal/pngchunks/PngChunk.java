package com.aspose.imaging.internal.pngchunks;

import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.coreexceptions.ImageLoadException;
import com.aspose.imaging.imageloadoptions.PngLoadOptions;
import com.aspose.imaging.internal.compression.Crc32;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.png5.DataStream;
import com.aspose.imaging.system.EnumExtensions;

/// <summary>
/// Base for the specific chunks reads.
/// </summary>
public abstract class PngChunk
{
	/// <summary>
	/// Gets a value indicating whether PNG chunk is critical.
	/// </summary>
	public final boolean isCritical()
	{
		// Only these four types count as critical. In strict mode they throw on truncation or a
		// bad CRC instead of being dropped.
		int type = getChunkType();
		return type == 1229472850     // "IHDR"
			|| type == 1229209940     // "IDAT"
			|| type == 1347179589     // "PLTE"
			|| type == 1229278788;    // "IEND"
	}

	public abstract int getChunkType();

	public final boolean matchesChunkType(DataStream reader)
	{
		// Skips the 4-byte length field, relative to the current position, so the type field is
		// compared.
		reader.seek(4, 1);

		return reader.readInt32() == getChunkType();
	}

	/// <summary>
	/// Reads chunk.
	/// </summary>
	public final com.aspose.imaging.internal.pngmodel.PngChunk readChunk(DataStream reader, LoadOptions options)
	{
		// With null options, reading is lenient.
		boolean strictMode = false;
		if (options != null)
		{
			strictMode = options.getDataRecoveryMode() == 0 || (options instanceof PngLoadOptions && ((PngLoadOptions)options).getStrictMode());
		}

		// reads size.
		int length = reader.readInt32();

		reader.seek(4, 1); // skip chunk type

		long endOfChunk = reader.getPosition() + length;
		// Data that ends at or past the stream end leaves no room for the CRC.
		if (length < 0 || endOfChunk >= reader.getLength())
		{
			if (isCritical() && strictMode)
			{
				throw new ImageLoadException("Unexpected end of file");
			}

			// Steps over the next 4 bytes and yields no chunk.
			reader.seek(4, 1);

			return null;
		}

		com.aspose.imaging.internal.pngmodel.PngChunk chunk = readContent(reader, length);
		// Realigns on the CRC whatever readContent consumed, so content readers may read less than
		// length.
		reader.setPosition(endOfChunk);
		if (reader.getPosition() + 4 > reader.getLength()) //Check if there is enough bytes to read checksum
		{
			if (strictMode)
			{
				throw new ImageLoadException("Unexpected end of file");
			}
			return chunk;
		}

		// Only strict mode verifies the CRC; otherwise the 4 CRC bytes are just skipped.
		if (strictMode)
		{
			if (!verifyCrc(reader, length))
			{
				if (isCritical())
				{
					throw new ImageLoadException(StringUtils2.format("Invalid CRC in the '{0}' chunk.",
							new Object[]{EnumExtensions.toString(com.aspose.imaging.internal.pngchunks2.ChunkType.class, getChunkType())}));
				}
				// A non-critical chunk with a bad CRC is dropped.
				return null;
			}
		}
		else
		{
			reader.seek(4, 1); // skip crc.
		}

		return chunk;
	}

	/// <param name="reader">
	/// The stream reader.
	/// </param>
	/// <param name="length">
	/// The expected length.
	/// </param>
	/// <returns>
	/// The <see cref="T:PngChunk"/>.
	/// </returns>
	protected abstract com.aspose.imaging.internal.pngmodel.PngChunk readContent(DataStream reader, int length);

	/// <summary>
	/// Validates the CRC.
	/// </summary>
	/// <param name="reader">The input stream.</param>
	/// <param name="length">Length of the data.</param>
	private static boolean verifyCrc(DataStream reader, int length)
	{
		// 4 bytes data len.
		// 4 bytes chunk.
		// {dataLen} bytes data.
		// 4 bytes crc.
		reader.seek(-length - 4L, 1); // seek back to the chunk type.
		// The CRC covers type plus data. For length 13 the seek back is 17 bytes and 17 bytes are
		// hashed, which leaves the position on the stored CRC.
		int computed = Crc32.compute(reader.getStream(), length + 4);
		int expected = reader.readInt32();               // read actual crc.
		return computed == expected;
	}
}
