/*
 * Parses a gradient-fill record holding colored vertices plus either index pairs or index triples,
 * and paints it. read fills points and then segments (mode 0 or 1) or triangles (mode 2),
 * rejecting any index outside points, so the draw methods can index points without further checks.
 * render swaps the context's transform and stroke state around the drawing and restores them
 * afterwards. drawSegments fills each pair's rectangle with a two-color linear gradient, and
 * drawTriangles fills each triangle with a three-color gradient brush. Any other mode reads no
 * shapes and draws nothing.
 */
package com.aspose.slides.internal.hg;

import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.drawing6.GradientBrush;
import com.aspose.slides.internal.drawing6.GradientSegment;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.g0.Segment;
import com.aspose.slides.internal.g0.Triangle;
import com.aspose.slides.internal.g0.Vertex;
import com.aspose.slides.internal.metafile3.Metafile;
import com.aspose.slides.internal.hb.EmfRecord2;
import com.aspose.slides.internal.hm.EmfParseException;
import com.aspose.slides.internal.emf.render.RenderContext2;
import com.aspose.slides.internal.emf.render.RenderContextBase;
import com.aspose.slides.internal.ho.BinaryReader;

import java.awt.Rectangle;
import java.io.IOException;

public class MeshRecord extends EmfRecord2 {
    private Rectangle bounds;
    private int pointCount;
    private int shapeCount;
    /**
     * Selects the shape kind: 0 gives horizontal gradients and 1 vertical gradients, both over
     * rectangles; 2 gives triangles.
     */
    private int mode;
    /**
     * Vertices shared by all shapes; segments and triangles hold indices into this array.
     */
    private Vertex[] points;
    private Segment[] segments;
    private Triangle[] triangles;

    @Override
    public void read(byte[] data, int index, int right) throws EmfParseException, IOException {
        // Layout is a 16-byte bounds rectangle, three 4-byte ints (vertex count, shape count,
        // mode), then pointCount 16-byte vertices, then the shapes.
        bounds = BinaryReader.readRectangle(data, index);
        index += 16;
        pointCount = BinaryReader.readInt(data, index);
        index += 4;
        shapeCount = BinaryReader.readInt(data, index);
        index += 4;
        mode = BinaryReader.readInt(data, index);
        index += 4;
        // Bounding the count by the remaining bytes keeps the allocation below within the data:
        // with 100 bytes left, at most 6 vertices (100 / 16) are allowed.
        if (pointCount < 0 || pointCount > (data.length - index) / 16) {
            throw new IOException("Invalid vertex count: " + pointCount);
        }
        points = new Vertex[pointCount];
        for (int i = 0; i < pointCount; i++) {
            points[i] = BinaryReader.readVertex(data, index);
            index += 16;
        }

        // Segments take 8 bytes each and triangles 12, and the same remaining-bytes bound is
        // applied to each kind.
        if (isPlainMode()) {
            if (shapeCount < 0 || shapeCount > (data.length - index) / 8) {
                throw new IOException("Invalid mesh count: " + shapeCount);
            }
            segments = new Segment[shapeCount];
            for (int i = 0; i < shapeCount; i++) {
                segments[i] = BinaryReader.readSegment(data, index);
                index += 8;
                // Indices are checked as they are read, so one bad index fails the whole record
                // with an IOException instead of failing later during drawing.
                if (!isVertexIndex(segments[i].getStartIndex())
                        || !isVertexIndex(segments[i].getEndIndex())) {
                    throw new IOException("Invalid vertex index in mesh");
                }
            }
        } else if (isModeTwo()) {
            if (shapeCount < 0 || shapeCount > (data.length - index) / 12) {
                throw new IOException("Invalid mesh count: " + shapeCount);
            }
            triangles = new Triangle[shapeCount];
            for (int i = 0; i < shapeCount; i++) {
                triangles[i] = BinaryReader.readTriangle(data, index);
                index += 12;
                if (!isVertexIndex(triangles[i].getFirstIndex())
                        || !isVertexIndex(triangles[i].getSecondIndex())
                        || !isVertexIndex(triangles[i].getThirdIndex())) {
                    throw new IOException("Invalid vertex index in mesh");
                }
            }
        }
    }

    /**
     * True only for 0 up to points.length - 1, so read must have filled points before any shape is
     * checked.
     */
    private boolean isVertexIndex(long vertexIndex) {
        return vertexIndex >= 0 && vertexIndex < points.length;
    }

    @Override
    public int getType() {
        return 118;
    }

    @Override
    protected void render(RenderContext2 renderer, Metafile metafile, int state) throws EmfParseException {
        GraphicsContext ctx = renderer.getContext();
        Matrix2 savedTransform = ctx.getTransform4();
        Matrix2 savedStroke = ctx.getStroke();
        // The current transform is handed to setStroke2 and the transform reset to identity before
        // drawing; the finally block puts back both saved values even if drawing throws.
        try {
            ctx.setStroke2(savedTransform);
            ctx.setTransform5(Matrix2.IDENTITY);

            if (isPlainMode()) {
                drawSegments(renderer);
            } else if (isModeTwo()) {
                drawTriangles(renderer);
            }
        } finally {
            ctx.setTransform5(savedTransform);
            ctx.setStroke2(savedStroke);
        }
    }

    private void drawTriangles(RenderContextBase renderer) {
        for (Triangle triangle : triangles) {
            Vertex v1 = points[triangle.getFirstIndex()];
            Vertex v3 = points[triangle.getSecondIndex()];
            Vertex v5 = points[triangle.getThirdIndex()];
            PointF2[] vertices = new PointF2[]{
                    new PointF2(
                            v1.getX(),
                            v1.getY()
                    ),
                    new PointF2(
                            v3.getX(),
                            v3.getY()
                    ),
                    new PointF2(
                            v5.getX(),
                            v5.getY()
                    )
            };
            ArgbColor[] colors = new ArgbColor[]{toColor(v1), toColor(v3), toColor(v5)};
            Geometry geometry = new Geometry();
            geometry.setPoints(vertices);
            // A triangle whose geometry has empty bounds is skipped, so no brush is built or drawn
            // for it.
            if (!geometry.getBounds().isEmpty()) {
                GradientBrush brush = new GradientBrush(geometry);
                // The first vertex supplies both the start color and the center point; all three
                // colors go to the brush in vertex order.
                brush.copyStartColor(colors[0]);
                brush.copyCenterPoint(vertices[0]);
                brush.setColors(colors);
                renderer.getContext().drawStringResource(brush, geometry);
            }
        }
    }

    private void drawSegments(RenderContextBase renderer) {
        for (Segment segment : segments) {
            Vertex startVertex = points[segment.getStartIndex()];
            Vertex endVertex = points[segment.getEndIndex()];
            // The start and end vertices span the rectangle; if the end lies left of or above the
            // start, the width or height comes out negative.
            IntRectangle bounds = new IntRectangle(
                    startVertex.getX(),
                    startVertex.getY(),
                    endVertex.getX() - startVertex.getX(),
                    endVertex.getY() - startVertex.getY()
            );
            GradientSegment gradient = null;
            // Mode 0 runs the gradient left to right along the rectangle's middle row: start (0,0)
            // and end (100,40) give y = 20 and points (0,20) to (100,20).
            if (mode == 0) {
                float y = (startVertex.getY() + endVertex.getY()) / 2.0F;
                PointF2 startPoint = new PointF2(startVertex.getX(), y);
                PointF2 endPoint = new PointF2(endVertex.getX(), y);
                ArgbColor startColor = toColor(startVertex);
                ArgbColor endColor = toColor(endVertex);
                gradient = new GradientSegment(startPoint, endPoint, startColor, endColor);
            } else {
                float x = (startVertex.getX() + endVertex.getX()) / 2.0F;
                PointF2 startPoint = new PointF2(x, startVertex.getY());
                PointF2 endPoint = new PointF2(x, endVertex.getY());
                ArgbColor startColor = toColor(startVertex);
                ArgbColor endColor = toColor(endVertex);
                gradient = new GradientSegment(startPoint, endPoint, startColor, endColor);
            }
            renderer.getContext().fillResource(gradient, bounds);
        }
    }

    // Vertex channels are 16-bit; only the high byte is used.
    private ArgbColor toColor(Vertex vertex) {
        // Keeping bits 8 to 15 maps, for example, 0xFF80 to 0xFF and 0x00FF to 0; no alpha is
        // passed from the vertex.
        return ArgbColor.fromRgb(
                vertex.getRed() >> 8 & 0xFF,
                vertex.getGreen() >> 8 & 0xFF,
                vertex.getBlue() >> 8 & 0xFF
        );
    }

    /**
     * True for the two rectangle modes, which drawSegments handles.
     */
    private boolean isPlainMode() {
        return mode == 0 || mode == 1;
    }

    private boolean isModeTwo() {
        return mode == 2;
    }
}
