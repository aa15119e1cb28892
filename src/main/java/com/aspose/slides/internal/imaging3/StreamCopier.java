/*
 * Copies a whole stream, starting at position 0, into a StreamWrapper in pieces of at most 1 MiB.
 */
package com.aspose.slides.internal.imaging3;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

public class StreamCopier {
    public static void copyStream(Stream2 srcStream, StreamWrapper streamContainer) {
        if (srcStream == null) {
            throw new ArgumentNullException("srcStream");
        }

        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        final int maxPacketSize = 1024 * 1024;

        long dataRemaining = srcStream.getLength();
        byte[] buffer = new byte[maxPacketSize];
        int startingPosition = 0;

        srcStream.setPosition(0L);
        while (dataRemaining > 0) {
            // The last piece is the leftover, so a 2.5 MiB stream reads 1 MiB, then 1 MiB, then
            // 0.5 MiB.
            int cnt = (int) MathHelper.min(dataRemaining, (long) maxPacketSize);
            // Seeks to the running offset before every read instead of relying on where the
            // previous read left the stream.
            srcStream.setPosition(startingPosition);
            int readed = srcStream.read(buffer, 0, cnt);

            // A short read throws instead of retrying, so every piece must arrive whole before it
            // is written.
            if (readed != cnt) {
                throw new com.aspose.slides.internal.errors.StreamReadException(StringUtil
                        .format("Failed to read {0} bytes from stream. Only {1} were read", cnt, readed));
            }

            streamContainer.writeRange(buffer, 0, readed);

            dataRemaining -= readed;
            startingPosition += readed;
        }
    }
}
