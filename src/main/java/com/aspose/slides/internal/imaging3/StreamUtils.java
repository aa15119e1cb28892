/*
 * Two static stream helpers. One loads a stream as an ICC profile and reports whether that profile
 * is CMYK. The other copies a stream's whole content into a new in-memory stream while holding the
 * lock of a shared wrapper.
 */
package com.aspose.slides.internal.imaging3;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.icc2.IccProfile;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.ms.System.MathHelper;

public class StreamUtils 
{
	public static boolean isEmptyStream(Stream2 stream)
	{
		boolean result = false;
		// A null stream returns false without reading anything.
		if (stream != null)
		{
			IccProfile profile = new IccProfile();
			profile.load(stream);
			result = profile.isCmyk();
			profile.close();
		}
		return result;
	}
	public static Stream2 copyToMemoryStream(Stream2 stream, boolean allowNull)
	{
		// A null stream returns null when allowNull is set and throws otherwise.
		if (stream == null)
		{
			if (allowNull)
				return null;
			throw new ArgumentNullException("stream");
		}
		SharedStream sharedStream = null;
		Stream2 streamCopy = null;
		try
		{
			sharedStream = SharedStreamCache.getInstance().acquire(stream);
			// The copy runs under the shared stream's lock, reads from position 0, and then
			// restores the saved position, so other users of the stream see its position
			// unchanged.
			synchronized (sharedStream.getLock())
			{
				long currentPosition = sharedStream.getPosition();
				sharedStream.setPosition(0L);
				long lengthLeft = sharedStream.getLength();
				streamCopy = new MemoryStream2();
				// The buffer holds the whole length. The loop still subtracts the count each read
				// returns, so short reads are handled.
				byte[] buffer = new byte[(int)lengthLeft];
				while (lengthLeft > 0)
				{
					int blockSize = sharedStream.read(buffer, 0,
						(int)MathHelper.min(buffer.length, lengthLeft));
					streamCopy.write(buffer, 0, blockSize);
					lengthLeft -= blockSize;
				}
				sharedStream.setPosition(currentPosition);
			}
		}
		finally
		{
			// Runs in finally so the stream goes back to the cache even when reading throws.
			SharedStreamCache.getInstance().releaseStream(sharedStream);
		}
		return streamCopy;
	}
}
