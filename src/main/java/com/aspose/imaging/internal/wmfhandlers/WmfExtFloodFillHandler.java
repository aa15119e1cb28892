/*
 * Reads and writes a flood-fill record: an unsigned 16-bit mode, a 24-bit colour reference, then
 * the start point with y before x. Writing emits the same four fields in the same order, so
 * reading and then writing reproduces the field layout.
 */
package com.aspose.imaging.internal.wmfhandlers;

import static com.aspose.imaging.internal.conversion.ObjectUtils.tryCast;

import com.aspose.imaging.fileformats.wmf.objects.WmfExtFloodFill;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.system.ObjectExtensions;
import com.aspose.imaging.internal.system.StringExtensions;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

public class WmfExtFloodFillHandler extends RecordHandler
{
    @Override
    public void readRecord(WmfObject obj, WmfStreamReader streamReader, WmfRecord wmfRecord)
    {
        // Objects other than WmfExtFloodFill are rejected with an ArgumentException naming both
        // classes.
        WmfExtFloodFill floodFill = tryCast(obj, WmfExtFloodFill.class);
        if (floodFill == null)
        {
            throw new ArgumentException(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't read object ", ObjectExtensions.getType(obj).getName()}));
        }
        floodFill.setMode(streamReader.readUInt16());
        // The colour takes three bytes, read with readInt24 and written back with writeInt24, so
        // the point that follows starts right after them.
        floodFill.setColorRef(streamReader.readInt24());
        // Y precedes x in the stream; the write side keeps this order.
        floodFill.setYStart(streamReader.readInt16());
        floodFill.setXStart(streamReader.readInt16());
    }

    @Override
    public void writeRecord(WmfObject obj, WmfStreamWriter streamWriter)
    {
        WmfExtFloodFill floodFill = tryCast(obj, WmfExtFloodFill.class);
        if (floodFill == null)
        {
            throw new ArgumentException(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't write object ", ObjectExtensions.getType(obj).getName()}));
        }
        streamWriter.writeWord(floodFill.getMode());
        streamWriter.writeInt24(floodFill.getColorRef());
        streamWriter.writeShort(floodFill.getYStart());
        streamWriter.writeShort(floodFill.getXStart());
    }
}
