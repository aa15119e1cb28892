/*
 * Reads and writes a stretched DIB transfer record. It holds a 32-bit raster operation, then eight
 * 16-bit fields: source height, width, y and x, then destination height, width, y and x. A bitmap
 * follows. The fixed fields are written back in the order they are read, and WmfDibHeaderCodec
 * fills or emits the bitmap object the record already holds.
 */
package com.aspose.imaging.internal.wmfhandlers;

import static com.aspose.imaging.internal.conversion.ObjectUtils.tryCast;

import com.aspose.imaging.fileformats.wmf.objects.WmfDibStrechBlt;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.system.ObjectExtensions;
import com.aspose.imaging.internal.system.StringExtensions;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

public class WmfDibStretchBltHandler extends RecordHandler
{
    @Override
    public void readRecord(WmfObject obj, WmfStreamReader streamReader, WmfRecord wmfRecord)
    {
        WmfDibStrechBlt stretchBlt = tryCast(obj, WmfDibStrechBlt.class);
        if (stretchBlt == null)
        {
            throw new ArgumentException(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't read object ", ObjectExtensions.getType(obj).getName()}));
        }
        stretchBlt.setRasterOperation(streamReader.readInt());
        // Height precedes width and y precedes x for both rectangles, and writeRecord keeps the
        // same order so a read followed by a write preserves the layout.
        stretchBlt.setSrcHeight(streamReader.readInt16());
        stretchBlt.setSrcWidth(streamReader.readInt16());
        stretchBlt.setYSrc(streamReader.readInt16());
        stretchBlt.setXSrc(streamReader.readInt16());
        stretchBlt.setDestHeight(streamReader.readInt16());
        stretchBlt.setDestWidth(streamReader.readInt16());
        stretchBlt.setYDest(streamReader.readInt16());
        stretchBlt.setXDest(streamReader.readInt16());

        // Flag 0 makes readDibData round the colour-table length down to a multiple of 4, and the
        // record size bounds the pixel data.
        WmfDibHeaderCodec.readDibData(stretchBlt.getSourceBitmap(), streamReader, 0, wmfRecord.getSize());
    }

    @Override
    public void writeRecord(WmfObject obj, WmfStreamWriter streamWriter)
    {
        WmfDibStrechBlt stretchBlt = tryCast(obj, WmfDibStrechBlt.class);
        if (stretchBlt == null)
        {
            throw new ArgumentException(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't write object ", ObjectExtensions.getType(obj).getName()}));
        }

        streamWriter.writeInt(stretchBlt.getRasterOperation());
        streamWriter.writeShort(stretchBlt.getSrcHeight());
        streamWriter.writeShort(stretchBlt.getSrcWidth());
        streamWriter.writeShort(stretchBlt.getYSrc());
        streamWriter.writeShort(stretchBlt.getXSrc());
        streamWriter.writeShort(stretchBlt.getDestHeight());
        streamWriter.writeShort(stretchBlt.getDestWidth());
        streamWriter.writeShort(stretchBlt.getYDest());
        streamWriter.writeShort(stretchBlt.getXDest());

        // The bitmap always follows the fixed fields, so the source bitmap needs a header or
        // raster data, otherwise writeDibData throws.
        WmfDibHeaderCodec.writeDibData(stretchBlt.getSourceBitmap(), streamWriter);
    }
}
