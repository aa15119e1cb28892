/*
 * Splits an ICC profile into marker segments for writing, and reassembles profile bytes from such
 * segments while reading. writeIccSegments is static and emits every segment of a profile stream.
 * readIccProfile is called once per segment and appends that segment's profile bytes to
 * profileData, so the profile builds up across calls in the order the segments are read.
 */
package com.aspose.imaging.internal.jpeg;

import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.coreexceptions.ImageLoadException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.jpeg.common.IntMath;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.SeekOrigin;
import com.aspose.imaging.system.io.Stream;

public class IccProfileReader {
    /**
     * Profile bytes per segment. With the 12-byte prefix, 2 count bytes and 2 length bytes, a full
     * segment has length 65531, which fits the 16-bit field.
     */
    public static final int MAX_SEGMENT_LENGTH = 65515;

    private final MemoryStream profileData = new MemoryStream();

    public MemoryStream getProfileData() {
        return profileData;
    }

    public static void writeIccSegments(Stream profileData, Stream stream) {
        profileData.seek(0, SeekOrigin.Begin);
        // For example, a 100000-byte profile gives 2 segments carrying 65515 and 34485 bytes.
        final long segmentNo = IntMath.divideCeil((int) profileData.getLength(), MAX_SEGMENT_LENGTH);

        for (int i = 1; i <= segmentNo; i++) {
            stream.writeByte((byte) 0xFF);
            stream.writeByte((byte) 0xE2); // iccProfile segment marker

            MemoryStream temp = null;
            try {
                temp = new MemoryStream();
                byte[] buffer = new byte[MAX_SEGMENT_LENGTH];
                int count = profileData.read(buffer, 0, buffer.length);
                byte[] prefix = {(byte) 'I', (byte) 'C', (byte) 'C', (byte) '_', (byte) 'P', (byte) 'R', (byte) 'O', (byte) 'F', (byte) 'I', (byte) 'L', (byte) 'E', (byte) 0};
                temp.write(prefix, 0, prefix.length);
                // sequence number and number of segments
                temp.writeByte((byte) i);
                temp.writeByte((byte) segmentNo);
                temp.write(buffer, 0, count);

                int segmentLength = ((int) temp.getLength()) + 2; // includes the length field itself

                stream.writeByte((byte) ((segmentLength >> 8) & 0xff));
                stream.writeByte((byte) (segmentLength & 0xff));

                stream.write(temp.toArray(), 0, (int) temp.getLength());
            } finally {
                if (temp != null) {
                    temp.dispose();
                }
            }
        }
    }

    public void readIccProfile(JpegStreamReader reader) {
        int[] length = {0};

        reader.readUInt16(length);
        int profileLength = (int) length[0];
        // The length field counts itself, so 2 fewer bytes remain.
        profileLength -= 2;

        final MemoryStream stream = new MemoryStream();

        int bytesRead = profileLength;
        while (bytesRead > 0) {
            byte[] buffer = new byte[profileLength];
            // An exception is thrown when the stream ends before the segment does.
            if (!reader.hasMoreBytes())
                throw new FrameworkException("Cannot parse file.", new ImageLoadException("Not enough data in stream."));

            int len = reader.read(buffer, 0, bytesRead);
            stream.write(buffer, 0, len);
            bytesRead -= len;
        }

        stream.seek(0, SeekOrigin.Begin);

        byte[] possibleId = new byte[12];
        stream.read(possibleId, 0, possibleId.length);
        String identifier = AsciiEncoding2.getInstance().getString(possibleId, 0, possibleId.length);
        // A segment without the prefix is still consumed in full but adds nothing. The sequence
        // and count bytes are not checked, so chunks are joined in call order.
        if (StringUtils2.startsWith(identifier, "ICC_PROFILE")) {
            // skip the sequence number and the number of segments
            stream.readByte();
            stream.readByte();

            // the remaining bytes are profile data
            profileData.write(stream.getBuffer(), (int) stream.getPosition(), (int) (stream.getLength() - stream.getPosition()));
        }
    }
}
