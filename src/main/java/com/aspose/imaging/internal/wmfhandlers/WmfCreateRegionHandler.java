/*
 * Reads and writes the body of a region-creation record. After the inherited read step comes a
 * fixed header: chain link, object type, object count, region size, scan count, maximum scan and a
 * bounding rectangle. One scan object per counted scan follows, and ScanObjectSerializer handles
 * each. Reading takes the counts from the stream. Writing recomputes the scan count and maximum
 * scan from the region's scan array, then goes back and patches the region size once the whole
 * body is known.
 */
package com.aspose.imaging.internal.wmfhandlers;

import static com.aspose.imaging.internal.conversion.ObjectUtils.tryCast;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.wmf.objects.WmfCreateRegion;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.fileformats.wmf.objects.WmfRegion;
import com.aspose.imaging.fileformats.wmf.objects.WmfScanObject;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.system.ObjectExtensions;
import com.aspose.imaging.internal.system.StringExtensions;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

public class WmfCreateRegionHandler extends SelectObjectHandler2
{
    @Override
    public void readRecord(WmfObject obj, WmfStreamReader streamReader, WmfRecord wmfRecord)
    {
        // tryCast yields null when obj is not a WmfCreateRegion, so any other record object ends
        // in an ArgumentException naming this handler's class and the object's class.
        WmfCreateRegion createRegion = tryCast(obj, WmfCreateRegion.class);
        if (createRegion == null)
        {
            throw new ArgumentException(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't read object ", ObjectExtensions.getType(obj).getName()}));
        }
        // The inherited read runs before any region field, so whatever it consumes precedes the
        // chain link read next.
        super.readRecord(obj, streamReader, wmfRecord);
        WmfRegion region = createRegion.getRegion();
        region.setNextInChain(streamReader.readInt16());
        region.setObjectType(streamReader.readInt16());
        region.setObjectCount(streamReader.readInt());

        region.setRegionSize(streamReader.readInt16());
        region.setScanCount(streamReader.readInt16());
        region.setMaxScan(streamReader.readInt16());
        region.setBoundingRectangle(streamReader.readRectangle());

        // The array is sized from the scan count just read. A negative count makes the allocation
        // throw, and a zero count leaves an empty array with no scans read.
        WmfScanObject[] aScans = new WmfScanObject[region.getScanCount()];
        region.setAScans(aScans);
        for (int i = 0; i < region.getScanCount(); i++)
        {
            aScans[i] = new WmfScanObject();
            ScanObjectSerializer.readScanObject(aScans[i], streamReader);
        }
    }

    @Override
    public void writeRecord(WmfObject obj, WmfStreamWriter streamWriter)
    {
        WmfCreateRegion createRegion = tryCast(obj, WmfCreateRegion.class);
        if (createRegion == null)
        {
            throw new ArgumentException(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't write object ", ObjectExtensions.getType(obj).getName()}));
        }
        StreamContainer baseStream = streamWriter.getStream();
        
        // recordOffset marks where this body starts; the size patched in at the end is measured
        // from here, not from the size slot itself.
        long recordOffset = baseStream.getPosition();
        streamWriter.writeShort(createRegion.getRegion().getNextInChain());
        streamWriter.writeShort(createRegion.getRegion().getObjectType());
        streamWriter.writeInt(createRegion.getRegion().getObjectCount());
        
        // Remember the region-size slot so it can be overwritten once the total length is known;
        // the value written on the next line is only provisional.
        long recordSizeOffset = baseStream.getPosition();
        streamWriter.writeShort(createRegion.getRegion().getRegionSize());

        WmfScanObject[] aScans = createRegion.getRegion().getAScans();

        if (aScans == null)
        {
            streamWriter.writeShort((short)0);
            streamWriter.writeShort((short)0);
        }
        else
        {
            // Scan count and maximum scan come from the array itself, not from the region's stored
            // counters. For example, scans with 2, 5 and 3 scan lines give a count of 3 and a
            // maximum of 5.
            streamWriter.writeShort((short)aScans.length);
            int maxScan = 0;
            for (WmfScanObject scan : aScans)
            {
                maxScan = Math.max(maxScan, scan.getScanLines().length);
            }
            streamWriter.writeShort((short)maxScan);
        }

        streamWriter.writeRectangle(createRegion.getRegion().getBoundingRectangle());

        if (aScans != null)
        {
            for (WmfScanObject scan : aScans)
            {
                ScanObjectSerializer.writeScanObject(scan, streamWriter);
            }
        }

        // go back and store the number of bytes written in the region size slot
        long streamEnd = baseStream.getPosition();
        // The length is narrowed to short, so values above 32767 wrap. A body ending 46 bytes
        // after recordOffset stores 46.
        short recordSize = (short)(streamEnd - recordOffset);
        baseStream.setPosition(recordSizeOffset);
        streamWriter.writeShort(recordSize);
        // Returning to the end position keeps the next record from being written over the scans.
        baseStream.setPosition(streamEnd);
    }
}
