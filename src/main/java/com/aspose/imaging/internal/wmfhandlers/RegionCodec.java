/*
 * Reads and writes a WMF region record in one fixed layout: chain link, object type and count,
 * region size, scan count, maximum scan, bounding rectangle, then the scans, each handled by
 * ScanObjectSerializer. Both methods are static and keep no state, and the writer uses the
 * reader's field order.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfRegion;
import com.aspose.imaging.fileformats.wmf.objects.WmfScanObject;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

public final class RegionCodec {

    private RegionCodec() {

    }

    public static void readRegion(WmfRegion region, WmfStreamReader reader) {
        region.setNextInChain(reader.readShort());
        region.setObjectType(reader.readShort());
        region.setObjectCount(reader.readInt());
        region.setRegionSize(reader.readShort());
        region.setScanCount(reader.readShort());
        region.setMaxScan(reader.readShort());
        region.setBoundingRectangle(reader.readRectangle());

        // The scan array is sized from the count just read, so that many scans must follow in the
        // stream.
        short scanCount = region.getScanCount();
        WmfScanObject[] parray = new WmfScanObject[scanCount];
        region.setAScans(parray);
        for (int i = 0; i < scanCount; i++) {
            parray[i] = new WmfScanObject();
            ScanObjectSerializer.readScanObject(parray[i], reader);
        }
    }

    public static void writeRegion(WmfRegion region, WmfStreamWriter writer) {
        // The count written comes from the scan array, not from the stored scan count, so it
        // matches the scans written; a null array writes 0 and no scans.
        short count = (short) (region.getAScans() != null ? region.getAScans().length : 0);
        writer.writeShort(region.getNextInChain());
        writer.writeShort(region.getObjectType());
        writer.writeInt(region.getObjectCount());
        writer.writeShort(region.getRegionSize());
        writer.writeShort(count);
        writer.writeShort(region.getMaxScan());
        writer.writeRectangle(region.getBoundingRectangle().Clone());

        if (region.getAScans() != null) {
            for (int i = 0; i < count; i++) {
                ScanObjectSerializer.writeScanObject(region.getAScans()[i], writer);
            }
        }
    }
}
