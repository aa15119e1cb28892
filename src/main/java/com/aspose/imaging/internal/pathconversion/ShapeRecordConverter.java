/*
 * Converts one knot group into a BezierShape, and one BezierShape into path records. When writing,
 * the shape's points are taken three at a time and each triple is divided by the image size to
 * form one BezierKnotRecord. A LengthRecord carrying the knot count and the closed flag comes
 * first. When reading, the closed flag of the new shape comes from the group's first knot.
 */
package com.aspose.imaging.internal.pathconversion;

import com.aspose.imaging.PointF;
import com.aspose.imaging.Shape;
import com.aspose.imaging.Size;
import com.aspose.imaging.fileformats.psd.layers.layerresources.vectorpaths.BezierKnotRecord;
import com.aspose.imaging.fileformats.psd.layers.layerresources.vectorpaths.LengthRecord;
import com.aspose.imaging.fileformats.psd.layers.layerresources.vectorpaths.VectorPathRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.shapes.BezierShape;
import com.aspose.imaging.system.collections.Generic.List;

public final class ShapeRecordConverter {
    private ShapeRecordConverter() {
    }

    public static Shape toShape(List<BezierKnotRecord> knotRecords, Size imageSize) {
        if (knotRecords == null) {
            throw new ArgumentNullException("records");
        }
        if (knotRecords.size() == 0) {
            throw new ArgumentException("records empty");
        }
        // Only the first knot sets whether the shape is closed; flags on later knots are not read.
        return new BezierShape(BezierPathBuilder.toPathPoints(knotRecords, imageSize.Clone()), knotRecords.get_Item(0).isClosed());
    }

    public static List<VectorPathRecord> toRecords(BezierShape bezier, Size imageSize) {
        if (bezier == null) {
            throw new ArgumentNullException("shape");
        }

        PointF[] points = bezier.getPoints();
        // every knot is made of three consecutive points
        int pointLength = points.length / 3 & 0xffff;
        List<VectorPathRecord> records = new List<VectorPathRecord>();
        // Fewer than three points return an empty list with no length record.
        if ((pointLength & 0xffff) == 0) {
            return records;
        }

        LengthRecord lengthRecord = new LengthRecord();
        lengthRecord.setClosed(bezier.isClosed());
        // The count covers only the knot records that follow, not the length record itself.
        lengthRecord.setRecordCount(pointLength);
        records.addItem(lengthRecord);
        // When the point count is not a multiple of three, the trailing points that do not form
        // a whole knot are ignored.
        for (int i = 0; i + 2 < points.length; i += 3) {
            // With 8 points, knots start at i = 0 and i = 3; at i = 6 the test 8 < 8 fails and the
            // loop ends.
            BezierKnotRecord knotRecord = new BezierKnotRecord();
            knotRecord.setClosed(bezier.isClosed());
            // Each knot takes the shape's closed flag and its three points divided by the image
            // size, which is the reverse of the scaling in toPathPoints.
            knotRecord.setPathPoints(PointScaler.normalizePoints(imageSize.Clone(), points[i].Clone(), points[i + 1].Clone(), points[i + 2].Clone()));
            records.addItem(knotRecord);
        }

        return records;
    }
}
