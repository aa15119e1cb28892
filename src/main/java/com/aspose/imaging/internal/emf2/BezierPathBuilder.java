/*
 * Builds vector path geometry from points, rectangles and arcs. Every public factory creates a
 * PathElement, attaches one or more CurveSegment objects through fromGeometry, and fills them with
 * polylines, arcs or cubic curves. createSmoothCurve turns a point list into a flat Bezier
 * control-point array, one computeBezierSegment call per span. createPathFromSegments splits
 * points into runs by per-point type codes and hands each run to appendSegment.
 */
package com.aspose.imaging.internal.emf2;

import com.aspose.imaging.internal.arrays.ArrayHelper;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.paths.ArcBuilder;
import com.aspose.imaging.internal.paths.ArcSegment;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.PolyLineSegment;
import com.aspose.imaging.internal.reflection.TypeResolver;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Holds only static methods and no fields, so calls share no state.
 */
final class BezierPathBuilder {
   static PathElement createPath(PathPoint[] point, boolean isClose) {
      PathElement path = new PathElement();
      path.fromGeometry(CurveSegment.fromPoints(point, isClose));
      return path;
   }

   /**
    * Adds one CurveSegment per inner array, all using the same isClose flag, so each inner array
    * becomes its own figure in a single path.
    */
   static PathElement createMultiPath(PathPoint[][] points, boolean isClose) {
      PathElement path = new PathElement();
      for (PathPoint[] pathPoints : points) {
          path.fromGeometry(CurveSegment.fromPoints(pathPoints, isClose));
      }
      return path;
  }
   
   static PathElement createPathFromPoints(PathPoint[] points) {
      PathElement path = new PathElement();
      path.fromGeometry(CurveSegment.fromPoints(points));
      return path;
  }

   static PathElement createCurvePath(RectangleD bounds, PathPoint start, PathPoint end) {
      PathElement path = new PathElement();
      CurveSegment curve = new CurveSegment();
      path.fromGeometry(curve);
      curve.addPath(new ArcBuilder().buildSegment(bounds, start, end));
      return path;
  }

   static PathElement createSegmentPath(RectangleD bounds, float start, float sweep) {
      PathElement path = new PathElement();
      CurveSegment curve = new CurveSegment();
      path.fromGeometry(curve);
      curve.addPath(new ArcSegment(bounds, start, sweep));

      return path;
  }

   static PathElement createRectanglePath(RectangleD bounds) {
      PathElement path = new PathElement();
      CurveSegment curve = new CurveSegment();
      path.fromGeometry(curve);
      curve.addPath(new ArcSegment(bounds));

      return path;
  }

   static PathElement createBoundaryPath(RectangleD bounds, PathPoint start, PathPoint end) {
      PathElement path = new PathElement();
      CurveSegment curve = new CurveSegment();
      path.fromGeometry(curve);
      // The arc is built from bounds and the two points, then followed by a polyline that holds
      // the arc's start and end points, so a straight segment joins the arc's two ends.
      ArcSegment arc = ArcBuilder.buildArc(bounds, start, end, 1);
      curve.addPath(arc);
      PolyLineSegment poly = new PolyLineSegment();
      poly.getPoints().addItem(arc.getStartPoint());
      poly.getPoints().addItem(arc.getEndPoint());
      curve.addPath(poly);

      return path;
  }

   static PathElement createBoundaryPathF(RectangleD bounds, float start, float sweep) {
      PathElement path = new PathElement();
      CurveSegment curve = new CurveSegment();
      path.fromGeometry(curve);
      ArcSegment arc = new ArcSegment(bounds, start, sweep);
      curve.addPath(arc);
      PolyLineSegment poly = new PolyLineSegment();
      poly.getPoints().addItem(arc.getStartPoint());
      poly.getPoints().addItem(arc.getEndPoint());
      curve.addPath(poly);

      return path;
  }

   static PathElement createSinglePointPath(RectangleD bounds, PathPoint start, PathPoint end) {
      PathElement path = new PathElement();
      CurveSegment curve = new CurveSegment();
      path.fromGeometry(curve);
      // Unlike createBoundaryPath, the polyline here holds only the arc's end point.
      ArcSegment arc = ArcBuilder.buildArc(bounds, start, end, 1);
      curve.addPath(arc);
      PolyLineSegment poly = new PolyLineSegment();
      poly.getPoints().addItem(arc.getEndPoint());
      curve.addPath(poly);

      return path;
  }

   static PathElement createRoundedRectangle(RectangleD bounds, SizeF2 cornerSize) {
      PathElement path = new PathElement();
      CurveSegment curve = new CurveSegment();
      path.fromGeometry(curve);

      // Corner arcs use boxes the full cornerSize, while straight edges stop half a corner in; for
      // example, left 0, width 100 and corner width 20 give a radius of 10 and a top line from x =
      // 10 to x = 90.
      SizeF2 radSize = new SizeF2(cornerSize.getWidth() / 2, cornerSize.getHeight() / 2);

      // top line
      PolyLineSegment polyline = new PolyLineSegment();
      polyline.getPoints().addItem(new PathPoint(bounds.getLeft() + radSize.getWidth(), bounds.getTop()));
      polyline.getPoints().addItem(new PathPoint(bounds.getRight() - radSize.getWidth(), bounds.getTop()));
      curve.addPath(polyline);

      // top right
      ArcBuilder arcBuilder = new ArcBuilder();
      // Each corner arc runs from where the previous edge ends to where the next edge begins, so
      // corners and edges go clockwise: top, right, bottom, left.
      curve.addPath(arcBuilder.buildSegment(new RectangleD(bounds.getRight() - cornerSize.getWidth(), bounds.getTop(), cornerSize.getWidth(), cornerSize.getHeight())
              , new PathPoint(bounds.getRight() - radSize.getWidth(), bounds.getTop())
              , new PathPoint(bounds.getRight(), bounds.getTop() + radSize.getHeight())));

      // right line
      polyline = new PolyLineSegment();
      // Only the end point of this edge is added, unlike the top line, which lists both of its
      // ends.
      polyline.getPoints().addItem(new PathPoint(bounds.getRight(), bounds.getBottom() - radSize.getHeight()));
      curve.addPath(polyline);

      // bottom right
      curve.addPath(arcBuilder.buildSegment(new RectangleD(bounds.getRight() - cornerSize.getWidth(), bounds.getBottom() - cornerSize.getHeight(), cornerSize.getWidth(), cornerSize.getHeight())
              , new PathPoint(bounds.getRight(), bounds.getBottom() - radSize.getHeight())
              , new PathPoint(bounds.getRight() - radSize.getWidth(), bounds.getBottom())));

      // bottom line
      polyline = new PolyLineSegment();
      polyline.getPoints().addItem(new PathPoint(bounds.getLeft() + radSize.getWidth(), bounds.getBottom()));
      curve.addPath(polyline);

      // bottom left
      curve.addPath(arcBuilder.buildSegment(new RectangleD(bounds.getLeft(), bounds.getBottom() - cornerSize.getHeight(), cornerSize.getWidth(), cornerSize.getHeight())
              , new PathPoint(bounds.getLeft() + radSize.getWidth(), bounds.getBottom())
              , new PathPoint(bounds.getLeft(), bounds.getBottom() - radSize.getHeight())));

      // left line
      polyline = new PolyLineSegment();
      polyline.getPoints().addItem(new PathPoint(bounds.getLeft(), bounds.getTop() + radSize.getHeight()));
      curve.addPath(polyline);

      // top left
      curve.addPath(arcBuilder.buildSegment(new RectangleD(bounds.getLeft(), bounds.getTop(), cornerSize.getWidth(), cornerSize.getHeight())
              , new PathPoint(bounds.getLeft(), bounds.getTop() + radSize.getHeight())
              , new PathPoint(bounds.getLeft() + radSize.getWidth(), bounds.getTop())));
      return path;
   }

   // Converts the cardinal spline piece between coordinates[index] and coordinates[index + 1]
   // into four Bezier points: start, two control points and end.
   private static PathPoint[] computeBezierSegment(PathPoint[] coordinates, int index, float immutableTension) {
      PathPoint[] pathPoints = new PathPoint[4];
      // At the first span there is no point before index, so the start point itself is used as the
      // previous neighbour.
      int index0 = (index - 1 >= 0) ? index - 1 : 0;
      int index1 = index;
      int index2 = index + 1;
      // At the last span there is no point after index + 1, so the end point is reused as the
      // following neighbour.
      int index3 = (index + 2 <= coordinates.length - 1) ? index + 2 : index2;
      PathPoint start = coordinates[index1].copy();
      PathPoint end = coordinates[index2].copy();
      // r and s are tension-scaled chords from the point before to the point after each end; for
      // example, tension 0.5 with neighbours at x = 0 and x = 6 gives r.x = 3.
      PathPoint r = new PathPoint(immutableTension * (coordinates[index2].getX() - coordinates[index0].getX()), immutableTension * (coordinates[index2].getY() - coordinates[index0].getY()));
      PathPoint s = new PathPoint(immutableTension * (coordinates[index3].getX() - coordinates[index1].getX()), immutableTension * (coordinates[index3].getY() - coordinates[index1].getY()));
      // The start control point is start + r / 3; with r.x = 3 it lies 1 unit past start. The end
      // control point is end - s / 3.
      PathPoint startCtl = new PathPoint((r.getX() + 3 * start.getX()) / 3, (r.getY() + 3 * start.getY()) / 3);
      PathPoint endCtl = new PathPoint((3 * end.getX() - s.getX()) / 3, (3 * end.getY() - s.getY()) / 3);
      pathPoints[0] = start;
      pathPoints[1] = startCtl;
      pathPoints[2] = endCtl;
      pathPoints[3] = end;
      return pathPoints;
  }

   static PathPoint[] createSmoothCurve(PathPoint[] coordinates, boolean isClosed, float immutableTension) {
      // An open list of n points gives n - 1 spans and a closed one gives n, because the last
      // point is joined back to the first.
      int drawBezier = coordinates.length - 1;
      if (isClosed) {
          drawBezier++;
      }

      // Each span adds three points after the first shared start, so the result holds spans * 3 +
      // 1 points; 4 open points give 10 and 4 closed points give 13.
      PathPoint[] newcoordinates = (PathPoint[]) ArrayHelper.wrapArray(ArrayHelper.createArray(TypeResolver.getTypeInfo(PathPoint.class), drawBezier * 3 + 1));
      PathPoint[] newcoordinatesTmp = null;
      if (isClosed == true) {
          // For a closed curve, the points are padded on both sides. Slot 0 gets the last point,
          // and slots n + 1 and n + 2 get the first and second points. With p0..p3 this gives [p3,
          // p0, p1, p2, p3, p0, p1], so every span, including p3 to p0, has neighbours on both
          // sides.
          newcoordinatesTmp = (PathPoint[]) ArrayHelper.wrapArray(ArrayHelper.createArray(TypeResolver.getTypeInfo(PathPoint.class), coordinates.length + 3));
          ArrayHelper.copyArray(coordinates, 0, newcoordinatesTmp, 1, coordinates.length);
          coordinates[coordinates.length - 1].copyTo(newcoordinatesTmp[0]);
          newcoordinatesTmp[1].copyTo(newcoordinatesTmp[coordinates.length + 1]);
          newcoordinatesTmp[2].copyTo(newcoordinatesTmp[coordinates.length + 2]);
      } else {
          newcoordinatesTmp = coordinates;
      }

      for (int i = 0; i < drawBezier; i++) {
          PathPoint[] points = null;
          if (isClosed == true) {
              // The loop starts at index 1, skipping the padding slot, so span i runs from
              // coordinates[i] with the wrapped neighbours.
              points = computeBezierSegment(newcoordinatesTmp, i + 1, immutableTension);
          } else {
              points = computeBezierSegment(newcoordinatesTmp, i, immutableTension);
          }

          points[0].copyTo(newcoordinates[i * 3]);
          points[1].copyTo(newcoordinates[(i * 3) + 1]);
          points[2].copyTo(newcoordinates[(i * 3) + 2]);
          // Span i writes its end to slot i * 3 + 3, and span i + 1 then writes its start to that
          // slot; both are the same input point.
          points[3].copyTo(newcoordinates[(i * 3) + 3]);
      }
      return newcoordinates;
  }

   static PathElement createPathFromSegments(PathPoint[] coordinates, final int[] types, boolean closedPath) {
      PathElement path = new PathElement();
      CurveSegment curve = new CurveSegment();
      path.fromGeometry(curve);
      // Every CurveSegment made here, including the ones started at later type-0 points, gets the
      // same closedPath flag.
      curve.setClosed(closedPath);
      List<PathPoint> cds = null;
      int prevType = 0;
      for (int x = 0; x < coordinates.length; x++) {
          // Type 0 starts a new figure. Any pending run is flushed into the current segment, and a
          // fresh CurveSegment is attached for the new figure.
          if (types[x] == 0) {
              if (cds != null) {
                  appendSegment(curve, cds, prevType);
                  curve = new CurveSegment();
                  path.fromGeometry(curve);
                  curve.setClosed(closedPath);
              }
              cds = new List<PathPoint>();
          }
          // A change between two nonzero types flushes the run under the old type. The new run is
          // seeded with the previous point so it starts where the old one ended. For example,
          // types [0,1,1,3,3,3] give lines through p0..p2, then cubic curves from p2..p5.
          if ((prevType != 0) && (prevType != types[x]) && (types[x] != 0)) {
              appendSegment(curve, cds, prevType);
              cds = new List<PathPoint>();
              if (x > 0) {
                  cds.addItem(coordinates[x-1].copy());
              }
          }

          // Points that come before the first type-0 entry are dropped, because no run exists yet.
          if (cds != null) {
              cds.addItem(coordinates[x].copy());
          }
          prevType = types[x];
          // The last point flushes the open run under its own type. A trailing lone type-0 point
          // is therefore passed with type 0 and adds nothing.
          if (x == coordinates.length - 1) {
              appendSegment(curve, cds, prevType);
          }
      }
      return path;
  }

   /**
    * The run is passed as an array. Type 1 adds the points as a polyline and type 3 as cubic
    * curves; other type values, and a null run, add nothing.
    */
   private static void appendSegment(CurveSegment curve, List<PathPoint> cds, int type) {
      if (cds != null) {
          switch (type) {
          case 0x01: // Line
              curve.addPoints(cds.toArray(new PathPoint[]{}));
              break;

          case 0x03: // Bezier
              curve.addCubicCurves(cds.toArray(new PathPoint[]{}));
              break;
          }
      }
  }

   private BezierPathBuilder() {
      //Static class
  }
}
