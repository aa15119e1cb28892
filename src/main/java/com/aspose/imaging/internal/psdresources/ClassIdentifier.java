/*
 * Holds a class identifier as raw bytes, built from a byte array, a 32-bit int, a long or a
 * non-empty ASCII string. write emits a four-byte big-endian prefix and then the bytes. An
 * identifier of exactly four bytes counts as fixed length and gets an all-zero prefix; any other
 * length gets its byte count as the prefix. getName reads the bytes back as ASCII up to the first
 * zero byte.
 */
package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.helpers.BigEndianReader;

public class ClassIdentifier {
    private final byte[] classId;
    private boolean fixedLength = true;

    public ClassIdentifier(byte[] classID) {
        if (classID == null) {
            throw new ArgumentNullException("classID");
        }

        this.classId = classID;
        // Only a four-byte array is fixed length, so any other length makes write emit its real
        // length as the prefix.
        this.fixedLength = this.classId.length == 4;
    }

    public ClassIdentifier(int classID) {
        // fixedLength keeps its field default of true here and in the long constructor, so write
        // always uses the zero prefix for these.
        this.classId = BigEndianReader.intToBytes(classID);
    }

    public ClassIdentifier(long classId) {
        this.classId = BigEndianReader.longToInt32Bytes(classId);
    }

    public ClassIdentifier(String classID) {
        if (classID == null) {
            throw new ArgumentNullException("classID");
        }

        if (classID.length() == 0) {
            throw new ArgumentOutOfRangeException("classID", "Must have at least one symbol.");
        }

        this.classId = AsciiEncoding2.getAscii().getBytes(classID);
        this.fixedLength = this.classId.length == 4;
    }

    public byte[] getClassId() {
        return classId;
    }

    public String getName() {
        int zeroIndex = classId.length;
        for (int i = 0; i < classId.length; i++) {
            if ((classId[i] & 0xFF) == 0) {
                zeroIndex = i;
                break;
            }
        }

        // A zero byte ends the name, so bytes 'a', 'b', 0, 'c' give the name "ab"; with no zero
        // byte the whole array is decoded.
        return AsciiEncoding2.getAscii().getString(classId, 0, zeroIndex);
    }

    public int getSize() {
        // The four prefix bytes plus the identifier bytes: "useLegacy" is 9 bytes, so its size is
        // 13 and write emits the prefix 9, while "Brgh" gives 8 with a zero prefix.
        return 4 + classId.length;
    }

    public void write(StreamContainer stream) {
        // Four-byte identifiers are written with a zero length prefix.
        if (fixedLength) {
            stream.write(new byte[4]);
        } else {
            stream.write(BigEndianReader.intToBytes(classId.length));
        }

        stream.write(classId);
    }
}
