package com.aspose.slides.internal.curves;

import com.aspose.slides.internal.od.TypeChecks;

/**
 * Class that triangulates a layout.
 */
final class Triangulator {
    /**
     * Contour to triangulate.
     */
    private Layout layout;

    /**
     * Creates triangulator for specified layout.
     *
     * @param layout Contour to triangulate.
     */
    public Triangulator(Layout layout) {
        this.layout = layout;
    }

    /**
     * Inserts the layout lines that have no matching edge yet, then legalizes the result.
     */
    public final void triangulate() {
        // The edges are sorted first, so the twin lookup and the later insertSorted calls work on
        // an ordered list.
        layout.getEdges().sort(new Edge.EdgeComparator());
        for (int i = 0; i < layout.getLines().size(); i++) {
            Edge edge = layout.getLines().getItem(i);
            // A line that already has a matching edge is only marked as constrained, and no
            // insertion is needed.
            Edge twin = TriangulationUtils.findTwin(edge, layout.getEdges());
            if (twin != null)
                twin.setMarked(true);
            if (twin == null) {
                ShapeBuilder builder = new ShapeBuilder(layout);
                CursorState cursor;

                // The walk from one endpoint to the other is capped at six steps per layout point.
                // Reaching the cap throws instead of looping forever.
                int steps = 0, maxSteps = 6 * layout.getPoints().getCount();
                for (cursor = new VertexCursor(edge.getEndpoints()[0]);;) {
                    cursor = advanceEdge(edge, cursor, builder);
                    steps++;
                    if (steps > maxSteps)
                        throw new com.aspose.slides.exceptions.Exception("Infinite loop");
                    // The walk ends once the cursor reaches the line's second endpoint by
                    // identity.
                    if (cursor.getVertex() == edge.getEndpoints()[1])
                        break;
                }
                Cell2[] splitVertex = new Cell2[] { null };
                // A zero-length edge whose endpoint is not among the builder's points shows that
                // the walk hit an existing vertex. The line is then split there.
                boolean branchOut = findSplitVertex(builder.getEdges(), builder.getPoints(), splitVertex);
                if (branchOut) {
                    Edge e1 = new Edge(edge.getEndpoints()[0], splitVertex[0]);
                    Edge e2 = new Edge(splitVertex[0], edge.getEndpoints()[1]);
                    // The line is replaced by its two halves, and i is moved back so the first
                    // half is processed next. The loop bound reads the list size each time, so the
                    // inserted half is also visited.
                    layout.getLines().setItem(i, e1);
                    layout.getLines().insert(i + 1, e2);
                    i--;
                } else {
                    PolygonList inputList = builder.buildShapes();
                    PolygonList outputList = new PolygonList();
                    // The output list starts as a copy of the new triangles. legalizeEdges
                    // compares against it to detect a step that made no progress.
                    for (int j = 0; j < inputList.size(); j++) {
                        Triangle triangle = inputList.getItem(j);
                        outputList.add(triangle);
                    }
                    legalizeEdges(inputList, outputList);
                }
            }
        }
        // A final pass then legalizes any edge left non-Delaunay anywhere in the layout.
        collectEdges();
    }

    /**
     * Advances edge through triangles.
     *
     * @param edge    Edge to advance.
     * @param cursor  Current cursor state.
     * @param builder Shape builder to add triangles to.
     * @return Return new cursor state.
     */
    private CursorState advanceEdge(Edge edge, CursorState cursor, ShapeBuilder builder) {
        if (TypeChecks.isInstanceOf(cursor, VertexCursor.class))
            return handleCase1((VertexCursor) ((cursor instanceof VertexCursor) ? cursor : null), edge, builder);
        if (TypeChecks.isInstanceOf(cursor, SplitCursor.class))
            return handleCase2((SplitCursor) ((cursor instanceof SplitCursor) ? cursor : null), edge, builder);
        // Any other cursor type gives null, and the caller would then fail on getVertex.
        return null;
    }

    /**
     * Finds split vertex if shape cannot be built - edge splitting
     * occurred.
     *
     * @param edges      Array of edges of shape.
     * @param points     Array of points of shape.
     * @param splitPoint Split vertex if one is found.
     * @return True if split point is found, False otherwise.
     */
    private boolean findSplitVertex(EdgeList edges, CellList points, Cell2[] splitPoint) {
        for (int i = 0; i < edges.size(); i++) {
            Edge edge = edges.getItem(i);
            // Only edges of exactly zero length are treated as split markers.
            if (edge.getLengthSquared() != 0.00000000)
                continue;
            if (points.indexOf(edge.getEndpoints()[0]) < 0) {
                splitPoint[0] = edge.getEndpoints()[0];
                return true;
            }
            if (points.indexOf(edge.getEndpoints()[1]) < 0) {
                splitPoint[0] = edge.getEndpoints()[1];
                return true;
            }
        }
        splitPoint[0] = null;
        return false;
    }

    /**
     * Collects triangles around edges which are not Delaunay and legalizes them.
     */
    private void collectEdges() {
        PolygonList inputTriangles = new PolygonList();
        PolygonList outputTriangles = new PolygonList();
        for (int i = 0; i < layout.getEdges().size(); i++) {
            Edge edge = layout.getEdges().getItem((i));
            // Constrained edges and edges on the boundary, which have only one face, are never
            // flipped.
            if (edge.isMarked() || edge.getFaces()[0] == null || edge.getFaces()[1] == null)
                continue;
            Triangle second = edge.getFaces()[1];
            int oppositeEdgeIndex = second.indexOfEdge(edge);
            if (!GeometryUtils.isWithinCircumcircle(edge.getFaces()[0].vertexOpposite(edge),
                    second.getPoints()[(oppositeEdgeIndex + 2) % 3],
                    second.getPoints()[oppositeEdgeIndex],
                    second.getPoints()[((oppositeEdgeIndex + 1) % 3)])) {
                // Both faces are added once each, even when they border several bad edges.
                if (inputTriangles.indexOf(edge.getFaces()[0]) < 0)
                    inputTriangles.add(edge.getFaces()[0]);
                if (inputTriangles.indexOf(edge.getFaces()[1]) < 0)
                    inputTriangles.add(edge.getFaces()[1]);
            }
        }
        legalizeEdges(inputTriangles, outputTriangles);
    }

    /**
     * Handles first case of cursor advancing through triangles:
     * VertexCursor -> (VertexCursor or SplitCursor).
     *
     * @param cursor  Cursor state.
     * @param edge    Edge to intersect with.
     * @param builder Shape builder to add triangles to.
     * @return New cursor state.
     */
    private CursorState handleCase1(VertexCursor cursor, Edge edge, ShapeBuilder builder) {
        Cell2 vertex = cursor.getVertex();
        Cell2 intersection = null;
        Edge other = null;
        int i;
        // This searches the triangles around the vertex for the one whose opposite edge the
        // segment toward the line's end crosses. If none does, i ends at size() and getItem fails.
        for (i = 0; i < vertex.getState().size(); i++) {
            other = vertex.getState().getItem(i).edgeOpposite(vertex);
            Cell2[] u = new Cell2[] { intersection };
            boolean intersects = GeometryUtils.intersectSegments(vertex,
                    edge.getEndpoints()[1],
                    other.getEndpoints()[0],
                    other.getEndpoints()[1], u) == 1;
            intersection = u[0];
            if (intersects)
                break;
        }
        Triangle triangle = vertex.getState().getItem((i));
        // When the crossing falls within 1e-07 of an endpoint of that edge, the walk jumps to that
        // vertex instead of splitting the edge.
        Cell2 u2 = findMatchingVertex(other, intersection);
        if (u2 != null)
            return this.createFlipped(vertex, u2, triangle);
        return this.insertInteriorVertex(vertex, other, intersection, triangle, builder);
    }

    /**
     * Inserts a new vertex on the intersected edge and splits the triangle.
     *
     * @param vertex       Vertex of triangle to insert connection from.
     * @param edge         Edge which contains intersection.
     * @param intersection Intersection vertex.
     * @param triangle     Triangle to which vertex is inserted.
     * @param builder      Shape builder to store new triangles.
     * @return SplitCursor at the inserted vertex.
     */
    private SplitCursor insertInteriorVertex(Cell2 vertex,
                                             Edge edge,
                                             Cell2 intersection,
                                             Triangle triangle,
                                             ShapeBuilder builder) {
        // The crossing point becomes a new vertex. The part of the line to it is marked as
        // constrained, and both halves of the crossed edge keep the original edge's mark.
        builder.getPoints().addItem(intersection);
        Edge middle = new Edge(intersection, vertex);
        builder.getEdges().add(middle);
        middle.setMarked(true);
        Edge left = new Edge(intersection, edge.getEndpoints()[0]);
        builder.getEdges().add(left);
        left.setMarked(edge.isMarked());
        Edge right = new Edge(intersection, edge.getEndpoints()[1]);
        builder.getEdges().add(right);
        right.setMarked(edge.isMarked());
        // Two pending triangles replace the crossed one, one on each side of the new constrained
        // segment.
        builder.getFaces().add(new PendingFlip(vertex,
                intersection,
                edge.getEndpoints()[0],
                middle,
                left,
                triangle.edgeBetween(vertex, edge.getEndpoints()[0])));
        builder.getFaces().add(new PendingFlip(vertex,
                intersection,
                edge.getEndpoints()[1],
                middle,
                right,
                triangle.edgeBetween(vertex, edge.getEndpoints()[1])));
        // The crossed edge and its triangle are recorded so the builder can remove them.
        builder.getSegments().add(edge);
        builder.getShapes().add(triangle);
        // The walk continues into the triangle on the far side of the crossed edge.
        return new SplitCursor(edge,
                intersection,
                left,
                right,
                edge.getOtherFace(triangle));
    }

    /**
     * Moves the cursor to the other vertex and marks the edge between both vertices.
     *
     * @param vertex   One of the points.
     * @param other    Other point to move to.
     * @param triangle Triangle containing both points.
     * @return VertexCursor at the other vertex.
     */
    private VertexCursor createFlipped(Cell2 vertex, Cell2 other, Triangle triangle) {
        VertexCursor cursor = new VertexCursor(other);
        triangle.edgeBetween(vertex, cursor.getVertex()).setMarked(true);
        return cursor;
    }

    /**
     * Finds vertex in the edge that matches given point.
     *
     * @param edge Edge
     * @param point Point to match
     * @return Vertex in the edge or null if match is not found
     */
    private Cell2 findMatchingVertex(Edge edge, Cell2 point) {
        if (GeometryUtils.isClose(edge.getEndpoints()[0].getBounds().getCenter(),
                point.getBounds().getCenter(),
                1e-07))
            return edge.getEndpoints()[0];
        if (GeometryUtils.isClose(edge.getEndpoints()[1].getBounds().getCenter(),
                point.getBounds().getCenter(),
                1e-07))
            return edge.getEndpoints()[1];
        return null;
    }

    /**
     * Handles second case of cursor advancing through triangles:
     * SplitCursor -> (VertexCursor or SplitCursor).
     *
     * @param cursor  Cursor to continue from.
     * @param edge    Edge to intersect with.
     * @param builder Shape builder to add triangles to.
     * @return New cursor.
     */
    private CursorState handleCase2(SplitCursor cursor, Edge edge, ShapeBuilder builder) {
        Triangle triangle = cursor.getTriangle();
        int i;
        // This finds which side of the current triangle the cursor entered through. The other two
        // sides are the exit candidates.
        for (i = 0; i < 3; i++) {
            if (triangle.getEdges()[i] == cursor.getEdge())
                break;
        }
        Edge other = null;
        Cell2 intersection = null;
        Cell2 leftTop = edge.getEndpoints()[0];
        Cell2 rightBottom = edge.getEndpoints()[1];
        // The exit side is the first of the two remaining sides, in cyclic order, that the whole
        // line crosses.
        for (int j = 1; j <= 2; j++) {
            other = triangle.getEdges()[(i + j) % 3];
            Cell2[] u = new Cell2[] { intersection };
            boolean intersects = GeometryUtils.intersectSegments(leftTop, rightBottom, other.getEndpoints()[0], other.getEndpoints()[1], u) == 1;
            intersection = u[0];
            if (intersects)
                break;
        }
        Cell2 matched = findMatchingVertex(other, intersection);
        if (matched != null)
            return this.flipTriangle(cursor, matched, builder);
        return this.handleCase3(cursor, other, intersection, builder);
    }

    /**
     * Replaces current triangle with new triangles.
     *
     * @param cursor  Current cursor state.
     * @param vertex  Vertex to flip to.
     * @param builder Shape builder to add shape to.
     * @return New cursor state.
     */
    private VertexCursor flipTriangle(SplitCursor cursor, Cell2 vertex, ShapeBuilder builder) {
        Triangle triangle = cursor.getTriangle();
        Edge edge = cursor.getEdge();
        Cell2 split = cursor.getVertex();
        Edge newEdge = new Edge(split, vertex);
        builder.getEdges().add(newEdge);
        newEdge.setMarked(true);
        Edge newLeftEdge = null;
        Edge newRightEdge = null;
        // The split halves are put in order so that the left one touches the entry edge's first
        // endpoint. That keeps each pending triangle paired with the correct half.
        if (cursor.getLeftEdge().getEndpoints()[0] == edge.getEndpoints()[0] || cursor.getLeftEdge().getEndpoints()[1] == edge.getEndpoints()[0]) {
            newLeftEdge = cursor.getLeftEdge();
            newRightEdge = cursor.getRightEdge();
        } else {
            newLeftEdge = cursor.getRightEdge();
            newRightEdge = cursor.getLeftEdge();
        }
        builder.getFaces().add(new PendingFlip(vertex,
                split,
                edge.getEndpoints()[0],
                newEdge,
                newLeftEdge,
                triangle.edgeBetween(vertex, edge.getEndpoints()[0])));
        builder.getFaces().add(new PendingFlip(vertex,
                split,
                edge.getEndpoints()[1],
                newEdge,
                newRightEdge,
                triangle.edgeBetween(vertex, edge.getEndpoints()[1])));
        builder.getShapes().add(triangle);
        return new VertexCursor(vertex);
    }

    /**
     * Handles third case of cursor advancing through triangles:
     * SplitCursor -> SplitCursor.
     *
     * @param cursor       Cursor state.
     * @param e            Edge to intersect with.
     * @param intersection Edge intersection point.
     * @param builder      Shape builder to add triangles to.
     * @return New cursor state.
     */
    private CursorState handleCase3(SplitCursor cursor, Edge e, Cell2 intersection, ShapeBuilder builder) {
        Triangle triangle = cursor.getTriangle();
        Edge protoEdge = cursor.getEdge();
        // leftTop is the vertex facing the exit edge, and rightBottom is the vertex facing the
        // entry edge. p3 is the shared corner of both edges.
        Cell2 leftTop = triangle.vertexOpposite(e),
                rightBottom = triangle.vertexOpposite(protoEdge);
        Cell2 p3 = null;
        for (int i = 0; i < 3; i++) {
            if ((triangle.getPoints()[i] != leftTop) && (triangle.getPoints()[i] != rightBottom)) {
                p3 = triangle.getPoints()[i];
                break;
            }
        }
        Edge correctEdge = null, oppositeEdge = null;
        Edge leftEdge = cursor.getLeftEdge();
        Edge rightEdge = cursor.getRightEdge();
        // Whichever split half touches p3 is joined with the new triangle at p3. The other half
        // goes into the fan across the rest of the quadrilateral. If neither half touches p3, both
        // stay null.
        if (leftEdge.getEndpoints()[0] == p3 || leftEdge.getEndpoints()[1] == p3) {
            correctEdge = leftEdge;
            oppositeEdge = rightEdge;
        } else if (rightEdge.getEndpoints()[0] == p3 || rightEdge.getEndpoints()[1] == p3) {
            correctEdge = rightEdge;
            oppositeEdge = leftEdge;
        }
        Cell2 crossPoint = cursor.getVertex();
        builder.getPoints().addItem(intersection);
        Edge protoCorrectEdge = new Edge(p3, intersection);
        builder.getEdges().add(protoCorrectEdge);
        protoCorrectEdge.setMarked(e.isMarked());
        Edge midleEdge = new Edge(crossPoint, intersection);
        builder.getEdges().add(midleEdge);
        midleEdge.setMarked(true);
        Edge leftNewEdge = new Edge(intersection, rightBottom);
        builder.getEdges().add(leftNewEdge);
        leftNewEdge.setMarked(e.isMarked());
        // The remaining quadrilateral is leftTop, rightBottom, intersection and crossPoint. The
        // circumcircle test picks the diagonal that gives Delaunay triangles. If neither test
        // passes, no triangles are added for this region.
        if (GeometryUtils.isWithinCircumcircle(leftTop, rightBottom, intersection, crossPoint)) {
            Edge centerEdge = new Edge(crossPoint, rightBottom);
            builder.getEdges().add(centerEdge);
            builder.getFaces().add(new PendingFlip(leftTop,
                    rightBottom,
                    crossPoint,
                    triangle.edgeOpposite(p3),
                    centerEdge,
                    oppositeEdge));
            builder.getFaces().add(new PendingFlip(rightBottom,
                    intersection,
                    crossPoint,
                    leftNewEdge,
                    midleEdge,
                    centerEdge));
        } else if (GeometryUtils.isWithinCircumcircle(rightBottom, leftTop, crossPoint, intersection)) {
            Edge startEdge = new Edge(intersection, leftTop);
            builder.getEdges().add(startEdge);
            builder.getFaces().add(new PendingFlip(leftTop,
                    rightBottom,
                    intersection,
                    triangle.edgeOpposite(p3),
                    startEdge,
                    leftNewEdge));
            builder.getFaces().add(new PendingFlip(leftTop,
                    intersection,
                    crossPoint,
                    oppositeEdge,
                    midleEdge,
                    startEdge));
        }
        builder.getSegments().add(e);
        builder.getShapes().add(triangle);
        builder.getFaces().add(new PendingFlip(crossPoint,
                intersection,
                p3,
                correctEdge,
                midleEdge,
                protoCorrectEdge));
        // The walk continues past the exit edge. The new halves on its far side become the next
        // split edges.
        return new SplitCursor(e,
                intersection,
                leftNewEdge,
                protoCorrectEdge,
                e.getOtherFace(triangle));
    }

    /**
     * Flips non-Delaunay edges using local optimization.
     *
     * @param source Source triangles.
     * @param output Output triangles.
     */
    private void legalizeEdges(PolygonList source, PolygonList output) {
        boolean flag = false;
        int index = 0;
        while (index < source.size()) {
            for (int i = 0; i < 3; i++) {
                Edge currentEdge = source.getItem(index).getEdges()[i];
                // Constrained edges and edges on the boundary are never flipped.
                if (currentEdge.isMarked() || currentEdge.getFaces()[0] == null || currentEdge.getFaces()[1] == null)
                    continue;
                Triangle second = currentEdge.getOtherFace(source.getItem(index));
                int currentIndex = source.getItem(index).indexOfEdge(currentEdge);
                int oppositeIndex = second.indexOfEdge(currentEdge);
                // a is the vertex of this triangle facing the shared edge. b, c and d are taken
                // from the neighbour in cyclic order, with c facing the shared edge, so the flip
                // creates diagonal a-c.
                Cell2 a = source.getItem(index).getPoints()[currentIndex];
                Cell2 b = second.getPoints()[(oppositeIndex + 2) % 3];
                Cell2 c = second.getPoints()[oppositeIndex];
                Cell2 d = second.getPoints()[(oppositeIndex + 1) % 3];
                Edge edgeAD = source.getItem(index).edgeOpposite(d);
                Edge edgeBD = second.edgeOpposite(d);
                Edge edgeBC = second.edgeOpposite(b);
                Edge edgeAC = source.getItem(index).edgeOpposite(b);
                // The edge stays if the circumcircle test on a, b, c and d passes.
                if (GeometryUtils.isWithinCircumcircle(a, b, c, d)) {
                    continue;
                }
                Edge newEdge = new Edge(a, c);
                // The old edge and its two triangles are removed from the layout and the work
                // list. The two new triangles are appended so they get rechecked.
                NodeRemover.removeEdge(layout, currentEdge, true);
                source.remove(currentEdge.getFaces()[0]);
                source.remove(currentEdge.getFaces()[1]);
                layout.getEdges().insertSorted(newEdge);
                Triangle abc = new Triangle(a, b, c, edgeAD, edgeBD, newEdge);
                layout.getPolygons().add(abc);
                source.add(abc);
                Triangle others = new Triangle(c, d, a, edgeBC, edgeAC, newEdge);
                layout.getPolygons().add(others);
                source.add(others);
                // The index moves back two, then forward one at the end of the loop. This steps
                // back so earlier triangles whose neighbours changed are visited again. From index
                // 0 it simply moves on.
                if (index > 0)
                    index -= 2;
                break;
            }
            // The index can only reach -1 after a flip at index 1.
            if (index == -1) {
                // This check compares the work list with the starting snapshot, and stops when
                // they are equal so the flips cannot cycle.
                if (source.size() > 0 && output.size() == 0)
                    break;
                if (source.size() == output.size()) {
                    for (int j = 0; j < source.size(); j++) {
                        Bounds2[] localSource = source.getItem(j).getBounds();
                        Bounds2[] localOutputs = output.getItem(j).getBounds();
                        if (localSource.length == localOutputs.length) {
                            for (int k = 0; k < localSource.length; k++) {
                                if (!Bounds2.isEqual(localSource[k], localOutputs[k])) {
                                    flag = false;
                                    break;
                                } else
                                    flag = true;
                            }
                        }
                    }
                }
            }
            if (flag)
                break;
            index++;
        }
        // The work list is cleared, so callers should not reuse the source list's contents.
        source.clear();
    }
}
