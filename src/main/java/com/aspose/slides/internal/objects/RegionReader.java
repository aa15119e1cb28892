/*
 * Reads a region: a header whose second 16-bit field must equal 6, a few size fields, a
 * ShortRectangle, and then one scan record per unit of sizeY, each read by ScanListReader.
 */
package com.aspose.slides.internal.objects;

import com.aspose.slides.internal.drawing4.RegionData;
import com.aspose.slides.internal.drawing4.SectionInfo;
import com.aspose.slides.internal.drawing4.ShortRectangle;
import com.aspose.slides.internal.exceptions.InvalidFormatException;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.thumbnails.ObjectBase;

public class RegionReader extends ObjectReader {
    public ObjectBase read(final StreamReader2 binaryReader) {

        final RegionData region = new RegionData();

        region.setOriginX(binaryReader.readInt16());
        region.setOriginY(binaryReader.readInt16());
        // The message calls this field ObjectType; any value other than 6 throws before the rest
        // of the record is read.
        if (region.getOriginY() != 6) {
            throw new InvalidFormatException("Invalid ObjectType for WmfRegion");
        }

        region.setBits(binaryReader.readInt32());
        region.setSizeX(binaryReader.readInt16());
        region.setSizeY(binaryReader.readInt16());
        region.setStride(binaryReader.readInt16());

        // The rectangle sits between the size fields and the scans, so it must be read first.
        ShortRectangleReader tr = new ShortRectangleReader();
        region.setTransform((ShortRectangle)tr.read(binaryReader));

        // One scan record is read for each unit of sizeY; a sizeY of zero gives no scans.
        region.setRuns(new SectionInfo[region.getSizeY()]);
        for(int i = 0; i < region.getRuns().length; i++)
        {
            ScanListReader sr = new ScanListReader();
            region.getRuns()[i] = (SectionInfo)sr.read(binaryReader);
        }

        return region;
    }
}
