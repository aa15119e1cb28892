/*
 * Encodes data in the PDF RunLengthDecode layout. A length byte n from 0 to 127 is followed by n +
 * 1 literal bytes, a byte n from 129 to 255 is followed by one byte repeated 257 - n times, and
 * 128 ends the data. Each write call starts with fresh state and ends with its own marker, so runs
 * never span calls.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.system.io.Stream;

/**
 * Write-only stream that encodes the written data with run-length encoding
 * and terminates it with the end-of-data marker.
 */
class RleEncoderStream extends WriteOnlyStream {
    /**
     * init has no byte to compare yet, first holds a byte that starts a run, literal collects
     * differing bytes, and repeat counts equal bytes.
     */
    private static final class RleState {
        public static final int init = 0;
        public static final int first = 1;
        public static final int literal = 2;
        public static final int repeat = 3;
    }

    /**
     * The longest run either form can express: 128 literal bytes use length byte 127, and 128
     * repeats use byte 129.
     */
    private static final int MaxRunLength = 128;
    private static final int EndMarker = 128;

    RleEncoderStream(Stream stream) {
        super(stream);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        byte[] literalBuffer = new byte[MaxRunLength];
        int rlen = 0;
        int c1 = 0;
        int c2 = 0;
        int state = RleState.init;

        for (int i = 0; i < count; ++i) {
            // c1 is the current byte and c2 the one before it. The state is init at i = 0 and
            // right after a flushed repeat, so idx - 1 never points before offset.
            if (state != RleState.init) {
                // load c1 and c2
                final int idx = offset + i;
                c1 = buffer[idx] & 0xFF;
                c2 = buffer[idx - 1] & 0xFF;
            }

            switch (state) {
                case RleState.init:
                    // the first byte has no predecessor to compare with
                    state = RleState.first;
                    rlen = 0;
                    break;
                case RleState.first:
                    // Trace of A A A B: at i = 1 the pair A A enters repeat with rlen 2, i = 2
                    // raises rlen to 3, and i = 3 sees B and writes 254 A. The final step then
                    // writes 0 B and the marker.
                    if (c1 == c2) {
                        state = RleState.repeat;
                        rlen = 2;
                    } else {
                        state = RleState.literal;
                        // The earlier byte joins the literal; the current one is handled on the
                        // next step or at the end.
                        literalBuffer[0] = (byte) c2;
                        rlen = 1;
                    }
                    break;

                case RleState.literal:
                    if (c1 == c2) {
                        // The literal holds only the bytes before c2, so flushing it leaves c2 and
                        // c1 to start the repeat.
                        writeLiteralRun(literalBuffer, rlen);
                        state = RleState.repeat;
                        rlen = 2;
                    } else {
                        // c1 != c2
                        literalBuffer[rlen] = (byte) c2;
                        ++rlen;

                        // A full literal is flushed, and state first then compares the next byte
                        // with the current one, which starts the next run.
                        if (rlen == MaxRunLength) {
                            writeLiteralRun(literalBuffer, rlen);
                            state = RleState.first;
                            rlen = 0;
                        }
                    }
                    break;
                case RleState.repeat:
                    if (c1 != c2) {
                        writeRepeatRun(c2, rlen);
                        state = RleState.first;
                        rlen = 0;
                    } else {
                        // c1 == c2
                        ++rlen;

                        // After a 128-byte repeat, init skips one comparison so the next byte
                        // starts a fresh run.
                        if (rlen == MaxRunLength) {
                            writeRepeatRun(c1, rlen);
                            state = RleState.init;
                        }
                    }
                    break;
                default:
                    throw new InvalidOperationException("Unknown RLE state.");
            }
        }

        // The last byte is never appended inside the loop; it closes the literal or the repeat
        // here. rlen is at most 127 before this append, so the 128-byte buffer always has room.
        if (count > 0) {
            c1 = buffer[offset + count - 1] & 0xFF;
        }
        switch (state) {
            case RleState.first:
            case RleState.literal:
                literalBuffer[rlen] = (byte) c1;
                ++rlen;
                writeLiteralRun(literalBuffer, rlen);
                break;
            case RleState.repeat:
                writeRepeatRun(c1, rlen);
                break;
            // Ending in init (count zero, or a repeat flushed at exactly 128) leaves nothing to flush.
            case RleState.init:
                break;
            default:
                throw new InvalidOperationException("Unknown RLE state.");
        }

        target.writeByte((byte) EndMarker);
    }

    private void writeLiteralRun(byte[] rleBuffer, int rlen) {
        // length of the literal run minus one
        final byte literalLength = (byte) (rlen - 1);
        target.writeByte(literalLength);
        target.write(rleBuffer, 0, rlen);
    }

    private void writeRepeatRun(int c, int count) {
        // 257 minus the length of the run
        final byte repeatLength = (byte) (257 - count);
        target.writeByte(repeatLength);
        target.writeByte((byte) c);
    }
}
