/*
 * Position helpers for a Stream: an end test, a count of remaining bytes, and a forward-only seek.
 */
package com.aspose.imaging.internal.cmxreader2;

import com.aspose.imaging.system.io.Stream;

public final class StreamUtils
{
	private StreamUtils() {
    }

    public static boolean isAtEnd(Stream stream) {
        return stream.getPosition() >= stream.getLength();
    }

    public static long remainingBytes(Stream stream) {
        return stream.getLength() - stream.getPosition();
    }

    public static void advanceTo(Stream stream, long offset) {
        // An offset at or before the current position leaves it unchanged.
        if (stream.getPosition() < offset) {
            stream.setPosition(offset);
        }
    }
}
