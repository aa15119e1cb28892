/*
 * Converts between a TIFF PathResource and a Figure made of Bezier shapes. Reading splits the
 * resource's records into knot groups with BezierPathBuilder and turns each group into one shape
 * with ShapeRecordConverter, scaling stored points by the image size. Writing goes the other way:
 * each shape gives a length record followed by knot records whose points are divided by the image
 * size. Only BezierShape can be written.
 */
package com.aspose.imaging.internal.pathconversion;

import com.aspose.imaging.Figure;
import com.aspose.imaging.Shape;
import com.aspose.imaging.Size;
import com.aspose.imaging.fileformats.psd.layers.layerresources.vectorpaths.BezierKnotRecord;
import com.aspose.imaging.fileformats.psd.layers.layerresources.vectorpaths.VectorPathRecord;
import com.aspose.imaging.fileformats.tiff.pathresources.PathResource;
import com.aspose.imaging.internal.Exceptions.ApplicationException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.enums.d_2;
import com.aspose.imaging.shapes.BezierShape;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public final class FigureConverter {
    private FigureConverter() {
    }

    public static Figure toFigure(PathResource pathResource, Size imageSize) {
        if (pathResource == null) {
            throw new ArgumentNullException("pathResource");
        }

        Figure figure = new Figure();
        fillFigure(figure, pathResource, imageSize.Clone());
        return figure;
    }

    public static PathResource toPathResource(Figure figure, Size imageSize) {
        if (figure == null) {
            throw new ArgumentNullException("figure");
        }

        PathResource pathResource = new PathResource();
        pathResource.a(collectRecords(figure, imageSize.Clone()));
        return pathResource;
    }

    private static void fillFigure(Figure figure, PathResource pathResource, Size imageSize) {
        // Each knot group becomes one shape, added in group order. Records that are not knots only
        // separate groups and create no shape themselves.
        Iterator<List<BezierKnotRecord>> iterator = BezierPathBuilder.splitSubpaths(pathResource.a()).iterator();
        try {
            while (iterator.hasNext()) {
                // splitSubpaths stores only non-empty groups, so the empty-list check in toShape
                // is never reached from here.
                figure.addShape(ShapeRecordConverter.toShape(iterator.next(), imageSize));
            }
        } finally {
            if (d_2.a(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    private static List<VectorPathRecord> collectRecords(Figure figure, Size imageSize) {
        List<VectorPathRecord> vectorRecords = new List<VectorPathRecord>();
        // Records are appended shape by shape in figure order; a figure with no shapes gives an
        // empty list.
        for (Shape shape : figure.getShapes()) {
            if (d_2.b(shape, BezierShape.class)) {
                // A shape with fewer than three points adds no records at all, not even a length
                // record.
                vectorRecords.addRange(ShapeRecordConverter.toRecords((BezierShape) shape, imageSize));
            } else {
                // The first shape that is not a BezierShape stops the whole conversion, so no
                // partial record list is returned.
                throw new ApplicationException("Only Bezier shapes are supported");
            }
        }
        return vectorRecords;
    }
}
