/*
 * Parses and rebuilds the metafile header record: two rectangles, a signature dword, counts, an
 * optional UTF-16LE description found by offset, a palette count, and the device and millimetre
 * sizes. Bytes between the fixed fields and the description, and bytes after the description, are
 * kept as raw arrays so writeData can emit them again around a re-encoded description. During
 * playback the header sets the clip region and the pixels-per-millimetre resolution of the
 * RenderOperation, so its fields must be read or filled in before execute.
 */
package com.aspose.imaging.internal.emfheader;

import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.kJ.RenderOperation;
import com.aspose.imaging.internal.binary.BinaryConverter;
import com.aspose.imaging.internal.records2.Record;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class EmfHeaderRecord extends Record
{
    public Rectangle bounds;
    public Rectangle frame;
    public int version;
    public int byteCount;
    public int recordCount;
    public short handleCount;
    public String description;
    public int paletteEntryCount;
    public Dimension deviceSize;
    public Dimension millimeterSize;
    /**
     * These raw bytes are kept only so they can be written back; each array is null when there are
     * no such bytes.
     */
    byte[] preDescriptionBytes = null;
    byte[] trailingBytes = null;
    String[] reservedStrings = new String[3];

    @Override
    public void read(byte[] b, int iOffset, int iSize) throws ImageException2, IOException
    {
        // The description offset is measured from 8 bytes before iOffset.
        final int iOrigOffset = iOffset - 8;

        // The fixed fields read below take exactly 80 bytes, so a shorter payload is rejected.
        if (iSize < 80)
        {
            throw new ImageException2("This is not EMF file");
        }

        // Both bounds default to iSize, so without a usable description no bytes are split off
        // around one.
        int iEndPreDesc = iSize;
        int iEndTrailing = iSize;

        bounds = BinaryConverter.readRectangle(b, iOffset);
        iOffset += 16;
        frame = BinaryConverter.readRectangle(b, iOffset);
        iOffset += 16;

        int dwTemp = BinaryConverter.readInt(b, iOffset);
        iOffset += 4;
        // A wrong signature dword rejects the input before any further field is read.
        if (dwTemp != 0x464D4520)
        {
            throw new ImageException2("This is not EMF file");
        }

        version = BinaryConverter.readInt(b, iOffset);
        iOffset += 4;
        byteCount = BinaryConverter.readInt(b, iOffset);
        iOffset += 4;
        recordCount = BinaryConverter.readInt(b, iOffset);
        iOffset += 4;
        // The count is read as a short, but four bytes are skipped; the writer fills the same slot
        // with the short and a zero short.
        handleCount = BinaryConverter.readShort(b, iOffset);
        iOffset += 4;

        int dwDescLength = BinaryConverter.readInt(b, iOffset);
        iOffset += 4;
        int dwDescOffset = BinaryConverter.readInt(b, iOffset);
        iOffset += 4;

        // The length counts UTF-16 units of two bytes each. The description is taken only when its
        // offset is at least 88 (past the 8-byte record head and the 80 fixed bytes) and the text
        // fits inside iSize; otherwise description stays null.
        if (dwDescLength > 0)
        {
            if (dwDescOffset >= 88 && dwDescOffset + iOrigOffset + dwDescLength * 2 <= iSize)
            {
                description = new String(b, dwDescOffset + iOrigOffset, dwDescLength * 2, "UTF-16LE");
                iEndPreDesc = dwDescOffset + iOrigOffset;
                iEndTrailing = iEndPreDesc + dwDescLength * 2;
            }
        }

        paletteEntryCount = BinaryConverter.readInt(b, iOffset);
        iOffset += 4;

        deviceSize = BinaryConverter.readDimension(b, iOffset);
        iOffset += 8;
        millimeterSize = BinaryConverter.readDimension(b, iOffset);
        iOffset += 8;

        // Whatever lies between the fixed fields and the description is kept as
        // preDescriptionBytes.
        if (iOffset < iEndPreDesc)
        {
            preDescriptionBytes = new byte[iEndPreDesc - iOffset];
            System.arraycopy(b, iOffset, preDescriptionBytes, 0, preDescriptionBytes.length);
        }

        // Bytes after the description, up to iSize, are kept as trailingBytes.
        if (iEndTrailing < iSize)
        {
            trailingBytes = new byte[iSize - iEndTrailing];
            System.arraycopy(b, iEndTrailing, trailingBytes, 0, trailingBytes.length);
        }
    }

    @Override
    public int getType()
    {
        return 1;
    }

    @Override
    public int getPayloadSize()
    {
        // Example: 12 pre-description bytes, a 5-character description and no trailing bytes give
        // 80 + 12 + 10 = 102.
        return 80 + ( preDescriptionBytes != null ? preDescriptionBytes.length : 0 ) + (description != null ? description.length() * 2 : 0) + ( trailingBytes != null ? trailingBytes.length : 0 );
    }

    @Override
    public int writeData(byte[] b, int iOffset)
    {
        BinaryConverter.writeRectangle(b, iOffset, bounds);
        iOffset += 16;
        BinaryConverter.writeRectangle(b, iOffset, frame);
        iOffset += 16;

        int dwTemp = 0x464D4520;
        BinaryConverter.writeInt(b, iOffset, dwTemp);
        iOffset += 4;
        BinaryConverter.writeInt(b, iOffset, version);
        iOffset += 4;
        BinaryConverter.writeInt(b, iOffset, byteCount);
        iOffset += 4;
        BinaryConverter.writeInt(b, iOffset, recordCount);
        iOffset += 4;
        BinaryConverter.writeShort(b, iOffset, handleCount);
        iOffset += 2;
        BinaryConverter.writeShort(b, iOffset, (short)0);
        iOffset += 2;

        int dwDescOffset = 0;
        byte[] descBytes = null;
        if (description != null)
        {
            try 
            {
                descBytes = description.getBytes("UTF-16LE");
                // The description follows the 88-byte head and any pre-description bytes, so 12
                // such bytes put it at offset 100.
                dwDescOffset = 88 + ( preDescriptionBytes != null ? preDescriptionBytes.length : 0 );
            }
            catch(UnsupportedEncodingException e)
            {
                // just in case
            }
        }

        // Writes the character count, which read doubles back into a byte length.
        BinaryConverter.writeInt(b, iOffset, descBytes != null ? description.length(): 0 );
        iOffset += 4;
        BinaryConverter.writeInt(b, iOffset, descBytes != null ? dwDescOffset : 0 );
        iOffset += 4;

        BinaryConverter.writeInt(b, iOffset, paletteEntryCount);
        iOffset += 4;
        BinaryConverter.writeDimension(b, iOffset, deviceSize);
        iOffset += 8;
        BinaryConverter.writeDimension(b, iOffset, millimeterSize);
        iOffset += 8;

        if (preDescriptionBytes != null)
        {
            System.arraycopy(preDescriptionBytes, 0, b, iOffset, preDescriptionBytes.length);
            iOffset += preDescriptionBytes.length;
        }
        if (description != null)
        {
            System.arraycopy(descBytes, 0, b, iOffset, descBytes.length);
            iOffset += descBytes.length;
        }
        if (trailingBytes != null)
        {
            System.arraycopy(trailingBytes, 0, b, iOffset, trailingBytes.length);
            iOffset += trailingBytes.length;
        }
        return iOffset;
    }

    @Override
    protected void execute(RenderOperation renderOperation, Metafile metafile, int flags) throws ImageException2 
    {
        // set clip region
        renderOperation.getClipState().setClip(new Rectangle(0,0, deviceSize.width, deviceSize.height));
        // The initial clip is a clone, so later changes to the current clip leave it unchanged.
        renderOperation.getClipState().setInitialClip((Rectangle)renderOperation.getClipState().getClip().clone());

        // set resolution 
        renderOperation.setResolutionX(deviceSize.getWidth() / millimeterSize.getWidth());
        // Each axis gets device units per millimetre: for example, 1920 wide over 508 mm gives
        // about 3.78.
        renderOperation.setResolutionY(deviceSize.getHeight() / millimeterSize.getHeight());
        renderOperation.setDeviceSize(deviceSize);
        renderOperation.setMillimeterSize(millimeterSize);
    }
}
