package com.aspose.imaging.internal.pngchunks;

import com.aspose.imaging.internal.png5.DataStream;
import com.aspose.imaging.system.collections.Generic.List;

/// <summary>
/// Determines given chunk specific code.
/// </summary>
public final class ChunkReaderRegistry
{
	/**
	 * One shared, stateless reader per chunk type. The capacity matches the 15 entries.
	 */
	private static final List<PngChunk> READERS = new List<PngChunk>(15);

	static
	{
		READERS.addItem(new BackgroundChunk());
		READERS.addItem(new CompressedTextChunk());
		READERS.addItem(new ImageDataChunk());
		READERS.addItem(new ImageEndChunk());
		READERS.addItem(new GammaChunk());
		READERS.addItem(new HeaderChunk());
		READERS.addItem(new ChromaticityChunk());
		READERS.addItem(new HistogramChunk());
		READERS.addItem(new PaletteChunk());
		READERS.addItem(new PhysicalDimensionsChunk());
		READERS.addItem(new SignificantBitsChunk());
		READERS.addItem(new TextChunk());
		READERS.addItem(new TimeChunk());
		READERS.addItem(new TransparencyChunk());
		READERS.addItem(new InternationalTextChunk());
	}

	/// <summary>
	/// Finds the chunk reader matching the chunk at the start of the stream.
	/// </summary>
	/// <param name="reader">The reader.</param>
	/// <returns>
	/// The matching <see cref="PngChunk"/>, or null if none matches.
	/// </returns>
	public static PngChunk findReader(DataStream reader)
	{
		PngChunk result = null;

		// A second reader over the same stream, so probing does not disturb the caller's reader
		// object.
		DataStream copy = new DataStream(reader.getStream());
		try
		{
			int count = READERS.size();
			for (int i = 0; i < count; i++)
			{
				// Every candidate probes from the same starting point, since matchesChunkType
				// advances the position.
				copy.seekBegin();

				PngChunk candidate = READERS.get_Item(i);

				// Types are distinct, so at most one candidate matches. An unknown type leaves the
				// result null.
				if (candidate.matchesChunkType(copy))
				{
					result = candidate;
					break;
				}
			}

			// Rewinds so the chosen reader's readChunk starts at the length field.
			copy.seekBegin();

			return result;
		}
		finally
		{
			copy.close();
		}
	}

	private ChunkReaderRegistry()
	{
	}
}
