/*
 * Stages points, edges, faces and segments for a Layout, then applies them in one step.
 * buildShapes removes each staged segment from the layout through NodeRemover, adds the staged
 * points, inserts the staged edges in sorted order and turns each staged face into a Triangle
 * registered with the layout.
 */
package com.aspose.slides.internal.curves;

final class ShapeBuilder {
    private Layout context;
    private CellList points;
    private EdgeList edges;
    private FaceList faces;
    private EdgeList segments;
    private PolygonList shapes;

    public final CellList getPoints() {
        return points;
    }

    public final EdgeList getEdges() {
        return edges;
    }

    public final FaceList getFaces() {
        return faces;
    }

    public final EdgeList getSegments() {
        return segments;
    }

    public final PolygonList getShapes() {
        return shapes;
    }

    public ShapeBuilder(Layout shape) {
        context = shape;
        points = new CellList();
        edges = new EdgeList();
        faces = new FaceList();
        segments = new EdgeList();
        shapes = new PolygonList();
    }

    /**
     * Returns only the triangles made by this call. The staging lists are not cleared, so a second
     * call adds the same staged data to the layout again.
     */
    public final PolygonList buildShapes() {
        for (int i = 0; i < getSegments().size(); i++) {
            NodeRemover.removeEdge(context, getSegments().getItem(i), true);
        }
        for (int i = 0; i < getPoints().getCount(); i++) {
            context.getPoints().addItem(getPoints().getItem(i));
        }
        for (int i = 0; i < getEdges().size(); i++) {
            context.getEdges().insertSorted(getEdges().getItem(i));
        }
        PolygonList result = new PolygonList();
        for (int i = 0; i < getFaces().getCount(); i++) {
            Triangle face;
            // Each Triangle takes the face's three points and three edges in the same A, B, C
            // order.
            context.getPolygons().add(face = new Triangle(getFaces().getItem(i).pointA, getFaces().getItem(i).pointB,
                    getFaces().getItem(i).pointC, getFaces().getItem(i).edgeA, getFaces().getItem(i).edgeB,
                    getFaces().getItem(i).edgeC));
            result.add(face);
        }
        return result;
    }
}
