/*
 * Converts a Region into EMF region data, a WMF region object, or its bounding rectangle. Each
 * public method first turns the region into a GDI region with RegionExtensions.toGdiRegion and
 * reads its scan rectangles, then works only on those rectangles. The EMF path reads scans through
 * MatrixHelper.getInstance(), while the WMF path and the bounds helper pass a fresh
 * TransformMatrix. An empty scan list falls back to one of the two shared unbounded rectangles.
 */
package com.aspose.imaging.internal.gdi;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.extensions.RegionExtensions;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfRegionData;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfRegionDataHeader;
import com.aspose.imaging.fileformats.wmf.objects.WmfRegion;
import com.aspose.imaging.fileformats.wmf.objects.WmfScanObject;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.geometry2.MatrixHelper;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics2.TransformMatrix;
import com.aspose.imaging.internal.math.RoundingUtils;

/**
 * Provides methods to convert regions.
 */
public final class RegionConverter {
    /**
     * Fallback that getRegionBounds and getUnboundedRect return when a region yields no scans; its
     * origin is the most negative float and its width and height are Float.MAX_VALUE.
     */
    private static final RectangleF unboundedRect = new RectangleF(-3.4028235E+38f, -3.4028235E+38f, Float.MAX_VALUE, Float.MAX_VALUE);
    /**
     * Same values as unboundedRect, but as a RectangleD so toEmfRegionData can clone it into its
     * bounds when the region has no scans.
     */
    private static final RectangleD unboundedRegion = new RectangleD(-3.4028235E+38f, -3.4028235E+38f, Float.MAX_VALUE, Float.MAX_VALUE);

    /**
     * Returns the shared static instance itself, not a copy, so callers must not modify it.
     */
    public static RectangleF getUnboundedRect() {
        return unboundedRect;
    }

    private RegionConverter() {
    }

    /**
     * Builds the EMF record by turning each scan rectangle into an integer Rectangle and folding
     * all scans into the header bounds with RectangleD.union; every coordinate goes through
     * ValueConverter.toInt.
     */
    public static EmfRegionData toEmfRegionData(com.aspose.imaging.Region region) {
        RectangleD[] rects = RegionExtensions.toGdiRegion(region).getRegionScans(MatrixHelper.getInstance());
        RectangleD bounds = new RectangleD();
        Rectangle[] data;
        int countRects = 0;
        // No scans: the header bounds become the unbounded rectangle, the data array is empty and
        // the rectangle count stays 0.
        if (rects == null || rects.length == 0) {
            unboundedRegion.CloneTo(bounds);
            data = new Rectangle[0];
        } else if (rects.length == 1) {
            rects[0].CloneTo(bounds);
            countRects = rects.length;
            data = new Rectangle[] {
                    new Rectangle(ValueConverter.toInt(rects[0].getX()), ValueConverter.toInt(rects[0].getY()), ValueConverter.toInt(rects[0].getWidth()), ValueConverter.toInt(rects[0].getHeight()))
            };
        } else {
            // The first scan seeds the bounds and the first data slot; the loop then starts at
            // index 1 and unions each further scan into the bounds while filling its data slot.
            rects[0].CloneTo(bounds);
            countRects = 0;
            data = new Rectangle[rects.length];
            data[countRects] = new Rectangle(ValueConverter.toInt(rects[countRects].getX()), ValueConverter.toInt(rects[countRects].getY()), ValueConverter.toInt(rects[countRects].getWidth()), ValueConverter.toInt(rects[countRects].getHeight()));

            for (countRects = 1; countRects < rects.length; countRects++) {
                RectangleD.union(bounds, rects[countRects]).CloneTo(bounds);
                data[countRects] = new Rectangle(ValueConverter.toInt(rects[countRects].getX()), ValueConverter.toInt(rects[countRects].getY()), ValueConverter.toInt(rects[countRects].getWidth()), ValueConverter.toInt(rects[countRects].getHeight()));
            }
        }

        EmfRegionData regionData = new EmfRegionData();
        regionData.setData(data);
        regionData.setRegionDataHeader(new EmfRegionDataHeader());
        // countRects equals the data array length in every branch; in the multi-scan branch this
        // comes from the loop counter ending at rects.length.
        regionData.getRegionDataHeader().setCountRects(countRects);
        // The header bounds are converted from the unioned double rectangle, so they are not
        // derived from the already converted data rectangles.
        regionData.getRegionDataHeader().setBounds(new Rectangle(ValueConverter.toInt(bounds.getX()), ValueConverter.toInt(bounds.getY()), ValueConverter.toInt(bounds.getWidth()), ValueConverter.toInt(bounds.getHeight())));
        return regionData;
    }

    /**
     * Builds a WMF region whose bounding rectangle is the rounded result of getRegionBounds, with
     * one scan object per scan rectangle; getRegionBounds reads the region's scans a second time.
     */
    public static WmfRegion toWmfRegion(com.aspose.imaging.Region region) {
        RectangleD[] rects = RegionExtensions.toGdiRegion(region).getRegionScans(new TransformMatrix());
        RectangleF bounds = getRegionBounds(region);

        WmfRegion wmfRegion = new WmfRegion();
        wmfRegion.setBoundingRectangle(Rectangle.round(bounds));
        wmfRegion.setObjectType((short)6);
        // With no scans the region keeps only its bounding rectangle and object type, and its scan
        // array is never set.
        if (rects.length == 0) {
            return wmfRegion;
        } else {
            wmfRegion.setAScans(new WmfScanObject[rects.length]);
            WmfScanObject[] scans = wmfRegion.getAScans();

            // Each scan holds a single point and a top and bottom taken from its own rectangle.
            for (int l = 0; l < rects.length; ++l) {
                WmfScanObject scan = new WmfScanObject();
                scans[l] = scan;
                scan.setScanLines(new Point[1]);
                // Here the scan origin, top and bottom are rounded with RoundingUtils.roundToInt,
                // whereas the EMF path converts with ValueConverter.toInt.
                Point point = new Point(RoundingUtils.roundToInt(rects[l].getLocation().getX()), RoundingUtils.roundToInt(rects[l].getLocation().getY()));
                scans[l].getScanLines()[0] = point;
                scan.setTop(RoundingUtils.roundToInt(rects[l].getTop()));
                scan.setBottom(RoundingUtils.roundToInt(rects[l].getBottom()));
            }
            return wmfRegion;
        }
    }

    /**
     * Returns the union of all scan rectangles as a RectangleF; one scan is copied directly, and
     * several are folded left to right with RectangleD.union on a clone of the first, leaving the
     * scan array unchanged.
     */
    public static RectangleF getRegionBounds(com.aspose.imaging.Region region) {
        RectangleD[] rects = RegionExtensions.toGdiRegion(region).getRegionScans(new TransformMatrix());
        if (rects != null && rects.length != 0) {
            if (rects.length == 1) {
                return new RectangleF(rects[0].getX(), rects[0].getY(), rects[0].getWidth(), rects[0].getHeight());
            } else {
                RectangleD bounds = rects[0].Clone();

                for (int l = 1; l < rects.length; ++l) {
                    RectangleD.union(bounds, rects[l]).CloneTo(bounds);
                }
                return new RectangleF(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
            }
        } else {
            // Both a null and an empty scan array return the shared unbounded rectangle rather
            // than an empty one.
            return unboundedRect;
        }
    }
}
