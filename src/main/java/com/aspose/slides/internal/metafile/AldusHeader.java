/*
 * Reads a fixed-layout WMF header of nine fields (a 32-bit key, a handle, four bounding-box edges,
 * units per inch, a reserved 32-bit word and a checksum), then checks the stored checksum against
 * one recomputed from the fields before it. After read succeeds, the box edges and inch value are
 * exposed as image bounds and resolution.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.streams.StreamReader2;

/**
 Container for Aldus header.
 */
public class AldusHeader {

    private long key;
    private short handle;
    private short left;
    private short top;
    private short right;
    private short bottom;
    private short inch;
    private long reserved;
    private short checksum;

    /**
     Reads Aldus header from the reader provided.
     @param reader Reader for Aldus data.
     */
    public final void read(StreamReader2 reader) {

        // Fields must be read in exactly this order, because each read advances the same reader;
        // any reordering would shift every later value.
        key = reader.readUInt32();
        handle = reader.readInt16();
        left = reader.readInt16();
        top = reader.readInt16();
        right = reader.readInt16();
        bottom = reader.readInt16();

        inch = reader.readInt16();
        reserved = reader.readUInt32();
        checksum = reader.readInt16();

        validateChecksum();
    }

    private void validateChecksum() {
        short checkSum = 0;
        // The checksum is the XOR of ten 16-bit words: the low and high halves of key, the six
        // short fields, and the low and high halves of reserved.
        checkSum = (short)(0xFFFF & key);
        checkSum ^= (short)((0xFFFF0000L & key) >> 16);
        checkSum ^= handle;
        checkSum ^= left;
        checkSum ^= top;
        checkSum ^= right;
        checkSum ^= bottom;
        checkSum ^= inch;
        checkSum ^= (short)(0xFFFF & reserved);
        checkSum ^= (short)((0xFFFF0000L & reserved) >> 16);

        if (checkSum != checksum)
            throw new InvalidOperationException("Metafile checksum is invalid.");
    }

    /**
     Gets whether the image size is positive.
     */
    public final boolean isValidSize() {
    	// Shorts are promoted to int before subtracting, so an edge difference cannot overflow;
    	// for example, left -10 and right 90 give a width of 100.
    	return (right - left > 0) && (bottom - top > 0);
	}

	/**
	 * Gets image bounds.
	 */
	public final FloatRectangle getBounds() {
		// The rectangle is always placed at origin 0,0, so only the extent of the header box is
		// kept, not its offset.
		return new FloatRectangle(0, 0, right - left, bottom - top);
	}

    /**
     Gets device resolution in DPI
     */
    public final int getInch() {
        return inch;
    }
}
