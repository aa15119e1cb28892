/*
 * Reads and writes a DIB bit-block-transfer record, which may or may not carry a source bitmap. On
 * read, the record's size decides which layout applies; on write, the same choice follows from
 * whether a source bitmap is set. The reserved word appears only in the bitmap-less layout. Any
 * bitmap data is decoded or encoded by WmfDibHeaderCodec after the fixed fields.
 */
package com.aspose.imaging.internal.wmfhandlers;

import static com.aspose.imaging.internal.conversion.ObjectUtils.tryCast;

import com.aspose.imaging.fileformats.wmf.objects.WmfDibBitBlt;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.system.ObjectExtensions;
import com.aspose.imaging.internal.system.StringExtensions;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

public class WmfDibBitBltHandler extends RecordHandler
{
    @Override
    public void readRecord(WmfObject obj, WmfStreamReader streamReader, WmfRecord wmfRecord)
    {
        WmfDibBitBlt dibBitBlt = tryCast(obj, WmfDibBitBlt.class);
        if (null == dibBitBlt)
        {
            throw new ArgumentException(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't read object ", ObjectExtensions.getType(obj).getName()}));
        }

        // The bitmap-less layout has a fixed size equal to the record type's high byte plus 3; any
        // other size means a DIB follows. For example, a record type whose high byte is 9 expects
        // 12, so a size of 12 sets hasBitmapData to false and a size of 40 sets it to true.
        boolean hasBitmapData = wmfRecord.getSize() != ((wmfRecord.getRecordType() >> 8) + 3);

        dibBitBlt.setRasterOperation(streamReader.readInt());
        dibBitBlt.setSrcPos(streamReader.readPointReversed());
        if (!hasBitmapData)
        {
            // Only the bitmap-less layout has this word between the source position and the
            // height, so skipping it would shift every later field.
            dibBitBlt.setReserved(streamReader.readInt16());
        }

        dibBitBlt.setHeight(streamReader.readInt16());
        dibBitBlt.setWidth(streamReader.readInt16());
        dibBitBlt.setDstPos(streamReader.readPointReversed());

        if (hasBitmapData)
        {
            // Colour-usage flag 2 matches neither case in readDibData's switch, so no colour-table
            // bytes are read and only pixel data follows the header.
            WmfDibHeaderCodec.readDibData(dibBitBlt.getSource(), streamReader, 2, wmfRecord.getSize());
        }
    }

    @Override
    public void writeRecord(WmfObject obj, WmfStreamWriter streamWriter)
    {
        WmfDibBitBlt bitBlt = tryCast(obj, WmfDibBitBlt.class);
        if (null == bitBlt)
        {
            throw new ArgumentException(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't write object ", ObjectExtensions.getType(obj).getName()}));
        }

        streamWriter.writeInt(bitBlt.getRasterOperation());
        streamWriter.writePointReversed(bitBlt.getSrcPos());

        // Mirrors the read side: the reserved word is written only when there is no source bitmap,
        // which is what makes the record size signal the layout on the next read.
        if (bitBlt.getSource() == null)
        {
            streamWriter.writeShort((short)bitBlt.getReserved());
        }

        streamWriter.writeShort(bitBlt.getHeight());
        streamWriter.writeShort(bitBlt.getWidth());
        streamWriter.writePointReversed(bitBlt.getDstPos());

        if (bitBlt.getSource() != null)
        {
            WmfDibHeaderCodec.writeDibData(bitBlt.getSource(), streamWriter);
        }
    }
}
