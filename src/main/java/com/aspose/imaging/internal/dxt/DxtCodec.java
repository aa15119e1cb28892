/*
 * Runs a DXT1 encode or decode over a whole image by visiting every 4x4 block in turn with one
 * shared ByteCursor. compress and decompress differ only in the per-block callback they hand to
 * processBlocks. Because the cursor's position carries over between calls, blocks are written or
 * read back to back, in the same order by both directions.
 */
package com.aspose.imaging.internal.dxt;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.stream.ByteCursor;

public final class DxtCodec
{
	public static void compress(final int[] pixels, byte[] rawData, Rectangle rectangle)
	{
		if (pixels == null)
			throw new ArgumentNullException("pixels");

		if (rawData == null)
			throw new ArgumentNullException("rawData");

		processBlocks(pixels, rawData, rectangle, new BlockProcessor()
		{
			@Override
			public void processBlock(ByteCursor data, int blockX, int blockY, Rectangle rectangle, int[] pixels)
			{
				Dxt1Encoder.encodeBlock(data, blockX, blockY, rectangle, pixels);
			}
		});
	}

	public static void decompress(final int[] pixels, byte[] rawData, Rectangle rectangle)
	{
		if (pixels == null)
			throw new ArgumentNullException("pixels");

		if (rawData == null)
			throw new ArgumentNullException("rawData");

		processBlocks(pixels, rawData, rectangle.Clone(), new BlockProcessor()
		{
			@Override
			public void processBlock(ByteCursor data, int blockX, int blockY, Rectangle rectangle, int[] pixels)
			{
				Dxt1Decoder.decodeBlock(data, blockX, blockY, rectangle, pixels);
			}
		});
	}

	private static void processBlocks(int[] pixels, byte[] rawData, Rectangle rectangle, BlockProcessor blockProcessor)
	{
		int blockCountX = DxtBlockMath.blockCount(rectangle.getWidth());
		int blockCountY = DxtBlockMath.blockCount(rectangle.getHeight());
		ByteCursor data = new ByteCursor(rawData);
		// Blocks go left to right within each block row, top row first; rawData needs 8 bytes per
		// block, as CompressionDispatch.dxt1DataSize computes.
		for (int y = 0; y < blockCountY; y++)
		{
			for (int x = 0; x < blockCountX; x++)
			{
				blockProcessor.processBlock(data, x, y, rectangle, pixels);
			}
		}
	}

	/**
	 * Per-block callback; each implementation reads or writes one 8-byte block at the cursor's
	 * current position.
	 */
	private interface BlockProcessor
	{
		void processBlock(ByteCursor data, int blockX, int blockY, Rectangle rectangle, int[] pixels);
	}
}
