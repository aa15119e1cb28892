package com.aspose.slides.internal.platform;

import com.aspose.slides.internal.logging.DebugLog;
import com.aspose.slides.ms.System.FlushMarker;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * <p>Print streams that send their output to the debug log. Output is buffered
 * and passed on only when a marker sequence is written or the stream is closed.</p>
 */
public final class ConsoleRedirect {
    /**
     * <p>standard output - supported by {@link ConsoleOutputStream} and {@link MarkerFilterStream}.</p>
     */
    public static final PrintStream stdOut = new PrintStream(new MarkerFilterStream(new ConsoleOutputStream()), true);
    /**
     * <p>error output - supported by {@link ConsoleOutputStream} and {@link MarkerFilterStream}.</p>
     */
    public static final PrintStream stdErr = new PrintStream(new MarkerFilterStream(new ConsoleOutputStream()), true);

    static {
        // Closing at exit passes on output still buffered without a marker. Registration failures,
        // such as during shutdown, are ignored.
        if (DebugLog.isEnabled()) {
            try {
                Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
                    @Override
                    public void run() {
                        stdOut.close();
                        stdErr.close();
                    }
                }, "hook"));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * PrintStream autoflush calls flush on every println, and flush below forwards only after a
     * marker, so lines collect until one arrives. A full buffer is still passed on by
     * BufferedOutputStream itself.
     */
    private static class MarkerFilterStream extends BufferedOutputStream {
        public MarkerFilterStream(OutputStream out) {
            super(out);
        }

        private char[] marker = FlushMarker.value.toCharArray();

        private int markerEnd = marker.length - 1;
        private int markerPosition = -1;
        private boolean markerFound = false;

        @Override
        public synchronized void write(int b) throws IOException {
            advanceMarker(b);
            // Only the byte that completes the marker is withheld. The earlier marker bytes are
            // already buffered and go out with the rest.
            if (markerPosition == markerEnd) {
                markerPosition = -1;
                markerFound = true;
                flush(); // flush buffered bytes to the underlying stream
            } else {
                super.write(b);
            }
        }

        private void advanceMarker(int b) {
            // markerPosition is the index of the last matched marker char, and -1 means none.
            markerPosition = (b == marker[markerPosition + 1]) ? (markerPosition + 1) : (-1);
        }

        @Override
        public synchronized void write(byte[] b, int off, int len) throws IOException {
            // Every byte goes through write(int) so a marker split across calls is still detected.
            while (--len >= 0) {
                write(b[off++]);
            }
        }

        @Override
        public synchronized void flush() throws IOException {
            if (markerFound) {
                markerFound = false;
                super.flush();
            }
        }

        @Override
        public void close() throws IOException {
            // Lets the flush performed inside close pass on the remaining buffer.
            markerFound = true;
            super.close();
        }
    }

    private static class ConsoleOutputStream extends OutputStream {
        @Override
        public synchronized void write(int b) throws IOException {
            // Logs the decimal value, for example "65" rather than "A".
            DebugLog.debug(String.valueOf(b));
        }

        @Override
        public void write(byte[] b) throws IOException {
            DebugLog.debug(new String(b)); // Not all bytes can convert to chars, because of using default char set!
        }

        @Override
        public synchronized void write(byte[] b, int off, int len) throws IOException {
            DebugLog.debug(new String(b, off, len)); // Not all bytes can convert to chars, because of using default char set.
        }
    }
}
