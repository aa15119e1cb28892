/*
 * Draws triangle meshes into a width-by-height RGBA byte buffer, either as filled faces or as
 * wireframes. The constructor allocates the color buffer plus one of two per-pixel tables: a depth
 * buffer for opaque drawing or an owner table for blending. The constructor then clears every
 * pixel to bytes 0,0,0,255. drawFaces resets the descriptors and sends each mesh to the first
 * descriptor whose level bits match the mesh flags. That descriptor scan-converts the mesh's
 * triangles and shades each pixel. drawFaces then updates the descriptors and applies the optional
 * clip flag. drawWireframe projects triangle edges through the descriptor's combined transform and
 * draws them with a line routine built on setPixel.
 */
package com.aspose.slides.internal.curves;

import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;

import java.util.Iterator;

public final class TriangleRasterizer {
    /**
     * Optional post-pass: when non-null, drawFaces applies it to this rasterizer as its very last
     * step, after all faces are drawn and all descriptors are updated.
     */
    private Flag clipEnabled;
    private Vector2I size = new Vector2I();
    /**
     * Four bytes per pixel in row-major order, at index 4*(x + y*width); the first byte takes the
     * lowest 8 bits of a packed color, as fill and setPixel show.
     */
    private byte[] colorBuffer;
    /**
     * Present only when blending is false. Each entry starts at Float.MAX_VALUE, so the first
     * finite depth always passes; a smaller depth wins later tests.
     */
    private float[] depthBuffer;
    /**
     * Present only in blending mode. -1 marks a pixel no mesh has written yet; any other value is
     * the owner id of the mesh that wrote the pixel last.
     */
    private short[] pixelOwners;
    /**
     * Threshold on the shaded alpha (W): pixels whose result alpha is below 1/128 are dropped
     * without touching any buffer.
     */
    private float epsilon = 1 / 128.f;
    /**
     * Fixed at construction; it decides whether depthBuffer or pixelOwners is allocated, and the
     * other one stays null.
     */
    private boolean blending;

    public TriangleRasterizer(int w, int h) {
        this(w, h, false);
    }

    public TriangleRasterizer(int w, int h, boolean useBlending) {
        size.setX(w);
        size.setY(h);
        this.blending = useBlending;

        // Pixel count, e.g. a 4x3 rasterizer has 12 pixels, 48 color bytes and 12 depth or owner
        // entries.
        int cnt = size.getX() * size.getY();
        colorBuffer = new byte[cnt * 4];
        if (!blending) {
            depthBuffer = new float[cnt];
            for (int i = 0; i < cnt; ++i) depthBuffer[i] = Float.MAX_VALUE;
        } else {
            pixelOwners = new short[cnt];
            for (int i = 0; i < cnt; ++i) pixelOwners[i] = -1;
        }
        // Packed 0xFF000000 splits into bytes 0,0,0,255 for each pixel, giving a cleared image
        // with full alpha.
        fill(0xFF000000L);
    }

    public final byte[] getColorBuffer() {
        return colorBuffer;
    }

    /**
     * The new array is used as-is; fill and the draw methods index up to 4*width*height, so it
     * must be at least that long.
     */
    final void setColorBuffer(byte[] value) {
        colorBuffer = value;
    }

    public final Vector2I getSize() {
        return size;
    }

    /**
     * Unpacks bits 0-7, 8-15, 16-24 and 24-31 into bytes 0 to 3 of every pixel. Only colors are
     * reset; depthBuffer and pixelOwners keep their values.
     */
    public final void fill(long color) {
        byte r = (byte) (int) (color & 0xFF & 0xffffffffL);
        byte g = (byte) (int) ((color >> 8) & 0xFF & 0xffffffffL);
        byte b = (byte) (int) ((color >> 16) & 0xFF & 0xffffffffL);
        byte a = (byte) (int) ((color >> 24) & 0xFF & 0xffffffffL);

        int i = 0, cnt = size.getX() * size.getY();
        // cnt-- > 0 runs the body exactly width*height times, advancing i by four bytes per pixel.
        while (cnt --> 0) {
            colorBuffer[i++] = r;
            colorBuffer[i++] = g;
            colorBuffer[i++] = b;
            colorBuffer[i++] = a;
        }
    }

    public final void drawFaces(MeshList meshes, Descriptor... descriptors) {
        // Null entries are skipped here and in every later loop, so callers may pass sparse
        // descriptor arrays.
        for (Descriptor descriptor : descriptors) {
            if (descriptor != null) {
                descriptor.reset();
            }
        }

        Iterator iterator = meshes.iterator();
        try {
            while (iterator.hasNext()) {
                MeshData mesh = (MeshData) iterator.next();
                for (Descriptor descriptor : descriptors) {
                    if (descriptor != null) {
                        // First match wins and the break stops the search, so a mesh is drawn at
                        // most once. For example, with levels 1 then 3 and mesh flags 2, only the
                        // second descriptor draws it; a mesh matching no level is not drawn.
                        if ((descriptor.getLevel() & mesh.getFlags()) != 0) {
                            rasterizeFace(mesh, descriptor);
                            break;
                        }
                    }
                }
            }
        } finally {
            // release the iterator if it holds resources
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // update runs once per call, after every mesh has been drawn, mirroring the reset at the
        // start.
        for (Descriptor descriptor : descriptors) {
            if (descriptor != null) descriptor.update();
        }

        // The clip step runs after drawing, so it acts on the finished color buffer.
        if (getClipEnabled() != null) {
            getClipEnabled().apply(this);
        }
    }

    private void rasterizeFace(MeshData mesh, Descriptor descriptor) {
        Style info = descriptor.getInfo();
        // A non-zero scale length turns on perspective-correct interpolation of the angle
        // attribute below; otherwise angle is interpolated linearly in screen space.
        boolean z_buffering = info.getScale().getLength() != 0;

        Vector3 pw1 = new Vector3(), pw2 = new Vector3(), pw3 = new Vector3();
        Vector3 ang2 = new Vector3(), ang3 = new Vector3();
        // All five scratch vectors start at zero. When z_buffering is false, ang2 and ang3 keep
        // that value, though the span swap still exchanges them.
        Vector3 veryBad = new Vector3(0);
        veryBad.copyTo(ang3);
        veryBad.copyTo(ang2);
        veryBad.copyTo(pw3);
        veryBad.copyTo(pw2);
        veryBad.copyTo(pw1);

        Iterator iterator = mesh.iterator();
        try {
            while (iterator.hasNext()) {
                Descriptor.Segments f = (Descriptor.Segments) iterator.next();
                // Each vertex is run through createSnapshot, which yields its origin, size, angle
                // and scale attributes for this face.
                Descriptor.Snapshot s1 = descriptor.createSnapshot(f.first.copy()).copy();
                Descriptor.Snapshot s2 = descriptor.createSnapshot(f.second.copy()).copy();
                Descriptor.Snapshot s3 = descriptor.createSnapshot(f.third.copy()).copy();

                // A face is dropped whole if any vertex has negative Z; there is no partial
                // clipping against that plane.
                if (s1.origin.getZ() < 0 || s2.origin.getZ() < 0 || s3.origin.getZ() < 0) {
                    continue;
                }

                // Perspective divide by W, then normalizedToPixel turns the result into integer
                // pixel coordinates for this buffer size.
                Vector2I p1 = GeometryUtils2.normalizedToPixel(Color2.divide(s1.origin,
                        s1.origin.getW()).normalize(), size.getX(), size.getY()).copy();
                Vector2I p2 = GeometryUtils2.normalizedToPixel(Color2.divide(s2.origin,
                        s2.origin.getW()).normalize(), size.getX(), size.getY()).copy();
                Vector2I p3 = GeometryUtils2.normalizedToPixel(Color2.divide(s3.origin,
                        s3.origin.getW()).normalize(), size.getX(), size.getY()).copy();

                // mode 2 skips faces with positive winding, mode 1 those with negative winding
                if (info.getMode() == 2) {
                    // Shoelace sum over the three edges. For p1=(0,0), p2=(2,0), p3=(0,2): 2*0 +
                    // (-2)*2 + 0*2 = -4, so mode 2 keeps the face and mode 1 drops it.
                    float det =
                            (p2.getX() - p1.getX()) * (p2.getY() + p1.getY()) +
                                    (p3.getX() - p2.getX()) * (p3.getY() + p2.getY()) +
                                    (p1.getX() - p3.getX()) * (p1.getY() + p3.getY());
                    if (det > 0) continue;

                } else if (info.getMode() == 1) {
                    float det =
                            (p2.getX() - p1.getX()) * (p2.getY() + p1.getY()) +
                                    (p3.getX() - p2.getX()) * (p3.getY() + p2.getY()) +
                                    (p1.getX() - p3.getX()) * (p1.getY() + p3.getY());
                    // A zero det (collinear points) passes both tests; any mode other than 1 or 2
                    // culls nothing.
                    if (det < 0) continue;
                }

                // Distance between vertex angle attributes along each edge, paired with the pixel
                // edge lengths below.
                float aDist1 = Vector2.subtract(s2.angle, s1.angle).getLength();
                float aDist2 = Vector2.subtract(s3.angle, s2.angle).getLength();
                float aDist3 = Vector2.subtract(s1.angle, s3.angle).getLength();

                // Pixels per unit of angle on each edge; for p1=(0,0), p2=(3,4) and an angle
                // distance of 2, r1 = 5/2 = 2.5. A zero angle distance yields Float.MAX_VALUE
                // rather than dividing by zero.
                float r1 = aDist1 == 0 ? Float.MAX_VALUE : (Vector2I.subtract(p2, p1).getLength() / aDist1);
                float r2 = aDist2 == 0 ? Float.MAX_VALUE : (Vector2I.subtract(p3, p2).getLength() / aDist2);
                float r3 = aDist3 == 0 ? Float.MAX_VALUE : (Vector2I.subtract(p1, p3).getLength() / aDist3);

                float angleDepth = GeometryUtils2.productOf(r1, r2, r3);
                // Set once per face, before any of its pixels are shaded, so every createResult
                // call for this face sees the same value.
                descriptor.getKind().setDepth(angleDepth);

                // sort the vertices by their y coordinate
                if (p2.getY() < p1.getY()) {
                    { Vector2I[] a = new Vector2I[]{p2}; Vector2I[] b = new Vector2I[]{p1}; GeometryUtils2.swapPoints(a, b); a[0].copyTo(p2); b[0].copyTo(p1); }
                    { Descriptor.Snapshot[] a = new Descriptor.Snapshot[]{s2}; Descriptor.Snapshot[] b = new Descriptor.Snapshot[]{s1}; GeometryUtils2.swapShapes(a, b); a[0].copyFrom(s2); b[0].copyFrom(s1); }
                }
                // The snapshots are swapped along with the points so each vertex keeps its
                // attributes. After the three steps p1 is the top vertex: ys 5,1,3 become 1,5,3
                // and then 1,3,5.
                if (p3.getY() < p1.getY()) {
                    { Vector2I[] a = new Vector2I[]{p3}; Vector2I[] b = new Vector2I[]{p1}; GeometryUtils2.swapPoints(a, b); a[0].copyTo(p3); b[0].copyTo(p1); }
                    { Descriptor.Snapshot[] a = new Descriptor.Snapshot[]{s3}; Descriptor.Snapshot[] b = new Descriptor.Snapshot[]{s1}; GeometryUtils2.swapShapes(a, b); a[0].copyFrom(s3); b[0].copyFrom(s1); }
                }
                if (p3.getY() < p2.getY()) {
                    { Vector2I[] a = new Vector2I[]{p3}; Vector2I[] b = new Vector2I[]{p2}; GeometryUtils2.swapPoints(a, b); a[0].copyTo(p3); b[0].copyTo(p2); }
                    { Descriptor.Snapshot[] a = new Descriptor.Snapshot[]{s3}; Descriptor.Snapshot[] b = new Descriptor.Snapshot[]{s2}; GeometryUtils2.swapShapes(a, b); a[0].copyFrom(s3); b[0].copyFrom(s2); }
                }

                // angles divided by depth, interpolated linearly and divided back per pixel
                if (z_buffering) {
                    // Stores angle/z and 1/z per vertex; both vary linearly in screen space, so
                    // interpolating them and dividing gives the angle at each pixel.
                    pw1 = new Vector3(s1.angle.getX() / s1.origin.getZ(),
                            s1.angle.getY() / s1.origin.getZ(), 1 / s1.origin.getZ());
                    pw2 = new Vector3(s2.angle.getX() / s2.origin.getZ(),
                            s2.angle.getY() / s2.origin.getZ(), 1 / s2.origin.getZ());
                    pw3 = new Vector3(s3.angle.getX() / s3.origin.getZ(),
                            s3.angle.getY() / s3.origin.getZ(), 1 / s3.origin.getZ());
                }

                int height = p3.getY() - p1.getY();
                // Walks every row from the top vertex to the bottom one inclusive. Rows outside
                // the buffer are skipped one by one rather than clamped.
                for (int y = p1.getY(); y <= p3.getY(); ++y) {
                    if (y < 0 || y >= size.getY()) continue;

                    // Rows below the middle vertex, or every row of a flat-top face, use the short
                    // edge p2-p3; other rows use p1-p2. The long edge p1-p3 forms the other side
                    // of each row.
                    boolean top = y > p2.getY() || p2.getY() == p1.getY();
                    int width = top ? p3.getY() - p2.getY() : p2.getY() - p1.getY();
                    // hFac is progress along the long edge and wFac along the active short edge.
                    // With p1.y=0, p2.y=4, p3.y=10 and y=6, the row is in the lower half, hFac=0.6
                    // and wFac=(6-4)/6=0.333.
                    float hFac = (float) (y - p1.getY()) / (float) height;
                    float wFac = top ? (float) (y - p2.getY()) / (float) width
                            : (float) (y - p1.getY()) / (float) width;

                    // x1 lies on the long edge and x2 on the short edge; either may be the left
                    // end until the swap below.
                    float x1 = p1.getX() + (p3.getX() - p1.getX()) * hFac;
                    float x2 = top ? p2.getX() + (p3.getX() - p2.getX()) * wFac
                            : p1.getX() + (p2.getX() - p1.getX()) * wFac;

                    // Each vertex attribute (origin, size, angle, scale) is interpolated to both
                    // row ends with the same factors used for x1 and x2.
                    Color2 c1 = Color2.add(s1.origin, Color2.multiply(Color2.subtract(s3.origin, s1.origin), hFac)).normalize();
                    Color2 c2 = top ? Color2.add(s2.origin, Color2.multiply(Color2.subtract(s3.origin, s2.origin), wFac)).normalize()
                            : Color2.add(s1.origin, Color2.multiply(Color2.subtract(s2.origin, s1.origin), wFac)).normalize();
                    Vector3 s1v = Vector3.add(s1.size, Vector3.multiply(Vector3.subtract(s3.size, s1.size), hFac)).copy();
                    Vector3 s2v = top ? Vector3.add(s2.size, Vector3.multiply(Vector3.subtract(s3.size, s2.size), wFac)).copy()
                            : Vector3.add(s1.size, Vector3.multiply(Vector3.subtract(s2.size, s1.size), wFac)).copy();

                    Vector2 ang1c = Vector2.add(s1.angle, Vector2.multiply(Vector2.subtract(s3.angle, s1.angle), hFac)).copy();
                    Vector2 ang2c = top ? Vector2.add(s2.angle, Vector2.multiply(Vector2.subtract(s3.angle, s2.angle), wFac)).copy()
                            : Vector2.add(s1.angle, Vector2.multiply(Vector2.subtract(s2.angle, s1.angle), wFac)).copy();

                    Vector3 ang1s = Vector3.add(s1.scale, Vector3.multiply(Vector3.subtract(s3.scale, s1.scale), hFac)).copy();
                    Vector3 ang2s = top ? Vector3.add(s2.scale, Vector3.multiply(Vector3.subtract(s3.scale, s2.scale), wFac)).copy()
                            : Vector3.add(s1.scale, Vector3.multiply(Vector3.subtract(s2.scale, s1.scale), wFac)).copy();

                    // ang3 holds the long-edge end and ang2 the short-edge end of the (angle/z,
                    // 1/z) triple, matching x1 and x2 respectively.
                    if (z_buffering) {
                        Vector3.add(pw1, Vector3.multiply(Vector3.subtract(pw3, pw1), hFac)).copyTo(ang3);
                        (top ? Vector3.add(pw2, Vector3.multiply(Vector3.subtract(pw3, pw2), wFac)) : Vector3.add(pw1, Vector3.multiply(Vector3.subtract(pw2, pw1), wFac)))
                                .copyTo(ang2);
                    }

                    // Orders the span left to right. Every attribute pair, including ang3/ang2, is
                    // swapped with x1/x2 so each end keeps its own values.
                    if (x1 > x2) {
                        { Float[] a = new Float[]{x1}; Float[] b = new Float[]{x2}; GeometryUtils2.swapFloats(a, b); x1 = a[0]; x2 = b[0]; }
                        { Color2[] a = new Color2[]{c1}; Color2[] b = new Color2[]{c2}; GeometryUtils2.swapColors(a, b); a[0].copyTo(c1); b[0].copyTo(c2); }
                        { Vector3[] a = new Vector3[]{s1v}; Vector3[] b = new Vector3[]{s2v}; GeometryUtils2.swapVectors3(a, b); a[0].copyTo(s1v); b[0].copyTo(s2v); }
                        { Vector2[] a = new Vector2[]{ang1c}; Vector2[] b = new Vector2[]{ang2c}; GeometryUtils2.swapVectors2(a, b); a[0].copyTo(ang1c); b[0].copyTo(ang2c); }
                        { Vector3[] a = new Vector3[]{ang1s}; Vector3[] b = new Vector3[]{ang2s},c = new Vector3[]{ang3}, d = new Vector3[] {ang2}; GeometryUtils2.swapVectors3(a, b); a[0].copyTo(ang1s); b[0].copyTo(ang2s); GeometryUtils2.swapVectors3(c, d); c[0].copyTo(ang3); d[0].copyTo(ang2);  }
                    }

                    // The span ends are converted to ints by TypeChecks.toFixed, and pixels from
                    // startX through endX inclusive are shaded.
                    int startX = TypeChecks.toFixed(x1, 13);
                    int endX = TypeChecks.toFixed(x2, 13);
                    for (int x = startX; x <= endX; ++x) {
                        if (x < 0 || x >= size.getX()) continue;

                        // Position across the span, measured from the float x1. For x1=2.5, x2=6.5
                        // and x=4, wf=0.375. A single-pixel span uses 1, which takes the right-end
                        // values and avoids a zero divisor.
                        float wf = startX == endX ? 1f : ((float) x - x1) / (x2 - x1);
                        Color2 center = Color2.add(c1, Color2.multiply(Color2.subtract(c2, c1), wf)).normalize();
                        Vector3 px_size = Vector3.add(s1v, Vector3.multiply(Vector3.subtract(s2v, s1v), wf)).copy();
                        Vector2 px_angle = Vector2.add(ang1c, Vector2.multiply(Vector2.subtract(ang2c, ang1c), wf)).copy();
                        Vector3 px_scale = Vector3.add(ang1s, Vector3.multiply(Vector3.subtract(ang2s, ang1s), wf)).copy();
                        if (z_buffering) {
                            // Dividing the interpolated angle/z by 1/z gives the
                            // perspective-correct angle, replacing the linear value set just
                            // above.
                            Vector3 pw_pos = Vector3.add(ang3, Vector3.multiply(Vector3.subtract(ang2, ang3), wf)).copy();
                            px_angle.setX(pw_pos.getX() / pw_pos.getZ());
                            px_angle.setY(pw_pos.getY() / pw_pos.getZ());
                        }

                        int idx = x + y * size.getX();
                        // Depth comes from the interpolated origin Z, which is compared against
                        // depthBuffer in opaque mode.
                        float z_depth = center.getZ();

                        // In blending mode the depth test is skipped, and the short-circuit also
                        // keeps the null depthBuffer from being read. In opaque mode the pixel
                        // passes when its depth is below the stored value or is NaN.
                        if (blending || !(z_depth >= depthBuffer[idx])) {
                            int px = 4 * idx;

                            // The per-pixel snapshot carries the interpolated attributes into
                            // createResult, which produces this pixel's color.
                            Descriptor.Snapshot pixel_input =
                                    new Descriptor.Snapshot();
                            center.copyTo(pixel_input.origin);
                            px_size.copyTo(pixel_input.size);
                            px_angle.copyTo(pixel_input.angle);
                            px_scale.copyTo(pixel_input.scale);

                            Color2 result = descriptor.createResult(pixel_input.copy()).normalize();
                            // A pixel dropped here writes neither color nor depth, so it does not
                            // hide later pixels behind it.
                            if (result.getW() < epsilon) {
                                continue;
                            }

                            // Opaque mode overwrites the color and records the new nearest depth.
                            if (!blending) {
                                GeometryUtils2.writeColorBytes(result.normalize(),colorBuffer, px);
                                depthBuffer[idx] = z_depth;
                            } else {
                                // The first mesh to reach a pixel writes it directly. A different
                                // mesh blends over it. When the same mesh hits the pixel again,
                                // nothing is written, so a mesh never blends with itself.
                                short owner = pixelOwners[idx];
                                if (owner == -1) {
                                    GeometryUtils2.writeColorBytes(result.normalize(), colorBuffer, px);
                                    pixelOwners[idx] = mesh.getOwnerId();
                                } else if (owner != mesh.getOwnerId()) {
                                    // The stored bytes are read back as 0..1 floats to serve as
                                    // the destination of the blend.
                                    float pr = (colorBuffer[px] & 0xFF) / 255f;
                                    float pg = (colorBuffer[px + 1] & 0xFF) / 255f;
                                    float pb = (colorBuffer[px + 2] & 0xFF) / 255f;
                                    float pa = (colorBuffer[px + 3] & 0xFF) / 255f;

                                    // Source-over blend by the result alpha. With pr=1, result X=0
                                    // and alpha 0.25, fr = 0.75; with pa=1, fa stays 1.
                                    float fr = pr * (1 - result.getW()) + result.getX() * result.getW();
                                    float fg = pg * (1 - result.getW()) + result.getY() * result.getW();
                                    float fb = pb * (1 - result.getW()) + result.getZ() * result.getW();
                                    float fa = pa * (1 - result.getW()) + result.getW();

                                    result.setX(fr);
                                    result.setY(fg);
                                    result.setZ(fb);
                                    result.setW(fa);

                                    GeometryUtils2.writeColorBytes(result.normalize(), colorBuffer, px);
                                    // Ownership passes to this mesh, so a third mesh blends over
                                    // this mixed color instead of the first one.
                                    pixelOwners[idx] = mesh.getOwnerId();
                                }
                            }
                        }
                    }
                }
            }
        } finally {
            // Same release step as in drawFaces, applied to the face iterator of this mesh.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Uses one descriptor for every mesh and does no depth test or blending; unlike drawFaces, it
     * does not apply the clip flag.
     */
    public final void drawWireframe(MeshList meshes, Descriptor descriptor, long color, float wireWidth) {
        descriptor.reset();
        Iterator iterator = meshes.iterator();
        try {
            while (iterator.hasNext()) {
                drawEdges((MeshData) iterator.next(), descriptor, color, wireWidth);
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        descriptor.update();
    }

    private void drawEdges(MeshData mesh, Descriptor descriptor, long color, float wireWidth) {
        Style info = descriptor.getInfo();
        descriptor.getInfo();
        // Vertex positions go through one transform, built by combining the style's rotation with
        // its offset and then with its scale; createSnapshot is not used on this path.
        Connector trans = Connector.combine(
                Connector.combine(info.getRotation(), info.getOffset()), info.getScale()).copy();

        Iterator iterator = mesh.iterator();
        try {
            while (iterator.hasNext()) {
                Descriptor.Segments f = (Descriptor.Segments) iterator.next();
                Color2 normalizedPos1 = trans.transform(f.first.position.copy()).normalize();
                Color2 normalizedPos2 = trans.transform(f.second.position.copy()).normalize();
                Color2 normalizedPos3 = trans.transform(f.third.position.copy()).normalize();

                // If any projected vertex has negative Z, the edges and normals of that whole face
                // are skipped.
                if (normalizedPos1.getZ() < 0.f || normalizedPos2.getZ() < 0.f || normalizedPos3.getZ() < 0.f) {
                    continue;
                }

                Vector2I px1 = GeometryUtils2.normalizedToPixel(Color2.divide(normalizedPos1, normalizedPos1.getW()).normalize(), size.getX(), size.getY()).copy();
                Vector2I px2 = GeometryUtils2.normalizedToPixel(Color2.divide(normalizedPos2, normalizedPos2.getW()).normalize(), size.getX(), size.getY()).copy();
                Vector2I px3 = GeometryUtils2.normalizedToPixel(Color2.divide(normalizedPos3, normalizedPos3.getW()).normalize(), size.getX(), size.getY()).copy();

                // Each face draws its three edges, so an edge shared by two faces is drawn twice.
                drawLine(px1.getX(), px1.getY(), px2.getX(), px2.getY(), color);
                drawLine(px2.getX(), px2.getY(), px3.getX(), px3.getY(), color);
                drawLine(px3.getX(), px3.getY(), px1.getX(), px1.getY(), color);

                // draw the vertex normals scaled by the wire width
                if (wireWidth > 0.f) {
                    // Each normal line runs from the vertex to its position pushed along the
                    // normal by wireWidth, drawn in the fixed color 0xFFFF0000 rather than the
                    // caller's color.
                    Vector3 thickPos1 = Vector3.add(f.first.position, Vector3.multiply(f.first.normal, wireWidth)).copy();
                    Vector3 thickPos2 = Vector3.add(f.second.position, Vector3.multiply(f.second.normal, wireWidth)).copy();
                    Vector3 thickPos3 = Vector3.add(f.third.position, Vector3.multiply(f.third.normal, wireWidth)).copy();

                    Color2 thickNormalizedPos1 = trans.transform(thickPos1).normalize();
                    Color2 thickNormalizedPos2 = trans.transform(thickPos2).normalize();
                    Color2 thickNormalizedPos3 = trans.transform(thickPos3).normalize();

                    // This continue skips only the normal lines; the face's edges have already
                    // been drawn.
                    if (thickNormalizedPos1.getZ() < 0.f || thickNormalizedPos2.getZ() < 0.f || thickNormalizedPos3.getZ() < 0.f) {
                        continue;
                    }

                    Vector2I thickPx1 = GeometryUtils2.normalizedToPixel(Color2.divide(thickNormalizedPos1, thickNormalizedPos1.getW()).normalize(), size.getX(), size.getY()).copy();
                    Vector2I thickPx2 = GeometryUtils2.normalizedToPixel(Color2.divide(thickNormalizedPos2, thickNormalizedPos2.getW()).normalize(), size.getX(), size.getY()).copy();
                    Vector2I thickPx3 = GeometryUtils2.normalizedToPixel(Color2.divide(thickNormalizedPos3, thickNormalizedPos3.getW()).normalize(), size.getX(), size.getY()).copy();

                    drawLine(px1.getX(), px1.getY(), thickPx1.getX(), thickPx1.getY(), 0xFFFF0000L);
                    drawLine(px2.getX(), px2.getY(), thickPx2.getX(), thickPx2.getY(), 0xFFFF0000L);
                    drawLine(px3.getX(), px3.getY(), thickPx3.getX(), thickPx3.getY(), 0xFFFF0000L);
                }
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Out-of-range coordinates are ignored silently. Three bytes come from the packed color and
     * the fourth is always forced to 255, whatever the color's top byte.
     */
    private void setPixel(int x, int y, long color) {
        if (x < 0 || y < 0 || x >= size.getX() || y >= size.getY()) {
            return;
        }

        int addr = 4 * (x + y * size.getX());
        colorBuffer[addr] = (byte) (int) (color & 0xFF & 0xffffffffL);
        colorBuffer[addr + 1] = (byte) (int) ((color >> 8) & 0xFF & 0xffffffffL);
        colorBuffer[addr + 2] = (byte) (int) ((color >> 16) & 0xFF & 0xffffffffL);
        colorBuffer[addr + 3] = (byte) 0xFF;
    }

    private void drawLine(int x0, int y0, int x1, int y1, long color) {
        // Steps along the longer axis so each step sets exactly one pixel and the line has no
        // gaps.
        if (MathHelper.abs(x0 - x1) >= MathHelper.abs(y0 - y1)) {
            // Swapping both endpoints makes the loop run in increasing x.
            if (x0 > x1) {
                { Integer[] a = new Integer[]{x0}; Integer[] b = new Integer[]{x1}; GeometryUtils2.swapIntegers(a, b); x0 = a[0]; x1 = b[0]; }
                { Integer[] a = new Integer[]{y0}; Integer[] b = new Integer[]{y1}; GeometryUtils2.swapIntegers(a, b); y0 = a[0]; y1 = b[0]; }
            }
            for (int x = x0; x <= x1; ++x) {
                // Fraction of the way from x0. From (0,0) to (4,2), x=2 gives a factor of 0.5 and
                // y = 1.0 before toFixed.
                float firstBoundFactor = (x - x0) / (float) (x1 - x0);
                setPixel(x, TypeChecks.toFixed(y0 * (1 - firstBoundFactor) + y1 * firstBoundFactor, 13),
                        color);
            }
        } else {
            // In the steep case, the endpoints are ordered by y instead.
            if (y0 > y1) {
                { Integer[] a = new Integer[]{x0}; Integer[] b = new Integer[]{x1}; GeometryUtils2.swapIntegers(a, b); x0 = a[0]; x1 = b[0]; }
                { Integer[] a = new Integer[]{y0}; Integer[] b = new Integer[]{y1}; GeometryUtils2.swapIntegers(a, b); y0 = a[0]; y1 = b[0]; }
            }
            for (int y = y0; y <= y1; ++y) {
                float firstBoundFactor = (y - y0) / (float) (y1 - y0);
                // x is computed from the same fraction, now measured along y.
                setPixel(TypeChecks.toFixed(x0 * (1 - firstBoundFactor) + x1 * firstBoundFactor, 13), y, color);
            }
        }
    }

    public final Flag getClipEnabled() {
        return clipEnabled;
    }

    /**
     * Passing null turns the post-draw clip step off.
     */
    public final void setClipEnabled(Flag value) {
        clipEnabled = value;
    }
}
