/*
 * Builds the flat front or back cap meshes of an extruded shape, plus its bevel meshes, and hands
 * every mesh to a MeshConsumer. The constructor stores depth, thickness, offsets and flags.
 * extrudeFaces then visits each contour of a BoundsLayoutCollection and wraps it in a ContourSlice
 * of the stored depth. It forwards that slice's BevelMeshBuilder paths to the consumer. It then
 * traces the slice's skeleton nodes into a Geometry, partitions it into polygons, and emits one
 * triangle mesh per polygon at a single z. The returned flag reports whether any bevel path was
 * produced.
 */
package com.aspose.slides.internal.curves;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/// Class to create 3d shapes from vector graphic. Various parameters specifies the shape form.
public class Extruder3D {
    private float depth;
    private float thickness;
    /**
     * The last entry's Y sets how far along the thickness the cap sits; the whole array is also
     * passed to BevelMeshBuilder.
     */
    private Vector2F[] offsets;
    /**
     * Passed unchanged to BevelMeshBuilder for each contour.
     */
    private boolean[] flags;

    public Extruder3D(float zDepth, float zThickness, Vector2F[] offsets, boolean[] flags) {
        setDepth(zDepth);
        setThickness(zThickness);
        this.offsets = TypeChecks.cast(ArrayHolder.wrap(offsets).deepClone(), Vector2F[].class);
        this.flags = TypeChecks.cast(ArrayHolder.wrap(flags).deepClone(), boolean[].class);
    }

    final boolean extrudeFaces(BoundsLayoutCollection layouts, float startZ, boolean front, int subMeshID, MeshConsumer counter) {
        final Vector2F leftBounds = layouts.getLeftBounds().copy();
        final Vector2F rightBounds = layouts.getRightBounds().copy();

        Vector2F boundsSize = Vector2F.subtract(rightBounds, leftBounds).copy();

        boolean bSafe = false;

        // Common parameters for contours.
        Vector3F faceNormal = new Vector3F(0, 0, front ? 1 : -1);
        // The cap z is startZ plus the last offset's Y times the signed thickness. For example,
        // startZ 0, Y 0.5 and thickness 4 give 2 in front and -2 at the back. The offsets array
        // must not be empty.
        float thicknessZ = startZ + offsets[(offsets.length - 1)].getY() * (
                front ? getThickness() : ((-getThickness())));
        // Front caps read each triangle's points in the reverse order of back caps, so the two
        // caps wind oppositely. For example, points p0,p1,p2 are emitted as p2,p1,p0 in front.
        int[] triangleSequence = (front) ? new int[]{2, 1, 0} : new int[]{0, 1, 2};

        // Fill the surface of polygons.
        Iterator layoutIterator = layouts.getSingles().iterator();
        try {
            while (layoutIterator.hasNext()) {
                Contour layout = (Contour) layoutIterator.next();
                ContourSlice beam = new ContourSlice(layout, getDepth());

                // A degenerate slice yields neither bevel paths nor a cap.
                if (beam.isDegenerate())
                    continue;

                // Apply shape modifications according the thickness parameter.
                List<MeshData> paths = new BevelMeshBuilder(beam, startZ, getThickness(), front, offsets, flags, subMeshID).getPaths();
                Iterator pathIterator = paths.iterator();
                try {
                    while (pathIterator.hasNext()) {
                        counter.add((MeshData) pathIterator.next());
                    }
                } finally {
                    if (TypeChecks.is(pathIterator, IDisposable.class)) {
                        ((IDisposable) pathIterator).dispose();
                    }
                }
                // Only bevel output sets the result; cap meshes never change it.
                bSafe |= (paths.size() > 0);

                // Calculate the mesh surface. The facets are triangles.
                PolygonSet polygons = null;
                try {
                    Geometry geometry = new Geometry();
                    Iterator skeletonIterator = beam.iterator();
                    try {
                        while (skeletonIterator.hasNext()) {
                            List<FlockSimulation> nodes = ((SkeletonBuilder) skeletonIterator.next()).getFlags();
                            // Each pair of consecutive nodes becomes one segment, so a skeleton
                            // with a single node adds none. endContour still closes it.
                            for (int i = 0; i < nodes.size() - 1; i++) {
                                Vector2F p1 = nodes.get_Item(i).getMedian().getBounds().copy();
                                Vector2F p2 = nodes.get_Item(i + 1).getMedian().getBounds().copy();
                                geometry.addSegment(p1.getX(), p1.getY(), p2.getX(), p2.getY());
                            }
                            geometry.endContour();
                        }
                    } finally {
                        if (TypeChecks.is(skeletonIterator, IDisposable.class)) {
                            ((IDisposable) skeletonIterator).dispose();
                        }
                    }
                    Layout prematureLayout = new Layout(geometry);
                    polygons = new PolygonPartitioner(prematureLayout).partition();
                } catch (RuntimeException e) {
                    DebugLog.writeMessage("Drawing3D: Triangulation error. The mesh is skipped.");
                    continue;
                }
                if (polygons == null) {
                    continue;
                }

                // Translate the facets to the mesh structure.
                for (int facetID = 0; facetID < polygons.size(); facetID++) {
                    CellGroup poly = polygons.getPolygon((facetID));

                    // Current version uses triangles only.
                    int[] triangles = new int[poly.getTriangles().size() * 3];
                    Vector3F[] outVertices = (Vector3F[]) ArrayHolder.unwrap(ArrayHolder.createInstance(TypeChecks.typeOf(Vector3F.class),
                            poly.getPoints().getCount()));
                    Vector3F[] normals = (Vector3F[]) ArrayHolder.unwrap(ArrayHolder.createInstance(TypeChecks.typeOf(Vector3F.class),
                            poly.getPoints().getCount()));
                    Vector2F[] texCoords = (Vector2F[]) ArrayHolder.unwrap(ArrayHolder.createInstance(TypeChecks.typeOf(Vector2F.class),
                            poly.getPoints().getCount()));

                    // Convert coordinates and add the vertices.
                    for (int pointID = 0; pointID < poly.getPoints().getCount(); pointID++) {
                        Cell2 v = poly.getPoints().getItem((pointID));
                        outVertices[pointID] = new Vector3F((float) (v.getX()), (float) (v.getY()), thicknessZ);
                        // Every vertex of a cap shares the same normal, pointing toward +z in
                        // front and -z at the back.
                        faceNormal.copyTo(normals[pointID]);

                        // Texture X runs from the left bound across the bounds width. For example,
                        // left x 10, width 20 and vertex x 15 give 0.25. Texture Y is measured
                        // down from the right bound's Y. A zero or negative extent gives 0.
                        float textureX = (boundsSize.getX() > 0) ? ((float) v.getX() - leftBounds.getX()) / boundsSize.getX() : 0;
                        float textureY = (boundsSize.getY() > 0) ? (rightBounds.getY() - (float) v.getY()) / boundsSize.getY() : 0;
                        texCoords[pointID].setX(textureX);
                        texCoords[pointID].setY(textureY);
                    }

                    for (int triangleID = 0, index = 0;
                         triangleID < poly.getTriangles().size();
                         triangleID++, index += 3) {
                        // Each triangle corner is mapped to its position in the polygon's point
                        // list, in the order chosen by triangleSequence.
                        int index0 = poly.getPoints().indexOf(poly.getTriangles().getItem((triangleID)).getPoints()[triangleSequence[0]]);
                        int index1 = poly.getPoints().indexOf(poly.getTriangles().getItem((triangleID)).getPoints()[triangleSequence[1]]);
                        int index2 = poly.getPoints().indexOf(poly.getTriangles().getItem((triangleID)).getPoints()[triangleSequence[2]]);
                        triangles[index] = (index0);
                        triangles[index + 1] = (index1);
                        triangles[index + 2] = (index2);
                    }
                    final MeshData mDat = new MeshData(2);
                    mDat.setPositions(outVertices);
                    mDat.setIndices(triangles);
                    mDat.setNormals(normals);
                    mDat.setTexCoords(texCoords);
                    // One MeshData is built per polygon and added right away, after that contour's
                    // bevel meshes.
                    counter.add(mDat);
                }
            }
        } finally {
            if (TypeChecks.is(layoutIterator, IDisposable.class)) {
                ((IDisposable) layoutIterator).dispose();
            }
        }
        // True when at least one contour produced bevel paths.
        return bSafe;
    }

    final float getDepth() {
        return depth;
    }

    private void setDepth(float value) {
        depth = value;
    }

    final float getThickness() {
        return thickness;
    }

    private void setThickness(float value) {
        thickness = value;
    }

}
