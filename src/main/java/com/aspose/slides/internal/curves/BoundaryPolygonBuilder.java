/*
 * Seeds a Layout with a padded rectangular frame and, in one constructor, the outline of a flagged
 * path. Each constructor measures its input's extent, adds four corner points 50 units outside it
 * to the layout's shared point and edge lists, and gives the layout a new ExtraList holding only
 * those corners and frame edges. The path constructor then walks the path with its per-point flag
 * bytes, appending points and collecting outline edges in a separate list that it also hands to
 * the layout. The points-only constructor frames the points the layout already holds and adds no
 * outline.
 */
package com.aspose.slides.internal.curves;

final class BoundaryPolygonBuilder {
    private Layout context;
    private CellList points;
    private EdgeList edges;
    private EdgeList lines;
    private ExtraList mesh;

    /**
     * The frame is built first, so its corners come before the path points in the shared point
     * list. flags needs at least as many entries as path has points, and path must not be empty,
     * since its point 0 seeds the bounds.
     */
    public BoundaryPolygonBuilder(Layout shape, Buffer path, byte[] flags) {
        context = shape;
        points = shape.getPoints();
        edges = shape.getEdges();
        setBoundsFromPath(path);
        buildEdgesFromFlags(path, flags);
        shape.setLines(lines);
        shape.setExtra(mesh);
    }

    /**
     * Bounds come from the layout's existing points, so it must already hold at least one; the
     * frame corners are appended after them.
     */
    public BoundaryPolygonBuilder(Layout shape) {
        context = shape;
        points = shape.getPoints();
        edges = shape.getEdges();
        setBoundsFromPoints();
        shape.setExtra(mesh);
    }

    private void buildEdgesFromFlags(Buffer path, byte[] flags) {
        int offFlag = 1;
        int sharpFlag = -128;
        Cell2 currentStart = null;
        Cell2 previous = null;
        int count = path.getCount();
        lines = new EdgeList(count);
        for (int i = 0; i < count; i++) {
            Cell2 cur = new Cell2(path.getPoint(i).getX(), path.getPoint(i).getY());
            // A clear 0x01 bit restarts the chain: the point becomes previous, the start that a
            // later 0x80 point closes back to.
            if ((flags[i] & 0xff & (offFlag & 0xff)) != (offFlag & 0xff)) {
                points.addItem(cur);
                previous = cur;
                currentStart = previous;
            }
            // -128 masked with 0xff is 0x80. With that bit set, the point is linked from the chain
            // end if it lies apart from previous, and the chain is then joined back to previous.
            // Example: S flagged 0x00, A flagged 0x01 and B flagged 0x81, all apart, give edges
            // S-A, A-B and B-S. A point flagged exactly 0x80 first restarts the chain, so this
            // branch adds nothing for it.
            if ((flags[i] & 0xff & (sharpFlag & 0xff)) == (sharpFlag & 0xff)) {
                if (!cur.isNear(previous)) {
                    points.addItem(cur);
                    lines.add(new Edge(currentStart, cur));
                    currentStart = cur;
                }
                if (!currentStart.isNear(previous)) {
                    lines.add(new Edge(currentStart, previous));
                    currentStart = previous;
                }
            } else if ((flags[i] & 0xff & (offFlag & 0xff)) == (offFlag & 0xff) && !cur.isNear(currentStart)) {
                points.addItem(cur);
                lines.add(new Edge(currentStart, cur));
                currentStart = cur;
            }
        }
    }

    private void setBoundsFromPath(Buffer path) {
        buildBoundingBox(computeBounds(path).copy().copy());
    }

    private void setBoundsFromPoints() {
        buildBoundingBox(computeCurrentBounds().copy().copy());
    }

    private BoundingBox computeBounds(Buffer path) {
        double minimumX = path.getPoint(0).getX();
        double maximumX = path.getPoint(0).getX();
        double minimumY = path.getPoint(0).getY();
        double maximumY = path.getPoint(0).getY();
        int pointCount = path.getCount();
        for (int i = 1; i < pointCount; i++) {
            if (path.getPoint(i).getX() < minimumX) {
                minimumX = path.getPoint(i).getX();
            }
            if (path.getPoint(i).getX() > maximumX) {
                maximumX = path.getPoint(i).getX();
            }
            if (path.getPoint(i).getY() < minimumY) {
                minimumY = path.getPoint(i).getY();
            }
            if (path.getPoint(i).getY() > maximumY) {
                maximumY = path.getPoint(i).getY();
            }
        }
        return new BoundingBox(minimumX, minimumY, maximumX, maximumY);
    }

    private BoundingBox computeCurrentBounds() {
        double minimumX = points.getItem(0).getX();
        double maximumX = points.getItem(0).getX();
        double minimumY = points.getItem(0).getY();
        double maximumY = points.getItem(0).getY();
        int pointCount = points.getCount();
        for (int i = 1; i < pointCount; i++) {
            if (points.getItem(i).getX() < minimumX) {
                minimumX = points.getItem(i).getX();
            }
            if (points.getItem(i).getX() > maximumX) {
                maximumX = points.getItem(i).getX();
            }
            if (points.getItem(i).getY() < minimumY) {
                minimumY = points.getItem(i).getY();
            }
            if (points.getItem(i).getY() > maximumY) {
                maximumY = points.getItem(i).getY();
            }
        }
        return new BoundingBox(minimumX, minimumY, maximumX, maximumY);
    }

    /**
     * Pads the box by 50 on every side and links the corners into the closed loop p0-p1-p2-p3-p0.
     * Example: a box from (0,0) to (100,20) gives corners (-50,-50), (150,-50), (150,70) and
     * (-50,70).
     */
    private void buildBoundingBox(BoundingBox box) {
        double left = box.getMinX() - 50.0;
        double right = box.getMaxX() + 50.0;
        double bottom = box.getMinY() - 50.0;
        double top = box.getMaxY() + 50.0;
        Cell2 p0;
        points.addItem(p0 = new Cell2(left, bottom));
        Cell2 p1;
        points.addItem(p1 = new Cell2(right, bottom));
        Cell2 p2;
        points.addItem(p2 = new Cell2(right, top));
        Cell2 p3;
        points.addItem(p3 = new Cell2(left, top));
        Edge e0;
        edges.add(e0 = new Edge(p0, p1));
        Edge e1;
        edges.add(e1 = new Edge(p1, p2));
        Edge e2;
        edges.add(e2 = new Edge(p2, p3));
        Edge e3;
        edges.add(e3 = new Edge(p3, p0));
        // The new ExtraList holds the same corner and edge objects just added to the layout.
        mesh = new ExtraList();
        mesh.getPoints().addItem(p0);
        mesh.getPoints().addItem(p1);
        mesh.getPoints().addItem(p2);
        mesh.getPoints().addItem(p3);
        mesh.getEdges().add(e0);
        mesh.getEdges().add(e1);
        mesh.getEdges().add(e2);
        mesh.getEdges().add(e3);
        markBoundaryEdges();
    }

    /**
     * This runs right after the mesh is filled, so only the four frame corners are marked visited.
     */
    private void markBoundaryEdges() {
        int pointCount = mesh.getPoints().getCount();
        for (int i = 0; i < pointCount; i++) {
            mesh.getPoints().getItem(i).setVisited(true);
        }
    }
}
