/*
 * Parses a placeable metafile header from the stream into the existing holder at owner[0], setting
 * its fields in stream order: key, handle, bounding box, inch value, reserved word and checksum.
 * The holder is changed in place and is not replaced. A key that does not match returns false. A
 * nonzero reserved word throws ArgumentException.
 */
package com.aspose.slides.internal.wmfrecords;

import com.aspose.slides.exceptions.ArgumentException;

public class PlaceableHeaderReader {
    public final boolean readHeader(com.aspose.slides.internal.state.HeaderHolder[] owner, com.aspose.slides.internal.binaryio.Stream2 reader) {
        com.aspose.slides.internal.binaryio.StreamReader2 streamReader = new com.aspose.slides.internal.binaryio.StreamReader2(reader);
        long key = streamReader.readUnsignedInt();
        // The key is compared as an unsigned 32-bit value. On a mismatch only these four bytes
        // have been consumed and the holder has not been changed.
        if ((key & 0xFFFFFFFFL) != 0x9ac6cdd7l)
            return false;
        else
            owner[0].setKey(key);
        short handle = streamReader.readShort();
        owner[0].setHandle(handle);
        com.aspose.slides.internal.objects.ShortRectangleReader rectReader = new com.aspose.slides.internal.objects.ShortRectangleReader();
        com.aspose.slides.internal.drawing4.ShortRectangle boundingBox = ((com.aspose.slides.internal.drawing4.ShortRectangle) rectReader.readRectangle(streamReader));
        owner[0].setBoundingBox(boundingBox);
        // Masking keeps the value unsigned, so the bytes FF FF give 65535 rather than -1.
        int inch = streamReader.readShort() & 0xFFFF;
        owner[0].setInch(inch);
        int reserved = streamReader.readReserved();
        // By the time this throws, the key, handle, bounding box and inch value have already been
        // set, so the holder is left partly filled.
        if (reserved != 0)
            throw new ArgumentException("MUST be 0x00000000");
        else
            owner[0].setReserved(reserved);
        short checksum = streamReader.readShort();
        owner[0].setChecksum(checksum);
        return true;
    }
}
