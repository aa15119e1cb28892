/*
 * Turns a ShapePath into a PathInfo for a stroke style by one of two routes. Paths without curves
 * are rebuilt by PathBuilder and passed with the style to TracerFactory. Paths with curves go
 * through PathNormalizer, and the returned info carries the normalized path with null end and max
 * points. Both helpers are PathConsumers fed by PathEmitter, and each resets its working Path in
 * fields at the start of a run.
 */
package com.aspose.imaging.internal.path;

import com.aspose.imaging.internal.brushes2.PathAlignment;
import com.aspose.imaging.internal.brushes2.PerpendicularAlignment;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.geometry.AngleUtil;
import com.aspose.imaging.internal.geometry.LineEnd;
import com.aspose.imaging.internal.np.MarginBox;
import com.aspose.imaging.internal.offsettrace.TracerFactory;
import com.aspose.imaging.internal.stroke.PathConsumer;
import com.aspose.imaging.internal.stroke.PathEmitter;
import com.aspose.imaging.internal.stroke.StrokeStyle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PathConverter {

    private StrokeStyle source;

    public PathConverter(final StrokeStyle source) {
        this.source = source;
    }

    public PathInfo convert(ShapePath b) {
        if (b.hasCurves()) {
            return convertCurves(b);
        } else {
            return convertSimple(b);
        }
    }

    private PathInfo convertSimple(ShapePath b) {
        return (new TracerFactory()).buildPath(source, buildPath(b));
    }

    private PathInfo convertCurves(ShapePath b) {
        PathInfo pathInfo = null;
        Path path = new PathNormalizer().normalize(b);

        PathInfo info = new PathInfo();
        info.setPath(path);
        info.setEndPoint(pathInfo == null ? null : pathInfo.getEndPoint());
        info.setMaxPoint(pathInfo == null ? null : pathInfo.getMaxPoint());

        return info;
    }

    private Path buildPath(ShapePath b) {
        return PathBuilder.build(b);
    }

    /**
     * Collects the lines and curves of an emitted shape, then rotates the closed outline so it
     * begins at its last distinct point. moveTo only records the start point, with the latest one
     * winning, and close adds nothing.
     */
    private static class PathNormalizer implements PathConsumer {
        private Path path;
        private PathPoint startPoint;
        public PathNormalizer() {

        }

        /**
         * Needs at least one line or curve: with none, the first next() on the reverse iterator
         * throws NoSuchElementException. Example: start (0,0) with lineTo(10,0), lineTo(10,10),
         * lineTo(0,0) drops the closing line and gives moveTo(10,10), lineTo(0,0), lineTo(10,0),
         * lineTo(10,10), close.
         */
        public Path normalize(final ShapePath b) {
            path = new Path();
            startPoint = null;

            PathEmitter.emitPath(b, this);

            // Without any moveTo the outline is taken to start at the origin.
            if (startPoint == null)
                startPoint = new PathPoint(0f, 0f);

            Iterator<PathItem> i = path.reverseIterator();
            PathPoint endPoint = i.next().getEndPoint();

            // Counts how many trailing items are removed: only the last one, and only when it ends
            // on the start point.
            int skip = 0;
            float tolerance = 0.0001f;
            if (i.hasNext()) {
                if (AngleUtil.equalsWithin(endPoint, startPoint, tolerance)) {
                    skip++;
                    endPoint = i.next().getEndPoint();
                }
            }

            // Snaps an end point that lies within tolerance onto the start, so the leading lineTo
            // has zero length.
            if (AngleUtil.equalsWithin(endPoint, startPoint, tolerance)) {
                endPoint = startPoint;
            }

            // A fresh reverse iterator is needed because the first one has already moved past the
            // tail items that must be removed.
            i = path.reverseIterator();
            for (int count = 0; count < skip; count++) {
                i.next();
                i.remove();
            }

            // Prepending lineTo before moveTo leaves moveTo at index 0, so the path starts at the
            // end point and first draws back to the start.
            path.prepend(PathItem.lineTo(startPoint.getX(), startPoint.getY()));
            path.prepend(PathItem.moveTo(endPoint.getX(), endPoint.getY()));
            path.append(PathItem.close());

            return path;
        }

        @Override
        public void moveTo(float x, float y) {
            startPoint = new PathPoint(x, y);
        }

        @Override
        public void lineTo2(float x, float y) {
            path.append(PathItem.lineTo(x, y));
        }

        @Override
        public void quadTo2(float x1, float y1, float x2, float y2) {
            path.append(PathItem.quadTo(x1, y1, x2, y2));
        }

        @Override
        public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
            path.append(PathItem.cubicTo(x1, y1, x2, y2, x3, y3));
        }

        @Override
        public void close() {
        }

        @Override
        public void finish() {
        }
    }

    /**
     * Builds an offset polygon from the straight edges of an outline. Each edge is shifted by the
     * perpendicular normal for halfWidth, and neighbouring shifted edges are joined at their
     * intersections.
     */
    private static class PathFlattener implements PathConsumer {
        private Path path;
        private final PathAlignment alignment;

        private List<LineEnd> segments;
        private float startX = 0f;
        private float startY = 0f;
        private float lastX = 0f;
        private float lastY = 0f;

        public PathFlattener(float halfWidth) {
            this.alignment = new PerpendicularAlignment(halfWidth);
        }

        /**
         * The pair made of the last and first segments supplies the intersection prepended as
         * moveTo. Every other pair appends a lineTo, and pairs whose intersect returns null add
         * nothing.
         */
        public Path flatten(Path c) {
            path = new Path();
            segments = new ArrayList<LineEnd>();
            PathEmitter.emitOutline(c, this);
            for (int i = 0; i < segments.size(); i++) {
                LineEnd current = segments.get(i);
                LineEnd next = null;

                // the last segment wraps around to the first one
                if (i == (segments.size() - 1)) {
                    next = segments.get(0);
                } else {
                    next = segments.get(i + 1);
                }

                PathPoint ishPoint = current.intersect(next);
                if (ishPoint != null) {
                    if (i == (segments.size() - 1)) {
                        path.prepend(PathItem.moveTo(ishPoint.getX(), ishPoint.getY()));
                    } else {
                        path.append(PathItem.lineTo(ishPoint.getX(), ishPoint.getY()));
                    }
                }
            }

            return path;
        }

        @Override
        public void moveTo(float x, float y) {
            startX = x;
            startY = y;
            lastX = x;
            lastY = y;
        }

        @Override
        public void lineTo2(float x, float y) {
            float dx = x - lastX;
            float dy = y - lastY;

            // Both ends of the segment are moved by the same normal offset, its right and bottom
            // values, so the shifted edge stays parallel to the original.
            MarginBox offset = alignment.getNormal(dx, dy);
            
            if ((path.getCount() == 0)) {
            }
            segments.add(new LineEnd(
                lastX + offset.right, 
                lastY + offset.bottom, 
                x + offset.right, y + offset.bottom));

            lastX = x;
            lastY = y;
        }

        @Override
        public void quadTo2(float x1, float y1, float x2, float y2) {
        }

        @Override
        public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        }

        @Override
        public void close() {
            // Closing adds the edge back to the subpath start, so the wrap-around intersection in
            // flatten has a last segment to join to the first.
            lineTo2(startX, startY);
        }

        @Override
        public void finish() {
        }
    }
}
