/*
 * Turns a region held in the WMF object table into EMF region data made of rectangles.
 * toEmfRegionData fetches the object at an index from the drawing context's target and casts it to
 * WmfRegion. It then hands it to convertRegion, which copies the bounding box, sets the rectangle
 * count to the number of scans and builds one rectangle per scan.
 */
package com.aspose.imaging.internal.wmfrender;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfRegionData;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfRegionDataHeader;
import com.aspose.imaging.fileformats.wmf.objects.WmfRegion;
import com.aspose.imaging.fileformats.wmf.objects.WmfScanObject;
import com.aspose.imaging.internal.conversion.ArrayFactory;

public final class WmfRegionConverter {
    private WmfRegionConverter() {
    }

    public static EmfRegionData toEmfRegionData(int index, WmfDrawingContext context) {
        WmfRegion wmfRegion = loadWmfRegion(index, context);
        return convertRegion(wmfRegion);
    }

    private static EmfRegionData convertRegion(WmfRegion wmfRegion) {
        // A null region from loadWmfRegion gives a null result rather than empty region data, so
        // callers must check for null.
        if (wmfRegion == null) {
            return null;
        }

        // The header count and the rectangle array are both sized from this scan count.
        final int figuresAmount = wmfRegion.getAScans().length;

        final EmfRegionDataHeader regionDataHeader = new EmfRegionDataHeader();
        regionDataHeader.setBounds(wmfRegion.getBoundingRectangle());
        regionDataHeader.setCountRects(figuresAmount);
        // RDH_RECTANGLES
        regionDataHeader.setType(1);

        final EmfRegionData regionData = new EmfRegionData();
        regionData.setRegionDataHeader(regionDataHeader);
        Rectangle[] data = (Rectangle[]) ((Object) ArrayFactory.toJavaArray(ArrayFactory.createInstance(
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(Rectangle.class), figuresAmount)));
        regionData.setData(data);

        // Each scan becomes one rectangle; the first scan line holds its left (x) and right (y) edges.
        int figureIndex = 0;
        for (WmfScanObject scanObject : wmfRegion.getAScans()) {
            Point[] scanLines = scanObject.getScanLines();
            if (scanLines.length > 0) {
                // A scan with top 10, bottom 20 and first scan line (5, 30) yields Rectangle(5,
                // 10, 25, 10), with width 30 - 5 and height 20 - 10.
                data[figureIndex++] = new Rectangle(scanLines[0].getX(), scanObject.getTop(),
                        scanLines[0].getY() - scanLines[0].getX(), scanObject.getBottom() - scanObject.getTop());
            }
        }

        return regionData;
    }

    private static WmfRegion loadWmfRegion(int index, WmfDrawingContext context) {
        return com.aspose.imaging.internal.enums.ValueConverter
                .tryCast(context.getTarget().getObjectTable().getObject(index), WmfRegion.class);
    }
}
