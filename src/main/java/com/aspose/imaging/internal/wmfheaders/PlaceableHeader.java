/*
 * Reads and writes a 22-byte placeable header: a magic key, one word, a bounding rectangle, units
 * per inch, a reserved double word, and a checksum that XORs the ten words before it. read rejects
 * a wrong key or a non-zero XOR total, normalizes a rectangle with negative extent and records
 * which axes were flipped. write recomputes the checksum from the current bounds and units.
 */
package com.aspose.imaging.internal.wmfheaders;

import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.binary.BinaryConverter;
import java.awt.Rectangle;

public final class PlaceableHeader
{
    public Rectangle bounds;
    public short unitsPerInch;

    boolean flippedX = false;
    boolean flippedY = false;

    public int read(byte[] data, int offset) throws ImageException2
    {
        int key = BinaryConverter.readInt32(data, offset);

        if (key != -1698247209)//magic key number
        {
            throw new ImageException2("Error reading WMFPlaceableHeader");
        }

        // the key words are part of the checksum, so reading starts again at the key
        short checksum = BinaryConverter.readInt16(data, offset);
        offset += 2;
        checksum ^= BinaryConverter.readInt16(data, offset);
        offset += 2;
        checksum ^= BinaryConverter.readInt16(data, offset);
        offset += 2;

        // readRectangle decodes the same eight bytes that the next four reads fold into the
        // checksum.
        this.bounds = BinaryConverter.readRectangle(data, offset);

        checksum ^= BinaryConverter.readInt16(data, offset);
        offset += 2;
        checksum ^= BinaryConverter.readInt16(data, offset);
        offset += 2;
        checksum ^= BinaryConverter.readInt16(data, offset);
        offset += 2;
        checksum ^= BinaryConverter.readInt16(data, offset);
        offset += 2;

        //fixup extent
        if (this.bounds.width < 0)
        {
            // A negative width moves x to the left edge: x 100 with width -40 becomes x 60 with
            // width 40, and flippedX records the flip. Height is handled the same way below.
            this.bounds.x += this.bounds.width;
            this.bounds.width = -this.bounds.width;
            flippedX = true;
        }

        if (this.bounds.height < 0)
        {
            this.bounds.y += this.bounds.height;
            this.bounds.height = -this.bounds.height;
            flippedY = true;
        }

        this.unitsPerInch = BinaryConverter.readInt16(data, offset);
        // The raw value enters the checksum before the fallback below can replace it.
        checksum ^= this.unitsPerInch;
        offset += 2;

        //bad units fall back to 1440 per inch
        if (this.unitsPerInch < 1)
        {
            this.unitsPerInch = 1440;//0x5a0;
        }

        int reserved = BinaryConverter.readInt32(data, offset);

        // The reserved double word enters the checksum as two 16-bit words.
        checksum ^= BinaryConverter.readInt16(data, offset);
        offset += 2;
        checksum ^= BinaryConverter.readInt16(data, offset);
        offset += 2;

        // offset now points at the stored checksum word. XORing it into the running total gives
        // zero exactly when it equals the XOR of the ten words before it.
        checksum ^= BinaryConverter.readInt16(data, offset);

        if (checksum != 0)
        {
            throw new ImageException2("Error reading WMFPlaceableHeader");
        }

        checksum = BinaryConverter.readInt16(data, offset);

        // The key (two words), one word, four rectangle words, units, two reserved words and the
        // checksum make 11 words, or 22 bytes.
        return 22;
    }

    public int getSize()
    {
        return 22;
    }

    public int write(byte[] data, int offset)
    {
        int checksum = 0;

        BinaryConverter.writeInt32(data, offset, -1698247209);
        offset += 4;
        // The word after the key is written as zero, so it adds nothing to the checksum.
        BinaryConverter.writeInt16(data, offset, (short)0);
        offset += 2;
        
        //XOR of the two words of the magic key
        checksum = 0x5711;

        //Upper left corner
        short x1 = (short)this.bounds.x;
	    short y1 = (short)this.bounds.y;
        // Bounds are held as x and width but written as two corners: x 60 with width 40 writes x1
        // 60 and x2 100.
        short x2 = (short)(this.bounds.x + this.bounds.width);
        short y2 = (short)(this.bounds.y + this.bounds.height);

        //Bounding rectangle left corner
        BinaryConverter.writeInt16(data, offset, x1);
        checksum ^= x1;
        offset += 2;
        BinaryConverter.writeInt16(data, offset, y1);
        checksum ^= y1;
        offset += 2;

        //Bounding rectangle right corner
        BinaryConverter.writeInt16(data, offset, x2);
        checksum ^= x2;
        offset += 2;
        BinaryConverter.writeInt16(data, offset, y2);
        checksum ^= y2;
        offset += 2;

        BinaryConverter.writeInt16(data, offset, this.unitsPerInch);
        checksum ^= this.unitsPerInch;
        offset += 2;

        BinaryConverter.writeInt32(data, offset, 0);
        offset += 4;

        BinaryConverter.writeInt16(data, offset, (short)checksum);
        offset += 2;

        // Returns the offset past the checksum, 22 bytes after the start.
        return offset;
    }
}
