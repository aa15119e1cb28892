/*
 * Serves a whole string to ChunkReader as a single chunk of ASCII bytes.
 */
package com.aspose.imaging.internal.streamreading;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;

public class StringChunkReader extends ChunkReader
{
	private byte[] content;

	public StringChunkReader(final String content)
	{
		if (content == null)
			throw new ArgumentNullException ("content");

		this.content = AsciiEncoding2.getInstance ().getBytes (content);
	}

	@Override
	protected boolean fillBuffer(final byte[][] buffer)
	{
		buffer[ 0 ] = this.content;
		// Dropping the content after the first call makes every later refill return null and
		// false, so the data ends after one chunk.
		this.content = null;
		return buffer[ 0 ] != null;
	}
}
