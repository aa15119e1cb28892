/*
 * Copies whole streams and collects a stream's contents into a byte array.
 */
package com.aspose.slides.internal.streamcopy;

import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.Stream2;

public class StreamUtil {
    public static void copyStream(Stream2 source, Stream2 destination, int bufferSize) {
        DebugLog.assertCondition(source != null);
        DebugLog.assertCondition(source.canRead());
        DebugLog.assertCondition(destination != null);
        DebugLog.assertCondition(destination.canWrite());

        // Rewinds the source so the copy always starts at its beginning, whatever the caller's
        // position.
        source.seek(0, 0);

        byte[] buffer = new byte[bufferSize];
        int read;

        // Stops at the first read that returns zero or less; a bufferSize of zero therefore copies
        // nothing.
        while ((read = source.read(buffer, 0, buffer.length)) > 0) {
            destination.write(buffer, 0, read);
        }
    }

    public static byte[] readAllBytes(Stream2 input) {
        DebugLog.assertCondition(input != null);
        DebugLog.assertCondition(input.canRead());

        MemoryStream2 ms = new MemoryStream2();

        try {
            // Copies in 16 KB chunks; the memory stream is disposed after its bytes are taken,
            // even if copying throws.
            copyStream(input, ms, 16 * 1024);
            return ms.toArray();
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }
    }
}
