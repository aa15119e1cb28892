package com.aspose.slides.internal.wmf.placeable;

import com.aspose.slides.internal.bytes3.BinaryReader;
import com.aspose.slides.internal.exceptions.EmfParseException;

import java.awt.Rectangle;

/** 
 Optional Placeable Metafile header. 
*/
public final class PlaceableHeader
{
    public Rectangle bounds;
    
    /** 
     Specifies the number of metafile units per inch. 
     If this value is zero or less, a value of 1440 is used.    
    */
    public short unitsPerInch;

    boolean flippedX = false;
    boolean flippedY = false;

/// 
/// Reads the placeable header and returns its size in bytes.
/// 
public int readPlaceableHeader(byte[] buffer, int offset) throws EmfParseException
    {
        int marker = BinaryReader.readInt(buffer, offset);
        // Any other first 32-bit value rejects the header before anything else is read.
        if (marker != 0x9AC6CDD7) {
            throw new EmfParseException("Error reading WMFPlaceableHeader");
        }

        // The checksum is the XOR of all 16-bit words before it, starting with the key
        short checksum = BinaryReader.readShort(buffer, offset);
        // The two words of the key and the word after them all enter the checksum.
        offset += 2;
        checksum ^= BinaryReader.readShort(buffer, offset);
        offset += 2;
        checksum ^= BinaryReader.readShort(buffer, offset);
        offset += 2;

        // The rectangle is read without moving offset. Its four words are then folded into the
        // checksum one by one.
        bounds = BinaryReader.readRectangleShort(buffer, offset);

        checksum ^= BinaryReader.readShort(buffer, offset);
        offset += 2;
        checksum ^= BinaryReader.readShort(buffer, offset);
        offset += 2;
        checksum ^= BinaryReader.readShort(buffer, offset);
        offset += 2;
        checksum ^= BinaryReader.readShort(buffer, offset);
        offset += 2;
        // A negative extent is turned positive and the flip is recorded. For example x=100,
        // width=-40 becomes x=60, width=40, and flippedX is set.
        if (bounds.width < 0) { bounds.x += bounds.width; bounds.width = -bounds.width; flippedX = true; }
        if (bounds.height < 0) { bounds.y += bounds.height; bounds.height = -bounds.height; flippedY = true; }
        unitsPerInch = BinaryReader.readShort(buffer, offset);
        checksum ^= unitsPerInch;
        offset += 2;
        // The checksum already holds the value as stored, so replacing it with 1440 here does not
        // affect validation.
        if (unitsPerInch < 1) {
            unitsPerInch = 1440;
        }

        //	Reserved 32-bit field; its two 16-bit words are read below for the checksum.
        BinaryReader.readInt(buffer, offset);
        checksum ^= BinaryReader.readShort(buffer, offset);
        offset += 2;
        checksum ^= BinaryReader.readShort(buffer, offset);
        offset += 2;
        // XOR with the stored checksum word must give zero. The cast keeps the comparison within
        // 16 bits.
        if (((short)(checksum ^ BinaryReader.readShort(buffer, offset))) != 0)
        {
            throw new EmfParseException("Error reading WMFPlaceableHeader");
        }
        BinaryReader.readShort(buffer, offset);
        // Fixed size of 11 words: 2 key, 1, 4 bounds, 1 units, 2 reserved and 1 checksum, each 2
        // bytes, giving 22 bytes.
        return 22;
    }
}
