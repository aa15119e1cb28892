package com.aspose.imaging.internal.pathtransform;

import com.aspose.imaging.Point;
import com.aspose.imaging.fileformats.psd.layers.layerresources.vectorpaths.BezierKnotRecord;
import com.aspose.imaging.fileformats.tiff.TiffFrame;
import com.aspose.imaging.internal.conversion.Action;
import com.aspose.imaging.internal.functional.Delegates;
import com.aspose.imaging.internal.psd.PointRotator;

/**
 * Rotate/flip transformer for the vector paths of a TIFF frame.
 */
public class RotatePathTransform extends PathTransformBase {
  /**
   * Rotation is about the origin; the result is shifted back into range by the offset in
   * rotatePoint.
   */
  private final PointRotator rotator = new PointRotator(0.0F, 0.0F);

  /**
   * Initializes a new instance of the {@link RotatePathTransform} class.
   *
   * @param frame Transformation target.
   */
  public RotatePathTransform(final TiffFrame frame) {
    super(frame);
  }

  /**
   * Rotates/flips the path knots of the frame and then the frame itself.
   *
   * @param flipMode Rotate/flip type.
   */
  public final void rotateFlip2(final int flipMode) {
    // Paths are turned before the frame so the frame's own rotate does not pass through the sink
    // and rotate the paths a second time.
    rotatePaths(flipMode);
    // The sink is detached here because the frame's rotate would otherwise call setIndex back and
    // recurse.
    withoutHandler(new Delegates.VoidAction() {
      @Override
      public void invoke() {
        getFrame().rotateFlip(flipMode);
      }
    });
  }

  private void rotatePaths(final int flipMode) {
    // The offset is taken for a square twice MAX_COORDINATE on a side and depends only on the
    // mode, so it is computed once for all knots.
    final Point maxCoordinate = PointRotator.getRotationOffset(2 * MAX_COORDINATE, 2 * MAX_COORDINATE, flipMode);
    forEachKnot(new Action<BezierKnotRecord>() {
      @Override
      public void invoke(BezierKnotRecord knot) {
        rotateRecord(knot, maxCoordinate, flipMode);
      }
    });
  }

  private void rotateRecord(BezierKnotRecord knot, Point maxCoordinate, int flipMode) {
    knot.setKnots(rotatePoints(knot.getKnots(), maxCoordinate, flipMode));
  }

  private Point[] rotatePoints(Point[] points, Point maxCoordinate, int flipMode) {
    Point[] result = new Point[points.length];
    for (int i = 0; i < points.length; i++) {
      result[i] = rotatePoint(points[i], maxCoordinate, flipMode);
    }
    return result;
  }

  // Knot points store y before x, so coordinates are swapped on the way in and out.
  private Point rotatePoint(Point point, Point maxCoordinate, int flipMode) {
    Point swappedPoint = new Point(point.getY(), point.getX());
    rotator.setPoint(Point.to_PointF(swappedPoint));
    rotator.rotateFlip(flipMode);
    Point rotatedPoint = Point.round(rotator.getPoint());
    // The offset is added after rounding, and the swap is undone so y is stored first again.
    return new Point(maxCoordinate.getY() + rotatedPoint.getY(), maxCoordinate.getX() + rotatedPoint.getX());
  }
}
