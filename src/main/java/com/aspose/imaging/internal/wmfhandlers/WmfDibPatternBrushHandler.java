/*
 * Reads and writes a record that creates a pattern brush from a device-independent bitmap. Reading
 * runs the inherited step, then reads the brush style and colour-usage words, then decodes the
 * bitmap into a fresh WmfDeviceIndependentBitmap. Writing emits the two words and then the bitmap
 * through WmfDibHeaderCodec.
 */
package com.aspose.imaging.internal.wmfhandlers;

import static com.aspose.imaging.internal.conversion.ObjectUtils.tryCast;

import com.aspose.imaging.fileformats.wmf.objects.WmfDeviceIndependentBitmap;
import com.aspose.imaging.fileformats.wmf.objects.WmfDibCreatePatternBrush;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.system.ObjectExtensions;
import com.aspose.imaging.internal.system.StringExtensions;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

public class WmfDibPatternBrushHandler extends SelectObjectHandler2
{
    @Override
	public void readRecord(WmfObject obj, WmfStreamReader streamReader, WmfRecord wmfRecord)
    {
        WmfDibCreatePatternBrush createDibBrush = tryCast(obj, WmfDibCreatePatternBrush.class);
        if (createDibBrush == null)
        {
            throw new ArgumentException(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't read object ", ObjectExtensions.getType(obj).getName()}));
        }
        // The inherited read comes first, so the style word starts right after whatever it
        // consumes.
        super.readRecord(obj, streamReader, wmfRecord);
        createDibBrush.setStyle(streamReader.readUInt16());
        createDibBrush.setColorUsage(streamReader.readUInt16());
        // A new bitmap is attached before decoding because readDibData fills in the object it is
        // given rather than returning one.
        createDibBrush.setSourceBitmap(new WmfDeviceIndependentBitmap());
        // The brush's colour-usage word doubles as readDibData's flag. With 0 the colour table is
        // rounded down to a multiple of 4 bytes, with 1 to a multiple of 2, and any other value
        // reads no colour table.
        WmfDibHeaderCodec.readDibData(createDibBrush.getSourceBitmap(), streamReader, createDibBrush.getColorUsage(), wmfRecord.getSize());
    }

    @Override
    public void writeRecord(WmfObject obj, WmfStreamWriter streamWriter)
    {
        WmfDibCreatePatternBrush createDibBrush = tryCast(obj, WmfDibCreatePatternBrush.class);
        if (createDibBrush == null)
        {
            throw new ArgumentException(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't write object ", ObjectExtensions.getType(obj).getName()}));
        }
        streamWriter.writeWord(createDibBrush.getStyle());
        streamWriter.writeWord(createDibBrush.getColorUsage());
        // writeDibData throws ArgumentException when the source bitmap has neither a header nor
        // raster data to build one from.
        WmfDibHeaderCodec.writeDibData(createDibBrush.getSourceBitmap(), streamWriter);
    }
}
