/*
 * Turns path records into groups of Bezier knots, and knot groups into points in image
 * coordinates. splitSubpaths keeps runs of BezierKnotRecord and uses any other record as a
 * separator. toPathPoints flattens a group's points in order and scales each one by the image size
 * through PointScaler. FigureConverter and ShapeRecordConverter chain these to rebuild Bezier
 * shapes.
 */
package com.aspose.imaging.internal.pathconversion;

import com.aspose.imaging.PointF;
import com.aspose.imaging.Size;
import com.aspose.imaging.fileformats.psd.layers.layerresources.vectorpaths.BezierKnotRecord;
import com.aspose.imaging.fileformats.psd.layers.layerresources.vectorpaths.VectorPathRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.enums.d_2;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public final class BezierPathBuilder {
    // groups consecutive knot records; any other record closes the current subpath
    public static List<List<BezierKnotRecord>> splitSubpaths(IGenericEnumerable<VectorPathRecord> vectorRecords) {
        if (vectorRecords == null) {
            throw new ArgumentNullException("records");
        }
        List<List<BezierKnotRecord>> subpaths = new List<List<BezierKnotRecord>>();
        List<BezierKnotRecord> currentContour = new List<BezierKnotRecord>();
        Iterator<VectorPathRecord> iterator = vectorRecords.iterator();
        try {
            while (iterator.hasNext()) {
                // A record that is not a knot comes back null and ends the current group.
                BezierKnotRecord knot = d_2.a(iterator.next(), BezierKnotRecord.class);
                if (knot != null) {
                    currentContour.addItem(knot);
                } else if (currentContour.size() > 0) {
                    subpaths.addItem(currentContour);
                    // A new list is started instead of clearing this one, because the stored list
                    // now belongs to subpaths.
                    currentContour = new List<BezierKnotRecord>();
                }
            }
        } finally {
            if (d_2.a(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        // Stores the last group, which has no separator record after it.
        if (currentContour.size() > 0) {
            subpaths.addItem(currentContour);
        }
        return subpaths;
    }

    public static PointF[] toPathPoints(IGenericEnumerable<BezierKnotRecord> knots, Size imageSize) {
        if (knots == null) {
            throw new ArgumentNullException("records");
        }
        List<PointF> points = new List<PointF>();
        Iterator<BezierKnotRecord> iterator = knots.iterator();
        try {
            while (iterator.hasNext()) {
                // Each knot adds all of its points in stored order, so two knots of three points
                // each give six points.
                for (PointF point : iterator.next().getPathPoints()) {
                    // Multiplying by width and height undoes normalizePoints. For example, (0.5,
                    // 0.25) on a 200x100 image becomes (100, 25).
                    points.addItem(PointScaler.scalePoint(point.Clone(), imageSize.Clone()).Clone());
                }
            }
        } finally {
            if (d_2.a(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        return points.toArray(new PointF[0]);
    }

    private BezierPathBuilder() {
    }
}
