/*
 * Holds a triangulated mesh made of points, edges, polygons, optional border lines and an optional
 * extra list. Either building constructor first lets a BoundaryPolygonBuilder fill the mesh from
 * the input and then runs Assembler.build; fewer than three points leave the layout empty.
 * toRecord copies the mesh into a CellGroup, using each point's neighbors slot and each edge's
 * chain as the map from original to copy.
 */
package com.aspose.slides.internal.curves;

import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.fs.PointF2;

public class Layout {
    CellList points;

    public final CellList getPoints() {
        return points;
    }

    EdgeList edges;

    public final EdgeList getEdges() {
        return edges;
    }

    EdgeList lines;

    public final EdgeList getLines() {
        return lines;
    }

    public final void setLines(EdgeList value) {
        lines = value;
    }

    PolygonList polygons;

    public final PolygonList getPolygons() {
        return polygons;
    }

    ExtraList extra;

    public final ExtraList getExtra() {
        return extra;
    }

    public final void setExtra(ExtraList value) {
        extra = value;
    }

    public Layout() {
        points = new CellList();
        edges = new EdgeList();
        polygons = new PolygonList();
        lines = null;
        extra = null;
    }

    /**
     * With fewer than three vertices nothing is kept, not even the vertices or borders. The
     * builder is created only for its effect on this layout and must run before triangulation.
     */
    public Layout(CellList vertices, EdgeList borders) {
        this();
        if (vertices.getCount() >= 3) {
            points = vertices;
            edges = new EdgeList();
            polygons = new PolygonList();
            lines = borders;
            new BoundaryPolygonBuilder(this);
            Assembler.build(this);
        }
    }

    /**
     * Each path point is wrapped as a Bounds2 of its x and y and passed, with the path's type
     * bytes, to the builder; paths with fewer than three points stay empty.
     */
    public Layout(Geometry geometryPath) {
        this();

        PointF2[] pathPoints = geometryPath.getPathPoints();
        Buffer pathTypes = new Buffer(geometryPath.getPathPoints().length);

        int pointCount = geometryPath.getPathPoints().length;
        for (int i = 0; i < pointCount; i++)
            pathTypes.add(new Bounds2(pathPoints[i].getX(), pathPoints[i].getY()));

        byte[] extraPoints = geometryPath.getPathTypes();

        if (pointCount >= 3) {
            new BoundaryPolygonBuilder(this, pathTypes, extraPoints);
            Assembler.build(this);
        }
    }


    /**
     * Returns a copy of the mesh and, as a side effect, overwrites every point's neighbors and
     * every edge's and line's chain on this layout.
     */
    public final CellGroup toRecord() {
        CellGroup topoData = new CellGroup();

        // Save points
        topoData.points.setCapacity(points.getCapacity());
        int verticesCount = getPoints().getCount();
        for (int i = 0; i < verticesCount; i++) {
            // A one-element neighbors array holding the copy is how later steps find the new point
            // for an old one.
            getPoints().getItem(i).setNeighbors(new Cell2[1]);
            Cell2 vd = new Cell2(getPoints().getItem(i));
            getPoints().getItem(i).getNeighbors()[0] = vd;
            topoData.points.addItem(vd);
        }
        // Save edges
        topoData.edges.setCapacity(edges.getCapacity());
        int edgesCount = getEdges().size();
        for (int i = 0; i < edgesCount; i++) {
            // Endpoints are mapped through neighbors[0], so points must be copied first.
            Edge hd = new Edge(getEdges().getItem(i).getEndpoints()[0].getNeighbors()[0], getEdges().getItem(i).getEndpoints()[1].getNeighbors()[0]);
            // The chain link is how the polygon step finds this edge's copy.
            getEdges().getItem(i).setChain(hd);
            topoData.edges.add(hd);
            getEdges().getItem(i).getChain().setMarked(getEdges().getItem(i).isMarked());
        }

        // Save borders
        if (lines != null) {
            topoData.lines = new EdgeList(lines.getCapacity());
            int linesCount = lines.size();
            for (int i = 0; i < linesCount; i++) {
                Edge eud = new Edge(lines.getItem(i).getEndpoints()[0].getNeighbors()[0], lines.getItem(i).getEndpoints()[1].getNeighbors()[0]);
                lines.getItem(i).setChain(eud);
                topoData.lines.add(eud);
            }
        }

        topoData.polygons.setCapacity(polygons.getCapacity());
        int triangleCount = polygons.getCount();
        // Polygons come last because they need both the mapped vertices and the chain of each of
        // their edges, which was set above only for members of edges and lines.
        for (int i = 0; i < triangleCount; i++) {
            Triangle td = new Triangle(polygons.getItem(i).getVertices()[0].getNeighbors()[0], polygons.getItem(i).getVertices()[1].getNeighbors()[0],
                    polygons.getItem(i).getVertices()[2].getNeighbors()[0],
                    polygons.getItem(i).getEdges()[0].getChain(),
                    polygons.getItem(i).getEdges()[1].getChain(),
                    polygons.getItem(i).getEdges()[2].getChain());
            td.setMarked(polygons.getItem(i).isMarked());
            topoData.polygons.add(td);
        }

        if (getExtra() != null) {
            topoData.extra = new ExtraList();
            topoData.extra.getPoints().setCapacity(extra.getPoints().getCapacity());

            // Extra points and edges are mapped through the same slots, so they must be members of
            // points and of edges or lines for the copy to point into the new mesh.
            int extraPointCount = getExtra().getPoints().getCount();
            for (int i = 0; i < extraPointCount; i++)
                topoData.extra.getPoints().addItem(getExtra().getPoints().getItem(i)
                        .getNeighbors()[0]);

            topoData.extra.getEdges().setCapacity(extra.getEdges().
                    getCapacity());

            int extraTriangleCount = getExtra().getEdges().size();
            for (int i = 0; i < extraTriangleCount; i++)
                topoData.extra.getEdges().add(
                        getExtra().getEdges().getItem(i).getChain());
        }

        return topoData;
    }
}
