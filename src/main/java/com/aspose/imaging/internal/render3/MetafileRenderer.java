/*
 * Replays a tree of page nodes as drawing calls on a MetafileRecorderGraphics2D. draw() starts
 * either from the compacted canvas of a PathBuilder, first shifted so an EMF header's bounds
 * origin lands at zero, or from each child of a PageSegment. drawElement dispatches each node by
 * type to drawGroup, drawPath, drawText or drawImage. It passes down a matrix built from the
 * node's own render transform combined with its parent's, so transforms accumulate from root to
 * leaf. Path, text and image geometry is transformed into output coordinates before it reaches the
 * recorder.
 */
package com.aspose.imaging.internal.render3;

import com.aspose.imaging.Brush;
import com.aspose.imaging.Font;
import com.aspose.imaging.GraphicsPath;
import com.aspose.imaging.Pen;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfHeaderObject;
import com.aspose.imaging.fileformats.emf.graphics.MetafileRecorderGraphics2D;
import com.aspose.imaging.internal.helpers.GeometryConverter;
import com.aspose.imaging.internal.helpers.GraphicsPathConverter;
import com.aspose.imaging.internal.brushconversion.BrushConverter;
import com.aspose.imaging.internal.drawing.PathBuilder;
import com.aspose.imaging.internal.emfstate.EmfRecordHolder;
import com.aspose.imaging.internal.emfstate2.EmfRectangleConverter;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.io.UnitConverter;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.RasterPage;
import com.aspose.imaging.internal.paths.TextItem;
import com.aspose.imaging.internal.raster.SignedDataCache;

public class MetafileRenderer {
    /**
     * Each constructor sets one of image and container and leaves the other null; draw() reads
     * whichever is non-null, and recorder receives every output call.
     */
    private final PathBuilder image;
    private final PageSegment container;
    private final MetafileRecorderGraphics2D recorder;

    public MetafileRenderer(PathBuilder image, MetafileRecorderGraphics2D recorder) {
        this.image = image;
        this.container = null;
        this.recorder = recorder;
    }

    public MetafileRenderer(PageSegment container, MetafileRecorderGraphics2D recorder) {
        this.image = null;
        this.container = container;
        this.recorder = recorder;
    }

    /**
     * The builder branch is checked first; when both sources are null nothing is drawn.
     */
    public final void draw() {
        if (image != null) {
            CanvasElement canvas = image.compact();
            // корректируем позицию относительно bounding box
            EmfRecordHolder dxHolder = ValueConverter.tryCast(image, EmfRecordHolder.class);
            EmfHeaderObject dxEmfHeader = null;
            if (dxHolder != null) {
                dxEmfHeader = ValueConverter.tryCast(dxHolder.header, EmfHeaderObject.class);
            }

            // Negating the header origin moves it to zero: a header rectangle at (100, 50) gives a
            // translation of (-100, -50), so content at (100, 50) is drawn at (0, 0).
            if (dxEmfHeader != null) {
                RectangleF headerRec = EmfRectangleConverter.toRectangleF(dxEmfHeader);

                // An existing transform is changed in place, so the offset becomes part of the
                // canvas's own transform and drawElement picks it up like any other.
                if (canvas.getRenderTransform() != null) {
                    canvas.getRenderTransform().translate(-headerRec.getX(), -headerRec.getY());
                } else {
                    float x = -headerRec.getX();
                    float y = -headerRec.getY();
                    Matrix2 m2 = new Matrix2(1, 0, 0, 1, x, y);
                    canvas.setRenderTransform(m2);
                }
            }

            // The root gets no parent matrix, so its own render transform, offset included, is the
            // starting matrix.
            drawElement((PageNode)canvas, null);

        } else if (container != null) {
            int ccount = container.getChildCount();
            for (int idx = 0; idx < ccount; idx++) {
                drawElement(container.getChild(idx), null);
            }
        }
    }

    /**
     * Rounds after transforming; with a null matrix, (10.6, 3.2) becomes the point (11, 3).
     */
    private static Point transformPoint(PathPoint point, Matrix2 matrix)
    {
        PathPoint transformed = point;
        if (matrix != null)
            transformed = matrix.transformPoint(point);

        return new Point(
                ValueConverter.toInt(MathUtils.round(transformed.getX())),
                ValueConverter.toInt(MathUtils.round(transformed.getY())));
    }

    /**
     * Nodes are tested as canvas, path, text, then raster page, and a node of none of these types
     * is skipped.
     */
    private void drawElement(PageNode node, Matrix2 matrix) {
        CanvasElement canvasElement = ValueConverter.tryCast(node, CanvasElement.class);
        if (canvasElement != null) {
            // The node's transform is copied because multiply changes its receiver, and
            // multiplying the original would alter the node's stored transform. With no own
            // transform the parent's matrix is copied, and with neither the result stays null.
            // Paths and text combine their matrices the same way below.
            Matrix2 appliedMatrix = (canvasElement.getRenderTransform() != null) ? canvasElement.getRenderTransform().copy() : null;
            if (matrix != null) {
                if (appliedMatrix == null) {
                    appliedMatrix = matrix.copy();
                } else {
                    appliedMatrix.multiply(matrix, 1);
                }
            }
            drawGroup(canvasElement, appliedMatrix);
            return;
        }

        PathElement pathElement = ValueConverter.tryCast(node, PathElement.class);
        if (pathElement != null) {
            Matrix2 appliedMatrix = (pathElement.getRenderTransform() != null) ? pathElement.getRenderTransform().copy() : null;
            if (matrix != null) {
                if (appliedMatrix == null) {
                    appliedMatrix = matrix.copy();
                } else {
                    appliedMatrix.multiply(matrix, 1);
                }
            }
            drawPath(pathElement, appliedMatrix);
            return;
        }

        TextItem textItem = ValueConverter.tryCast(node, TextItem.class);
        if (textItem != null) {
            Matrix2 appliedMatrix = (textItem.getRenderTransform() != null) ? textItem.getRenderTransform().copy() : null;
            if (matrix != null) {
                if (appliedMatrix == null) {
                    appliedMatrix = matrix.copy();
                } else {
                    appliedMatrix.multiply(matrix, 1);
                }
            }
            drawText(textItem, appliedMatrix);
            return;
        }

        RasterPage rasterPage = ValueConverter.tryCast(node, RasterPage.class);
        if (rasterPage != null) {
            // Raster pages get no transform of their own here, so the parent matrix is passed as
            // is, uncopied.
            drawImage(rasterPage, matrix);
        }
    }

    /**
     * Size comes from the color space and position from the context, both converted from points to
     * pixels; the whole rectangle is transformed, then its edges converted to ints for the
     * recorder.
     */
    private void drawImage(RasterPage rasterPage, final Matrix2 matrix) {
        float height = (float)UnitConverter.pointsToPixels(rasterPage.getColorSpace().getHeight());
        float width = (float)UnitConverter.pointsToPixels(rasterPage.getColorSpace().getWidth());
        float x = (float)UnitConverter.pointsToPixels(rasterPage.getContext().getX());
        float y = (float)UnitConverter.pointsToPixels(rasterPage.getContext().getY());
        RectangleD rect = new RectangleD(x, y, width, height);
        if (matrix != null)
            rect = matrix.transformRectangle(rect);

        Rectangle rcImage = new Rectangle(
                ValueConverter.toInt(rect.getLeft()),
                ValueConverter.toInt(rect.getTop()),
                ValueConverter.toInt(rect.getWidth()),
                ValueConverter.toInt(rect.getHeight())
        );

        recorder.drawImage(rasterPage.getData(), rcImage, 2);
    }

    /**
     * The text angle is atan2(m12, m11) in degrees and the font scale is |m22·cos − m21·sin| of
     * that angle. A 90° rotation (m11 0, m12 1, m21 −1, m22 0) gives angle 90 and scale 1; a
     * uniform scale of 2 gives angle 0 and scale 2. With no matrix the text is upright at scale 1.
     */
    private void drawText(TextItem textItem, final Matrix2 matrix) {
        float angle = 0;
        float height = 1;

        if (matrix != null) {
            double angleRad = MathUtils.atan2(matrix.getM12(), matrix.getM11());
            angle = (float)(angleRad * 180 / Math.PI);
            height = MathUtils.abs((float)(matrix.getM22() * MathUtils.cos(angleRad) - matrix.getM21() * MathUtils.sin(angleRad)));
        }

        // The anchor point from getBounds is transformed and rounded like any other point.
        Point pt = transformPoint(textItem.getBounds(), matrix);
        SignedDataCache rid = new SignedDataCache();
        Font font = GeometryConverter.toFontScaled(textItem.getFont(), rid, height, 3);
        recorder.drawString(textItem.getText(), font, GeometryConverter.toColor(textItem.getFillColor()), pt.getX(), pt.getY(), angle);
    }

    /**
     * Every child gets the same matrix and then combines it with its own transform.
     */
    private void drawGroup(CanvasElement canvas, Matrix2 matrix) {

        int ccount = canvas.getChildCount();
        for (int idx = 0; idx < ccount; idx++) {
            drawElement(canvas.getChild(idx), matrix);
        }
    }


    /**
     * The pen width is multiplied by m11 only; for example, an m11 of 2 turns a width of 1.5 into
     * 3. With no pen, null is passed on to the recorder.
     */
    private void drawPath(PathElement pathElement, Matrix2 matrix) {

        Pen pen = null;
        if (pathElement.getPen() != null) {
            float pw = 1;
            if (matrix != null) {
                pw = matrix.getM11();
            }

            pen = GeometryConverter.toPen(pathElement.getPen());
            pen.setWidth(pen.getWidth() * pw);
        }

        Brush brush = pathElement.getBrush() == null ? null : BrushConverter.createBrush(pathElement.getBrush());
        // The finally disposes the brush even when conversion or recording throws.
        try {
            GraphicsPath path = GraphicsPathConverter.toGraphicsPath(pathElement);
            // The GraphicsPath is transformed so its geometry is in output coordinates before the
            // recorder sees it.
            if(matrix!=null){
                path.transform(GeometryConverter.toMatrix(matrix));
            }

            // Without a brush only the outline is recorded; with one, fillPath gets both pen and
            // brush.
            if (brush == null) {
                recorder.drawPath(pen, path);
            } else {
                recorder.fillPath(pen, brush, path);
            }
        } finally {
            if (brush != null)
                brush.dispose();
        }


        // Child nodes are drawn after the path itself, with the path's combined matrix;
        // CurveSegment children are skipped here.
        int ccount = pathElement.getChildCount();
        for (int idx = 0; idx < ccount; idx++) {
            PageNode obj = pathElement.getChild(idx);
            if (obj instanceof CurveSegment) continue;
            drawElement(obj, matrix);
        }
    }
}
