/*
 * Feeds ChunkReader from a StreamDecoder by passing each refill request straight to the decoder's
 * fillBuffer, which fills the same one-element array and reports whether data arrived.
 */
package com.aspose.imaging.internal.streamreading;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.filters.StreamDecoder;

public class DecoderChunkReader extends ChunkReader
{
	private final StreamDecoder decoder;

	public DecoderChunkReader(final StreamDecoder decoder)
	{
		if (decoder == null)
			throw new ArgumentNullException ("decoder");

		this.decoder = decoder;
	}

	@Override
	protected boolean fillBuffer(final byte[][] buffer)
	{
		return decoder.fillBuffer (buffer);
	}
}
