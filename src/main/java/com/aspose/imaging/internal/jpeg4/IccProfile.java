/*
 * Splits an ICC color profile into marker segments for writing, and gathers the profile payload
 * back from one segment when reading. writeSegmented streams the whole input into as many segments
 * as it needs, each with a 12-byte identifier, a sequence number and a count before its chunk.
 * readIccProfile reads one segment and, if its identifier matches, appends the chunk to output.
 * Repeated calls therefore build the profile from segments in the order they are read.
 */
package com.aspose.imaging.internal.jpeg4;

import com.aspose.imaging.internal.codecerrors.CodecBaseException;
import com.aspose.imaging.internal.codecerrors.CodecLimitException;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.mathutil.IntMath;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

public class IccProfile {

    private final MemoryStream output = new MemoryStream();
    /**
     * Largest profile chunk per segment; adding 2 length bytes, 12 identifier bytes and 2 counter
     * bytes keeps a segment at 65531 bytes, within a 16-bit length.
     */
    private static final int maxSegmentLength = 65515;

    public MemoryStream getOutput() {
        return output;
    }

    public static void writeSegmented(Stream input, Stream output) {
        // Rewinds the input, so the whole stream is written whatever its current position.
        input.seek(0L, 0);
        long totalSegment = (IntMath.divideRoundUp((int) input.getLength(), maxSegmentLength));

        for (int segmentNumber = 1; segmentNumber <= totalSegment; segmentNumber++) {
            output.writeByte((byte) 0xFF);
            output.writeByte((byte) 0xE2);

            // Builds one ICC_PROFILE segment
            MemoryStream segmentStream = new MemoryStream();
            try {
                byte buff[] = new byte[maxSegmentLength];
                // Each pass reads up to 65515 bytes, so a 150000-byte profile is written as chunks
                // of 65515, 65515 and 18970 bytes.
                int cnt = input.read(buff, 0, buff.length);
                final byte[] iccMask = {
                        (byte) 'I', (byte) 'C', (byte) 'C', (byte) '_', (byte) 'P', (byte) 'R',
                        (byte) 'O', (byte) 'F', (byte) 'I', (byte) 'L', (byte) 'E', (byte) 0
                };
                segmentStream.write(iccMask, 0, iccMask.length);

                // Number of current segment (from 1 to total segment numbers)
                segmentStream.writeByte((byte) segmentNumber);

                // Number of all segments required to store the entire ICC profile
                segmentStream.writeByte((byte) totalSegment);

                // Original color profile segment chunk
                segmentStream.write(buff, 0, cnt);

                // Writes segment length and content
                int segmentLength = (int) segmentStream.getLength() + 2;

                // Storing segment length in big-endian order
                output.writeByte((byte) ((segmentLength >> 8) & 0xFF));
                output.writeByte((byte) (segmentLength & 0xFF));
                output.write(segmentStream.getBuffer(), 0, (int) segmentStream.getLength());
            } finally {
                segmentStream.dispose();
            }
        }
    }

    public void readIccProfile(EntropyReader reader) {
        int[] lengthRef = {0};
        reader.readShort(lengthRef);
        int length = lengthRef[0];

        // The length field counts itself, so two bytes are subtracted before the body is read.
        length -= 2;

        byte[] bytes = new byte[12];
        MemoryStream str = new MemoryStream();
        while (length > 0) {
            byte[] chunk = new byte[length];
            // Throws when the reader has no data left while body bytes are still owed.
            if (reader.hasData()) {
                int n = reader.readBytes(chunk, length);
                str.write(chunk, 0, n);
                length -= n;
            } else {
                throw new CodecBaseException("Cannot parse file.", new CodecLimitException("Not enough data in stream."));
            }
        }
        str.seek(0L, 0);
        str.read(bytes, 0, bytes.length);

        String jfif = AsciiEncoding2.getAscii().getString(bytes, 0, bytes.length);
        if (jfif.startsWith("ICC_PROFILE")) {
            // Skips the sequence number and segment count; the chunk is appended in read order,
            // not placed by its sequence number.
            str.readByte();
            str.readByte();
            output.write(str.getBuffer(), (int) str.getPosition(), (int) (str.getLength() - str.getPosition()));
        }
    }
}
