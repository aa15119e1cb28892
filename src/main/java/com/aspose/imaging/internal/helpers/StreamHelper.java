/*
 * Inspects streams as ICC profiles and copies streams into memory. The three profile checks share
 * one pattern: remember the position, load a profile, ask one colour-space question, unload, and
 * restore the position in a finally block. This leaves the caller's stream where it was even when
 * loading throws; a null stream gives false. The copy reads the whole stream through a pooled
 * wrapper while holding the wrapper's sync root.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.icc.IccProfile;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

public final class StreamHelper
{
    public static boolean isCmykProfile(Stream stream)
    {
        boolean result = false;

        if (stream != null)
        {
            long initialPosition = stream.getPosition();

            try
            {
                IccProfile profile = new IccProfile();
                profile.load(stream);
                result = profile.isCmyk();
                profile.unload();
            }
            finally
            {
                stream.setPosition(initialPosition);
            }
        }

        return result;
    }

    public static boolean isRgbProfile(Stream stream)
    {
        boolean result = false;

        if (stream != null)
        {
            long initialPosition = stream.getPosition();

            try
            {
                IccProfile profile = new IccProfile();
                profile.load(stream);
                result = profile.isRgb();
                profile.unload();
            }
            finally
            {
                stream.setPosition(initialPosition);
            }
        }

        return result;
    }

    /**
     * Like the checks above, this one restores the stream position after the profile load.
     */
    public static boolean isGrayProfile(Stream stream)
    {
        boolean result = false;

        if (stream != null)
        {
            long initialPosition = stream.getPosition();

            try
            {
                IccProfile profile = new IccProfile();
                profile.load(stream);
                result = profile.isGray();
                profile.unload();
            }
            finally
            {
                stream.setPosition(initialPosition);
            }
        }

        return result;
    }

    public static Stream toMemoryStream(Stream stream)
    {
        return toMemoryStreamCopy(stream, false);
    }

    /**
     * A null stream returns null when allowNull is true and throws ArgumentNullException
     * otherwise. The copy always covers the whole stream from offset 0, whatever the current
     * position, and the source position is put back afterwards.
     */
    public static Stream toMemoryStreamCopy(Stream stream, boolean allowNull)
    {
        if (stream == null)
        {
            if (allowNull)
                return null;

            throw new ArgumentNullException("stream");
        }

        CachedProfile cacheWrapper = null;
        Stream resultStream;

        try
        {
            // The wrapper is released in the finally block. Seeking, reading and restoring the
            // position all happen under its sync root, so code that locks the same root cannot
            // move the position in between.
            cacheWrapper = StreamUtils.getPool().acquire(stream);

            synchronized (cacheWrapper.getSyncRoot())
            {
                long initialPosition = cacheWrapper.getPosition();
                cacheWrapper.setPosition(0);
                long remaining = cacheWrapper.getLength();
                resultStream = new MemoryStream();
                // The buffer is sized to the whole length. The loop keeps reading while bytes
                // remain, which covers reads that return fewer bytes than requested.
                byte[] buffer = new byte[(int)remaining];

                while (remaining > 0)
                {
                    int count = cacheWrapper.read(buffer, 0, (int)MathUtils.min(buffer.length, remaining));
                    resultStream.write(buffer, 0, count);
                    remaining -= count;
                }

                cacheWrapper.setPosition(initialPosition);
            }
        }
        finally
        {
            StreamUtils.getPool().release(cacheWrapper);
        }

        return resultStream;
    }

    private StreamHelper()
    {
    }

}
